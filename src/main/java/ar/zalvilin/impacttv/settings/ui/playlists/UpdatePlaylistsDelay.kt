/*
 * Waits 100 ms, then selects the playlist by id if the view still exists.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import kotlinx.coroutines.delay

suspend fun updatePlaylistsDelay(fragment: PlaylistsFragment, playlistId: Long) {
    delay(100L)
    if (fragment.view == null) return
    fragment.selectPlaylist(playlistId.toString())
}
