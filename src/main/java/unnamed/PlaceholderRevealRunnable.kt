/*
 * Animates the player host from 0 to 1 toward the placeholder view's current position and size in
 * the TV guide. When run, it reads the placeholder's left, top, width and height at that moment.
 * It passes these, together with this runnable, to both an update listener and an animator
 * listener.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.tvguide.ui.TvGuideFragment

/*
  Anchor the player to the placeholder's location
*/
class PlaceholderRevealRunnable(
    val hostView: View,
    val tvGuideFragment: TvGuideFragment,
    val width: Int,
    val height: Int,
    val left: Int,
    val top: Int,
    val animate: Boolean
) :
    Runnable {
    override fun run() {
        // Despite its name, scaleX holds the placeholder's left edge in pixels, and transY holds
        // its top.
        val scaleX =
            tvGuideFragment.requireView().findViewById<View>(R.id.playerHostPlaceholder).left
        val transY =
            tvGuideFragment.requireView().findViewById<View>(R.id.playerHostPlaceholder).top
        val newWidth =
            tvGuideFragment.requireView().findViewById<View>(R.id.playerHostPlaceholder).width
        val newHeight =
            tvGuideFragment.requireView().findViewById<View>(R.id.playerHostPlaceholder).height
        val animator = ValueAnimator.ofFloat(
            0F,
            1F
        )

        animator.addUpdateListener(
            PlaceholderUpdateListener(
                newWidth,
                newHeight,
                scaleX,
                transY,
                this
            )
        )
        animator.addListener(
            PlaceholderAnimatorListener(
                newWidth,
                newHeight,
                scaleX,
                transY,
                this
            )
        )
        // When animate is false the duration is zero, so the animator jumps straight to its final
        // value.
        animator.duration = if (animate) 300L else 0L
        animator.start()
    }
}
