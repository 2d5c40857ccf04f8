/*
 * Shows the TV-guide button screen from the settings XML under its root key. restoreDefaults
 * clears every stored value in the current tree through removeStoredValues and rebuilds the screen
 * from the same root key, so each row falls back to its XML default.
 */
package ar.zalvilin.impacttv.settings.ui.remotecontrol

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.impacttv.R

/**
 * The TV guide's remote-control buttons (a nested screen of the settings XML). "Restore to
 * defaults" asks first ([RestoreToDefaultsTvGuideDialog]), then forgets what the screen stores.
 */
class RemoteControlTvGuideFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == "restoreToDefaults") {
            RestoreToDefaultsTvGuideDialog().show(childFragmentManager, null)
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }

    /** Drops the stored value of each button setting of this screen, and shows the defaults. */
    fun restoreDefaults() {
        // This must run before the screen is cleared, because the walk reads the current
        // preference tree.
        removeStoredValues(preferenceScreen)
        preferenceScreen = null
        // Rebuilt from ARG_PREFERENCE_ROOT so the same nested screen shows again.
        setPreferencesFromResource(R.xml.settings, arguments?.getString(ARG_PREFERENCE_ROOT))
    }
}
