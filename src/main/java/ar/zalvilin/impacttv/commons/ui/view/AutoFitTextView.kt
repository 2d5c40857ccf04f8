/*
 * When auto-fit is on, the text is first set with no line limit; after the next layout, if the
 * text overflows the view vertically, maxLines is capped to the lines that fit and the same text
 * is set again. With auto-fit off, text is set as a plain TextView would set it.
 */
package ar.zalvilin.impacttv.commons.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class AutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextView(context, attrs, defStyle) {

    var autoFitEnabled = false

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (autoFitEnabled) {
            // Clears any cap left by earlier text so the new text is laid out at full length
            // before it is measured.
            maxLines = Int.MAX_VALUE
            super.setText(text, type)

            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeftWithPadding: Int,
                    oldTopWithPadding: Int,
                    oldRightWithPadding: Int,
                    oldBottomWithPadding: Int
                ) {
                    // Removed at once so the listener runs only for the first layout after this
                    // call; the second setText goes to TextView directly, so no new listener is
                    // added.
                    v.removeOnLayoutChangeListener(this)

                    if (canScrollVertically(1)) {
                        // Takes the line index at the bottom edge as the count of lines that fit.
                        // For example, ignoring padding, with 20 px lines and a height of 100,
                        // y=100 falls on line index 5, so five lines are kept.
                        maxLines = layout.getLineForVertical(height)
                        super@AutoFitTextView.setText(text, type)
                    }
                }
            })
        } else {
            super.setText(text, type)
        }
    }
}
