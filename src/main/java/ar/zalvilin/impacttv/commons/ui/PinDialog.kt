/*
 * Asks the user for a PIN, either to check it against the one held in AppSettings or to create or
 * change it, and reports the outcome to a Listener on the parent fragment or activity. onCreate
 * and onViewCreated choose the Mode and pick either a picker widget or an on-screen digit
 * keyboard. Digits from either path build up in pin, and submitPin then acts on them according to
 * Mode. Wrong entries count toward a lockout whose end time is saved in AppSettings and shown as a
 * countdown refreshed every second. finishWithResult records the unlock time, notifies the
 * listener and dismisses the dialog.
 */
package ar.zalvilin.impacttv.commons.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ar.zalvilin.core.util.requireArgs
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.dialog_pin.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppSettings
import ar.zalvilin.impacttv.R.style as AppStyles
import unnamed.IntegrityState
import ar.zalvilin.impacttv.R.layout as Layouts
import ar.zalvilin.impacttv.R.string as StringResources
import unnamed.dp
import unnamed.toast

/**
 * Generic pin dialog; the result is delivered to [PinDialog.Listener].
 */
class PinDialog : DialogFragment() {
    /**
     * ENTER_PIN checks the stored PIN, OLD_PIN checks it before a change and then switches to
     * NEW_PIN, and NEW_PIN asks for a new PIN twice.
     */
    enum class Mode {
        ENTER_PIN,
        NEW_PIN,
        OLD_PIN
    }

    /**
     * requestCode and data are passed back unchanged in onPinResult, checkVsChangePin picks the
     * starting Mode, and isForChannel decides whether the unlock time is saved.
     */
    @Parcelize
    data class Args(
        val checkVsChangePin: Boolean,
        val requestCode: Int,
        val isForChannel: Boolean,
        val ignoreFirstClick: Boolean,
        val data: String
    ) : Parcelable

    /**
     * listener() looks this up on every call, trying the parent fragment before the activity.
     */
    interface Listener {
        fun onPinResult(requestCode: Int, success: Boolean, data: String?)
        fun onDismissed()
    }

    private val args by lazy { requireArgs<Args>() }

    /**
     * Wall-clock millis at which the lockout ends; 0 or any past time means there is no lockout.
     */
    private var lockoutEndMillis = 0L
    /**
     * updateLockoutView re-posts this every 1000 ms while a lockout runs, so the countdown text
     * keeps refreshing.
     */
    private val countdownTicker = Runnable { updateLockoutView() }
    private var mode: Mode = Mode.ENTER_PIN
    var pin: String = ""

    /**
     * The first entry of a new PIN, held until the confirming entry; null means the next entry is
     * the first one.
     */
    private var firstPin: String? = null
    var pinVisible = false
    /**
     * Reaching 5 starts a 60-second lockout; updateLockoutView sets it back to 0 once it finds no
     * lockout running.
     */
    private var failedAttempts = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Only a starting value, since onViewCreated may replace it once the stored PIN is known.
        mode = if (args.checkVsChangePin) Mode.ENTER_PIN else Mode.NEW_PIN
        val lockoutEnd = AppSettings.pinLockoutEnd
        // The saved lockout end is kept only when checkLockout passes, so a lockout lasts beyond a
        // single dialog instance.
        lockoutEndMillis = if (IntegrityState.checkLockout()) {
            lockoutEnd
        } else {
            0L
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layouts.dialog_pin, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener()?.onDismissed()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(dp(340), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val placeholder = AppSettings.pinPlaceholder()
        // With no stored PIN, a new one must be created whatever was asked; with one, a change
        // request must first confirm the current PIN as OLD_PIN.
        if ((if (IntegrityState.checkPin()) placeholder else "").isEmpty()) mode = Mode.NEW_PIN
        else if (mode == Mode.NEW_PIN) mode = Mode.OLD_PIN

        when (mode) {
            Mode.ENTER_PIN -> tvTitle.text = getString(StringResources.settings_enter_pin)
            Mode.NEW_PIN -> tvTitle.text = getString(StringResources.settings_create_pin)
            Mode.OLD_PIN -> tvTitle.text = getString(StringResources.settings_enter_current_pin)
        }
        // Creating a PIN never shows the lockout; the other modes show the countdown if a saved
        // lockout is still running.
        if (mode != Mode.NEW_PIN) {
            updateLockoutView()
        }

        val pinLength = AppSettings.pinLength()
        // A pin length of 0 selects the picker widget, and any other value selects the on-screen
        // digit keyboard.
        if ((if (IntegrityState.checkInputMode()) pinLength else 0) == 0) {
            pinPicker.isVisible = true
            layoutKeyboard.isGone = true
            pinPicker.requestFocus()
            pinPicker.isActivated = true
            pinPicker.ignoreFirstClick = args.ignoreFirstClick
            pinPicker.setOnClickListener(PinDialogClickListener(0, this))

        } else {
            pinPicker.isGone = true
            layoutKeyboard.isVisible = true
            btn5.requestFocus()

            listOf(
                btn1,
                btn2,
                btn3,
                btn4,
                btn5,
                btn6,
                btn7,
                btn8,
                btn9,
                btn0
            ).forEach { button ->
                button.setOnClickListener(DigitButtonClickListener(button, this))
                button.setOnKeyListener(PinDialogKeyListener(0, this))
            }

            btnPinToggle.setOnClickListener(PinDialogClickListener(1, this))
            btnPinToggle.setOnKeyListener(PinDialogKeyListener(1, this))

            btnBackspace.setOnClickListener(PinDialogClickListener(2, this))
            btnBackspace.setOnKeyListener(PinDialogKeyListener(2, this))

            updatePinDigits()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = AppStyles.Animation_TvPlayer_Dialog
        return dialog
    }

    fun processPinInput(digit: String) {
        pin += digit
        updatePinDigits()
        // Submits at exactly four digits; the 100 ms delay on the main dispatcher gives the fourth
        // digit time to be drawn before submitPin resets the display.
        if (pin.length == 4) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                delay(100)
                submitPin(pin)
            }
        }
    }

    fun onKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            val pinLength = AppSettings.pinLength()
            // Physical digit keys count only in keyboard mode and only on key release, so one
            // press adds one digit; e.g. KEYCODE_7 minus KEYCODE_0 is index 7, which picks "7".
            if ((if (IntegrityState.checkInputMode()) pinLength else 0) != 0) {
                if (event.action == KeyEvent.ACTION_UP && event.keyCode >= KeyEvent.KEYCODE_0 && event.keyCode <= KeyEvent.KEYCODE_9) {
                    processPinInput(listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")[event.keyCode - KeyEvent.KEYCODE_0])
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * For example, pin "12" with pinVisible false renders as '*', '*', '—', '—'.
     */
    fun pinCharAt(index: Int): Char {
        return when {
            index >= pin.length -> '—'
            pinVisible -> pin[index]
            else -> '*'
        }
    }

    fun submitPin(input: String) {
        val pinPlaceholder = AppSettings.pinPlaceholder()
        // Empty when checkPin fails; ENTER_PIN then accepts any input.
        val storedPin = if (IntegrityState.checkPin()) pinPlaceholder else ""
        when (mode) {
            Mode.OLD_PIN -> {
                //update mocie if currentPin is correct
                resetPicker()
                if (input == storedPin) {
                    mode = Mode.NEW_PIN
                    tvTitle.text = getString(StringResources.settings_enter_new_pin)
                } else {
                    registerWrongPin()
                }
            }
            Mode.NEW_PIN -> {
                resetPicker()
                val orig = firstPin
                // Example: entering 1234 stores it as firstPin, entering 1234 again saves it, and
                // entering 1235 instead clears firstPin so the user starts over from the first
                // entry.
                if (orig == null) {
                    firstPin = input
                    tvTitle.text = getString(StringResources.settings_confirm_pin)
                } else if (input == orig) {
                    AppSettings.pinCode = if (IntegrityState.checkPinSave()) input else ""
                    finishWithResult(true)
                } else {
                    tvTitle.text = if (storedPin.isEmpty()) getString(StringResources.settings_create_pin)
                    else getString(StringResources.settings_enter_new_pin)
                    firstPin = null
                    context.toast(StringResources.settings_pin_not_match)
                }
            }
            Mode.ENTER_PIN -> {
                // A wrong PIN clears the entry and counts toward the lockout; any other input ends
                // the dialog through finishWithResult(false).
                if (storedPin.isNotEmpty() && input != storedPin) {
                    resetPicker()
                    registerWrongPin()
                } else {
                    finishWithResult(false)
                }
            }
        }
    }

    fun finishWithResult(success: Boolean) {
        val askPinAlways = AppSettings.askPinAlways
        // The unlock time is written unless checkUnlock passes and askPinAlways is set; a channel
        // dialog writes it in every case.
        if (!(IntegrityState.checkUnlock() && askPinAlways) || args.isForChannel) {
            val now = System.currentTimeMillis()
            AppSettings.pinUnlockTime = if (IntegrityState.checkTimestamp()) now else 0L
        }
        listener()?.onPinResult(
            requestCode = args.requestCode, success = success, data = args.data
        )
        // Allowing state loss lets the dismissal go through even when this runs after state has
        // been saved, for example from the delayed coroutine.
        dismissAllowingStateLoss()
    }

    /** A view of the dialog's layout, as its click listeners look it up. */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    fun listener(): Listener? {
        return parentFragment as? Listener ?: activity as? Listener
    }

    /** Aggiorna UI di lockout/attesa. */
    private fun updateLockoutView() {
        // Once the dialog is detached from its activity, the ticker stops rescheduling itself.
        if (this.activity == null) {
            view?.removeCallbacks(countdownTicker)
            return
        }
        val now = System.currentTimeMillis()
        // Integer division truncates: 59,500 ms left gives 59 s, and 800 ms gives 0, which already
        // counts as unlocked.
        val remainingSec = ((lockoutEndMillis - now) / 1000).toInt()

        if (remainingSec < 1) {
            layoutEnterPin.isVisible = true
            tvWrongPin.isInvisible = true
            failedAttempts = 0
        } else {
            layoutEnterPin.isInvisible = true
            tvWrongPin.isVisible = true
            tvWrongPin.text = getString(StringResources.settings_pin_countdown, remainingSec)
            // Re-posting here keeps one tick per second until remainingSec drops below 1.
            view?.postDelayed(countdownTicker, 1000)
        }
    }

    fun resetPicker() {
        pinPicker.let { picker ->
            repeat(picker.columnsCount) {
                picker.setColumnValue(it, 0, false)
            }
            picker.selectedColumn = 0
            pin = ""
            updatePinDigits()
        }
    }

    /**
     * Four slots are drawn, matching the four-digit length at which processPinInput submits.
     */
    fun updatePinDigits() {
        tvPinDigit1.text = pinCharAt(0).toString()
        tvPinDigit2.text = pinCharAt(1).toString()
        tvPinDigit3.text = pinCharAt(2).toString()
        tvPinDigit4.text = pinCharAt(3).toString()

    }

    /** Conta un tentativo errato e gestisce il lockout. */
    private fun registerWrongPin() {
        failedAttempts++
        if (failedAttempts >= 5) {
            // Example: the fifth wrong entry sets the end to now plus 60,000 ms, saves it (or 0 if
            // checkTimestamp fails), and switches the view to the countdown.
            val lockoutEnd = System.currentTimeMillis() + 60_000
            lockoutEndMillis = lockoutEnd
            AppSettings.pinLockoutEnd = if (IntegrityState.checkTimestamp()) lockoutEnd else 0L
            updateLockoutView()
        } else {
            context.toast(StringResources.settings_pin_wrong)
        }
    }

    /**
     * Static entry points for the listener classes, each forwarding to an instance method of the
     * given dialog.
     */
    companion object {
        /** A digit button's click (DigitButtonClickListener): the digit is entered. */
        @JvmStatic
        fun appendDigit(dialog: PinDialog, digit: String) = dialog.processPinInput(digit)

        /** A key on one of the keyboard's buttons (PinDialogKeyListener). */
        @JvmStatic
        fun handleKey(dialog: PinDialog, event: KeyEvent): Boolean = dialog.onKeyEvent(event)
    }
}
