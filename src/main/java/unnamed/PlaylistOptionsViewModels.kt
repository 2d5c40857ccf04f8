/*
 * Two view models, each giving its options screen the stored row of one playlist as LiveData,
 * which updates as the row changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.entities.Playlist

/** The playlist whose groups sorting is chosen. */
class GroupsSortingViewModel(playlistId: Long) : ViewModel() {
    /**
     * Delivers null once the playlist no longer exists.
     */
    val playlist: LiveData<Playlist?> = PlaylistRepository.getPlaylist(playlistId)
}

/** The playlist whose logos priority is chosen. */
class LogosPriorityViewModel(playlistId: Long) : ViewModel() {
    val playlist: LiveData<Playlist?> = PlaylistRepository.getPlaylist(playlistId)
}
