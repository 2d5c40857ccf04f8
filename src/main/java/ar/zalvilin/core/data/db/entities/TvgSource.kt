package ar.zalvilin.core.data.db.entities

/**
 * A row of `tvg_sources`: an XMLTV guide source (its URL is unique) and its time offset.
 */
data class TvgSource(
    val id: Long = 0,
    val name: String,
    val url: String,
    val timeOffset: Int = 0
)
