/*
 * A leanback horizontal grid that wraps its selection: DPAD_LEFT on the first item jumps to the
 * last and DPAD_RIGHT on the last jumps to the first. Wrapping happens only on the first press of
 * a key and only with two or more items; every other key event gets the grid's own handling.
 */
package ar.zalvilin.impacttv.commons.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.leanback.widget.HorizontalGridView

class CustomHorizontalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr) {

    init {
        setOnKeyInterceptListener {
            onInterceptKeyEvent(this, it)
        }
    }

    companion object {
        private fun onInterceptKeyEvent(
            view: CustomHorizontalGridView, event: KeyEvent
        ): Boolean {
            val itemCount = view.adapter?.itemCount ?: 0
            // With zero or one item there is nothing to wrap to.
            if (itemCount < 2) {
                return false
            }

            // Repeats are ignored so a held key stops at the edge instead of cycling.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount <= 0) {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && view.selectedPosition == 0) {
                    view.selectedPosition = itemCount - 1
                    return true
                }
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && view.selectedPosition == itemCount - 1) {
                    view.selectedPosition = 0
                    return true
                }
            }

            return false
        }
    }
}
