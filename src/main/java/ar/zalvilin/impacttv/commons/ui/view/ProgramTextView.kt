package ar.zalvilin.impacttv.commons.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.dp

/**
 * The title of one program in a TV guide row. ProgramsRecyclerView shifts its text with the start
 * padding so that a program that began off screen keeps its title readable.
 */
class ProgramTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The start padding of the layout, kept before any text shift. */
    val paddingOffset: Int = paddingStart

    /** With less room than this for the text, the title is pushed out of view. */
    val minTextWidth: Int = dp(24).toInt()

    /** True while the list changes the padding (a text shift, not a new layout). */
    var isAdjustingPadding = false
}
