/*
 * Loads the position screen from the appearance XML and marks the stored value. A click stores the
 * index of the clicked key and closes the screen through the parent's child fragment manager.
 */
package ar.zalvilin.impacttv.settings.ui.appearance

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import unnamed.AppSettings
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon

/**
 * Settings screen for choosing the player clock position, as the size and transparency screens
 * do: the keys playerClockPositionTopLeft, TopRight, BottomLeft and BottomRight map to the stored
 * values 0 to 3.
 */
class PlayerClockPositionFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * The array order defines the stored value: TopLeft is 0 and BottomRight is 3.
     */
    private val keys = arrayOf(
        "playerClockPositionTopLeft", "playerClockPositionTopRight", "playerClockPositionBottomLeft", "playerClockPositionBottomRight"
    )

    /** Marks the stored position with the marked icon and scrolls to it. */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_appearance, rootKey)
        val icon = getUnmarkedRadioIcon(this)
        val markedIcon = getMarkedRadioIcon(this)
        val position = AppSettings.playerClockPosition
        keys.forEachIndexed { value, key -> findPreference<Preference>(key)?.icon = if (value == position) markedIcon else icon }
        // The stored value indexes keys directly, so it must stay within 0 to 3.
        scrollToPreference(keys[position])
    }

    /** Stores the tapped position and returns to the previous screen. */
    override fun onPreferenceTreeClick(pref: Preference): Boolean {
        // Clicks that the base class handles, such as nested screens, end here.
        if (super.onPreferenceTreeClick(pref)) return true
        val position = keys.indexOf(pref.key)
        // A key that is not in the array throws IllegalStateException rather than storing -1.
        check(position >= 0) { "Unhandled preference, key: ${pref.key}" }
        AppSettings.playerClockPosition = position
        parentFragment?.childFragmentManager?.popBackStackSafe()
        return true
    }
}
