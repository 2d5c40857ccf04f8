/*
 * Loads a playlist's groups as LiveData and writes their visibility to the category DAO. A group
 * with no options row gets a new row. A group with a row has its visible flag updated. The bulk
 * change runs on IO from the last loaded list, and the single-row classes do one write each.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The groups of playlist [playlistId] and their visibility. */
class ManageGroupsViewModel(private val playlistId: Long) : ViewModel() {
    /**
     * Loaded once for this playlist when the view model is created. updateVisibility reads its
     * current value.
     */
    @JvmField val groups: LiveData<List<PlaylistGroup>> = PlaylistRepository.getGroups(playlistId)

    /** The options row a group gets when it is first shown or hidden. */
    fun getGroupOptions(group: String, visible: Boolean): ChannelGroupOptions =
        ChannelGroupOptions(group = ChannelGroup(GroupType.GROUP, playlistId, group), isVisible = visible)

    /** Shows or hides all groups ([vod]: the VOD groups only). */
    fun updateVisibility(show: Boolean, vod: Boolean) {
        // Works on the last list the LiveData holds. Before the first load the value is null and
        // nothing happens.
        val list = groups.value ?: return
        // The DAO writes run on the IO dispatcher in GlobalScope, so clearing the view model does
        // not cancel them.
        GlobalScope.launch(Dispatchers.IO) {
            val dao = TvPlayerDatabase.getInstance().getCategoryDao()
            // With vod false every group is changed. With vod true only groups whose visible is
            // exactly true are changed, and a null visible counts as not visible.
            list.filter { !vod || it.visible == true }.forEach { group ->
                val id = group.optionsId
                // A missing optionsId means the group has no row yet, so a full row is inserted
                // with the new visibility. Otherwise only the flag on the existing row is set.
                if (id == null) dao.insert(getGroupOptions(group.groupName, show)) else dao.setVisible(id, show)
            }
        }
    }
}

/** Shows or hides the group whose options row is [id]. */
class UpdateGroupVisibility(private val id: Long, private val visible: Boolean, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Sets the visible flag on the existing options row with this id.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        TvPlayerDatabase.getInstance().getCategoryDao().setVisible(id, visible)
}

/** Stores the first options row of a group. */
class UpdateOptionsContinuation(private val options: ChannelGroupOptions, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        GroupOptionsRepository.insert(options)
    }
}
