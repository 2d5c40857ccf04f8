/*
 * List that declines touch input itself, can draw a bottom divider, and keeps the text of visible
 * ProgramTextView children in view while it scrolls. Each scroll step adds dx to totalScrollX and
 * then recomputes the start padding of those children, so a program whose left edge has slid under
 * the start padding gets its text pushed right.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ar.zalvilin.impacttv.commons.ui.view.ProgramTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import ar.zalvilin.impacttv.R
import unnamed.ScrollTrackingRecyclerView
import kotlin.math.max

class ProgramsRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollTrackingRecyclerView(context, attrs, defStyleAttr) {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dividerSize = resources.getDimensionPixelSize(R.dimen.divider_size)


    /**
     * The JVM setter is renamed so it does not clash with the explicit setDrawDivider function
     * below, which has the same signature.
     */
    @set:JvmName("applyDrawDivider")
    var drawDivider = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }


    /** Sets [drawDivider], in the form the guide's row animation calls. */
    fun setDrawDivider(draw: Boolean) {
        drawDivider = draw
    }


    init {
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider)
    }


    /**
     * Drawn in onDraw, so child views painted afterwards cover the divider; it begins at the start
     * padding, not at x 0.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (drawDivider) {
            canvas.drawRect(paddingStart.toFloat(), height - dividerSize.toFloat(), width.toFloat(), height.toFloat(),
                dividerPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Declines every touch event this view is asked to handle.
        return false
    }

    override fun onScrolled(dx: Int, dy: Int) {
        totalScrollX += dx
        updateProgramTextPadding()
    }


    /**
     * Only children overlapping the area right of the start padding are adjusted. The new start
     * padding is how far the child's left edge sits before its parent's start padding, plus
     * paddingOffset. Example: parent padding 200, left 50, width 400, offset 10 give 160, leaving
     * 230; at left -150 it gives 360, leaving 30, and if minTextWidth exceeds that, the padding
     * becomes 390, pushing the text to the end.
     */
    fun updateProgramTextPadding() {
        for (child in children) {
            if (child is ProgramTextView) {
                if (child.right > paddingStart && child.left < width) {
                    val timeSliceView = child.parent
                    if (timeSliceView is View) {
                        var paddingStart =
                            max(0, -(child.left - timeSliceView.paddingStart)) + child.paddingOffset
                        val rightPadding = child.width - paddingStart - child.paddingOffset
                        if (rightPadding < child.minTextWidth) {
                            paddingStart = child.width - child.paddingOffset
                        }
                        if (paddingStart != child.paddingStart) {
                            // Padding is set only when it changes, with isAdjustingPadding raised
                            // just around that call.
                            child.isAdjustingPadding = true
                            child.setPaddingRelative(paddingStart, child.paddingTop, child.paddingEnd,
                                child.paddingBottom)
                            child.isAdjustingPadding = false
                        }
                    }
                }
            }
        }
    }
}
