/*
 * Lists the channels of the overlay's current group in a vertical grid, and keeps the header and
 * the programs pane in step with the row in focus. showGroup records whether focus should move and
 * starts the load in a coroutine. loadChannels fills the adapter, selects the playing channel,
 * then updates the header and the focus. A selection change on the grid pushes the focused channel
 * to the sibling programs fragment. setPolling owns one coroutine that refreshes row state, and
 * updateInteractiveState rebinds every row so the activated mark follows the playing channel.
 */
package ar.zalvilin.impacttv.player.ui.channels

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import kotlinx.coroutines.Job
import unnamed.AppSettings
import unnamed.Channel
import unnamed.ChannelRepository
import unnamed.GroupType
import unnamed.PlayerChannelsListItemClickListener
import unnamed.PlaylistRepository
import unnamed.beginPolling
import unnamed.inflate
import unnamed.updateChannels

/**
 * The channels of the channel overlay's group ([PlayerChannelsFragment.viewModel]), the playing
 * one marked: the header names the playlist and group of the channel in focus, whose programs
 * show beside the list; a click plays the channel.
 */
class PlayerChannelsListFragment : TvBaseFragment(R.layout.fragment_player_channels_list) {

    /**
     * Resolved on every access, so it throws if this fragment is not nested in a
     * PlayerChannelsFragment; callers must run while attached.
     */
    private val channelsFragment: PlayerChannelsFragment get() = requireParentFragment() as PlayerChannelsFragment
    /**
     * Created with the fragment, not with its view, so it outlives view recreation and is attached
     * to the new grid in onViewCreated.
     */
    private val adapter = ChannelsAdapter(this)
    /**
     * Set by showGroup and read by loadChannels once the channels arrive, because the load runs in
     * a coroutine.
     */
    private var focusChannels = false
    /**
     * At most one polling coroutine exists; setPolling cancels the previous one before it starts
     * another.
     */
    private var pollJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view.findViewById<CustomVerticalGridView>(R.id.vgvChannels)
        grid.adapter = adapter
        grid.setOnChildSelectedListener(PlayerChannelsListItemClickListener(this, adapter))
        // the programs of the channel in focus show beside the list
        grid.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // position + 1 is the channel's shown number, matching the adapter's label.
                // getOrNull skips positions past the end of the list, and nothing happens when the
                // programs pane is absent.
                adapter.items.getOrNull(position)?.let { channelsFragment.programs()?.showPrograms(position + 1, it, channelsFragment.viewModel.group) }
            }
        })
    }

    /** Shows the channels of the overlay's group; [focus] moves the focus to them. */
    fun showGroup(focus: Boolean) {
        if (view == null) return
        focusChannels = focus
        launchInScope { updateChannels(this@PlayerChannelsListFragment) }
    }

    /** Loads the channels of the group, the selection on the one that plays. */
    suspend fun loadChannels() {
        val channels = ChannelRepository.groupChannels(channelsFragment.viewModel.group)
        adapter.submit(channels)
        val grid = view?.findViewById<CustomVerticalGridView>(R.id.vgvChannels) ?: return
        // If the playing channel is not in this group, indexOfFirst gives -1, which becomes 0, so
        // the first row is selected; an empty list also gives 0.
        grid.selectedPosition = channels.indexOfFirst { it.id == AppSettings.lastId() }.coerceAtLeast(0)
        updatePlaylistAndGroupName(selectedChannel())
        if (focusChannels || channelsFragment.isOpened()) grid.requestFocus()
    }

    /** Polls the rows' state while the list shows (InteractiveStatePollCoroutine). */
    fun setPolling(on: Boolean) {
        pollJob?.cancel()
        pollJob = if (on && view != null) launchInScope { beginPolling() } else null
    }

    /** Marks the channel that plays (it changes with zapping and in the other tiles). */
    fun updateInteractiveState() {
        // Rebinding every row reruns onBindViewHolder, which compares each row's id with
        // AppSettings.lastId() again; the list itself does not change.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    private fun selectedChannel(): Channel? =
        view?.findViewById<CustomVerticalGridView>(R.id.vgvChannels)?.let { adapter.items.getOrNull(it.selectedPosition) }

    /** The header: the playlist and group of [channel] (the one in focus), else the list's group. */
    fun updatePlaylistAndGroupName(channel: Channel?) {
        val header = view?.findViewById<TextView>(R.id.tvGroupName) ?: return
        val group = channelsFragment.viewModel.group
        // The group's name is shown at once. For groups of type GROUP it stays; for other groups
        // it is replaced when the playlist lookup finishes.
        header.text = channelsFragment.groupName(group)
        if (channel == null || group.type == GroupType.GROUP) return
        launchInScope {
            val playlist = PlaylistRepository.get(channel.playlistId)?.name
            // Missing or empty parts are dropped. Playlist Home and group News give "Home / News",
            // a missing playlist gives just "News", and if both are missing the header is left
            // empty.
            header.text = listOfNotNull(playlist, channel.group.ifEmpty { null }).joinToString(" / ")
        }
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        val grid = view?.findViewById<View>(R.id.vgvChannels)
        // Only key presses made while the channel grid has focus are taken; anything else returns
        // false so other handlers get it.
        if (event?.action != KeyEvent.ACTION_DOWN || grid?.hasFocus() != true) return false
        // the channel keys move through the list as up and down do
        val action = when (event.keyCode) {
            KeyEvent.KEYCODE_CHANNEL_UP -> PlayerChannelsListFragmentLambda1(0, this, event)
            KeyEvent.KEYCODE_CHANNEL_DOWN -> PlayerChannelsListFragmentLambda1(1, this, event)
            else -> return false
        }
        action.invoke()
        return true
    }

    companion object {
        /** [updatePlaylistAndGroupName] as the selection listener calls it: the mask's bit 1 leaves the channel in focus. */
        @JvmStatic fun `updatePlaylistAndGroupName$default`(fragment: PlayerChannelsListFragment, channel: Channel?, mask: Int) =
            if (mask and 1 != 0) fragment.updatePlaylistAndGroupName(fragment.selectedChannel()) else fragment.updatePlaylistAndGroupName(channel)
    }

    /** Rows of "number  name"; the playing channel's row is activated; a click plays the channel. */
    class ChannelsAdapter(val fragment: PlayerChannelsListFragment) : PlayerListAdapter<Channel>({ channel, position -> "${position + 1}  ${channel.name}" },
        { (fragment.parentFragment as? PlayerChannelsFragment)?.onChannelClicked(it) }) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Evaluated on every bind, so a row is activated only while its id equals the last
            // played id.
            holder.itemView.isActivated = items[position].id == AppSettings.lastId()
        }
    }
}
