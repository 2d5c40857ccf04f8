/*
 * Runnable that animates `$expandedView` from its start bounds to the bounds of the
 * playerPlaceholder view. It reads the target rectangle and hides the surface. It then runs a
 * 0-to-1 ValueAnimator whose update listener sets the layout on each frame and whose end listener
 * completes the switch to the player. Both listeners reach the start values and the fragment
 * through this task.
 */
package ar.zalvilin.impacttv.player.ui

import android.animation.ValueAnimator
import android.view.View
import ar.zalvilin.impacttv.player.R

class PlayerTransitionTask(
    val `$this_post`: View?,
    val `this$0`: PlayerHostFragment,
    val `$expandedView`: View,
    val `$startWidth`: Int,
    val `$startHeight`: Int,
    val `$startLeft`: Int,
    val `$startTop`: Int,
    val `$animate`: Boolean
) : Runnable {
    override fun run() {
        // the placeholder's bounds are the target of the expanded view's animation
        val viewById: View = `this$0`.requireView().findViewById(R.id.playerPlaceholder)
        val targetLeft: Int = viewById.left
        val viewById2: View = `this$0`.requireView().findViewById(R.id.playerPlaceholder)
        val targetTop: Int = viewById2.top
        val viewById3: View = `this$0`.requireView().findViewById(R.id.playerPlaceholder)
        val targetWidth: Int = viewById3.width
        val viewById4: View = `this$0`.requireView().findViewById(R.id.playerPlaceholder)
        val targetHeight: Int = viewById4.height
        `this$0`.updateSurfaceVisibility(false)
        val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.addUpdateListener(
            PlayerTransitionUpdateListener(
                targetWidth,
                targetHeight,
                targetLeft,
                targetTop,
                this
            )
        )
        animator.addListener(
            PlayerTransitionEndListener(
                targetWidth,
                targetHeight,
                targetLeft,
                targetTop,
                this
            )
        )
        val animationDuration: Long
        // With `$animate` false the duration is 0, so the animator goes straight to its end value
        // and the end listener still runs the same finishing steps.
        if(`$animate`){
            animationDuration = 300L
        }else{
            animationDuration = 0L
        }

        animator.duration = animationDuration
        animator.start()
    }
}
