package unnamed

/** The past program window (epoch seconds) that a catch-up playback replays. */
data class CatchupInfo(val start: Long, val stop: Long)
