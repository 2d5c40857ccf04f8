/*
 * Starts one download of [url] when the ViewModel is created and posts the parsed playlist, or
 * null, to [playlist]. Every later step of the flow reads that single result.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.PlaylistRepository

/**
 * Loads the playlist at [url] once, for all steps of the add/update flow (activity scope): the
 * parsed playlist, or null when it could not be loaded.
 */
class PlaylistViewModel(url: String) : ViewModel() {
    /**
     * Holds no value until the download finishes, so observers see nothing at first and then
     * either the playlist or null.
     */
    val playlist: LiveData<M3uPlaylist?> = MutableLiveData()

    /** The same playlist, as the TV-guide step names it. */
    val loadedPlaylist: LiveData<M3uPlaylist?> get() = playlist

    init {
        // Runs once per ViewModel instance, so screens that share this ViewModel never trigger a
        // second download.
        GlobalScope.launch { (playlist as MutableLiveData).postValue(PlaylistRepository.download(url)) }
    }
}
