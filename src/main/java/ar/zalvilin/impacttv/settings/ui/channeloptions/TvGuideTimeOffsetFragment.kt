/*
 * Lets the user pick a channel's TV guide time offset in minutes, as signed hours plus an optional
 * half hour, on a two-column Leanback picker placed beside an empty preference list. View setup
 * turns the stored offset from Args into column indexes. applyTimeOffset turns the indexes back
 * into minutes, saves them on an IO coroutine only when they differ from Args, and pops the
 * screen. The click listener receives the picker, this fragment and both columns.
 */
package ar.zalvilin.impacttv.settings.ui.channeloptions

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.widget.picker.Picker
import androidx.leanback.widget.picker.PickerColumn
import ar.zalvilin.core.util.getArgs
import ar.zalvilin.impacttv.R
import ar.zalvilin.core.util.popBackStackSafe
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import unnamed.TvGuideTimeOffsetClickListener2
import unnamed.inflate
import unnamed.updateChannelTimeOffset
import kotlin.math.abs

/**
 * Fragment that changes the TV guide time offset of a channel.
 */
@Keep
class TvGuideTimeOffsetFragment : LeanbackPreferenceFragmentCompat() {

    private val args: Args by lazy {
        getArgs<Args>()
    }

    companion object {
        @JvmStatic
        fun TvGuideTimeOffsetFragment.applyTimeOffset(picker: Picker) {
            val firstColumn = picker.getColumnAt(0)
            val hours = if (firstColumn.currentValue < 13) {
                firstColumn.currentValue - 12
            } else {
                (firstColumn.currentValue - 13)
            }
            val minutes = picker.getColumnAt(1)
            val half = minutes.currentValue * 30

            var newOffset = hours * 60
            newOffset = when {
                firstColumn.currentValue < 13 -> newOffset - (half)
                else -> newOffset + (half)
            }

            // An unchanged value skips the write, but the screen is still closed.
            if (args.timeOffset != newOffset) {
                val channelId = args.channelId
                GlobalScope.launch(Dispatchers.IO) {
                    channelId.updateChannelTimeOffset(newOffset)
                }
            }
            parentFragment?.childFragmentManager?.popBackStackSafe()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve the listView.
        val lp = listView.layoutParams
        // Wrapping the list's height leaves room in its parent for the picker layout inflated
        // next.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        listView.layoutParams = lp
        val root = listView.parent as ViewGroup
        root.inflate(R.layout.include_time_offset, true)

        // The 26 labels cover indexes 0..25; both "-0" and "+0" exist so an offset between -59 and
        // -1 minutes keeps its minus sign.
        val values0 = arrayOf(
            "-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4",
            "-3", "-2", "-1", "-0", "+0", "+1", "+2", "+3", "+4", "+5",
            "+6", "+7", "+8", "+9", "+10", "+11", "+12"
        )
        val values1 = arrayOf("00", "30")

        // Hour column and half-hour column of the offset.
        val column0 = PickerColumn()
        column0.staticLabels = values0
        column0.minValue = 0
        column0.maxValue = 25

        val column1 = PickerColumn()
        column1.staticLabels = values1
        column1.minValue = 0
        column1.maxValue = 1

        view.findViewById<Picker>(R.id.timeOffsetPicker)?.apply {
            separator = ":"
            setColumns(listOf(column0, column1))

            // Integer division truncates toward zero, which fits the index layout. -150 gives
            // hours -2 and half 30, so index 10 and column value 1; -30 gives hours 0 and index 12
            // ("-0"); 0 gives index 13 ("+0"). Offsets from -779 to +779 minutes land in 0..25.
            var calcHours = args.timeOffset / 60
            val calcHalf = abs(args.timeOffset % 60)
            if (args.timeOffset < 0) {
                calcHours += 12
                setColumnValue(0, calcHours, false)
            } else {
                calcHours += 13
                setColumnValue(0, calcHours, false)
            }

            // A remainder of 30 minutes or more selects "30" and a smaller one selects "00", so 45
            // is shown as :30.
            val calcMinutes: Int = if (calcHalf < 30) {
                0
            } else {
                1
            }
            setColumnValue(1, calcMinutes, false)

            requestFocus()
            isActivated = true
            setOnClickListener(TvGuideTimeOffsetClickListener2(this, this@TvGuideTimeOffsetFragment, column0, column1))
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Retrieve context to be used for creating the new PreferenceScreen.
        val context = context
        // Create the new PreferenceScreen for holding our Preferences.
        val screen = preferenceManager.createPreferenceScreen(context)

        screen.title = getString(R.string.settings_tv_guide_time_offset_h_min)

        // Assign the newly created PreferenceScreen to serve as the root of the hierarchy.
        preferenceScreen = screen
    }

    /**
     * timeOffset is in minutes, the unit that applyTimeOffset compares and writes.
     */
    @Parcelize
    data class Args(
        val channelId: Long,
        val timeOffset: Int
    ) : Parcelable
}
