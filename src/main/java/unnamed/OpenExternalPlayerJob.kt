/*
 * Coroutine body that loads and maps a channel by id on the IO dispatcher, then plays it with the
 * current sorter and the channel's time. Unlike the VOD variant, it never opens the external
 * player.
 */
package unnamed

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal fun TvGuideChannelsListFragment.openExternalPlayerJob(channelId: Long, fromOptionsMenu: Boolean): suspend CoroutineScope.() -> Unit = {
	val channel = withContext(Dispatchers.IO) {
		ChannelsInteractor.getInstance().getChannel(channelId)
			?.let { PlaybackOptionsMapper.mapOptions(it, channelSorter) }
	}
	if (isActive && channel != null) {
		playChannel(channel, channelSorter, channel.time, fromOptionsMenu)
	}
}
