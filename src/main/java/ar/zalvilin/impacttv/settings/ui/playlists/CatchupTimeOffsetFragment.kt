/*
 * Edits a playlist's catch-up time offset, a signed number of seconds, on a three-column
 * hour:minute:second picker. onViewCreated fills the columns from fixed label arrays and selects
 * the stored value from Args. saveTimeOffset reads the picker back into seconds, stores the value
 * on the IO dispatcher only when it changed, and then pops the back stack. The hour column has
 * separate "-0" and "+0" entries so that offsets under an hour keep their sign.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.widget.picker.Picker
import ar.zalvilin.core.util.getArgs
import ar.zalvilin.core.util.popBackStackSafe
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope as ApplicationScope
import unnamed.CatchupTimeOffsetSaveClickListener
import kotlinx.coroutines.Dispatchers
import androidx.leanback.widget.picker.PickerColumn
import ar.zalvilin.impacttv.R
import unnamed.inflate as include
import kotlin.math.abs

/**
 * Time shift fragment, changes the time offset of catching up with the program.
 */
class CatchupTimeOffsetFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * Read lazily from the fragment arguments. A null timeOffset is shown as zero and always
     * counts as changed on save.
     */
    val args: Args by lazy { getArgs<Args>() }

    override fun onCreatePreferences(savedInstance: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            title = getString(R.string.settings_start_time_offset_h_min_sec)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shrinks the preference list to its content so that it no longer fills its parent, which
        // also receives the included time offset layout.
        listView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        (listView.parent as ViewGroup).include(R.layout.include_time_offset, true)

        // Indexes 0 to 12 run from -12 to -0 and indexes 13 to 25 from +0 to +12; loading and
        // saving both rely on this split at index 13.
        val formatHour = arrayOf("-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "-0",
                "+0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12")
        val formatMin = Array(60) { "%02d".format(it) }
        // Seconds move in ten-second steps, so an index times ten gives seconds; loading rounds
        // down, so 45 selects "40".
        val formatSec = arrayOf("00", "10", "20", "30", "40", "50")

        val hourFormatter = PickerColumn()
        hourFormatter.staticLabels = formatHour
        hourFormatter.minValue = 0
        hourFormatter.maxValue = formatHour.size - 1

        val minuteFormatter = PickerColumn()
        minuteFormatter.staticLabels = formatMin
        minuteFormatter.minValue = 0
        minuteFormatter.maxValue = formatMin.size - 1

        val secondFormatter = PickerColumn()
        secondFormatter.staticLabels = formatSec
        secondFormatter.minValue = 0
        secondFormatter.maxValue = formatSec.size - 1

        this.view?.findViewById<Picker>(R.id.timeOffsetPicker)?.let {
            it.setSeparator(":")
            it.setColumns(listOf(hourFormatter, minuteFormatter, secondFormatter))
            val defaultOffset = args.timeOffset ?: 0
            // Integer division truncates toward zero, so hour keeps the sign while min and sec are
            // made positive: -5400 gives hour -1, min 30, sec 0.
            var hour = defaultOffset / 3600
            val min = abs((defaultOffset / 60) % 60)
            val sec = abs(defaultOffset % 60)
            // Negative values map to 12 + hour (-5400 to index 11, "-1"; -1800 to 12, "-0").
            // Others add one more step to skip "-0", so 5400 gives 14 ("+1") and 0 gives 13
            // ("+0").
            if (defaultOffset < 0) {
                it.setColumnValue(0, 12 + hour, false)
            } else {
                hour++
                it.setColumnValue(0, 12 + hour, false)
            }
            it.setColumnValue(1, min, false)
            it.setColumnValue(2, sec / 10, false)
            it.requestFocus()
            it.isActivated = true
            it.setOnClickListener(CatchupTimeOffsetSaveClickListener(it, this, hourFormatter, minuteFormatter, secondFormatter))
        }
    }

    companion object {

        /**
         * Saving the time shift after changing the picker fields.
         */
        @JvmStatic
        fun saveTimeOffset(fragment: CatchupTimeOffsetFragment, picker: Picker) {
            val hourFormatter = picker.getColumnAt(0)
            // Indexes below 13 are negative, so 11 gives -1. At 13 and above, one more is
            // subtracted for "+0", so 14 gives +1.
            val (sign, hours) = let {
                val hours = hourFormatter.currentValue
                if (hours < 13) {
                    //When negative
                    Pair(false, hours - 12)
                } else {
                    // When positive
                    Pair(true, hours - 12 - 1)
                }
            }

            val minutes = picker.getColumnAt(1).currentValue
            val seconds = picker.getColumnAt(2).currentValue * 10

            // Minutes and seconds take the hour's sign. For "-0" hours is 0, so -0:30:00 gives
            // -1800.
            val newTimeOffset = if (sign) {
                (hours * 60 * 60) + (minutes * 60) + (seconds)
            } else {
                (hours * 60 * 60) - (minutes * 60) - (seconds)
            }

            //if unchanged - no need to save
            if (fragment.args.timeOffset == null || fragment.args.timeOffset != newTimeOffset) {
                //saving
                val catchupId = fragment.args.playlistId
                // The application-wide scope lets the write outlive this fragment, which is popped
                // right after.
                ApplicationScope.launch(Dispatchers.IO) {
                    setTimeOffset(catchupId, newTimeOffset)
                }
            }
            fragment.parentFragment?.childFragmentManager?.popBackStackSafe()
        }
    }

    @Parcelize
    data class Args(val playlistId: Long, val timeOffset: Int?) : Parcelable
}
