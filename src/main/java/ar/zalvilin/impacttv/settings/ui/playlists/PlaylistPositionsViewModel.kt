/*
 * Exposes all playlists as live data and writes a reordered list back through the repository.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.entities.Playlist
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.PlaylistRepository

/** The playlists to reorder, and the storing of their new order. */
class PlaylistPositionsViewModel : ViewModel() {
    val playlistsLiveData: LiveData<List<Playlist>> = PlaylistRepository.getPlaylists()

    fun updatePositions(playlists: List<Playlist>) {
        // Copies the list, so later changes to the caller's list do not reach the write. The
        // launch uses GlobalScope's default dispatcher and runs even after this view model is
        // cleared.
        val order = playlists.toList()
        GlobalScope.launch { PlaylistRepository.updatePositions(order) }
    }
}
