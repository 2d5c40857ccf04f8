/*
 * Inflates its part of the shared settings XML from the root key it is given. restoreToDefaults
 * and remoteButtonMenu are handled here; other keys fall through to the base class.
 * restoreDefaults and applyDefaults are separate steps: the first clears the two stored menu keys,
 * and the second rebuilds the screen so its rows read their values again.
 */
package ar.zalvilin.impacttv.settings.ui.remotecontrol

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.settings.ui.appearance.PlayerMenuSettingsFragment
import unnamed.AppSettings
import unnamed.openScreen

/**
 * The player's remote-control buttons (a nested screen of the settings XML). "Menu button" opens
 * the buttons that the menu shows ([PlayerMenuSettingsFragment]). "Restore to defaults" asks first ([RestoreToDefaultsPlayerDialog]), then forgets them.
 */
class RemoteControlPlayerFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey picks the nested screen inside the shared XML; the other remote-control screen
        // uses the same file.
        setPreferencesFromResource(R.xml.settings, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Both handled keys return true so the base class does not act on them as well.
        if (preference.key == "restoreToDefaults") {
            RestoreToDefaultsPlayerDialog().show(childFragmentManager, null)
            return true
        }
        if (preference.key == "remoteButtonMenu") {
            openScreen(PlayerMenuSettingsFragment())
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }

    /** Drops the menu button's settings: the buttons its menu shows and their order (PlayerMenuSettingsFragment, PlayerMenuPositionsFragment). */
    fun restoreDefaults() =
        AppSettings.prefs.edit().remove(AppSettings.playerMenuItemsVisibility.key).remove(AppSettings.playerMenuItemsPositions.key).apply()

    /** Shows the screen again with the default values. */
    fun applyDefaults() {
        // Clearing the screen first makes setPreferencesFromResource build a new tree instead of
        // merging into the old one.
        preferenceScreen = null
        // The root key comes from ARG_PREFERENCE_ROOT, the argument under which the preference
        // library passes a nested screen's key.
        setPreferencesFromResource(R.xml.settings, arguments?.getString(ARG_PREFERENCE_ROOT))
    }
}

/** Removes the stored value of every preference in [group]. */
internal fun removeStoredValues(group: PreferenceGroup) {
    // One editor collects every removal, and apply at the end writes them together without
    // blocking.
    val editor = AppSettings.prefs.edit()
    for (i in 0 until group.preferenceCount) {
        val preference = group.getPreference(i)
        // Nested groups are walked rather than removed, so their own keys stay stored; only leaf
        // preferences lose their values.
        if (preference is PreferenceGroup) removeStoredValues(preference) else editor.remove(preference.key)
    }
    editor.apply()
}
