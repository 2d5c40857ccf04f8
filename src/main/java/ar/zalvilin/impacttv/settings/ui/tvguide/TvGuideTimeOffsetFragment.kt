/*
 * Lets the user pick a TV guide source's time offset, held in minutes, with a two-column leanback
 * Picker. onViewCreated shrinks the preference list and inflates the picker layout under it. It
 * then builds an hour column of 26 signed labels and a minutes column of 00 and 30, preselects the
 * offset from Args and attaches a click listener. onTimeOffsetPicked does the reverse mapping,
 * saves a changed value on an IO coroutine and pops the parent's child back stack. Args carries
 * the source id and the offset as a Parcelable.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.widget.picker.Picker
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.util.readArgs
import kotlin.math.abs
import kotlinx.coroutines.launch
import ar.zalvilin.impacttv.R.id as IdRes
import ar.zalvilin.impacttv.R.layout as LayoutRes
import ar.zalvilin.impacttv.R.string as StringRes
import androidx.leanback.widget.picker.PickerColumn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope as ApplicationScope
import unnamed.TvGuideSources
import unnamed.TvGuideTimeOffsetClickListener
import unnamed.inflate as includeLayout

class TvGuideTimeOffsetFragment : LeanbackPreferenceFragmentCompat() {
    /**
     * The args are read on first access and then kept for the fragment's lifetime.
     */
    val args: Args by lazy { readArgs<Args>() }

    companion object {
        @JvmStatic
        fun onTimeOffsetPicked(
            fragment: TvGuideTimeOffsetFragment,
            picker: Picker
        ) {
            val host: PickerColumn = picker.getColumnAt(0)

            val hour: Int = host.currentValue
            // Indices 0..12 are labelled -12..-0 and 13..25 are labelled +0..+12. So index 9 gives
            // -3 and index 16 gives +3, while the separate -0 and +0 keep the sign for offsets
            // under an hour.
            var hours: Int = if (hour < 13) (hour - 12) else (hour - 13)

            val mins: Int = picker.getColumnAt(1).currentValue

            // Account 30 minute intervals
            val minutes = mins * 30

            var totalMins = (hours * 60)
            // The minutes take the sign of the hour column. Index 9 with "30" gives -180-30 =
            // -210, index 12 ("-0") with "30" gives -30, and index 16 with "30" gives 210.
            totalMins = if (hour < 13) totalMins - minutes else totalMins + minutes

            // Only a changed value is written, but the back stack is popped either way.
            if (fragment.args.timeOffset != totalMins) {
                // Update time offset
                fragment.args.tvgSourceId.also { sourceId ->
                    ApplicationScope.launch(Dispatchers.IO) {
                        // This runs on GlobalScope, so popping the fragment right after does not
                        // cancel the write.
                        TvGuideSources.updateTimeOffset(sourceId, totalMins)
                    }
                }
            }

            // Done, go back
            fragment.parentFragment?.childFragmentManager?.popBackStackSafe()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -2 is WRAP_CONTENT, so the list only takes its content height and leaves room for the
        // included picker layout.
        listView.updateLayoutParams { height = -2 }
        (listView.parent as ViewGroup).includeLayout(LayoutRes.include_time_offset, true)

        // Setup pickers
        val values: Array<String> = arrayOf(
                "-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "-0",
                "+0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"
        )
        val minutes: Array<String> = arrayOf("00", "30")
        val up = PickerColumn().apply {
            this.staticLabels = values
            this.minValue = 0
            // maxValue is 25, one index per label.
            this.maxValue = values.size - 1
        }
        val mp = PickerColumn().apply {
            this.staticLabels = minutes
            this.minValue = 0
            this.maxValue = minutes.size - 1
        }
        this.view?.findViewById<Picker>(IdRes.timeOffsetPicker)?.apply {
            separator = ":"
            setColumns(listOf(up, mp))
            // Select the current offset
            var offsetHrs: Int = (args.timeOffset / 60)
            val offsetMins: Int = abs(args.timeOffset % 60)
            // Negative offsets map to index hours+12 and others to hours+13: -30 gives 0+12 = 12
            // ("-0"), 0 gives 13 ("+0") and 210 gives 16. Only offsets from -750 to 750 land
            // inside 0..25.
            if (args.timeOffset < 0) {
                setColumnValue(0, offsetHrs + 12, false)
            } else {
                setColumnValue(0, offsetHrs + 13, false)
            }
            // Minutes that are not a multiple of 30 round down, so 15 selects "00" and 45 selects
            // "30".
            setColumnValue(1, offsetMins / 30, false)
            requestFocus()
            isActivated = true
            // The listener receives the picker, this fragment and both columns.
            setOnClickListener(TvGuideTimeOffsetClickListener(this, this@TvGuideTimeOffsetFragment, up, mp))
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen holds only a title and no preferences; the visible content is the included
        // picker layout.
        preferenceManager.createPreferenceScreen(context).also {
            it.title = getString(StringRes.settings_time_offset_h_min)
            preferenceScreen = it
        }
    }

    /**
     * Both fields are written as a long and then an int, and createFromParcel must read them back
     * in that same order.
     */
    data class Args(
        val tvgSourceId: Long,
        val timeOffset: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(tvgSourceId)
            parcel.writeInt(timeOffset)
        }

        companion object {
            @JvmField
            val CREATOR = ArgsCreator()
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args = Args(
                    tvgSourceId = parcel.readLong(),
                    timeOffset = parcel.readInt()
            )

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
