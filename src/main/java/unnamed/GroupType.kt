package unnamed

/** The kind of a [ChannelGroup]; stored by ordinal in the group and manual-position tables. */
enum class GroupType { ALL, FAVORITES, PLAYLIST, GROUP }
