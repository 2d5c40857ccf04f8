package ar.zalvilin.impacttv.settings.ui.playlists

import unnamed.PlaybackController
import unnamed.PlaylistEntry

/**
 * Ordering depends entirely on mode and each entry's primary, secondary and tertiary keys; entries
 * equal on all three compare as equal.
 */
class PlaylistsFragmentComparator<T>(private val mode: Int) : Comparator<PlaylistEntry> {
    override fun compare(lhs: PlaylistEntry, rhs: PlaylistEntry): Int {
        // Left-hand keys go first, then right-hand keys; swapping the groups reverses the sort.
        return PlaybackController.PlaybackOptionsMapper.compareEntries(
            mode,
            lhs.primaryKey, lhs.secondaryKey, lhs.tertiaryKey,
            rhs.primaryKey, rhs.secondaryKey, rhs.tertiaryKey
        )
    }
}
