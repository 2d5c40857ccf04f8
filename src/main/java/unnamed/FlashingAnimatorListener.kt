/*
 * Sets a view back to alpha 0.5 when its animator is cancelled, so a flash stopped midway does not
 * leave the view at whatever alpha it had reached; a normal end is left alone.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Brings a flashing view back to its resting alpha when its pulse animator is cancelled. */
class FlashingAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        view.alpha = .5f
    }
}
