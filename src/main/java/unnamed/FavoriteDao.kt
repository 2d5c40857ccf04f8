package unnamed

import ar.zalvilin.core.data.db.entities.ChannelTvgBinding

/** DAO of `channel_tvg_bindings` (TvPlayerDatabase.getFavoriteDao()). */
interface FavoriteDao {
    /** Binds a channel to an XMLTV channel, replacing the channel's earlier binding. */
    fun insert(binding: ChannelTvgBinding): Long
}
