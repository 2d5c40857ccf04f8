package unnamed

import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.impacttv.player.ui.PlayerFragment
import kotlinx.coroutines.delay

/*
* Cancels the previous delayed job and schedules a new one that applies the pending channel after 2 seconds.
 */
class PlayerStartDelayRunnable(val playerFragment: PlayerFragment): Runnable {
    override fun run() {
        // Cancelling first keeps at most one pending job; repeated runs restart the 2-second wait.
        playerFragment.delayedJob?.cancel()
        playerFragment.delayedJob = playerFragment.launchInScope {

            delay(2000)
            // A fragment that stopped during the wait drops the pending channel.
            if(!playerFragment.isStarted){
                return@launchInScope
            }
            if (playerFragment.hasPendingChannel) {
                playerFragment.applyPendingChannel()
            }
        }
    }
}
