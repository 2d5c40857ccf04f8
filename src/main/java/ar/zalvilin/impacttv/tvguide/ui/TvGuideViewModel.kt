package ar.zalvilin.impacttv.tvguide.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.TvgProgramsDatabase
import ar.zalvilin.impacttv.R
import unnamed.AppContextProvider
import unnamed.ChannelGroup
import unnamed.GroupType

/**
 * The state the TV guide's panels share (scoped to TvGuideFragment): the groups of the groups
 * panel, the group it selected ([selectedGroup]), and [uiEvents], which fires when a guide update
 * has written new programs. The list's channels are in its ChannelsListViewModel.
 */
class TvGuideViewModel : ViewModel() {

    /** A row of the groups panel. */
    data class GroupItem(val group: ChannelGroup, val title: String)

    /** All channels, the favourites, then each enabled playlist with its groups less the hidden ones; empty without a playlist. */
    val groups: LiveData<List<GroupItem>> =
        TvPlayerDatabase.getInstance().invalidationTracker.createLiveData(
            arrayOf("playlists", "channels", "channel_group_options"), false
        ) { loadGroups() }

    val selectedGroup: LiveData<ChannelGroup> = MutableLiveData()

    val uiEvents: LiveData<Unit> =
        Transformations.map(
            TvgProgramsDatabase.getInstance().invalidationTracker.createLiveData(arrayOf("tvg_programs"), false) { 0 }
        ) { }

    fun selectGroup(group: ChannelGroup) {
        if (selectedGroup.value != group) (selectedGroup as MutableLiveData).value = group
    }

    private fun loadGroups(): List<GroupItem> {
        val db = TvPlayerDatabase.getInstance()
        val playlists = db.getUserDao().getEnabledPlaylists()
        if (playlists.isEmpty()) return emptyList()
        val hidden = db.getCategoryDao().getAll().filter { !it.isVisible }.map { it.group }.toSet()
        val context = AppContextProvider.appContext
        val items = arrayListOf(
            GroupItem(ChannelGroup.getAll(), context.getString(R.string.tv_guide_all_channels)),
            GroupItem(ChannelGroup(GroupType.FAVORITES), context.getString(R.string.tv_guide_favorites))
        )
        for (playlist in playlists) {
            items.add(GroupItem(ChannelGroup(GroupType.PLAYLIST, playlist.id), playlist.name))
            db.getChannelDao().getGroupNames(playlist.id)
                .map { ChannelGroup(GroupType.GROUP, playlist.id, it) }
                .filter { it !in hidden }
                .forEach { items.add(GroupItem(it, it.name)) }
        }
        return items
    }
}
