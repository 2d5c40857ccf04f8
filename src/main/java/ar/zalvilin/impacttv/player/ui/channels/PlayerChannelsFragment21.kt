/*
 * Finishes a UI mode change once its transition ends. It first sets the host view's in-progress
 * tag to false, then applies the stored switch from the current mode to the next mode.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.impacttv.player.ui.PlayerHostFragment
import ar.zalvilin.impacttv.R.id as PlayerViewIds
import androidx.transition.TransitionListenerAdapter
import androidx.transition.Transition

class PlayerChannelsFragment21(
    private val fragment: PlayerChannelsFragment,
    private val currentMode: PlayerChannelsFragment.UiMode,
    private val nextMode: PlayerChannelsFragment.UiMode,
) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            (fragment.parentFragment as? PlayerHostFragment)?.view?.setTag(
                PlayerViewIds.transition_in_progress_tag,
                false,
            )
            PlayerChannelsFragment.applyMode(fragment = fragment, current = currentMode, next = nextMode)
        }
    }
