/*
 * Formats epoch-millisecond times as local time-of-day strings with threetenbp formatters kept in
 * static fields, so repeated calls reuse the same pattern objects.
 */
package unnamed

import android.text.format.DateFormat
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/** Date and time formatting for the screens, in the device's formats, cached. */
object UiUtils {

    /** The device's short date format; TvGuideSettingsFragment builds it on first use. */
    @JvmStatic var dateFormatter: DateTimeFormatter? = null

    /** The device's time format (12 or 24 hours); TimeFormatObserver drops it when that changes. */
    @JvmStatic var timeFormatter: DateTimeFormatter? = null
    private var timeWithSecondsFormatter: DateTimeFormatter? = null

    /** The time of day of [millis] in the system zone, with seconds when [withSeconds]. */
    @JvmStatic
    fun formatTime(millis: Long, withSeconds: Boolean): String {
        // The 24-hour setting is read on every call but used only when the cache is empty, so a
        // changed setting shows only after timeFormatter is set back to null.
        val is24 = DateFormat.is24HourFormat(AppContextProvider.appContext)
        // Both patterns are built together, so a formatter built here always has its seconds
        // partner.
        if (timeFormatter == null) {
            timeFormatter = DateTimeFormatter.ofPattern(if (is24) "H:mm" else "h:mm a")
            timeWithSecondsFormatter = DateTimeFormatter.ofPattern(if (is24) "H:mm:ss" else "h:mm:ss a")
        }
        val formatter = if (withSeconds) timeWithSecondsFormatter!! else timeFormatter!!
        // Example in a UTC zone with the 24-hour format: millis 3_600_000 gives "1:00", or
        // "1:00:00" with seconds.
        return formatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()))
    }

    /** Opens the unlock-premium screen (the TV guide settings' "unlock" row). */
    @JvmStatic fun showUnlockPremium(fragment: androidx.fragment.app.Fragment) = openUnlockPremium(fragment)
}
