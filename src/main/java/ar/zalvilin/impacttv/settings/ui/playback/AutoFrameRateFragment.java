/*
 * Leanback settings screen that inflates the playback preference XML at the given root key and
 * hides the "switchResolutionFor4K" row on devices below API 23.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import android.os.Build;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.impacttv.R;

public final class AutoFrameRateFragment extends LeanbackPreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_playback, rootKey);
        Preference findPreference = findPreference((CharSequence) "switchResolutionFor4K");
        // findPreference returns null when the key is not under rootKey, and then the visibility
        // step is skipped.
        if (findPreference != null) {
            findPreference.setVisible(Build.VERSION.SDK_INT >= 23);
        }
    }
}
