package ar.zalvilin.impacttv.search.ui

import android.speech.SpeechRecognizer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.launchCoroutine
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.BootReceiverToggle
import unnamed.SearchViewIds
import unnamed.SearchViewModel
import unnamed.SelectionGridView
import unnamed.ViewUtils

/**
 * Search screen that shows matching channels and programs grouped by playlist.
 */
class SearchFragment : TvBaseFragment(), android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    // region Fields

    private val viewModel by lazy { SearchViewModel(this) }
    private val isPlaybackActive by lazy { BootReceiverToggle.isPlaybackStarted(this, false) }

    private var speechRecognizer: SpeechRecognizer? = null
    private var searchJob: Job? = null

    private var isPaused: Boolean = false
    private var hasQuery = false

    private var isFirstLaunch = true

    private var channelsEnabled = false
    private var isChannelsFocusDisabled = false
    private var firstLoad = false

    private val programInfoFragment by lazy { ProgramInfoFragment() }

    private var pendingJob: Job? = null

    enum class SearchState {
        NO_QUERY,
        SEARCH_IN_PROGRESS,
        NO_RESULTS,
        RESULTS_CHANNELS,
        RESULTS_PROGRAMS
    }

    // endregion

    fun closeScreenByTimeout() {
        // Any earlier timer is cancelled first, so repeated calls restart the countdown instead of
        // stacking several delayed pops.
        pendingJob?.cancel()
        pendingJob = launchCoroutine {
            // 90 * 1000L is 90,000 ms; the long literal keeps the multiplication in Long
            // arithmetic.
            delay(90 * 1000L)
            // Close after 90 seconds if playback started.
            if (!BootReceiverToggle.isPlaybackStarted(this@SearchFragment, false))
                return@launchCoroutine
            activity?.supportFragmentManager?.popBackStackSafe()
        }
    }

    fun requestInitialFocus() {
        // Channels take focus before programs; when neither has results, nothing is focused.
        when {
            hasChannelResults() -> requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels)
            hasProgramResults() -> requireView().findViewById<VerticalGridView>(SearchViewIds.vgvPrograms)
            else -> null
        }?.requestFocus()
    }

    fun hasChannelResults(): Boolean {
        val results = viewModel.searchResultsLiveData.value ?: return false
        return !results.channelsByPlaylist.isNullOrEmpty()
    }

    fun hasProgramResults(): Boolean {
        val results = viewModel.searchResultsLiveData.value ?: return false
        // A missing programResults counts the same as an empty map, so this returns false.
        return !results.programResults?.channelsByPlaylist.isNullOrEmpty()
    }

    /** Playlist id paired with its display name. */
    data class PlaylistNameWithId(val id: Long, val name: String)

    inner class PlaylistAdapter(private val playlistsGrid: SelectionGridView) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {
        var playlists: List<PlaylistNameWithId> = emptyList()

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): PlaylistViewHolder {
            val view = ViewUtils.inflate(parent, R.layout.item_search_playlist_name)
            return PlaylistViewHolder(view)
        }

        override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
            val playlist = playlists[position]
            val tvPlaylistName: TextView = holder.getChildView(SearchViewIds.tvPlaylistName) as TextView
            tvPlaylistName.text = playlist.name
            holder.updateSelectionColors()
            // Binding applies the scale without animation, so a recycled view shows the right size
            // at once instead of animating from its previous state.
            holder.setFocused(holder.itemView.hasFocus(), false)
            bindItemView(holder.itemView)
        }

        override fun getItemCount(): Int = playlists.size

        /**
         * Stable ids come from the playlist id, so two entries with the same id in the list would
         * break item identity.
         */
        override fun getItemId(position: Int): Long = playlists[position].id

        init {
            setHasStableIds(true)
        }

        inner class PlaylistViewHolder(val containerView: android.view.View) : RecyclerView.ViewHolder(containerView) {
            init {
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    updateSelectionColors()
                    setFocused(hasFocus, true)
                }
                itemView.setOnClickListener {
                    // The grid is compared by reference to tell which playlist row this adapter
                    // serves; clicking moves focus into the matching results grid.
                    if (playlistsGrid === requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels)) {
                        requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvChannels).requestFocus()
                    } else {
                        requireView().findViewById<VerticalGridView>(SearchViewIds.vgvPrograms).requestFocus()
                    }
                }
            }

            fun setFocused(hasFocus: Boolean, animate: Boolean) {
                // Focused items are raised to 8dp and scaled to 1.2x; unfocused items go back to
                // 4dp and 1.0x.
                itemView.elevation = ViewUtils.dpToPx(this@SearchFragment, if (hasFocus) 8 else 4)
                val targetScale = if (hasFocus) 1.2f else 1.0f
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

            fun getChildView(id: Int): View {
                // Each child view is looked up once per holder and cached by id after that.
                return viewCache.getOrPut(id) { containerView.findViewById(id) }
            }

            fun updateSelectionColors() {
                val adapterPosition = this.bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder is detached or its
                // position is pending, so there is no row to compare against the grid selection
                // and colours are left as they are.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                val isSelected = adapterPosition == playlistsGrid.selectedPosition
                val tv = getChildView(SearchViewIds.tvPlaylistName) as TextView
                // mutate() gives this row its own background drawable, so tinting one item does
                // not recolour every row that shares the same drawable state.
                tv.background.mutate().setTint(if (isSelected) 0xFFCCCCCC.toInt() else ContextCompat.getColor(requireContext(), R.color.content_background))
                tv.setTextColor(ContextCompat.getColor(tv.context, if (isSelected) android.R.color.black else R.color.secondary_text))
            }

            private var viewCache = hashMapOf<Int, View>()
        }
    }

    fun onSearchOpenedOnPlayback() {
        launchCoroutine {
            channelsEnabled = false
            // These steps run in order inside one coroutine; the adapters are refreshed last so
            // rows rebind after the layout is shown and channelsEnabled is false.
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

    fun updatePlaylistVisibility() {
        // With no playlist count yet, both playlist rows are left unchanged.
        val count = viewModel.playlistCountLiveData.value ?: return
        requireView().findViewById<HorizontalGridView>(SearchViewIds.hgvPlaylistsForChannels).apply {
            // Only rows that are already visible are changed, so a row hidden elsewhere is never
            // shown here. With fewer than two playlists the row becomes INVISIBLE, which keeps its
            // layout space.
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
}
