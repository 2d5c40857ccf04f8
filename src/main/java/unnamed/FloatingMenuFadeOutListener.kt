/*
 * Offers two ways of reacting to the end of an animation. FloatingMenuFadeOutListener makes the
 * floating menu invisible when its fade ends. awaitEnd lets a coroutine suspend until any animator
 * ends, tying coroutine cancellation to the animator.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ar.zalvilin.impacttv.commons.ui.view.FloatingMenu
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Hides the guide's floating menu once it has faded out; it shows again at its new anchor. */
class FloatingMenuFadeOutListener(private val floatingMenu: FloatingMenu) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the menu's place in the layout, unlike GONE.
        floatingMenu.visibility = android.view.View.INVISIBLE
    }
}

/** Suspends until [animator] ends; cancelling the caller cancels the animation. */
suspend fun awaitEnd(animator: Animator) = suspendCancellableCoroutine<Unit> { continuation ->
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removing itself keeps a later start of the same animator from calling this listener
            // again.
            animation.removeListener(this)
            // Android calls onAnimationEnd after a cancel as well. When the coroutine was
            // cancelled first, the continuation is no longer active, and this check keeps it from
            // being resumed.
            if (continuation.isActive) continuation.resume(Unit)
        }
    })
    // Cancelling the waiting coroutine cancels the animator, whose end callback then finds the
    // continuation inactive.
    continuation.invokeOnCancellation { animator.cancel() }
}
