/*
 * Orders playlist entries by handing the mode and both entries' id, name and position to
 * PlaylistSorting.compare.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import ar.zalvilin.core.data.db.entities.Playlist as PlaylistEntry
import unnamed.PlaylistSorting

/**
 * The fixed mode chosen at construction applies to every comparison.
 */
class PlaylistsFragmentComparator<T>(private val mode: Int) : Comparator<PlaylistEntry> {
    override fun compare(lhs: PlaylistEntry, rhs: PlaylistEntry): Int {
        return PlaylistSorting.compare(
            mode,
            lhs.id, lhs.name, lhs.position,
            rhs.id, rhs.name, rhs.position
        )
    }
}
