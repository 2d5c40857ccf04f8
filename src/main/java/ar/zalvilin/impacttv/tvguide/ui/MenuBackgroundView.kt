/*
 * Shows a translucent black fill as a dimming layer and, being clickable, takes the touches that
 * land on it. When clipTop is above zero, a horizontal band is cut out of the fill so what lies
 * behind shows through.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class MenuBackgroundView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    /**
     * Setting these does not invalidate, so a new band appears only at the next draw.
     */
    var clipTop: Int = 0

    var clipHeight: Int = 0


    init {
        setImageDrawable(ColorDrawable(0x77000000))
        isClickable = true
    }


    override fun onDraw(canvas: Canvas) {
        if (clipTop > 0) {
            canvas.save()
            // Example: clipTop 300 and clipHeight 120 leave rows 300 to 420 undimmed; save and
            // restore keep the cut from affecting later drawing.
            canvas.clipRect(0f, clipTop.toFloat(), width.toFloat(), (clipTop + clipHeight).toFloat(),
                Region.Op.DIFFERENCE)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
