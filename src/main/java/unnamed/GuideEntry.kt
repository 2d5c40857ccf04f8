package unnamed

/**
 * A channel as the TV guide update groups it: by the URL of its playlist's main guide source
 * ([keyA], with that source's id [startA]) or additional one ([keyB], [startB]); "" without one.
 */
data class GuideEntry(val id: Long, val keyA: String, val keyB: String, val startA: Long?, val startB: Long?)
