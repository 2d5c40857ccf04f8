/*
 * Contract for reading and writing playlist rows: blocking calls plus LiveData forms that emit
 * again when the table changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.entities.Playlist

/** DAO of `playlists` (TvPlayerDatabase.getUserDao()). */
interface UserDao {
    /**
     * Returns the row id of the inserted playlist.
     */
    fun insert(playlist: Playlist): Long

    /**
     * Null when no row has that id.
     */
    fun getPlaylist(id: Long): Playlist?

    /** All playlists in the user's order (position, then the order they were added). */
    fun getAll(): List<Playlist>

    fun getAllLiveData(): LiveData<List<Playlist>>

    fun getPlaylistLiveData(id: Long): LiveData<Playlist?>

    fun count(): Int

    fun update(playlist: Playlist)

    /** Deletes the playlist; its channels go with it (foreign key). */
    fun delete(id: Long)

    // ---- TV guide ----

    /** The enabled playlists in their order (position, then id). */
    fun getEnabledPlaylists(): List<Playlist>
}
