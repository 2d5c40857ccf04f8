package unnamed

import android.content.Context
import android.view.View

/** View and theme helpers that screens share. */
object ViewUtils {

    /** Applies a theme to the application context, so windows created later use it. */
    @JvmStatic fun setTheme(context: Context, themeResId: Int) = context.setTheme(themeResId)

    /** [dp] in whole pixels of [view]'s display. */
    @JvmStatic fun dpToPx(view: View, dp: Int): Int = (dp * view.resources.displayMetrics.density).toInt()

    /** Shows the string [resId] in a short toast. */
    @JvmStatic fun showToast(context: Context?, resId: Int) {
        if (context != null) android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show()
    }
}
