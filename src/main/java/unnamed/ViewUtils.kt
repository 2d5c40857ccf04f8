/*
 * Gathers view helpers as @JvmStatic functions so Java code calls them without the object
 * instance. The fade-in entry points all end in one animate. The mask form replaces the duration
 * with 200 ms when bit 1 is set and drops the end action when bit 2 is set: mask 3 fades over 200
 * ms with no end action, and mask 0 uses both arguments as passed. Pixel conversions differ in
 * rounding: the View form truncates to whole pixels, the Fragment form keeps the fraction.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** View and theme helpers that screens share. */
object ViewUtils {

    /** Applies a theme to the application context, so windows created later use it. */
    @JvmStatic fun setTheme(context: Context, themeResId: Int) = context.setTheme(themeResId)

    /** [dp] in whole pixels of [view]'s display. */
    @JvmStatic fun dpToPx(view: View, dp: Int): Int = (dp * view.resources.displayMetrics.density).toInt()

    /** [dp] in pixels of [fragment]'s display. */
    @JvmStatic fun dpToPx(fragment: Fragment, dp: Int): Float = dp * fragment.resources.displayMetrics.density

    /** Shows the string [resId] in a short toast. */
    @JvmStatic fun showToast(context: Context?, resId: Int) {
        // A null context shows nothing.
        if (context != null) android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Hides the on-screen keyboard that [view] has open. */
    @JvmStatic fun hideKeyboard(view: View) {
        // The manager comes from the view's own context; the view's window token tells it which
        // window's keyboard to close.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Fades [view] in over [duration] ms, then runs [endAction]. */
    @JvmStatic fun animate(view: View, duration: Long, endAction: Runnable?) {
        // Alpha is reset to 0 first, so the fade always starts from invisible even when the view
        // was already showing.
        view.alpha = 0f
        // The animator starts by itself; withEndAction is added only for a non-null action.
        view.animate().alpha(1f).setDuration(duration).apply { if (endAction != null) withEndAction(endAction) }
    }

    /** [animate] with the arguments that the mask's bits (1: duration, 2: end action) leave at their default. */
    @JvmStatic fun `animate$default`(view: View, duration: Long, endAction: Runnable?, mask: Int) =
        animate(view, if (mask and 1 != 0) 200L else duration, if (mask and 2 != 0) null else endAction)

    /** The mask form of [animate], under the name that search's channel cards call. */
    @JvmStatic fun fadeIn(view: View, duration: Long, endAction: Runnable?, mask: Int) =
        `animate$default`(view, duration, endAction, mask)

    /** Shows ([visible]) or removes (gone) each of [views]. */
    @JvmStatic fun setViewsVisible(views: Array<out View>, visible: Boolean) = views.forEach { it.isVisible = visible }

    /** Runs [transition] on the next layout change under [sceneRoot]. */
    @JvmStatic fun animate(sceneRoot: ViewGroup, transition: Transition) = TransitionManager.beginDelayedTransition(sceneRoot, transition)

    /** Inflates [layout] into [parent], not attached. */
    @JvmStatic fun inflate(parent: ViewGroup, layout: Int): View = parent.inflate(layout)
}
