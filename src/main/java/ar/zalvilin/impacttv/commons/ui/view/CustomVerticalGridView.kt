/*
 * A leanback vertical grid whose key interceptor takes over DPAD up and down. A held key moves one
 * item per repeat (regular scrolling); after 3 seconds it moves 2, 4 and then 8 items per repeat
 * (fast scrolling). moveSelection clamps or wraps the target, skips positions the selectable
 * listener rejects, and flags edgeReached at a non-cyclic end, after which the interceptor
 * swallows keys until the key is released.
 */
package ar.zalvilin.impacttv.commons.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridView
import kotlin.math.min
import unnamed.ScrollingMode

class CustomVerticalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    /**
     * Set by moveSelection at a non-cyclic end; cleared by the interceptor on key release or
     * cancel.
     */
    private var edgeReached = false

    var scrollingMode = ScrollingMode.NO_SCROLLING
        private set

    var fastScrollingEnabled = true

    var cyclingEnabled = true

    var smoothScrolling = true

    /**
     * Returning false makes moveSelection skip that position; with no listener every position is
     * selectable.
     */
    var onItemSelectableListener: ((position: Int) -> Boolean)? = null

    /**
     * Called before the grid handles the focus change, with the previously focused child (possibly
     * null) and the new one.
     */
    var onChildFocusListener: ((oldFocus: View?, newFocus: View?) -> Unit)? = null

    private val itemCount: Int
        get() = adapter?.itemCount ?: 0

    init {
        setOnKeyInterceptListener {
            onInterceptKeyEvent(this, it)
        }
    }

    /**
     * If the exception is thrown while the view has no parent, it is swallowed and the view is not
     * added.
     */
    override fun addView(view: View, i: Int, lp: ViewGroup.LayoutParams?) {
        try {
            super.addView(view, i, lp)
        } catch (e: IllegalStateException) {
            // The child is still attached elsewhere: detach it and add it again.
            if (view.parent != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                super.addView(view, i, lp)
            }
        }
    }

    override fun requestChildFocus(child: View, focused: View) {
        onChildFocusListener?.invoke(focusedChild, child)
        super.requestChildFocus(child, focused)
    }

    /**
     * Returns null instead of throwing for views that are not children of this grid.
     */
    override fun getChildViewHolder(child: View) = try {
        super.getChildViewHolder(child)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * Null cycle or smooth falls back to cyclingEnabled and smoothScrolling.
     */
    fun moveSelection(step: Int, cycle: Boolean? = null, smooth: Boolean? = null) {
        val cyclic = cycle ?: cyclingEnabled
        var smoothInternal = smooth ?: smoothScrolling
        val itemCount = itemCount
        var position = selectedPosition + step
        // With 5 items at position 0 and step -1, the target is 4 when cycling and 0 otherwise;
        // wrapping or clamping always jumps without smooth scroll.
        if (position < 0) {
            position = if (cyclic) itemCount - 1 else 0
            smoothInternal = false
        } else if (position >= itemCount) {
            position = if (cyclic) 0 else itemCount - 1
            smoothInternal = false
        }
        // Also fires when a normal step lands on the first or last item, so a held key stops there
        // until it is released.
        if ((position == 0 || position == itemCount - 1) && !cyclic) {
            scrollingMode = ScrollingMode.NO_SCROLLING
            edgeReached = true
        }

        // Find out nearest non-skipped position.
        val count = this.itemCount
        // Walks one item at a time in the step's direction; a zero or negative step walks
        // backward.
        loop@ while (true) {
            val selectable = onItemSelectableListener?.invoke(position) ?: true
            if (selectable) {
                break
            }

            // Keep moving in the specified direction.
            position += if (step > 0) 1 else -1

            // Ran past the start: scans up to the first 10 items forward for a selectable one,
            // staying at 0 if none is found.
            if (position < 0) {
                position = 0
                var i = 0
                faraway@ while (i < min(10, this.itemCount)) {
                    if (onItemSelectableListener?.invoke(i) ?: true) {
                        position = i
                        break@faraway
                    }
                    i++
                }
                break
            }
            // Ran past the end: scans up to 10 items back from the last, staying on the last if
            // none is found.
            if (position >= count) {
                val last = this.itemCount - 1
                position = last
                var i = 0
                closer@ while (i < min(10, this.itemCount)) {
                    if (onItemSelectableListener?.invoke(last - i) ?: true) {
                        position = last - i
                        break@closer
                    }
                    i++
                }
                break
            }
        }

        if (smoothInternal) {
            setSelectedPositionSmooth(position)
        } else {
            setSelectedPosition(position)
        }
    }

    companion object {
        private fun onInterceptKeyEvent(view: CustomVerticalGridView, event: KeyEvent): Boolean {
            // With fewer than two items the grid handles keys itself.
            if (view.itemCount < 2) {
                return false
            }

            // After an edge was reached, swallow key events until the key is released.
            if (view.edgeReached) {
                if (event.action == KeyEvent.ACTION_UP || event.isCanceled) {
                    view.edgeReached = false
                }
                return true
            }

            val up = event.keyCode == KeyEvent.KEYCODE_DPAD_UP
            val down = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            val consumed = up || down

            // Non-DPAD keys, canceled events, first presses and releases all reset the scrolling
            // mode, keeping the old one for the release check.
            if (!consumed || event.isCanceled || event.repeatCount == 0 || event.action == KeyEvent.ACTION_UP) {
                val scrollingPrevious = view.scrollingMode
                view.scrollingMode = ScrollingMode.NO_SCROLLING
                if (!consumed) {
                    return false
                }
                val currentPosition = view.selectedPosition
                // Move one item on a press the grid cannot scroll smoothly by itself,
                // or on release after regular scrolling.
                if ((event.action != KeyEvent.ACTION_DOWN ||
                            view.smoothScrolling && currentPosition != 0 && currentPosition != view.itemCount - 1) &&
                    (event.action != KeyEvent.ACTION_UP || scrollingPrevious != ScrollingMode.REGULAR_SCROLLING)
                ) {
                    // For example, at position 0 with smooth scrolling on, a first DPAD_UP press
                    // falls through to moveSelection, which wraps to the last item when cycling is
                    // on.
                    return false
                }

                view.moveSelection(if (up) -1 else 1)
                return true
            } else {
                // Milliseconds the key has been held since its first press.
                val eventTime = event.eventTime - event.downTime
                if (eventTime < 3000 || !view.fastScrollingEnabled) {
                    view.scrollingMode = ScrollingMode.REGULAR_SCROLLING
                    // Cycling is off while held, so scrolling stops at either end and sets
                    // edgeReached.
                    view.moveSelection(if (up) -1 else 1, false)
                    return true
                }
                view.scrollingMode = ScrollingMode.FAST_SCROLLING

                // Do progressive scrolling
                var step = 2
                // For example, a key held 6000 ms moves 4 items per repeat, without smooth
                // scrolling and without wrapping.
                if (eventTime >= 5000) step = 4
                if (eventTime >= 7000) step = 8
                view.moveSelection(if (up) -step else step, false, false)
                return true
            }
        }
    }
}
