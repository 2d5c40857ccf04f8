package ar.zalvilin.core.data.db.entities

/**
 * A row of `last_played_positions`: where playback of a catch-up program stopped.
 */
data class LastPlayedPosition(
    val id: Long = 0,
    val channelId: Long,
    val programStartSeconds: Long,
    val positionMs: Long,
    val lastUpdateTime: Long
)
