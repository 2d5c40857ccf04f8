/*
 * Shows a two-choice radio list for a channel group and stores the user's pick, where choice 0 is
 * the "all channels" entry and choice 1 is "favorites". The current value comes from
 * ChannelGroupPrefs.sortingFor, and the matching entry gets the marked icon. A click writes the
 * new int into ChannelGroupPrefs.preferences, raises the groupOptionsChanged flag and pops this
 * screen off the parent's child back stack.
 */
package ar.zalvilin.impacttv.settings.ui.groupoptions

import android.os.Bundle
import androidx.core.content.edit
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import unnamed.ChannelGroupPrefs
import unnamed.getUnmarkedRadioIcon as getIcon
import unnamed.getMarkedRadioIcon
import unnamed.groupOptionsChanged

class ChannelsCategoryFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * Resolved on first use; it needs the fragment to be hosted by GroupOptionsActivity, otherwise
     * the cast throws.
     */
    private val args by lazy { (activity as GroupOptionsActivity).getArgs() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.group_options, rootKey)

        val currentOption = ChannelGroupPrefs.sortingFor(args.channelGroupData.id)
        val checkIcon = getIcon(this)
        val selectedRadioButtonIcon = getMarkedRadioIcon(this)

        val preferencesAndOptions = arrayOf(
            "channelsCategoryAllChannels" to 0,
            "channelsCategoryFavorites" to 1
        )
        preferencesAndOptions.forEach { (preferenceKey, option) ->
            if (currentOption == option) {
                findPreference<Preference>(preferenceKey)?.icon = selectedRadioButtonIcon
                // Brings the chosen entry into view when the screen opens.
                scrollToPreference(preferenceKey)
            } else {
                findPreference<Preference>(preferenceKey)?.icon = checkIcon
            }
        }
    }

    override fun onPreferenceTreeClick(pref: Preference): Boolean {
        // If the base class already handled the click, nothing is stored and the screen stays
        // open.
        if (super.onPreferenceTreeClick(pref)) {
            return true
        }

        // Any key other than the two listed throws IllegalStateException.
        val settingValue = when (pref.key) {
            "channelsCategoryAllChannels" -> 0
            "channelsCategoryFavorites" -> 1
            else -> error("Unhandled preference, key: ${pref.key}")
        }
        groupOptionsChanged = true
        val group = args.channelGroupData
        // The category is stored per group, keyed by the group id
        ChannelGroupPrefs.preferences.edit {
            putInt(group.id.toString(), settingValue)
        }
        // With no parent fragment the safe calls skip this, so the screen is not closed.
        parentFragment?.childFragmentManager?.popBackStackSafe()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
