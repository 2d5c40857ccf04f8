/*
 * Packages a deferred update of the fragment's vgvChannels grid as a no-argument callback, picking
 * the selected flag from the variant and the repeat flag from the key event.
 */
package ar.zalvilin.impacttv.player.ui.channels

import android.view.KeyEvent
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import unnamed.PlayerGrids
import ar.zalvilin.impacttv.R.id as PlayerViewIds

class PlayerChannelsListFragmentLambda1(
    val variant: Int,
    val fragment: PlayerChannelsListFragment,
    val keyEvent: KeyEvent,
) : () -> Unit {
    // Variant 0 updates the grid with selected = false, variant 1 with selected = true; other values are invalid
    override fun invoke() {
        // The variant is checked only when the callback runs, so a bad value throws at that point
        // and not at construction.
        when (variant) {
            // A first press has repeatCount 0, giving repeat false; a held key gives 1 or more,
            // giving true.
            0 -> PlayerGrids.updateChannelsGrid(
                fragment.findCachedViewById(PlayerViewIds.vgvChannels) as CustomVerticalGridView,
                selected = false,
                repeat = keyEvent.repeatCount != 0,
                true,
            )
            1 -> PlayerGrids.updateChannelsGrid(
                fragment.findCachedViewById(PlayerViewIds.vgvChannels) as CustomVerticalGridView,
                selected = true,
                repeat = keyEvent.repeatCount != 0,
                true,
            )
            else -> throw NullPointerException()
        }
    }
}
