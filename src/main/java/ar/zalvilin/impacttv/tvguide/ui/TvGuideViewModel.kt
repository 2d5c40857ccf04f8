/*
 * Keeps the TV guide's group list and selected group live for its panels. groups is a Room tracker
 * LiveData that reruns loadGroups on the database's query executor whenever the playlists,
 * channels or channel_group_options tables change, so the groups panel rebuilds without being
 * told. selectGroup publishes to selectedGroup only when the group really changes, and the channel
 * list observes that. uiEvents watches the separate programs database and carries no data:
 * observers only learn that tvg_programs changed and must read the programs again themselves.
 */
package ar.zalvilin.impacttv.tvguide.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.TvgProgramsDatabase
import ar.zalvilin.impacttv.R
import unnamed.AppContextProvider
import unnamed.AppSettings
import unnamed.ChannelGroup
import unnamed.GroupType
import unnamed.SortingMode

/**
 * The state the TV guide's panels share (scoped to TvGuideFragment): the groups of the groups
 * panel, the group it selected ([selectedGroup]), and [uiEvents], which fires when a guide update
 * has written new programs. The list's channels are in its ChannelsListViewModel.
 */
class TvGuideViewModel : ViewModel() {

    /** A row of the groups panel. */
    data class GroupItem(val group: ChannelGroup, val title: String)

    /** All channels, the favourites, then each enabled playlist with its groups (in its groups sorting) less the hidden ones; empty without a playlist. */
    val groups: LiveData<List<GroupItem>> =
        TvPlayerDatabase.getInstance().invalidationTracker.createLiveData(
            arrayOf("playlists", "channels", "channel_group_options"), false
        ) { loadGroups() }

    /**
     * Exposed as read-only LiveData. Only selectGroup writes it, through the cast, and it holds no
     * value until the first selection.
     */
    val selectedGroup: LiveData<ChannelGroup> = MutableLiveData()

    /**
     * The tracker's LiveData always emits the constant 0 and the map turns that into Unit, so an
     * emission means only that the table was invalidated.
     */
    val uiEvents: LiveData<Unit> =
        Transformations.map(
            TvgProgramsDatabase.getInstance().invalidationTracker.createLiveData(arrayOf("tvg_programs"), false) { 0 }
        ) { }

    fun selectGroup(group: ChannelGroup) {
        // The != check skips setting a group equal to the current one, so observers are not
        // notified again for the same selection.
        if (selectedGroup.value != group) (selectedGroup as MutableLiveData).value = group
    }

    /**
     * Runs on Room's query executor when the tracker computes groups, so the DAO calls here are
     * blocking reads off the main thread.
     */
    private fun loadGroups(): List<GroupItem> {
        val db = TvPlayerDatabase.getInstance()
        val playlists = db.getUserDao().getEnabledPlaylists()
        // Without an enabled playlist even the All and Favourites rows are left out.
        if (playlists.isEmpty()) return emptyList()
        val options = db.getCategoryDao().getAll()
        // Hiding matches whole ChannelGroup values from the options. For example, an option for
        // group "News" of playlist 3 with isVisible false hides only the "News" row built for
        // playlist 3.
        val hidden = options.filter { !it.isVisible }.map { it.group }.toSet()
        // associate keeps the last entry when two options name the same group. A null position
        // sorts as unpositioned in sortGroups.
        val positions = options.associate { it.group to it.position }
        val context = AppContextProvider.appContext
        val items = arrayListOf(
            GroupItem(ChannelGroup.getAll(), context.getString(R.string.tv_guide_all_channels)),
            GroupItem(ChannelGroup(GroupType.FAVORITES), context.getString(R.string.tv_guide_favorites))
        )
        for (playlist in playlists) {
            items.add(GroupItem(ChannelGroup(GroupType.PLAYLIST, playlist.id), playlist.name))
            // Each name is wrapped as a ChannelGroup of type GROUP with this playlist's id, so the
            // hidden set and the positions map, both keyed the same way, match it.
            db.getChannelDao().getGroupNames(playlist.id)
                .map { ChannelGroup(GroupType.GROUP, playlist.id, it) }
                .filter { it !in hidden }
                .let { sortGroups(playlist.groupsSorting, it, positions) }
                .forEach { items.add(GroupItem(it, it.name)) }
        }
        return items
    }

    /**
     * A playlist's groups (in playlist order) in its groups sorting: by name, by the manual positions
     * (a group without one after those with one), else as they are; Default is Appearance's choice.
     */
    private fun sortGroups(sorting: SortingMode, groups: List<ChannelGroup>, positions: Map<ChannelGroup, Int?>): List<ChannelGroup> =
        when (if (sorting == SortingMode.DEFAULT && AppSettings.groupsSorting == 1) SortingMode.BY_NAME else sorting) {
            // A DEFAULT sorting becomes BY_NAME only when AppSettings.groupsSorting is 1;
            // otherwise DEFAULT falls to the else branch and keeps playlist order. Names compare
            // case-insensitively, so "b", "A", "C" sort as A, b, C.
            SortingMode.BY_NAME -> groups.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            // A missing or null position counts as Int.MAX_VALUE. With positions C=0 and A=2, and
            // B unset, the order is C, A, B. sortedBy is stable, so unpositioned groups keep their
            // playlist order among themselves.
            SortingMode.MANUAL -> groups.sortedBy { positions[it] ?: Int.MAX_VALUE }
            else -> groups
        }
}
