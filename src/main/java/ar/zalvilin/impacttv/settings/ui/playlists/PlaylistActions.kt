package ar.zalvilin.impacttv.settings.ui.playlists

import unnamed.PlaylistRepository

/** Sets the catch-up start time offset (seconds) of playlist [playlistId]. */
suspend fun setTimeOffset(playlistId: Long, offset: Int) =
    PlaylistRepository.change(playlistId) { it.copy(userCatchupTimeOffset = offset) }

