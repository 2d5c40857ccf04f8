/*
 * Adds the playlist on a background coroutine with isVod and includeVod both fixed to false. It
 * then posts to [addedEvent] whether the repository returned a nonzero row id.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.PlaylistRepository

/** Adds the loaded playlist with the TV-guide URL the user chose. */
class PlaylistTvgUrlViewModel : ViewModel() {
    data class PlaylistAddedEvent(val success: Boolean)

    val addedEvent: LiveData<PlaylistAddedEvent> = MutableLiveData()

    fun addPlaylist(name: String, url: String, tvgUrl: String, playlist: M3uPlaylist) {
        GlobalScope.launch {
            // Only the name, the two URLs and the parsed playlist come from the caller. A returned
            // id of 0 becomes PlaylistAddedEvent(false).
            val id = PlaylistRepository.add(name, url, false, tvgUrl, false, playlist)
            (addedEvent as MutableLiveData).postValue(PlaylistAddedEvent(id != 0L))
        }
    }
}
