/*
 * Declares reads and writes of per-group options. A group is identified by its type, playlist id
 * and name together, as a ChannelGroup.
 */
package unnamed

import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions

/** DAO of `channel_group_options` (TvPlayerDatabase.getCategoryDao()). */
interface CategoryDao {
    fun get(group: ChannelGroup): ChannelGroupOptions?

    fun getLiveData(group: ChannelGroup): LiveData<ChannelGroupOptions?>

    /**
     * Returns the new row's id.
     */
    fun insert(options: ChannelGroupOptions): Long

    fun update(options: ChannelGroupOptions)

    fun updatePosition(id: Long, position: Int)

    fun setVisible(id: Long, visible: Boolean)

    /** Deletes the options of the groups of a playlist (the playlist is deleted). */
    fun deleteByPlaylist(playlistId: Long)

    // ---- TV guide ----

    /** The options of every group that has some. */
    fun getAll(): List<ChannelGroupOptions>
}
