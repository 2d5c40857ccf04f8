/*
 * Exposes a group's options row as LiveData for its screens. GroupOptionsViewModel passes the
 * nullable row through unchanged. ChannelsSortingState replaces null with a default row for the
 * same group, so the sorting screen always has options to show.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions

/** The options of [channelGroup] that its options list shows (its options row, null while it has none). */
class GroupOptionsViewModel(val channelGroup: ChannelGroup) : ViewModel() {
    /**
     * Fetched once, when the view model is created, and kept for its whole lifetime.
     */
    val options: LiveData<ChannelGroupOptions?> = GroupOptionsRepository.getOptions(channelGroup)
}

/** The sorting options of [group]: its options row, or the defaults while it has none. */
class ChannelsSortingState(val group: ChannelGroup) : ViewModel() {
    /**
     * The default is built anew for each null emission and is never saved; a write through the
     * repository is what creates the row.
     */
    val options: LiveData<ChannelGroupOptions> = Transformations.map(GroupOptionsRepository.getOptions(group)) { it ?: ChannelGroupOptions(group = group) }
}

// The sorting screen knows its state under this name.
typealias ChannelsSortingViewModel = ChannelsSortingState
