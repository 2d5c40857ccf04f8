/*
 * Shows sorting choices for a channel group and replaces the group's stored sorting when one is
 * clicked. The ViewModel exposes the group's ChannelGroupOptions as LiveData. Each emission goes
 * to updatePreferences, which marks the entry that PlaybackOptionsMapper.sort derives and
 * refreshes the default entry's summary. It also shows the playlist-grouping switch only for
 * groups of type ALL. Icons stay hidden from onCreatePreferences until the first emission, which
 * keeps unmarked icons from showing before the state is known.
 */
package ar.zalvilin.impacttv.settings.ui.groupoptions

import android.os.Bundle
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import unnamed.ChannelsSortingViewModel
import unnamed.ChannelsSortingViewModelFactory
import unnamed.GroupOptionsRepository
import unnamed.PlaybackOptionsMapper
import unnamed.SelectedOptions
import unnamed.UpdateMode
import unnamed.getDefaultSortingSummary
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions
import unnamed.GroupType
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon as getIcon
import unnamed.setIconVisible
import unnamed.uiNavigator

class ChannelsSortingFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * Resolved on first use; the fragment must be hosted by GroupOptionsActivity or the cast
     * throws.
     */
    val args by lazy { (activity as GroupOptionsActivity).getArgs() }

    /**
     * Built lazily, so the factory first runs when onViewCreated reads options.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ChannelsSortingViewModelFactory(this))
            .get(ChannelsSortingViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.group_options, rootKey)
        setIconVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and it
        // restarts them with a new view.
        viewModel.options.observe(viewLifecycleOwner, ::updatePreferences)
    }

    private fun updatePreferences(options: ChannelGroupOptions) {
        setIconVisible(true)

        // The derived option decides which of the five entries below gets the marked icon; every
        // other entry gets the unmarked one.
        val selectedOption = PlaybackOptionsMapper.sort(options)
        val checkIcon = getIcon(this)
        val selectedRadioButtonIcon = getMarkedRadioIcon(this)

        val preferencesAndOptions = arrayOf(
            "sortingDefault" to SelectedOptions.DEFAULT,
            "sortingByPlaylistOrder" to SelectedOptions.BY_PLAYLIST_ORDER,
            "sortingByName" to SelectedOptions.BY_NAME,
            "sortingByWatchTime" to SelectedOptions.BY_WATCH_TIME,
            "sortingManual" to SelectedOptions.MANUAL
        )
        preferencesAndOptions.forEach { (preferenceKey, option) ->
            if (selectedOption == option) {
                findPreference<Preference>(preferenceKey)?.icon = selectedRadioButtonIcon
                scrollToPreference(preferenceKey)
            } else {
                findPreference<Preference>(preferenceKey)?.icon = checkIcon
            }
        }

        findPreference<Preference>("sortingDefault")?.summary = getDefaultSortingSummary(this)

        // Hidden for any group type other than ALL.
        findPreference<SwitchPreference>("shouldGroupChannelsByPlaylists")?.isVisible =
            args.channelGroupData.type == GroupType.ALL
    }

    override fun onPreferenceTreeClick(pref: Preference): Boolean {
        if (super.onPreferenceTreeClick(pref)) {
            return true
        }

        when (pref.key) {
            "shouldGroupChannelsByPlaylists" -> {
                // Consumed here so the switch click never reaches the mapping or the error below;
                // this method does nothing else with it.
                return true
            }
            "resetWatchTime" -> {
                uiNavigator.openResetWatchTime(this)
                return true
            }
        }

        // Keys that are not sorting entries map to null and fall through to the error at the end.
        val option = when (pref.key) {
            "sortingByPlaylistOrder" -> SelectedOptions.BY_PLAYLIST_ORDER
            "sortingByName" -> SelectedOptions.BY_NAME
            "sortingManual" -> SelectedOptions.MANUAL
            "sortingByWatchTime" -> SelectedOptions.BY_WATCH_TIME
            "sortingDefault" -> SelectedOptions.DEFAULT
            else -> null
        }
        if (option != null) {
            // Passes the options value the ViewModel holds at click time together with the picked
            // option. In REPLACE mode that option becomes the stored sorting, and then the screen
            // is closed.
            viewModel.let { data ->
                GroupOptionsRepository
                    .update(data.group, data.options.value, option, UpdateMode.REPLACE)

                parentFragment?.childFragmentManager?.popBackStackSafe()
            }
            return true
        }

        // Reached only for keys that none of the branches above handle.
        error("Unhandled preference, key: ${pref.key}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
