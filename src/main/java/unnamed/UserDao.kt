package unnamed

import ar.zalvilin.core.data.db.entities.Playlist

/** DAO of `playlists` (TvPlayerDatabase.getUserDao()). */
interface UserDao {
    fun insert(playlist: Playlist): Long

    fun getPlaylist(id: Long): Playlist?

    // ---- TV guide ----

    /** The enabled playlists in their order (position, then id). */
    fun getEnabledPlaylists(): List<Playlist>
}
