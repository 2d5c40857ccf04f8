/*
 * Wraps display mode writes as suspending lambdas so they can be launched as coroutine bodies;
 * both only call ChannelRepository.setDisplayMode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The display mode screen's row: stores [mode] as channel [channelId]'s display mode. */
class ApplyModeToChannelsAction(private val channelId: Long, private val mode: DisplayMode, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ChannelRepository.setDisplayMode(channelId, mode)
}

/** "Apply to all channels": every channel follows the app's display mode setting again. */
class ResetModeAction(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * A null id writes DEFAULT to every channel, so ChannelRepository.displayMode falls back to
     * the app's setting for each one.
     */
    override suspend fun invoke(scope: CoroutineScope) = ChannelRepository.setDisplayMode(null, DisplayMode.DEFAULT)
}
