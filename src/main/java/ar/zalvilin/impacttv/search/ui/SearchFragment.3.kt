package ar.zalvilin.impacttv.search.ui

import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchOrbView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import ar.zalvilin.core.util.isAmlogicDevice
import ar.zalvilin.core.util.launchInFragment
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import kotlinx.android.synthetic.main.fragment_search.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    private val channelsForProgramsAdapterLazy =
        lazy { ChannelsForProgramsAdapter() }

    private val ioScope by lazy { ioScope() }
    private var pendingJob: Job? = null

    private var searchJob: Job? = null
    private var firstLoad = false
    private var focusedSection = SearchState.values()[0]
    private var hasQuery = false
    private var isFirstLaunch = false
    private var channelsEnabled = false

    private var speechRecognizer: SpeechRecognizer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        channelsEnabled = false

        pbLoading.minShowTime = 0
        pbLoading.minDelay = 500
        // Custom D-pad routing through the stacked sections: search bar, playlists for channels,
        // channels, playlists for programs, then the channel list beside the programs grid. A null
        // result means the move is refused.
        layoutSearchContent.setOnFocusSearchListener { focused, direction ->
            // Unless a direction is handled below, focus stays on the current view
            var nextFocus: View? = focused

            // Until the first load completes, every focus search keeps focus where it is, so no
            // navigation happens while results are absent.
            if (!firstLoad) return@setOnFocusSearchListener nextFocus
            val searchBar = searchBar
            when (focused) {
                // Comparing against findFocus() matches whichever child inside the search bar
                // currently holds focus.
                searchBar.findFocus() ->
                    when (direction) {
                        FOCUS_DOWN -> {
                            nextFocus =
                                hgvPlaylistsForChannels.focusView(forward = false, focused)
                        }
                        FOCUS_LEFT -> {
                            // Only the speech orb may pass a left move on; from the text editor
                            // left is refused.
                            if (focused !== searchBar.findViewById<View>(R.id.lb_search_bar_speech_orb)) {
                                nextFocus = null
                            }
                        }
                        FOCUS_RIGHT -> {
                            // Right moves from the text editor to the options button; from any
                            // other search bar child it is refused.
                            if (focused == searchBar.findViewById<View>(R.id.lb_search_text_editor))
                                nextFocus = btnSearchOptions
                            else
                                nextFocus = null
                        }
                    }
                btnSearchOptions ->
                    when (direction) {
                        // Up and right from the options button keep focus on it, because nextFocus
                        // still holds the focused view.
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
                hgvChannels.findFocus() ->
                    when (direction) {
                        FOCUS_UP -> nextFocus =
                            hgvPlaylistsForChannels.focusView(forward = true, focused)
                        FOCUS_DOWN -> nextFocus =
                            hgvPlaylistsForPrograms.focusView(forward = false, focused)
                        else -> nextFocus = null
                    }
                hgvPlaylistsForPrograms.findFocus() ->
                    when (direction) {
                        FOCUS_UP -> nextFocus = hgvChannels.focusView(forward = true, focused)
                        FOCUS_DOWN -> nextFocus = vgvPrograms.focusView(forward = false, focused)
                        else -> nextFocus = null
                    }
                vgvChannelsForPrograms.findFocus() ->
                    when (direction) {
                        FOCUS_LEFT -> {
                        }
                        FOCUS_RIGHT -> nextFocus = vgvPrograms
                        FOCUS_UP -> {
                            try {
                                // Up leaves the channel list only from its first row; from any
                                // other row the move is refused.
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
                vgvPrograms.findFocus() ->
                    when (direction) {
                        FOCUS_RIGHT -> {
                            with(programInfoFragment) {
                                // The info panel is shown and given focus before its initial focus
                                // view is read, so the target exists when focus moves.
                                updateState(show = true, requestFocus = true)
                                nextFocus = initialFocusView()
                            }
                        }
                        FOCUS_LEFT -> {
                            nextFocus = vgvChannelsForPrograms
                        }
                        FOCUS_UP -> {
                            try {
                                if (vgvPrograms.getChildAdapterPosition(focused) == 0)
                                    nextFocus =
                                        hgvPlaylistsForPrograms.focusView(forward = true, focused)
                                else
                                    nextFocus = null
                            } catch (cce: ClassCastException) {
                                // Unlike the channel list, a failed position lookup in the
                                // programs grid refuses the move.
                                nextFocus = null
                            }
                        }
                        else -> nextFocus = null
                    }
                else -> {

                    // Keys from inside the program info panel go to its own handler first; it
                    // decides whether to leave the panel or move within it.
                    if (focused == programInfoFragment.view?.findFocus()) {
                        val (shouldIntercept, focusView) = programInfoFragment
                            .handleKey(focused, direction)
                        if (shouldIntercept) {
                            // Leaving the panel left or up hides it without requesting focus, so
                            // it does not take focus back from the new target.
                            if (direction == FOCUS_LEFT) {
                                with(programInfoFragment) {
                                    updateState(show = false, requestFocus = false)
                                    nextFocus = vgvPrograms
                                }
                            } else if (direction == FOCUS_UP) {
                                with(programInfoFragment) {
                                    updateState(show = false, requestFocus = false)
                                    nextFocus = hgvPlaylistsForPrograms.focusView(forward = true, focused)
                                }
                            }
                        } else {
                            nextFocus = focusView
                        }
                    }
                }
            }
            // The chosen view is focused explicitly as well as returned to the caller.
            nextFocus?.applyFocus(true)
            nextFocus
        }
        layoutSearchContent.setOnChildFocusListener { parent, focused ->
            onRequestChildFocus(parent, focused)
        }
        // Always reports descendant focus as handled, so the layout never falls back to default
        // focus search.
        layoutSearchContent.onRequestFocusInDescendantsListener = { _, _ -> true }


        with(searchBar.findViewById<View?>(R.id.lb_search_bar_speech_orb)) {
            // The speech orb stays invisible but keeps its layout space while playback is not
            // active.
            this?.visibility = if (!isPlaybackActive) View.INVISIBLE else View.VISIBLE
        }

        // On Amlogic devices the editor drops focus after an editor action; returning false lets
        // default handling still run.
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

        val listener = object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                // The transition can end after the view is destroyed, so the layout work is
                // skipped then.
                view ?: return
                applyBackground()
                prepareLayout(layoutChannelsAndPrograms)
                programInfoFragment.updateSelection()
                // Background, layout, selection and focus are applied only after the transition
                // ends, then the listener removes itself from both transitions so it runs only
                // once.
                focusSearchResults()

                (enterTransition as? Transition)?.removeListener(this)
                (exitTransition as? Transition)?.removeListener(this)
            }
        }
        (enterTransition as? Transition)?.addListener(listener)
        (exitTransition as? Transition)?.addListener(listener)

        // Restores the saved section; the flags are passed to focusSection as given.
        focusSection(
            focusedSection,
            false,
            true
        )

        viewModel.results.observe(viewLifecycleOwner) {
            updateSearchResults()
        }

        // Voice recognition starts automatically only on the first launch with active playback,
        // and the flag is cleared so it does not repeat.
        if (isFirstLaunch && isPlaybackActive) {
            isFirstLaunch = false
            // Any earlier pending search job is cancelled before the delayed recognition job
            // replaces it.
            searchJob?.cancel()
            searchJob = launchInFragment {
                // Recognition starts 300 ms later, inside a job launched from the fragment.
                delay(300)
                searchBar?.startRecognition()
            }
        }
    }

    internal data class PlaylistNameWithId(val id: Long, val name: String)
}
