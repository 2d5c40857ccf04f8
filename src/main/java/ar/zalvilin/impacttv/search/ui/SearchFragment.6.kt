package ar.zalvilin.impacttv.search.ui

import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.leanback.widget.HorizontalGridView
import ar.zalvilin.core.ui.view.ContentLoadingProgressBar
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.core.util.launchFocusLock
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import unnamed.CatchupInfo
import unnamed.Channel
import unnamed.NavigationHolder
import unnamed.PendingJob
import unnamed.SearchContentTransition
import unnamed.SearchLockFocusCoroutine
import unnamed.SearchTransitionListener
import unnamed.SearchViewIds
import unnamed.ViewUtils

class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    var pendingJob: PendingJob? = null

    var focusedSection: SearchState? = null
    var hasQuery: Boolean = false
    var firstLoad: Boolean = false

    var channelsEnabled = false

    enum class SearchState {
        NO_QUERY,               // no search query yet
        SEARCH_IN_PROGRESS,     // search is in progress, loading indicator shown
        NO_RESULTS,             // search finished without any results
        RESULTS_CHANNELS,       // search finished -> show layout for channels, programs only if there are any
        RESULTS_PROGRAMS        // search finished -> no channels, show only programs layout
    }

    fun setState(state: SearchState, isAnimation: Boolean = false, overrideSame: Boolean = false) {
        // Calling with the state already current does nothing unless overrideSame is true, so a
        // forced redraw of the same state must pass overrideSame.
        if (focusedSection != state || overrideSame) {
            val old = focusedSection
            focusedSection = state

            // Restoring from detail means an animated switch that starts from RESULTS_PROGRAMS;
            // only then is the channel row hidden up front and, in RESULTS_CHANNELS, given focus
            // back.
            val isRestoreFromDetail = isAnimation && old == SearchState.RESULTS_PROGRAMS

            // The state is stored even when there is no view, so a later call for the same state
            // is skipped unless overrideSame is set.
            if (view != null) {

                if (isAnimation) {
                    if (isRestoreFromDetail) {
                        // The channel row is made invisible before the layout animation starts,
                        // because it is excluded from the transition and would otherwise show at
                        // its final place while the rest of the layout is still moving.
                        requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels).visibility = View.INVISIBLE
                    }

                    // the result rows are left out of the animated layout change
                    val transition = SearchContentTransition()
                    transition.excludeTarget(requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels), true)
                    transition.excludeTarget(requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels), true)
                    transition.excludeTarget(requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms), true)
                    transition.excludeTarget(requireView().findViewById<LinearLayout>(SearchViewIds.layoutChannelsAndPrograms), true)
                    transition.excludeTarget(requireView().findViewById<FragmentContainerView>(SearchViewIds.containerSearchProgramInfo), true)
                    // The duration is in milliseconds, so the layout change runs for a quarter of
                    // a second.
                    transition.setDuration(250L)

                    // The listener gets this fragment, so it can act on the fragment once the
                    // animation ends.
                    transition.addListener(SearchTransitionListener(this))

                    ViewUtils.animate(requireView().findViewById<CustomConstraintLayout>(SearchViewIds.layoutSearchContent), transition)
                }

                when (state) {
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

                    SearchState.RESULTS_CHANNELS -> {
                        ViewUtils.setViewsVisible(
                            arrayOf(
                                requireView().findViewById<TextView>(SearchViewIds.tvChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels),
                                requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels)
                            ),
                            true
                        )

                        // Programs are shown next to channels only when there are program results;
                        // otherwise the program row, its playlists and the info container are
                        // hidden.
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

                        // This runs after the section visibility is set, so the playlist rows are
                        // adjusted on top of the section-level visibility.
                        updatePlaylistVisibility()

                        if (isRestoreFromDetail) {
                            // Focus goes back to the channel row and is taken off the program
                            // playlists when coming back from the programs-only layout, so focus
                            // does not stay on a row that is now laid out differently.
                            requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels).requestFocus()
                            requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForPrograms).clearFocus()
                        }
                    }

                    SearchState.RESULTS_PROGRAMS -> {
                        // The channel rows are hidden, and the program rows with their info
                        // container are shown.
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

                        updatePlaylistVisibility()
                    }
                }
            }
        }
    }

    fun search(searchQuery: String, initialize: Boolean = false) {
        // The loading state is set before the request is made, so results that arrive from the
        // view model always replace the loading state and never the other way round.
        setState(SearchState.SEARCH_IN_PROGRESS)
        // The second argument is the inverse of initialize, so an initializing search passes false
        // and a normal search passes true.
        viewModel.getSearchResults(searchQuery, !initialize)
        // hasQuery only becomes true for an initializing search; a normal search sets it back to
        // false.
        hasQuery = initialize
    }

    fun openCatchup(channel: Channel, catchupProgram: CatchupInfo) {

        val channelId = channel.id
        // The channel group found for the channel is passed to the navigator together with its id
        // and the catchup program.
        val profileToUse = findChannelGroup(channel)
        NavigationHolder.uiNavigator.openChannelCatchup(activity, channelId, profileToUse, catchupProgram)

        // channelsEnabled is set before the focus lock starts, so the focus coroutine sees it as
        // true.
        channelsEnabled = true
        // The focus lock runs after navigation has been started, with this fragment and a null
        // second argument.
        launchFocusLock(SearchLockFocusCoroutine(this, null))
    }

}
