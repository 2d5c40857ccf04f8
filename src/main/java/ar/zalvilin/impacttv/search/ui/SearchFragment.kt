package ar.zalvilin.impacttv.search.ui

import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition as SearchContentTransition
import androidx.transition.TransitionManager
import ar.zalvilin.core.data.db.entities.TvgProgram
import ar.zalvilin.core.ui.view.ContentLoadingProgressBar
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.core.util.launchInScope as launchCoroutine
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ar.zalvilin.core.util.isLicensingEnabled
import unnamed.AppConfig
import unnamed.AppContextProvider
import unnamed.AppSettings
import unnamed.FeatureFlags
import unnamed.IntegrityState
import unnamed.CatchupInfo
import unnamed.CatchupType
import unnamed.Channel
import unnamed.ChannelFavoriteMenuClickListener
import unnamed.ChannelGroup
import unnamed.SearchItemClickListener
import unnamed.SearchItemClickListener2
import unnamed.SearchItemSelectedListener
import unnamed.SearchChannelsUpdateAction
import unnamed.SearchChannelsUpdateAction2
import unnamed.loadCurrentProgram
import unnamed.lockFocus
import unnamed.turnOnChannel
import unnamed.SearchResultsItemClickListener
import unnamed.SearchTransitionListener
import unnamed.SearchViewModel
import unnamed.UiUtils
import unnamed.ViewUtils
import unnamed.inflate
import unnamed.uiNavigator

/**
 * Search screen that shows matching channels and programs grouped by playlist: a channel card
 * plays its channel, a program shows its info beside the list and plays live or from catch-up.
 * AppNavigator.openSearch puts it in containerSearch (tag "search") on the back stack.
 */
class SearchFragment : TvBaseFragment(R.layout.fragment_search), SharedPreferences.OnSharedPreferenceChangeListener,
    ProgramInfoFragment.Host {

    // region Fields

    private val viewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    private var speechRecognizer: SpeechRecognizer? = null
    private var searchJob: Job? = null

    private var isPaused: Boolean = false
    private var hasQuery = false

    private var isFirstLaunch = true

    @JvmField var channelsEnabled = false
    private var isChannelsFocusDisabled = false
    @JvmField var firstLoad = false

    private val programInfoFragment: ProgramInfoFragment
        get() = childFragmentManager.findFragmentById(R.id.containerSearchProgramInfo) as ProgramInfoFragment

    private var pendingJob: Job? = null

    private var focusedSection: SearchState? = null

    enum class SearchState {
        NO_QUERY,               // no search query yet
        SEARCH_IN_PROGRESS,     // search is in progress, loading indicator shown
        NO_RESULTS,             // search finished without any results
        RESULTS_CHANNELS,       // search finished -> show layout for channels, programs only if there are any
        RESULTS_PROGRAMS        // search finished -> no channels, show only programs layout
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is destroyed.
        AppSettings.register(this)

        // The program info child is added only on a fresh create; after recreation the child
        // fragment manager restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(
                    R.id.containerSearchProgramInfo, ProgramInfoFragment.newInstance(
                        ProgramInfoFragment.Scope.SEARCH
                    )
                )
            }
        } else {
            @Suppress("DEPRECATION")
            focusedSection =
                savedInstanceState.getSerializable("ui_mode") as SearchState?
        }

        // Once false this stays false; it stays true only while every onCreate call comes with no
        // saved state.
        if (isFirstLaunch) {
            isFirstLaunch = savedInstanceState == null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        AppSettings.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchBar = view.findViewById<SearchBar>(R.id.searchBar)
        val btnSearchOptions = view.findViewById<View>(R.id.btnSearchOptions)

        channelsEnabled = false

        view.findViewById<ContentLoadingProgressBar>(R.id.pbLoading).apply {
            minShowTime = 0
            minDelay = 500
        }
        // Right from the text editor goes to the options button, left from it comes back, right
        // from the programs enters the info panel; every other move stays inside the search screen
        // (the guide lies behind it).
        val layoutSearchContent = view.findViewById<CustomConstraintLayout>(R.id.layoutSearchContent)
        layoutSearchContent.setOnFocusSearchListener { focused, direction ->
            when {
                direction == View.FOCUS_RIGHT && focused == searchBar.findViewById<View>(R.id.lb_search_text_editor) -> btnSearchOptions
                direction == View.FOCUS_LEFT && focused == btnSearchOptions -> searchBar.findViewById(R.id.lb_search_text_editor)
                direction == View.FOCUS_RIGHT && view.findViewById<View>(R.id.vgvPrograms).hasFocus() ->
                    programInfoFragment.initialFocusView ?: focused
                // Down from the search bar goes to the results, never across to the options button.
                else -> FocusFinder.getInstance().findNextFocus(layoutSearchContent, focused, direction)
                    ?.takeUnless { direction == View.FOCUS_DOWN && it == btnSearchOptions } ?: focused
            }
        }
        view.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus -> onGlobalFocusChanged(oldFocus, newFocus) }

        with(searchBar.findViewById<View?>(R.id.lb_search_bar_speech_orb)) {
            // The speech orb stays invisible but keeps its layout space while playback is not
            // active.
            this?.visibility = if (!isPlaybackActive()) View.INVISIBLE else View.VISIBLE
        }

        val color =
            ContextCompat.getColor(requireContext(), R.color.accent)
        // Same accent colour for both orb states; the third colour is zero.
        searchBar.setSearchAffordanceColorsInListening(SearchOrbView.Colors(color, color, 0))

        searchBar.setPermissionListener {
            // The request code 0 is used for the microphone permission request.
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0)
        }

        searchBar.setSearchBarListener(
            object : SearchBar.SearchBarListener {
                override fun onSearchQueryChange(query: String) {
                    applySearchQuery(query, false)
                }

                override fun onSearchQuerySubmit(query: String) {
                    applySearchQuery(query, true)
                }

                override fun onKeyboardDismiss(query: String) {}
            }
        )

        btnSearchOptions.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(
                        Intent(context, SearchOptionsActivity::class.java),
                        ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                    )
                }
            }
        )

        // Restores the saved section.
        setState(focusedSection ?: SearchState.NO_QUERY, overrideSame = true)

        viewModel.results.observe(viewLifecycleOwner) {
            updateSearchResults()
        }

        // Voice recognition starts automatically only on the first launch with active playback,
        // and the flag is cleared so it does not repeat.
        if (isFirstLaunch && isPlaybackActive()) {
            isFirstLaunch = false
            searchJob?.cancel()
            searchJob = launchCoroutine {
                // Recognition starts 300 ms later, inside a job launched from the fragment.
                delay(300)
                view.findViewById<SearchBar>(R.id.searchBar)?.startRecognition()
            }
        }
        searchBar.findViewById<View>(R.id.lb_search_text_editor).requestFocus()
    }

    override fun onPause() {
        super.onPause()
        // The recognizer is detached from the SearchBar before it is destroyed so the bar keeps no
        // reference to it.
        if (speechRecognizer != null) {
            requireView().findViewById<SearchBar>(R.id.searchBar).setSpeechRecognizer(null)
            speechRecognizer?.destroy()
            speechRecognizer = null
        }
        pendingJob?.cancel()
        isPaused = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 0 with a granted first result starts recognition; a denial or an empty
        // result (a cancelled request) is ignored.
        if (requestCode == 0 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            isPlaybackActive()
        ) {
            if (isPaused) {
                // onResume starts recognition once the view is live
                isChannelsFocusDisabled = true
            } else {
                requireView().findViewById<SearchBar>(R.id.searchBar).startRecognition()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        isPaused = false

        if (isPlaybackActive()) {
            // A new recognizer is made on each resume because onPause destroys and clears it.
            if (speechRecognizer == null) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
                    requireView().findViewById<SearchBar>(R.id.searchBar).setSpeechRecognizer(this)
                }
            }

            // Set while paused because the mic permission result came in; recognition is started
            // here once the view is live, then the flag is cleared so it fires only once.
            if (isChannelsFocusDisabled) {
                isChannelsFocusDisabled = false
                requireView().findViewById<SearchBar>(R.id.searchBar).startRecognition()
            } else {
                requireView().findViewById<SearchBar>(R.id.searchBar).stopRecognition()
            }

        }

        closeScreenByTimeout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ui_mode", focusedSection)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "searchInProgramDescriptions" -> {
                // If the view or the search editor is gone, the search is not rerun.
                val query =
                    view?.findViewById<SearchBar>(R.id.searchBar)?.findViewById<EditText>(R.id.lb_search_text_editor)?.text?.toString()
                        ?: return
                // A blank query is not rerun, so changing the setting alone starts no empty
                // search.
                if (query.isNotBlank()) {
                    search(query)
                }
            }

            "showPastProgramsWithoutCatchupOnSearch", "showFavoriteChannelsFirstOnSearch" -> {
                // Clearing the results and then re-sorting the cached channel and program lists
                // applies the new ordering without a new search.
                viewModel.apply {
                    searchResults.value = null
                    channelsLiveData?.value?.let { sortChannels(it) }
                    channelsForProgramsLiveData?.value?.let { sortPrograms(it) }
                }
            }
        }
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun findViewById(id: Int): View? = findCachedViewById(id)

    /** Playback runs in the player behind the screen (the speech orb shows only then). */
    private fun isPlaybackActive(): Boolean = uiNavigator.isPlayerPlaying(this)

    /** The query typed or spoken: a blank one clears the results, another one searches. */
    fun applySearchQuery(query: String, submitted: Boolean) {
        if (query.isBlank()) {
            viewModel.searchResults.value = null
            setState(SearchState.NO_QUERY)
        } else {
            search(query, submitted)
        }
    }

    fun search(searchQuery: String, initialize: Boolean = false) {
        // The loading state is set before the request is made, so results that arrive from the
        // view model always replace the loading state and never the other way round.
        setState(SearchState.SEARCH_IN_PROGRESS)
        // A submitted query searches at once; a typed one waits for the typing to pause.
        viewModel.getSearchResults(searchQuery, !initialize)
        // hasQuery only becomes true for an initializing search; a normal search sets it back to
        // false.
        hasQuery = initialize
    }

    fun setState(state: SearchState, isAnimation: Boolean = false, overrideSame: Boolean = false) {
        // Calling with the state already current does nothing unless overrideSame is true.
        if (focusedSection != state || overrideSame) {
            focusedSection = state
            val view = view ?: return

            if (isAnimation) {
                // the result rows are left out of the animated layout change
                val transition = SearchContentTransition()
                transition.excludeTarget(view.findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels), true)
                transition.excludeTarget(view.findViewById<HorizontalGridView>(R.id.hgvChannels), true)
                transition.excludeTarget(view.findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms), true)
                transition.excludeTarget(view.findViewById<LinearLayout>(R.id.layoutChannelsAndPrograms), true)
                transition.excludeTarget(view.findViewById<FragmentContainerView>(R.id.containerSearchProgramInfo), true)
                transition.setDuration(250L)
                transition.addListener(SearchTransitionListener(this))
                TransitionManager.beginDelayedTransition(view.findViewById<CustomConstraintLayout>(R.id.layoutSearchContent), transition)
            }

            val channelViews = arrayOf(
                view.findViewById<TextView>(R.id.tvChannels),
                view.findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels),
                view.findViewById<HorizontalGridView>(R.id.hgvChannels)
            )
            val programViews = arrayOf(
                view.findViewById<TextView>(R.id.tvPrograms),
                view.findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms),
                view.findViewById<LinearLayout>(R.id.layoutChannelsAndPrograms),
                view.findViewById<FragmentContainerView>(R.id.containerSearchProgramInfo)
            )
            val showChannels = state == SearchState.RESULTS_CHANNELS ||
                    state == SearchState.RESULTS_PROGRAMS && hasChannelResults()
            val showPrograms = (state == SearchState.RESULTS_CHANNELS || state == SearchState.RESULTS_PROGRAMS) && hasProgramResults()
            for (v in channelViews) v.visibility = if (showChannels) View.VISIBLE else View.GONE
            for (v in programViews) v.visibility = if (showPrograms) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tvNoResults).visibility =
                if (state == SearchState.NO_RESULTS) View.VISIBLE else View.GONE
            val pbLoading = view.findViewById<ContentLoadingProgressBar>(R.id.pbLoading)
            if (state == SearchState.SEARCH_IN_PROGRESS) pbLoading.show() else pbLoading.hide()
            if (showChannels || showPrograms) updatePlaylistVisibility()
        }
    }

    private fun updateSearchResults() {
        val view = view ?: return
        // Nothing is updated until both channels and programs are present in the results.
        val channels = viewModel.searchResults.value?.channels ?: return
        val programs = viewModel.searchResults.value?.programs ?: return
        setState(
            state = when {
                // No results only when both the channel map and the program map are empty;
                // channels, if any, take precedence over programs.
                channels.isEmpty() && programs.channelsByPlaylist.isEmpty() -> SearchState.NO_RESULTS
                channels.isEmpty() -> SearchState.RESULTS_PROGRAMS
                else -> SearchState.RESULTS_CHANNELS
            },
            overrideSame = true
        )
        view.findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).apply {
            // The adapter is built once and reused; later calls only replace the playlist list.
            val playlistAdapter = (adapter as? PlaylistAdapter) ?: PlaylistAdapter(this).also {
                adapter = it
                itemAnimator = null
                setOnChildSelectedListener(SearchItemClickListener2(this@SearchFragment, it))
            }
            playlistAdapter.playlists = channels.map { (playlistId, channel) ->
                PlaylistNameWithId(id = playlistId, name = viewModel.playlistName(playlistId) ?: channel.first().name)
            }
            playlistAdapter.notifyDataSetChanged()
            selectedPosition = 0
        }
        view.findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).apply {
            val playlistAdapter = (adapter as? PlaylistAdapter) ?: PlaylistAdapter(this).also {
                adapter = it
                itemAnimator = null
                setOnChildSelectedListener(SearchItemClickListener(this@SearchFragment, it))
            }
            playlistAdapter.playlists = programs.channelsByPlaylist.map { (playlistId, channel) ->
                PlaylistNameWithId(id = playlistId, name = viewModel.playlistName(playlistId) ?: channel.first().name)
            }
            playlistAdapter.notifyDataSetChanged()
            selectedPosition = 0
        }
        bindChannels()
        bindProgramsForChannels()
        // Initial focus is requested only once per query, after the first results come in.
        if (hasQuery) {
            hasQuery = false
            requestInitialFocus()
        }
    }

    fun closeScreenByTimeout() {
        // Any earlier timer is cancelled first, so repeated calls restart the countdown.
        pendingJob?.cancel()
        pendingJob = launchCoroutine {
            delay(90 * 1000L)
            // Close after 90 seconds if playback started.
            if (!isPlaybackActive())
                return@launchCoroutine
            activity?.supportFragmentManager?.popBackStackSafe()
        }
    }

    fun requestInitialFocus() {
        // Channels take focus before programs; when neither has results, nothing is focused.
        when {
            hasChannelResults() -> requireView().findViewById<HorizontalGridView>(R.id.hgvChannels)
            hasProgramResults() -> requireView().findViewById<VerticalGridView>(R.id.vgvPrograms)
            else -> null
        }?.requestFocus()
    }

    fun hasChannelResults(): Boolean {
        val results = viewModel.searchResults.value ?: return false
        return !results.channels.isNullOrEmpty()
    }

    fun hasProgramResults(): Boolean {
        val results = viewModel.searchResults.value ?: return false
        // A missing programs part counts the same as an empty map, so this returns false.
        return !results.programs?.channelsByPlaylist.isNullOrEmpty()
    }

    fun updatePlaylistVisibility() {
        // With no playlist count yet, both playlist rows are left unchanged.
        val count = viewModel.playlistCountLiveData.value ?: return
        for (id in intArrayOf(R.id.hgvPlaylistsForChannels, R.id.hgvPlaylistsForPrograms)) {
            requireView().findViewById<HorizontalGridView>(id).apply {
                // Only rows that are already visible are changed. With fewer than two playlists the
                // row becomes INVISIBLE, which keeps its layout space.
                if (visibility == View.VISIBLE) {
                    visibility = if (count < 2) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    private fun bindChannels() {
        val channels = viewModel.searchResults.value?.channels ?: return
        val selectedPlaylistPos =
            requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).selectedPosition
        val hgvChannels = requireView().findViewById<HorizontalGridView>(R.id.hgvChannels)
        val channelsAdapter = hgvChannels.adapter as? ChannelsAdapter
            ?: ChannelsAdapter().also { hgvChannels.adapter = it }
        SearchChannelsUpdateAction(this, channelsAdapter,
            channels.values.toList().getOrNull(selectedPlaylistPos.coerceAtLeast(0)) ?: emptyList<Channel>()).invoke()
    }

    private fun bindProgramsForChannels() {
        val channels = viewModel.searchResults.value?.programs?.channelsByPlaylist ?: return
        val selectedPlaylistPos =
            requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).selectedPosition
        val vgvChannelsForPrograms = requireView().findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms)
        val channelsForProgramsAdapter =
            vgvChannelsForPrograms.adapter as? ChannelsForProgramsAdapter
                ?: ChannelsForProgramsAdapter().also {
                    vgvChannelsForPrograms.adapter = it
                    vgvChannelsForPrograms.setOnChildSelectedListener(SearchResultsItemClickListener(this, it))
                }
        SearchChannelsUpdateAction2(this, channelsForProgramsAdapter,
            channels.values.toList().getOrNull(selectedPlaylistPos.coerceAtLeast(0)) ?: emptyList<Channel>()).invoke()
        onResultClicked()
    }

    /** The programs of the channel selected beside them. */
    private fun onResultClicked() {
        val view = view ?: return
        val results = viewModel.searchResults.value?.programs ?: return
        val vgvChannelsForPrograms = view.findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms)
        val channel = (vgvChannelsForPrograms.adapter as? ChannelsForProgramsAdapter)?.channels
            ?.getOrNull(vgvChannelsForPrograms.selectedPosition.coerceAtLeast(0)) ?: return
        val vgvPrograms = view.findViewById<VerticalGridView>(R.id.vgvPrograms)
        val adapter = vgvPrograms.adapter as? ProgramsAdapter
            ?: ProgramsAdapter().also {
                vgvPrograms.adapter = it
                vgvPrograms.setOnChildSelectedListener(SearchItemSelectedListener(this, it))
            }
        adapter.channel = channel
        adapter.programs = results.programsByChannel[channel.id].orEmpty()
        adapter.notifyDataSetChanged()
        vgvPrograms.selectedPosition = 0
        onProgramSelected()
    }

    private fun onProgramSelected() {
        val vgvPrograms = requireView().findViewById<VerticalGridView>(R.id.vgvPrograms)
        val selectedPos = vgvPrograms.selectedPosition
        if (selectedPos != -1) {
            val adapter = vgvPrograms.adapter as? ProgramsAdapter
            adapter?.let {
                val program = adapter.programs.getOrNull(selectedPos) ?: return
                programInfoFragment.bindProgramInfo(
                    program.id,
                    adapter.channel,
                    false
                )
            }
        }
    }

    private fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val view = view ?: return
        if (context == null || childFragmentManager.isStateSaved || newFocus == null) return
        when {
            view.findViewById<HorizontalGridView>(R.id.hgvChannels).hasFocus() -> setState(SearchState.RESULTS_CHANNELS)
            view.findViewById<LinearLayout>(R.id.layoutChannelsAndPrograms).hasFocus() -> setState(SearchState.RESULTS_PROGRAMS)
        }
    }

    // region Playing

    /** The program info panel's watch button. */
    override fun openProgram(channel: Channel, catchupInfo: CatchupInfo?) = openItem(channel, catchupInfo)

    /** Plays [channel] as a channel card or ([isEpgClicked]) a program's row asks: both play it live. */
    fun openItem(channel: Channel, isEpgClicked: Boolean) = openItem(channel, null)

    /** Plays [channel] from [catchup], as a program's row asks ([isEpgClicked]). */
    fun openItem(channel: Channel, catchup: CatchupInfo, isEpgClicked: Boolean) = openItem(channel, catchup)

    /** Plays [channel] (from [catchup] when given): in its external player when it asks for one. */
    fun openItem(channel: Channel, catchup: CatchupInfo?) {
        if (channel.useExternalPlayer == true) {
            openVerifiedExternal(true, channel.url)
        } else {
            openChannel(channel, catchup)
        }
    }

    fun openChannel(channel: Channel, catchup: CatchupInfo? = null) {
        // channelsEnabled is set before the focus lock starts, so the cards keep their look while
        // the player takes the screen.
        channelsEnabled = true
        uiNavigator.openChannelGroup(activity, channel.id, ChannelGroup.getAll(), catchup)
        launchCoroutine { lockFocus(this@SearchFragment) }
        activity?.supportFragmentManager?.popBackStackSafe()
    }

    // endregion

    /** Playlist id paired with its display name. */
    data class PlaylistNameWithId(val id: Long, val name: String)

    inner class PlaylistAdapter(private val playlistsGrid: HorizontalGridView) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {
        var playlists: List<PlaylistNameWithId> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder =
            PlaylistViewHolder(parent.inflate(R.layout.item_search_playlist_name))

        override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
            (holder.itemView.findViewById<TextView>(R.id.tvPlaylistName)).text = playlists[position].name
        }

        override fun getItemCount(): Int = playlists.size

        inner class PlaylistViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
            init {
                itemView.setOnClickListener {
                    // Clicking moves focus into the matching results grid.
                    if (playlistsGrid.id == R.id.hgvPlaylistsForChannels) {
                        requireView().findViewById<HorizontalGridView>(R.id.hgvChannels).requestFocus()
                    } else {
                        requireView().findViewById<VerticalGridView>(R.id.vgvPrograms).requestFocus()
                    }
                }
            }
        }
    }

    inner class ChannelsAdapter : RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {
        @JvmField var channels: List<Channel> = emptyList()

        /** The adapter itself, as SearchChannelsUpdateAction notifies it. */
        @JvmField val adapter: ChannelsAdapter = this

        val fragment: SearchFragment get() = this@SearchFragment

        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
            ChannelViewHolder(parent.inflate(R.layout.item_channel_card))

        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
            with(holder) {
                val channel = channels[position]
                channelNameView.text = channel.name
                logoJob?.cancel()
                updateProgress(null)
                val epgId = channel.epgId ?: return
                // The holder may be rebound before the load finishes, so the job is cancelled on
                // rebind.
                logoJob = launchCoroutine { loadCurrentProgram(this, epgId, channel, holder) }
            }
        }

        inner class ChannelViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
            var logoJob: Job? = null

            val adapter: ChannelsAdapter get() = this@ChannelsAdapter

            val channelNameView: TextView = containerView.findViewById(R.id.tvChannel)
            val programTitleView: TextView = containerView.findViewById(R.id.tvProgramTitle)
            val progressView: ProgressBar = containerView.findViewById(R.id.pbProgramProgress)

            init {
                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the item is being removed or before
                    // layout finishes; indexing channels with it would throw.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        val channel = channels[position]
                        launchCoroutine { turnOnChannel(this, this@SearchFragment, channel, null, false) }
                    }
                }

                itemView.setOnLongClickListener {
                    showChannelMenu(it)
                    true
                }

                itemView.setOnKeyListener { v, keyCode, event ->
                    when (keyCode) {
                        // Only the key release opens the menu, so one press opens one popup.
                        KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SETTINGS -> {
                            if (event.action == KeyEvent.ACTION_UP) {
                                showChannelMenu(v)
                            }
                            true
                        }
                        else -> false
                    }
                }
            }

            private fun showChannelMenu(it: View) {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val channel = channels[position]

                val favoriteMenuText = if (channel.isFavorite) {
                    getString(R.string.tv_guide_remove_from_favorites)
                } else {
                    getString(R.string.tv_guide_add_to_favorites)
                }

                val popup = PopupMenu(it.context, it)
                // These ids are passed to the click listener so it can tell which item was chosen.
                val favoriteOrder = 1
                val playerOrder = 2
                popup.menu.add(Menu.NONE, favoriteOrder, 0, favoriteMenuText)
                popup.menu.add(
                    Menu.NONE,
                    playerOrder,
                    0,
                    R.string.settings_action_open_in_external_player
                )

                popup.setOnMenuItemClickListener(
                    ChannelFavoriteMenuClickListener(
                        this,
                        favoriteOrder,
                        channel,
                        playerOrder
                    )
                )
                popup.show()
            }

            /** The channel's program on air: its title and how far it has run. */
            fun updateProgress(program: TvgProgram?) {
                programTitleView.text = program?.title ?: getString(R.string.tv_guide_no_information)
                programTitleView.setTextColor(
                    ContextCompat.getColor(
                        programTitleView.context,
                        if (program == null) R.color.disabled_text else R.color.main_text
                    )
                )
                progressView.progress = program?.let { progressPercent(it) } ?: 0
            }
        }
    }

    inner class ChannelsForProgramsAdapter : RecyclerView.Adapter<ChannelsForProgramsAdapter.ChannelForProgramsViewHolder>() {
        @JvmField var channels: List<Channel> = emptyList()

        /** Tells the grid that [channels] changed, as SearchChannelsUpdateAction2 does. */
        @JvmField val observable = ChangeNotifier()

        inner class ChangeNotifier {
            fun notifyChanged() = notifyDataSetChanged()
        }

        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelForProgramsViewHolder =
            ChannelForProgramsViewHolder(parent.inflate(R.layout.item_search_channel_for_programs))

        override fun onBindViewHolder(holder: ChannelForProgramsViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tvChannel).text = channels[position].name
        }

        inner class ChannelForProgramsViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
            init {
                // Clicking a channel moves focus into the programs grid instead of opening the
                // channel.
                itemView.setOnClickListener {
                    requireView().findViewById<VerticalGridView>(R.id.vgvPrograms).requestFocus()
                }
            }
        }
    }

    inner class ProgramsAdapter : RecyclerView.Adapter<ProgramsAdapter.ProgramViewHolder>() {
        /**
         * channel must be set before any click, because the click handler reads it for both live
         * and catch-up playback.
         */
        lateinit var channel: Channel
        var programs: List<TvgProgram> = emptyList()

        override fun getItemCount(): Int = programs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder =
            ProgramViewHolder(parent.inflate(R.layout.item_search_program))

        override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
            val containerView = holder.itemView
            val program = programs[position]

            containerView.findViewById<TextView>(R.id.tvProgramTitle).text = program.title
            containerView.findViewById<TextView>(R.id.tvProgramTitle).setTextColor(
                ContextCompat.getColor(
                    containerView.context,
                    if (program.isLive()) R.color.accent_light else R.color.main_text
                )
            )
            containerView.findViewById<TextView>(R.id.tvProgramTime).text =
                UiUtils.formatTime(program.startEpochSeconds * 1000, false) + " – " + UiUtils.formatTime(program.stopEpochSeconds * 1000, false)
            containerView.findViewById<ImageView>(R.id.ivCatchup).visibility =
                if (program.hasCatchup(catchupDays(channel))) View.VISIBLE else View.GONE
            containerView.findViewById<ProgressBar>(R.id.pbProgramProgress).apply {
                visibility = if (program.isLive()) View.VISIBLE else View.GONE
                progress = progressPercent(program)
            }
            // The minutes left show for a live program only.
            containerView.findViewById<TextView>(R.id.tvProgramTimeLeft).text = if (program.isLive())
                getString(R.string.tv_guide_time_min, ((program.stopEpochSeconds - System.currentTimeMillis() / 1000) / 60).toInt())
            else ""
        }

        inner class ProgramViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

            init {
                itemView.setOnClickListener {
                    onProgramClick()
                }
            }

            fun onProgramClick() {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val program = programs[pos]
                val channel = channel
                if (program.isFuture()) {
                    ViewUtils.showToast(context, R.string.tv_guide_cant_play_future_program)
                } else {
                    val isLive = program.isLive()
                    if (isLive) {
                        launchCoroutine { turnOnChannel(this, this@SearchFragment, channel, null, true) }
                    } else {
                        val hasCatchup = program.hasCatchup(catchupDays(channel))
                        if (!hasCatchup) {
                            ViewUtils.showToast(context, R.string.tv_guide_no_catchup_available)
                            return
                        }
                        if (!isCatchupAllowed()) {
                            uiNavigator.openUnlockPremium(this@SearchFragment)
                            return
                        }
                        val catchup = CatchupInfo(start = program.startEpochSeconds, stop = program.stopEpochSeconds)
                        launchCoroutine { turnOnChannel(this, this@SearchFragment, channel, catchup, true) }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Catch-up playback is premium: an activation key, or a Google Play purchase (status 2)
         * whose record passes the key-character check, in a build that is not restricted (or is
         * unlocked).
         */
        private fun isCatchupAllowed(): Boolean {
            if (AppConfig.licenseText.isNotEmpty()) return true
            if (!isLicensingEnabled()) return false
            val recordOk = !FeatureFlags.channelCheckEnabled ||
                    AppConfig.channelInfo?.key()?.getOrNull(3) == IntegrityState.channelMarker()
            return AppConfig.licenseType == 2 && recordOk && IntegrityState.channelCheckOk &&
                    (!AppContextProvider.isDebugBuild() || FeatureFlags.isUnlocked())
        }

        /** The catch-up days of [channel], null when it has no catch-up. */
        private fun catchupDays(channel: Channel): Int? =
            channel.catchupDays.takeIf { channel.catchupType != null && channel.catchupType != CatchupType.NONE }

        private fun progressPercent(program: TvgProgram): Int {
            val length = (program.stopEpochSeconds - program.startEpochSeconds).coerceAtLeast(1)
            return ((System.currentTimeMillis() / 1000 - program.startEpochSeconds) * 100 / length).toInt().coerceIn(0, 100)
        }

        @JvmStatic fun bindChannels(fragment: SearchFragment) = fragment.bindChannels()

        @JvmStatic fun bindProgramsForChannels(fragment: SearchFragment) = fragment.bindProgramsForChannels()

        @JvmStatic fun onResultClicked(fragment: SearchFragment) = fragment.onResultClicked()

        @JvmStatic fun onProgramSelected(fragment: SearchFragment) = fragment.onProgramSelected()

        /** The channel popup's items: play [channel] here, or in the external player ([external]). */
        @JvmStatic fun updateChannel(fragment: SearchFragment, channel: Channel, catchup: CatchupInfo?, external: Boolean) {
            if (external) fragment.openVerifiedExternal(true, channel.url) else fragment.openItem(channel, catchup)
        }
    }
}
