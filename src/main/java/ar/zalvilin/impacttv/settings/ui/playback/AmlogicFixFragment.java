/*
 * Leanback settings screen that inflates the playback preference XML at the root key it is given,
 * with no further setup or click handling of its own.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;

import ar.zalvilin.impacttv.R;

public final class AmlogicFixFragment extends LeanbackPreferenceFragmentCompat {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_playback, rootKey);

    }

}
