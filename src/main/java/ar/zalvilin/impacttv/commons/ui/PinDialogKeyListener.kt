/*
 * Forwards key events from three kinds of views to PinDialog.handleKey, with owner cast to
 * PinDialog; the Boolean result tells Android whether the key was consumed.
 */
package ar.zalvilin.impacttv.commons.ui

import android.view.KeyEvent
import android.view.View

class PinDialogKeyListener(
    private val kind: Int,
    private val owner: Any
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        return when (kind) {
            0 -> PinDialog.handleKey(owner as PinDialog, event)
            1 -> PinDialog.handleKey(owner as PinDialog, event)
            2 -> PinDialog.handleKey(owner as PinDialog, event)
            else -> throw NullPointerException()
        }
    }
}
