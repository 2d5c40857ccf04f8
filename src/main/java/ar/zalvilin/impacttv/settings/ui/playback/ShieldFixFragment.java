/*
 * Shows the preferences from R.xml.settings_playback, the same resource PlayerBufferSizeFragment
 * inflates, starting at rootKey, and adds no click handling or state of its own.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;

import ar.zalvilin.impacttv.R;

public final class ShieldFixFragment extends LeanbackPreferenceFragmentCompat {

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_playback, rootKey);
    }
}
