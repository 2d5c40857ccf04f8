/*
 * A Leanback settings host whose first screen is a ClosedCaptionsFragment. Requests to open a
 * nested fragment or screen are null-checked and then declined by returning false.
 */
package ar.zalvilin.impacttv.player.ui;

import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the closed captions preference screen.
 */
public final class ClosedCaptionsContainerFragment extends LeanbackSettingsFragmentCompat {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Kotlin non-null parameter checks: a null argument throws NullPointerException naming the
        // parameter.
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        }
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // Returning false leaves the request unhandled, so nothing deeper opens from here.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        }
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        return false;
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        // The base class calls this to show the host's first screen.
        startPreferenceFragment(new ClosedCaptionsFragment());
    }
}
