/*
 * Two job classes, each a suspend function of a CoroutineScope, write audio offsets through
 * ChannelRepository: one for a single channel, one for every channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The audio offset screen's row: stores [offset] (ms) as channel [channelId]'s audio offset. */
class SetAudioOffsetJob(private val channelId: Long, private val offset: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ChannelRepository.setAudioOffset(channelId, offset)
}

/** "Apply to all channels": every channel follows the app's audio offset setting again. */
class SaveAudioOffsetJob(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * A null channel id means every channel, and a null offset means the app's setting
     * (ChannelDao.setAudioOffset).
     */
    override suspend fun invoke(scope: CoroutineScope) = ChannelRepository.setAudioOffset(null, null)
}
