/*
 * Stateless helpers for the player host: storing the chosen multi-view tile as the last channel,
 * toggling visibility, sizing the clock text, and recognising D-pad key presses.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

/** The activity that hosts the players, told when a D-pad key is held in the multi-view grid. */
interface HostCallback {
    fun onDirectionLongPress()
}

/** Small helpers of the player host. */
object PlayerHelper {
    /** The selected multi-view tile becomes the channel that plays "last". */
    @JvmStatic
    fun bindPlaybackItem(itemId: Long, url: String?, index: Int) {
        // Only the id is stored, in the last-channel preference.
        AppSettings.lastChannelIdPref.set(itemId)
    }

    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}

/** The player clock's text size, from the clock size setting (0 small, 1 medium, 2 large). */
object ClockStyle {
    @JvmStatic
    fun getTextSize(): Float {
        // Any value other than 0 or 2, including out-of-range ones, gives the medium 20 sp.
        val sp = when (AppSettings.playerClockSize) { 0 -> 16f; 2 -> 28f; else -> 20f }
        // Converts sp to pixels with the system display metrics, which apply the font scale. 20 sp
        // at a scaled density of 2 gives 40 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
    }
}

/**
 * Only the four arrow keys count; DPAD_CENTER and every other key give false.
 */
fun isDpadKey(keyCode: Int): Boolean = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
    keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT

/** Runs [action] for the key's press (not for its release). */
inline fun handleKey(event: KeyEvent, action: () -> Unit) {
    // Releases are ignored. A held key sends repeated ACTION_DOWN events, so the action runs once
    // per repeat.
    if (event.action == KeyEvent.ACTION_DOWN) action()
}

/** A dimension in whole pixels. */
fun Fragment.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Asks the activity for its search screen (Activity.onSearchRequested). */
fun openSearch(fragment: Fragment) {
    // Does nothing when the fragment is not attached to an activity.
    fragment.activity?.onSearchRequested()
}
