/*
 * Builds its radio list in code rather than in XML, one preference per language. A pick is stored,
 * a restart is offered, and the screen returns to the previous one.
 */
package ar.zalvilin.impacttv.settings.ui.appearance

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.util.showDialog
import ar.zalvilin.impacttv.R
import unnamed.AppSettings
import unnamed.LanguageEntries
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon

/**
 * The languages the app can be shown in, the chosen one marked. Picking another stores it
 * ([AppSettings.language]) and asks to restart the app ([RestartAppDialog]), which shows it.
 */
class LanguageFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.setTitle(R.string.settings_language)
        preferenceScreen = screen
        val codes = LanguageEntries.getLanguageCodes()
        val labels = LanguageEntries.getLanguageLabels()
        // Codes and labels are parallel lists read by the same index, so they must have the same
        // length and order.
        for (index in codes.indices) {
            screen.addPreference(Preference(requireContext()).apply {
                // The key is the language code, so a click compares it directly with the stored
                // language.
                key = codes[index]
                setTitle(labels[index])
                icon = if (codes[index] == AppSettings.language) getMarkedRadioIcon(this@LanguageFragment)
                    else getUnmarkedRadioIcon(this@LanguageFragment)
            })
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Picking the current language stores nothing and shows no dialog; the screen closes
        // either way.
        if (preference.key != AppSettings.language) {
            AppSettings.language = preference.key
            parentFragmentManager.showDialog(RestartAppDialog::class.java, null)
        }
        parentFragmentManager.popBackStackSafe()
        return true
    }
}
