/*
 * Downloads the playlist from the changed URL. Only when that yields a playlist does it overwrite
 * the stored playlist [playlistId] with it. The posted event carries the URL together with the
 * outcome.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.PlaylistRepository

/** Loads an Xtream Codes playlist from its changed URL and stores it under the same playlist. */
class XtreamCodesParametersViewModel : ViewModel() {
    data class PlaylistUpdatedEvent(val success: Boolean, val playlistUrl: String)

    val playlistUpdated: LiveData<PlaylistUpdatedEvent> = MutableLiveData()

    fun updatePlaylist(playlistId: Long, playlistUrl: String, includeVod: Boolean) {
        GlobalScope.launch {
            val playlist = PlaylistRepository.download(playlistUrl)
            // A null download short-circuits the &&, so update is never called and success is
            // false.
            val success = playlist != null && PlaylistRepository.update(playlistId, playlistUrl, includeVod, playlist)
            (playlistUpdated as MutableLiveData).postValue(PlaylistUpdatedEvent(success, playlistUrl))
        }
    }
}
