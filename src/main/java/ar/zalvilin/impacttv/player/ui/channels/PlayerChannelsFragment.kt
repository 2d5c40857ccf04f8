/*
 * Builds the channel overlay of the player. A groups column drives the chosen group into the view
 * model, and two child fragments show that group's channels and the focused channel's programs.
 * The host calls setMode to open or close the overlay, and opening reloads the saved group, while
 * refresh rebuilds the groups in a coroutine. Visibility either switches at once through applyMode
 * or slides in a delayed transition. applyMode compares uiMode so that an outdated switch does
 * nothing, and keys move focus between columns before falling through to the children.
 */
package ar.zalvilin.impacttv.player.ui.channels

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment
import unnamed.AppSettings
import unnamed.Channel
import unnamed.ChannelGroup
import unnamed.ChannelRepository
import unnamed.GroupType
import unnamed.inflate
import unnamed.PlaybackOptionsMapper
import unnamed.openExternalPlayer
import unnamed.OpenExternalPlayerForVodCoroutine

/** The channel overlay's group: the one whose channels the list shows. */
class PlayerChannelsViewModel : ViewModel() {
    /**
     * Starts at the last group from settings, and setMode reassigns it from the same source each
     * time the overlay opens.
     */
    var group: ChannelGroup = AppSettings.lastGroup()
    val currentGroupId: String get() = group.id
}

/**
 * The channel list over the player: the groups (all channels, favourites, each playlist group)
 * beside the channels of the chosen group ([PlayerChannelsListFragment]) and the programs of the
 * channel in focus ([PlayerProgramsFragment]). Clicking a channel hands it to [callback] (or to
 * the external player the channel is set to); the host opens and closes the list with [setMode].
 */
class PlayerChannelsFragment : TvBaseFragment(R.layout.fragment_player_channels) {

    /** INITIAL: closed; CHANNELS: the list shows. */
    enum class Mode { INITIAL, CHANNELS }

    /** What the overlay shows: nothing, or the lists (a transition runs between them). */
    enum class UiMode { HIDDEN, CHANNELS }

    /** Where a picked channel goes: [player] plays it (the host's callback). */
    class State {
        var player: ((channelId: Long, group: ChannelGroup) -> Unit)? = null
    }

    val state = State()

    /**
     * callback is only a view onto state.player, so setting either one changes what both return.
     */
    var callback: ((channelId: Long, group: ChannelGroup) -> Unit)?
        get() = state.player
        set(value) {
            state.player = value
        }

    val viewModel: PlayerChannelsViewModel by viewModels()

    /**
     * mode is what the host asked for, and uiMode is what the view was last switched toward;
     * applyMode checks uiMode to drop outdated switches.
     */
    private var mode = Mode.INITIAL
    private var uiMode = UiMode.HIDDEN
    /**
     * A group click shows that group's channels and moves focus to them; rows are labelled by
     * groupName, and the position is ignored.
     */
    private val groupsAdapter = PlayerListAdapter<ChannelGroup>({ group, _ -> groupName(group) }) { showGroup(it, true) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CustomVerticalGridView>(R.id.vgvGroups).adapter = groupsAdapter
        // the channels of the group, and the programs of the channel in focus beside them
        if (childFragmentManager.findFragmentById(R.id.containerPlayerChannelsList) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.containerPlayerChannelsList, PlayerChannelsListFragment())
                .add(R.id.containerPlayerPrograms, PlayerProgramsFragment())
                .commitNow()
        }
        // Passing uiMode as both ends makes applyMode's check pass, so it re-applies the current
        // visibility and polling to the new view.
        applyMode(this, uiMode, uiMode)
    }

    fun channelsList(): PlayerChannelsListFragment? =
        childFragmentManager.findFragmentById(R.id.containerPlayerChannelsList) as? PlayerChannelsListFragment

    fun programs(): PlayerProgramsFragment? =
        childFragmentManager.findFragmentById(R.id.containerPlayerPrograms) as? PlayerProgramsFragment

    fun isOpened(): Boolean = mode == Mode.CHANNELS

    fun setMode(mode: Mode, animate: Boolean) {
        this.mode = mode
        // On opening, the group is reset before the refetch so that refresh shows the saved group.
        if (mode == Mode.CHANNELS) {
            viewModel.group = AppSettings.lastGroup()
            refresh()
        }
        val current = uiMode
        val next = if (mode == Mode.CHANNELS) UiMode.CHANNELS else UiMode.HIDDEN
        uiMode = next
        // The slide runs on the parent of this fragment's view. Without a parent, with animate
        // false, or with no change, the switch happens at once.
        val root = view?.parent as? ViewGroup
        if (animate && current != next && root != null) {
            // the list slides in or out; PlayerChannelsFragment21 ends the switch
            (parentFragment as? PlayerHostFragment)?.view?.setTag(R.id.transition_in_progress_tag, true)
            TransitionManager.beginDelayedTransition(root, Slide(Gravity.START).addListener(PlayerChannelsFragment21(this, current, next)))
            // Changing visibility after beginDelayedTransition is what the slide animates;
            // setPolling is not called on this path.
            view?.findViewById<View>(R.id.layoutChannels)?.isVisible = next == UiMode.CHANNELS
        } else {
            // This is also reached when current equals next, for example setMode(CHANNELS) while
            // already open, which re-applies visibility and polling.
            applyMode(this, current, next)
        }
    }

    /** Reads the groups and the channels of the current group again. */
    fun refresh() {
        // Skips the fetch while no view exists.
        if (view == null) return
        launchInScope {
            val all = ChannelRepository.groupChannels(ChannelGroup.getAll())
            // The list is All and Favourites, then one GROUP entry per playlistId and group name
            // among all channels. Empty names are dropped, so a channel with an empty group adds
            // nothing, and distinct removes repeats according to ChannelGroup equality.
            val groups = listOf(ChannelGroup.getAll(), ChannelGroup(GroupType.FAVORITES)) +
                all.map { ChannelGroup(GroupType.GROUP, it.playlistId, it.group) }.filter { it.name.isNotEmpty() }.distinct()
            groupsAdapter.submit(groups)
            // Passing false leaves the focus where it is after a reload.
            showGroup(viewModel.group, false)
        }
    }

    /** Shows the channels of [group]; [focusChannels] moves the focus to them. */
    fun showGroup(group: ChannelGroup, focusChannels: Boolean) {
        // This is set first because the list's showGroup takes no group argument.
        viewModel.group = group
        channelsList()?.showGroup(focusChannels)
    }

    /**
     * ALL and FAVORITES use localized strings, and playlist groups show their own name.
     */
    fun groupName(group: ChannelGroup): String = when (group.type) {
        GroupType.ALL -> getString(R.string.player_all_channels)
        GroupType.FAVORITES -> getString(R.string.player_favorites)
        else -> group.name
    }

    /** A channel of the list was clicked: it plays, or opens in the external player it is set to. */
    fun onChannelClicked(channel: Channel) {
        // The external-player choice comes from the channel's playback options for the current
        // group, and a null useExternalPlayer counts as false.
        launchInScope { OpenExternalPlayerForVodCoroutine(this@PlayerChannelsFragment, channel.id,
            PlaybackOptionsMapper.mapOptions(channel, viewModel.group).useExternalPlayer == true).invokeSuspend(this) }
    }

    /** Plays [channel] from [url] through [player], or in the external player ([openExternal]). */
    fun playChannel(channel: Channel, player: ((channelId: Long, group: ChannelGroup) -> Unit)?, url: String, openExternal: Boolean) {
        // With openExternal false and no player set, nothing happens.
        if (openExternal) openVerifiedExternal(true, url) else player?.invoke(channel.id, viewModel.group)
    }

    /** Plays the channel [vodId] of the list, or opens it in the external player ([openExternal]). */
    fun openVod(vodId: Long, openExternal: Boolean) {
        // The external path runs in a coroutine, and the internal path calls callback with the
        // current group.
        if (openExternal) launchInScope { openExternalPlayer(this@PlayerChannelsFragment, vodId, true) }
        else callback?.invoke(vodId, viewModel.group)
    }

    /** Opens [channel] (of group [groupId], its own group [groupUid]) in the external player, after the PIN where it is protected. */
    fun openInExternalPlayer(channel: Channel, groupId: String, groupUid: String, playWhenReady: Boolean) {
        openVerifiedExternal(true, channel.url)
    }

    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        // Left from the channels column moves focus to the groups and consumes the key.
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
            view?.findViewById<View>(R.id.vgvChannels)?.hasFocus() == true
        ) {
            view?.findViewById<View>(R.id.vgvGroups)?.requestFocus()
            return true
        }
        // right from the channels goes to their programs (the days' column lies beyond them)
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
            view?.findViewById<View>(R.id.vgvChannels)?.hasFocus() == true
        ) {
            // If the programs column cannot take focus, false is returned without consulting the
            // child fragments.
            return view?.findViewById<View>(R.id.vgvPrograms)?.requestFocus() == true
        }
        // Other keys go to the channels list first, and the programs see them only if the list did
        // not consume them.
        return channelsList()?.handleKeyEvent(event) == true || programs()?.handleKeyEvent(event) == true
    }

    companion object {
        /** Shows what [next] shows, unless the overlay has moved on from [current]'s switch since. */
        @JvmStatic fun applyMode(fragment: PlayerChannelsFragment, current: UiMode, next: UiMode) {
            // When a slide for an older switch finishes after a newer setMode, uiMode no longer
            // equals that next value, so the call is ignored.
            if (fragment.uiMode != next) return
            fragment.view?.findViewById<View>(R.id.layoutChannels)?.isVisible = next == UiMode.CHANNELS
            // The channels list polls only while it is shown.
            fragment.channelsList()?.setPolling(next == UiMode.CHANNELS)
        }
    }

}

/** Rows of one text each ([title] of the item and its position); a click hands the row's item to [onClick]. */
open class PlayerListAdapter<T>(private val title: (T, Int) -> String, private val onClick: ((T) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * submit replaces the whole list.
     */
    var items: List<T> = emptyList()

    fun submit(list: List<T>) {
        items = list
        // Every row rebinds, since no difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_player_list)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind sets a fresh listener that captures this row's item, so a recycled view clicks
        // through to its new item.
        val item = items[position]
        (holder.itemView as TextView).text = title(item, position)
        onClick?.let { click -> holder.itemView.setOnClickListener { click(item) } }
    }
}
