package unnamed

import android.view.KeyEvent

/** A screen that takes the activity's keys before the focused view does (the TV guide). */
interface KeyEventHandler {
    /** A key press; true when the screen used it. */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    /** Every key event (down and up); true when the screen used it. */
    fun onKeyEvent(event: KeyEvent): Boolean
}
