/*
 * Coroutine body that waits 90 seconds, then toggles the channel menu closed if it is still open
 * and the player is not in preview mode.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.PlayerHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun PlayerHostFragment.hidePlayerChannelsJob(): suspend CoroutineScope.() -> Unit = {
	delay(90000L)
	if (isChannelMenuOpen() && !isPreviewMode) {
		toggleChannels()
	}
}
