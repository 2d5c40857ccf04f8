package unnamed

import androidx.fragment.app.FragmentManager

/**
 * The parental lock in front of protected channels: active while parental controls are on, a PIN
 * is set and no PIN entry has unlocked it ([unlocked]); [showDialog] asks for the PIN.
 */
object PinLock {
    @JvmField var unlocked = false

    @JvmStatic
    fun isActive(checkUnlocked: Boolean): Boolean =
        AppSettings.parentalControlsDelegate.get() && AppSettings.pinCode.isNotEmpty() && !(checkUnlocked && unlocked)

    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, checkVsChangePin: Boolean, requestCode: Int, isForChannel: Boolean,
                   ignoreFirstClick: Boolean, data: String?, mask: Int) =
        showPinDialog(fragmentManager, checkVsChangePin, requestCode, isForChannel, ignoreFirstClick, data, mask)
}
