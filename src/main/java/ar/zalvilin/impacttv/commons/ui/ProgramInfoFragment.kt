/*
 * Displays ProgramInfoViewModel's programData and decides what the watch button does.
 * bindProgramInfo asks the view model to load, the observer fills the texts through bind, and
 * watch reads the latest value and branches on the program's times, the channel's catch-up window
 * and isPremium. The scope read from the arguments sets the layout and the dimming; the host
 * drives focus through setFocused, updateState and handleKey.
 */
package ar.zalvilin.impacttv.commons.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ar.zalvilin.core.ui.BaseFragment
import ar.zalvilin.core.util.isLicensingEnabled
import ar.zalvilin.impacttv.R
import unnamed.AppConfig
import unnamed.AppContextProvider
import unnamed.CatchupInfo
import unnamed.CatchupType
import unnamed.Channel
import unnamed.FeatureFlags
import unnamed.IntegrityState
import unnamed.ProgramInfoFocusRunnable
import unnamed.ProgramInfoViewModel
import unnamed.UiUtils
import unnamed.uiNavigator

/**
 * The information of one program (channel, title, time, description) with its watch button: a
 * program on air (or none) plays live; a past one plays from its start where the channel has
 * catch-up for it, which is premium (an unpaid user gets the unlock-premium screen); a future one
 * cannot play yet. The host ([Host], the parent fragment) opens what is to play.
 */
class ProgramInfoFragment : BaseFragment(R.layout.fragment_program_info) {

    /** Where the panel shows: over the TV guide, or beside the search results. */
    enum class Scope { TV_GUIDE, SEARCH }

    interface Host {
        /** Plays [channel], from [catchupInfo] when given. */
        fun openProgram(channel: Channel, catchupInfo: CatchupInfo?)
    }

    /**
     * Lazy so the arguments are read after creation; a fragment made without newInstance throws on
     * first use.
     */
    private val scope: Scope by lazy { requireArguments().getSerializable(ARG_SCOPE) as Scope }

    private val viewModel: ProgramInfoViewModel by lazy {
        // ProgramInfoViewModel takes constructor arguments, so a factory supplies them as nulls;
        // being scoped to this fragment, each panel owns its model and the factory runs only when
        // none is stored yet.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ProgramInfoViewModel(null, null) as T
        }).get(ProgramInfoViewModel::class.java)
    }

    private var isFocused = false

    /** The view that takes the focus when the panel is entered. */
    fun initialFocusView(): View? = getActiveTextView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureByScope()
        view.findViewById<Button>(R.id.btnProgramInfoWatch).setOnClickListener { watch() }
        viewModel.programData.observe(viewLifecycleOwner) { bind(it) }
    }

    /** Over the guide the panel dims what is behind it; beside search results it is a plain column. */
    fun configureByScope() {
        val root = requireView()
        // TV_GUIDE keeps the layout as inflated.
        if (scope == Scope.SEARCH) {
            root.background = null
            root.isClickable = false
            // the column beside the results is narrower than the panel over the guide
            root.findViewById<View>(R.id.layoutProgramInfo).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /** Shows program [programId] of [channel] (0: no program, -1: the one on air); [focused] moves the focus to it. */
    fun bindProgramInfo(programId: Long, channel: Channel, focused: Boolean) {
        viewModel.loadProgram(programId, channel, scope == Scope.SEARCH)
        // The focus move is posted to run in a later main-thread message instead of at once.
        if (focused) view?.post(ProgramInfoFocusRunnable(this))
    }

    fun setFocused(focused: Boolean, animate: Boolean) {
        isFocused = focused
        val panel = view?.findViewById<View>(R.id.layoutProgramInfo) ?: return
        // Example: SEARCH unfocused gives 0.7, while TV_GUIDE stays at 1 whatever the focus.
        val alpha = if (focused || scope == Scope.TV_GUIDE) 1f else 0.7f
        if (animate) panel.animate().alpha(alpha).setDuration(150L) else panel.alpha = alpha
    }

    /** The panel as focused ([show]) or dimmed; [requestFocus] moves the focus into it. */
    fun updateState(show: Boolean, requestFocus: Boolean) {
        setFocused(show, true)
        // Nothing moves when the watch button is hidden, since initialFocusView is then null.
        if (requestFocus) initialFocusView()?.requestFocus()
    }

    /** The panel's look follows where the focus is. */
    fun updateSelection() = setFocused(view?.hasFocus() == true, false)

    /**
     * A move of the focus from [focused] inside the panel: whether it leaves the panel (left or up:
     * true, the host picks the target), else the view that takes the focus (the watch button, the
     * panel's only focusable view, keeps it).
     */
    fun handleKey(focused: View, direction: Int): Pair<Boolean, View?> =
        (direction == View.FOCUS_LEFT || direction == View.FOCUS_UP) to focused

    /** The watch button, the panel's only focusable view. */
    fun getActiveTextView(): View? = view?.findViewById<Button>(R.id.btnProgramInfoWatch)?.takeIf { it.visibility == View.VISIBLE }

    private fun bind(data: ProgramInfoViewModel.ProgramData) {
        // Data may arrive after the view is gone; it is then dropped.
        val view = view ?: return
        val program = data.program
        view.findViewById<TextView>(R.id.tvProgramInfoChannel).text = data.channel.name
        view.findViewById<TextView>(R.id.tvProgramInfoTitle).text = program?.title ?: getString(R.string.tv_guide_no_information)
        // Epoch seconds become milliseconds for formatting: a start of 3600 is passed as
        // 3_600_000.
        view.findViewById<TextView>(R.id.tvProgramInfoTime).text = program?.let {
            UiUtils.formatTime(it.startEpochSeconds * 1000, false) + " – " + UiUtils.formatTime(it.stopEpochSeconds * 1000, false)
        } ?: ""
        view.findViewById<TextView>(R.id.tvProgramInfoDescription).text = program?.desc ?: ""
        // Any program already ended is labelled watch from start, catch-up or not; watch decides
        // whether it plays.
        view.findViewById<Button>(R.id.btnProgramInfoWatch).setText(
            if (program != null && program.stopEpochSeconds <= System.currentTimeMillis() / 1000) R.string.tv_guide_watch_from_start
            else R.string.tv_guide_watch
        )
    }

    private fun watch() {
        // Nothing happens before data arrives, or when the parent is not a Host.
        val data = viewModel.programData.value ?: return
        val program = data.program
        val channel = data.channel
        val host = parentFragment as? Host ?: return
        // Null days, from no catch-up type or NONE, makes hasCatchup false for every past program.
        val catchupDays = channel.catchupDays.takeIf { channel.catchupType != null && channel.catchupType != CatchupType.NONE }
        when {
            // Branches run in order: no program or one on air plays live, and only a past program
            // inside the window reaches the premium check. Example: now 100000 and 1 day give a
            // window from 13600, so a program 20000–23600 qualifies and 10000–13000 does not.
            program == null || program.isLive() -> host.openProgram(channel, null)
            program.isFuture() -> Toast.makeText(requireContext(), R.string.tv_guide_cant_play_future_program, Toast.LENGTH_SHORT).show()
            !program.hasCatchup(catchupDays) -> Toast.makeText(requireContext(), R.string.tv_guide_no_catchup_available, Toast.LENGTH_SHORT).show()
            // CatchupInfo carries the program's start and stop in epoch seconds.
            isPremium() -> host.openProgram(channel, CatchupInfo(program.startEpochSeconds, program.stopEpochSeconds))
            else -> uiNavigator.openUnlockPremium(this)
        }
    }

    companion object {
        private const val ARG_SCOPE = "scope"

        fun newInstance(scope: Scope): ProgramInfoFragment =
            ProgramInfoFragment().apply { arguments = bundleOf(ARG_SCOPE to scope) }

        /**
         * Catch-up playback is premium: an activation key, or a Google Play purchase (status 2)
         * whose record passes the key-character check, in a build that is not restricted (or is
         * unlocked).
         */
        fun isPremium(): Boolean {
            // A non-empty licenseText returns before every other check.
            if (AppConfig.licenseText.isNotEmpty()) return true
            if (!isLicensingEnabled()) return false
            // With the flag off recordOk is true; otherwise a missing key, or one shorter than
            // four characters, gives null for the comparison.
            val recordOk = !FeatureFlags.channelCheckEnabled ||
                    AppConfig.channelInfo?.key()?.getOrNull(3) == IntegrityState.channelMarker()
            return AppConfig.licenseType == 2 && recordOk && IntegrityState.channelCheckOk &&
                    (!AppContextProvider.isDebugBuild() || FeatureFlags.isUnlocked())
        }
    }
}
