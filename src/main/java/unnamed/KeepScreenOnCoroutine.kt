/*
 * Ten seconds after being called, keeps the screen awake through the activity window; it does
 * nothing if the fragment has no activity.
 */
package unnamed

import android.view.WindowManager
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment
import kotlinx.coroutines.delay

suspend fun PlayerHostFragment.keepScreenOn() {
    delay(10000)
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
