/*
 * Waits 200 milliseconds, then flags the player fragment's recent channels as loaded.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.PlayerFragment
import kotlinx.coroutines.delay

private suspend fun recentChannels(fragment: PlayerFragment) {
    delay(200)
    fragment.recentChannelsLoaded = true
}
