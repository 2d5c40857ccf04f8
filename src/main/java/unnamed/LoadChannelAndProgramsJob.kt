/*
 * Starts playback of a channel in the player. If the id matches the current channel, it reuses the
 * channel the player's view model already holds; otherwise it reads the channel on the IO
 * dispatcher. When the channel has an EPG id, its guide programs are attached.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.PlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadChannelAndPrograms(player: PlayerFragment, channelId: Long, position: Int, playWhenReady: Boolean) {
    val channel = if (channelId == player.currentChannelId) {
        player.getPlayerViewModel().playerLiveData.value?.channel
    } else {
        withContext(Dispatchers.IO) {
            ChannelRepository.getChannel(channelId)
        }
    }

    // Returns silently if the coroutine was cancelled during the lookup or no channel exists.
    if (!isActive || channel == null) {
        return
    }

    val epgId = channel.epgId
    if (epgId == null) {
        player.playChannel(channel, position, emptyList(), playWhenReady)
    } else {
        // The window is counted in epoch seconds, so it runs from now minus 604800 to now plus
        // 86400.
        val now = System.currentTimeMillis() / 1000
        // the past week (catch-up) to the next day
        val programs = ProgramRepository.getPrograms(epgId, now - 7 * 86400, now + 86400)
        if (isActive) {
            player.playChannel(channel, position, programs, playWhenReady)
        }
    }
}
