/*
 * Adds only a counter; RecyclerView's own behaviour is unchanged.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that keeps the sum of the horizontal scrolls its subclass reports
 * ([totalScrollX]), for the TV guide's rows and time marks, which are scrolled from code.
 */
open class ScrollTrackingRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Starts at 0; nothing in this class changes it, so it holds whatever callers add.
     */
    var totalScrollX = 0
}
