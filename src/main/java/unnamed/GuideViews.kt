/*
 * Provides small view helpers for the guide screen. They slide a panel while widening it through a
 * negative end margin, read dimensions, test view ancestry, set background transparency and start
 * layout transitions. They act only on the views passed in and keep no state of their own.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.transition.Transition
import androidx.transition.TransitionManager
import ar.zalvilin.impacttv.R

/**
 * Moves the view to [translation] (px) along x, and widens it by [widthDelta] (px, negative:
 * narrower) through its end margin, so that a panel pushed aside keeps its end on screen.
 */
fun View.animateX(translation: Int, widthDelta: Int) {
    // The translation animates over 250 ms, while the margin change below takes effect at the next
    // layout, without animation.
    animate().translationX(translation.toFloat()).setDuration(250L)
    // Views whose layout params carry no margins only move; they are not widened.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Reassigning layoutParams requests a layout, so it is skipped when the margin already has
    // this value. Example: widthDelta 120 sets marginEnd to -120, letting the view extend 120 px
    // past its parent's end.
    if (params.marginEnd != -widthDelta) {
        params.marginEnd = -widthDelta
        layoutParams = params
    }
}

/** The height (px) of the guide's top area, which the preview player fills. */
fun Fragment.availableHeight(): Int = dimen(R.dimen.tv_guide_preview_height)

/**
 * getDimensionPixelSize rounds to whole pixels. resources needs the fragment attached to a host.
 */
fun Fragment.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** True when this view is [parent] or lies inside it. */
fun View?.isDescendantOf(parent: View?): Boolean {
    // A null view or a null parent gives false.
    if (this == null || parent == null) return false
    var current: View? = this
    while (current != null) {
        if (current === parent) return true
        // The walk ends at the root, whose parent is not a View, so the safe cast yields null
        // there. Views match only by identity.
        current = current.parent as? View
    }
    return false
}

/**
 * Sets the alpha of the background drawable from a transparency setting ([alpha], 0 opaque to 100
 * transparent), never below [minAlpha] of full.
 */
fun View.setBackgroundAlpha(alpha: Int, minAlpha: Float) {
    // Example: alpha 30 with minAlpha 0.2 gives opacity 0.7 and a drawable alpha of 178. alpha 100
    // gives 0, which is raised to minAlpha. Settings outside 0..100 are clamped first.
    val opacity = (1f - alpha.coerceIn(0, 100) / 100f).coerceAtLeast(minAlpha)
    // mutate keeps the change from reaching other views that share the same drawable; a view
    // without a background is left as it is.
    background?.mutate()?.alpha = (opacity * 255).toInt()
}

/** Runs [transition] on the layout changes this view group makes next. */
fun ViewGroup.startTransition(transition: Transition) = TransitionManager.beginDelayedTransition(this, transition)

/** Adds an end listener to the transition. */
fun Transition.addListener(onEnd: (Transition) -> Unit): Transition =
    addListener(object : androidx.transition.TransitionListenerAdapter() {
        // Only the end event is forwarded; the other callbacks keep the adapter's empty bodies.
        override fun onTransitionEnd(transition: Transition) = onEnd(transition)
    })
