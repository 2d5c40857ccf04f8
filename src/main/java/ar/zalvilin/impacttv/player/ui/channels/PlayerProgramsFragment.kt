package ar.zalvilin.impacttv.player.ui.channels

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.data.db.entities.TvgProgram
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
import unnamed.PlayerProgramsViewModel
import unnamed.UiUtils
import unnamed.inflate
import unnamed.uiNavigator

/**
 * The guide programs of the channel focused in the channel list, beside it: a DATE row before
 * each day's programs; a live program (access-point icon) plays the channel, a past one in the
 * channel's catch-up days (history icon) plays from the archive, which is premium.
 */
class PlayerProgramsFragment : TvBaseFragment(R.layout.fragment_player_programs) {

    enum class ItemType { DATE, PROGRAM }

    class ProgramItem(@JvmField val type: ItemType, val text: String, val program: TvgProgram? = null)

    private val viewModel by lazy { ViewModelProvider(this).get(PlayerProgramsViewModel::class.java) }
    private var group: ChannelGroup = ChannelGroup.getAll()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ProgramsAdapter(this)
        val grid = view.findViewById<CustomVerticalGridView>(R.id.vgvPrograms)
        grid.adapter = adapter
        val dateVisibility = PlayerProgramsDateVisibilityPredicate(this, adapter)
        grid.onItemSelectableListener = { dateVisibility.invoke(it) as Boolean }
        viewModel.programsData.observe(viewLifecycleOwner) { data ->
            val dateFormat = SimpleDateFormat("EEEE d MMMM", Locale.getDefault())
            adapter.channel = data.channel
            adapter.items = data.programs.groupBy { dateFormat.format(it.startEpochSeconds * 1000) }.flatMap { (date, programs) ->
                listOf(ProgramItem(ItemType.DATE, date)) +
                    programs.map { ProgramItem(ItemType.PROGRAM, UiUtils.formatTime(it.startEpochSeconds * 1000, false) + "  " + it.title, it) }
            }
            adapter.notifyDataSetChanged()
            grid.selectedPosition = adapter.items.indexOfFirst { it.program?.isLive() == true }.coerceAtLeast(0)
        }
    }

    /** Shows the programs of [channel], number [number] in [group]. */
    fun showPrograms(number: Int, channel: Channel, group: ChannelGroup) {
        this.group = group
        viewModel.loadPrograms(number, channel, true, false)
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    private fun catchupDays(channel: Channel): Int? =
        channel.catchupDays.takeIf { channel.catchupType != null && channel.catchupType != CatchupType.NONE }

    private fun onProgramClick(channel: Channel, program: TvgProgram) {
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
        uiNavigator.openChannelGroup(activity, channel.id, group, catchup)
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
            text.isFocusable = program != null
            val icon = when {
                program == null -> null
                program.isLive() -> ProgramsAdapterIcon(1, this).invoke()
                channel != null && program.hasCatchup(fragment.catchupDays(channel)) -> ProgramsAdapterIcon(0, this).invoke()
                else -> null
            }
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            text.setOnClickListener { if (program != null && channel != null) fragment.onProgramClick(channel, program) }
        }
    }
}
