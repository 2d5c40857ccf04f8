/*
 * Loads a channel by vodId on the IO dispatcher and then, on the caller's context, either plays it
 * as VOD or opens the VOD screen, passing openExternal through in both cases.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class OpenExternalPlayerForVodCoroutine(
    private val fragment: PlayerChannelsFragment,
    private val vodId: Long,
    private val openExternal: Boolean
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val channel = withContext(Dispatchers.IO) {
            LoadChannelBlock(vodId).invoke()
        }
        // Nothing happens if the scope was cancelled during the load or no channel was found.
        if (scope.isActive && channel != null) {
            if (channel.isVod) {
                fragment.playChannel(channel, fragment.state.player, channel.streamUrl, openExternal)
            } else {
                fragment.openVod(vodId, openExternal = openExternal)
            }
        }
    }
}
