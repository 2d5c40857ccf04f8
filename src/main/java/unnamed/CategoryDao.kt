package unnamed

import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions

/** DAO of `channel_group_options` (TvPlayerDatabase.getCategoryDao()). */
interface CategoryDao {
    fun get(group: ChannelGroup): ChannelGroupOptions?

    fun getLiveData(group: ChannelGroup): LiveData<ChannelGroupOptions?>

    fun insert(options: ChannelGroupOptions): Long

    fun update(options: ChannelGroupOptions)

    fun updatePosition(id: Long, position: Int)

    // ---- TV guide ----

    /** The options of every group that has some. */
    fun getAll(): List<ChannelGroupOptions>
}
