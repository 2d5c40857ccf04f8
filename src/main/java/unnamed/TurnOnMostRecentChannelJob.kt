/*
 * Loads the recent channels and, if the coroutine is still active, shows the first one; an empty
 * list leaves the player unchanged.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.PlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.turnOnMostRecentChannel(player: PlayerFragment) {
    val channels = player.getPlayerViewModel().loadRecentChannels()
    if (isActive) {
        channels.firstOrNull()?.channel?.let {
            player.showChannel(it)
        }
    }
}
