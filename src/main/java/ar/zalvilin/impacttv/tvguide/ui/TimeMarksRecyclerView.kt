/*
 * Time-mark list that declines touch input and can draw a vertical current-time line over its
 * items. Every scroll step shifts the line's x position so it moves with the content, and the line
 * is clipped out of the leftmost timeColumnWidth pixels.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R
import unnamed.ScrollTrackingRecyclerView
import unnamed.ViewUtils

class TimeMarksRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollTrackingRecyclerView(context, attrs, defStyleAttr) {

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val timeColumnWidth = ViewUtils.dpToPx(this, 80).toInt()

    /**
     * indicatorX and indicatorHeight do not invalidate when set; they are read on the next draw.
     */
    var indicatorX = 0f

    var indicatorHeight = 0f


    var currentTimeIndicatorVisible = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }


    init {
        indicatorPaint.style = Paint.Style.STROKE
        indicatorPaint.color = ContextCompat.getColor(context, R.color.current_time_indicator)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (currentTimeIndicatorVisible) {
            canvas.save()
            canvas.clipRect(timeColumnWidth, 0, width, height)
            canvas.drawLine(indicatorX, 0f, indicatorX, indicatorHeight, indicatorPaint)
            canvas.restore()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onScrolled(dx: Int, dy: Int) {
        totalScrollX += dx
        // Moves opposite to the scroll: indicatorX 500 after dx 120 becomes 380.
        indicatorX -= dx.toFloat()
    }
}
