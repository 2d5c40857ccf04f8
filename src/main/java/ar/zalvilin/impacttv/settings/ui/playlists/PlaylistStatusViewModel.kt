/*
 * Runs the repository's add or update on a background coroutine and posts each outcome to
 * [events], one Event per call. A nonzero id from add counts as success, and update's Boolean is
 * passed on unchanged. The observer tells an add from an update by the Event subtype.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.PlaylistRepository

/** Adds or updates the loaded playlist; [events] tells how it went. */
class PlaylistStatusViewModel : ViewModel() {
    sealed class Event {
        /** A playlist was added ([success] false: it could not be). */
        data class Failed(val success: Boolean) : Event()
        data class Updated(val success: Boolean) : Event()
    }

    /**
     * Exposed read-only. The class casts it back to MutableLiveData to post, and uses postValue
     * because the coroutines run on Dispatchers.Default rather than the main thread.
     */
    val events: LiveData<Event> = MutableLiveData()

    fun addPlaylist(name: String, url: String, isVod: Boolean, tvgUrl: String, includeVod: Boolean, playlist: M3uPlaylist) {
        GlobalScope.launch {
            // add returns the new row id, and 0 is read as failure: an id of 42 posts
            // Failed(true), while 0 posts Failed(false).
            val success = PlaylistRepository.add(name, url, isVod, tvgUrl, includeVod, playlist) != 0L
            (events as MutableLiveData).postValue(Event.Failed(success))
        }
    }

    fun updatePlaylist(id: Long, url: String, includeVod: Boolean, playlist: M3uPlaylist) {
        GlobalScope.launch {
            (events as MutableLiveData).postValue(Event.Updated(PlaylistRepository.update(id, url, includeVod, playlist)))
        }
    }
}
