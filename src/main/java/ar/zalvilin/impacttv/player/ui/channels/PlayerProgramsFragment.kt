/*
 * Shows the guide of one channel as a flat list of DATE and PROGRAM rows, beside a column of days.
 * showPrograms records the channel, its number and its group, then starts an update. loadPrograms
 * asks the view model for data. The observer set in onViewCreated rebuilds both adapters from each
 * result, selects a row and syncs the days column. pendingPosition carries the wanted row from
 * loadPrograms to that observer. Clicks on program rows reach onProgramClick, which chooses live
 * play, catch-up play, a toast or the premium screen.
 */
package ar.zalvilin.impacttv.player.ui.channels

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.data.db.entities.TvgProgram
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.CatchupInfo
import unnamed.CatchupType
import unnamed.Channel
import unnamed.ChannelGroup
import unnamed.PlayerProgramsDateVisibilityPredicate
import unnamed.PlayerProgramsItemClickListener
import unnamed.PlayerProgramsItemClickListener2
import unnamed.PlayerProgramsViewModel
import unnamed.UiUtils
import unnamed.inflate
import unnamed.scrollPrograms
import unnamed.uiNavigator
import unnamed.updatePrograms

/**
 * The guide programs of the channel focused in the channel list, beside it: a DATE row before
 * each day's programs, and the days in a column of their own that follows the program in focus
 * (a day picked there brings its programs); a live program (access-point icon) plays the
 * channel, a past one in the channel's catch-up days (history icon) plays from the archive,
 * which is premium.
 */
class PlayerProgramsFragment : TvBaseFragment(R.layout.fragment_player_programs) {

    enum class ItemType { DATE, PROGRAM }

    /**
     * DATE rows are built without a program; text is what the row shows.
     */
    class ProgramItem(@JvmField val type: ItemType, val text: String, val program: TvgProgram? = null)

    /** A day of the programs and the position of its DATE row. */
    class DateItem(val text: String, val position: Int)

    /**
     * Created on first use and scoped to this fragment, so it survives view recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PlayerProgramsViewModel::class.java) }
    private var group: ChannelGroup = ChannelGroup.getAll()
    /**
     * The channel's shown number from the channel list (position + 1), passed to the view model on
     * every load.
     */
    private var number = 0
    /**
     * Null until showPrograms runs; loadPrograms does nothing while it is null.
     */
    private var channel: Channel? = null
    /** The row to select once the programs load (-1: the live one). */
    private var pendingPosition = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ProgramsAdapter(this)
        val grid = view.findViewById<CustomVerticalGridView>(R.id.vgvPrograms)
        grid.adapter = adapter
        val dateVisibility = PlayerProgramsDateVisibilityPredicate(this, adapter)
        grid.onItemSelectableListener = { dateVisibility.invoke(it) as Boolean }
        grid.setOnChildSelectedListener(PlayerProgramsItemClickListener(this, adapter))
        val datesAdapter = DatesAdapter()
        val dates = view.findViewById<CustomVerticalGridView>(R.id.vgvDates)
        dates.adapter = datesAdapter
        dates.setOnChildSelectedListener(PlayerProgramsItemClickListener2(this, datesAdapter))
        viewModel.programsData.observe(viewLifecycleOwner) { data ->
            val dateFormat = SimpleDateFormat("EEEE d MMMM", Locale.getDefault())
            adapter.channel = data.channel
            // Start times are converted from seconds to milliseconds for the formatter. groupBy
            // keeps the days in the order they first appear and keeps each day's programs in
            // order, so two days give DATE, program, program, DATE, program.
            adapter.items = data.programs.groupBy { dateFormat.format(it.startEpochSeconds * 1000) }.flatMap { (date, programs) ->
                listOf(ProgramItem(ItemType.DATE, date)) +
                    programs.map { ProgramItem(ItemType.PROGRAM, UiUtils.formatTime(it.startEpochSeconds * 1000, false) + "  " + it.title, it) }
            }
            adapter.notifyDataSetChanged()
            // Each DATE row becomes a day that holds its row index; for the list above, the days
            // are at rows 0 and 3.
            datesAdapter.submit(adapter.items.mapIndexedNotNull { position, item -> DateItem(item.text, position).takeIf { item.type == ItemType.DATE } })
            // A pending row takes priority. Otherwise the first live program is selected, and row
            // 0 if none is live. With a live program at index 4 and no pending row, row 4 is
            // selected.
            grid.selectedPosition = pendingPosition.takeIf { it >= 0 } ?: adapter.items.indexOfFirst { it.program?.isLive() == true }.coerceAtLeast(0)
            pendingPosition = -1
            syncDates(false)
        }
    }

    /** Shows the programs of [channel], number [number] in [group]. */
    fun showPrograms(number: Int, channel: Channel, group: ChannelGroup) {
        // Stored before the update starts, so the coroutine and later loads use this channel.
        this.number = number
        this.channel = channel
        this.group = group
        launchInScope { updatePrograms(this@PlayerProgramsFragment) }
    }

    /** Loads the programs of the channel; the row [position] is selected then (-1: the live one). */
    fun loadPrograms(position: Int = -1) {
        val channel = channel ?: return
        // Kept until the next result arrives; the observer applies it and then resets it.
        pendingPosition = position
        viewModel.loadPrograms(number, channel, true, false)
    }

    /** Selects in the days column the day of the program in focus; [smooth] scrolls to it. */
    fun syncDates(smooth: Boolean) {
        val view = view ?: return
        val dates = view.findViewById<CustomVerticalGridView>(R.id.vgvDates)
        val items = (dates.adapter as DatesAdapter).items
        val position = view.findViewById<CustomVerticalGridView>(R.id.vgvPrograms).selectedPosition
        // The day is the last one whose DATE row is at or above the selected row. With days at
        // rows 0 and 3, row 4 gives day 1 and row 2 gives day 0. With no days, nothing changes.
        val day = items.indexOfLast { it.position <= position }.takeIf { it >= 0 } ?: return
        // Leaves the column alone when it already shows that day, so no scroll is restarted.
        if (day == dates.selectedPosition) return
        if (smooth) dates.setSelectedPositionSmooth(day) else dates.selectedPosition = day
    }

    /** A day picked in the days column: the programs scroll to its first one. */
    private fun scrollToSelectedDate() {
        val dates = view?.findViewById<CustomVerticalGridView>(R.id.vgvDates) ?: return
        // Only a day picked while the days column has focus moves the programs. A selection that
        // syncDates sets there while the programs hold focus is ignored.
        if (!dates.hasFocus()) return
        val date = (dates.adapter as DatesAdapter).items.getOrNull(dates.selectedPosition) ?: return
        // date.position + 1 is the day's first program, just below its DATE row: a DATE row at 3
        // scrolls to row 4.
        launchInScope { scrollPrograms(date.position + 1, this@PlayerProgramsFragment) }
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        val programs = view?.findViewById<View>(R.id.vgvPrograms)
        // left from the days goes back to the programs, on the day's first one
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
            view?.findViewById<View>(R.id.vgvDates)?.hasFocus() == true
        ) {
            return programs?.requestFocus() == true
        }
        if (event?.action != KeyEvent.ACTION_DOWN || programs?.hasFocus() != true) return false
        // the channel keys move through the programs as up and down do
        val action = when (event.keyCode) {
            KeyEvent.KEYCODE_CHANNEL_UP -> PlayerProgramsFragment1(0, this, event)
            KeyEvent.KEYCODE_CHANNEL_DOWN -> PlayerProgramsFragment1(1, this, event)
            else -> return false
        }
        action.invoke()
        return true
    }

    /**
     * Null unless the channel has a catch-up type other than NONE; hasCatchup then receives null.
     */
    private fun catchupDays(channel: Channel): Int? =
        channel.catchupDays.takeIf { channel.catchupType != null && channel.catchupType != CatchupType.NONE }

    private fun onProgramClick(channel: Channel, program: TvgProgram) {
        // The order matters. A live program always plays, and a future program never does.
        // Catch-up availability is checked before premium, so the unlock screen appears only for
        // programs that have an archive.
        when {
            program.isLive() -> play(channel, null)
            program.isFuture() -> Toast.makeText(requireContext(), R.string.tv_guide_cant_play_future_program, Toast.LENGTH_SHORT).show()
            !program.hasCatchup(catchupDays(channel)) -> Toast.makeText(requireContext(), R.string.tv_guide_no_catchup_available, Toast.LENGTH_SHORT).show()
            ProgramInfoFragment.isPremium() -> play(channel, CatchupInfo(program.startEpochSeconds, program.stopEpochSeconds))
            else -> uiNavigator.openUnlockPremium(this)
        }
    }

    private fun play(channel: Channel, catchup: CatchupInfo?) {
        (parentFragment?.parentFragment as? PlayerHostFragment)?.hideChannels(true)
        // A null catchup plays the channel live; otherwise the program's start and stop seconds
        // choose the archive span.
        uiNavigator.openChannelGroup(activity, channel.id, group, catchup)
    }

    companion object {
        @JvmStatic fun scrollToSelectedDate(fragment: PlayerProgramsFragment) = fragment.scrollToSelectedDate()
    }

    /** DATE rows (not focusable) and program rows with their icon. */
    class ProgramsAdapter(val fragment: PlayerProgramsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField var items: List<ProgramItem> = emptyList()
        var channel: Channel? = null

        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_player_list)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val text = holder.itemView as TextView
            val program = item.program
            val channel = channel
            text.text = item.text
            // DATE rows cannot take focus, so the D-pad passes over them.
            text.isFocusable = program != null
            // Live is checked first, so a live program shows the live icon even when it also has
            // catch-up.
            val icon = when {
                program == null -> null
                program.isLive() -> ProgramsAdapterIcon(1, this).invoke()
                channel != null && program.hasCatchup(fragment.catchupDays(channel)) -> ProgramsAdapterIcon(0, this).invoke()
                else -> null
            }
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            // Set on every bind, capturing this row's program and the adapter's channel at that
            // moment; DATE rows ignore clicks.
            text.setOnClickListener { if (program != null && channel != null) fragment.onProgramClick(channel, program) }
        }
    }

    /** The days of the programs. */
    class DatesAdapter : PlayerListAdapter<DateItem>({ date, _ -> date.text })
}
