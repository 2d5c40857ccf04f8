/*
 * Holds one search at a time. getSearchResults cancels the previous job, detaches that job's
 * LiveData from results, resets searchResults to two null parts and launches the new search.
 * Channel lists arrive in sortChannels and program channel lists in sortPrograms, through
 * ChannelsObserver. Each one rebuilds SearchResults while keeping the other part of the current
 * value, so the two halves fill in independently. Both methods read their settings on every call,
 * so a changed option takes effect the next time a list is sorted. Playlist names load once, on
 * IO, when the model is created.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.TvgProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The search screen's results: channels found by name and programs found by title (or
 * description), each grouped by playlist. [getSearchResults] runs [searchJob] for a query; the
 * repositories' LiveData feed [results], which the screen observes. The two search options re-sort
 * the cached lists ([sortChannels], [sortPrograms]) without a new search.
 */
class SearchViewModel : ViewModel() {

    /** Programs found: their channels by playlist and each channel's programs by channel id. */
    class ProgramResults(val channelsByPlaylist: Map<Long, List<Channel>>, val programsByChannel: Map<Long, List<TvgProgram>>)

    /** One query's results; a part stays null until its search has answered. */
    class SearchResults(val channels: Map<Long, List<Channel>>?, val programs: ProgramResults?)

    /**
     * Set with value=, so the methods that write it must run on the main thread.
     */
    val searchResults = MutableLiveData<SearchResults?>()

    /** The sources of one search; it changes whenever [searchResults] does. */
    val results = MediatorLiveData<SearchResults?>().apply { addSource(searchResults) { value = it } }

    /**
     * The current search's sources, kept so that the next search can remove them from results.
     */
    var channelsLiveData: LiveData<List<Channel>>? = null
    var programsLiveData: LiveData<List<TvgProgram>>? = null
    var channelsForProgramsLiveData: LiveData<List<Channel>>? = null

    /** The number of enabled playlists (the playlist rows show from two on) and their names. */
    val playlistCountLiveData = MutableLiveData<Int>()
    /**
     * Empty until the init load finishes, so playlistName returns null before then.
     */
    private var playlistNames: Map<Long, String> = emptyMap()

    private var searchJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val playlists = TvPlayerDatabase.getInstance().getUserDao().getEnabledPlaylists()
            playlistNames = playlists.associate { it.id to it.name }
            // postValue, because this runs on an IO thread.
            playlistCountLiveData.postValue(playlists.size)
        }
    }

    fun playlistName(id: Long): String? = playlistNames[id]

    /** Starts a search for [query] (after 250 ms when [debounce]), dropping the previous one. */
    fun getSearchResults(query: String, debounce: Boolean) {
        searchJob?.cancel()
        // Detached so that a late emission from the old search cannot overwrite the new one.
        listOfNotNull(channelsLiveData, programsLiveData, channelsForProgramsLiveData).forEach { results.removeSource(it) }
        channelsLiveData = null
        programsLiveData = null
        channelsForProgramsLiveData = null
        // Both parts null tells the screen that neither search has answered yet.
        searchResults.value = SearchResults(null, null)
        // Launched on viewModelScope's main dispatcher, so it can be cancelled by the next call.
        searchJob = viewModelScope.launch { searchJob(debounce, query) }
    }

    fun setChannels(channels: List<Channel>) = sortChannels(channels)

    /** Channels by playlist, the favourites first when showFavoriteChannelsFirstOnSearch is on. */
    fun sortChannels(channels: List<Channel>) {
        val favoritesFirst = AppSettings.prefs.getBoolean("showFavoriteChannelsFirstOnSearch", true)
        // The sort is stable and true sorts before false, so for A, fav B, C, fav D the result is
        // B, D, A, C.
        val sorted = if (favoritesFirst) channels.sortedByDescending { it.isFavorite } else channels
        // Keeps the program part from the current value.
        searchResults.value = SearchResults(sorted.groupBy { it.playlistId }, searchResults.value?.programs)
    }

    /**
     * The found programs on the channels bound to their XMLTV channels, by playlist. Past programs
     * outside the channel's catch-up stay out unless showPastProgramsWithoutCatchupOnSearch is on.
     */
    fun sortPrograms(channels: List<Channel>) {
        // Does nothing until the program search has answered.
        val programs = programsLiveData?.value ?: return
        val showPast = AppSettings.prefs.getBoolean("showPastProgramsWithoutCatchupOnSearch", false)
        val byTvgChannel = programs.groupBy { it.tvgChannelId }
        val programsByChannel = HashMap<Long, List<TvgProgram>>()
        for (channel in channels) {
            val catchupDays = channel.catchupDays.takeIf { channel.catchupType != null && channel.catchupType != CatchupType.NONE }
            // A channel without an epgId, or whose XMLTV channel has no programs found, gets an
            // empty list.
            val shown = byTvgChannel[channel.epgId].orEmpty().filter {
                showPast || it.isLive() || it.isFuture() || it.hasCatchup(catchupDays)
            }
            // Channels with no program left after filtering are left out of the map.
            if (shown.isNotEmpty()) programsByChannel[channel.id] = shown
        }
        // Keeps the input order of channels before the favourites sort.
        val withPrograms = channels.filter { it.id in programsByChannel }
        val favoritesFirst = AppSettings.prefs.getBoolean("showFavoriteChannelsFirstOnSearch", true)
        val sorted = if (favoritesFirst) withPrograms.sortedByDescending { it.isFavorite } else withPrograms
        searchResults.value = SearchResults(searchResults.value?.channels, ProgramResults(sorted.groupBy { it.playlistId }, programsByChannel))
    }
}

/**
 * Takes channels into the model that reads them: search's program results (the channels of the
 * found programs' XMLTV channels), or the TV guide list's channels (ChannelsListViewModel).
 */
class ChannelsObserver private constructor(private val onChannels: (List<Channel>) -> Unit) : Observer<List<Channel>> {
    /**
     * Program results: the channels that arrive are filtered and sorted against the found
     * programs.
     */
    constructor(viewModel: SearchViewModel) : this(viewModel::sortPrograms)
    /**
     * TV guide list: the channels are stored as they are.
     */
    constructor(viewModel: ChannelsListViewModel) : this({ viewModel.tvGuideChannels.value = it })

    override fun onChanged(channels: List<Channel>) = onChannels(channels)
}
