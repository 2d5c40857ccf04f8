package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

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

    /** Hides the on-screen keyboard that [view] has open. */
    @JvmStatic fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Fades [view] in from transparent over [duration] ms, then runs [endAction]. [mask] is the
     * default-argument mask its Java callers pass; every argument is given, so it changes nothing.
     */
    @JvmStatic fun fadeIn(view: View, duration: Long, endAction: (() -> Unit)?, mask: Int) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration).withEndAction { endAction?.invoke() }
    }

    /** Animates [view] in, as [fadeIn] does (the form its Java callers name). */
    @JvmStatic fun `animate$default`(view: View, duration: Long, endAction: (() -> Unit)?, mask: Int) =
        fadeIn(view, duration, endAction, mask)
}
