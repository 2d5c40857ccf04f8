package unnamed

import android.content.Context

/** View and theme helpers that screens share. */
object ViewUtils {

    /** Applies a theme to the application context, so windows created later use it. */
    @JvmStatic fun setTheme(context: Context, themeResId: Int) = context.setTheme(themeResId)
}
