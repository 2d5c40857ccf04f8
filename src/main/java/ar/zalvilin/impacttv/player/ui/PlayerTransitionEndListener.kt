/*
 * Animator listener that finishes the player expansion started by PlayerTransitionTask. When the
 * animation ends, it clears the view's transition_in_progress_tag. Outside preview mode it also
 * refreshes channels, background and clock and flattens the active fragment view. It then sets
 * surface visibility from focusIndex and calls transitionToPlayer. It ignores start, cancel and
 * repeat.
 */
package ar.zalvilin.impacttv.player.ui

import android.animation.Animator
import android.view.View
import ar.zalvilin.impacttv.player.R

public class PlayerTransitionEndListener(
    `$targetWidth`: Int,
    `$targetHeight`: Int,
    `$targetLeft`: Int,
    `$targetTop`: Int,
    public val `this$0`: PlayerTransitionTask
) : Animator.AnimatorListener {
    public override fun onAnimationEnd(animator: Animator) {
        // A null view means the fragment's view is gone, so the whole end step is skipped,
        // including transitionToPlayer.
        val mView: View? = `this$0`.`this$0`.getView()
        if(mView != null){
            mView.setTag(R.id.transition_in_progress_tag, false)
            if(!`this$0`.`this$0`.isPreviewMode){
                `this$0`.`this$0`.toggleChannels(false)
                `this$0`.`this$0`.updateBackground()
                `this$0`.`this$0`.updateClock()
                val activeView: View? = `this$0`.`this$0`.getActiveFragmentView()
                if(activeView != null){
                    activeView.setElevation(0.0f)
                    activeView.setBackground(null)
                }

            }

            `this$0`.`this$0`.updateSurfaceVisibility(
                `this$0`.`this$0`.focusIndex == 0
            )
            `this$0`.`this$0`.transitionToPlayer()
        }

    }

    public override fun onAnimationCancel(animation: Animator) {
    }

    public override fun onAnimationRepeat(animation: Animator) {
    }

    public override fun onAnimationStart(animation: Animator) {
    }
}
