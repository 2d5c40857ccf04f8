/*
 * Asks the player channel list fragment to load its channels.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsListFragment

suspend fun updateChannels(fragment: PlayerChannelsListFragment) {
    fragment.loadChannels()
}
