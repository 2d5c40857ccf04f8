/*
 * Builds a Leanback screen that lists player menu items as switches, grouped into a visible
 * category and a hidden category, plus an entry that opens PlayerMenuPositionsFragment for
 * reordering. The fragment listens to AppSettings from onCreate to onDestroy and rebuilds the
 * whole screen when the visibility or positions setting changes. Toggling a switch copies the
 * current visibility map, records the item id with the switch state and stores a new
 * PlayerMenuItemsVisibility through BootReceiverToggle.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import ar.zalvilin.impacttv.commons.ui.PlayerMenuItemsVisibility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppSettings;
import unnamed.PlayerMenuItem;
import ar.zalvilin.impacttv.R;
import unnamed.BootReceiverToggle;
import androidx.core.content.ContextCompat;

/**
 * The screen is built entirely in code and rebuilt on each change to the relevant settings.
 */
public final class PlayerMenuSettingsFragment extends LeanbackPreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removeListener in onDestroy.
        AppSettings.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.INSTANCE.removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Changes to any other key are ignored; these two keys alter which items are shown and in
        // what order, so the screen is rebuilt.
        if (Intrinsics.areEqual(key, "playerMenuItemsVisibility") || Intrinsics.areEqual(key, "playerMenuItemsPositions")) {
            this.refreshButtons();
        }

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen must be set before refreshButtons runs, because refreshButtons clears and
        // fills getPreferenceScreen().
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this.getContext());
        screen.setTitle(getString(R.string.settings_remote_button_menu));
        setPreferenceScreen(screen);
        this.refreshButtons();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        } else {
            final String key = pref.getKey();
            byte branch = -1;
            if (key != null) {
                // The hashCode switch is confirmed with equals. Only "reorderButtons" maps to
                // branch 0; every other key, including null, takes the default branch.
                switch (key.hashCode()) {
                    case -236653050:
                        if (key.equals("reorderButtons")) {
                            branch = 0;
                        }
                        break;
                    default:
                        break;
                }
            }

            switch (branch) {
                case 0:
                    final Fragment fragment = getParentFragment();
                    LeanbackSettingsFragmentCompat settingsFragment;
                    // Only a LeanbackSettingsFragmentCompat parent can open the positions screen;
                    // otherwise the click is consumed and nothing opens.
                    if (fragment instanceof LeanbackSettingsFragmentCompat) {
                        settingsFragment = (LeanbackSettingsFragmentCompat)fragment;
                    } else {
                        settingsFragment = null;
                    }

                    if (settingsFragment != null) {
                        settingsFragment.startPreferenceFragment(new PlayerMenuPositionsFragment());
                    }

                    return true;
                default:
                    // Preferences that are not switches fall through and are still reported as
                    // handled.
                    if (pref instanceof SwitchPreference) {
                        final PlayerMenuItemsVisibility visibility = BootReceiverToggle.getMenuItemsVisibility();
                        final Map items;
                        final Map newItems;
                        // The new map starts as a copy of the existing items, or empty when there
                        // are none, so the stored visibility map itself is never changed here.
                        if (visibility != null) {
                            items = visibility.getItems();
                            if (items != null) {
                                newItems = new HashMap(items);
                            } else {
                                newItems = (Map)(new HashMap());
                            }
                        } else {
                            newItems = (Map)(new HashMap());
                        }

                        // The switch key is the item id as a decimal string, set in
                        // refreshButtons; a key that is not numeric throws NumberFormatException.
                        final int id = Integer.parseInt(((SwitchPreference)pref).getKey());
                        final SwitchPreference switchPref = (SwitchPreference)pref;
                        // androidx toggles a SwitchPreference before the tree click arrives, so
                        // isChecked already holds the new state.
                        newItems.put(id, switchPref.isChecked());
                        BootReceiverToggle.setMenuItemsVisibility(new PlayerMenuItemsVisibility(newItems));

                    }

                    return true;
            }
        }
    }

    public final void refreshButtons() {
        // Clearing first means each rebuild starts from an empty screen, so repeated calls never
        // duplicate entries.
        getPreferenceScreen().removeAll();
        final String menuItems = getString(R.string.settings_reorder_buttons);
        // The reorder entry is added first, so it always heads the list.
        BootReceiverToggle.addPreference(this, "reorderButtons", menuItems, null, null, false, false, 0, 124);

        // items is iterated twice, once for visible and once for hidden entries.
        Iterable<PlayerMenuItem> items = BootReceiverToggle.getMenuItems();

        List<PlayerMenuItem> visibleItems = new ArrayList<>();
        for (PlayerMenuItem item : items) {
            if (item.visible) {
                visibleItems.add(item);
            }
        }

        // A category is added only when it has items, so with every item visible there is no
        // hidden header.
        if (!visibleItems.isEmpty()) {
            String visibleTitle = getString(R.string.settings_visible_buttons);
            BootReceiverToggle.addCategory(this, "visibleButtons", visibleTitle, 0, 4);
            for (PlayerMenuItem item : visibleItems) {
                // Each switch uses the item id as its key; the visible and hidden calls differ
                // only in category, and the eighth argument is true here and false below.
                BootReceiverToggle.addSwitchPreference(this, String.valueOf(item.id), item.title, null, null, null, ContextCompat.getDrawable(requireContext(), item.iconRes), true, false, 156);
            }
        }

        List<PlayerMenuItem> hiddenItems = new ArrayList<>();
        for (PlayerMenuItem item : items) {
            if (!item.visible) {
                hiddenItems.add(item);
            }
        }

        if (!hiddenItems.isEmpty()) {
            String hiddenTitle = getString(R.string.settings_hidden_buttons);
            // Hidden items go under their own header and are added with the eighth argument false.
            BootReceiverToggle.addCategory(this, "hiddenButtons", hiddenTitle, 0, 4);
            for (PlayerMenuItem item : hiddenItems) {
                BootReceiverToggle.addSwitchPreference(this, String.valueOf(item.id), item.title, null, null, null, ContextCompat.getDrawable(requireContext(), item.iconRes), false, false, 156);
            }
        }
    }
}
