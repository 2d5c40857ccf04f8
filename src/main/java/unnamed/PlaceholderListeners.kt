/*
 * Animates the player host view between two rectangles by rewriting its size and margins. On each
 * frame the update listener interpolates from the bounds stored on the runnable to the target
 * bounds. The end listener then sets the exact target. Both write through placePlayerHost.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.ViewGroup

/**
 * Moves the player host of [runnable] from the bounds the runnable was given (width, height,
 * left, top) towards the placeholder's ([width], [height], [left], [top]) as the animation runs.
 */
class PlaceholderUpdateListener(
    private val width: Int,
    private val height: Int,
    private val left: Int,
    private val top: Int,
    private val runnable: PlaceholderRevealRunnable,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value must be a Float; an animator built with ofInt would make this cast
        // throw.
        val f = animation.animatedValue as Float
        // A linear step truncated toward zero. From 100 to 300, f = 0.25 gives 150 and f = 0.33
        // gives 166.
        fun step(from: Int, to: Int) = (from + (to - from) * f).toInt()
        placePlayerHost(runnable, step(runnable.width, width), step(runnable.height, height),
            step(runnable.left, left), step(runnable.top, top))
    }
}

/** Puts the player host of [runnable] on the placeholder's bounds when the animation ends. */
class PlaceholderAnimatorListener(
    private val width: Int,
    private val height: Int,
    private val left: Int,
    private val top: Int,
    private val runnable: PlaceholderRevealRunnable,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Exact target values, since truncation in the last update can stop a pixel short.
        placePlayerHost(runnable, width, height, left, top)
    }
}

private fun placePlayerHost(runnable: PlaceholderRevealRunnable, width: Int, height: Int, left: Int, top: Int) {
    val host = runnable.hostView
    // The host's layout params must be MarginLayoutParams, otherwise this cast throws.
    val params = host.layoutParams as ViewGroup.MarginLayoutParams
    params.width = width
    params.height = height
    params.leftMargin = left
    params.topMargin = top
    // Assigning the params back makes the view request a new layout; changing the fields alone
    // does not.
    host.layoutParams = params
}
