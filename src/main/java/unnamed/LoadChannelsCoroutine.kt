/*
 * Loads the selected group's channels and options, then feeds both into the guide's merged
 * tvGuideChannels data, each through its own observer.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun loadChannels(
    vm: ChannelsListViewModel,
    useNavDrawerDelay: Boolean,
    showLoading: Boolean,
    previousChannels: Collection<ar.zalvilin.core.domain.channel.model.ChannelModel>?,
) {
    // The 200 ms pause applies only when useNavDrawerDelay is true.
    if (useNavDrawerDelay) {
        delay(200)
    }
    // selectedGroup must be set before this call, or the !! throws.
    val channelsForTvGuideLiveData = ChannelRepository.getChannelsForGroup(
        vm.selectedGroup!!,
        showLoading,
        previousChannels
    )
    vm.channelsForTvGuideLiveData = channelsForTvGuideLiveData
    vm.tvGuideChannels.addSource(
        channelsForTvGuideLiveData,
        ChannelsObserver(vm)
    )

    val optionsLiveData = GroupOptionsRepository.getOptions(vm.selectedGroup!!)
    vm.optionsLiveData = optionsLiveData
    vm.tvGuideChannels.addSource(optionsLiveData, OptionsObserver(vm))
}
