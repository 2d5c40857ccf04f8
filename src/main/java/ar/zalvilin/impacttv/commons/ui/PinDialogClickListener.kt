/*
 * Handles clicks for three PIN dialog controls, picked by the kind code: 0 submits the picker's
 * PIN, 1 toggles PIN visibility and its eye icon, and 2 deletes the last digit. Every branch casts
 * owner to PinDialog, so owner must be one.
 */
package ar.zalvilin.impacttv.commons.ui

import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R.drawable as Drawables
import ar.zalvilin.impacttv.R.id as Ids

class PinDialogClickListener(
    private val kind: Int,
    private val owner: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = owner as PinDialog
                // The PIN is read from the CustomPinPicker view here, while branch 2 edits
                // dialog.pin directly.
                val pin = dialog.findViewById<CustomPinPicker>(Ids.pinPicker).pin

                // An empty PIN is ignored, so processPinInput only ever receives at least one
                // character.
                if (pin.length > 0) {
                    dialog.processPinInput(pin)
                }
            }

            1 -> {
                val dialog = owner as PinDialog
                // The flag is flipped before the icon is chosen, so the icon matches the new
                // state: eye when the PIN is shown, eye-off when it is hidden.
                dialog.pinVisible = !dialog.pinVisible
                dialog.findViewById<ImageButton>(Ids.btnPinToggle).setImageDrawable(
                    if (dialog.pinVisible) {
                        ContextCompat.getDrawable(dialog.requireContext(), Drawables.ic_eye_white)
                    } else {
                        ContextCompat.getDrawable(dialog.requireContext(), Drawables.ic_eye_off_white)
                    }
                )
                dialog.updatePinDigits()
            }

            2 -> {
                val dialog = owner as PinDialog
                if (dialog.pin.length > 0) {
                    val currentPin = dialog.pin
                    // Example: "1234" becomes "123". The length check above already keeps the end
                    // index at zero or more, and coerceAtLeast repeats that guarantee.
                    dialog.pin = currentPin.substring(0, (currentPin.length - 1).coerceAtLeast(0))
                    dialog.updatePinDigits()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
