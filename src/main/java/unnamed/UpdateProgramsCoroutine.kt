/*
 * Asks the player programs fragment to load its programs.
 */
package unnamed

import ar.zalvilin.impacttv.player.ui.channels.PlayerProgramsFragment

suspend fun updatePrograms(fragment: PlayerProgramsFragment) {
    fragment.loadPrograms()
}
