/*
 * Runs the channel list of the TV guide. Channels come from ChannelsListViewModel, are filtered by
 * mode in applyChannels and shown by ChannelsAdapter, where each row loads its programs for the
 * shared time window and turns them into gap-free slots. Timeline state (the window,
 * timelineStart, anchorTime, selectedProgram and cachedResult) is shared by all rows. Moving to
 * another row reselects the slot at anchorTime, and moveTimeline and applyTimeline scroll the time
 * marks and every visible row together. A one-minute tick runs between onResume and onPause. Menu
 * actions and management modes change mode and then relist through updateChannels.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.data.db.entities.TvgProgram as Program
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.core.util.launchInScope as launchSafe
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.HideChannelDialog
import ar.zalvilin.impacttv.commons.ui.HideGroupDialog
import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.CircleButton
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.commons.ui.view.FloatingMenu
import ar.zalvilin.impacttv.commons.ui.view.ProgramTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.AddPlaylistClickedCoroutine
import unnamed.CatchupInfo
import unnamed.Channel
import unnamed.ChannelGroup
import unnamed.AppSettings
import unnamed.ChannelRepository
import unnamed.ChannelsListViewModel
import unnamed.GroupOptionsRepository
import unnamed.GroupType
import unnamed.PinLock
import unnamed.ProgramRepository
import unnamed.TvGuideChannelsEditClickListener
import unnamed.TvGuideChannelsFavoriteClickListener
import unnamed.TvGuideChannelsFocusListener
import unnamed.TvGuideChannelsOptionsClickListener
import unnamed.UiUtils
import unnamed.dp
import unnamed.inflate
import unnamed.loadChannel
import unnamed.menuButtonFocusChange
import unnamed.openExternalPlayerForVodJob
import unnamed.openExternalPlayerJob
import unnamed.uiNavigator

/**
 * The TV guide grid: a row for each channel of the group that the groups panel selected, with the
 * channel's programs on a timeline shared by all rows (the time marks above it draw the
 * current-time line), the details of the selected program, a menu (program info, channel options,
 * channel management, settings, remote-control hint) and the management modes (favourites, lock,
 * visibility, manual order, TV guide channel assignment). Without a playlist the host shows the
 * "add playlist" and "settings" entries here instead.
 *
 * Up and down move between channels, left and right between programs (the timeline follows), OK
 * plays the channel (or shows the info of a program that is not on air), Menu opens the menu.
 */
class TvGuideChannelsListFragment : TvBaseFragment(R.layout.fragment_tv_guide_channels_list), ProgramInfoFragment.Host,
    HideChannelDialog.HideChannelListener, HideGroupDialog.HideCallback {

    /** NORMAL browses; the others manage the channels (ordinals 2 to 4 are read by ManageChannelsConfirmationDialog). */
    enum class ListMode { NORMAL, REORDER, FAVORITES, LOCK, VISIBILITY, ASSIGN_TVG_CHANNELS }

    /** What changed in the rows (a payload of [notifyChannelsChanged]). */
    enum class ChannelEvent { UPDATE_PLAY_ICON }

    /** One slot of a row's timeline (epoch seconds): a program, or a span without information (null). */
    class ProgramInfo(val startSeconds: Long, val stopSeconds: Long, val program: Program?) {
        fun hasEnded(): Boolean = stopSeconds <= nowSeconds()
        fun isUpcoming(): Boolean = startSeconds > nowSeconds()
        /**
         * Stop is exclusive: a slot ending at second 7200 is no longer live at 7200, and a slot
         * starting then is.
         */
        fun isLive(): Boolean = !hasEnded() && !isUpcoming()
    }

    val viewModel: TvGuideViewModel by lazy {
        // Shared with the parent guide fragment; requireParentFragment throws if this list is not
        // nested in one.
        ViewModelProvider(requireParentFragment()).get(TvGuideViewModel::class.java)
    }

    /** The channels of the group the list shows. */
    val channelsViewModel: ChannelsListViewModel by lazy {
        // Scoped to this fragment, so each list gets its own channel list and selected group.
        ViewModelProvider(this).get(ChannelsListViewModel::class.java)
    }

    @JvmField var mode = ListMode.NORMAL

    /** The group whose channels the list shows. */
    @JvmField var channelSorter: ChannelGroup? = null

    /** In TV guide assignment: only the channels without a TV guide channel (and [channelIds]) are listed. */
    var hasSelection = false

    /** Channels assigned while [hasSelection] is on; they stay listed. */
    val channelIds = HashSet<Long>()

    /**
     * Null before attach or while the assignment panel is not added; setMode adds and removes the
     * panel.
     */
    val assignTvgChannelsFragment: AssignTvgChannelsFragment?
        get() = if (isAdded) childFragmentManager.findFragmentById(R.id.containerAssignTvgChannels) as? AssignTvgChannelsFragment else null

    /** The row that shows the details of its program. */
    var retainedViewHolder: ChannelsAdapter.ChannelViewHolder? = null

    /** The selected row. */
    var viewHolder: ChannelsAdapter.ChannelViewHolder? = null

    var selectedProgram: ProgramInfo? = null

    /** The time (epoch seconds) the selection keeps from row to row. */
    var anchorTime = 0L

    /** The current time at the last timeline update. */
    var lastUpdateTime = 0L

    /** Whether the user moved the selection off the current time; decided by the first step, cleared by [resetProgramSelection]. */
    var cachedResult: Boolean? = null

    /** A timeline update is posted. */
    var isLayoutPending = false

    /** The next [applyChannels] keeps the selected row. */
    var isRefreshing = false

    /** The loaded time window (epoch seconds) and the time at the left edge of the visible timeline. */
    private var windowStart = 0L
    private var windowEnd = 0L
    private var timelineStart = 0L

    /**
     * The adapter's data: getItemCount and bind read this list, so the adapter must be notified
     * after each assignment.
     */
    private var channels: List<Channel> = emptyList()
    /**
     * A working copy that exists only in REORDER mode. Moves update it together with channels, and
     * dropReorderedChannel saves its order.
     */
    private var reorderChannels: MutableList<Channel>? = null
    /**
     * The one-minute loop; started in onResume and cancelled in onPause.
     */
    private var tickJob: Job? = null
    /**
     * Pixels per minute. px() turns seconds into pixels with it and truncates: at 3 px per minute,
     * 90 s is 4.5, giving 4 px.
     */
    private val minuteWidth by lazy { resources.getDimension(R.dimen.tv_guide_minute_width) }
    /**
     * One drawable per icon kind, built on first use and kept for the fragment's lifetime.
     */
    private val iconCache = HashMap<Int, android.graphics.drawable.Drawable?>()

    /**
     * Only buttons present in the layout are listed. openMenu focuses the first of them.
     */
    val menuButtons: List<View>
        get() = listOf(R.id.btnProgramInfo, R.id.btnChannelOptions, R.id.btnManageChannels, R.id.btnMenuSettings, R.id.btnRemoteControl)
            .mapNotNull { findCachedViewById(it) }

    /**
     * Both lookups go through requireView and throw without a view, so their callers check view
     * first.
     */
    private val channelsView: CustomVerticalGridView get() = requireView().findViewById(R.id.vgvChannels)
    private val timeMarksView: TimeMarksRecyclerView get() = requireView().findViewById(R.id.rvTimeMarks)

    /**
     * A plain findViewById on the current view; it returns null when there is no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window must be set before the adapters exist, since the time marks' count and each
        // row's bind read windowStart and windowEnd.
        updateWindow()
        channelsView.adapter = ChannelsAdapter()
        // Selection changes, not focus, drive onRowSelected, so the anchor is carried whether the
        // grid moves by key or by setSelectedPosition.
        channelsView.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                onRowSelected(child as? ChannelsAdapter.ChannelViewHolder)
            }
        })
        timeMarksView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        timeMarksView.adapter = TimeMarksAdapter()
        view.findViewById<CircleButton>(R.id.btnProgramInfo).setOnClickListener(TvGuideChannelsEditClickListener(this))
        view.findViewById<CircleButton>(R.id.btnChannelOptions).setOnClickListener(TvGuideChannelsOptionsClickListener(this))
        view.findViewById<CircleButton>(R.id.btnMenuSettings).setOnClickListener(TvGuideChannelsFavoriteClickListener(this))
        // Only the remote-control hint; no action follows it.
        view.findViewById<CircleButton>(R.id.btnRemoteControl).setOnClickListener { runWhenIdle(true) }
        view.findViewById<CircleButton>(R.id.btnManageChannels).setOnClickListener {
            // The manage-channels button passes focus into the floating menu it anchors.
            floatingMenu.getFirstEnabledItemView()?.requestFocus()
        }
        menuButtons.forEach { it.onFocusChangeListener = TvGuideChannelsFocusListener(this) }
        floatingMenu.onItemClickedListener = { onMenuItemClicked(it) }
        // Each new list from the ViewModel goes through applyChannels, which filters it by mode.
        channelsViewModel.tvGuideChannels.observe(viewLifecycleOwner) { applyChannels(it) }
    }

    override fun onResume() {
        super.onResume()
        // Catches up with the time spent paused before the tick restarts.
        updateTimeline(false)
        // delay throws when the job is cancelled in onPause, so the loop also ends mid-wait.
        tickJob = launchSafe {
            while (isActive) {
                delay(60_000L)
                refreshTimeline()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        tickJob?.cancel()
    }

    private val floatingMenu: FloatingMenu get() = requireView().findViewById(R.id.floatingMenu)

    // ---- channels -------------------------------------------------------------------------------

    fun applyChannels(channels: List<Channel>) {
        // Returns at once without a view, so lists that arrive after the view is gone are dropped.
        val view = view ?: return
        val group = channelsViewModel.selectedGroup
        // channelSorter is updated first, so the relist that setMode starts below does not take
        // this branch again.
        if (group != channelSorter) {
            // Another group from the panel: the management modes end with the group they started in.
            val previous = channelSorter
            channelSorter = group
            // Leaving a mode relists through setMode and updateChannels, which call applyChannels
            // again, so this pass stops here. A first group (previous null) never resets the mode.
            if (previous != null && mode != ListMode.NORMAL) {
                setMode(ListMode.NORMAL)
                return
            }
        }
        // hidden channels are listed in the visibility mode only
        val shown = when {
            mode == ListMode.VISIBILITY -> channels
            // In assignment with hasSelection on, only visible channels without any guide id stay,
            // plus those assigned in this session, so a channel does not vanish right after it is
            // assigned.
            mode == ListMode.ASSIGN_TVG_CHANNELS && hasSelection ->
                channels.filter { it.isVisible && ((it.epgId == null && it.userTvgId.isEmpty()) || it.id in channelIds) }
            else -> channels.filter { it.isVisible }
        }
        // The position is kept on a refresh or when the same ids come in the same order; otherwise
        // the first row is selected. For example, the same ten ids keep row 7 at 7, while a new
        // group goes to row 0.
        val keepPosition = isRefreshing || shown.map { it.id } == this.channels.map { it.id }
        // Read before the adapter is notified.
        val position = channelsView.selectedPosition
        this.channels = shown
        // A relist always ends any unsaved reorder.
        reorderChannels = null
        channelsView.adapter?.notifyDataSetChanged()
        if (keepPosition && position in shown.indices) channelsView.selectedPosition = position
        else if (shown.isNotEmpty()) channelsView.selectedPosition = 0
        // isRefreshing is one-shot: it covers only this pass.
        isRefreshing = false
        // The empty message stays hidden while the host shows the add-playlist entry in its place.
        val playlistsShown = view.findViewById<Button>(R.id.btnAddPlaylist).visibility == View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoChannels).visibility =
            if (shown.isEmpty() && !playlistsShown) View.VISIBLE else View.GONE
        val guide = parentFragment as? TvGuideFragment
        // Focus moves to the rows only when the guide is in its channels part and nothing in this
        // view has focus. The runnable is posted, so it runs after the notify above.
        if (guide?.uiMode == TvGuideFragment.UIMode.CHANNELS && !view.hasFocus() && shown.isNotEmpty()) {
            view.post(ChannelsFocusRunnable(this))
        }
    }

    /** Lists the channels again (after a mode, filter or option change). */
    fun updateChannels(resetSelection: Boolean = false) {
        // loadChannels asks for a new list, which arrives later through the observer. The current
        // value is also applied at once, with isRefreshing set so the selected row stays.
        if (resetSelection) resetProgramSelection()
        channelSorter?.let { channelsViewModel.loadChannels(it) }
        isRefreshing = true
        channelsViewModel.tvGuideChannels.value?.let { applyChannels(it) }
    }

    /** Shows the listed channels again as they are, on [channelId] when given. */
    fun updateChannelsNoSorting(animate: Boolean, channelId: Long?) {
        isRefreshing = true
        // Applies the latest list without asking the ViewModel to load again.
        applyChannels(channelsViewModel.tvGuideChannels.value ?: channels)
        // A null or unlisted id gives -1, so the selection stays where applyChannels put it.
        val index = channels.indexOfFirst { it.id == channelId }
        if (index >= 0) channelsView.setSelectedPosition(index)
    }

    fun updateChannelsOnResume() {
        updateChannels()
        updateTimeline(false)
    }

    fun notifyChannelsChanged(event: ChannelEvent) {
        view ?: return
        // The payload makes rows rebind only their heading, leaving their program lists untouched.
        channelsView.adapter?.notifyItemRangeChanged(0, channels.size, event)
    }

    fun resetChannelRows() {
        view ?: return
        // Clearing the pool forces new holders, so no recycled row keeps slots from an old window.
        channelsView.recycledViewPool.clear()
        channelsView.adapter?.notifyDataSetChanged()
    }

    fun refreshChannelRowsLater() {
        // Posted, so the reset runs after the current layout or key pass.
        view?.post { resetChannelRows() }
    }

    /** Binds the row at [position] again (its heading only with [headingOnly]). */
    fun refreshChannel(position: Int, headingOnly: Boolean = false) {
        view ?: return
        // With headingOnly, the payload limits the rebind to the heading; a null payload rebinds
        // the row fully, programs included.
        channelsView.adapter?.notifyItemChanged(position, if (headingOnly) ChannelEvent.UPDATE_PLAY_ICON else null)
    }

    fun setInteractive(interactive: Boolean) {
        view ?: return
        // Blocking descendants keeps focus out of every row while the list is not interactive.
        channelsView.descendantFocusability =
            if (interactive) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun getFocusView(): View? {
        val view = view ?: return null
        return when {
            // Priority: the add-playlist button when shown, then the open program info's text,
            // then the rows.
            view.findViewById<View>(R.id.btnAddPlaylist).visibility == View.VISIBLE -> view.findViewById(R.id.btnAddPlaylist)
            view.findViewById<View>(R.id.containerProgramInfo).visibility == View.VISIBLE ->
                (childFragmentManager.findFragmentById(R.id.containerProgramInfo) as? ProgramInfoFragment)?.getActiveTextView()
            else -> channelsView
        }
    }

    /** Focus stays where it is (reordering, program info open). */
    fun isFocusLocked(): Boolean =
        mode == ListMode.REORDER || view?.findViewById<View>(R.id.containerProgramInfo)?.visibility == View.VISIBLE

    /** Selects the channel that plays. */
    fun resetFocus() {
        val view = view ?: return
        // Any failure counts as no playing channel, and the first row is selected instead.
        val playing = runCatching { uiNavigator.getPlayerChannelId(this) }.getOrNull()
        val index = channels.indexOfFirst { it.id == playing }
        if (index >= 0) channelsView.setSelectedPosition(index) else if (channels.isNotEmpty()) channelsView.setSelectedPosition(0)
        view.post(ChannelsFocusRunnable(this))
    }

    /** With the player on screen, the list keeps the playing channel selected. */
    suspend fun updateFocusedChannel(animate: Boolean) {
        // With animate, the reselection waits 250 ms before it runs.
        delay(if (animate) 250L else 0L)
        resetFocus()
    }

    fun pageChannels(down: Boolean, first: Boolean = true) {
        val view = view ?: return
        if (channels.isEmpty()) return
        // Uses 42 dp when no row has been measured yet.
        val rowHeight = viewHolder?.itemView?.height?.takeIf { it > 0 } ?: dp(42)
        // A page is the number of whole rows that fit, at least 1. A 630 px list with 42 px rows
        // pages 15, so from row 10 going down leads to 25, clamped to the last index.
        val page = (channelsView.height / rowHeight).coerceAtLeast(1)
        val target = (channelsView.selectedPosition + if (down) page else -page).coerceIn(0, channels.size - 1)
        channelsView.setSelectedPosition(target)
        // first posts the focus request; repeated calls pass false and skip it.
        if (first) view.post(ChannelsFocusRunnable(this))
    }

    private fun onRowSelected(holder: ChannelsAdapter.ChannelViewHolder?) {
        val previous = viewHolder
        viewHolder = holder
        // The previous row's details close; reselecting the same holder keeps them.
        if (previous != null && previous !== holder) previous.showProgramDetails(false, false)
        if (holder == null) return
        // The new row picks the slot at the anchor kept from the previous row.
        holder.selectAt(anchorTime)
        if (mode == ListMode.ASSIGN_TVG_CHANNELS) holder.channel?.let { assignTvgChannelsFragment?.resetSearchForChannel(it.id) }
    }

    // ---- the timeline ---------------------------------------------------------------------------

    private fun px(seconds: Long): Int = (seconds * minuteWidth / 60f).toInt()

    private fun updateWindow() {
        val now = nowSeconds()
        // The window snaps to the half-hour mark H at or before now (counted in epoch seconds). It
        // runs from H − 6 h to H + 24 h, and the visible timeline starts at H.
        val halfHour = now - now % HALF_HOUR
        windowStart = halfHour - PAST_HOURS * 3600L
        windowEnd = halfHour + FUTURE_HOURS * 3600L
        timelineStart = halfHour
        anchorTime = now
        lastUpdateTime = now
    }

    /** The seconds the timeline shows, from the width of the time marks. */
    private fun visibleSeconds(): Long {
        // Uses 600 dp before the marks are laid out. For example, 900 px at 3 px per minute gives
        // 18000 s, which is 5 hours.
        val width = (timeMarksView.width - timeMarksView.paddingStart).takeIf { it > 0 } ?: dp(600)
        return (width * 60f / minuteWidth).toLong()
    }

    /** Moves the visible timeline to [start] (rounded to the half hour before it) and scrolls every row there. */
    private fun moveTimeline(start: Long) {
        // latest is the last start that still ends the visible span at windowEnd.
        val latest = windowEnd - visibleSeconds()
        // Rounds down to the half-hour grid counted from windowStart; floorMod keeps the result at
        // or below start. An offset of 4000 s becomes 3600 s.
        val rounded = start - Math.floorMod(start - windowStart, HALF_HOUR)
        // The upper cap is rounded down onto the grid as well, and the lower bound keeps the
        // timeline from starting before the window.
        timelineStart = rounded.coerceAtMost(latest - Math.floorMod(latest - windowStart, HALF_HOUR)).coerceAtLeast(windowStart)
        applyTimeline()
    }

    private fun applyTimeline() {
        val view = view ?: return
        // Each time mark covers one half hour, so the first visible mark's index is the offset
        // from windowStart divided by 1800.
        val marks = timeMarksView
        (marks.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(((timelineStart - windowStart) / HALF_HOUR).toInt(), 0)
        val now = nowSeconds()
        marks.indicatorX = (marks.paddingStart + px(now - timelineStart)).toFloat()
        marks.indicatorHeight = marks.height.toFloat()
        // Hidden when the visible timeline starts after now.
        marks.currentTimeIndicatorVisible = now >= timelineStart
        marks.invalidate()
        // Only attached rows are scrolled here; a row bound later scrolls itself in bind.
        for (i in 0 until channelsView.childCount) {
            (channelsView.getChildViewHolder(channelsView.getChildAt(i)) as? ChannelsAdapter.ChannelViewHolder)?.scrollToTimeline()
        }
        view.invalidate()
    }

    /** Follows the current time: a new window when it moved on, and the selection back to now unless the user moved it ([jumpToNow] always). */
    fun updateTimeline(jumpToNow: Boolean) {
        view ?: return
        val now = nowSeconds()
        lastUpdateTime = now
        // A new window is built once more than 7 h have passed since windowStart, which is one
        // hour past the half hour the window was built on.
        if (now - windowStart > (PAST_HOURS + 1) * 3600L) {
            updateWindow()
            timeMarksView.adapter?.notifyDataSetChanged()
            // Rows are rebuilt so they load programs for the new window.
            resetChannelRows()
        }
        // Unless the user moved the selection (cachedResult true), the anchor and timeline jump to
        // now. Otherwise only the marks and rows are redrawn in place.
        if (jumpToNow || cachedResult != true) {
            cachedResult = null
            anchorTime = now
            moveTimeline(now)
        } else {
            applyTimeline()
        }
        // The selected row then reselects at the anchor, which may be the new now.
        viewHolder?.selectAt(anchorTime)
    }

    /** The current-time line and the on-air marks, once a minute. */
    fun refreshTimeline() {
        if (view == null) return
        // An unmoved timeline starting at H is moved on at H + 3600, two half hours later.
        if (cachedResult != true && nowSeconds() >= timelineStart + HALF_HOUR * 2) {
            updateTimeline(false)
            return
        }
        lastUpdateTime = nowSeconds()
        applyTimeline()
        // Rows rebind only their headings through the payload.
        notifyChannelsChanged(ChannelEvent.UPDATE_PLAY_ICON)
    }

    fun resetTimeMarks() {
        view ?: return
        timeMarksView.adapter?.notifyDataSetChanged()
        // Marks the posted pass. The marks are rebound first and scrolled only after the post,
        // once they have been laid out.
        isLayoutPending = true
        view?.post {
            isLayoutPending = false
            applyTimeline()
        }
    }

    /** The selection back at the current time. */
    fun resetProgramSelection() {
        cachedResult = null
        selectedProgram = null
        // Without a view only the state is reset; updateTimeline(true) also snaps the anchor and
        // timeline to now.
        if (view != null) updateTimeline(true)
    }

    /** Shows the program details at the top (beside the preview player when it shows). */
    fun setPreviewVisible(visible: Boolean) {
        val details = findCachedViewById(R.id.previewProgramDetails) ?: return
        details.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        val preview = (parentFragment as? TvGuideFragment)?.canShowPlayer == true
        // With the preview shown, the padding clears a 16:9 box. At density 1, a 232 px preview
        // height gives (232 − 16) × 16 / 9 + 32 = 416 px.
        val start = if (preview) (resources.getDimensionPixelSize(R.dimen.tv_guide_preview_height) - dp(16)) * 16 / 9 + dp(32) else dp(24)
        details.setPaddingRelative(start, details.paddingTop, details.paddingEnd, details.paddingBottom)
    }

    fun setHighlighted(view: View, highlighted: Boolean) {
        view.alpha = if (highlighted) 1f else 0.6f
    }

    fun updateButtonFocus(button: Button, hasFocus: Boolean) {
        setHighlighted(button, hasFocus)
    }

    private fun showSelectedDetails() {
        val view = view ?: return
        val channel = viewHolder?.channel
        val slot = selectedProgram
        view.findViewById<TextView>(R.id.tvPreviewChannel).text = channel?.name ?: ""
        // Without a channel every text is blank. A slot without a program shows the no-information
        // title with no time or description.
        view.findViewById<TextView>(R.id.tvPreviewTitle).text =
            if (channel == null) "" else slot?.program?.title ?: getString(R.string.tv_guide_no_information)
        view.findViewById<TextView>(R.id.tvPreviewTime).text = slot?.program?.let { formatSlot(slot) } ?: ""
        view.findViewById<TextView>(R.id.tvPreviewDescription).text = slot?.program?.desc ?: ""
    }

    /**
     * Slot bounds are in seconds and formatTime takes milliseconds. Because buildSlots clips
     * programs to the window, a program that began before windowStart shows windowStart as its
     * start.
     */
    private fun formatSlot(slot: ProgramInfo): String =
        UiUtils.formatTime(slot.startSeconds * 1000, false) + " – " + UiUtils.formatTime(slot.stopSeconds * 1000, false)

    // ---- menu and actions -----------------------------------------------------------------------

    /** Shows the menu bar and focuses its first button. */
    fun openMenu() {
        val view = view ?: return
        // With no channels, or with focus locked, Menu does nothing.
        if (channels.isEmpty() || isFocusLocked()) return
        view.findViewById<View>(R.id.menuBar).visibility = View.VISIBLE
        view.findViewById<MenuBackgroundView>(R.id.menuBackground).apply {
            val row = viewHolder?.itemView
            val location = IntArray(2).also { row?.getLocationInWindow(it) }
            val own = IntArray(2).also { getLocationInWindow(it) }
            // Row and background are both measured in window coordinates. A row at y 400 over a
            // background at y 100 gives clipTop 300.
            clipTop = if (row != null) location[1] - own[1] else 0
            clipHeight = row?.height ?: 0
            visibility = View.VISIBLE
        }
        menuButtons.firstOrNull()?.requestFocus()
    }

    /** Opens the add-playlist steps, or the playlist limit past the free tier's count (AddPlaylistClickedCoroutine). */
    fun openAddPlaylist(): Job = launchSafe { AddPlaylistClickedCoroutine(this@TvGuideChannelsListFragment).invokeSuspend(this) }

    fun closeMenu() {
        val view = view ?: return
        // Cancels any floating-menu positioning still pending from a button's focus.
        menuFocusJob?.cancel()
        view.findViewById<View>(R.id.menuBar).visibility = View.GONE
        view.findViewById<View>(R.id.menuBackground).visibility = View.GONE
        floatingMenu.visibility = View.INVISIBLE
        floatingMenu.anchorView = null
        // Focus goes back to the rows only when there are rows.
        if (channels.isNotEmpty()) channelsView.requestFocus()
    }

    fun hasMenuFor(view: View): Boolean = view.id == R.id.btnManageChannels

    private var menuFocusJob: Job? = null

    /** A menu button got or lost the focus: the floating menu moves beside the button that has one (menuButtonFocusChange). */
    private fun onMenuButtonFocus(button: View, hasFocus: Boolean) {
        // A lost focus is ignored, since the button that gains focus handles the change.
        if (!hasFocus) return
        menuFocusJob?.cancel()
        // Buttons without a floating menu hide it.
        if (!hasMenuFor(button)) {
            floatingMenu.visibility = View.INVISIBLE
            floatingMenu.anchorView = null
            return
        }
        // The previous job was cancelled above, so during quick moves only the last button's
        // positioning runs.
        menuFocusJob = launchSafe { menuButtonFocusChange(button) }
    }

    /** Gives the floating menu the header and items of [button] and waits until it has laid them out. */
    suspend fun awaitMenuSettle(button: View) {
        val menu = floatingMenu
        menu.setHeader(getString(R.string.tv_guide_manage_channels))
        // The items come from the mode at this moment, so they change as modes begin and end.
        menu.setItems(menuItems())
        // With no layout pending, the items are already laid out and it returns at once. Otherwise
        // it suspends until the next layout change.
        if (!menu.isLayoutRequested) return
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    // A one-shot listener: it removes itself before resuming.
                    v.removeOnLayoutChangeListener(this)
                    continuation.resume(Unit)
                }
            }
            menu.addOnLayoutChangeListener(listener)
            // On cancellation the listener is removed, so no listener is left attached.
            continuation.invokeOnCancellation { menu.removeOnLayoutChangeListener(listener) }
        }
    }

    /** Shows the floating menu beside [button]. */
    fun applyMenuAnchor(button: View) {
        val location = IntArray(2).also { button.getLocationInWindow(it) }
        val own = IntArray(2).also { requireView().getLocationInWindow(it) }
        // A button at window y 500, with this view at y 80, moves the menu down by 420 px.
        floatingMenu.translationY = (location[1] - own[1]).toFloat()
        floatingMenu.visibility = View.VISIBLE
    }

    /**
     * NORMAL offers the modes and hide actions, and hide-group is listed only for a GROUP-type
     * group. Favourites, lock and visibility add set-all and reset-all; reorder and assignment
     * offer only Done.
     */
    private fun menuItems(): List<FloatingMenu.Item> = when (mode) {
        ListMode.NORMAL -> listOf(
            FloatingMenu.Item(MENU_FAVORITES, getString(R.string.tv_guide_mode_favorites)),
            FloatingMenu.Item(MENU_LOCK, getString(R.string.tv_guide_mode_lock)),
            FloatingMenu.Item(MENU_VISIBILITY, getString(R.string.tv_guide_mode_visibility)),
            FloatingMenu.Item(MENU_REORDER, getString(R.string.tv_guide_mode_reorder)),
            FloatingMenu.Item(MENU_ASSIGN, getString(R.string.tv_guide_mode_assign_tvg)),
            FloatingMenu.Item(MENU_HIDE_CHANNEL, getString(R.string.tv_guide_hide_channel_action)),
            FloatingMenu.Item(MENU_HIDE_GROUP, getString(R.string.tv_guide_hide_group_action), isVisible = channelSorter?.type == GroupType.GROUP),
        )
        ListMode.FAVORITES, ListMode.LOCK, ListMode.VISIBILITY -> listOf(
            FloatingMenu.Item(MENU_SET_ALL, getString(R.string.tv_guide_set_all)),
            FloatingMenu.Item(MENU_RESET_ALL, getString(R.string.tv_guide_reset_all)),
            FloatingMenu.Item(MENU_DONE, getString(R.string.tv_guide_done)),
        )
        else -> listOf(FloatingMenu.Item(MENU_DONE, getString(R.string.tv_guide_done)))
    }

    private fun onMenuItemClicked(id: Int) {
        when (id) {
            // Each item closes the menu first through runAction(false), so any relist that follows
            // runs with the menu gone.
            MENU_FAVORITES -> runAction(false) { setMode(ListMode.FAVORITES) }
            MENU_LOCK -> runAction(false) { setMode(ListMode.LOCK) }
            MENU_VISIBILITY -> runAction(false) { setMode(ListMode.VISIBILITY) }
            MENU_REORDER -> runAction(false) { setReorderMode(true) }
            MENU_ASSIGN -> runAction(false) { setMode(ListMode.ASSIGN_TVG_CHANNELS) }
            MENU_SET_ALL, MENU_RESET_ALL -> runAction(false) {
                ManageChannelsConfirmationDialog().apply {
                    arguments = Bundle().apply {
                        // true asks the dialog to set all; false asks it to reset all.
                        putParcelable(ARGS_KEY, ManageChannelsConfirmationDialog.Args(id == MENU_SET_ALL))
                    }
                }.show(childFragmentManager, null)
            }
            MENU_HIDE_CHANNEL -> runAction(false) {
                // Kept so that onChannelHidden, whether called by the dialog or directly, knows
                // which channel to hide.
                hiddenChannelId = viewHolder?.channel?.id
                // Whether the dialog shows is decided by AppSettings; without it the channel is
                // hidden at once.
                if (AppSettings.isHideChannelDialogShown) HideChannelDialog().show(childFragmentManager, null) else onChannelHidden()
            }
            MENU_HIDE_GROUP -> runAction(false) {
                if (AppSettings.isHideGroupDialogShown) HideGroupDialog().show(childFragmentManager, null) else onHidden()
            }
            MENU_DONE -> runAction(false) {
                // Done leaves reordering through setReorderMode, which discards unsaved moves; any
                // other mode goes back to NORMAL.
                if (mode == ListMode.REORDER) setReorderMode(false) else setMode(ListMode.NORMAL)
            }
        }
    }

    /** Runs [action] after closing the menu (kept open with [keepMenu]). */
    fun runAction(keepMenu: Boolean, action: () -> Unit) {
        if (!keepMenu) closeMenu()
        action()
    }

    /** Runs [action] once the current key and layout pass is done; with [showHint] the remote-control hint shows first. */
    fun runWhenIdle(showHint: Boolean, action: (() -> Unit)? = null) {
        // Posted, and dropped if the fragment is detached by the time it runs.
        view?.post {
            if (!isAdded) return@post
            if (showHint) RemoteControlHintDialog().show(childFragmentManager, null)
            action?.invoke()
        }
    }

    fun showProgramInfo() {
        val view = view ?: return
        val channel = viewHolder?.channel ?: return
        view.findViewById<View>(R.id.containerProgramInfo).visibility = View.VISIBLE
        // An info fragment that already exists is reused.
        var info = childFragmentManager.findFragmentById(R.id.containerProgramInfo) as? ProgramInfoFragment
        if (info == null) {
            info = ProgramInfoFragment.newInstance(ProgramInfoFragment.Scope.TV_GUIDE)
            // commitNow, so the fragment exists before bindProgramInfo is called on it.
            childFragmentManager.beginTransaction().replace(R.id.containerProgramInfo, info).commitNow()
        }
        // 0 is passed when no program is selected, for example on a no-information slot.
        info.bindProgramInfo(selectedProgram?.program?.id ?: 0L, channel, true)
    }

    private fun closeProgramInfo(): Boolean {
        val view = view ?: return false
        val container = view.findViewById<View>(R.id.containerProgramInfo)
        // Returns false when nothing is open, so Back goes on to the next handler.
        if (container.visibility != View.VISIBLE) return false
        container.visibility = View.GONE
        childFragmentManager.findFragmentById(R.id.containerProgramInfo)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        channelsView.requestFocus()
        return true
    }

    /** The channel the hide-channel question is about. */
    private var hiddenChannelId: Long? = null

    /** The channel is hidden: the list drops it ("Show or hide" shows it again). */
    override fun onChannelHidden() {
        // Cleared before the write, so a second call finds nothing to hide.
        val id = hiddenChannelId ?: return
        hiddenChannelId = null
        launchSafe { ChannelRepository.setFlag("is_visible", listOf(id), false) }
    }

    /** The group is hidden: the groups panel drops it and selects another group (group options show it again). */
    override fun onHidden() {
        // Groups of any other type are never hidden from here.
        val group = channelSorter?.takeIf { it.type == GroupType.GROUP } ?: return
        launchSafe { GroupOptionsRepository.setVisible(group, false) }
    }

    override fun openProgram(channel: Channel, catchupInfo: CatchupInfo?) {
        // Program info closes before the channel starts.
        closeProgramInfo()
        playChannel(channel, channelSorter, catchupInfo)
    }

    /** Plays [channel] of [group] in the player (from [catchupInfo] when given), or in the external player the channel is set to. */
    fun playChannel(channel: Channel, group: ChannelGroup?, catchupInfo: CatchupInfo?, fromOptionsMenu: Boolean = false) {
        // Compared with true, so a null flag counts as no external player.
        if (channel.useExternalPlayer == true) {
            openVerifiedExternal(true, channel.url)
        } else if (channel.isBlocked && PinLock.isActive(true)) {
            // a locked channel plays once its PIN is entered (onPinResult)
            pendingLockedChannel = Triple(channel, group, catchupInfo)
            // The answer returns through onPinResult under REQUEST_LOCKED_CHANNEL.
            PinLock.showDialog(childFragmentManager, true, REQUEST_LOCKED_CHANNEL, true, false, null, 32)
        } else {
            // PinLock is told whether the channel was blocked before it opens.
            PinLock.onChannelPlayed(channel.isBlocked)
            // Without a group, the channel opens within the all-channels group.
            uiNavigator.openChannelGroup(activity, channel.id, group ?: ChannelGroup.getAll(), catchupInfo)
        }
    }

    /** The locked channel waiting for its PIN. */
    private var pendingLockedChannel: Triple<Channel, ChannelGroup?, CatchupInfo?>? = null

    override fun onPinResult(requestCode: Int, isEnteredPinCorrect: Boolean, data: String?) {
        // Other request codes go to the base class.
        if (requestCode != REQUEST_LOCKED_CHANNEL) return super.onPinResult(requestCode, isEnteredPinCorrect, data)
        // The pending channel is taken once; with none pending, the result is ignored.
        val (channel, group, catchupInfo) = pendingLockedChannel ?: return
        pendingLockedChannel = null
        PinLock.unlocked = true
        uiNavigator.openChannelGroup(activity, channel.id, group ?: ChannelGroup.getAll(), catchupInfo)
    }

    /** Opens the stream of channel [channelId] in the external video player (a locked channel asks for its PIN first). */
    fun openExternalPlayer(channelId: Long, fromOptionsMenu: Boolean = false) {
        // A channel id that loads nothing opens nothing.
        launchSafe { loadChannel(channelId)?.let { openVerifiedExternal(true, it.url) } }
    }

    fun openSettings() {
        uiNavigator.openSettings(this)
    }

    fun showChannelOptions() {
        val channel = viewHolder?.channel ?: return
        // Without a group, the options open for the all-channels group.
        uiNavigator.openChannelOptions(this, channel.id, channelSorter ?: ChannelGroup.getAll())
    }

    /** Shows the groups panel (Back from the channels). */
    fun showGroupsInParentGuide() {
        (parentFragment as? TvGuideFragment)?.setUIMode(TvGuideFragment.UIMode.GROUPS)
    }

    /** Whether the groups panel is the guide's current part. */
    fun isGroupShown(): Boolean = (parentFragment as? TvGuideFragment)?.uiMode == TvGuideFragment.UIMode.GROUPS

    // ---- management modes -----------------------------------------------------------------------

    private fun setMode(newMode: ListMode) {
        val view = view ?: return
        val old = mode
        mode = newMode
        val assign = newMode == ListMode.ASSIGN_TVG_CHANNELS
        // The assignment panel is shown only in ASSIGN_TVG_CHANNELS.
        view.findViewById<View>(R.id.containerAssignTvgChannels).visibility = if (assign) View.VISIBLE else View.GONE
        if (assign && assignTvgChannelsFragment == null) {
            // commitNow, so resetSearchForChannel can reach the new panel within this same call.
            childFragmentManager.beginTransaction().replace(R.id.containerAssignTvgChannels, AssignTvgChannelsFragment()).commitNow()
        } else if (!assign && old == ListMode.ASSIGN_TVG_CHANNELS) {
            // Leaving assignment removes the panel and clears its selection state. A switch
            // between two other modes leaves all of this alone.
            assignTvgChannelsFragment?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
            hasSelection = false
            channelIds.clear()
        }
        // Relists so the new mode's filter and icons apply.
        updateChannels()
        if (assign) viewHolder?.channel?.let { assignTvgChannelsFragment?.resetSearchForChannel(it.id) }
    }

    /** Starts moving the selected channel (up and down move it, OK drops it), or ends it. */
    fun setReorderMode(enabled: Boolean) {
        if (view == null) return
        // On an empty list, enabling does nothing and the mode stays as it was.
        if (enabled && channels.isNotEmpty()) {
            mode = ListMode.REORDER
            // A working copy of the current order; channels follows it as rows move.
            reorderChannels = channels.toMutableList()
            // Heading rebinds put the move icon on the selected row.
            notifyChannelsChanged(ChannelEvent.UPDATE_PLAY_ICON)
        } else if (mode == ListMode.REORDER) {
            mode = ListMode.NORMAL
            reorderChannels = null
            // The stored order is relisted, so moves not saved by dropReorderedChannel are lost.
            updateChannels()
        }
    }

    private fun moveReorderedChannel(down: Boolean) {
        val list = reorderChannels ?: return
        val from = channelsView.selectedPosition
        // One step: down from row 3 removes at 3 and inserts at 4. At either end the move does
        // nothing.
        val to = from + if (down) 1 else -1
        if (from !in list.indices || to !in list.indices) return
        list.add(to, list.removeAt(from))
        // A snapshot of the working list, so the adapter sees the new order.
        channels = list.toList()
        channelsView.adapter?.notifyItemMoved(from, to)
        channelsView.setSelectedPosition(to)
    }

    private fun dropReorderedChannel() {
        val list = reorderChannels ?: return
        val group = channelSorter ?: return
        val ids = list.map { it.id }
        launchSafe {
            // The save finishes before setReorderMode relists, so the relist reads the saved
            // order.
            ChannelRepository.saveManualOrder(group, ids)
            setReorderMode(false)
        }
    }

    private fun onChannelClicked(holder: ChannelsAdapter.ChannelViewHolder) {
        val channel = holder.channel ?: return
        when (mode) {
            ListMode.NORMAL -> {
                val slot = selectedProgram
                // OK on a program that has ended or is upcoming opens its info. On a live program
                // or a no-information slot, the channel is launched with the VOD or live job.
                if (slot?.program != null && !slot.isLive()) showProgramInfo()
                else launchSafe(if (channel.isVod) openExternalPlayerForVodJob(channel.id, false) else openExternalPlayerJob(channel.id, false))
            }
            ListMode.REORDER -> dropReorderedChannel()
            ListMode.FAVORITES -> toggle("is_favorite", channel.id, !channel.isFavorite)
            ListMode.LOCK -> toggle("is_blocked", channel.id, !channel.isBlocked)
            ListMode.VISIBILITY -> toggle("is_visible", channel.id, !channel.isVisible)
            // In assignment, OK moves focus into the panel's own list.
            ListMode.ASSIGN_TVG_CHANNELS -> assignTvgChannelsFragment?.findCachedViewById(R.id.vgvChannels)?.requestFocus()
        }
    }

    private fun toggle(column: String, channelId: Long, value: Boolean) {
        // isRefreshing keeps the selected row when the changed flag returns through the observer.
        isRefreshing = true
        launchSafe { ChannelRepository.setFlag(column, listOf(channelId), value) }
    }

    override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        // The base class gets the key first.
        if (super.handleKeyEvent(keyCode, event)) return true
        val view = view ?: return false
        // Only key-down is handled; key-up passes through.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // While program info is open, keys go to it.
        if (view.findViewById<View>(R.id.containerProgramInfo).visibility == View.VISIBLE) return false
        val inRows = channelsView.hasFocus() && viewHolder != null
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                // Left and right move between programs except while reordering or assigning. At
                // the first or last slot the key is not consumed, so focus can leave the list,
                // except in REORDER, where it is consumed.
                if (inRows && mode != ListMode.REORDER && mode != ListMode.ASSIGN_TVG_CHANNELS && viewHolder!!.hasAdjacentProgram(forward)) {
                    LayoutUpdateAction(if (forward) 2 else 0, this).invoke()
                    return true
                }
                return mode == ListMode.REORDER && inRows
            }
            // Up and down move the channel only in REORDER; otherwise the grid handles them.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> if (mode == ListMode.REORDER && inRows) {
                moveReorderedChannel(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                return true
            }
            KeyEvent.KEYCODE_MENU -> {
                // Menu toggles the menu bar.
                if (view.findViewById<View>(R.id.menuBar).visibility == View.VISIBLE) closeMenu() else openMenu()
                return true
            }
            // Info, page, channel and the red and green keys act only with focus in the rows; the
            // yellow, blue, settings and guide keys act anywhere.
            KeyEvent.KEYCODE_INFO -> if (inRows) { FragmentAction(1, this).invoke(); return true }
            KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP -> if (inRows) { PageChannelsAction(0, this, event).invoke(); return true }
            KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> if (inRows) { PageChannelsAction(1, this, event).invoke(); return true }
            KeyEvent.KEYCODE_PROG_RED -> if (inRows) { FragmentAction(8, this).invoke(); return true }
            KeyEvent.KEYCODE_PROG_GREEN -> if (inRows) { FragmentAction(6, this).invoke(); return true }
            KeyEvent.KEYCODE_PROG_YELLOW -> { FragmentAction(9, this).invoke(); return true }
            KeyEvent.KEYCODE_PROG_BLUE -> { FragmentAction(0, this).invoke(); return true }
            KeyEvent.KEYCODE_SETTINGS -> { FragmentAction(7, this).invoke(); return true }
            KeyEvent.KEYCODE_GUIDE -> { FragmentAction(5, this).invoke(); return true }
        }
        return false
    }

    override fun handleBackToChildren(): Boolean {
        // Back handles the first match in this order: program info, the base class, the menu bar,
        // leaving reorder or another mode, returning a moved selection to now, and finally the
        // groups panel. It is always consumed while there is a view.
        if (view == null) return false
        if (closeProgramInfo()) return true
        if (super.handleBackToChildren()) return true
        if (findCachedViewById(R.id.menuBar)?.visibility == View.VISIBLE) {
            closeMenu()
            return true
        }
        when {
            mode == ListMode.REORDER -> setReorderMode(false)
            mode != ListMode.NORMAL -> setMode(ListMode.NORMAL)
            cachedResult == true -> resetProgramSelection()
            else -> showGroupsInParentGuide()
        }
        return true
    }

    override fun onContentViewDestroyed() {
        // The holders belong to the old view; dropping them keeps the next view from reaching
        // them.
        viewHolder = null
        retainedViewHolder = null
    }

    private fun icon(kind: Int): android.graphics.drawable.Drawable? =
        iconCache.getOrPut(kind) { ChannelIconProvider(kind, this).invoke() }

    /**
     * While browsing or assigning, a blocked channel's icon wins over a favourite's. In REORDER,
     * only the channel at the selected position gets an icon.
     */
    private fun iconFor(channel: Channel): android.graphics.drawable.Drawable? = when (mode) {
        ListMode.NORMAL, ListMode.ASSIGN_TVG_CHANNELS -> when {
            channel.isBlocked -> icon(5)
            channel.isFavorite -> icon(1)
            else -> null
        }
        ListMode.REORDER -> if (channel.id == reorderChannels?.getOrNull(channelsView.selectedPosition)?.id) icon(3) else null
        ListMode.FAVORITES -> icon(if (channel.isFavorite) 2 else 0)
        ListMode.LOCK -> icon(if (channel.isBlocked) 6 else 4)
        ListMode.VISIBILITY -> icon(if (channel.isVisible) 8 else 7)
    }

    // ---- adapters -------------------------------------------------------------------------------

    inner class ChannelsAdapter : RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {

        fun getFragment(): TvGuideChannelsListFragment = this@TvGuideChannelsListFragment

        val channelData = ChannelData()

        /**
         * Counts the fragment's channels, the same list bind reads.
         */
        override fun getItemCount(): Int = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
            ChannelViewHolder(parent.inflate(R.layout.item_tv_guide_channel))

        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
            holder.bind(channels[position], position)
        }

        /**
         * Only payloads that are all UPDATE_PLAY_ICON rebind just the heading; anything else
         * rebinds fully and reloads programs.
         */
        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty() && payloads.all { it == ChannelEvent.UPDATE_PLAY_ICON }) holder.bindHeading(position)
            else onBindViewHolder(holder, position)
        }

        inner class ChannelViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val adapter: ChannelsAdapter get() = this@ChannelsAdapter
            var channel: Channel? = null
            private var slots: List<ProgramInfo> = emptyList()
            private var loadJob: Job? = null

            /** A catch-up program was picked on this row (its info is open). */
            var catchupChecked = false

            private val programsView: ProgramsRecyclerView = containerView.findViewById(R.id.rvPrograms)
            private val programsAdapter = ProgramsAdapter()

            init {
                // Animations are off, so slot rebinds redraw in place.
                programsView.layoutManager = ProgramsLayoutManager(programsView, containerView.context, LinearLayoutManager.HORIZONTAL, false)
                programsView.adapter = programsAdapter
                programsView.itemAnimator = null
                itemView.setOnClickListener { onChannelClicked(this) }
                // On focus the row becomes the selected one and reselects at the anchor; on focus
                // loss its details close. Either way all slots rebind, so the selected mark
                // follows focus.
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewHolder = this
                        selectAt(anchorTime)
                    } else {
                        showProgramDetails(false, false)
                    }
                    programsAdapter.notifyItemRangeChanged(0, slots.size)
                }
            }

            fun findCachedViewById(id: Int): View? = itemView.findViewById(id)

            fun bind(channel: Channel, position: Int) {
                this.channel = channel
                bindHeading(position)
                // Until programs load, the row shows one no-information slot across the whole
                // window.
                slots = listOf(ProgramInfo(windowStart, windowEnd, null))
                programsAdapter.notifyDataSetChanged()
                scrollToTimeline()
                // A recycled holder drops the load of its previous channel.
                loadJob?.cancel()
                // A channel without a guide id keeps that single slot.
                val epgId = channel.epgId ?: return
                loadJob = launchSafe {
                    val programs = ProgramRepository.getPrograms(epgId, windowStart, windowEnd)
                    // If the holder was rebound to another channel while loading, the result is
                    // dropped.
                    if (this@ChannelViewHolder.channel?.id != channel.id) return@launchSafe
                    slots = buildSlots(programs)
                    programsAdapter.notifyDataSetChanged()
                    scrollToTimeline()
                    // Only the selected row reselects, so a late load on another row leaves
                    // selectedProgram alone.
                    if (viewHolder === this@ChannelViewHolder) selectAt(anchorTime)
                }
            }

            fun bindHeading(position: Int) {
                val channel = channel ?: return
                // Numbers are 1-based by position: row 0 shows 1.
                findCachedViewById(R.id.tvChannelNumber).let { (it as TextView).text = (position + 1).toString() }
                val name = findCachedViewById(R.id.tvChannelName) as TextView
                name.text = channel.name
                // Any failure counts as not playing.
                val playing = runCatching { uiNavigator.getPlayerChannelId(getFragment()) }.getOrNull() == channel.id
                name.setTextColor(ContextCompat.getColor(name.context, if (playing) R.color.accent else R.color.main_text))
                // Hidden channels are dimmed; they are listed only in VISIBILITY mode.
                name.alpha = if (channel.isVisible) 1f else 0.5f
                (findCachedViewById(R.id.ivChannelIcon) as ImageView).setImageDrawable(iconFor(channel))
            }

            /** Programs from the window start to its end, with gaps as slots without information. */
            private fun buildSlots(programs: List<Program>): List<ProgramInfo> {
                // Walks the programs in start order with a time cursor: each is clipped to the
                // cursor and the window end, and any space before it becomes a no-information
                // slot. For window 0–7200 with programs 600–3000 and 2400–5000, the slots are
                // 0–600 (gap), 600–3000, 3000–5000 and 5000–7200 (gap).
                val result = ArrayList<ProgramInfo>()
                var time = windowStart
                for (program in programs.sortedBy { it.startEpochSeconds }) {
                    val start = maxOf(program.startEpochSeconds, time)
                    val stop = minOf(program.stopEpochSeconds, windowEnd)
                    // Skips programs that end at or before the cursor, and those starting at or
                    // past the window end.
                    if (stop <= start) continue
                    if (start > time) result.add(ProgramInfo(time, start, null))
                    result.add(ProgramInfo(start, stop, program))
                    time = stop
                }
                if (time < windowEnd) result.add(ProgramInfo(time, windowEnd, null))
                return result
            }

            fun scrollToTimeline() {
                // The first slot still running at timelineStart may begin earlier. Its negative
                // offset then scrolls it partly off the left edge: a slot starting 600 s before is
                // shifted left by 600 s worth of width.
                val index = slots.indexOfFirst { it.stopSeconds > timelineStart }.takeIf { it >= 0 } ?: return
                (programsView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(index, px(slots[index].startSeconds - timelineStart))
            }

            /**
             * ProgramInfo has no equals of its own, so indexOf finds only the same object. Other
             * rows fall back to the slot holding anchorTime, or -1.
             */
            private fun selectedIndex(): Int = slots.indexOf(selectedProgram).takeIf { it >= 0 }
                ?: slots.indexOfFirst { anchorTime >= it.startSeconds && anchorTime < it.stopSeconds }

            /**
             * With nothing selected (-1), forward gives 0, so right picks the first slot and left
             * does nothing.
             */
            fun hasAdjacentProgram(forward: Boolean): Boolean = (selectedIndex() + if (forward) 1 else -1) in slots.indices

            /** Selects the slot at [time] (the anchor kept from the previous row). */
            fun selectAt(time: Long) {
                // A time outside every slot selects null, which clears the selection.
                select(slots.firstOrNull { time >= it.startSeconds && time < it.stopSeconds })
            }

            /** Moves the selection to the program before or after the selected one; the timeline follows. */
            fun selectAdjacentProgram(forward: Boolean) {
                // A slot wholly outside the visible span moves the timeline to its start. The
                // anchor becomes the slot's start, or timelineStart for a slot that began earlier,
                // so the next row picks the slot at that time.
                val index = selectedIndex() + if (forward) 1 else -1
                val slot = slots.getOrNull(index) ?: return
                val visibleEnd = timelineStart + visibleSeconds()
                if (slot.startSeconds >= visibleEnd || slot.stopSeconds <= timelineStart) moveTimeline(slot.startSeconds)
                anchorTime = maxOf(slot.startSeconds, timelineStart)
                select(slot)
            }

            private fun select(slot: ProgramInfo?) {
                // Only the selected row may change selectedProgram; calls on other rows stop here.
                if (viewHolder !== this) return
                selectedProgram = slot
                programsAdapter.notifyItemRangeChanged(0, slots.size)
                showSelectedDetails()
                if (slot?.program != null && itemView.hasFocus()) {
                    // Details open only for a real program on a focused row, and are posted so
                    // they run after the current layout.
                    itemView.post(
                        LayoutRevealRunnable(1, this, slot.program, findCachedViewById(R.id.programDetails),
                            listOf(findCachedViewById(R.id.tvProgramDetailsTime), findCachedViewById(R.id.tvProgramDetailsDescription)))
                    )
                } else {
                    showProgramDetails(false, false)
                }
            }

            fun showProgramDetails(show: Boolean, animate: Boolean) {
                val details = findCachedViewById(R.id.programDetails) as CustomConstraintLayout
                details.visibility = if (show) View.VISIBLE else View.GONE
                (itemView as ChannelFrameLayout).programDetailsBackgroundVisible = show
                // retainedViewHolder always names the one row whose details are shown.
                if (show) retainedViewHolder = this else if (retainedViewHolder === this) retainedViewHolder = null
            }

            fun bindProgramLayout(program: Program, layout: View) {
                val slot = selectedProgram
                // The time shows only when this program is the one in the selected slot.
                layout.findViewById<TextView>(R.id.tvProgramDetailsTime).text = if (slot?.program == program) formatSlot(slot) else ""
                layout.findViewById<TextView>(R.id.tvProgramDetailsDescription).text = program.desc
            }

            inner class ProgramsAdapter : RecyclerView.Adapter<ProgramViewHolder>() {
                override fun getItemCount(): Int = slots.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder =
                    ProgramViewHolder(parent.inflate(R.layout.item_tv_guide_program))

                override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
                    val slot = slots[position]
                    val text = holder.containerView as ProgramTextView
                    // Width follows duration in px, at least 1 px, so a very short slot still lays
                    // out.
                    text.layoutParams = text.layoutParams.apply { width = maxOf(px(slot.stopSeconds - slot.startSeconds), 1) }
                    text.text = slot.program?.title ?: getString(R.string.tv_guide_no_information)
                    // Marked as selected only on the focused selected row.
                    text.isSelected = viewHolder === this@ChannelViewHolder && itemView.hasFocus() && slot === selectedProgram
                    // Live status is read at bind time, so it changes only when the slot is
                    // rebound.
                    text.isActivated = slot.isLive()
                }
            }
        }
    }

    inner class ProgramViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    /** The listed channels, as the rows' adapter holds them. */
    inner class ChannelData {
        val channels: List<Channel>? get() = this@TvGuideChannelsListFragment.channels
    }

    private inner class TimeMarksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A 30-hour window divided into 30-minute marks gives 60 marks.
         */
        override fun getItemCount(): Int = ((windowEnd - windowStart) / HALF_HOUR).toInt()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_tv_guide_time_mark)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            // Marks use the same px scale as the slots, so they line up with the programs below.
            text.layoutParams = text.layoutParams.apply { width = px(HALF_HOUR) }
            text.text = UiUtils.formatTime((windowStart + position * HALF_HOUR) * 1000, false)
        }
    }

    companion object {
        private const val HALF_HOUR = 1800L
        private const val PAST_HOURS = 6
        private const val FUTURE_HOURS = 24
        private const val ARGS_KEY = "args"
        private const val MENU_FAVORITES = 1
        private const val MENU_LOCK = 2
        private const val MENU_VISIBILITY = 3
        private const val MENU_REORDER = 4
        private const val MENU_ASSIGN = 5
        private const val MENU_SET_ALL = 6
        private const val MENU_RESET_ALL = 7
        private const val MENU_DONE = 8
        private const val MENU_HIDE_CHANNEL = 9
        private const val MENU_HIDE_GROUP = 10
        private const val REQUEST_LOCKED_CHANNEL = 1001

        /**
         * Epoch seconds, truncated from milliseconds.
         */
        fun nowSeconds(): Long = System.currentTimeMillis() / 1000

        /**
         * Static entry points for callers outside the class, each forwarding to the instance
         * method.
         */
        @JvmStatic
        fun runAction(fragment: TvGuideChannelsListFragment, keepMenu: Boolean, action: Function0<*>) =
            fragment.runAction(keepMenu) { action.invoke() }

        @JvmStatic
        fun runWhenIdle(fragment: TvGuideChannelsListFragment, showHint: Boolean, action: Function0<*>?) =
            fragment.runWhenIdle(showHint) { action?.invoke() }

        @JvmStatic
        fun showProgramInfo(fragment: TvGuideChannelsListFragment) = fragment.showProgramInfo()

        @JvmStatic
        fun openChannelOptions(fragment: TvGuideChannelsListFragment) = fragment.showChannelOptions()

        @JvmStatic
        fun openSettings(fragment: TvGuideChannelsListFragment) = fragment.openSettings()

        /** The empty guide's "Add playlist" click (TvGuideClickListener's branch 0); Menu opens the channel menu ([openMenu]). */
        @JvmStatic
        fun openMenu(fragment: TvGuideChannelsListFragment) = fragment.openAddPlaylist()

        @JvmStatic
        fun updateChannelsOnResume(fragment: TvGuideChannelsListFragment) = fragment.updateChannelsOnResume()

        @JvmStatic
        fun refreshChannelRowsLater(fragment: TvGuideChannelsListFragment) = fragment.refreshChannelRowsLater()

        /** [refreshChannel] in the form Java callers use for its defaults: [mask] bit 2 takes the default of [headingOnly]. */
        @JvmStatic
        fun `refreshChannel$default`(fragment: TvGuideChannelsListFragment, position: Int, headingOnly: Boolean, mask: Int) =
            fragment.refreshChannel(position, if (mask and 2 != 0) false else headingOnly)

        /** The repository the rows read their programs from. */
        @JvmStatic
        fun getRepository(fragment: TvGuideChannelsListFragment): ProgramRepository? = ProgramRepository

        /**
         * Lets the menu buttons' focus listener reach the private onMenuButtonFocus.
         */
        @JvmStatic
        fun handleFocusChange(fragment: TvGuideChannelsListFragment, view: View, hasFocus: Boolean) =
            fragment.onMenuButtonFocus(view, hasFocus)
    }
}
