/*
 * Gives the settings screen one playlist's stored row as LiveData that follows changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.entities.Playlist

/** The playlist whose settings are shown (null once it is deleted). */
class PlaylistSettingsViewModel(playlistId: Long) : ViewModel() {
    val playlist: LiveData<Playlist?> = PlaylistRepository.getPlaylist(playlistId)
}
