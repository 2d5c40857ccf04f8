/*
 * Holds one playlist's LiveData from PlaylistRepository. It is fetched once per view model, so it
 * survives configuration changes along with it.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.entities.Playlist

/** The playlist whose catch-up settings are shown (null once it is deleted). */
class CatchupSettingsViewModel(playlistId: Long) : ViewModel() {
    @JvmField val liveData: LiveData<Playlist?> = PlaylistRepository.getPlaylist(playlistId)
}
