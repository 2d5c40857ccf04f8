/*
 * Keeps one MediatorLiveData for the TV guide's channel list and swaps its sources when the
 * selected group changes, cancelling the previous load. The top-level loadChannels coroutine
 * attaches the group's channels and options to it. OptionsObserver sends out the current channels
 * again when the options change, so the list is drawn again.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The channels the TV guide's list shows: those of [selectedGroup], hidden ones included (the list
 * leaves them out but in its visibility mode), in [tvGuideChannels]. loadChannels (the first
 * commit's coroutine) joins them and the group's options to it.
 */
class ChannelsListViewModel : ViewModel() {
    var selectedGroup: ChannelGroup? = null

    val tvGuideChannels = MediatorLiveData<List<Channel>>()

    var channelsForTvGuideLiveData: LiveData<List<Channel>>? = null

    var optionsLiveData: LiveData<ChannelGroupOptions?>? = null

    private var loadJob: Job? = null

    /** Lists the channels of [group]; nothing changes when it is listed already. */
    fun loadChannels(group: ChannelGroup) {
        // A repeat call for the same group returns early only once a load job exists, so the first
        // call always starts one.
        if (group == selectedGroup && loadJob != null) return
        loadJob?.cancel()
        // The sources are removed before their references are cleared; otherwise the mediator
        // would keep following the old group.
        channelsForTvGuideLiveData?.let(tvGuideChannels::removeSource)
        optionsLiveData?.let(tvGuideChannels::removeSource)
        channelsForTvGuideLiveData = null
        optionsLiveData = null
        selectedGroup = group
        // The channels shown so far are handed to the new load; the third argument is true only
        // when the list holds no channels yet.
        val previous = tvGuideChannels.value
        loadJob = viewModelScope.launch { loadChannels(this@ChannelsListViewModel, false, previous == null, previous) }
    }
}

/** The options of the listed group changed: the list shows its channels again. */
class OptionsObserver(private val viewModel: ChannelsListViewModel) : Observer<ChannelGroupOptions?> {
    override fun onChanged(options: ChannelGroupOptions?) {
        // Setting the same list again still notifies observers, which is how a change of options
        // redraws the list.
        viewModel.channelsForTvGuideLiveData?.value?.let { viewModel.tvGuideChannels.value = it }
    }
}
