/*
 * Leanback settings screen that inflates the search_options XML preferences, passing rootKey so a
 * nested screen in that file can be shown.
 */
package ar.zalvilin.impacttv.search.ui;

import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;

import ar.zalvilin.impacttv.R;

public final class SearchOptionsFragment extends LeanbackPreferenceFragmentCompat {

    public SearchOptionsFragment() {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(R.xml.search_options, rootKey);
    }
}
