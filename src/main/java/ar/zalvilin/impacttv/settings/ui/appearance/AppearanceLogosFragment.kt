/*
 * Shows one nested screen of the shared appearance XML, chosen by the rootKey this fragment
 * receives.
 */
package ar.zalvilin.impacttv.settings.ui.appearance

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import ar.zalvilin.impacttv.R

/**
 * The logos part of the appearance settings (the "appearanceLogos" screen of the appearance
 * XML, given as rootKey): its logos priority screen opens through the settings container.
 */
class AppearanceLogosFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey selects the nested screen; with a null rootKey the whole XML would be loaded.
        setPreferencesFromResource(R.xml.settings_appearance, rootKey)
    }
}
