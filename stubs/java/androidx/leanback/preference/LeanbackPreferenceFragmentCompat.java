/*
 * Leanback's own fragment shows its screens in a leanback layout with a title header; this one
 * keeps PreferenceFragmentCompat's plain view.
 */
package androidx.leanback.preference;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for LeanbackPreferenceFragmentCompat of androidx.leanback:leanback-preference, which no
 * registry here serves: a PreferenceFragmentCompat whose screen clicks (nested screens, fragment
 * preferences) go to the LeanbackSettingsFragmentCompat that hosts it.
 */
public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
