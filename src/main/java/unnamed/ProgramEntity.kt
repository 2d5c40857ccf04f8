package unnamed

/**
 * A channel as the TV guide update matches it with XMLTV channels: its names, tvg id and name from
 * the playlist, the tvg id the user assigned for the guide source being read ("" otherwise) and the
 * XMLTV ids the user blocked for it (comma-separated).
 */
data class ProgramEntity(
    val id: Long,
    val name: String,
    val customName: String?,
    val tvgId: String,
    val tvgName: String,
    val userTvgId: String,
    val blockedTvgIds: String
)
