/*
 * Static forwarders without logic of their own; each one passes its arguments unchanged to PinLock
 * or BootReceiverToggle.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** The PIN dialog and the unlock-premium screen under the names the parental-controls screen calls. */
public final class SettingsDialogs {
    /**
     * Private, so the class is never instantiated.
     */
    private SettingsDialogs() {
    }

    public static void showPinDialog(FragmentManager fragmentManager, boolean checkVsChangePin, int requestCode, boolean isForChannel,
                                     boolean ignoreFirstClick, String data, int mask) {
        // Passes the arguments on in the same order.
        PinLock.showDialog(fragmentManager, checkVsChangePin, requestCode, isForChannel, ignoreFirstClick, data, mask);
    }

    public static void startUnlockPremium(Fragment fragment) {
        BootReceiverToggle.startUnlockPremium(fragment);
    }
}
