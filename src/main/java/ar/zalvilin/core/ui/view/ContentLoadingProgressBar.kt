/*
 * A ProgressBar that appears only minDelay ms after show() and, once visible, stays at least
 * minShowTime ms before hide() takes effect, so brief loads cause no flicker. showRequested holds
 * the caller's latest request, and showStartTime holds the uptime at which the bar became visible.
 * The two runnables apply the delayed transitions and are posted only while attached. Detaching
 * cancels them, and reattaching reschedules a show that is still pending.
 */
package ar.zalvilin.core.ui.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ProgressBar

class ContentLoadingProgressBar : ProgressBar {
    var minShowTime: Long = 500

    var minDelay: Long = 500

    /**
     * -1 means the bar is not being shown by showRunnable.
     */
    private var showStartTime: Long = -1

    private val hideRunnable = Runnable {
        setVisibility(GONE)
        showStartTime = -1
    }

    private val showRunnable = Runnable {
        showStartTime = SystemClock.uptimeMillis()
        setVisibility(VISIBLE)
    }

    private var attached: Boolean = false

    /**
     * Taken from the initial visibility, so a bar inflated as visible counts as requested and
     * hide() acts on it.
     */
    private var showRequested: Boolean = visibility == VISIBLE

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.progressBarStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        if (showRequested && visibility != VISIBLE) {
            postDelayed(showRunnable, minDelay)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
        // Hides only when hide() was requested after the bar had actually appeared.
        if (!showRequested && showStartTime != -1L) {
            visibility = GONE
        }
        showStartTime = -1
    }

    fun hide() {
        if (showRequested) {
            showRequested = false
            if (attached) {
                removeCallbacks(showRunnable)
            }
            // Shown at 1000 and hidden at 1200 with minShowTime 500 gives diff 200, so
            // hideRunnable runs after 300 ms; -1 means the bar never appeared, so it hides at
            // once.
            val diff: Long = (SystemClock.uptimeMillis() - showStartTime)
            if (diff >= minShowTime || showStartTime == -1L) {
                setVisibility(GONE)
                showStartTime = -1
            } else {
                postDelayed(hideRunnable, minShowTime - diff)
            }
        }
    }

    fun show() {
        if (!showRequested) {
            showRequested = true
            if (attached) {
                removeCallbacks(hideRunnable)
                // Already visible: cancelling the pending hide keeps it showing, without a new
                // delay.
                if (showStartTime == -1L) {
                    postDelayed(showRunnable, minDelay)
                }
            }
        }
    }
}
