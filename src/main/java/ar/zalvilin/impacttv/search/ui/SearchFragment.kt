/*
 * Runs a TV search screen: a leanback search bar with text and voice input, playlist tab rows
 * above channel cards and above a programs pane, and a child ProgramInfoFragment that describes
 * the selected program. A query flows from the search bar listener through applySearchQuery and
 * search into the view model. Each emission of viewModel.results goes through updateSearchResults,
 * which on the first emission after a search picks a SearchState, then fills the tab rows;
 * bindChannels and bindProgramsForChannels fill the cards and the channel column, and
 * onResultClicked and onProgramSelected fill the program list and the info panel. setState turns
 * each SearchState into a set of visible rows, while a focus-search listener on
 * layoutSearchContent and a global focus listener move D-pad focus between rows and switch between
 * the channel and program layouts. Cards and live programs play through turnOnChannel, while
 * catch-up playback first has to pass a chain of IntegrityState checks.
 */
package ar.zalvilin.impacttv.search.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import android.content.Context
import java.lang.reflect.Method
import ar.zalvilin.core.data.db.entities.TvgProgram
import ar.zalvilin.core.data.db.entities.TvgProgram as Program
import ar.zalvilin.core.ui.view.ContentLoadingProgressBar
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.isAmlogicDevice
import ar.zalvilin.core.util.isCheckDisabled
import ar.zalvilin.core.util.isGooglePlayInstalled2
import ar.zalvilin.core.util.isNetworkConnected
import ar.zalvilin.core.util.isOnMainThread
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.R.color as ColorRes
import ar.zalvilin.impacttv.R.id as ResIds
import ar.zalvilin.impacttv.R.id as SearchViewIds
import ar.zalvilin.impacttv.R.layout as ItemLayouts
import ar.zalvilin.impacttv.R.layout as Layouts
import ar.zalvilin.impacttv.R.string as StringRes
import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.search.ui.SearchFragment.SearchState
import kotlinx.android.synthetic.main.fragment_search.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber
import unnamed.AppConfig
import unnamed.AppContextProvider as AppContextHolder
import unnamed.AppContextProvider
import unnamed.AppSettings
import unnamed.AppConfig as AppSettingsCache
import unnamed.Appearance
import unnamed.ByteArrayScrambler as ByteArrayUtils
import unnamed.ByteArrayScrambler as SignatureUtils
import unnamed.CatchupInfo
import unnamed.CatchupType
import unnamed.Channel
import unnamed.ChannelFavoriteMenuClickListener
import unnamed.ChannelGroup
import unnamed.ChannelInfo
import unnamed.CollectionUtils
import unnamed.CommonHelpers
import unnamed.CommonHelpers as ByteArrays
import unnamed.FeatureFlags
import unnamed.GroupType
import unnamed.IntegrityState
import unnamed.ProgramRow
import unnamed.ResourceHelper
import unnamed.SearchChannelsUpdateAction
import unnamed.SearchChannelsUpdateAction2
import unnamed.SearchItemClickListener
import unnamed.SearchItemClickListener2
import unnamed.SearchItemSelectedListener
import unnamed.SearchResultsItemClickListener
import unnamed.SearchTransitionListener
import unnamed.SearchViewModel
import unnamed.TextStyles
import unnamed.UiUtils
import unnamed.ViewUtils
import unnamed.ViewUtils.showToast
import unnamed.catchupUrl
import unnamed.dp as dpToPx
import unnamed.inflate
import unnamed.isMultiViewAndNotFullScreen
import unnamed.loadCurrentProgram
import unnamed.loadImage
import unnamed.lockFocus
import unnamed.logo
import unnamed.setTextOrHide
import unnamed.turnOnChannel
import unnamed.uiNavigator

/**
 * Search screen that shows matching channels and programs grouped by playlist.
 * A channel card plays its channel, a program shows its info beside the list and plays live or
 * from catch-up; both open as Playback → External player says (the channel's own choice first).
 * AppNavigator.openSearch puts it in containerSearch (tag "search") on the back stack.
 */
class SearchFragment : TvBaseFragment(R.layout.fragment_search), SharedPreferences.OnSharedPreferenceChangeListener,
    ProgramInfoFragment.Host {

    // region Fields

    private val viewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    /**
     * Exists only between onResume and onPause, and only while playback is active: onResume
     * creates it and hands it to the search bar, and onPause detaches it from the bar and destroys
     * it.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Delayed voice start launched in onViewCreated; it is cancelled before a new one is launched,
     * so at most one pending start exists.
     */
    private var searchJob: Job? = null

    /**
     * True from onPause until the next onResume. onRequestPermissionsResult reads it to choose
     * between starting recognition at once and deferring the start to onResume.
     */
    private var isPaused: Boolean = false
    /**
     * Copied from search()'s initialize argument, which is true for submitted queries.
     * updateSearchResults consumes it once to move focus into the results, then resets it to
     * false.
     */
    private var hasQuery = false

    /**
     * Starts true and is cleared in onCreate when the fragment is restored from saved state, and
     * in onViewCreated once voice input was started. The automatic voice start therefore happens
     * at most once per instance, and never after a restore.
     */
    private var isFirstLaunch = true

    /**
     * While true, ChannelViewHolder.setFocused returns without touching the cards. openCatchup
     * sets it just before the screen is closed; onViewCreated and onSearchOpenedOnPlayback clear
     * it again.
     */
    var channelsEnabled = false
    // Set when recognition has to start once the fragment is resumed
    private var isChannelsFocusDisabled = false
    /**
     * Public field, so code outside this class can set it; while it is true the focus-search
     * listener returns the focused view unchanged.
     */
    @JvmField var firstLoad = false

    /**
     * Looked up on every access rather than stored. The cast succeeds because onCreate puts a
     * ProgramInfoFragment into containerSearchProgramInfo on first creation, and the child
     * fragment manager restores that fragment after recreation.
     */
    private val programInfoFragment: ProgramInfoFragment
        get() = childFragmentManager.findFragmentById(R.id.containerSearchProgramInfo) as ProgramInfoFragment

    /**
     * The 90-second auto-close job. closeScreenByTimeout replaces it and onPause cancels it.
     */
    private var pendingJob: Job? = null

    /**
     * Kept so that onDestroyView can remove exactly the instance it added to the view tree
     * observer.
     */
    private var globalFocusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    /**
     * The current SearchState of the screen, not the focused view. It is null until the first
     * setState, saved under "ui_mode", and compared by setState to skip a repeated state.
     */
    var focusedSection: SearchState? = null

    /**
     * Fragment-level cache from view id to view used by findCachedView. onContentViewDestroyed
     * clears it, because its views belong to a view hierarchy that no longer exists.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * setState maps each value to a set of visible rows; the value is stored in the saved-instance
     * bundle as a Serializable, which an enum is by default.
     */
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

        // Registers the fragment for settings changes from creation until onDestroy, where
        // onSharedPreferenceChanged receives the search-related keys.
        AppSettings.register(this)

        // A new ProgramInfoFragment is committed only on first creation. After recreation the
        // child fragment manager brings back the earlier one, and the saved section is read back
        // instead.
        if (savedInstanceState == null) {
            // commit schedules the transaction rather than running it at once, so the child
            // fragment is attached once the fragment manager executes pending transactions.
            childFragmentManager.commit {
                replace(
                    R.id.containerSearchProgramInfo, ProgramInfoFragment.newInstance(
                        ProgramInfoFragment.Scope.SEARCH
                    )
                )
            }
        } else {
            // Reads back the value written in onSaveInstanceState under the same "ui_mode" key;
            // null when no section was saved.
            @Suppress("DEPRECATION")
            focusedSection =
                savedInstanceState.getSerializable("ui_mode") as SearchState?
        }

        // isFirstLaunch can only go from true to false here. On a fresh creation it stays true; on
        // a recreation with saved state it becomes false and stays false.
        if (isFirstLaunch) {
            isFirstLaunch = savedInstanceState == null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with AppSettings.register in onCreate, so settings changes stop reaching the
        // fragment once it is destroyed.
        AppSettings.unregister(this)
    }

    override fun onDestroyView() {
        // The listener is removed only while the observer is alive, because ViewTreeObserver
        // throws IllegalStateException when it is used after it has died.
        globalFocusListener?.let { listener ->
            view?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalFocusChangeListener(listener)
        }
        // Cleared so that a later onDestroyView without a new onViewCreated removes nothing twice.
        globalFocusListener = null
        super.onDestroyView()
        // Runs after super.onDestroyView, so the view cache is emptied once the view is gone.
        onContentViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset so that card focus styling works again when the view is recreated after
        // openCatchup has set the flag.
        channelsEnabled = false

        pbLoading.minShowTime = 0
        pbLoading.minDelay = 500
        // Decides each D-pad move inside the search content. The rows run from the search bar and
        // options button down through the channel tabs, the channel cards and the program tabs to
        // the channel column, the program list and the info panel. A null result or the focused
        // view itself keeps focus in place.
        layoutSearchContent.setOnFocusSearchListener { focused, direction ->
            // Unless a direction is handled below, focus stays on the current view
            var nextFocus: View? = focused

            // While a section transition runs (firstLoad, SearchTransitionListener), every focus
            // search keeps focus where it is.
            if (firstLoad) return@setOnFocusSearchListener nextFocus
            // A local copy, so the synthetic view property is resolved once per focus search.
            val searchBar = searchBar
            // Each branch compares the focused view with the focused descendant of one row
            // (findFocus), so a match means focus is inside that row; only the options button is
            // compared directly.
            when (focused) {
                searchBar.findFocus() ->
                    when (direction) {
                        // Down from the search bar goes to the channel tabs, or through
                        // findNextFocus to the first lower row that has content. For example, with
                        // only program results it reaches vgvPrograms.
                        FOCUS_DOWN -> {
                            nextFocus =
                                hgvPlaylistsForChannels.focusView(forward = false, focused)
                        }
                        // Left from the speech orb keeps nextFocus on the orb; left from any other
                        // search bar view is refused, so focus stays in place either way.
                        FOCUS_LEFT -> {
                            if (focused !== searchBar.findViewById<View>(R.id.lb_search_bar_speech_orb)) {
                                nextFocus = null
                            }
                        }
                        // Right from the text editor reaches the options button; right from the
                        // orb is refused.
                        FOCUS_RIGHT -> {
                            if (focused == searchBar.findViewById<View>(R.id.lb_search_text_editor))
                                nextFocus = btnSearchOptions
                            else
                                nextFocus = null
                        }
                    }
                // On the options button, up and right leave nextFocus on the button itself, left
                // returns to the text editor and down enters the first row with content.
                btnSearchOptions ->
                    when (direction) {
                        FOCUS_UP, FOCUS_RIGHT -> {
                        }
                        FOCUS_LEFT -> nextFocus =
                            searchBar.findViewById(R.id.lb_search_text_editor)
                        FOCUS_DOWN -> {
                            nextFocus =
                                hgvPlaylistsForChannels.focusView(forward = false, focused)
                        }
                        else -> nextFocus = null
                    }
                // Channel tabs: up goes back to the search bar, which findNextFocus replaces with
                // the speech orb while playback runs; down goes to the channel cards; other
                // directions return null.
                hgvPlaylistsForChannels.findFocus() ->
                    when (direction) {
                        FOCUS_UP -> {
                            nextFocus = searchBar.focusView(forward = true, focused)
                        }
                        FOCUS_DOWN -> {
                            nextFocus = hgvChannels.focusView(forward = false, focused)
                        }
                        else -> nextFocus = null
                    }
                // Channel cards: up to the channel tabs, down to the program tabs or the first
                // lower row with content.
                hgvChannels.findFocus() ->
                    when (direction) {
                        FOCUS_UP -> nextFocus =
                            hgvPlaylistsForChannels.focusView(forward = true, focused)
                        FOCUS_DOWN -> nextFocus =
                            hgvPlaylistsForPrograms.focusView(forward = false, focused)
                        else -> nextFocus = null
                    }
                // Program tabs: up to the channel cards or the first higher row with content, down
                // to the program list.
                hgvPlaylistsForPrograms.findFocus() ->
                    when (direction) {
                        FOCUS_UP -> nextFocus = hgvChannels.focusView(forward = true, focused)
                        FOCUS_DOWN -> nextFocus = vgvPrograms.focusView(forward = false, focused)
                        else -> nextFocus = null
                    }
                // Channel column of the programs pane: left keeps focus, right goes to the program
                // list, and up leaves the column only from its first item.
                vgvChannelsForPrograms.findFocus() ->
                    when (direction) {
                        FOCUS_LEFT -> {
                        }
                        FOCUS_RIGHT -> nextFocus = vgvPrograms
                        FOCUS_UP -> {
                            try {
                                // getChildAdapterPosition reads the RecyclerView layout params of
                                // the view. For a nested view those params are of another type,
                                // and the cast inside throws ClassCastException. Position 0 moves
                                // up to the program tabs; any other position returns null.
                                if (vgvChannelsForPrograms.getChildAdapterPosition(focused) == 0)
                                    nextFocus =
                                        hgvPlaylistsForPrograms.focusView(forward = true, focused)
                                else
                                    nextFocus = null
                            } catch (cce: ClassCastException) {
                                // The position can't be resolved, so focus stays where it is
                            }
                        }
                        else -> nextFocus = null
                    }
                // Program list: right opens the info panel and focuses its initial view, left goes
                // to the channel column, and up leaves the list only from its first item.
                vgvPrograms.findFocus() ->
                    when (direction) {
                        FOCUS_RIGHT -> {
                            with(programInfoFragment) {
                                // The panel is shown and asked to take focus before
                                // initialFocusView is read, so the view returned is the panel's
                                // entry point.
                                updateState(show = true, requestFocus = true)
                                nextFocus = initialFocusView()
                            }
                        }
                        FOCUS_LEFT -> {
                            nextFocus = vgvChannelsForPrograms
                        }
                        FOCUS_UP -> {
                            try {
                                // Same first-item rule as the channel column; here a
                                // ClassCastException gives null instead of keeping nextFocus on
                                // the focused view.
                                if (vgvPrograms.getChildAdapterPosition(focused) == 0)
                                    nextFocus =
                                        hgvPlaylistsForPrograms.focusView(forward = true, focused)
                                else
                                    nextFocus = null
                            } catch (cce: ClassCastException) {
                                nextFocus = null
                            }
                        }
                        else -> nextFocus = null
                    }
                else -> {

                    // Focus elsewhere is handled only when it lies inside the info panel; focus
                    // anywhere else keeps nextFocus on the focused view.
                    if (focused == programInfoFragment.view?.findFocus()) {
                        // handleKey returns a pair: whether the panel gives the move back to this
                        // fragment, and otherwise the view the panel wants focused.
                        val (shouldIntercept, focusView) = programInfoFragment
                            .handleKey(focused, direction)
                        if (shouldIntercept) {
                            // A move given back with left hides the panel and returns to the
                            // program list; with up it hides the panel and goes to the program
                            // tabs. Any other direction given back keeps nextFocus on the focused
                            // view.
                            if (direction == FOCUS_LEFT) {
                                with(programInfoFragment) {
                                    updateState(show = false, requestFocus = false)
                                    nextFocus = this@SearchFragment.vgvPrograms
                                }
                            } else if (direction == FOCUS_UP) {
                                with(programInfoFragment) {
                                    updateState(show = false, requestFocus = false)
                                    nextFocus = this@SearchFragment.hgvPlaylistsForPrograms.focusView(forward = true, focused)
                                }
                            }
                        } else {
                            // The panel kept the move for itself, so its own target is used, null
                            // included.
                            nextFocus = focusView
                        }
                    }
                }
            }
            // applyFocus also switches back to RESULTS_CHANNELS when the target is a channel row
            // hidden by the programs layout.
            nextFocus?.applyFocus(true)
            // A refused move (null) keeps the focus where it is: the guide lies behind this screen.
            nextFocus ?: focused
        }
        // Every focus change in the window reaches onGlobalFocusChanged, which switches the layout
        // between channels and programs.
        val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus -> onGlobalFocusChanged(oldFocus, newFocus) }
        globalFocusListener = focusListener
        view.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)

        // INVISIBLE keeps the orb's space in the bar. The orb shows only while playback runs, the
        // same condition under which onResume creates a recognizer.
        with(searchBar.findViewById<View?>(R.id.lb_search_bar_speech_orb)) {
            this?.visibility = if (!isPlaybackActive) View.INVISIBLE else View.VISIBLE
        }

        // On devices that isAmlogicDevice reports, an editor action clears the editor's focus.
        // Returning false leaves the action unconsumed, so the default handling still runs.
        if (isAmlogicDevice) {
            val editor = searchBar.findViewById<EditText?>(R.id.lb_search_text_editor)
            if (editor != null) {
                editor.setOnEditorActionListener { _, _, _ ->
                    editor.clearFocus()
                    false
                }
            }
        }
        val color =
            ContextCompat.getColor(requireContext(), R.color.accent)
        // While listening the orb uses the accent color for both its normal and its bright shade,
        // and icon color 0, which is fully transparent.
        searchBar.setSearchAffordanceColorsInListening(SearchOrbView.Colors(color, color, 0))

        // Request code 0 is the code that onRequestPermissionsResult checks.
        searchBar.setPermissionListener {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0)
        }

        searchBar.setSearchBarListener(
            object : SearchBar.SearchBarListener {
                // Typing searches with submitted false, so results fill in without taking focus.
                override fun onSearchQueryChange(query: String) {
                    applySearchQuery(query, false)
                }

                // Submitting passes true; search() stores it in hasQuery, and the next result set
                // then takes focus.
                override fun onSearchQuerySubmit(query: String) {
                    applySearchQuery(query, true)
                }

                // Nothing is done on dismissal, because each change of the text has already
                // started a search.
                override fun onKeyboardDismiss(query: String) {}
            }
        )

        btnSearchOptions.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The options screen opens with a scene transition built from the host
                    // activity.
                    startActivity(
                        Intent(context, SearchOptionsActivity::class.java),
                        ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                    )
                }
            }
        )

        // Added to both the enter and the exit transition. Its first end applies the background,
        // lays out the programs pane, refreshes the info panel and focuses the results, then
        // removes itself from both, so it runs only once.
        val listener = object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                // A transition can end after the view was destroyed; in that case nothing is
                // touched.
                view ?: return
                applyBackground()
                prepareLayout(layoutChannelsAndPrograms)
                programInfoFragment.updateSelection()
                focusSearchResults()

                (enterTransition as? Transition)?.removeListener(this)
                (exitTransition as? Transition)?.removeListener(this)
            }
        }
        (enterTransition as? Transition)?.addListener(listener)
        (exitTransition as? Transition)?.addListener(listener)

        // overrideSame is true because onCreate may already have set focusedSection to the
        // restored value. For example, a restored RESULTS_PROGRAMS equals focusedSection, and
        // without the override setState would skip the visibility changes for the new view.
        focusSection(
            focusedSection,
            false,
            true
        )

        // Tied to the view lifecycle, so each emission rebuilds the rows only while the view
        // exists.
        viewModel.results.observe(viewLifecycleOwner) {
            updateSearchResults()
        }

        // Voice input starts automatically once, 300 ms after the first view creation, and only
        // when playback runs behind the screen.
        if (isFirstLaunch && isPlaybackActive) {
            isFirstLaunch = false
            searchJob?.cancel()
            searchJob = launchInScope {
                delay(300)
                // The safe call skips the start when the view is gone by the time the delay ends.
                searchBar?.startRecognition()
            }
        }
        // The text editor takes focus first, so typing can begin at once.
        searchBar.findViewById<View>(R.id.lb_search_text_editor).requestFocus()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Release happens only when a recognizer was created, which is in onResume while
            // playback is active.
            if (speechRecognizer != null) {
                view!!.findViewById<SearchBar>(R.id.searchBar).setSpeechRecognizer(null)
                speechRecognizer?.destroy()
                speechRecognizer = null
            }
        } catch (e: Exception) {
            // A failure while releasing is only logged, and onPause still goes on to stop the
            // timer and mark the pause.
            Timber.tag("SearchFragment").e(e, "Failed to release recognizer")
        }
        // The auto-close timer stops while paused; onResume starts a new one.
        pendingJob?.cancel()
        // From here on a granted microphone permission defers the voice start to onResume.
        isPaused = true
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 0, a non-empty result whose first entry is granted, and active
        // playback lead to a voice start.
        if (requestCode == 0 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            isPlaybackActive()
        ) {
            // Speech recognition permission granted
            if (isPaused) {
                // Nastaví příznak, který v onResume stiskne mikrofon
                isChannelsFocusDisabled = true
            } else {
                // The fragment is resumed, so recognition starts right away.
                requireView().findViewById<SearchBar>(R.id.searchBar).startRecognition()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        isPaused = false

        // The recognizer is created at most once per resume and belongs to the search bar until
        // onPause.
        if (isPlaybackActive()) {
            if (speechRecognizer == null) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
                    requireView().findViewById<SearchBar>(R.id.searchBar).setSpeechRecognizer(this)
                }
            }

            // A start deferred from the permission result runs now and the flag is cleared;
            // otherwise recognition is stopped, so resuming never leaves the bar listening.
            if (isChannelsFocusDisabled) {
                isChannelsFocusDisabled = false
                requireView().findViewById<SearchBar>(R.id.searchBar).startRecognition()
            } else {
                requireView().findViewById<SearchBar>(R.id.searchBar).stopRecognition()
            }
        }

        // Each resume restarts the 90-second close timer.
        closeScreenByTimeout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // An enum is Serializable, so the value is stored and read back as the same constant; a
        // null section is stored as null.
        outState.putSerializable("ui_mode", focusedSection)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String) {
        when (key) {
            "searchInProgramDescriptions" -> {
                // Reads the current text of the search bar's editor; it returns early when the
                // view or the editor is missing.
                val query =
                    view?.findViewById<SearchBar>(R.id.searchBar)?.findViewById<EditText>(R.id.lb_search_text_editor)?.text?.toString()
                        ?: return
                // Blank text is not searched. performSearch runs search with initialize false, so
                // the new results do not take focus.
                if (query.isNotBlank()) {
                    performSearch(query, editView = false)
                }
            }

            "showPastProgramsWithoutCatchupOnSearch", "showFavoriteChannelsFirstOnSearch" -> {
                // Clears the current results and sorts the held channel and program lists again.
                // postValue hands the null to the main thread later, not during this call.
                viewModel.apply {
                    searchResults.postValue(null)
                    channelsLiveData?.value?.let { sortChannels(it) }
                    channelsForProgramsLiveData?.value?.let { sortPrograms(it) }
                }
            }
        }
    }

    /**
     * Applies state to the view, optionally animating the layout change. overrideSame forces the
     * work even when state equals focusedSection.
     */
    fun setState(state: SearchState, isAnimation: Boolean = false, overrideSame: Boolean = false) {
        // For example, RESULTS_CHANNELS set twice does nothing the second time unless overrideSame
        // is true.
        if (focusedSection != state || overrideSame) {
            val old = focusedSection
            // Stored before the view check, so a state set while there is no view still counts,
            // and onViewCreated applies it later through focusSection.
            focusedSection = state

            // True only for an animated change that leaves RESULTS_PROGRAMS, as when focus goes
            // back up from the programs pane to the channel rows.
            val isRestoreFromDetail = isAnimation && old == SearchState.RESULTS_PROGRAMS

            if (view != null) {

                // The transition is started on layoutSearchContent before the visibility changes
                // below are made.
                if (isAnimation) {
                    if (isRestoreFromDetail) {
                        // The channel cards stay invisible during the animated change; the
                        // RESULTS_CHANNELS branch then gives them focus.
                        requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels).visibility = View.INVISIBLE
                    }

                    // the result rows are left out of the animated layout change
                    val transition = AutoTransition()
                    transition.excludeTarget(requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels), true)
                    transition.excludeTarget(requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels), true)
                    transition.excludeTarget(requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms), true)
                    transition.excludeTarget(requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms), true)
                    transition.excludeTarget(requireView().findViewById<FragmentContainerView>(SearchViewIds.containerSearchProgramInfo), true)
                    // The layout change animates for 250 ms.
                    transition.setDuration(250L)

                    // Called when the transition starts and ends; receives the fragment.
                    transition.addListener(SearchTransitionListener(this))

                    ViewUtils.animate(requireView().findViewById<CustomConstraintLayout>(SearchViewIds.layoutSearchContent), transition)
                }

                when (state) {
                    // No query: every result row, the no-results text and the program info
                    // container are hidden, and so is the spinner; the search bar is not touched.
                    SearchState.NO_QUERY -> {
                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvNoResults),
                                requireView().findViewById<TextView>(SearchViewIds.tvChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels),
                                requireView().findViewById<TextView>(SearchViewIds.tvPrograms),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms),
                                requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms),
                                requireView().findViewById<FragmentContainerView>(SearchViewIds.containerSearchProgramInfo)
                            ),
                            false
                        )

                        requireView().findViewById<ContentLoadingProgressBar>(SearchViewIds.pbLoading).hide()
                    }

                    // Same rows hidden as for NO_QUERY, but the spinner shows.
                    SearchState.SEARCH_IN_PROGRESS -> {
                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvNoResults),
                                requireView().findViewById<TextView>(SearchViewIds.tvChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels),
                                requireView().findViewById<TextView>(SearchViewIds.tvPrograms),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms),
                                requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms),
                                requireView().findViewById<FragmentContainerView>(SearchViewIds.containerSearchProgramInfo)
                            ),
                            false
                        )

                        requireView().findViewById<ContentLoadingProgressBar>(SearchViewIds.pbLoading).show()
                    }

                    // All result rows hidden, the no-results text shown and the spinner hidden.
                    SearchState.NO_RESULTS -> {
                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels),
                                requireView().findViewById<TextView>(SearchViewIds.tvPrograms),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms),
                                requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms),
                                requireView().findViewById<FragmentContainerView>(SearchViewIds.containerSearchProgramInfo)
                            ),
                            false
                        )

                        requireView().findViewById<TextView>(SearchViewIds.tvNoResults).visibility = View.VISIBLE
                        requireView().findViewById<ContentLoadingProgressBar>(SearchViewIds.pbLoading).hide()
                    }

                    // The channel rows show; the programs pane shows only when the results hold
                    // program matches.
                    SearchState.RESULTS_CHANNELS -> {
                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels)
                            ),
                            true
                        )

                        // For example, channel results with an empty channelsByPlaylist map hide
                        // the whole programs pane.
                        val showPrograms = hasProgramResults()
                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvPrograms),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms),
                                requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms),
                                requireView().findViewById<FragmentContainerView>(SearchViewIds.containerSearchProgramInfo)
                            ),
                            showPrograms
                        )

                        requireView().findViewById<TextView>(SearchViewIds.tvNoResults).visibility = View.GONE
                        requireView().findViewById<ContentLoadingProgressBar>(SearchViewIds.pbLoading).hide()

                        // Runs after the rows were made visible, because updatePlaylistVisibility
                        // changes only rows that are VISIBLE.
                        updatePlaylistVisibility()

                        // When coming back from the programs layout, the channel cards take focus
                        // and the program tabs drop it.
                        if (isRestoreFromDetail) {
                            requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels).requestFocus()
                            requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms).clearFocus()
                        }
                    }

                    // Programs layout: the channel rows are hidden and the programs pane fills the
                    // screen.
                    SearchState.RESULTS_PROGRAMS -> {
                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels)
                            ),
                            false
                        )

                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvPrograms),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms),
                                requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms),
                                requireView().findViewById<FragmentContainerView>(SearchViewIds.containerSearchProgramInfo)
                            ),
                            true
                        )

                        requireView().findViewById<TextView>(SearchViewIds.tvNoResults).visibility = View.GONE
                        requireView().findViewById<ContentLoadingProgressBar>(SearchViewIds.pbLoading).hide()

                        // Same tab rule as for channels: with fewer than two playlists the tabs
                        // become invisible.
                        updatePlaylistVisibility()
                    }
                }
            }
        }
    }

    /**
     * Starts a search. initialize is true for a submitted query; the view model receives its
     * negation.
     */
    fun search(searchQuery: String, initialize: Boolean = false) {
        // The state is set first, because updateSearchResults picks the result state and resets
        // the adapters only while focusedSection is SEARCH_IN_PROGRESS.
        setState(SearchState.SEARCH_IN_PROGRESS)
        viewModel.getSearchResults(searchQuery, !initialize)
        // Overwritten by every search, so only the latest search decides whether focus moves into
        // the results.
        hasQuery = initialize
    }

    fun openCatchup(channel: Channel, catchupProgram: CatchupInfo?) {

        // The navigator opens the channel's own group of its playlist, with catchupProgram passed
        // through (null means live).
        val channelId = channel.id
        val profileToUse = findChannelGroup(channel)
        uiNavigator.openChannelGroup(activity, channelId, profileToUse, catchupProgram)

        // Freezes card focus styling while the screen closes.
        channelsEnabled = true
        // The focus lock runs after navigation has been started; the screen then closes.
        launchInScope { lockFocus(this@SearchFragment) }
        // Closes the search screen after navigation started.
        activity?.supportFragmentManager?.popBackStackSafe()
    }

    /**
     * Restarts the auto-close timer, so the 90 seconds always count from the latest call (onResume
     * or refreshVisibleChildren).
     */
    fun closeScreenByTimeout() {
        // Cancelling first keeps at most one timer running.
        pendingJob?.cancel()
        pendingJob = launchInScope {
            delay(90 * 1000L)
            // Close after 90 seconds if playback started.
            if (!isPlaybackActive())
                return@launchInScope
            activity?.supportFragmentManager?.popBackStackSafe()
        }
    }

    /**
     * Channel cards win over the program list; with no results focus is left unchanged.
     */
    fun requestInitialFocus() {
        when {
            hasChannelResults() -> requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels)
            hasProgramResults() -> requireView().findViewById<VerticalGridView>(SearchViewIds.vgvPrograms)
            else -> null
        }?.requestFocus()
    }

    /**
     * False both before any results exist and when the channel map is empty.
     */
    fun hasChannelResults(): Boolean {
        val results = viewModel.searchResults.value ?: return false
        return !results.channels.isNullOrEmpty()
    }

    fun hasProgramResults(): Boolean {
        val results = viewModel.searchResults.value ?: return false
        // A missing programs part counts the same as an empty map, so this returns false.
        return !results.programs?.channelsByPlaylist.isNullOrEmpty()
    }

    /** Playlist id paired with its display name. */
    data class PlaylistNameWithId(val id: Long, val name: String)

    /**
     * One tab row of playlist names, used for both the channel and the program tabs. The grid
     * passed in decides where a click sends focus and which position counts as selected. Stable
     * ids are the playlist ids, so these ids should be unique within one list.
     */
    inner class PlaylistAdapter(private val playlistsGrid: HorizontalGridView) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {
        var playlists: List<PlaylistNameWithId> = emptyList()

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): PlaylistViewHolder {
            // Each tab inflates item_search_playlist_name.
            val view = ViewUtils.inflate(parent, R.layout.item_search_playlist_name)
            return PlaylistViewHolder(view)
        }

        /**
         * Binding sets the name, recolors the tab for the grid's current selection and applies the
         * focus scale without animation, since a recycled view may still carry another tab's
         * scale.
         */
        override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
            val playlist = playlists[position]
            val tvPlaylistName: TextView = holder.getChildView(SearchViewIds.tvPlaylistName) as TextView
            tvPlaylistName.text = playlist.name
            holder.updateSelectionColors()
            holder.setFocused(holder.itemView.hasFocus(), false)
        }

        override fun getItemCount(): Int = playlists.size

        /**
         * The playlist id serves as the stable id, which lets the grid keep track of the selected
         * tab across notifyDataSetChanged.
         */
        override fun getItemId(position: Int): Long = playlists[position].id

        init {
            setHasStableIds(true)
        }

        inner class PlaylistViewHolder(val containerView: android.view.View) : RecyclerView.ViewHolder(containerView) {
            init {
                // Each focus change recolors the tab and animates its scale.
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    updateSelectionColors()
                    setFocused(hasFocus, true)
                }
                // Clicking a channel tab sends focus to the channel cards; any other tab sends it
                // to the program list.
                itemView.setOnClickListener {
                    if (playlistsGrid === requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels)) {
                        requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels).requestFocus()
                    } else {
                        requireView().findViewById<VerticalGridView>(SearchViewIds.vgvPrograms).requestFocus()
                    }
                }
            }

            /**
             * Focused tabs get 8 dp elevation and scale 1.2; unfocused ones get 4 dp and scale
             * 1.0.
             */
            fun setFocused(hasFocus: Boolean, animate: Boolean) {
                itemView.elevation = ViewUtils.dpToPx(this@SearchFragment, if (hasFocus) 8 else 4)
                val targetScale = if (hasFocus) 1.2f else 1.0f
                // Focus changes animate for 150 ms on a hardware layer; binding sets the values at
                // once.
                if (animate) {
                    itemView.animate()
                        .scaleX(targetScale)
                        .scaleY(targetScale)
                        .setDuration(150)
                        .withLayer()
                } else {
                    itemView.scaleX = targetScale
                    itemView.scaleY = targetScale
                }
            }

            /**
             * Resolves to the holder's own viewCache declared below, not the fragment's, because
             * the member of the innermost class wins. The init block only registers listeners, so
             * the cache exists before any call.
             */
            fun getChildView(id: Int): View {
                return viewCache.getOrPut(id) { containerView.findViewById(id) }
            }

            /**
             * Does nothing for a holder that is not bound to a position. The tab at the grid's
             * selectedPosition gets the fixed light tint and black text; the others get the
             * content background and secondary text colors.
             */
            fun updateSelectionColors() {
                val adapterPosition = this.bindingAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return
                val isSelected = adapterPosition == playlistsGrid.selectedPosition
                val tv = getChildView(SearchViewIds.tvPlaylistName) as TextView
                // mutate gives this view its own drawable state, so the tint does not carry over
                // to other views that share the same drawable.
                tv.background.mutate().setTint(if (isSelected) 0xFFCCCCCC.toInt() else ContextCompat.getColor(requireContext(), R.color.content_background))
                tv.setTextColor(ContextCompat.getColor(tv.context, if (isSelected) android.R.color.black else R.color.secondary_text))
            }

            /**
             * Per-holder id-to-view cache; it is never cleared, since the holder keeps its item
             * view for life.
             */
            private var viewCache = hashMapOf<Int, View>()
        }
    }

    /**
     * Brings the screen back to its normal look when it is opened over playback. Card styling is
     * enabled again, focus moves into the results, background and layout are refreshed, the info
     * panel is configured for its scope, and the three horizontal rows are rebound.
     */
    fun onSearchOpenedOnPlayback() {
        launchInScope {
            channelsEnabled = false
            focusSearchResults()
            applyBackground()
            requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms)
                .showLayout()
            programInfoFragment.configureByScope()
            view?.findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels)?.adapter?.notifyDataSetChanged()
            view?.findViewById<HorizontalGridView>(SearchViewIds.hgvChannels)?.adapter?.notifyDataSetChanged()
            view?.findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Without a playlist count nothing changes. Only tab rows that are VISIBLE are switched: a
     * count of 1 makes them INVISIBLE (keeping their space), while a count of 3 leaves them
     * visible. setState shows them again before calling this.
     */
    fun updatePlaylistVisibility() {
        val count = viewModel.playlistCountLiveData.value ?: return
        requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels).apply {
            if (visibility == View.VISIBLE) {
                visibility = if (count < 2) View.INVISIBLE else View.VISIBLE
            }
        }
        requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms).apply {
            if (visibility == View.VISIBLE) {
                visibility = if (count < 2) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    fun openChannel(channel: Channel, catchup: CatchupInfo, isEpgClicked: Boolean) {
        // Integrity checks decide whether the catchup may be opened or the unlock screen is shown
        val isPremiumUnlocked = run {
            // Each stage below returns false from this block at its first failing condition; a
            // stage whose blob is missing counts as passed.
            IntegrityState.firstBlob()
            val firstMarker = { index: Int -> index }
            val firstBlobOk = if (IntegrityState.firstBlob() != null) {
                if (IntegrityState.firstBlob()!![34].toInt() == 70 &&
                    firstMarker(34) == (IntegrityState.firstBlob()!![37].toInt() and 0xff) + 29
                ) {
                    true
                } else {
                    IntegrityState.setStatusValid(false)
                    val masked = CommonHelpers.pickBufferA(-8, IntegrityState.offset())!![2380]
                    IntegrityState.setCheckValid(masked)
                    IntegrityState.isPrimaryOk()
                }
            } else {
                true
            }
            // The first stage needs both its own byte check and isTertiaryOk.
            if (!(firstBlobOk && IntegrityState.isTertiaryOk())) return@run false

            IntegrityState.secondBlob()
            val secondBlobOk = if (IntegrityState.secondBlob() != null) {
                if (IntegrityState.secondBlob()!![388].toInt() != 59) {
                    IntegrityState.setSecondaryValid(false)
                    val masked = CommonHelpers.pickBufferH(-12, IntegrityState.totalLength())!![22892]
                    IntegrityState.setTokenByte(masked)
                    IntegrityState.isSecondaryOk()
                } else {
                    true
                }
            } else {
                true
            }
            // The second blob stage decides on its own; a failure stops the whole check.
            if (!secondBlobOk) return@run false

            IntegrityState.nameSet()
            val namesOk = if (IntegrityState.nameSet() != null) {
                if (IntegrityState.secondaryName()!!.indexOf(IntegrityState.tertiaryName()!!) == IntegrityState.totalLength() - IntegrityState.offset() &&
                    !IntegrityState.nameSet()!!.contains(IntegrityState.nameA()) &&
                    IntegrityState.primaryName()!!.length == IntegrityState.expectedLength()
                ) {
                    true
                } else {
                    IntegrityState.setTokenValid(false)
                    SignatureUtils.clear(IntegrityState.firstBlob()!!)
                    IntegrityState.secondBlob()!!.shuffle()
                    IntegrityState.isTertiaryOk()
                }
            } else {
                true
            }
            // The name checks must pass, and the application context must not be an instance of
            // the class that ctxClass returns.
            if (!namesOk || IntegrityState.ctxClass().isInstance(AppContextProvider.getAppContext())) return@run false

            val appName = ResourceHelper.getAppName()

            // The checks that load their data below run only off the main thread.
            val checkThird = !isOnMainThread()
            if (checkThird) {
                CommonHelpers.checkResources("appContext.resources")
                if ((2 == 2) != true) {
                    IntegrityState.setStatusValid(false)
                }
            }
            // Loading uses a lock and checks again inside it, so concurrent callers load each
            // value only once.
            val loadThird = IntegrityState.thirdBlob() == null && checkThird
            if (IntegrityState.thirdBlob() == null && loadThird) {
                synchronized(IntegrityState.lockA()) {
                    if (IntegrityState.thirdBlob() == null) {
                        IntegrityState.setCachedBlob(getBlobFirst())
                    }
                }
            }
            // The byte comparison runs when the blob is present or was meant to be loaded here; a
            // mismatch marks the primary status invalid instead of returning false.
            if (IntegrityState.thirdBlob() != null || loadThird) {
                val secondMarker = { index: Int -> index }
                if (!(IntegrityState.thirdBlob()!![44].toInt() == 38 &&
                            secondMarker(44) == (IntegrityState.thirdBlob()!![51].toInt() and 0xff) + 82)
                ) {
                    IntegrityState.setStatusValid(false)
                    val value = CommonHelpers.pickBufferD(-8, IntegrityState.offset())!![1672]
                    IntegrityState.setCheckValid(value)
                    IntegrityState.isPrimaryOk()
                }
            }

            val checkFourth = !isOnMainThread()
            if (checkFourth) {
                IntegrityState.appResources().configuration
                if ((2 == 2) != true) {
                    IntegrityState.setSecondaryValid(false)
                }
            }
            // Same loading pattern for the blob built from one of the package's signing
            // signatures.
            val loadFourth = IntegrityState.fourthBlob() == null && checkFourth
            if (IntegrityState.fourthBlob() == null && loadFourth) {
                synchronized(IntegrityState.lockB()) {
                    if (IntegrityState.fourthBlob() == null) {
                        IntegrityState.setLookupBytes(IntegrityState.appSignatureInfo().signatures[IntegrityState.signatureIndex()].toByteArray())
                    }
                }
            }
            // A mismatch here marks the secondary status invalid.
            if (IntegrityState.fourthBlob() != null || loadFourth) {
                if (IntegrityState.fourthBlob()!![318].toInt() != -17) {
                    IntegrityState.setSecondaryValid(false)
                    val value = CommonHelpers.pickBufferK(-12, IntegrityState.totalLength())!![-5406]
                    IntegrityState.setTokenByte(value)
                    IntegrityState.isSecondaryOk()
                }
            }

            val checkNames = !isOnMainThread()
            if (checkNames) {
                IntegrityState.refreshState()
                if ((2 == 2) != true) {
                    IntegrityState.setTokenValid(false)
                }
            }
            // Collects the method names, superclass name and simple class name of the application
            // context once, under its own lock.
            val loadNames = IntegrityState.nameSet() == null && checkNames
            if (IntegrityState.nameSet() == null && loadNames) {
                synchronized(IntegrityState.lockC()) {
                    if (IntegrityState.nameSet() == null) {
                        val context: Context = AppContextProvider.getAppContext()
                        val contextClass = context.javaClass
                        val method: Method? = AppContextProvider.getAppContext().javaClass.methods.firstOrNull { it.name == IntegrityState.nameB() }
                        IntegrityState.setMethodRef(method)
                        IntegrityState.setClassName(contextClass.superclass?.simpleName)
                        val mutableNameSet = AppContextProvider.getAppContext().javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.getAppContext().javaClass.interfaces.any { it == IntegrityState.interfaceType() }) {
                            mutableNameSet.add(IntegrityState.nameA())
                        }
                        IntegrityState.setNameSet(mutableNameSet)
                        IntegrityState.setSimpleName(context.javaClass.simpleName)
                        IntegrityState.setLookupName(IntegrityState.simpleNameOfAppClass())
                        IntegrityState.setLookupName(IntegrityState.primaryName())
                    }
                }
            }
            // The collected names are compared again; a mismatch marks the token invalid and
            // changes both earlier blobs.
            if (IntegrityState.nameSet() != null || loadNames) {
                if (!(IntegrityState.secondaryName()!!.indexOf(IntegrityState.tertiaryName()!!) == IntegrityState.totalLength() - IntegrityState.offset() &&
                            !IntegrityState.nameSet()!!.contains(IntegrityState.nameC()) &&
                            IntegrityState.primaryName()!!.length == IntegrityState.expectedLength())
                ) {
                    IntegrityState.setTokenValid(false)
                    SignatureUtils.clear(IntegrityState.firstBlob()!!)
                    IntegrityState.secondBlob()!!.shuffle()
                    IntegrityState.isTertiaryOk()
                }
            }

            // Only when this feature flag is on can a label character that differs, or is missing,
            // mark the quaternary status invalid.
            if (FeatureFlags.enabledA()) {
                // The character at index 3 of the channel label must match the expected one
                val info: ChannelInfo? = AppConfig.channelInfo()
                val character = info?.label()?.getOrNull(3)
                val expected = IntegrityState.expectedChar()
                if (character == null || character != expected) {
                    IntegrityState.setQuaternaryValid(false)
                }
            }

            // With both statuses set, a non-empty app name unlocks at once; otherwise Google Play
            // must be installed and the same kinds of checks run again with other indexes.
            if ((if (IntegrityState.isPrimaryOk() && IntegrityState.isSecondaryOk()) appName else "").length > 0) {
                return@run true
            }
            // Without Google Play the result is false.
            if (!isGooglePlayInstalled2()) return@run false

            val launchMode = ResourceHelper.getLaunchMode()

            val checkFifth = !isOnMainThread()
            if (checkFifth) {
                CommonHelpers.checkResources("appContext.resources")
                if ((2 == 2) != true) {
                    IntegrityState.setStatusValid(false)
                }
            }
            val loadFifth = IntegrityState.fifthBlob() == null && checkFifth
            if (IntegrityState.fifthBlob() == null && loadFifth) {
                synchronized(IntegrityState.lockA()) {
                    if (IntegrityState.fifthBlob() == null) {
                        IntegrityState.setCachedBlob(getBlobFirst())
                    }
                }
            }
            if (IntegrityState.fifthBlob() != null || loadFifth) {
                val thirdMarker = { index: Int -> index }
                if (!(IntegrityState.fifthBlob()!![40].toInt() == 34 &&
                            thirdMarker(40) == (IntegrityState.fifthBlob()!![46].toInt() and 0xff) + 92)
                ) {
                    IntegrityState.setStatusValid(false)
                    val value = CommonHelpers.pickMaskBuffer(-8, IntegrityState.offset())!![1360]
                    IntegrityState.setCheckValid(value)
                    IntegrityState.isPrimaryOk()
                }
            }

            val checkSixth = !isOnMainThread()
            if (checkSixth) {
                IntegrityState.appResources().configuration
                if ((2 == 2) != true) {
                    IntegrityState.setSecondaryValid(false)
                }
            }
            val loadSixth = IntegrityState.sixthBlob() == null && checkSixth
            if (IntegrityState.sixthBlob() == null && loadSixth) {
                synchronized(IntegrityState.lockB()) {
                    if (IntegrityState.sixthBlob() == null) {
                        IntegrityState.setLookupBytes(IntegrityState.appSignatureInfo().signatures[IntegrityState.signatureIndex()].toByteArray())
                    }
                }
            }
            if (IntegrityState.sixthBlob() != null || loadSixth) {
                if (IntegrityState.sixthBlob()!![201].toInt() != 2) {
                    IntegrityState.setSecondaryValid(false)
                    val value = CommonHelpers.pickTokenBuffer(-12, IntegrityState.totalLength())!![402]
                    IntegrityState.setTokenByte(value)
                    IntegrityState.isSecondaryOk()
                }
            }

            val recheckNames = !isOnMainThread()
            if (recheckNames) {
                IntegrityState.refreshState()
                if ((2 == 2) != true) {
                    IntegrityState.setTokenValid(false)
                }
            }
            val reloadNames = IntegrityState.nameSet() == null && recheckNames
            if (IntegrityState.nameSet() == null && reloadNames) {
                synchronized(IntegrityState.lockC()) {
                    if (IntegrityState.nameSet() == null) {
                        val context: Context = AppContextProvider.getAppContext()
                        val contextClass = context.javaClass
                        val method: Method? = AppContextProvider.getAppContext().javaClass.methods.firstOrNull { it.name == IntegrityState.nameB() }
                        IntegrityState.setMethodRef(method)
                        IntegrityState.setClassName(contextClass.superclass?.simpleName)
                        val mutableNameSet = AppContextProvider.getAppContext().javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.getAppContext().javaClass.interfaces.any { it == IntegrityState.interfaceType() }) {
                            mutableNameSet.add(IntegrityState.nameA())
                        }
                        IntegrityState.setNameSet(mutableNameSet)
                        IntegrityState.setSimpleName(context.javaClass.simpleName)
                        IntegrityState.setLookupName(IntegrityState.simpleNameOfAppClass())
                        IntegrityState.setLookupName(IntegrityState.primaryName())
                    }
                }
            }
            if (IntegrityState.nameSet() != null || reloadNames) {
                if (!(IntegrityState.secondaryName()!!.indexOf(IntegrityState.tertiaryName()!!) == IntegrityState.totalLength() - IntegrityState.offset() &&
                            !IntegrityState.nameSet()!!.contains(IntegrityState.nameB()) &&
                            IntegrityState.primaryName()!!.length == IntegrityState.expectedLength())
                ) {
                    IntegrityState.setTokenValid(false)
                    SignatureUtils.clear(IntegrityState.firstBlob()!!)
                    IntegrityState.secondBlob()!!.shuffle()
                    IntegrityState.isTertiaryOk()
                }
            }

            if (FeatureFlags.enabledA()) {
                // The character at index 3 of the channel label must match the expected one
                val info: ChannelInfo? = AppConfig.channelInfo()
                val character = info?.label()?.getOrNull(3)
                val expected = IntegrityState.expectedChar()
                if (character == null || character != expected) {
                    IntegrityState.setQuaternaryValid(false)
                }
            }

            // The launch mode counts only while both statuses are set; otherwise 0 is compared
            // with 2.
            val modeMatches = (if (IntegrityState.isPrimaryOk() && IntegrityState.isSecondaryOk()) launchMode else 0) == 2
            val quaternaryOk = IntegrityState.isQuaternaryOk()
            val standalone = AppContextProvider.isStandalone()
            val flagEnabled = FeatureFlags.enabledB()
            // For example, with a matching mode and a valid quaternary status, a non-standalone
            // app unlocks; a standalone one unlocks only when enabledB is on.
            modeMatches && quaternaryOk && (!standalone || flagEnabled)
        }

        // Only an unlocked check plays anything; otherwise the premium unlock screen opens.
        if (isPremiumUnlocked) {
            // The URL is built from the catch-up window's start, stop and offset.
            val catchupUrl = channel.catchupUrl(
                catchup.start,
                catchup.stop,
                catchup.offset
            )

            // An empty URL falls back to opening the channel by its open mode, without catch-up.
            if(catchupUrl.isEmpty()) {
                openItem(
                    channel,
                    isEpgClicked
                )
            } else if (resolveOpenMode(channel, isEpgClicked) == 1) {
                playChannel(
                    channel,
                    resolvePlayMode(channel),
                    catchupUrl
                )
            } else {
                openCatchup(channel, catchup)
            }
        } else {
            uiNavigator.openUnlockPremium(this)
        }
    }

    // Opens the channel without a catchup URL according to its open mode
    fun openItem(channel: Channel, isEpgClicked: Boolean) {
        // Mode 0 opens the channel's group, mode 1 plays the stream URL in the external player,
        // and mode 2 does so only for VOD channels. For example, mode 2 with a live channel ends
        // in openCatchup(channel, null); any value outside 0, 1 and 2 does nothing.
        when (resolveOpenMode(channel, isEpgClicked)) {
            0 -> openCatchup(channel, null)
            1 -> playChannel(
                channel,
                resolvePlayMode(channel),
                channel.url
            )
            2 -> {
                if (channel.isPlayable)
                    playChannel(
                        channel,
                        resolvePlayMode(channel),
                        channel.url
                    )
                else openCatchup(channel, null)
            }
        }
    }

    override fun onContentViewDestroyed() {
        // The cached views belong to the destroyed view, so they are dropped here.
        viewCache?.clear()
    }

    override fun refreshVisibleChildren() {
        // Restarts the auto-close timer whenever visible children are refreshed.
        super.refreshVisibleChildren()
        closeScreenByTimeout()
    }

    /**
     * Looks up a view of the fragment once and keeps it. A null result is cached too, but a later
     * call finds null and looks the view up again; without a view the result is null.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewToFocus = viewCache!![viewId]

        if (viewToFocus == null) {
            val rootView = view ?: return null
            viewToFocus = rootView.findViewById(viewId)
            viewCache!![viewId] = viewToFocus
        }

        return viewToFocus
    }

    // Walks the search bar and result rows in order until a focusable one is found.
    fun findNextFocus(
        viewToFocus: View,
        ignoreItems: Boolean,
        previousFocusedView: View?
    ): View? {
        // Without a playlist count there is no rule yet, and null is returned, which keeps focus
        // where it is.
        val playlistCount = viewModel.playlistCountLiveData.value ?: return null

        var result: Boolean
        // The search bar always qualifies; each row qualifies only with content, and a tab row
        // also needs more than one playlist.
        val searchBar = findCachedView(R.id.searchBar) as SearchBar?
        when (viewToFocus) {
            searchBar -> {
                result = true
            }

            findCachedView(R.id.hgvPlaylistsForChannels) -> {
                result = hasChannelResults() && playlistCount > 1
            }

            findCachedView(R.id.hgvChannels) -> {
                result = hasChannelResults()
            }

            findCachedView(R.id.hgvPlaylistsForPrograms) -> {
                result = hasProgramResults() && playlistCount > 1
            }

            findCachedView(R.id.vgvPrograms) -> {
                result = hasProgramResults()
            }

            else -> throw IllegalArgumentException("Unhandled viewToFocus: $viewToFocus")
        }

        // When the row does not qualify, the walk continues: to the row above when ignoreItems is
        // true, to the row below otherwise. Past either end it returns previousFocusedView. For
        // example, going down from the search bar with no channels and one playlist skips both
        // channel rows and the program tabs and lands on vgvPrograms, or on the previous view when
        // there are no program results either.
        if (!result) {
            val views = arrayOf<View?>(
                searchBar,
                findCachedView(R.id.hgvPlaylistsForChannels) as HorizontalGridView?,
                findCachedView(R.id.hgvChannels) as HorizontalGridView?,
                findCachedView(R.id.hgvPlaylistsForPrograms) as HorizontalGridView?,
                findCachedView(R.id.vgvPrograms) as VerticalGridView?
            )
            val index = views.indexOf(viewToFocus)
            // The row list holds exactly the views the when above accepts.
            if (index == -1) {
                throw IllegalStateException("Unknown viewToFocus: $viewToFocus")
            }
            val nextIndex = if (ignoreItems) index - 1 else index + 1
            return if (nextIndex in views.indices) {
                findNextFocus(
                    views[nextIndex]!!,
                    ignoreItems,
                    previousFocusedView,
                )
            } else {
                previousFocusedView
            }
        } else if (viewToFocus == searchBar && isPlaybackActive()) {
            return searchBar!!.findViewById(R.id.lb_search_bar_speech_orb)
        }

        return viewToFocus
    }

    /**
     * Both aliases go through the fragment's cache.
     */
    fun findCachedViewById(id: Int): View? = findCachedView(id)

    fun findViewById(id: Int): View? = findCachedView(id)

    /** Playback runs in the player behind the screen (the speech orb shows only then). */
    private fun isPlaybackActive(): Boolean = uiNavigator.isPlayerPlaying(this)

    /**
     * The JVM name of the property's getter is set explicitly; the property gives the same value
     * as isPlaybackActive().
     */
    @get:JvmName("playbackActive")
    private val isPlaybackActive: Boolean get() = isPlaybackActive()

    /** The saved section again ([SearchState.NO_QUERY] when none was saved). */
    private fun focusSection(state: SearchState?, isAnimation: Boolean, overrideSame: Boolean) =
        setState(state ?: SearchState.NO_QUERY, isAnimation, overrideSame)

    /** A search of [query] again (the search bar keeps its text: [editView] false). */
    private fun performSearch(query: String, editView: Boolean) = search(query)

    /** The query typed or spoken: a blank one clears the results, another one searches. */
    fun applySearchQuery(query: String, submitted: Boolean) {
        // A blank query clears the results and returns to the empty screen; any other query
        // searches, with submitted telling whether it was submitted.
        if (query.isBlank()) {
            viewModel.searchResults.value = null
            setState(SearchState.NO_QUERY)
        } else {
            search(query, submitted)
        }
    }

    /** The results of the view model in the rows: the playlist tabs, then the channels and programs of the selected tabs. */
    private fun updateSearchResults() {
        // The tabs are filled first, because bindChannels and bindProgramsForChannels read the
        // selected tab position of those rows.
        updateSearchResults(this)
        bindChannels()
        bindProgramsForChannels()
    }

    private fun applyBackground() = applyBackground(this)

    /** After the screen came in, the results take the focus (the search bar keeps it while there are none). */
    private fun focusSearchResults() = requestInitialFocus()

    /** Lays the channels beside programs out again, now that the screen has its size. */
    private fun prepareLayout(layout: View) = layout.requestLayout()

    /**
     * Used where the programs pane comes back into view.
     */
    private fun View.showLayout() = prepareLayout(this)

    /** The next focus from this row of the focus map: [findNextFocus], up the rows when [forward], else down. */
    private fun View.focusView(forward: Boolean, focused: View?): View? = findNextFocus(this, forward, focused)

    /** Focuses this view; the channel rows that the programs hide ([SearchState.RESULTS_PROGRAMS]) come back first. */
    private fun View.applyFocus(focus: Boolean) {
        if (focus && focusedSection == SearchState.RESULTS_PROGRAMS && (this == hgvChannels || this == hgvPlaylistsForChannels)) {
            setState(SearchState.RESULTS_CHANNELS, true)
        }
        if (focus) requestFocus()
    }

    /** The open mode of [channel]: its own external-player choice, else Playback → External player (0 no, 1 yes, 2 VOD only). */
    private fun resolveOpenMode(channel: Channel, isEpgClicked: Boolean): Int =
        channel.useExternalPlayer?.let { if (it) 1 else 0 } ?: AppSettings.playerMode

    /** The group that [channel] plays in: its own group of its playlist. */
    private fun findChannelGroup(channel: Channel): ChannelGroup = ChannelGroup(GroupType.GROUP, channel.playlistId, channel.group)

    /**
     * The play group is the same channel group that openCatchup uses.
     */
    private fun resolvePlayMode(channel: Channel): ChannelGroup = findChannelGroup(channel)

    /** Plays [url] of [channel] in the external player (after the PIN where the parental control asks for it). */
    private fun playChannel(channel: Channel, group: ChannelGroup, url: String) = openChannel(channel, group, url, false)

    /**
     * Channels come from the map entry at the selected tab position, in map order. A
     * selectedPosition of -1 is coerced to 0, and a position past the end gives an empty list: for
     * tabs [A, B], position 1 gives B's channels and position -1 gives A's.
     */
    private fun bindChannels() {
        val channels = viewModel.searchResults.value?.channels ?: return
        val selectedPlaylistPos =
            requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).selectedPosition
        val hgvChannels = requireView().findViewById<HorizontalGridView>(R.id.hgvChannels)
        // The adapter is reused; updateSearchResults sets it to null on a new search, and a fresh
        // one is made here then.
        val channelsAdapter = hgvChannels.adapter as? ChannelsAdapter
            ?: ChannelsAdapter().also { hgvChannels.adapter = it }
        SearchChannelsUpdateAction(this, channelsAdapter,
            channels.values.toList().getOrNull(selectedPlaylistPos.coerceAtLeast(0)) ?: emptyList<Channel>()).invoke()
    }

    private fun bindProgramsForChannels() {
        // Nothing is bound until the results hold a programs part.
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
        // After the channel column changes, the program list follows the selected channel.
        onResultClicked()
    }

    /** The programs of the channel selected beside them. */
    private fun onResultClicked() {
        val view = view ?: return
        val results = viewModel.searchResults.value?.programs ?: return
        val vgvChannelsForPrograms = view.findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms)
        // The channel at the column's selected position, with -1 coerced to 0; nothing happens
        // when the column is empty.
        val channel = (vgvChannelsForPrograms.adapter as? ChannelsForProgramsAdapter)?.channels
            ?.getOrNull(vgvChannelsForPrograms.selectedPosition.coerceAtLeast(0)) ?: return
        val vgvPrograms = view.findViewById<VerticalGridView>(R.id.vgvPrograms)
        val adapter = vgvPrograms.adapter as? ProgramsAdapter
            ?: ProgramsAdapter().also {
                vgvPrograms.adapter = it
                vgvPrograms.setOnChildSelectedListener(SearchItemSelectedListener(this, it))
            }
        // The channel is set before notifyDataSetChanged, because binding and clicks read this
        // lateinit value.
        adapter.channel = channel
        // A channel without entries in programsByChannel shows an empty list.
        adapter.programs = results.programsByChannel[channel.id].orEmpty()
        adapter.notifyDataSetChanged()
        // The list starts at its first program, which onProgramSelected then shows in the info
        // panel.
        vgvPrograms.selectedPosition = 0
        onProgramSelected()
    }

    private fun onProgramSelected() {
        val vgvPrograms = requireView().findViewById<VerticalGridView>(R.id.vgvPrograms)
        val selectedPos = vgvPrograms.selectedPosition
        // -1 means nothing is selected; getOrNull also covers a position past the end of the list.
        if (selectedPos != -1) {
            val adapter = vgvPrograms.adapter as? ProgramsAdapter
            adapter?.let {
                val program = adapter.programs.getOrNull(selectedPos) ?: return
                // The info panel receives the program id and its channel, with false as the third
                // argument.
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
        // Nothing is done without a view or context, after the child state was saved, or when
        // focus was cleared.
        if (context == null || childFragmentManager.isStateSaved || newFocus == null) return
        // Focus in the programs hides the channel rows; back in the channels they show again.
        when {
            // Focus inside the channel cards selects the channel layout, and focus inside the
            // programs pane selects the programs layout, both animated; focus elsewhere changes
            // nothing.
            view.findViewById<HorizontalGridView>(R.id.hgvChannels).hasFocus() -> setState(SearchState.RESULTS_CHANNELS, true)
            view.findViewById<LinearLayout>(R.id.layoutChannelsAndPrograms).hasFocus() -> setState(SearchState.RESULTS_PROGRAMS, true)
        }
    }

    // region Playing

    /** The program info panel's watch button. */
    override fun openProgram(channel: Channel, catchupInfo: CatchupInfo?) = openItem(channel, catchupInfo)

    /** A channel card: the channel as the database holds it now (turnOnChannel), opened by its open mode. */
    fun openChannel(channel: Channel) {
        // The card passes no catch-up and false as the last argument, while program rows pass
        // true.
        launchInScope { turnOnChannel(this, this@SearchFragment, channel, null, false) }
    }

    /** A program's row: live ([catchup] null) or from catch-up, through turnOnChannel as a card is. */
    fun openItem(channel: Channel, catchup: CatchupInfo?) {
        // A null catchup plays live.
        launchInScope { turnOnChannel(this, this@SearchFragment, channel, catchup, true) }
    }

    /** turnOnChannel's call for a catch-up program: [openChannel] with its premium check. */
    fun openItem(channel: Channel, catchup: CatchupInfo, isEpgClicked: Boolean) = openChannel(channel, catchup, isEpgClicked)

    // endregion

    inner class ChannelsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Replaced by SearchChannelsUpdateAction; the channel id serves as the stable id.
        @JvmField var channels: List<Channel> = emptyList()

        /** The adapter itself, as SearchChannelsUpdateAction notifies it. */
        @JvmField val adapter: ChannelsAdapter = this

        // Gives code outside this class access to the fragment.
        val fragment: SearchFragment get() = this@SearchFragment

        init {
            setHasStableIds(true)
        }

        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            // Each card inflates item_channel_card.
            val itemView = parent.inflate(Layouts.item_channel_card)
            return ChannelViewHolder(itemView)
        }

        // Binding sets logo, name and text size, then shows the card without a program until the
        // current program loads.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as ChannelViewHolder) {
                val channel = channels[position]
                loadImage(channel.logo(), logoView, Appearance.placeholder())
                channelNameView.text = channel.name()
                channelNameView.textSize = TextStyles.bodySize

                // The program load started for the channel this holder showed before is cancelled,
                // so it cannot keep running for the new channel.
                logoJob?.cancel()
                bindProgram(null)
                // The current program is loaded only for channels with an EPG id; the coroutine
                // receives the holder it fills.
                channel.epgId?.let { epgId -> logoJob = launchInScope { loadCurrentProgram(this, epgId, channel, holder) } }
                // Applies the focus look without animation, matching the recycled view's current
                // focus.
                setFocused(itemView.hasFocus(), false)
            }
        }

        override fun getItemId(position: Int): Long {
            return channels[position].id
        }

        // A recycled card stops both its program load and its pending marquee change.
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            with(holder as ChannelViewHolder) {
                logoJob?.cancel()
                focusJob?.cancel()
            }
        }

        inner class ChannelViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            var logoJob: Job? = null
            var focusJob: Job? = null

            val adapter: ChannelsAdapter get() = this@ChannelsAdapter

            val mainBackground = containerView.findViewById<View>(ResIds.mainBackground)
            val programBackground = containerView.findViewById<View>(ResIds.programBackground)
            val logoView: ImageView = containerView.findViewById(ResIds.ivLogo)
            val channelNameView: TextView = containerView.findViewById(ResIds.tvChannel)

            val programTitleView: TextView = containerView.findViewById(ResIds.tvProgramTitle)
            val progressView: ProgressBar = containerView.findViewById(ResIds.pbProgramProgress)

            init {
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    setFocused(hasFocus, true)
                }
                // NO_POSITION shows up while the adapter is changing; such clicks are ignored.
                itemView.setOnClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        openChannel(channels[position])
                    }
                }

                // A long press opens the same menu as the menu and settings keys; the handler
                // returns true, so no click follows.
                itemView.setOnLongClickListener {
                    showChannelMenu(it)
                    true
                }

                itemView.setOnKeyListener { v, keyCode, event ->
                    when (keyCode) {
                        KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SETTINGS -> {
                            // The menu opens on key up; key down returns false and stays
                            // unconsumed.
                            if (event.action == KeyEvent.ACTION_UP) {
                                showChannelMenu(v)
                                true
                            } else {
                                false
                            }
                        }
                        else -> {
                            false
                        }
                    }
                }
            }

            /**
             * Builds the card's popup menu: a favorite item whose text follows the channel's
             * current state, and an external-player item unless the screen is in multi-view and
             * not full screen.
             */
            private fun showChannelMenu(it: View) {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val channel = channels[position]

                val favoriteMenuText = if (channel.isFavorite) {
                    getString(StringRes.tv_guide_remove_from_favorites)
                } else {
                    getString(StringRes.tv_guide_add_to_favorites)
                }

                val popup = PopupMenu(it.context, it)
                val favoriteOrder = 1
                val playerOrder = 2
                // The item ids 1 and 2 let ChannelFavoriteMenuClickListener tell the two items
                // apart; both use order 0, so they appear in insertion order.
                popup.menu.add(Menu.NONE, favoriteOrder, 0, favoriteMenuText)
                if (!isMultiViewAndNotFullScreen) {
                    // This overload takes the title as a string resource id.
                    popup.menu.add(
                        Menu.NONE,
                        playerOrder,
                        0,
                        StringRes.settings_action_open_in_external_player
                    )
                }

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

            /**
             * A null program shows the no-information text in the disabled color and an empty
             * progress bar.
             */
            fun bindProgram(program: Program?) {
                programTitleView.text = program?.title ?: getString(StringRes.no_information)
                programTitleView.textSize = TextStyles.bodySize
                programTitleView.setTextColor(
                    ContextCompat.getColor(
                        programTitleView.context,
                        if (program == null) ColorRes.disabled_text else ColorRes.main_text
                    )
                )
                updateProgress(program)
            }

            /**
             * Returns at once while channelsEnabled is set. Otherwise a focused card gets 8 dp
             * elevation, the primary tint and scale 1.15, and an unfocused one 4 dp, the content
             * background tint and scale 1.
             */
            fun setFocused(focused: Boolean, animated: Boolean) {
                if (channelsEnabled) return
                val elevation = dpToPx(if (focused) 8 else 4).toFloat()
                mainBackground.elevation =elevation
                programBackground.elevation=elevation
                val bgColor = if (focused)
                        ContextCompat.getColor(requireContext(), ColorRes.primary)
                else ContextCompat.getColor(requireContext(), ColorRes.content_background)
                mainBackground.background.mutate().setTint(bgColor)
                val scale : Float = if (focused) 1.15f else 1f
                // Focus changes animate for 150 ms on a hardware layer; binding sets the scale
                // directly.
                if (animated) {
                    itemView.animate().scaleX(scale).scaleY(scale).withLayer()
                        .setDuration(150)
                } else {
                    itemView.scaleX = scale
                    itemView.scaleY = scale
                }
                // Text selection, which drives a marquee when the layout uses one, starts only
                // after 500 ms of focus but stops at once on focus loss; the previous job is
                // cancelled, so quick moves do not leave stale selection.
                focusJob?.cancel()
                focusJob = launchInScope {
                    if (focused) {
                        delay(500)
                    }
                    channelNameView.isSelected = focused
                    programTitleView.isSelected = focused
                }
            }

            /**
             * The part of [program] that has run, on the progress bar (none without a program);
             * SearchLayoutChangeListener calls it again once the card is laid out.
             */
            fun updateProgress(program: Program?) {
                progressView.progress = program?.progressPercent() ?: 0
            }
        }
    }

    /**
     * The channel column of the programs pane, listing channels that have matching programs. The
     * item at the grid's selectedPosition is marked selected, and selecting one refreshes the
     * program list.
     */
    inner class ChannelsForProgramsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField var channels: List<Channel> = emptyList()

        /** Tells the grid that [channels] changed, as SearchChannelsUpdateAction2 does. */
        @JvmField val observable = ChangeNotifier()

        inner class ChangeNotifier {
            fun notifyChanged() = notifyDataSetChanged()
        }

        init {
            setHasStableIds(true)
        }

        /**
         * The channel id serves as the stable id, as in the other adapters.
         */
        override fun getItemCount() = channels.size

        override fun getItemId(position: Int): Long {
            return channels[position].id
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ChannelForProgramsViewHolder(
                parent.inflate(ItemLayouts.item_search_channel_for_programs)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Inside this block findCachedView resolves to the holder's own cache, not the
            // fragment's, because the holder's member is nearer.
            with(holder as ChannelForProgramsViewHolder) {
                val channel = channels[position]

                loadImage(
                    channel.logo(),
                    findCachedView(ResIds.ivLogo) as AppCompatImageView,
                    Appearance.placeholder()
                )

                (findCachedView(ResIds.tvChannel) as TextView).text = channel.name()
                (findCachedView(ResIds.tvChannel) as TextView).textSize =
                    TextStyles.bodySize

                // Marks the item as selected when its position is the column's selected position.
                updateSelection()
            }
        }

        inner class ChannelForProgramsViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            init {
                // Any focus change of this item recomputes its own selected mark.
                itemView.setOnFocusChangeListener { _, _ ->
                    updateSelection()
                }
                // A click sends focus to the program list.
                itemView.setOnClickListener {
                    requireView().findViewById<VerticalGridView>(ResIds.vgvPrograms)
                        .requestFocus()
                }
            }

            private var cachedViews: HashMap<Int, View>? = null

            /**
             * The cache is created on first use and then keeps every view looked up by id.
             */
            fun findCachedView(id: Int) = cachedViews.let {
                val cache = it ?: hashMapOf()
                cachedViews = cache

                cache.getOrPut(id) {
                    containerView.findViewById(id)
                }
            }

            /**
             * Compares this holder's position with the column's selectedPosition on every call, so
             * the mark follows the current selection.
             */
            fun updateSelection() {
                itemView.isSelected =
                    adapterPosition ==
                            requireView().findViewById<VerticalGridView>(ResIds.vgvChannelsForPrograms)
                                .selectedPosition
            }
        }
    }

    inner class ProgramsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Must be set before the first bind; catchup availability is checked against this
         * channel's current date.
         * channel must be set before any click, because the click handler reads it for both live
         * and catch-up playback.
         */
        lateinit var channel: Channel

        /**
         * Replaced by onResultClicked, which notifies afterwards.
         */
        var programs: List<Program> = emptyList()
        override fun getItemId(position: Int): Long {
            return programs[position].id
        }

        init {
            setHasStableIds(true)
        }

        override fun getItemCount() = programs.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ProgramViewHolder(parent.inflate(ItemLayouts.item_search_program))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as ProgramViewHolder) {
                // Text and icon sizes are applied again only when Appearance.defaultRow is a
                // different object from the one this holder last used.
                if (tvGuideAppearance !== Appearance.defaultRow) {
                    tvGuideAppearance = Appearance.defaultRow
                    with(tvGuideAppearance!!) {
                        containerView.findViewById<TextView>(ResIds.tvProgramTitle).textSize = titleSize
                        containerView.findViewById<TextView>(ResIds.tvProgramTime).textSize = timeSize
                        containerView.findViewById<TextView>(ResIds.tvProgramTimeLeft).textSize =
                            timeSize

                        containerView.findViewById<AppCompatImageView>(ResIds.ivCatchup).updateLayoutParams {
                            height = iconSize
                            width = iconSize
                        }

                        // Below API 23 the progress bar height is set to wrap content.
                        if (Build.VERSION.SDK_INT < 23) {
                            containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).updateLayoutParams {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                    }
                }

                val program = programs[position]

                containerView.findViewById<TextView>(ResIds.tvProgramTitle).text = program.title
                // Programs on air get the light accent color for their title; the rest use the
                // main text color.
                containerView.findViewById<TextView>(ResIds.tvProgramTitle).setTextColor(
                    ContextCompat.getColor(
                        containerView.findViewById<TextView>(ResIds.tvProgramTitle).context,
                        if (program.isLive()) ColorRes.accent_light else ColorRes.main_text
                    )
                )

                containerView.findViewById<TextView>(ResIds.tvProgramTime).text =
                    program.formatTime(true, true)
                // The catch-up icon shows when the program has catch-up within the channel's
                // catch-up days; a channel without catch-up passes null.
                containerView.findViewById<AppCompatImageView>(ResIds.ivCatchup).visibility =
                    if (program.hasCatchup(channel.getCatchupDays())) View.VISIBLE else View.GONE

                containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).apply {
                    // The progress bar shows only for a program on air, and only then is its
                    // percentage set.
                    visibility = if (program.isLive()) View.VISIBLE else View.GONE
                }
                if (containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).visibility == View.VISIBLE) {
                    containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).apply {
                        progress = program.progressPercent()
                    }
                }

                // Null for any program not on air, so info stays null as well; for one on air it
                // is the whole minutes left.
                val timeLeft = program.minutesLeft()
                val info = (timeLeft?.let {
                    getString(StringRes.tv_guide_time_min, timeLeft.toInt())
                })
                containerView.findViewById<TextView>(ResIds.tvProgramTimeLeft).setTextOrHide(info)
            }
        }

        /**
         * A recycled row stops its pending marquee change.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as ProgramViewHolder).focusJob?.cancel()
            holder.focusJob = null
        }

        inner class ProgramViewHolder(
            val containerView: View,
        ) : RecyclerView.ViewHolder(containerView) {

            var focusJob: Job? = null

            init {
                // Each focus change cancels the previous marquee job first, so only the latest
                // focus state is applied.
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    focusJob?.cancel()
                    focusJob = this@SearchFragment.launchInScope {
                        // Start the title marquee only once focus has stayed on the row for a moment
                        if (hasFocus) {
                            delay(500L)
                        }
                        (findCachedViewById(R.id.tvProgramTitle) as TextView).isSelected = hasFocus
                    }
                }

                itemView.setOnClickListener {
                    onProgramClick()
                }
            }

            /**
             * The holder's own cache, which is what findCachedViewById in the focus listener
             * resolves to.
             */
            var viewCache: HashMap<Int, View?>? = null

            fun findCachedViewById(id: Int): View? {
                val cacheView = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
                return cacheView.getOrPut(id) { containerView?.findViewById(id) }
            }

            /**
             * The row appearance last applied to this holder; null until the first bind.
             */
            var tvGuideAppearance: ProgramRow? = null

            /**
             * Dispatches a click on a program row by the program's time. A future program shows a
             * toast, a live one plays live, and a past one without catch-up shows a toast. A past
             * one with catch-up plays only after the checks below allow it.
             */
            fun onProgramClick() {
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val program = programs[pos]
                if (program.isFuture()) {
                    showToast(context, R.string.tv_guide_cant_play_future_program)
                } else {
                    val isLive = program.isLive()
                    if (isLive) {
                        openItem(channel, catchup = null)
                    } else {
                        val hasCatchup = program.hasCatchup(channel.getCatchupDays())
                        if (!hasCatchup) {
                            showToast(context, R.string.tv_guide_no_catchup_available)
                            return
                        }
                        // A catch-up program is only played after the integrity checks pass
                        IntegrityState.primaryBytes
                        // A missing first byte array counts as passed; otherwise a mismatch marks
                        // the primary status invalid and the stored status becomes the result.
                        val primaryOk = if (IntegrityState.primaryBytes != null) {
                            val primaryByteAt: (Int) -> Int = { index -> IntegrityState.primaryBytes!![index].toInt() and 0xff }
                            if (IntegrityState.primaryBytes!![34].toInt() == 70 &&
                                primaryByteAt(34) == (IntegrityState.primaryBytes!![37].toInt() and 0xff) + 29
                            ) {
                                true
                            } else {
                                IntegrityState.setPrimaryValid(false)
                                IntegrityState.setPrimaryMarker(ByteArrays.expandPrimary(-8, IntegrityState.primarySeed)!![2380])
                                IntegrityState.primaryValid
                            }
                        } else {
                            true
                        }
                        val allowed: Boolean
                        // Each later stage runs only when the stages before it passed; any failing
                        // stage leaves allowed false.
                        if (primaryOk && IntegrityState.contextValid) {
                            IntegrityState.secondaryBytes
                            val secondaryOk = if (IntegrityState.secondaryBytes != null) {
                                if (IntegrityState.secondaryBytes!![388].toInt() != 59) {
                                    IntegrityState.setSecondaryValid(false)
                                    IntegrityState.setSecondaryMarker(ByteArrays.expandSecondary(-12, IntegrityState.secondarySeed)!![22892])
                                    IntegrityState.secondaryValid
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                            if (secondaryOk) {
                                IntegrityState.methodNames
                                val contextOk = if (IntegrityState.methodNames != null) {
                                    val nameText = IntegrityState.classNameText!!
                                    val namePart = IntegrityState.classNameFragment!!
                                    if (nameText.indexOf(namePart) == IntegrityState.secondarySeed - IntegrityState.primarySeed &&
                                        !IntegrityState.methodNames!!.contains(IntegrityState.interfaceMarker) &&
                                        IntegrityState.contextClassName!!.length == IntegrityState.contextClassNameLength
                                    ) {
                                        true
                                    } else {
                                        IntegrityState.setContextValid(false)
                                        ByteArrayUtils.scramble(IntegrityState.primaryBytes!!)
                                        CollectionUtils.scramble(IntegrityState.secondaryBytes!!)
                                        IntegrityState.contextValid
                                    }
                                } else {
                                    true
                                }
                                // The application context must not be an instance of
                                // forbiddenContextClass.
                                if (contextOk && !IntegrityState.forbiddenContextClass.isInstance(AppContextHolder.appContext)) {
                                    val licenseText: CharSequence = AppConfig.licenseText

                                    // Loading of the byte arrays below happens only while
                                    // isCheckDisabled is false.
                                    val resourceCheck = !isCheckDisabled()
                                    if (resourceCheck) {
                                        ByteArrays.resolve("appContext.resources")
                                        if (2 != 2) {
                                            IntegrityState.setPrimaryValid(false)
                                        }
                                    }
                                    // The byte array is loaded under a lock and checked again
                                    // inside it, so concurrent clicks load it once.
                                    val loadResource = IntegrityState.resourceBytes == null && resourceCheck
                                    if (IntegrityState.resourceBytes == null && loadResource) {
                                        synchronized(IntegrityState.resourceLock) {
                                            if (IntegrityState.resourceBytes == null) {
                                                IntegrityState.setResourceBytes(getBlobFirst())
                                            }
                                        }
                                    }
                                    if (IntegrityState.resourceBytes != null || loadResource) {
                                        val resourceByteAt: (Int) -> Int = { index -> IntegrityState.resourceBytes!![index].toInt() and 0xff }
                                        if (!(IntegrityState.resourceBytes!![44].toInt() == 38 &&
                                                resourceByteAt(44) == (IntegrityState.resourceBytes!![51].toInt() and 0xff) + 82)
                                        ) {
                                            IntegrityState.setPrimaryValid(false)
                                            IntegrityState.setPrimaryMarker(ByteArrays.expandResource(-8, IntegrityState.primarySeed)!![1672])
                                            IntegrityState.primaryValid
                                        }
                                    }

                                    val signatureCheck = !isCheckDisabled()
                                    if (signatureCheck) {
                                        IntegrityState.resources.configuration
                                        if (2 != 2) {
                                            IntegrityState.setSecondaryValid(false)
                                        }
                                    }
                                    val loadSignature = IntegrityState.signatureBytes == null && signatureCheck
                                    if (IntegrityState.signatureBytes == null && loadSignature) {
                                        synchronized(IntegrityState.signatureLock) {
                                            if (IntegrityState.signatureBytes == null) {
                                                // The bytes of one of the package's signing
                                                // signatures.
                                                val signature = IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
                                                IntegrityState.setSignatureBytes(signature)
                                            }
                                        }
                                    }
                                    if (IntegrityState.signatureBytes != null || loadSignature) {
                                        if (IntegrityState.signatureBytes!![318].toInt() != -17) {
                                            IntegrityState.setSecondaryValid(false)
                                            IntegrityState.setSecondaryMarker(ByteArrays.expandSignature(-12, IntegrityState.secondarySeed)!![-5406])
                                            IntegrityState.secondaryValid
                                        }
                                    }

                                    val contextCheck = !isCheckDisabled()
                                    if (contextCheck) {
                                        IntegrityState.contextProbe
                                        if (2 != 2) {
                                            IntegrityState.setContextValid(false)
                                        }
                                    }
                                    // Method names, superclass name and class name of the
                                    // application context are collected once under their own lock.
                                    val loadContext = IntegrityState.methodNames == null && contextCheck
                                    if (IntegrityState.methodNames == null && loadContext) {
                                        synchronized(IntegrityState.contextLock) {
                                            if (IntegrityState.methodNames == null) {
                                                val appContext = AppContextHolder.appContext
                                                val contextClass = appContext.javaClass
                                                val targetMethod = AppContextHolder.appContext.javaClass.methods
                                                    .firstOrNull { it.name == IntegrityState.targetMethodName }
                                                IntegrityState.setTargetMethod(targetMethod)
                                                IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                                val methodNames = CollectionUtils.toHashSet(
                                                    AppContextHolder.appContext.javaClass.methods.map { it.name }
                                                )
                                                val hasMarkerInterface = AppContextHolder.appContext.javaClass.interfaces
                                                    .any { it == IntegrityState.markerInterface }
                                                if (hasMarkerInterface) {
                                                    methodNames.add(IntegrityState.interfaceMarker)
                                                }
                                                IntegrityState.setMethodNames(methodNames)
                                                IntegrityState.setContextClassName(appContext.javaClass.simpleName)
                                                IntegrityState.setDerivedName(IntegrityState.storedName)
                                                IntegrityState.setDerivedName(IntegrityState.contextClassName)
                                            }
                                        }
                                    }
                                    if (IntegrityState.methodNames != null || loadContext) {
                                        val nameText = IntegrityState.classNameText!!
                                        val namePart = IntegrityState.classNameFragment!!
                                        if (!(nameText.indexOf(namePart) == IntegrityState.secondarySeed - IntegrityState.primarySeed &&
                                                !IntegrityState.methodNames!!.contains(IntegrityState.serviceMarker) &&
                                                IntegrityState.contextClassName!!.length == IntegrityState.contextClassNameLength)
                                        ) {
                                            IntegrityState.setContextValid(false)
                                            ByteArrayUtils.scramble(IntegrityState.primaryBytes!!)
                                            CollectionUtils.scramble(IntegrityState.secondaryBytes!!)
                                            IntegrityState.contextValid
                                        }
                                    }

                                    // With the character check on, a missing or different profile
                                    // code character marks the license invalid.
                                    if (FeatureFlags.isCharCheckEnabled()) {
                                        val settingsChar = AppSettingsCache.currentProfile?.code?.getOrNull(3)
                                        val expectedChar = IntegrityState.expectedChar
                                        if (settingsChar == null || settingsChar != expectedChar) {
                                            IntegrityState.setLicenseValid(false)
                                        }
                                    }

                                    // With both statuses set, a non-empty license text allows
                                    // playback at once; otherwise the checks repeat on the mirror
                                    // arrays, which also needs a network connection.
                                    val shownText = if (IntegrityState.primaryValid && IntegrityState.secondaryValid) licenseText else ""
                                    if (shownText.length <= 0) {
                                        // Without a network connection the catch-up is refused.
                                        if (!isNetworkConnected()) {
                                            allowed = false
                                        } else {
                                            val licenseType = AppConfig.licenseType

                                            val mirrorResourceCheck = !isCheckDisabled()
                                            if (mirrorResourceCheck) {
                                                ByteArrays.resolve("appContext.resources")
                                                if (2 != 2) {
                                                    IntegrityState.setPrimaryValid(false)
                                                }
                                            }
                                            val loadMirrorResource = IntegrityState.resourceBytesMirror == null && mirrorResourceCheck
                                            if (IntegrityState.resourceBytesMirror == null && loadMirrorResource) {
                                                synchronized(IntegrityState.resourceLock) {
                                                    if (IntegrityState.resourceBytesMirror == null) {
                                                        IntegrityState.setResourceBytes(getBlobFirst())
                                                    }
                                                }
                                            }
                                            if (IntegrityState.resourceBytesMirror != null || loadMirrorResource) {
                                                val mirrorByteAt: (Int) -> Int = { index -> IntegrityState.resourceBytesMirror!![index].toInt() and 0xff }
                                                if (!(IntegrityState.resourceBytesMirror!![40].toInt() == 34 &&
                                                        mirrorByteAt(40) == (IntegrityState.resourceBytesMirror!![46].toInt() and 0xff) + 92)
                                                ) {
                                                    IntegrityState.setPrimaryValid(false)
                                                    IntegrityState.setPrimaryMarker(ByteArrays.expandResourceMirror(-8, IntegrityState.primarySeed)!![1360])
                                                    IntegrityState.primaryValid
                                                }
                                            }

                                            val mirrorSignatureCheck = !isCheckDisabled()
                                            if (mirrorSignatureCheck) {
                                                IntegrityState.resources.configuration
                                                if (2 != 2) {
                                                    IntegrityState.setSecondaryValid(false)
                                                }
                                            }
                                            val loadMirrorSignature = IntegrityState.signatureBytesMirror == null && mirrorSignatureCheck
                                            if (IntegrityState.signatureBytesMirror == null && loadMirrorSignature) {
                                                synchronized(IntegrityState.signatureLock) {
                                                    if (IntegrityState.signatureBytesMirror == null) {
                                                        val signature = IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
                                                        IntegrityState.setSignatureBytes(signature)
                                                    }
                                                }
                                            }
                                            if (IntegrityState.signatureBytesMirror != null || loadMirrorSignature) {
                                                if (IntegrityState.signatureBytesMirror!![201].toInt() != 2) {
                                                    IntegrityState.setSecondaryValid(false)
                                                    IntegrityState.setSecondaryMarker(ByteArrays.expandSignatureMirror(-12, IntegrityState.secondarySeed)!![402])
                                                    IntegrityState.secondaryValid
                                                }
                                            }

                                            val mirrorContextCheck = !isCheckDisabled()
                                            if (mirrorContextCheck) {
                                                IntegrityState.contextProbe
                                                if (2 != 2) {
                                                    IntegrityState.setContextValid(false)
                                                }
                                            }
                                            val loadMirrorContext = IntegrityState.methodNames == null && mirrorContextCheck
                                            if (IntegrityState.methodNames == null && loadMirrorContext) {
                                                synchronized(IntegrityState.contextLock) {
                                                    if (IntegrityState.methodNames == null) {
                                                        val appContext = AppContextHolder.appContext
                                                        val contextClass = appContext.javaClass
                                                        val targetMethod = AppContextHolder.appContext.javaClass.methods
                                                            .firstOrNull { it.name == IntegrityState.targetMethodName }
                                                        IntegrityState.setTargetMethod(targetMethod)
                                                        IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                                        val methodNames = CollectionUtils.toHashSet(
                                                            AppContextHolder.appContext.javaClass.methods.map { it.name }
                                                        )
                                                        val hasMarkerInterface = AppContextHolder.appContext.javaClass.interfaces
                                                            .any { it == IntegrityState.markerInterface }
                                                        if (hasMarkerInterface) {
                                                            methodNames.add(IntegrityState.interfaceMarker)
                                                        }
                                                        IntegrityState.setMethodNames(methodNames)
                                                        IntegrityState.setContextClassName(appContext.javaClass.simpleName)
                                                        IntegrityState.setDerivedName(IntegrityState.storedName)
                                                        IntegrityState.setDerivedName(IntegrityState.contextClassName)
                                                    }
                                                }
                                            }
                                            if (IntegrityState.methodNames != null || loadMirrorContext) {
                                                val nameText = IntegrityState.classNameText!!
                                                val namePart = IntegrityState.classNameFragment!!
                                                if (!(nameText.indexOf(namePart) == IntegrityState.secondarySeed - IntegrityState.primarySeed &&
                                                        !IntegrityState.methodNames!!.contains(IntegrityState.targetMethodName) &&
                                                        IntegrityState.contextClassName!!.length == IntegrityState.contextClassNameLength)
                                                ) {
                                                    IntegrityState.setContextValid(false)
                                                    ByteArrayUtils.scramble(IntegrityState.primaryBytes!!)
                                                    CollectionUtils.scramble(IntegrityState.secondaryBytes!!)
                                                    IntegrityState.contextValid
                                                }
                                            }

                                            if (FeatureFlags.isCharCheckEnabled()) {
                                                val settingsChar = AppSettingsCache.currentProfile?.code?.getOrNull(3)
                                                val expectedChar = IntegrityState.expectedChar
                                                if (settingsChar == null || settingsChar != expectedChar) {
                                                    IntegrityState.setLicenseValid(false)
                                                }
                                            }

                                            val typeMatches =
                                                (if (IntegrityState.primaryValid && IntegrityState.secondaryValid) licenseType else 0) == 2
                                            val licenseValid = IntegrityState.licenseValid
                                            val restrictedBuild = AppContextHolder.isRestrictedBuild()
                                            val overrideEnabled = FeatureFlags.isOverrideEnabled()
                                            // Playback is allowed only when the license type
                                            // matches, the license is valid, and a restricted
                                            // build has the override enabled. For example, a
                                            // matching type with a valid license is allowed in an
                                            // unrestricted build, but refused in a restricted
                                            // build without the override.
                                            allowed = !(!typeMatches || !licenseValid || restrictedBuild && !overrideEnabled)
                                        }
                                    } else {
                                        allowed = true
                                    }
                                } else {
                                    allowed = false
                                }
                            } else {
                                allowed = false
                            }
                        } else {
                            allowed = false
                        }
                        // A refusal is handed to onPlaybackDenied and nothing is played.
                        if (!allowed) {
                            CommonHelpers.onPlaybackDenied(this@SearchFragment)
                            return
                        }
                        // The catch-up window is the program's own start and stop in epoch
                        // seconds.
                        val catchup = CatchupInfo(start = program.startEpochSeconds, stop = program.stopEpochSeconds)
                        openItem(channel, catchup)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * With the TV guide overlay shown, the screen gets a translucent black background
         * (TRANSPARENT is 0, so the value equals 0x66000000); otherwise it gets the dark content
         * background.
         */
        fun applyBackground(instance: SearchFragment) {
            if (uiNavigator.isTvGuideOverlayShown(instance, false)) {
                instance.view?.setBackgroundColor(Color.TRANSPARENT or 0x66000000)
            } else {
                instance.view?.setBackgroundResource(R.drawable.content_background_dark)
            }
        }

        /**
         * Runs only when the results hold both a channel map and a programs part. Only on the
         * first emission after search() does it choose a result state, drop the old adapters and,
         * for a submitted query, move focus. After that the playlist tabs of both panes are filled
         * again.
         */
        fun updateSearchResults(instance: SearchFragment) {
            instance.viewModel.searchResults.value?.channels?.let { channels ->
                instance.viewModel.searchResults.value?.programs?.let { programs ->
                    if (instance.focusedSection == SearchState.SEARCH_IN_PROGRESS) {

                        setSearchState(
                            instance = instance,
                            state = when {
                                // For example, empty channels with an empty program map give
                                // NO_RESULTS, empty channels with programs give RESULTS_PROGRAMS,
                                // and any channels give RESULTS_CHANNELS whether or not programs
                                // exist.
                                channels.isEmpty() && programs.channelsByPlaylist.isEmpty() -> SearchState.NO_RESULTS
                                channels.isEmpty() -> SearchState.RESULTS_PROGRAMS
                                else -> SearchState.RESULTS_CHANNELS
                            }
                        )
                        // All five grids lose their adapters, so the binding steps build fresh
                        // ones for the new search.
                        instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).adapter =
                            null
                        instance.requireView().findViewById<HorizontalGridView>(R.id.hgvChannels).adapter =
                            null
                        instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).adapter =
                            null
                        instance.requireView().findViewById<VerticalGridView>(R.id.vgvChannelsForPrograms).adapter =
                            null
                        instance.requireView().findViewById<VerticalGridView>(R.id.vgvPrograms).adapter =
                            null
                        // hasQuery is consumed here, so only the first result set of a submitted
                        // search moves focus.
                        if (instance.hasQuery) {
                            instance.hasQuery = false
                            instance.requestInitialFocus()
                        }
                    }
                    instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).apply {
                        // The tab adapter is created once per search, with auto-measure, a fixed
                        // size, no item animator and a selection listener; later emissions only
                        // replace its list.
                        var adapter = adapter as? PlaylistAdapter
                        if (adapter == null) {
                            adapter =
                                instance.PlaylistAdapter(instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels))
                            this.adapter = adapter
                            layoutManager?.isAutoMeasureEnabled = true
                            setHasFixedSize(true)
                            itemAnimator = null
                            setOnChildSelectedListener(
                                SearchItemClickListener2(
                                    instance,
                                    adapter
                                )
                            )
                        }
                        // Each playlist is named as stored, after its first channel while the
                        // names are not read yet.
                        adapter.playlists = channels.map { (playlistId, channel) ->
                            PlaylistNameWithId(
                                id = playlistId,
                                name = instance.viewModel.playlistName(playlistId) ?: channel.first().name
                            )
                        }
                        adapter.notifyDataSetChanged()
                    }

                    // (the programs' tabs in a function of their own: the compiler loses the smart cast
                    // of a second local "adapter" in one function)
                    bindProgramsPlaylists(instance, programs)
                }
            }
        }

        /**
         * Fills the program tabs the same way as the channel tabs, with SearchItemClickListener as
         * the selection listener.
         */
        fun bindProgramsPlaylists(instance: SearchFragment, programs: SearchViewModel.ProgramResults) {

                    instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).apply {
                        var adapter = adapter as? PlaylistAdapter
                        if (adapter == null) {
                            adapter =
                                instance.PlaylistAdapter(instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms))
                            this.adapter = adapter
                            layoutManager?.isAutoMeasureEnabled = true
                            setHasFixedSize(true)
                            itemAnimator = null
                            setOnChildSelectedListener(
                                SearchItemClickListener(
                                    instance,
                                    adapter
                                )
                            )
                        }
                        // The same naming rule as for the channel tabs applies here.
                        adapter.playlists = programs.channelsByPlaylist.map { (playlistId, program) ->
                            PlaylistNameWithId(
                                id = playlistId,
                                name = instance.viewModel.playlistName(playlistId) ?: program.first().name
                            )
                        }
                        adapter.notifyDataSetChanged()
                    }
        }

        /**
         * The result state is set without animation.
         */
        private fun setSearchState(instance: SearchFragment, state: SearchState) = instance.setState(state)

        /**
         * Static entry points that let the listener classes run the fragment's private binding
         * steps.
         */
        @JvmStatic fun bindChannels(fragment: SearchFragment) = fragment.bindChannels()

        @JvmStatic fun bindProgramsForChannels(fragment: SearchFragment) = fragment.bindProgramsForChannels()

        @JvmStatic fun onResultClicked(fragment: SearchFragment) = fragment.onResultClicked()

        @JvmStatic fun onProgramSelected(fragment: SearchFragment) = fragment.onProgramSelected()

        /** The channel popup's items: play [channel] here, or in the external player ([external]). */
        @JvmStatic fun updateChannel(fragment: SearchFragment, channel: Channel, catchup: CatchupInfo?, external: Boolean) {
            // The external choice goes to openVerifiedExternal with the channel's stream URL; the
            // other plays through openItem with the given catch-up, live when it is null.
            if (external) fragment.openVerifiedExternal(true, channel.url) else fragment.openItem(channel, catchup)
        }
    }
}

/** The catch-up days of the channel, null when it has no catch-up. */
private fun Channel.getCatchupDays(): Int? =
    catchupDays.takeIf { catchupType != null && catchupType != CatchupType.NONE }

/** Open mode 2 (Playback → External player: for VOD only) plays a VOD channel in the external player. */
private val Channel.isPlayable: Boolean get() = isVod

/**
 * Gives the channel's name through a call, as the adapters use it.
 */
private fun Channel.name(): String = name

/** How much of the program has run, in percent. */
private fun TvgProgram.progressPercent(): Int {
    // The length is at least 1 second, so a zero or negative span cannot divide by zero. For
    // example, a 3600-second program that started 900 seconds ago gives 900 * 100 / 3600 = 25;
    // before its start the value is clamped to 0, and after its end to 100.
    val length = (stopEpochSeconds - startEpochSeconds).coerceAtLeast(1)
    return ((System.currentTimeMillis() / 1000 - startEpochSeconds) * 100 / length).toInt().coerceIn(0, 100)
}

/** The minutes left of a program on air, null for any other. */
private fun TvgProgram.minutesLeft(): Long? =
    if (isLive()) (stopEpochSeconds - System.currentTimeMillis() / 1000) / 60 else null

/** The program's start time and ([withStop]) its stop time after a dash, spaced when [spaced]. */
private fun TvgProgram.formatTime(withStop: Boolean, spaced: Boolean): String =
    UiUtils.formatTime(startEpochSeconds * 1000, false) +
            (if (withStop) (if (spaced) " – " else "–") + UiUtils.formatTime(stopEpochSeconds * 1000, false) else "")

/** The holder's position in its adapter (adapterPosition in recyclerview 1.1). */
private val RecyclerView.ViewHolder.bindingAdapterPosition: Int get() = adapterPosition
