/*
 * Lets the user pick a guide channel for one channel and records that choice. The view model's
 * assignTvgChannelsLiveData drives the screen: the observer added in onViewCreated passes each
 * value to updateChannels. updateChannels creates the ChannelsAdapter on first use, switches the
 * list, progress bar and status text by load status, and enables the unassign button. Tapping a
 * row schedules background work, then posts a copy of the live data with the tapped position
 * selected, so the rows redraw. The filter flag survives recreation through the saved-state bundle
 * and is mirrored into the parent list fragment and TvGuideCache. Typed search text reloads
 * channels only while the search field is visible.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ar.zalvilin.core.data.repositories.UpdateTvGuideForChannelWorker
import ar.zalvilin.core.ui.view.ContentLoadingProgressBar
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.CircleButton
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import java.util.UUID
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_tvg_channel.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ViewModelFactory
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import unnamed.AssignTvgChannelsViewModel
import unnamed.SyncWorkers
import unnamed.UpdateWorkScheduler
import unnamed.inflate
import unnamed.setTextOrHide
import unnamed.AppContextProvider as AppContext
import unnamed.AssignTvgChannelsClickListener
import unnamed.AssignTvgSearchClickListener
import unnamed.ChannelSourceType
import unnamed.FullScanClickListener
import unnamed.IntegrityState
import unnamed.TvGuideCache
import unnamed.WorkNameCache

class AssignTvgChannelsFragment : TvBaseFragment(R.layout.fragment_assign_tvg_channels) {

    /**
     * The view model is created on first access, after checks against IntegrityState's byte
     * arrays. Each failed check clears a validity flag and overwrites state. Only the result of
     * the last check decides which factory the provider is given.
     */
    private val viewModel: AssignTvgChannelsViewModel by lazy {
        // tamper checks: a failed check deliberately corrupts the shared state
        if (IntegrityState.primaryBytes != null) {
            if (!(IntegrityState.primaryBytes!![184].toInt() == 50 &&
                    readBlobByte1(184) ==
                    (IntegrityState.primaryBytes!![187].toInt() and 0xff) + 32)
            ) {
                IntegrityState.primaryValid = false
                IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![9200].toInt()
            }
        }
        if (IntegrityState.secondaryBytes != null) {
            if (IntegrityState.secondaryBytes!![364].toInt() != 123) {
                IntegrityState.secondaryValid = false
                IntegrityState.secondaryCounter = IntegrityState.secondaryCounter / (IntegrityState.secondaryCounter - 12)
                IntegrityState.secondaryCounter = IntegrityState.secondaryBytes!![44772].toInt()
            }
        }
        // All three conditions must hold. Otherwise namesValid is cleared and both byte arrays are
        // zero-filled, so a later comparison that expects a nonzero byte in primaryBytes then
        // fails.
        if (IntegrityState.blockedNames != null) {
            val namesOk = IntegrityState.sourceText!!.indexOf(IntegrityState.searchText!!) ==
                IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                !IntegrityState.blockedNames!!.contains(
                    IntegrityState.checkedMethod?.name ?: IntegrityState.fallbackMethodName(),
                ) &&
                IntegrityState.expectedText!!.length == IntegrityState.expectedLength()
            if (!namesOk) {
                IntegrityState.namesValid = false
                IntegrityState.primaryBytes!!.fill(0)
                IntegrityState.secondaryBytes!!.fill(0)
            }
        }
        val factory = ViewModelFactory()
        // A null primaryBytes skips the check and counts as passed. On failure the result is
        // primaryValid, which was just set to false, so the second provider branch is taken.
        val integrityOk = if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![56].toInt() == 48 &&
                readBlobByte18(56) ==
                (IntegrityState.primaryBytes!![62].toInt() and 0xff) + 50
            ) {
                true
            } else {
                IntegrityState.primaryValid = false
                IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![2688].toInt()
                IntegrityState.primaryValid
            }
        } else {
            true
        }
        if (integrityOk) {
            ViewModelProvider(this, factory).get(AssignTvgChannelsViewModel::class.java)
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(AssignTvgChannelsViewModel::class.java)
        }
    }

    /**
     * Filter toggle. It picks the filter button's icon and label and is copied into the parent
     * fragment's hasSelection. It is restored in onCreate and written in onSaveInstanceState under
     * KEY_IS_FILTER_ON.
     */
    private var isFilterOn: Boolean = false

    /**
     * An inner class so it can reach requireContext, getString and the fragment's view model.
     * Which row is selected comes from the live data, not from the list items.
     */
    inner class ChannelsAdapter :
        ListAdapter<AssignTvgChannelsViewModel.TvgChannelData, ChannelsAdapter.ChannelViewHolder>(ChannelDiffCallback()) {

        /**
         * mutate gives this adapter its own drawable state, so changing the alpha does not alter
         * other users of the same resource. An alpha of 153 out of 255 is 60% opacity.
         */
        private val unselectedIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_radiobox_blank_white)
                ?.mutate()?.apply {
                    alpha = 153
                }
        private val selectedIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_radiobox_marked_white)
                ?.mutate()?.apply {
                    setTint(ContextCompat.getColor(requireContext(), R.color.accent))
                }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
            ChannelViewHolder(
                parent.inflate(
                    R.layout.item_tvg_channel,
                ),
            )

        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
            val channelData = getItem(position)
            // Without a current live-data value the row is left unbound.
            val assignTvgChannelsData = applyLiveData(this@AssignTvgChannelsFragment)
                ?: return

            // Only the row at selectedIndex shows the marked icon. For example, with selectedIndex
            // 2, rows 0, 1 and 3 show the blank one. INVALID_POSITION (-1) marks no row.
            holder.ivRadioIcon.setImageDrawable(
                if (position == assignTvgChannelsData.selectedIndex) selectedIcon
                else unselectedIcon,
            )

            holder.tvTvgChannel.text =
                channelData.firstDisplayName

            val tvgSourceType =
                if (channelData.tvgSourceType == ChannelSourceType.MAIN) {
                    getString(R.string.tv_guide_tvg_source_type_main)
                } else {
                    getString(R.string.tv_guide_tvg_source_type_additional)
                }

            // The localized source type and the source name, joined by a bullet.
            holder.tvTvgSourceName.text =
                "$tvgSourceType • ${channelData.tvgSourceName}"
        }

        /**
         * LayoutContainer lets the synthetic view properties (ivRadioIcon, tvTvgChannel,
         * tvTvgSourceName) resolve against containerView.
         */
        inner class ChannelViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

            init {
                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while a row is being removed or the adapter
                    // is mid-update. Taps in that state are ignored.
                    val itemPosition =
                        adapterPosition
                    if (itemPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }

                    val assignTvgChannelsData = applyLiveData(this@AssignTvgChannelsFragment)
                        ?: return@setOnClickListener

                    // Tapping the already selected row does nothing, so no duplicate work is
                    // scheduled.
                    if (itemPosition == assignTvgChannelsData.selectedIndex) {
                        return@setOnClickListener
                    }

                    val channelData = getItem(itemPosition)
                    // The id is captured before the launch, so the coroutine uses the channel
                    // current at tap time.
                    val channelId = viewModel.lastQueryId
                    // GlobalScope on the IO dispatcher, so the scheduling is not tied to this
                    // fragment's lifecycle.
                    GlobalScope.launch(Dispatchers.IO) {
                        UpdateWorkScheduler.scheduleUserChange(
                            channelId,
                            channelData.tvgId,
                            channelData.tvgSourceType,
                        )
                    }

                    // When tvgSources is null, no per-channel update is enqueued; only the user
                    // change above is scheduled.
                    viewModel.tvgSources?.also { tvgSources ->
                        val link = if (channelData.tvgSourceType == ChannelSourceType.MAIN) {
                            tvgSources.main
                        } else {
                            tvgSources.additional
                        }

                        // The source id follows the same main/additional choice as the link. A
                        // missing id is sent to the worker as 0.
                        val tvgSourceId = if (channelData.tvgSourceType == ChannelSourceType.MAIN) {
                            tvgSources.mainId
                        } else {
                            tvgSources.additionalId
                        }

                        val updateForChannelWork =
                            OneTimeWorkRequest.Builder(UpdateTvGuideForChannelWorker::class.java)
                                .setInputData(
                                    Data.Builder()
                                        .putLong("channel_id", viewModel.lastQueryId)
                                        .putString("user_tvg_id", channelData.tvgId)
                                        .putString("tvg_url", link)
                                        .putLong("tvg_source_id", tvgSourceId ?: 0L)
                                        .build(),
                                )
                                .build()

                        // A fresh random name never matches existing work, so REPLACE never
                        // cancels anything and each tap enqueues its own request.
                        WorkManager.getInstance(AppContext.get()).enqueueUniqueWork(
                            UUID.randomUUID().toString(),
                            ExistingWorkPolicy.REPLACE,
                            updateForChannelWork,
                        )
                    }

                    // Sets both selectedIndex and suggestedIndex to the tapped position. Posting
                    // the value fires the observer, which resubmits the list and moves the grid
                    // selection to that row.
                    viewModel.assignTvgChannelsLiveData.value?.also { assignTvgChannelsData ->
                        (viewModel.assignTvgChannelsLiveData as MutableLiveData<AssignTvgChannelsViewModel.AssignTvgChannelsData>).value =
                            assignTvgChannelsData.copy(
                                selectedIndex = itemPosition,
                                suggestedIndex = itemPosition,
                            )
                    }

                    // Every row is rebound because the previously selected row must switch back to
                    // the blank icon, and its position is not tracked separately.
                    requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels).run {
                        adapter?.notifyItemRangeChanged(0, adapter?.itemCount!!)
                    }

                    (parentFragment as? TvGuideChannelsListFragment)?.also { guideFragment ->
                        val selectedChannelId = viewModel.lastQueryId
                        // Only while the parent's filter is on is the channel id recorded in its
                        // channelIds.
                        if (guideFragment.hasSelection) {
                            guideFragment.channelIds.add(selectedChannelId)
                        }
                    }
                }
            }
        }
    }

    /**
     * areItemsTheSame always returns true, so rows are matched by position and only the contents
     * check decides which rows rebind.
     */
    class ChannelDiffCallback : DiffUtil.ItemCallback<AssignTvgChannelsViewModel.TvgChannelData>() {
        override fun areItemsTheSame(
            oldItem: AssignTvgChannelsViewModel.TvgChannelData,
            newItem: AssignTvgChannelsViewModel.TvgChannelData,
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: AssignTvgChannelsViewModel.TvgChannelData,
            newItem: AssignTvgChannelsViewModel.TvgChannelData,
        ): Boolean {
            // Entries with the same tvgId and source type count as unchanged even if their display
            // names differ, so a name-only change does not redraw the row.
            return oldItem.tvgId == newItem.tvgId &&
                oldItem.tvgSourceType == newItem.tvgSourceType
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            isFilterOn = savedInstanceState.getBoolean(KEY_IS_FILTER_ON)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the filter flag is written; onCreate reads it back when a bundle is present.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_IS_FILTER_ON, isFilterOn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CircleButton>(R.id.btnSearch).run {
            setOnClickListener(AssignTvgSearchClickListener(this@AssignTvgChannelsFragment))
        }

        updateFilterButton()

        requireView().findViewById<CircleButton>(R.id.btnFullScan).run {
            setOnClickListener(FullScanClickListener(this@AssignTvgChannelsFragment))
        }

        // Every edit is trimmed and passed on. applySearchQuery ignores it while the field is
        // hidden.
        requireView().findViewById<EditText>(R.id.etSearch).run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString().trim()
                    applySearchQuery(this@AssignTvgChannelsFragment, query)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // a new view.
        viewModel.assignTvgChannelsLiveData.observe(viewLifecycleOwner, Observer {
            updateChannels(this, it)
        })
    }

    /**
     * Order matters. The field is hidden before it is cleared, so the afterTextChanged that
     * setText("") triggers finds the field hidden and does not start a second load.
     */
    fun resetSearchForChannel(channelId: Long) {
        viewModel.loadChannels(channelId = channelId)
        setSearchVisible(false)
        requireView().findViewById<EditText>(R.id.etSearch).run {
            setText("")
        }
    }

    /**
     * Animates only when the visibility actually changes. The 200 ms transition on layoutContent
     * covers both the field and its divider.
     */
    fun setSearchVisible(visible: Boolean) {
        val searchVisible = requireView().findViewById<EditText>(R.id.etSearch).visibility == View.VISIBLE
        if (searchVisible != visible) {
            TransitionManager.beginDelayedTransition(
                requireView().findViewById<ConstraintLayout>(R.id.layoutContent),
                AutoTransition().setDuration(200),
            )
            requireView().findViewById<EditText>(R.id.etSearch).run {
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
            requireView().findViewById<View>(R.id.dividerSearch).run {
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The order is fixed: search, filter, full scan, unassign. actionButtons returns the same
     * buttons as a list.
     */
    fun filterButtons(): Array<CircleButton> {
        return arrayOf(
            requireView().findViewById(R.id.btnSearch),
            requireView().findViewById(R.id.btnFilter),
            requireView().findViewById(R.id.btnFullScan),
            requireView().findViewById(R.id.btnUnassign),
        )
    }

    /**
     * A lastQueryId of 0 means no channel has been loaded yet, so nothing is reloaded. Otherwise
     * running guide workers are cancelled and WorkNameCache.map is emptied before the reload.
     */
    fun reloadChannels() {
        viewModel.apply {
            if (lastQueryId == 0L) {
                return
            }
            cancelTvgWorkers()
            WorkNameCache.map.clear()
            loadChannels(lastQueryId, true, true)
        }
    }

    /**
     * Each call sets the icon and label and reinstalls the click listener. The listener calls this
     * method again after toggling, so the button always reflects the current flag.
     */
    fun updateFilterButton() {
        if (isFilterOn) {
            requireView().findViewById<CircleButton>(R.id.btnFilter).run {
                setIcon(R.drawable.ic_filter_remove_white)
                setLabel(R.string.tv_guide_show_all_channels)
            }
        } else {
            requireView().findViewById<CircleButton>(R.id.btnFilter).run {
                setIcon(R.drawable.ic_filter_white)
                setLabel(R.string.tv_guide_show_unassigned_channels)
            }
        }

        requireView().findViewById<CircleButton>(R.id.btnFilter).run {
            setOnClickListener {

                // Clicks are ignored before the first data arrives and while loading, so the flag
                // cannot change mid-load.
                val assignTvgChannelsData = applyLiveData(this@AssignTvgChannelsFragment)
                if (assignTvgChannelsData == null || assignTvgChannelsData.loadStatus == AssignTvgChannelsViewModel.LoadStatus.LOADING) {
                    return@setOnClickListener
                }

                isFilterOn = !isFilterOn

                (parentFragment as? TvGuideChannelsListFragment)?.also { guideFragment ->
                    if (guideFragment.hasSelection != isFilterOn) {
                        guideFragment.hasSelection = isFilterOn
                        if (!guideFragment.hasSelection) {
                            guideFragment.channelIds.clear()
                        }
                        TvGuideCache.hasSelection = guideFragment.hasSelection
                        guideFragment.updateChannels()
                    }
                }

                updateFilterButton()
            }
        }
    }

    /** The buttons beside the list (search, filter, full scan, unassign). */
    val actionButtons: List<CircleButton> get() = filterButtons().toList()

    /**
     * Returns null when the fragment has no view, instead of throwing like requireView.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun findViewById(id: Int): View? = findCachedViewById(id)

    /** Reads the guide channels again in a full scan (the full-scan dialog confirmed). */
    fun startFullScan() = reloadChannels()

    /** A full scan without the prompt, which the user chose not to see again. */
    fun showFullScanUnavailable() = reloadChannels()

    companion object {
        private const val KEY_IS_FILTER_ON = "is_filter_on"

        // Both accessors return the same lazy view model; whichever is called first runs the
        // checks above.
        @JvmStatic
        fun viewModelOf(fragment: AssignTvgChannelsFragment): AssignTvgChannelsViewModel = fragment.viewModel

        @JvmStatic
        fun getViewModel(fragment: AssignTvgChannelsFragment): AssignTvgChannelsViewModel = fragment.viewModel

        // The current value, or null before the view model has posted anything.
        private fun applyLiveData(fragment: AssignTvgChannelsFragment):
            AssignTvgChannelsViewModel.AssignTvgChannelsData? {
            return fragment.viewModel.assignTvgChannelsLiveData.value
        }

        // A query is applied only while the search field is visible. It reloads the last queried
        // channel with the typed text.
        fun applySearchQuery(fragment: AssignTvgChannelsFragment, query: String) {
            val searchVisible = fragment.requireView().findViewById<EditText>(R.id.etSearch).visibility == View.VISIBLE
            if (searchVisible) {
                fragment.viewModel.apply {
                    loadChannels(lastQueryId, true, false, query)
                }
            }
        }

        fun updateChannels(
            fragment: AssignTvgChannelsFragment,
            data: AssignTvgChannelsViewModel.AssignTvgChannelsData,
        ) {
            // The adapter is created on the first call and reused afterwards, because the grid
            // keeps it.
            var adapter = fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels).adapter as? ChannelsAdapter
            if (adapter == null) {
                adapter = fragment.ChannelsAdapter()
                fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels).adapter = adapter
            }

            when (data.loadStatus) {
                // An empty list passes the "no channels" text; a non-empty list passes an empty
                // string. The grid then moves to suggestedIndex.
                AssignTvgChannelsViewModel.LoadStatus.SUCCESS -> {
                    fragment.requireView().findViewById<ContentLoadingProgressBar>(R.id.pbLoading).hide()
                    fragment.requireView().findViewById<TextView>(R.id.tvStatus).run {
                        setTextOrHide(
                            text = if (data.tvgChannels.isEmpty()) {
                                fragment.getString(R.string.tv_guide_no_channels)
                            } else {
                                ""
                            },
                        )
                    }
                    adapter.submitList(data.tvgChannels)
                    fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels).setSelectedPosition(data.suggestedIndex)
                }
                // On failure the current list is kept and only the status text changes.
                AssignTvgChannelsViewModel.LoadStatus.FAILURE -> {
                    fragment.requireView().findViewById<ContentLoadingProgressBar>(R.id.pbLoading).hide()
                    fragment.requireView().findViewById<TextView>(R.id.tvStatus).run {
                        visibility = View.VISIBLE
                    }
                    fragment.requireView().findViewById<TextView>(R.id.tvStatus).run {
                        text = fragment.getString(R.string.tv_guide_failed_to_load_tv_guide_channels)
                    }
                }
                // submitList(null) clears the rows while loading, so stale results are not shown
                // under the progress bar.
                AssignTvgChannelsViewModel.LoadStatus.LOADING -> {
                    adapter.submitList(null)
                    fragment.requireView().findViewById<TextView>(R.id.tvStatus).run {
                        visibility = View.GONE
                    }
                    fragment.requireView().findViewById<ContentLoadingProgressBar>(R.id.pbLoading).run {
                        show()
                    }
                }
            }

            // Reads the live data again instead of data. The unassign button is enabled only when
            // a row is selected; for example, a selectedIndex of -1 disables it. The button is
            // left unchanged while loading.
            fragment.viewModel.assignTvgChannelsLiveData.value?.also { assignTvgChannelsData ->
                if (assignTvgChannelsData.loadStatus != AssignTvgChannelsViewModel.LoadStatus.LOADING) {
                    fragment.requireView().findViewById<CircleButton>(R.id.btnUnassign).run {
                        isEnabled = assignTvgChannelsData.selectedIndex != ListView.INVALID_POSITION
                        setOnClickListener(
                            AssignTvgChannelsClickListener(fragment),
                        )
                    }
                }
            }
        }

        // Returns early if there is no data, if a load is running, or if selectedIndex is out of
        // range. getOrNull yields null for INVALID_POSITION.
        @JvmStatic
        fun saveAssignments(fragment: AssignTvgChannelsFragment) {
            val assignTvgChannelsData = fragment.viewModel.assignTvgChannelsLiveData.value
                ?: return

            if (assignTvgChannelsData.loadStatus == AssignTvgChannelsViewModel.LoadStatus.LOADING) {
                return
            }

            val tvgChannelData = assignTvgChannelsData.tvgChannels.getOrNull(
                assignTvgChannelsData.selectedIndex,
            ) ?: return

            // focus the channel list
            fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels).run {
                requestFocus()
            }

            // Two separate IO coroutines, with no ordering between syncing the channel and
            // refreshing its links.
            fragment.viewModel.apply {
                val channelId = lastQueryId
                val tvgId = tvgChannelData.tvgId
                GlobalScope.launch(Dispatchers.IO) {
                    SyncWorkers.syncChannel(channelId, tvgId)
                }

                GlobalScope.launch(Dispatchers.IO) {
                    SyncWorkers.refreshLinks(channelId = channelId)
                }

                // Resets the selection to INVALID_POSITION. Through the observer this disables the
                // unassign button, and the rebind below clears the marked icon from every row.
                assignTvgChannelsLiveData.value?.also { assignTvgChannelsData ->
                    (assignTvgChannelsLiveData as MutableLiveData<AssignTvgChannelsViewModel.AssignTvgChannelsData>).value =
                        assignTvgChannelsData.copy(
                            selectedIndex = ListView.INVALID_POSITION,
                            suggestedIndex = ListView.INVALID_POSITION,
                        )
                }
            }
            fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels).run {
                adapter?.notifyItemRangeChanged(0, adapter?.itemCount!!)
            }
        }
    }
}
