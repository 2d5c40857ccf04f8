/*
 * An ImageView that runs a one-shot callback right after its next drawable is set.
 */
package ar.zalvilin.core.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CustomImageView : AppCompatImageView {

    var onDrawableSetListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Cleared before invoking, so it fires only once, and a listener set inside the callback
        // waits for the next drawable.
        val listener = onDrawableSetListener
        onDrawableSetListener = null
        listener?.invoke()
    }
}
