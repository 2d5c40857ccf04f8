/*
 * Loads the programs for a position, then selects that row in the program grid.
 */
package unnamed

import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.player.ui.channels.PlayerProgramsFragment
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun scrollPrograms(position: Int, playerProgramsFragment: PlayerProgramsFragment) {
    playerProgramsFragment.loadPrograms(position)

    // A coroutine cancelled while programs loaded never moves the grid selection.
    if (currentCoroutineContext().isActive) {
        val vgvProgramList =
            playerProgramsFragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvPrograms)
        vgvProgramList.setSelectedPosition(position)
    }
}
