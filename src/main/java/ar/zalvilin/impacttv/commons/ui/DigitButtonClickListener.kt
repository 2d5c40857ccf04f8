/*
 * Forwards a digit button's click to PinDialog.appendDigit, passing the button's current label
 * text as the digit.
 */
package ar.zalvilin.impacttv.commons.ui

import android.view.View
import android.widget.Button

class DigitButtonClickListener(
    private val button: Button,
    private val dialog: PinDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        PinDialog.appendDigit(dialog, button.text.toString())
    }
}
