/*
 * Routes clicks on the settings sections. Protected sections go through openSection, which either
 * shows the PIN dialog or calls the container's onPinResult directly; the other sections open
 * their screens with openScreen.
 */
package ar.zalvilin.impacttv.settings.ui

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.settings.ui.appearance.AppearanceSettingsFragment
import ar.zalvilin.impacttv.settings.ui.playback.PlaybackSettingsFragment
import unnamed.AppSettings
import unnamed.openScreen
import unnamed.showPinDialog

/**
 * The first settings screen: the sections. Parental controls, playlists and the TV guide
 * (sections 0, 1, 2 of [SettingsContainerFragment.onPinResult]) ask for the PIN first while
 * parental controls are on; playback and appearance open their screens; the remote-control
 * screens are nested screens of this XML.
 */
class SettingsFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            "parentalControls" -> openSection(0)
            "playlists" -> openSection(1)
            "tvGuide" -> openSection(2)
            "playback" -> openScreen(PlaybackSettingsFragment())
            "appearance" -> openScreen(AppearanceSettingsFragment())
            "general" -> openScreen(ar.zalvilin.impacttv.settings.ui.general.GeneralSettingsFragment())
            "about" -> openScreen(ar.zalvilin.impacttv.settings.ui.about.AboutSettingsFragment())
            else -> return super.onPreferenceTreeClick(preference)
        }
        // Every handled key consumes the click. Other keys, such as the nested remote-control
        // screens, go to the default handling.
        return true
    }

    private fun openSection(section: Int) {
        // Throws if this fragment is not hosted in a SettingsContainerFragment.
        val container = parentFragment as SettingsContainerFragment
        // The PIN is asked for only while parental controls are on and a PIN has been set.
        if (AppSettings.parentalControlsDelegate.get() && AppSettings.pinCode.isNotEmpty()) {
            showPinDialog(container.childFragmentManager, true, section, false, false, "", 0)
        } else {
            // Without the dialog, the container opens the section at once.
            container.onPinResult(section, false, "")
        }
    }
}
