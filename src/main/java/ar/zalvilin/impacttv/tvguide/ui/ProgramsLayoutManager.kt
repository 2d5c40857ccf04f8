/*
 * A linear layout manager for a program row that never moves by itself: vertical scrolling is off,
 * and requests from children to be scrolled into view, such as on a focus change, are ignored.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ProgramsLayoutManager(
    recyclerView: ProgramsRecyclerView,
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(
    context,
    orientation,
    reverseLayout,
) {
    init {
        // When this list sits inside another RecyclerView, five of its items are prefetched ahead
        // of its first layout.
        initialPrefetchItemCount = 5
    }

    override fun canScrollVertically(): Boolean = false

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
    ): Boolean = false

    /**
     * Both overloads return false, so a focused child never causes the list to scroll.
     */
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean = false
}
