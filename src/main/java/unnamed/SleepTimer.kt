/*
 * Keeps one pending timeout on the main thread; when it fires, it clears AppSettings.sleepDelay
 * and finishes the activity in sleepTimerActivity. Both setSleepTimer and cancelSleepTimer remove
 * the pending timeout first, so at most one is ever queued.
 */
@file:JvmName("SignatureUtils")

package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

// The player's sleep timer, which the sleep timer screen sets and turns off.

/** The activity that the sleep timer closes: the player sets it when it opens the timer's screen. */
var sleepTimerActivity: WeakReference<Activity>? = null

/**
 * Bound to the main looper, so sleepTimerEnd runs on the UI thread, where finishing an activity is
 * allowed.
 */
private val sleepTimerHandler = Handler(Looper.getMainLooper())

/** Time is up: the player's activity closes, which stops playback, and the timer is off. */
private val sleepTimerEnd = Runnable {
    AppSettings.sleepDelay.set(0)
    // The weak reference lets the activity be collected; if it was, only the delay is cleared.
    sleepTimerActivity?.get()?.finish()
}

/** Stops the player after [minutes]; a timer that runs starts over. */
fun setSleepTimer(minutes: Int) {
    AppSettings.sleepDelay.set(minutes)
    sleepTimerHandler.removeCallbacks(sleepTimerEnd)
    // The long literal keeps the product from overflowing Int. For example, 90 minutes gives
    // 5,400,000 ms, and 0 ends playback at once.
    sleepTimerHandler.postDelayed(sleepTimerEnd, minutes * 60_000L)
}

fun cancelSleepTimer() {
    AppSettings.sleepDelay.set(0)
    sleepTimerHandler.removeCallbacks(sleepTimerEnd)
}
