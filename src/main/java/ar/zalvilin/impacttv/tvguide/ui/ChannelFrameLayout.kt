/*
 * Paints background shapes under the layout's children on each draw pass: a full-height heading
 * strip at the left edge, an optional program-details band beside it, and a divider along the
 * bottom. The two public properties only feed dispatchDraw, and their setters request a redraw
 * just when the value actually changes.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R
import unnamed.ViewUtils

class ChannelFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val headingPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Right edge of the heading strip and left edge of the program-details band, in pixels.
     */
    private val headingWidth = resources.getDimensionPixelSize(R.dimen.channel_heading_width).toFloat()

    private val programDetailsPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dividerSize = resources.getDimensionPixelSize(R.dimen.divider_size)


    /**
     * Top edge of the program-details band; the band always runs down to the bottom of the view.
     */
    var programDetailsBackgroundMargin = ViewUtils.dpToPx(this, 42).toFloat()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var programDetailsBackgroundVisible = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }


    init {
        headingPaint.style = Paint.Style.FILL
        headingPaint.color = ContextCompat.getColor(context, R.color.channel_heading_overlay)


        programDetailsPaint.style = Paint.Style.FILL
        programDetailsPaint.color = ContextCompat.getColor(context, R.color.program_details_overlay)


        dividerPaint.style = Paint.Style.FILL
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider)
    }


    /**
     * All shapes are drawn before super.dispatchDraw, so children cover them, and the divider
     * comes after both bands so it overlies them. Example: width 1000, height 200, heading 300,
     * margin 50 and divider 2 give a heading at x 0..300, a band at x 300..1000, y 50..200, and a
     * divider at y 198..200.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()

        canvas.drawRect(0f, 0f, headingWidth, height, headingPaint)

        if (programDetailsBackgroundVisible) {
            canvas.drawRect(headingWidth, programDetailsBackgroundMargin, width, height, programDetailsPaint)
        }

        canvas.drawRect(0f, height - dividerSize, width, height, dividerPaint)

        super.dispatchDraw(canvas)
    }
}
