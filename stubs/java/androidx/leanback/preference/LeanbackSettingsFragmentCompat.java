/*
 * Leanback's settings fragment inflates its own layout, with a separate container for dialog
 * screens. Here the root is a bare FrameLayout, so every screen, text editing included, goes into
 * the one preference container and its back stack.
 */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for LeanbackSettingsFragmentCompat of androidx.leanback:leanback-preference, which no
 * registry here serves: it hosts the settings screens one at a time in a child container, opens
 * the first one through {@link #onPreferenceStartInitialScreen()}, stacks each screen that
 * {@link #startPreferenceFragment(Fragment)} opens, and takes the last one off on Back. A text
 * preference is edited on a screen of its own (LeanbackEditTextPreferenceDialogFragmentCompat).
 */
public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
        PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

    private static final String PREFERENCE_FRAGMENT_TAG =
            "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            getChildFragmentManager().popBackStack();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        final FragmentManager fragments = getChildFragmentManager();
        fragments.addOnBackStackChangedListener(
                () -> backCallback.setEnabled(fragments.getBackStackEntryCount() > 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(ar.zalvilin.impacttv.R.id.settings_preference_fragment_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /** Called when the first screen is due: the subclass starts it with startPreferenceFragment. */
    public abstract void onPreferenceStartInitialScreen();

    /** Shows the screen; the one shown before it comes back on Back. */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (getChildFragmentManager().findFragmentByTag(PREFERENCE_FRAGMENT_TAG) != null) {
            transaction.addToBackStack(null)
                    .replace(ar.zalvilin.impacttv.R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(ar.zalvilin.impacttv.R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference preference) {
        // Leanback also opens list and multi-select list preferences as screens. Here they return
        // false, so the calling PreferenceFragmentCompat shows its own dialog for them.
        if (!(preference instanceof EditTextPreference)) return false;
        Fragment fragment = LeanbackEditTextPreferenceDialogFragmentCompat.newInstance(preference.getKey());
        fragment.setTargetFragment(caller, 0);
        startPreferenceFragment(fragment);
        return true;
    }
}
