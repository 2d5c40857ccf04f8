/*
 * Update listener that moves and resizes `$expandedView` on each animation frame. It pins the view
 * to the parent's left and top edges and interpolates width, height and margins between the start
 * values in PlayerTransitionTask and the target values.
 */
package ar.zalvilin.impacttv.player.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt

class PlayerTransitionUpdateListener(
    val `$targetWidth`: Int,
    val `$targetHeight`: Int,
    val `$targetLeft`: Int,
    val `$targetTop`: Int,
    val `this$0`: PlayerTransitionTask
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layout = `this$0`.`$expandedView`.layoutParams as ConstraintLayout.LayoutParams
        `this$0`.`this$0`.updatePlayerLayout(layout, 0)
        val ratio: Float = animation.animatedValue as Float
        val expandedView: View = `this$0`.`$expandedView`
        // Each value is the start plus the rounded distance times ratio. For example, start width
        // 400, target 1920 and ratio 0.5 give 760 + 400 = 1160.
        layout.width = ((`$targetWidth` - `this$0`.`$startWidth`) * ratio).roundToInt() + `this$0`.`$startWidth`
        layout.height = ((`$targetHeight` - `this$0`.`$startHeight`) * ratio).roundToInt() + `this$0`.`$startHeight`
        layout.leftMargin = ((`$targetLeft` - `this$0`.`$startLeft`) * ratio).roundToInt() + `this$0`.`$startLeft`
        layout.topMargin = (ratio * (`$targetTop` - `this$0`.`$startTop`)).roundToInt() + `this$0`.`$startTop`
        layout.leftToLeft = 0
        layout.topToTop = 0
        expandedView.setLayoutParams(layout)
    }
}
