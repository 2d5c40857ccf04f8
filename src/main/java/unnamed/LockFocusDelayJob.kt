/*
 * Coroutine body that clears the view holder's catchupChecked flag 500 ms after it starts, unless
 * its job is cancelled first.
 */
package unnamed

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun lockFocusDelayJob(viewHolder: TvGuideChannelsListFragment.ChannelsAdapter.ChannelViewHolder): suspend CoroutineScope.() -> Unit = {
	delay(500L)
	viewHolder.catchupChecked = false
}
