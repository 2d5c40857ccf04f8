package ar.zalvilin.impacttv.tvguide.ui

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import ar.zalvilin.impacttv.R

/**
 * Clears the player's transition flag and refreshes the list once a transition ends.
 */
class PlayerTransitionEndListener(private val fragment: TvGuideFragment) : TransitionListenerAdapter() {

    /**
     * The tag is reset before updateListForPlayer so the refresh sees no transition in progress.
     */
    override fun onTransitionEnd(transition: Transition) {
        fragment.playerHostFragment.view?.setTag(R.id.transition_in_progress_tag, false)
        fragment.updateListForPlayer(modeChanged = false)
    }
}
