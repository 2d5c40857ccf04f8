/*
 * Runs ChannelRepository.setFavorite as a coroutine body started directly in the caller's
 * continuation, without a dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine block that search's channel popup launches (on IO): sets the favourite flag of
 * channel [channelId] to [favorite]. [completion] is the unused continuation slot of the block.
 */
class ToggleFavoriteAction(
    private val channelId: Long,
    private val favorite: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Returns COROUTINE_SUSPENDED if setFavorite suspends, otherwise its result; the scope
     * argument isn't read.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { ChannelRepository.setFavorite(channelId, favorite) }.startCoroutineUninterceptedOrReturn(continuation)
}
