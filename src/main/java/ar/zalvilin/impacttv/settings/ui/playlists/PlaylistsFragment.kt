/*
 * Builds the playlists screen in code and rebuilds every row whenever the repository's playlist
 * LiveData emits. Clicks are routed by preference key: the add row checks the free-tier limit
 * before it starts PlaylistActivity, and the reorder row opens PlaylistPositionsFragment. Any
 * other key is a playlist id, passed on to PlaylistSettingsFragment. When the add activity returns
 * OK, the highest stored playlist id is handed to updatePlaylistsDelay.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import ar.zalvilin.core.data.db.entities.Playlist
import ar.zalvilin.impacttv.R
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.PlaylistRepository
import unnamed.isPremiumUser
import unnamed.openScreen
import unnamed.openUnlockPremium

/**
 * The playlists section: each playlist (its eye shows whether it is shown in the guide; a click
 * opens its settings), then "add playlist" and "reorder playlists". Premium users see the
 * playlists in their saved sort mode; free users may add one playlist.
 */
class PlaylistsFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen starts empty; its rows come from the observer registered in onViewCreated.
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            title = getString(R.string.settings_playlists)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the row updates to the view, so no update reaches
        // a destroyed view.
        PlaylistRepository.getPlaylists().observe(viewLifecycleOwner, ::updatePlaylists)
    }

    private fun updatePlaylists(playlists: List<Playlist>) {
        val screen = preferenceScreen
        // Every emission clears and recreates all rows, so no row keeps state from one update to
        // the next.
        screen.removeAll()
        // Free users always get sort mode 0, whatever AppSettings holds.
        val mode = if (isPremiumUser()) AppSettings.playlistsSortMode else 0
        playlists.sortedWith(PlaylistsFragmentComparator<Playlist>(mode)).forEach { playlist ->
            screen.addPreference(Preference(context).apply {
                // The key is the id as text. onPreferenceTreeClick parses it back with toLong, and
                // selectPlaylist scrolls by it.
                key = playlist.id.toString()
                title = playlist.name
                summary = getString(R.string.settings_playlist_channels, playlist.channelCount)
                icon = PlaylistsFragmentEyeIcon(if (playlist.isEnabled) 0 else 1, this@PlaylistsFragment).invoke()
            })
        }
        screen.addPreference(Preference(context).apply {
            key = KEY_ADD
            title = getString(R.string.settings_add_playlist)
        })
        // The reorder row appears only with two or more playlists; with zero or one it is left
        // out.
        if (playlists.size > 1) {
            screen.addPreference(Preference(context).apply {
                key = KEY_REORDER
                title = getString(R.string.settings_reorder_playlists)
            })
        }
    }

    /** Moves the focus to the playlist with this key (its id). */
    fun selectPlaylist(key: String) {
        scrollToPreference(key)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (val key = preference.key) {
            // count() suspends, so the limit is checked inside lifecycleScope at click time, not
            // when the row was built.
            KEY_ADD -> lifecycleScope.launch {
                // The free tier keeps one playlist; a second one leads to the premium offer.
                if (isPremiumUser() || PlaylistRepository.count() == 0) {
                    startActivityForResult(PlaylistActivity.intent(requireContext(), PlaylistActivity.Args()), REQUEST_ADD)
                } else {
                    openUnlockPremium(this@PlaylistsFragment)
                }
            }
            // The key names cannot clash with playlist rows, since those keys are numeric ids.
            KEY_REORDER -> openScreen(PlaylistPositionsFragment())
            else -> openScreen(PlaylistSettingsFragment().apply {
                arguments = bundleOf("args" to PlaylistSettingsFragment.Args(key.toLong()))
            })
        }
        // Every click is consumed, so the base class never handles a row here.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or unrelated results are ignored.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // The largest id stands for the playlist just added. With no playlists,
                // maxOfOrNull yields null and nothing follows.
                PlaylistRepository.getAll().maxOfOrNull { it.id }?.let { updatePlaylistsDelay(this@PlaylistsFragment, it) }
            }
        }
    }

    private companion object {
        const val KEY_ADD = "addPlaylist"
        const val KEY_REORDER = "reorderPlaylists"
        const val REQUEST_ADD = 1
    }
}
