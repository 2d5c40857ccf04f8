/*
 * Adds two independent hooks to ConstraintLayout: focusSearch consults a routing listener before
 * the default search, and requestLayout is gated by layoutLocked, whose setter issues one layout
 * request on unlocking to make up for those dropped.
 */
package ar.zalvilin.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout whose D-pad focus search a screen can route ([setOnFocusSearchListener]: the
 * listener's result is the next focus, null leaves the search to the default handling), and whose layout passes can be held
 * while an animation runs ([layoutLocked]).
 */
class CustomConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onFocusSearchListener: ((focused: View, direction: Int) -> View?)? = null

    /** While true, layout requests are dropped; unlocking lays the view out again. */
    @set:JvmName("applyLayoutLocked")
    var layoutLocked = false
        set(value) {
            field = value
            if (!value) requestLayout()
        }

    /** Sets [layoutLocked], in the form the guide's row animation calls. */
    fun setLayoutLocked(locked: Boolean) {
        // The property's setter is renamed for the JVM so that this function can hold the name
        // setLayoutLocked without a signature clash.
        layoutLocked = locked
    }

    fun setOnFocusSearchListener(listener: ((focused: View, direction: Int) -> View?)?) {
        onFocusSearchListener = listener
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val listener = onFocusSearchListener
        // A null focused view, or a listener returning null, falls back to ConstraintLayout's own
        // search.
        return (if (focused != null && listener != null) listener(focused, direction) else null) ?: super.focusSearch(focused, direction)
    }

    override fun requestLayout() {
        // Children's layout requests pass through this method on their way up, so they are held
        // too.
        if (!layoutLocked) super.requestLayout()
    }
}
