/*
 * Decides whether protected channels need a PIN. It combines the parental controls setting, the
 * stored PIN and an in-memory unlocked flag, and how long that flag counts depends on the unlock
 * mode. onChannelPlayed ends the unlock in mode 2. showDialog passes its arguments unchanged to
 * showPinDialog.
 */
package unnamed

import androidx.fragment.app.FragmentManager

/**
 * The parental lock in front of protected channels: active while parental controls are on, a PIN
 * is set and no PIN entry has unlocked it ([unlocked]) for as long as "don't require PIN after
 * unlocking" keeps it (0: always asks, 1: until the next app start, 2: until a channel that is not
 * locked plays, 3 to 6: during 10 min, 30 min, 1 h, 2 h after the unlock); [showDialog] asks for
 * the PIN.
 */
object PinLock {
    /**
     * Kept only in memory, so it is false again after the process restarts; this is what limits
     * mode 1 to one app run.
     */
    @JvmField var unlocked = false

    /** Minutes that modes 3 to 6 keep an unlock. */
    private val unlockMinutes = intArrayOf(10, 30, 60, 120)

    /**
     * With checkUnlocked false the unlock state is ignored, so the lock counts as active whenever
     * parental controls are on and a PIN exists.
     */
    @JvmStatic
    fun isActive(checkUnlocked: Boolean): Boolean =
        AppSettings.parentalControlsDelegate.get() && AppSettings.pinCode.isNotEmpty() && !(checkUnlocked && isUnlocked())

    private fun isUnlocked(): Boolean {
        val mode = AppSettings.dontRequirePinAfterUnlocking
        // In modes 3 to 6, unlockMinutes is indexed by mode minus 3, coerced to 0..3. Mode 4 gives
        // 30 min, so an unlock stored 25 min ago still holds and one from 31 min ago does not. A
        // mode above 6 uses 120 min, and a negative mode uses 10 min.
        return unlocked && when (mode) {
            0 -> false
            1, 2 -> true
            else -> System.currentTimeMillis() - AppSettings.pinUnlockTime < unlockMinutes[(mode - 3).coerceIn(0, 3)] * 60_000L
        }
    }

    /** A channel plays: one that is not locked ends an unlock kept until then (mode 2). */
    @JvmStatic
    fun onChannelPlayed(locked: Boolean) {
        // A locked channel, or any mode other than 2, leaves the unlock as it is.
        if (!locked && AppSettings.dontRequirePinAfterUnlocking == 2) unlocked = false
    }

    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, checkVsChangePin: Boolean, requestCode: Int, isForChannel: Boolean,
                   ignoreFirstClick: Boolean, data: String?, mask: Int) =
        showPinDialog(fragmentManager, checkVsChangePin, requestCode, isForChannel, ignoreFirstClick, data, mask)
}
