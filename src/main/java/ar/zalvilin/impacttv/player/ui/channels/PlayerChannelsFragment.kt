package ar.zalvilin.impacttv.player.ui.channels

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import unnamed.AppSettings
import unnamed.Channel
import unnamed.ChannelGroup
import unnamed.ChannelRepository
import unnamed.GroupType
import unnamed.inflate

/**
 * The channel list over the player: the groups (all channels, favourites, each playlist group)
 * beside the channels of the chosen group. Clicking a channel hands it to [callback] (or to the
 * external player the channel is set to); the host
 * opens and closes the list with [setMode].
 */
class PlayerChannelsFragment : TvBaseFragment(R.layout.fragment_player_channels) {

    /** INITIAL: closed; CHANNELS: the list shows. */
    enum class Mode { INITIAL, CHANNELS }

    var callback: ((channelId: Long, group: ChannelGroup) -> Unit)? = null

    private var mode = Mode.INITIAL
    private var group: ChannelGroup = AppSettings.lastGroup()
    private val groupsAdapter = ListAdapter<ChannelGroup>({ group, _ -> groupName(group) }) { showGroup(it, true) }
    private val channelsAdapter = ListAdapter<Channel>({ channel, position -> "${position + 1}  ${channel.name}" }) {
        // a channel set to an external player opens there (after the PIN where it is protected)
        if (it.useExternalPlayer == true) openVerifiedExternal(true, it.url) else callback?.invoke(it.id, group)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CustomVerticalGridView>(R.id.vgvGroups).adapter = groupsAdapter
        view.findViewById<CustomVerticalGridView>(R.id.vgvChannels).adapter = channelsAdapter
        // the programs of the channel in focus show beside the list
        if (childFragmentManager.findFragmentById(R.id.containerPlayerPrograms) == null) {
            childFragmentManager.beginTransaction().add(R.id.containerPlayerPrograms, PlayerProgramsFragment()).commit()
        }
        view.findViewById<CustomVerticalGridView>(R.id.vgvChannels).setOnChildSelectedListener { _, _, position, _ ->
            val programs = childFragmentManager.findFragmentById(R.id.containerPlayerPrograms) as? PlayerProgramsFragment
            channelsAdapter.items.getOrNull(position)?.let { programs?.showPrograms(position + 1, it, group) }
        }
        applyMode()
    }

    fun isOpened(): Boolean = mode == Mode.CHANNELS

    fun setMode(mode: Mode, animate: Boolean) {
        this.mode = mode
        if (mode == Mode.CHANNELS) {
            group = AppSettings.lastGroup()
            refresh()
        }
        applyMode()
    }

    private fun applyMode() {
        view?.findViewById<View>(R.id.layoutChannels)?.isVisible = mode == Mode.CHANNELS
    }

    /** Reads the groups and the channels of the current group again. */
    fun refresh() {
        if (view == null) return
        launchInScope {
            val all = ChannelRepository.groupChannels(ChannelGroup.getAll())
            val groups = listOf(ChannelGroup.getAll(), ChannelGroup(GroupType.FAVORITES)) +
                all.map { ChannelGroup(GroupType.GROUP, it.playlistId, it.group) }.filter { it.name.isNotEmpty() }.distinct()
            groupsAdapter.submit(groups)
            showGroup(group, false)
        }
    }

    private fun showGroup(group: ChannelGroup, focusChannels: Boolean) {
        this.group = group
        launchInScope {
            val channels = ChannelRepository.groupChannels(group)
            view?.findViewById<TextView>(R.id.tvGroupName)?.text = groupName(group)
            channelsAdapter.submit(channels)
            val grid = view?.findViewById<CustomVerticalGridView>(R.id.vgvChannels) ?: return@launchInScope
            val playing = channels.indexOfFirst { it.id == AppSettings.lastId() }.coerceAtLeast(0)
            grid.selectedPosition = playing
            if (focusChannels || isOpened()) grid.requestFocus()
        }
    }

    private fun groupName(group: ChannelGroup): String = when (group.type) {
        GroupType.ALL -> getString(R.string.player_all_channels)
        GroupType.FAVORITES -> getString(R.string.player_favorites)
        else -> group.name
    }

    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
            view?.findViewById<View>(R.id.vgvChannels)?.hasFocus() == true
        ) {
            view?.findViewById<View>(R.id.vgvGroups)?.requestFocus()
            return true
        }
        return false
    }

    /** Rows of one text each; a click hands the row's item on. */
    private class ListAdapter<T>(private val title: (T, Int) -> String, private val onClick: (T) -> Unit) :
        RecyclerView.Adapter<ListAdapter<T>.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view)

        var items: List<T> = emptyList()

        fun submit(list: List<T>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent.inflate(R.layout.item_player_list))
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = title(item, position)
            holder.itemView.setOnClickListener { onClick(item) }
        }
    }
}
