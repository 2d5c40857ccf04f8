/*
 * Shows a white outline whose shape and brightness mark whether the view is flashing; a non-null
 * animator is the only flashing flag. Idle, it draws thin lines along the top and bottom edges at
 * half alpha. startFlashing switches to a thick full rectangle and pulses alpha between 0.5 and 1.
 * stopFlashing cancels the pulse and restores the idle look, and detaching from the window stops
 * it at once.
 */
package ar.zalvilin.impacttv.commons.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.FlashingAnimatorListener
import unnamed.dp

class FlashingFrameView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val thinStrokeWidth: Float = dp(1)
    private val thickStrokeWidth: Float = dp(2)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null

    init {
        alpha = 0.5f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = thinStrokeWidth
        paint.color = Color.WHITE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops without the fade, so alpha returns to 0.5 immediately instead of starting an
        // animation on a view that is leaving the window.
        stopFlashing(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rectangle is inset by half the thick stroke so the stroke, which is centred on the
        // path, is not clipped at the view edges.
        if (animator != null) {
            canvas.drawRect(
                thickStrokeWidth / 2,
                thickStrokeWidth / 2,
                width - thickStrokeWidth / 2,
                height - thickStrokeWidth / 2,
                paint
            )
        } else {
            // Half the thin stroke offsets each line inward; a 1 dp stroke sits 0.5 dp in from the
            // top and bottom.
            val y = thinStrokeWidth / 2
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
            canvas.drawLine(0f, height - y, width.toFloat(), height - y, paint)
        }
    }

    fun startFlashing() {
        // Repeated calls keep the running animator rather than stacking a second one.
        if (animator != null) return
        // Each half-cycle lasts 500 ms, so alpha goes 0.5 to 1 and back every second until
        // cancelled.
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, .5f, 1f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            addListener(FlashingAnimatorListener(this@FlashingFrameView))
            start()
        }
        paint.strokeWidth = thickStrokeWidth
        invalidate()
    }

    /**
     * @param animate Whether the action should be carried out with an animation or not.
     */
    fun stopFlashing(animate: Boolean = true) {
        // Does nothing when not flashing, so repeated stops are harmless.
        if (animator == null) return
        animator?.cancel()
        animator = null
        paint.strokeWidth = thinStrokeWidth
        invalidate()
        if (animate) {
            // Fades alpha back to 0.5 on a hardware layer; the outline has already switched to the
            // thin lines.
            animate()
                .alpha(.5f)
                .withLayer()
        } else {
            alpha = .5f
        }
    }


    /** The names the reorder screens use. */
    fun start() = startFlashing()
    /**
     * Both this and updateState call stopFlashing with animate left at true.
     */
    fun stop() = stopFlashing()
    fun updateState() = stopFlashing()
}
