/*
 * Loads the parental controls XML at the given root and marks whichever of the seven radio items
 * has an index matching the stored mode. A click on one of those items parses the index from its
 * key, stores it in AppSettings and pops back to the parent screen. Clicks that the base class
 * handles are left to it.
 */
package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.R;

import unnamed.AppSettings;
import unnamed.BootReceiverToggle;

/**
 * Leanback screen for choosing when the PIN is asked again after an unlock: items
 * dontRequirePinAfterUnlocking0..6 store the modes 0 (always) to 6 (during 2 h).
 */
public final class DontRequirePinAfterUnlockingFragment extends LeanbackPreferenceFragmentCompat {
   private static final String KEY = "dontRequirePinAfterUnlocking";
   private static final int MODES = 7;

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      this.setPreferencesFromResource(R.xml.settings_parental_controls, rootKey);
      int mode = AppSettings.INSTANCE.getDontRequirePinAfterUnlocking();
      Drawable unselectedIcon = BootReceiverToggle.getUnmarkedRadioIcon(this);
      Drawable selectedIcon = BootReceiverToggle.getMarkedRadioIcon(this);
      for (int index = 0; index < MODES; index++) {
         Preference preference = this.findPreference(KEY + index);
         // findPreference searches the loaded screen, and any index with no item there is skipped.
         if (preference != null) {
            preference.setIcon(index == mode ? selectedIcon : unselectedIcon);
         }
      }
      // Scrolls to the stored mode. For example, mode 3 scrolls to dontRequirePinAfterUnlocking3.
      this.scrollToPreference(KEY + mode);
   }

   @Override
   public boolean onPreferenceTreeClick(Preference preference) {
      // A click that the base class handles ends here, before the key check.
      if (super.onPreferenceTreeClick(preference)) {
         return true;
      }
      String key = preference.getKey();
      if (key == null || !key.startsWith(KEY)) {
         throw new IllegalStateException("Unhandled preference, key: " + key);
      }
      // The suffix after the prefix is the mode, so key dontRequirePinAfterUnlocking5 stores 5. A
      // suffix that is not a number throws NumberFormatException.
      AppSettings.INSTANCE.setDontRequirePinAfterUnlocking(Integer.parseInt(key.substring(KEY.length())));
      // With no parent fragment, the setting is still stored but nothing is popped.
      Fragment parentFragment = this.getParentFragment();
      if (parentFragment != null) {
         CommonUtilsKt.popBackStackSafe(parentFragment.getChildFragmentManager());
      }
      return true;
   }
}
