package ar.zalvilin.core.data.db.entities

/**
 * A row of `channel_tvg_bindings`: the XMLTV channel whose programs a channel shows (one per channel).
 */
data class ChannelTvgBinding(
    val id: Long = 0,
    val channelId: Long,
    val tvgChannelId: Long,
    val isTvgUpdated: Boolean = false
)
