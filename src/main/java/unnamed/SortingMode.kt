package unnamed

/** How the groups of a playlist are sorted (playlists.groups_sorting, by ordinal). */
enum class SortingMode { DEFAULT, BY_PLAYLIST_ORDER, BY_NAME, MANUAL }
