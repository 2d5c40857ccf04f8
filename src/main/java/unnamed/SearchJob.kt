/*
 * After an optional 250 ms debounce, adds the channel matches and program matches for the query as
 * sources of results. Whenever the program matches change, it swaps in a fresh lookup of those
 * programs' channels.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlinx.coroutines.delay

suspend fun SearchViewModel.searchJob(debounce: Boolean, query: String) {
    if (debounce) {
        delay(250)
    }
    channelsLiveData = ChannelRepository.findByQuery(query)
    results.addSource(channelsLiveData!!, Observer {
        setChannels(it)
    })
    programsLiveData = ProgramRepository.findPrograms(query, AppSettings.prefs.getBoolean("searchInProgramDescriptions", false))
    results.addSource(programsLiveData!!, Observer {
        // Only one channel lookup for program matches stays attached, so the previous source is
        // removed before the new one is added.
        channelsForProgramsLiveData?.also { channelsForProgramsLiveData ->
            results.removeSource(channelsForProgramsLiveData)
        }
        val channelIds = it.map { program ->
            program.channelId
        }.toHashSet()
        channelsForProgramsLiveData = ChannelRepository.findByIds(channelIds).also { channels ->
            results.addSource(channels, ChannelsObserver(this))
        }
    })
}
