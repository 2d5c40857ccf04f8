/*
 * Coroutine body that, after an optional 250 ms wait, makes sure the all-channels group is shown.
 * If another group is selected, it asks the view model to select that group. Otherwise it marks a
 * refresh and reapplies the adapter's current channel list.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun TvGuideChannelsListFragment.selectLastChannelJob(shouldDelay: Boolean): suspend CoroutineScope.() -> Unit = {
	if (shouldDelay) {
		delay(250L)
	}
	val allChannel = ChannelGroup.getAll()
	if (channelSorter != allChannel) {
		viewModel.selectGroup(allChannel)
	} else {
		val channelsView: RecyclerView = requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels)
		// If the grid has no adapter or an adapter of another type, the cast yields null and the
		// refresh is skipped.
		val channelsAdapter = channelsView.adapter as? TvGuideChannelsListFragment.ChannelsAdapter
		if (channelsAdapter != null) {
			val channels = channelsAdapter.channelData.channels
			if (channels != null) {
				isRefreshing = true
				applyChannels(channels)
			}
		}
	}
}
