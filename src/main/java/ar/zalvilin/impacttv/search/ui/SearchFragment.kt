package ar.zalvilin.impacttv.search.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.postDelayed
import androidx.fragment.app.FragmentContainerView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.search.ui.SearchFragment.SearchState.*
import kotlinx.coroutines.Job
import unnamed.CatchupInfo
import unnamed.ChannelItem
import unnamed.ChannelsAdapterUpdate
import unnamed.ChannelsForProgramsAdapterUpdate
import unnamed.ChannelsForProgramsSelectedListener
import unnamed.ProgramItem
import unnamed.SearchResultsItemClickListener
import unnamed.SearchViewModel
import unnamed.ViewModelFactory
import unnamed.ViewUtils

class SearchFragment : TvBaseFragment(R.layout.fragment_search),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(SearchViewModel::class.java)
    }

    private val isRecognitionAvailable by lazy {
        SpeechRecognizer.isRecognitionAvailable(requireContext())
    }

    enum class SearchState {
        NO_QUERY,
        SEARCH_IN_PROGRESS,
        NO_RESULTS,
        RESULTS_CHANNELS,
        RESULTS_PROGRAMS
    }

    //region Private fields

    private var query = ""
    private var firstLoad = true
    private var isPaused = false
    private var hasQuery = false
    private var searchJob: Job? = null
    private var pendingJob: Job? = null
    private var isPrepared = false
    private var channelsEnabled = false
    private var isFirstLaunch = true
    private var focusedSection = SearchState.NO_QUERY
    private var speechRecognizer: SpeechRecognizer? = null

    private val programInfoFragment by lazy {
        childFragmentManager.findFragmentById(R.id.containerSearchProgramInfo) as ProgramInfoFragment
    }

    //endregion

    //region Classes

    data class PlaylistNameWithId(
        val id: Long,
        val name: String
    )

    inner class ChannelsAdapter : RecyclerView.Adapter<ChannelThumbViewHolder>() {

        var channels: List<ChannelItem> = emptyList()

        fun update(channels: List<ChannelItem>) {
            this.channels = channels
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelThumbViewHolder =
            ChannelThumbViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_channel_thumb, parent, false)
            )

        override fun onBindViewHolder(holder: ChannelThumbViewHolder, position: Int) {
            holder.bindView(channels[position])
        }

        override fun getItemCount(): Int = channels.size
    }

    inner class ProgramsAdapter : RecyclerView.Adapter<ProgramGridViewHolder>() {

        lateinit var channel: ChannelItem
        var programs: List<ProgramItem> = emptyList()

        fun update(channel: ChannelItem, programs: List<ProgramItem>) {
            this.channel = channel
            this.programs = programs
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramGridViewHolder =
            ProgramGridViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_program_grid, parent, false)
            )

        override fun onBindViewHolder(holder: ProgramGridViewHolder, position: Int) {
            // false is passed for every program in this list.
            holder.bindView(this@SearchFragment, channel, programs[position], false)
        }

        override fun getItemCount(): Int = programs.size
    }

    inner class ChannelsForProgramsAdapter : RecyclerView.Adapter<ChannelThumbViewHolder>() {

        var channels: List<ChannelItem> = emptyList()

        fun update(channels: List<ChannelItem>) {
            this.channels = channels
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelThumbViewHolder =
            ChannelThumbViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_channel_thumb, parent, false)
            )

        override fun onBindViewHolder(holder: ChannelThumbViewHolder, position: Int) {
            // This list shows a per-channel program count, unlike the plain channel row.
            holder.bindView(channels[position], showProgramCount = true)
        }

        override fun getItemCount(): Int = channels.size
    }

    //endregion

    //region Overrides

    override fun onSaveInstanceState(outState: Bundle) = Unit

    override fun onResume() {
        super.onResume()

        // Runs only after a pause, so the grid selections are saved to the view model before being
        // read back.
        if (isPaused) {
            viewModel.setSelectedPlaylistPosition(
                findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).selectedPosition
            )

            viewModel.setSelectedProgramsPlaylistPosition(
                findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).selectedPosition
            )

            viewModel.setSelectedProgramsChannelPosition(
                findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms).selectedPosition
            )

            viewModel.setSelectedProgramPosition(
                findViewById<VerticalGridView>(R.id.vgvPrograms).selectedPosition
            )

            isPaused = false
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onFocusRequested(view: View?) {
        (activity as MainActivity).handleFocusRequest(view)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = Unit

    override fun onProviderChanged() {
        // Saved channel and program positions belong to the old provider and would index the wrong
        // lists after the change.
        viewModel.clearSelectedProgramsChannelPosition()
        viewModel.clearSelectedProgramPosition()

        // force makes setState re-run its animations even when the section has not changed, since
        // the provider's results differ.
        search(query, force = true)
    }

    //endregion

    //region Initialization

    override fun initializeViews(view: View) {

        addChildBottomAndTopGradient()

        initializeSearchBar()
        initializePrograms()
    }

    override fun initializeViewModel() {

        // Positions left over from an earlier view could point past the new result lists.
        viewModel.clearSelectedProgramsChannelPosition()
        viewModel.clearSelectedProgramPosition()

        viewModel.queryText.observe(viewLifecycleOwner) { (query, fromVoice) ->
            setQuery(query, fromVoice)
        }
    }

    private fun initializeSearchBar() {

        val searchBar = findViewById<SearchBar>(R.id.searchBar)

        // Focus is deferred 100 ms so the search bar gets it after the layout settles.
        Handler().postDelayed({
            searchBar.requestFocus()
        }, 100)

        viewModel.shouldRequestInitialFocus.observe(viewLifecycleOwner) { shouldRequestInitialFocus ->
            if (shouldRequestInitialFocus && !isFirstLaunch) {
                searchBar.requestFocus()
            }
        }
    }

    private fun initializePrograms() {

        ViewUtils.setInVisibilityByAlpha(requireActivity(), listOf(R.id.containerSearchProgramInfo))

    }

    //endregion

    //region Lifecycle methods

    override fun onDestroy() {
        super.onDestroy()
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    //endregion

    //region Private

    private fun requestInitialFocus() {
        when (focusedSection) {
            NO_QUERY -> {
                findViewById<SearchBar>(R.id.searchBar).requestFocus()
            }
            RESULTS_CHANNELS -> {
                findViewById<HorizontalGridView>(R.id.hgvChannels).requestFocus()
            }
            RESULTS_PROGRAMS -> {
                findViewById<VerticalGridView>(R.id.vgvPrograms).requestFocus()
            }
            else -> Unit
        }
    }

    private fun setState(
        state: SearchState,
        animate: Boolean = true,
        force: Boolean = false
    ) {

        // Animations run only on a real section change unless forced; focusedSection doubles as
        // the last applied state.
        val stateChanged = state != focusedSection

        if (stateChanged || force) {

            when (state) {
                RESULTS_CHANNELS -> {
                    if (animate) ViewUtils.animateOut(
                        findViewById<LinearLayout>(R.id.layoutChannelsAndPrograms),
                        250
                    )
                    // The program info panel is always hidden for channel results, whatever
                    // animate says.
                    ViewUtils.animateOut(findViewById<FragmentContainerView>(R.id.containerSearchProgramInfo), 250)
                }
                RESULTS_PROGRAMS -> {
                    if (animate) ViewUtils.animateIn(
                        findViewById<LinearLayout>(R.id.layoutChannelsAndPrograms),
                        250
                    )
                    // The program info panel is always shown for program results, whatever animate
                    // says.
                    ViewUtils.animateIn(findViewById<FragmentContainerView>(R.id.containerSearchProgramInfo), 250)
                }
                else -> Unit
            }

            focusedSection = state
        }

        // This part runs even when the state is unchanged, so channelsEnabled is set on every
        // RESULTS_CHANNELS call.
        when (state) {
            NO_QUERY,
            SEARCH_IN_PROGRESS,
            NO_RESULTS -> {
            }
            RESULTS_CHANNELS -> {
                channelsEnabled = true
            }
            RESULTS_PROGRAMS -> {
            }
        }
    }

    private fun search(query: String, force: Boolean = false) {
        // Cancel any previous search job in case there's still an active one
        searchJob?.cancel()

        // An empty query leaves the state untouched but is still passed to searchPrograms.
        if (query.isNotEmpty()) {
            // Set search state to SEARCH_IN_PROGRESS
            setState(SEARCH_IN_PROGRESS, false, force)
        }

        viewModel.searchPrograms(query)

    }

    private fun setQuery(query: String, byVoice: Boolean) {
        // Blank text resets to NO_QUERY and clears results without calling the view model's
        // search.
        if (query.isBlank()) {
            setState(NO_QUERY)

            viewModel.clearResults()
        } else if (!byVoice) {
            // Typed input only searches when the text differs from the last query, so repeated
            // identical updates don't restart the search.
            if (this.query != query) {
                search(query, false)
            }
        } else {
            // A voice result that differs always forces a search, even if the state already
            // matches.
            if (this.query != query) {
                search(query, true)
            } else if (focusedSection == SEARCH_IN_PROGRESS) {
                hasQuery = true
            } else {
                requestInitialFocus()
            }
        }
        // The stored query is updated after the comparisons above, which depend on the previous
        // value.
        this@SearchFragment.query = query
    }

    private fun bindPrograms() {
        // The program results pair holds a channel map keyed by playlist and a program map keyed
        // by channel id.
        val programResults = viewModel.programs.value?.second ?: return
        val selectedPlaylistPos =
            findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).selectedPosition
        val selectedChannelPos =
            findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms).selectedPosition

        // -1 means the grid has no selection yet, so nothing is bound.
        if (selectedPlaylistPos != -1 && selectedChannelPos != -1) {
            // Playlists are picked by position in the map's value order, so that order must match
            // the playlist grid's order.
            val channels = programResults.first.values.toTypedArray().getOrNull(selectedPlaylistPos)

            val channel = channels?.getOrNull(selectedChannelPos)

            if (channel != null) {
                val vgvPrograms = findViewById<VerticalGridView>(R.id.vgvPrograms)
                // The adapter is created and attached on first bind, then reused.
                val adapter = vgvPrograms.adapter as? ProgramsAdapter
                    ?: ProgramsAdapter().also {
                        vgvPrograms.initialize(
                            it,
                            onChildSelectedListener = SearchResultsItemClickListener(this, it)
                        )
                    }

                // getValue throws if the selected channel has no entry in the program map, so
                // every listed channel must have one.
                adapter.update(channel, programResults.second.getValue(channel.id))

                // Programs restart from the top only when the user is browsing channels, not when
                // focus is already in the program list.
                if (findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms).findFocus() != null) {
                    findViewById<VerticalGridView>(R.id.vgvPrograms).selectedPosition = 0
                }
            }
        }
    }

    private fun bindChannels() {
        val channels = viewModel.programs.value?.first ?: return

        val selectedPlaylistPos =
            findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).selectedPosition
        if (selectedPlaylistPos != -1) {
            val hgvChannels = findViewById<HorizontalGridView>(R.id.hgvChannels)
            val channelsAdapter = hgvChannels.adapter as? ChannelsAdapter
                ?: ChannelsAdapter().also { hgvChannels.initialize(it) }

            val channelsForPlaylist = channels.values.toTypedArray().getOrNull(selectedPlaylistPos)

            channelsForPlaylist?.let {
                // Changing channels while the playlist row has focus is animated; otherwise the
                // adapter updates directly.
                if (findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).findFocus() != null) {
                    ViewUtils.animateIn(
                        findViewById<HorizontalGridView>(R.id.hgvChannels),
                        250,
                        ChannelsAdapterUpdate(this, channelsAdapter, channelsForPlaylist)
                    )
                } else {
                    channelsAdapter.update(channelsForPlaylist)
                }
            }
        }
    }

    private fun bindProgramsForChannels() {
        val channels = viewModel.programs.value?.second?.first ?: return

        val selectedPlaylistPos =
            findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).selectedPosition
        if (selectedPlaylistPos != -1) {
            val vgvChannelsForPrograms = findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms)
            val channelsForProgramsAdapter =
                vgvChannelsForPrograms.adapter as? ChannelsForProgramsAdapter
                    ?: ChannelsForProgramsAdapter().also {
                        vgvChannelsForPrograms.initialize(
                            it,
                            onChildSelectedListener = ChannelsForProgramsSelectedListener(this, it)
                        )
                    }

            val channelsForPlaylist = channels.values.toTypedArray().getOrNull(selectedPlaylistPos)

            channelsForPlaylist?.let {
                // Focus on the playlist row animates both the channel list and the info panel;
                // otherwise the adapter just updates.
                if (findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).findFocus() != null) {
                    ViewUtils.animateIn(
                        findViewById<LinearLayout>(R.id.layoutChannelsAndPrograms),
                        250,
                        ChannelsForProgramsAdapterUpdate(this, channelsForProgramsAdapter, channelsForPlaylist)
                    )
                    val containerSearchProgramInfo =
                        findViewById<FragmentContainerView>(R.id.containerSearchProgramInfo)
                    ViewUtils.animateIn(
                        containerSearchProgramInfo,
                        250,
                        ViewUtils.Fade(containerSearchProgramInfo, 250)
                    )
                } else {
                    channelsForProgramsAdapter.update(channelsForPlaylist)
                }
            }
        }
    }

    private fun onProgramSelected() {
        val vgvPrograms = findViewById<VerticalGridView>(R.id.vgvPrograms)
        val selectedPos = vgvPrograms.selectedPosition
        if (selectedPos != -1) {
            // A missing or different adapter means no programs are bound yet, so nothing is shown.
            val adapter = vgvPrograms.adapter as? ProgramsAdapter

            adapter?.let {
                // selectedPos comes from the grid and is assumed to be in range of the adapter's
                // current list.
                val program = adapter.programs[selectedPos]
                programInfoFragment.bindProgramInfo(
                    program.id,
                    adapter.channel,
                    vgvPrograms.findFocus() != null
                )
            }
        }
    }

    private fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Skips when detached or after state is saved, because setState starts animations and
        // changes fragment views.
        if (context == null || childFragmentManager.isStateSaved) return

        // Matches newFocus against each grid's focused descendant; when a grid holds no focus its
        // entry is null, and a null newFocus matches it.
        when (newFocus) {
            findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).findFocus(),
            findViewById<HorizontalGridView>(R.id.hgvChannels).findFocus()
            ->
            {
                setState(RESULTS_CHANNELS)
            }
            findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).findFocus(),
            findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms).findFocus(),
            findViewById<VerticalGridView>(R.id.vgvPrograms).findFocus(),
            programInfoFragment.view?.findFocus() ->
            {
                setState(RESULTS_PROGRAMS)
            }
        }
    }

    private fun turnOnChannel(channel: ChannelItem, catchupInfo: CatchupInfo? = null, fromRecent: Boolean = false) {
        launchInScope {
            val mainActivity = activity as MainActivity

            // Stops before any playback when the channel has no dataId or the activity refuses it;
            // both exits leave the search screen open and unchanged.
            if (!mainActivity.mayTurnOnChannel(channel.dataId ?: return@launchInScope)) return@launchInScope

            // Switching is skipped when the channel is already the active one, so the search
            // fragment also stays visible in that case.
            if (mainActivity.clickUtils.activeChannel?.id != channel.id) {
                mainActivity.turnOnChannel(channel, onPrepared = {
                    hideSoftKeyboard()
                    // Seek to a particular position immediately after the player is prepared
                    if (catchupInfo != null) {
                        ViewUtils.postDelayed {
                            // The catchup seek runs a further 100 ms after the posted callback, so
                            // it starts only once the newly prepared channel is playing.
                            mainActivity.handler.postDelayed(100) {
                                mainActivity.exoStateController?.zoomStretch = false
                                mainActivity.player.catchup(catchupInfo.catchupId, catchupInfo.startDate, catchupInfo.endDate, 0L)
                            }

                            // Deactivate this Fragment, thus hiding it, so that it doesn't appear after watching a recording
                            if (!fromRecent) mainActivity.search(false)
                        }
                    } else mainActivity.search(false)
                })
            }
        }
    }

    //endregion
}
