/*
 * A Leanback settings container whose root screen is a new SleepTimerFragment. It checks its
 * arguments and returns false from both requests to open a nested fragment or preference screen.
 */
package ar.zalvilin.impacttv.player.ui;

import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerContainerFragment extends LeanbackSettingsFragmentCompat {
    @Override
    public void onDestroyView() {
        // Calling super satisfies the fragment check that onDestroyView ran.
        super.onDestroyView();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // A null caller or pref makes checkNotNullParameter throw with that parameter's name, and
        // the following throw null only ends the branch for the compiler. Valid arguments are
        // declined with false.
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        } else if (pref != null) {
            return false;
        } else {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
    }

    /**
     * Applies the same null checks and false result as onPreferenceStartFragment, here for
     * preference screens.
     */
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        } else if (pref != null) {
            return false;
        } else {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
    }

    /**
     * Each call builds a fresh SleepTimerFragment as the starting screen instead of reusing an
     * earlier instance.
     */
    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment(new SleepTimerFragment());
    }
}
