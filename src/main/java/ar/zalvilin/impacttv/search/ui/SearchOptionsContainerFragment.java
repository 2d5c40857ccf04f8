/*
 * Container for the search settings that shows SearchOptionsFragment as its initial screen.
 * Requests to open a nested fragment or preference screen fail on null arguments with an
 * exception. Otherwise they return false, which leaves them unhandled by this container.
 */
package ar.zalvilin.impacttv.search.ui;

import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import kotlin.jvm.internal.Intrinsics;

public final class SearchOptionsContainerFragment extends LeanbackSettingsFragmentCompat {

    public SearchOptionsContainerFragment() {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        } else if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        } else {
            return false;
        }
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        } else if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        } else {
            return false;
        }
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        // Called when the container needs its first screen; the new SearchOptionsFragment is shown
        // inside this container.
        this.startPreferenceFragment(new SearchOptionsFragment());
    }
}
