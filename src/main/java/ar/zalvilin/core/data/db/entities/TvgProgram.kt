package ar.zalvilin.core.data.db.entities

/**
 * A row of `tvg_programs` (TvgPrograms.db): one program of an XMLTV channel, times in epoch seconds.
 */
data class TvgProgram(
    val id: Long = 0,
    val tvgChannelId: Long,
    val startEpochSeconds: Long,
    val stopEpochSeconds: Long,
    val title: String,
    val desc: String = "",
    val titleLength: Int? = null,
    val descLength: Int? = null
) {
    /** The XMLTV channel of the program (search's name for [tvgChannelId]). */
    val channelId: Long get() = tvgChannelId

    /** On air at [now] (epoch seconds). */
    fun isLive(now: Long = System.currentTimeMillis() / 1000): Boolean = now in startEpochSeconds until stopEpochSeconds

    /** Not started yet at [now]. */
    fun isFuture(now: Long = System.currentTimeMillis() / 1000): Boolean = startEpochSeconds > now

    /** A past program still inside a catch-up window of [days] days. */
    fun hasCatchup(days: Int?, now: Long = System.currentTimeMillis() / 1000): Boolean =
        days != null && stopEpochSeconds <= now && startEpochSeconds >= now - days * 86_400L
}
