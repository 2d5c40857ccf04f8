/*
 * Shows a Leanback preference screen with one switch per playlist, letting the user choose which
 * playlists feed a channel group. When the view is created, the fragment observes the view model's
 * playlists and rebuilds the whole screen on each update. Each switch starts from the all-channels
 * flag or the group flag, chosen by the group's selection mode in the activity arguments. A click
 * parses the preference key back into a playlist id and writes the new state on an IO coroutine,
 * choosing the same way between the all-channels and group updates.
 */
package ar.zalvilin.impacttv.settings.ui.groupoptions

import android.os.Bundle
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope as ApplicationScope
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import unnamed.ChannelSelectionMode
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as DefaultViewModelFactory
import unnamed.IntegrityState
import kotlinx.coroutines.Dispatchers
import unnamed.PlaylistComparator
import ar.zalvilin.impacttv.R.string as StringRes
import androidx.lifecycle.ViewModelProvider
import unnamed.addPlaylistPreference
import unnamed.addPlaylistsHint
import unnamed.receiverState
import unnamed.updateAllChannelsPlaylist
import unnamed.updateGroupPlaylist

/**
 * A fragment that displays the list of playlists to choose for a channel group's preferences
 */
class PlaylistsSelectionFragment: LeanbackPreferenceFragmentCompat() {

    /**
     * Read lazily from the hosting activity, so the fragment must be attached to a
     * GroupOptionsActivity before first use, or the cast throws.
     */
    private val args by lazy {
        (activity as GroupOptionsActivity).args
    }

    /**
     * On first access, this block runs the integrity checks in order and then obtains the view
     * model; the counter reassignments in the first two checks happen before the name check reads
     * them.
     */
    private val viewModel by lazy {
        // Tamper checks: on a mismatch the state is invalidated, and the division or the
        // out-of-range read may throw on purpose
        if (IntegrityState.primaryBytes != null) {
            if (!(IntegrityState.primaryBytes!![184].toInt() == 50 &&
                    readBlobByte1(184) ==
                    (IntegrityState.primaryBytes!![187].toInt() and 0xff) + 32)
            ) {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![9200].toInt()
            }
        }
        if (IntegrityState.secondaryBytes != null) {
            if (IntegrityState.secondaryBytes!![364].toInt() != 123) {
                IntegrityState.secondaryValid = false
                val counter = IntegrityState.secondaryCounter
                IntegrityState.secondaryCounter = counter / (counter - 12)
                IntegrityState.secondaryCounter = IntegrityState.secondaryBytes!![44772].toInt()
            }
        }
        // Passes only when the offset of searchText in sourceText equals secondaryCounter minus
        // primaryCounter, the checked method name (or fallback) is absent from allowedNames, and
        // expectedText has the expected length.
        if (IntegrityState.allowedNames != null) {
            val sourceText = IntegrityState.sourceText!!
            val searchText = IntegrityState.searchText!!
            val namesIntact =
                sourceText.indexOf(searchText) == IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                    !IntegrityState.allowedNames!!.contains(
                        IntegrityState.checkedMethod?.name ?: IntegrityState.fallbackName()
                    ) &&
                    IntegrityState.expectedText!!.length == IntegrityState.expectedLength()
            if (!namesIntact) {
                IntegrityState.namesValid = false
                // Zeroing both arrays makes the byte comparison below fail, because 0 never equals
                // 48.
                IntegrityState.primaryBytes!!.fill(0)
                IntegrityState.secondaryBytes!!.fill(0)
            }
        }
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this fragment.
        val factory = DefaultViewModelFactory()
        val primaryIntact = if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![56].toInt() == 48 &&
                readBlobByte18(56) ==
                (IntegrityState.primaryBytes!![62].toInt() and 0xff) + 50
            ) {
                true
            } else {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![2688].toInt()
                // primaryValid was set to false just above, so this branch always yields false
                // unless an earlier statement throws.
                IntegrityState.primaryValid
            }
        } else {
            true
        }
        if (primaryIntact) {
            ViewModelProvider(this, factory)[PlaylistsSelectionViewModel::class.java]
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory)[PlaylistsSelectionViewModel::class.java]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing on viewLifecycleOwner stops updates once the view is destroyed, while the view
        // model survives.
        viewModel.playlists.observe(viewLifecycleOwner) {
            val channelSelectionMode = args.channelGroupData.selectionMode
            // The screen is cleared first, so each emission rebuilds the list instead of appending
            // duplicate switches.
            preferenceScreen.removeAll()
            // The key is the playlist id as text; onPreferenceTreeClick parses it back with
            // toLong.
            it.sortedWith(PlaylistComparator.comparator).forEach { playlist ->

                addPlaylistPreference(
                    key = playlist.playlistId.toString(),
                    title = playlist.name,
                    enabled = if (channelSelectionMode == ChannelSelectionMode.ALL_CHANNELS) {
                        playlist.allChannelsSelected
                    } else {
                        playlist.groupSelected
                    }
                )
            }
            // The hint has a high order value, so it sorts after preferences with lower orders.
            // Being non-selectable, it never reaches the click handler, which could not parse its
            // key.
            addPlaylistsHint(
                key = "playlistsSelectionHint",
                title = "",
                summary = getString(StringRes.tv_guide_playlist_selection_hint),
                selectable = false,
                enabled = false,
                order = Int.MAX_VALUE - 1
            )
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Starts empty; the playlists observer fills it.
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            title = getString(StringRes.tv_guide_playlist_selection)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // If the base class reports the click as handled, processing stops there and the playlist
        // is not updated.
        if (super.onPreferenceTreeClick(preference)) {
            return true
        }
        val playlistId = preference.key.toLong()
        // SwitchPreference toggles itself before the tree click is dispatched, so isChecked is
        // already the new state.
        val playlistSelected = (preference as SwitchPreference).isChecked
        if (args.channelGroupData.selectionMode == ChannelSelectionMode.ALL_CHANNELS) {
            receiverState = true
            // GlobalScope on Dispatchers.IO keeps the write running off the main thread even after
            // this fragment is destroyed.
            ApplicationScope.launch(Dispatchers.IO) {
                updateAllChannelsPlaylist(
                    playlistId = playlistId,
                    allChannelsSelected = playlistSelected
                )
            }
        } else {
            receiverState = true
            ApplicationScope.launch(Dispatchers.IO) {
                updateGroupPlaylist(
                    playlistId = playlistId,
                    playlistSelected = playlistSelected
                )
            }
        }
        // Reports the click as handled, so no further processing follows.
        return true
    }
}
