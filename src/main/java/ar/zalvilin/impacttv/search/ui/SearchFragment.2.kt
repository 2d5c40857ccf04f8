package ar.zalvilin.impacttv.search.ui

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.widget.EditText
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.VerticalGridView
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import unnamed.AppSettings
import unnamed.Job
import unnamed.NavigationHolder
import unnamed.SearchItemClickListener
import unnamed.SearchItemClickListener2
import unnamed.SearchViewModel
import unnamed.Timber

@SuppressLint("RestrictedApi")
class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    private var speechRecognizer: SpeechRecognizer? = null

    private val viewModel: SearchViewModel by viewModels()

    private var focusedSection: UIMode? = null

    private var isPaused = false

    // Set when recognition has to start once the fragment is resumed
    private var isChannelsFocusDisabled = false

    private var hasQuery = false

    private var pendingJob: Job? = null

    private var isFirstLaunch = true

    private data class PlaylistNameWithId(
        val id: Long,
        val name: String
    )

    private enum class UIMode {
        NO_QUERY,
        SEARCH_IN_PROGRESS,
        NO_RESULTS,
        RESULTS_CHANNELS,
        RESULTS_PROGRAMS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is destroyed.
        AppSettings.eventBus.register(this)

        // The program info child is added only on a fresh create; after recreation the child
        // fragment manager restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(
                    R.id.containerSearchProgramInfo, NavigationHolder.createProgramInfo(
                        ProgramInfoFragment.Scope.SEARCH, null, null
                    )
                )
            }
        } else {
            // Reads back the value written in onSaveInstanceState under the same "ui_mode" key;
            // the cast fails if that value was saved as null.
            @Suppress("DEPRECATION")
            focusedSection =
                savedInstanceState.getSerializable("ui_mode") as UIMode
        }

        // Once false this stays false; it stays true only while every onCreate call comes with no
        // saved state.
        if (isFirstLaunch) {
            isFirstLaunch = savedInstanceState == null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        AppSettings.eventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onContentViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // The recognizer is detached from the SearchBar before it is destroyed so the bar keeps no
        // reference to it; a failure here is only logged so that pausing always goes on to cancel
        // the pending job.
        try {
            if (speechRecognizer != null) {
                view!!.findViewById<SearchBar>(R.id.searchBar).setSpeechRecognizer(null)
                speechRecognizer?.destroy()
                speechRecognizer = null
            }
        } catch (e: Exception) {
            Timber.tag("SearchFragment").e(e, "Failed to release recognizer")
        }
        pendingJob?.cancel()
        isPaused = true
    }

    @SuppressLint("MissingPermission")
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
            // Speech recognition permission granted
            if (isPaused) {
                // Nastaví příznak, který v onResume stiskne mikrofon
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
                // Without a pending request, any recognition the SearchBar may have started on its
                // own is stopped.
                requireView().findViewById<SearchBar>(R.id.searchBar).stopRecognition()
            }

        }

        closeScreenByTimeout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ui_mode", focusedSection)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String) {
        when (key) {
            "searchInProgramDescriptions" -> {
                // If the view or the search editor is gone, the search is not rerun.
                val query =
                    view?.findViewById<SearchBar>(R.id.searchBar)?.findViewById<EditText>(R.id.lb_search_text_editor)?.text?.toString()
                        ?: return
                // A blank query is not rerun, so changing the setting alone starts no empty
                // search.
                if (query.isNotBlank()) {
                    performSearch(query, editView = false)
                }
            }

            "showPastProgramsWithoutCatchupOnSearch", "showFavoriteChannelsFirstOnSearch" -> {
                // Clearing the results and then re-sorting the cached channel and program lists
                // applies the new ordering without a new search.
                viewModel.apply {
                    searchResults.postValue(null)
                    _channelsLiveData?.value?.let { sortChannels(it) }
                    _programsLiveData?.value?.let { sortPrograms(it) }
                }
            }
        }
    }

    private companion object {

        fun applyBackground(instance: SearchFragment) {
            if (NavigationHolder.isFullScreen(instance)) {
                // Adds alpha 0x66 (about 40% opacity) over black, giving a dimmed see-through
                // backdrop in full screen.
                instance.view?.setBackgroundColor(Color.TRANSPARENT or 0x66000000)
            } else {
                instance.view?.setBackgroundResource(R.drawable.content_background_dark)
            }
        }

        fun updateSearchResults(instance: SearchFragment) {
            // Nothing is updated until both channels and programs are present in the results.
            instance.viewModel.searchResults.value?.channels?.let { channels ->
                instance.viewModel.searchResults.value?.programs?.let { programs ->
                    if (instance.focusedSection == UIMode.SEARCH_IN_PROGRESS) {

                        setSearchState(
                            instance = instance,
                            state = when {
                                // No results only when both the channel map and the program map
                                // are empty; channels, if any, take precedence over programs.
                                channels.isEmpty() && programs.channelsByPlaylist.isEmpty() -> UIMode.NO_RESULTS
                                channels.isEmpty() -> UIMode.RESULTS_PROGRAMS
                                else -> UIMode.RESULTS_CHANNELS
                            }
                        )
                        // The old adapters are dropped so the blocks below build fresh ones for
                        // the new result set instead of reusing them.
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
                        // Initial focus is requested only once per query, after the first results
                        // come in.
                        if (instance.hasQuery) {
                            instance.hasQuery = false
                            instance.requestInitialFocus()
                        }
                    }
                    instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels).apply {
                        // The adapter is built once and reused; later calls only replace the
                        // playlist list.
                        var adapter = adapter as? PlaylistAdapter
                        if (adapter == null) {
                            adapter =
                                ar.zalvilin.impacttv.search.ui.PlaylistAdapter(instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForChannels))
                            this.adapter = adapter
                            layoutManager?.isAutoMeasureEnabled = true
                            setHasFixedSize(true)
                            // Item animations are turned off so the full notifyDataSetChanged
                            // refresh does not animate.
                            itemAnimator = null
                            setOnChildSelectedListener(
                                SearchItemClickListener2(
                                    instance,
                                    adapter
                                )
                            )
                        }
                        // Each playlist is named after the first channel in its group; an empty
                        // group would make first() throw.
                        adapter.playlists = channels.map { (playlistId, channel) ->
                            PlaylistNameWithId(
                                id = playlistId,
                                name = channel.first().name
                            )
                        }
                        adapter.notifyDataSetChanged()

                    }
                    instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms).apply {
                        var adapter = adapter as? PlaylistAdapter
                        if (adapter == null) {
                            adapter =
                                ar.zalvilin.impacttv.search.ui.PlaylistAdapter(instance.requireView().findViewById<HorizontalGridView>(R.id.hgvPlaylistsForPrograms))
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
                        // Same naming rule as above, applied to the program groups keyed by
                        // playlist id.
                        adapter.playlists = programs.channelsByPlaylist.map { (playlistId, program) ->
                            PlaylistNameWithId(
                                id = playlistId,
                                name = program.first().name
                            )
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }

        }

    }
}
