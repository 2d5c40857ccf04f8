/*
 * Moves the floating menu to the focused view. It fades the menu out if shown, or reveals it at
 * zero alpha if hidden. It then waits for the layout to settle, re-anchors the menu and fades it
 * back in.
 */
package unnamed

import android.view.View
import android.animation.ObjectAnimator
import androidx.core.view.isVisible
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.FloatingMenu
import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun TvGuideChannelsListFragment.menuButtonFocusChange(v: View) {
    val floatingMenu = requireView().findViewById<FloatingMenu>(R.id.floatingMenu)
    // The menu is already showing at this view, so it needs no re-anchoring or animation.
    if (floatingMenu.visibility == View.VISIBLE && floatingMenu.anchorView === v) {
        return
    }

    floatingMenu.anchorView = v

    if (floatingMenu.isVisible) {
        val fadeOut = ObjectAnimator.ofFloat(
            floatingMenu,
            View.ALPHA,
            0f
        ).apply {
            duration = 150L

            addListener(FloatingMenuFadeOutListener(floatingMenu))
            start()
            awaitEnd(this)
        }
    } else {
        floatingMenu.isVisible = true
        floatingMenu.alpha = 0f
    }
    awaitMenuSettle(v)
    // If the coroutine was cancelled while waiting, it stops here and leaves the menu at zero
    // alpha without the fade-in.
    if (currentCoroutineContext().isActive) {
        applyMenuAnchor(v)
    } else {
        return
    }

    floatingMenu.animate()
        .alpha(1f)
        .withLayer()
        .setDuration(150L)
}
