/*
 * Static helpers that forward to BootReceiverToggle or load a drawable or string through the
 * fragment.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import ar.zalvilin.impacttv.R;

/** The settings screens' helpers (BootReceiverToggle) under the name that the group appearance screen gives them. */
public final class SettingsHelper {
    /**
     * Never instantiated.
     */
    private SettingsHelper() {}

    /** The lock on items that only premium users can change. */
    public static Drawable premiumIcon(Fragment fragment) { return BootReceiverToggle.getLockIconIfNeeded(fragment); }

    /** The icon of the "unlock premium" entry. */
    public static Drawable unlockPremiumIcon(Fragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_lock_open_white);
    }

    public static void openUnlockPremium(Fragment fragment) { BootReceiverToggle.openUnlockPremium(fragment); }

    /** The summary of the groups sorting: by playlist order or by name. */
    public static String groupsSortingSummary(Fragment fragment) {
        // A groups sorting of 1 gives the by-name summary; any other value, such as 0, gives the
        // playlist-order summary.
        return fragment.getString(AppSettings.getGroupsSorting() == 1 ? R.string.settings_order_by_name : R.string.settings_order_by_playlist);
    }
}
