/*
 * Holds the data the group and reorder screens show, a helper that drops null entries from lists,
 * a playlist counter, and the comparator that orders playlists by the chosen sort mode.
 */
package unnamed

/**
 * A group of a playlist as the group screens list it: [name] as shown (the custom name, else the
 * group name), [groupName] as the playlist names it, [visible] true for a group of VOD channels,
 * [enabled] its visibility option (null: no options row, so visible), [optionsId] its
 * channel_group_options row, [position] its manual position and [options] the playlist's sorting.
 */
data class PlaylistGroup(
    val name: String?,
    @JvmField val groupName: String,
    @JvmField val visible: Boolean?,
    @JvmField val enabled: Boolean?,
    @JvmField val optionsId: Long?,
    @JvmField val position: Int?,
    @JvmField val options: Options
) {
    /** How the playlist sorts its groups. */
    data class Options(val sortingMode: SortingMode)
}

/** A group on the reorder screen: its options row [id], its [name] in the playlist, its [title] and visibility [flag]. */
data class Group(val id: Long?, val name: String?, val title: String?, val flag: Boolean?)

/** The groups as the group screens show them (the list without its null entries). */
fun <T : Any> filter(groups: List<T?>): List<T> = groups.filterNotNull()

/** Counts the playlists (the free tier allows one). */
class CountPlaylistsBlock {
    /**
     * Runs through PlaylistRepository.count, which moves to the IO dispatcher.
     */
    suspend operator fun invoke(): Int = PlaylistRepository.count()
}

/** The order of playlists in a sort mode: 1 by name, 2 as added, else their position (unset last); ties as added. */
object PlaylistSorting {
    @JvmStatic
    fun compare(mode: Int, id1: Long, name1: String, key1: Int?, id2: Long, name2: String, key2: Int?): Int {
        // Modes other than 1 and 2 all sort by position key.
        val order = when (mode) {
            // Case is ignored: "abc" vs "ABD" compares c with d, which is negative, so "abc" comes
            // first.
            1 -> name1.compareTo(name2, ignoreCase = true)
            // Mode 2 leaves every pair tied, so only the id check below decides the order.
            2 -> 0
            else -> compareValues(key1 ?: Int.MAX_VALUE, key2 ?: Int.MAX_VALUE)
        }
        // Ties fall back to id order. For example, keys 3 and null become 3 vs Int.MAX_VALUE, so
        // the playlist with key 3 comes first; two unset keys tie and the lower id wins.
        return if (order != 0) order else id1.compareTo(id2)
    }
}
