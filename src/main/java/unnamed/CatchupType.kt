package unnamed

/** How catch-up URLs of a playlist or channel are built; stored by ordinal (settings show them in this order). */
enum class CatchupType { NONE, AUTO, XTREAM_CODES, FLUSSONIC }
