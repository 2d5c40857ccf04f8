/*
 * Builds one radio-style row per interval in hours and marks the row equal to the stored setting.
 * A click stores that row's hours as the new interval and closes the screen. 0 stands for never.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import unnamed.AppSettings
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon

/** The interval of the scheduled TV guide updates: never, or every 6 to 48 hours. */
class TvGuideUpdateIntervalFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context).also {
            it.title = getString(R.string.settings_tv_guide_update_interval)
        }
        for (hours in intArrayOf(0, 6, 12, 24, 48)) {
            preferenceScreen.addPreference(Preference(context).apply {
                // The key is the hour count, parsed back with toInt on click, so the 12 row stores
                // 12.
                key = hours.toString()
                title = if (hours == 0) getString(R.string.settings_tv_guide_update_never)
                else resources.getQuantityString(R.plurals.settings_every_hours, hours, hours)
                // A stored value outside this list leaves every row unmarked.
                icon = if (hours == AppSettings.tvGuideUpdateIntervalHours) getMarkedRadioIcon(this@TvGuideUpdateIntervalFragment)
                else getUnmarkedRadioIcon(this@TvGuideUpdateIntervalFragment)
            })
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        AppSettings.tvGuideUpdateIntervalHours = preference.key.toInt()
        // The choice takes effect at once, and the screen closes without a separate confirmation.
        parentFragmentManager.popBackStackSafe()
        return true
    }
}
