package ar.zalvilin.core.data.db.entities

/**
 * A row of `tvg_channels`: an XMLTV channel of a guide source that some channel is bound to.
 */
data class TvgChannel(
    val id: Long = 0,
    val xmltvChannelId: String,
    val iconUrl: String = "",
    val tvgSourceId: Long? = null
)
