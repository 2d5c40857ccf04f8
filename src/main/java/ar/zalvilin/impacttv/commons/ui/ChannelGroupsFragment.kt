/*
 * Shows TvGuideViewModel's groups in a vertical grid, with the view model shared through the
 * parent fragment; its selectedGroup is the one source of truth, which the grid's position and row
 * marks follow. A new list passes through showGroups, which keeps a valid selection; each
 * selection refreshes the rows and goes to the host. A grid move while focused selects, a click
 * asks the host to show channels, Menu opens the group options, and returning from them asks the
 * host to hide channels.
 */
package ar.zalvilin.impacttv.commons.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.ui.BaseFragment
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.tvguide.ui.TvGuideViewModel
import unnamed.ChannelGroup
import unnamed.inflate
import unnamed.uiNavigator

/**
 * The groups panel of the TV guide: all channels, the favourites, each playlist and its groups.
 * The selected group is the one the channel list shows ([Listener.onPlaylistsLoaded]); OK moves on
 * to its channels, Menu opens its options. Without a playlist it reports [Listener.onNoChannels].
 */
class ChannelGroupsFragment : BaseFragment(R.layout.fragment_channel_groups) {

    enum class Type { TV_GUIDE }

    /** The screen that hosts the panel (its parent fragment). */
    interface Listener {
        fun onPlaylistsLoaded(channelGroupData: ChannelGroup)
        fun onNoChannels()
        fun onShowChannels()
        fun onHideChannels()
    }

    /**
     * Scoped to the parent fragment so the host and this panel share one instance; the first use
     * without a parent fragment throws.
     */
    private val viewModel: TvGuideViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(TvGuideViewModel::class.java)
    }

    /**
     * Looked up on each use; null when the parent does not implement Listener, and every call to
     * it is then skipped.
     */
    private val listener: Listener? get() = parentFragment as? Listener

    /**
     * The adapter reads its count and rows from this list, so each replacement must be followed by
     * a notify.
     */
    private var items: List<TvGuideViewModel.GroupItem> = emptyList()

    /** False while the panel is hidden behind the player; the host sets it when the groups show again. */
    var isGroupShown = true

    /**
     * Null before the view is created and after it is destroyed, so the methods using it do
     * nothing then.
     */
    private val groupsView: CustomVerticalGridView? get() = view?.findViewById(R.id.vgvGroups)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view.findViewById<CustomVerticalGridView>(R.id.vgvGroups)
        grid.adapter = GroupsAdapter()
        grid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            // The index check drops selections reported for positions outside the current list.
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // Only a move made in the panel picks a group; a list that is not focused keeps it.
                if (position in items.indices && grid.hasFocus()) viewModel.selectGroup(items[position].group)
            }
        })
        viewModel.groups.observe(viewLifecycleOwner) { showGroups(it) }
        viewModel.selectedGroup.observe(viewLifecycleOwner) { group ->
            updateGroupsState()
            listener?.onPlaylistsLoaded(group)
        }
    }

    private fun showGroups(groups: List<TvGuideViewModel.GroupItem>) {
        items = groups
        // The grid is refreshed before the selection is moved, so the target index exists in it.
        groupsView?.adapter?.notifyDataSetChanged()
        if (groups.isEmpty()) {
            listener?.onNoChannels()
            return
        }
        // A group that is gone (hidden, or its playlist removed) gives way to all channels.
        val selected = viewModel.selectedGroup.value?.takeIf { group -> groups.any { it.group == group } }
        viewModel.selectGroup(selected ?: groups[0].group)
        updateGroupsState()
    }

    /** Shows or hides the panel's groups. */
    fun showGroups(show: Boolean) {
        groupsView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /** Marks and selects the selected group. */
    fun updateGroupsState() {
        val grid = groupsView ?: return
        // -1 when nothing is selected or the group is missing from items; the grid then keeps its
        // position while the rows still rebind.
        val index = items.indexOfFirst { it.group == viewModel.selectedGroup.value }
        if (index >= 0 && grid.selectedPosition != index) grid.setSelectedPosition(index)
        // Rebinding every row is what moves the activated mark from the old row to the new one.
        grid.adapter?.notifyItemRangeChanged(0, items.size)
    }

    /** Reads the groups again (after a display setting changed). */
    fun reloadGroups() {
        groupsView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Focus moving from [focused] in [direction]: whether it leaves the panel (to the right, toward
     * the channels) and the view it goes to inside the panel.
     */
    fun handleFocusSearch(focused: View, direction: Int): Pair<Boolean, View?> {
        // In a right-to-left layout the channels lie to the left, so FOCUS_LEFT leaves the panel
        // there and FOCUS_RIGHT becomes the inward side.
        val right = if (focused.layoutDirection == View.LAYOUT_DIRECTION_RTL) View.FOCUS_LEFT else View.FOCUS_RIGHT
        return when (direction) {
            right -> true to null
            // Up and down give no target view; any other direction returns focused itself.
            View.FOCUS_UP, View.FOCUS_DOWN -> false to null
            else -> false to focused
        }
    }

    fun getFocusView(): View? = groupsView

    fun getBackgroundView(): View? = view?.findViewById(R.id.viewGroupsBackground)

    override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down is handled; the key's release returns false.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // Without a selected row that maps to an item, no key is handled.
        val position = groupsView?.selectedPosition ?: return false
        val item = items.getOrNull(position) ?: return false
        return when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                uiNavigator.openGroupOptions(this, item.group, REQUEST_GROUP_OPTIONS)
                true
            }
            else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // The result code is not checked: any return from the options screen triggers
        // onHideChannels.
        super.onActivityResult(requestCode, resultCode, data)
        // Options that hide or sort channels take effect in the list at once.
        if (requestCode == REQUEST_GROUP_OPTIONS) listener?.onHideChannels()
    }

    private inner class GroupsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_channel_group)) {
                init {
                    // A click reports no row; the group in use is whatever selectedGroup holds.
                    itemView.setOnClickListener { listener?.onShowChannels() }
                }
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].title
            holder.itemView.isActivated = items[position].group == viewModel.selectedGroup.value
        }
    }

    companion object {
        private const val ARG_TYPE = "type"
        const val REQUEST_GROUP_OPTIONS = 2

        fun newInstance(type: Type): ChannelGroupsFragment =
            ChannelGroupsFragment().apply { arguments = bundleOf(ARG_TYPE to type) }
    }
}
