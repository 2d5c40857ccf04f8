/*
 * Clearing UiUtils.timeFormatter makes its next user build a formatter for the new 12/24-hour
 * setting.
 */
package unnamed

import android.database.ContentObserver
import android.os.Handler

/** Drops the cached time formatter when the system 12/24-hour setting changes. */
class TimeFormatObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        UiUtils.timeFormatter = null
    }
}
