/*
 * Coroutine body that loads a channel by id on the IO dispatcher and maps its playback options. It
 * then plays the channel in place when it is available, or opens the external player for the same
 * id when it is not.
 */
package unnamed

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal fun TvGuideChannelsListFragment.openExternalPlayerForVodJob(channelId: Long, fromOptionsMenu: Boolean): suspend CoroutineScope.() -> Unit = {
	val channel = withContext(Dispatchers.IO) {
		ChannelsInteractor.getInstance().getChannel(channelId)
			?.let { PlaybackOptionsMapper.mapOptions(it, channelSorter) }
	}
	if (isActive && channel != null) {
		if (channel.isAvailable) {
			playChannel(channel, channelSorter, channel.time, fromOptionsMenu)
		} else {
			openExternalPlayer(channelId, fromOptionsMenu = fromOptionsMenu)
		}
	}
}
