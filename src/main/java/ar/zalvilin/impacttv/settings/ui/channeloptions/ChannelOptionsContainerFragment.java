/*
 * Leanback settings host for channel options. It opens ChannelOptionsFragment as the first screen.
 * When a preference screen is opened, it maps the screen's key to one of three fragments, passes
 * the key as the preference root argument and pushes that fragment. Fragment-type preference
 * requests are declined by returning false. A null or unrecognised screen key ends in
 * IllegalStateException.
 */
package ar.zalvilin.impacttv.settings.ui.channeloptions;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelOptionsContainerFragment extends LeanbackSettingsFragmentCompat {
    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        if (preferenceFragmentCompat == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        }
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // Returning false reports the request as unhandled, so no fragment opens here for
        // fragment-type preferences.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        Fragment fragment;
        if (preferenceFragmentCompat == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        }
        if (preferenceScreen == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        String key = preferenceScreen.getKey();
        if (key != null) {
            // The hash narrows the key first and equals then confirms it, so a different string
            // with a colliding hash still throws instead of opening the wrong screen.
            switch (key.hashCode()) {
                case 1717683213:
                    if (key.equals("videoDecoderPriority")) {
                        fragment = new VideoDecoderPriorityFragment();
                        break;
                    } else {
                        throw new IllegalStateException("Unhandled preference, key: " + preferenceScreen.getKey());
                    }
                case 1287600978:
                    if (key.equals("audioDecoderPriority")) {
                        fragment = new AudioDecoderPriorityFragment();
                        break;
                    } else {
                        throw new IllegalStateException("Unhandled preference, key: " + preferenceScreen.getKey());
                    }
                case 1222148083:
                    if (key.equals("useExternalPlayer")) {
                        fragment = new UseExternalPlayerFragment();
                        break;
                    } else {
                        throw new IllegalStateException("Unhandled preference, key: " + preferenceScreen.getKey());
                    }
                default:
                    throw new IllegalStateException("Unhandled preference, key: " + preferenceScreen.getKey());
            }
            Pair[] pairArr = new Pair[1];
            // Stores the key under the argument name PreferenceFragmentCompat reads as its
            // preference root, so the new fragment shows the sub-screen with that key instead of
            // the whole hierarchy.
            pairArr[0] = new Pair("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", preferenceScreen.getKey());
            fragment.setArguments(BundleKt.bundleOf(pairArr));
            startPreferenceFragment(fragment);
            // true tells the leanback host the screen was handled.
            return true;
        }
        // A screen without a key cannot be routed, so it fails the same way as an unknown key.
        throw new IllegalStateException("Unhandled preference, key: " + preferenceScreen.getKey());
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        // Invoked by the leanback host to show the first screen.
        startPreferenceFragment(new ChannelOptionsFragment());
    }
}
