/*
 * Reads a channel on the IO dispatcher and, if still active and found, opens it in the fragment's
 * external player with the view model's current group id and the channel's group uid.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.openExternalPlayer(fragment: PlayerChannelsFragment, channelId: Long, playWhenReady: Boolean) {
    val channel = withContext(Dispatchers.IO) {
        loadChannelBlock(channelId)
    }
    if (isActive && channel != null) {
        val viewModel = fragment.viewModel
        fragment.openInExternalPlayer(channel, viewModel.currentGroupId, channel.groupUid, playWhenReady)
    }
}
