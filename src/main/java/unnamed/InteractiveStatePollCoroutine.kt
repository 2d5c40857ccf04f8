package unnamed

import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsListFragment
import kotlinx.coroutines.delay

// Refreshes the interactive state every 5 seconds until the coroutine is cancelled.
suspend fun PlayerChannelsListFragment.beginPolling() {
    while (true) {
        updateInteractiveState()
        // The update runs once before the first wait.
        delay(5000)
    }
}
