/*
 * Maps a playlist's groups into Group items sorted by their manual position.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

/** The groups of playlist [playlistId] in their manual order (groups without a position last, in playlist order). */
class GroupPositionsViewModel(val playlistId: Long) : ViewModel() {
    /**
     * sortedBy is stable and a missing position sorts as Int.MAX_VALUE, so groups without one keep
     * their incoming order after all positioned ones. Example: positions 3, null and 1 come out as
     * 1, 3, null.
     */
    val groupsLiveData: LiveData<List<Group>> = Transformations.map(PlaylistRepository.getGroups(playlistId)) { groups ->
        groups.sortedBy { it.position ?: Int.MAX_VALUE }.map { Group(it.optionsId, it.groupName, it.name, it.enabled) }
    }
}
