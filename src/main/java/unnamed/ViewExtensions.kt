/*
 * Converts dp to pixels with the display density and wraps layout inflation and text display in
 * short extension calls. View.dp keeps the fraction while Fragment.dp truncates: 3 dp at density
 * 1.5 gives 4.5f and 4.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** [value] dp in pixels of this view's display. */
fun View.dp(value: Int): Float = value * resources.displayMetrics.density

/** [value] dp in whole pixels of this fragment's display. */
fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Inflates [layout] with this group as parent, attached only when [attach]. */
fun ViewGroup.inflate(@LayoutRes layout: Int, attach: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attach)

/** Shows [text], or hides the view when it is null or empty. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // GONE frees the view's space; "" hides it, while " " still shows.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
