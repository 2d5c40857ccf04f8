package unnamed

/**
 * The past program window (epoch seconds) that a catch-up playback replays, and how far into it
 * playback starts ([offset], 0 at its start).
 */
data class CatchupInfo(val start: Long, val stop: Long, val offset: Long = 0)
