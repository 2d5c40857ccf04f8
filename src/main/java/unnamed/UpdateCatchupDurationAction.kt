/*
 * Changes one playlist through PlaylistRepository.change, copying it with userCatchupDays set to
 * days; invoke needs a coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Sets the catch-up duration (days) of playlist [playlistId]. */
class UpdateCatchupDurationAction(private val playlistId: Long, private val days: Int, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlaylistRepository.change(playlistId) { it.copy(userCatchupDays = days) }
    }
}
