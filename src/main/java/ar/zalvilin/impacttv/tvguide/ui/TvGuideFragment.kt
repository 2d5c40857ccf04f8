/*
 * Runs a TV guide screen built from three child fragments (channel groups, channels list and
 * player host) inside one BrowseFrameLayout, and switches it between the GROUPS, CHANNELS and
 * PLAYER modes. Every mode change goes through setUIMode, which stores the new mode at once and
 * then runs updateUIMode in a coroutine. updateUIMode places the panels, sizes the player host
 * either into the preview placeholder or over the whole frame, sets elevation and moves focus. Key
 * presses, back presses and focus searches are routed to the child that owns the current mode. A
 * settings listener and a 90 second idle timer rebuild the panels or return to the player. The
 * private top-level functions check resource bytes, signature bytes, application class information
 * and license settings kept in IntegrityState, and their results decide whether the player preview
 * and the background transparency are allowed.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentContainerView
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.ViewModelProvider
import ar.zalvilin.core.ui.BaseFragment
import ar.zalvilin.core.util.isIntegrityCheckDisabled
import ar.zalvilin.core.util.isLicensingEnabled
import ar.zalvilin.core.util.launchInScope as launchSafe
import ar.zalvilin.core.util.readResourceDigest
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.ChannelGroupsFragment
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.CircleButton
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.commons.ui.view.FloatingMenu
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityCallback
import unnamed.AppConfig
import unnamed.AppContextProvider as AppContext
import unnamed.AppSettings
import unnamed.ChannelGroup
import unnamed.IntegrityState
import unnamed.KeyEventHandler
import unnamed.FeatureFlags
import androidx.transition.AutoTransition
import unnamed.TvGuideClickListener
import unnamed.TvGuideFocusListener
import unnamed.TvGuideLongClickListener
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ViewModelFactory
import unnamed.addListener
import unnamed.animateX
import unnamed.availableHeight
import unnamed.dimen
import unnamed.dp
import unnamed.isDescendantOf
import unnamed.newChannelGroupsFragment
import unnamed.setBackgroundAlpha
import unnamed.startTransition
import unnamed.uiNavigator

/**
 * Hosts the three panels and acts as the key handler, the listener of the channel groups fragment
 * and a SharedPreferences listener; it registers that listener in onCreate and removes it in
 * onDestroy.
 */
class TvGuideFragment : TvBaseFragment(R.layout.fragment_tv_guide), KeyEventHandler, ChannelGroupsFragment.Listener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created on first use, after three integrity checks. If the second resource check passes,
     * which includes the case where resourceData is still null, the view model comes from a
     * NewInstanceFactory. Otherwise the fragment itself is passed as the factory.
     */
    private val viewModel: TvGuideViewModel by lazy {
        // Integrity checks run before the view model is created
        verifyResourceBytes(IntegrityState.resourceData, 184, 50, 187, 32, 9200)
        verifySignatureBytes(IntegrityState.signatureData, 364, 123, 44772)
        verifyClassInfo { IntegrityState.checkedMethod?.name ?: IntegrityState.fallbackMethodName() }
        val factory: ViewModelProvider.Factory = ViewModelFactory()
        if (verifyResourceBytes(IntegrityState.resourceData, 56, 48, 62, 50, 2688)) {
            ViewModelProvider(this, factory).get(TvGuideViewModel::class.java)
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(TvGuideViewModel::class.java)
        }
    }

    /**
     * Resolved on first use from the child fragment manager. It is valid only after onCreate has
     * committed the children or they have been restored. Once resolved, the same instance is
     * returned for the life of this fragment.
     */
    private val channelGroupsFragment: ChannelGroupsFragment by lazy {
        childFragmentManager.findFragmentById(R.id.containerTvGuideChannelGroups) as ChannelGroupsFragment
    }
    /**
     * Resolved the same way as the groups fragment. It is the target of CHANNELS mode and of most
     * focus-search logic.
     */
    private val channelsListFragment: TvGuideChannelsListFragment by lazy {
        childFragmentManager.findFragmentById(R.id.containerTvGuideChannelsList) as TvGuideChannelsListFragment
    }
    /**
     * Public so that callers can reach the player child. It receives key and back events while the
     * screen is in PLAYER mode.
     */
    val playerHostFragment: BaseFragment by lazy {
        childFragmentManager.findFragmentById(R.id.containerPlayerHost) as BaseFragment
    }

    /**
     * Maps view ids to views of the current fragment view. It is created lazily by
     * findCachedViewById and cleared in onContentViewDestroyed, so views from a destroyed view
     * hierarchy are not handed out again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Changed only by changeUIMode and by restoring saved state. While true, canShowPlayer is
     * false, back in GROUPS mode returns to the player, the idle timer can switch to the player
     * and the background may become transparent.
     */
    var isOverlayMode = false
        private set

    val isPlayerUIMode: Boolean
        get() = uiMode == UIMode.PLAYER

    /**
     * Decides whether the player is shown as a small preview beside the lists. It is true only
     * when the screen is not in overlay mode, isFeatureUnlocked passes, isPreviewOnTvGuideEnabled
     * is set with passing header checks, and hidePreview is not set together with passing header
     * checks. For example, not overlay, unlocked, preview enabled, header checks passing and
     * hidePreview off gives true; turning hidePreview on gives false. runHeaderChecks may run
     * twice per read.
     */
    val canShowPlayer: Boolean
        get() {
            var result = false
            if (!isOverlayMode) {
                val previewAllowed = if (isFeatureUnlocked()) {
                    val previewEnabled = AppSettings.isPreviewOnTvGuideEnabled
                    runHeaderChecks() && previewEnabled
                } else {
                    false
                }
                if (previewAllowed) {
                    val previewHidden = AppSettings.hidePreview
                    if (!(runHeaderChecks() && previewHidden)) {
                        result = true
                    }
                }
            }
            return result
        }

    /**
     * Starts as CHANNELS on a fresh screen, is restored from the saved bundle, and is changed only
     * by setUIMode.
     */
    var uiMode = UIMode.CHANNELS
        private set

    /**
     * Holds the single pending idle timer. It is cancelled in onPause and replaced each time
     * closeScreenByTimeout runs.
     */
    private var timeoutJob: Job? = null

    enum class UIMode {
        GROUPS, CHANNELS, PLAYER
    }

    /**
     * Only PLAYER mode needs resizing here. In picture-in-picture the host gets an explicit pixel
     * size; otherwise it fills its parent.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (uiMode == UIMode.PLAYER) {
            val container = findCachedViewById(R.id.containerPlayerHost) as FragmentContainerView
            val lp = container.layoutParams
            val isInPipMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    (activity)?.isInPictureInPictureMode ?: false
            if (isInPipMode) {
                // Converts dp to pixels. For example, 320 dpi gives a factor of 2.0, so a 480 x
                // 270 dp window gives 960 x 540 px.
                val density = newConfig.densityDpi / 160f
                lp.width = (newConfig.screenWidthDp * density).toInt()
                lp.height = (newConfig.screenHeightDp * density).toInt()
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            container.layoutParams = lp
        }
    }

    /**
     * Registers for settings changes before any view exists. The children are added only on first
     * creation; after recreation the fragment manager restores them, so only the mode and the
     * overlay flag are read back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSettings.register(this)
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.containerTvGuideChannelGroups, newChannelGroupsFragment(ChannelGroupsFragment.Type.TV_GUIDE))
                .replace(R.id.containerTvGuideChannelsList, TvGuideChannelsListFragment())
                .replace(R.id.containerPlayerHost, uiNavigator.createPlayerFragment())
                .commit()
        } else {
            // Uses the same keys as onSaveInstanceState; a bundle without "ui_mode" would fail
            // this cast.
            uiMode = savedInstanceState.getSerializable("ui_mode") as UIMode
            isOverlayMode = savedInstanceState.getBoolean("is_overlay_mode")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so settings changes stop reaching a destroyed
        // fragment.
        AppSettings.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so that a recreated view is looked up afresh.
        onContentViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // Stops the idle timer while the screen is not in front; onResume starts it again.
        timeoutJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        closeScreenByTimeout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are read back in onCreate when the fragment is recreated.
        outState.putSerializable("ui_mode", uiMode)
        outState.putBoolean("is_overlay_mode", isOverlayMode)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String) {
        // Settings can change while the fragment has no view; those changes are ignored here, and
        // the next view setup lays everything out again.
        if (view == null) return
        when (key) {
            "showMenuHint", "showChannelNumbers", "increaseLogos", "fontSize", "isPreviewOnTvGuideEnabled",
            "showCatchupIconInChannelsList" -> {
                // Posted to the view's message queue so the rebuild runs after the current work
                // instead of inside the preference callback.
                view?.post { updateListForPlayer(this) }
            }
            "uiTransparency" -> updateBackgroundAlpha()
        }
    }

    /**
     * Wires focus handling for the content frame, rebuilds the panels on every view-model UI event
     * and starts the idle timer. The posted block, from reapplyUiModeBlock, lays out the current
     * mode once the child views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.frameTvGuideContent) as BrowseFrameLayout).apply {
            setOnFocusSearchListener(FocusSearchListener())
            setOnChildFocusListener(ChildFocusListener())
        }
        viewModel.uiEvents.observe(viewLifecycleOwner) {
            updateListForPlayer(this)
        }
        // onResume also starts the timer. closeScreenByTimeout cancels any earlier job, so only
        // one countdown is pending.
        launch { closeScreenByTimeout() }
        // The panels take the places of the first (or restored) mode once the children are added.
        view.post { launchSafe(block = reapplyUiModeBlock(this)) }
    }

    /**
     * Looks a view up once and serves later calls from the map. A null result is stored but looked
     * up again on the next call. When the fragment has no view, the method returns null without
     * caching.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    /**
     * Lays the screen out for the change from old to m. showListAndPlayer means the player is
     * entering or leaving while the preview is allowed; in that case the player host is moved with
     * its own animation instead of the AutoTransition. The method suspends, so it checks for a
     * view again after its delay.
     */
    suspend fun updateUIMode(old: UIMode, m: UIMode, animate: Boolean) {
        if (view == null || context == null) return
        updateBackgroundAlpha()
        setElevation(m)

        val showPlayer = canShowPlayer
        val playerInvolved = old == UIMode.PLAYER || m == UIMode.PLAYER
        // For example, CHANNELS to PLAYER with canShowPlayer true gives showListAndPlayer true, so
        // useTransition is false even when animate is true.
        val showListAndPlayer = playerInvolved && showPlayer
        val useTransition = animate && !showListAndPlayer

        // When leaving PLAYER with a transition, the panels are first given starting positions
        // derived from the groups width and half the frame width, before the final positions are
        // set further down.
        if (old == UIMode.PLAYER && useTransition) {
            val w = dimen(R.dimen.channel_groups_width)
            val h = (findCachedViewById(R.id.frameTvGuideContent) as BrowseFrameLayout).width
            val groups = findCachedViewById(R.id.containerTvGuideChannelGroups) as FragmentContainerView
            val list = findCachedViewById(R.id.containerTvGuideChannelsList) as FragmentContainerView
            when (m) {
                UIMode.GROUPS -> when (canShowPlayer) {
                    true -> {
                        groups.animateX(0, 0)
                        list.animateX(w, -w)

                        groups.visibility = View.VISIBLE
                        list.visibility = View.VISIBLE
                    }
                    false -> {
                        // For example, with a 1920 px frame and a 300 px groups width, half is
                        // 960, the groups get 960 and 0, and the list gets 1260 and -1260.
                        val half = h / 2
                        groups.animateX(half, 0)
                        val offset = half + w
                        list.animateX(offset, -offset)

                        groups.visibility = View.INVISIBLE
                        list.visibility = View.INVISIBLE
                    }
                }
                UIMode.CHANNELS -> when (canShowPlayer) {
                    true -> {
                        groups.animateX(-w, 0)
                        list.animateX(0, 0)

                        groups.visibility = View.VISIBLE
                        list.visibility = View.VISIBLE
                    }
                    false -> {
                        groups.animateX(-w, 0)
                        list.animateX(h / 2, -h / 2)

                        groups.visibility = View.INVISIBLE
                        list.visibility = View.INVISIBLE
                    }
                }
                UIMode.PLAYER -> {
                }
            }
        }
        // Coming back from the player re-enables the groups panel and the list. The 100 ms delay
        // lets those updates take effect, and the view check afterwards stops work on a fragment
        // that lost its view while suspended.
        if (old == UIMode.PLAYER && m != UIMode.PLAYER) {
            channelGroupsFragment.isGroupShown = true
            channelGroupsFragment.showGroups(true)
            channelGroupsFragment.updateGroupsState()
            channelsListFragment.setInteractive(true)
            delay(100)
            if (view == null) return
        } else if (m == UIMode.PLAYER) {
            // Entering the player makes the list non-interactive, so it does not react while
            // hidden or shown as a backdrop.
            channelsListFragment.setInteractive(false)
        }

        // The AutoTransition animates the layout changes made below. The player host is excluded,
        // so its size changes at once. The tag marks a running transition on the player view and
        // is cleared from the transition listener.
        if (useTransition) {
            if (m == UIMode.PLAYER) {
                playerHostFragment.view?.setTag(R.id.transition_in_progress_tag, true)
            }
            val transition = AutoTransition()
            transition.excludeTarget(findCachedViewById(R.id.containerPlayerHost) as FragmentContainerView, true)
            // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so fade and bounds changes run at the
            // same time for 250 ms.
            transition.setOrdering(0)
            transition.setDuration(250L)
            transition.addListener {
                playerHostFragment.view?.setTag(R.id.transition_in_progress_tag, false)
            }
            (findCachedViewById(R.id.frameTvGuideContent) as BrowseFrameLayout).startTransition(transition)
        }

        // The player host moves between full screen and the preview placeholder here. Its current
        // bounds are recorded first, because the new layout parameters overwrite them.
        var withTransition = false
        if (showListAndPlayer) {
            if (animate) {
                val animateSetting = AppSettings.animatePlayerTransition
                // The move is animated only when the caller asked for animation,
                // animatePlayerTransition is on and the header checks pass.
                withTransition = runHeaderChecks() && animateSetting
            }
            if (withTransition) {
                playerHostFragment.view?.setTag(R.id.transition_in_progress_tag, true)
            }
            val host = findCachedViewById(R.id.containerPlayerHost) as FragmentContainerView
            val left = host.left
            val top = host.top
            val width = host.width
            val height = host.height
            val placeholder = findCachedViewById(R.id.playerHostPlaceholder)!!
            // Runs once the placeholder has its new bounds. The host gets the placeholder's size
            // and offsets, and when animating starts scaled and translated so that it still covers
            // its old bounds.
            placeholder.doOnPreDraw { target ->
                // Moves the player host from its previous bounds into the placeholder bounds
                val playerHost = findCachedViewById(R.id.containerPlayerHost) as FragmentContainerView
                val params = playerHost.layoutParams as FrameLayout.LayoutParams
                params.width = target.width
                params.height = target.height
                params.leftMargin = target.left
                params.topMargin = target.top
                playerHost.layoutParams = params
                // The size check avoids dividing by zero in the scale factors. For example, old
                // bounds 0,0 at 1920 x 1080 and a target at 316,8 of 960 x 540 give translation
                // -316,-8 and scale 2.0, which then animate to 0 and 1.
                if (withTransition && target.width > 0 && target.height > 0) {
                    playerHost.pivotX = 0f
                    playerHost.pivotY = 0f
                    playerHost.translationX = (left - target.left).toFloat()
                    playerHost.translationY = (top - target.top).toFloat()
                    playerHost.scaleX = width.toFloat() / target.width
                    playerHost.scaleY = height.toFloat() / target.height
                    playerHost.animate()
                        .translationX(0f)
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(250L)
                        .withEndAction {
                            playerHostFragment.view?.setTag(R.id.transition_in_progress_tag, false)
                        }
                }
            }
        }

        // Final panel placement for the new mode. canShowPlayer is read again because settings may
        // have changed during the delay above.
        val groupsWidth = dimen(R.dimen.channel_groups_width)
        val showPlayerNow = canShowPlayer
        val groups = findCachedViewById(R.id.containerTvGuideChannelGroups) as FragmentContainerView
        val list = findCachedViewById(R.id.containerTvGuideChannelsList) as FragmentContainerView
        when (m) {
            UIMode.GROUPS -> {
                groups.animateX(0, 0)
                list.animateX(groupsWidth, -groupsWidth)
                updatePlayerLayout(showPlayerNow, m, showListAndPlayer)
                groups.visibility = View.VISIBLE
                list.visibility = View.VISIBLE
            }
            UIMode.CHANNELS -> {
                groups.animateX(-groupsWidth, 0)
                list.animateX(0, 0)
                updatePlayerLayout(showPlayerNow, m, showListAndPlayer)
                groups.visibility = View.VISIBLE
                list.visibility = View.VISIBLE
            }
            UIMode.PLAYER -> {
                // Without a preview, the panels are moved away from the frame in a direction
                // chosen by the previous mode and then made invisible; INVISIBLE keeps their
                // layout space.
                if (!showPlayerNow) {
                    val width = (findCachedViewById(R.id.frameTvGuideContent) as BrowseFrameLayout).width
                    when (old) {
                        UIMode.GROUPS -> {
                            val half = width / 2
                            groups.animateX(half, 0)
                            val offset = half + groupsWidth
                            list.animateX(offset, -offset)
                        }
                        UIMode.CHANNELS -> {
                            groups.animateX(-groupsWidth, 0)
                            list.animateX(width / 2, -width / 2)
                        }
                        UIMode.PLAYER -> {
                        }
                    }
                }
                // In PLAYER mode the chosen player view always fills the frame with no margins.
                updatePlayerLayout(false, m, showListAndPlayer)
                val hidden = !showPlayerNow
                groups.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
                list.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
            }
        }
        // Focus follows the new mode. updateFocusMode runs here only without an AutoTransition,
        // and it gets whether the player host animation was started.
        requestUiModeFocus()
        if (!useTransition) {
            updateFocusMode(withTransition)
        }
    }

    /**
     * Does nothing in PLAYER mode, so the last layering stays. With a preview the player host sits
     * 8dp above the panels; otherwise the panels sit above the host at elevation 1.
     */
    fun setElevation(m: UIMode) {
        if (m == UIMode.PLAYER) return
        if (canShowPlayer) {
            (findCachedViewById(R.id.containerTvGuideChannelGroups) as FragmentContainerView).elevation = 0f
            (findCachedViewById(R.id.containerTvGuideChannelsList) as FragmentContainerView).elevation = 0f
            (findCachedViewById(R.id.containerPlayerHost) as FragmentContainerView).elevation = dp(8).toFloat()
        } else {
            (findCachedViewById(R.id.containerTvGuideChannelGroups) as FragmentContainerView).elevation = 1f
            (findCachedViewById(R.id.containerTvGuideChannelsList) as FragmentContainerView).elevation = 1f
            (findCachedViewById(R.id.containerPlayerHost) as FragmentContainerView).elevation = 0f
        }
    }

    /**
     * A null overlayMode keeps the current overlay flag. When the flag does change, groups and
     * channels are refreshed and the layout is redone even if m equals the current mode.
     */
    fun changeUIMode(m: UIMode, overlayMode: Boolean?, animate: Boolean) {
        var resetChanges = false
        if (overlayMode != null && isOverlayMode != overlayMode) {
            isOverlayMode = overlayMode
            channelGroupsFragment.updateGroupsState()
            channelsListFragment.updateChannels()
            resetChanges = true
        }
        setUIMode(m, animate, resetChanges)
    }

    /**
     * Returns without work when the mode is unchanged, unless resetChanges is set. uiMode is
     * updated before the coroutine starts, so key routing and focus code see the new mode at once,
     * while old is kept for the layout step.
     */
    fun setUIMode(m: UIMode, animate: Boolean = true, resetChanges: Boolean = false) {
        if (uiMode != m || resetChanges) {
            val old = uiMode
            uiMode = m
            // launchSafe runs the suspending layout; repeated calls can start overlapping layout
            // coroutines.
            launchSafe {
                updateUIMode(old, m, animate)
            }
        }
    }

    /**
     * Inside apply, the lookups resolve to the channels list fragment's own view cache. The
     * empty-playlist views are hidden before the channels of the loaded group are requested.
     */
    override fun onPlaylistsLoaded(channelGroupData: ChannelGroup) {
        channelsListFragment.apply {
            (findCachedViewById(R.id.tvNoPlaylistsMessage) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.btnAddPlaylist) as Button).visibility = View.GONE
            (findCachedViewById(R.id.btnSettings) as Button).visibility = View.GONE
            channelsViewModel.loadChannels(channelGroupData)
        }
    }

    /**
     * When list and player are shown together, the placeholder is sized and the player host
     * follows it in updateUIMode's pre-draw step; otherwise the host is sized directly.
     */
    fun updatePlayerLayout(showPlayer: Boolean, m: UIMode, listAndPlayer: Boolean) {
        val player =
            if (listAndPlayer) findCachedViewById(R.id.playerHostPlaceholder)
            else findCachedViewById(R.id.containerPlayerHost) as FragmentContainerView?
        val lp = player!!.layoutParams as FrameLayout.LayoutParams
        if (showPlayer) {
            // The preview keeps 16:9 from the available height minus 16dp. For example, with 1000
            // px and dp(16) equal to 32 px, the height is 968 and the width is 968*16/9 = 1720
            // after integer division.
            lp.height = availableHeight() - dp(16)
            lp.width = lp.height * 16 / 9
            // In GROUPS mode the preview starts right of the groups panel; otherwise it starts
            // 16dp from the left edge.
            lp.leftMargin =
                if (m == UIMode.GROUPS) dimen(R.dimen.channel_groups_width) + dp(16)
                else dp(16)
            lp.topMargin = dp(8)
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.leftMargin = 0
            lp.topMargin = 0
        }
        player.layoutParams = lp
    }

    /**
     * Only the child that owns the current mode receives the key; its result tells the caller
     * whether the key was consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (uiMode) {
            UIMode.GROUPS -> channelGroupsFragment.handleKeyEvent(keyCode, event)
            UIMode.CHANNELS -> channelsListFragment.handleKeyEvent(keyCode, event)
            UIMode.PLAYER -> playerHostFragment.handleKeyEvent(keyCode, event)
        }
    }

    /**
     * Same routing as onKeyDown for handlers that receive only the event.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        return when (uiMode) {
            UIMode.GROUPS -> channelGroupsFragment.handleKeyEvent(event)
            UIMode.CHANNELS -> channelsListFragment.handleKeyEvent(event)
            UIMode.PLAYER -> playerHostFragment.handleKeyEvent(event)
        }
    }

    /**
     * Acts only in PLAYER mode. It runs in the channels list fragment's scope, so the work is tied
     * to that child.
     */
    fun updateFocusMode(newValue: Boolean) {
        if (context == null) return
        if (uiMode == UIMode.PLAYER) {
            channelsListFragment.launchSafe {
                channelsListFragment.updateFocusedChannel(newValue)
            }
        }
    }

    /** Sets [uiMode] and lays it out, the current one again too (reapplyUiModeBlock): animated when the user changed it. */
    fun applyUiMode(uiMode: UIMode, forceUpdate: Boolean, changedByUser: Boolean) {
        // Passing the current mode counts as a reset. For example, applyUiMode(CHANNELS, false,
        // false) while already in CHANNELS still calls updateUIMode(CHANNELS, CHANNELS, false).
        setUIMode(uiMode, changedByUser, forceUpdate || uiMode == this.uiMode)
    }

    /** Rebuilds the panels for the player's new place ([updateListForPlayer] of the companion). */
    fun updateListForPlayer(modeChanged: Boolean) {
        updateListForPlayer(this)
    }

    fun switchToPlayer(animate: Boolean) {
        // Shared entry to the player, used by back handling in overlay groups and by the idle
        // timer.
        setUIMode(UIMode.PLAYER, animate)
    }

    /**
     * Shows the empty-playlists state inside the channels list fragment. Focus goes to the add
     * button, which is highlighted while settings is not. Index 0 is passed to the add button's
     * listeners and index 1 to those of settings.
     */
    override fun onNoChannels() {
        channelsListFragment.apply {
            (findCachedViewById(R.id.tvNoChannels) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.tvNoPlaylistsMessage) as TextView).visibility = View.VISIBLE
            (findCachedViewById(R.id.btnAddPlaylist) as Button).visibility = View.VISIBLE
            (findCachedViewById(R.id.btnAddPlaylist) as Button).requestFocus()
            setHighlighted(findCachedViewById(R.id.btnAddPlaylist) as Button, true)
            (findCachedViewById(R.id.btnAddPlaylist) as Button).setOnClickListener(TvGuideClickListener(0, this))
            (findCachedViewById(R.id.btnAddPlaylist) as Button).setOnLongClickListener(TvGuideLongClickListener(0, this))
            (findCachedViewById(R.id.btnAddPlaylist) as Button).setOnFocusChangeListener(TvGuideFocusListener(0, this))
            (findCachedViewById(R.id.btnSettings) as Button).visibility = View.VISIBLE
            setHighlighted(findCachedViewById(R.id.btnSettings) as Button, false)
            (findCachedViewById(R.id.btnSettings) as Button).setOnClickListener(TvGuideClickListener(1, this))
            (findCachedViewById(R.id.btnSettings) as Button).setOnLongClickListener(TvGuideLongClickListener(1, this))
            (findCachedViewById(R.id.btnSettings) as Button).setOnFocusChangeListener(TvGuideFocusListener(1, this))
        }
    }

    override fun onShowChannels() {
        // The groups panel reports that channels should be shown; the default arguments animate
        // the change.
        setUIMode(UIMode.CHANNELS)
    }

    override fun onHideChannels() {
        // Passes true to updateChannels when the groups panel hides the channels.
        channelsListFragment.updateChannels(true)
    }

    override fun onContentViewDestroyed() {
        // Called from onDestroyView, so lookups after a view recreation do not return views of the
        // old hierarchy.
        viewCache?.clear()
    }

    /**
     * Back in overlay GROUPS mode always returns to the player and is consumed; every other case
     * lets the current child decide.
     */
    override fun handleBackToChildren(): Boolean {
        return when (uiMode) {
            UIMode.GROUPS -> {
                if (isOverlayMode) {
                    switchToPlayer(true)
                    true
                } else {
                    channelGroupsFragment.handleBackToChildren()
                }
            }
            UIMode.CHANNELS -> channelsListFragment.handleBackToChildren()
            UIMode.PLAYER -> playerHostFragment.handleBackToChildren()
        }
    }

    override fun refreshVisibleChildren() {
        super.refreshVisibleChildren()
        // Any refresh counts as activity and restarts the idle countdown.
        closeScreenByTimeout()
    }

    /**
     * Restarts the 90 000 ms (90 s) countdown. When it ends, the screen goes back to the player
     * only in overlay mode with the list in NORMAL mode, after resetting channel order and focus;
     * otherwise the job ends with no effect.
     */
    fun closeScreenByTimeout() {
        timeoutJob?.cancel()
        timeoutJob = launchSafe {
            delay(90000L)
            if (isOverlayMode && channelsListFragment.mode == TvGuideChannelsListFragment.ListMode.NORMAL) {
                channelsListFragment.updateChannelsNoSorting(false, null)
                channelsListFragment.resetFocus()
                switchToPlayer(true)
            }
        }
    }

    /**
     * Decides where focus moves in the content frame. The panel that holds the focused view
     * answers first; a leave answer sends focus to the other panel. The mode then follows
     * whichever panel holds the result. Returning null lets BrowseFrameLayout fall back to its
     * default focus search.
     */
    private inner class FocusSearchListener : BrowseFrameLayout.OnFocusSearchListener {
        override fun onFocusSearch(focused: View, direction: Int): View? {
            var mostOuterChild: View? = null
            val groupsContainer = findCachedViewById(R.id.containerTvGuideChannelGroups) as FragmentContainerView
            if (focused.isDescendantOf(groupsContainer)) { // left
                val (isLeave, next) = channelGroupsFragment.handleFocusSearch(focused, direction)
                mostOuterChild = next
                if (isLeave) {
                    (activity as? ActivityCallback)?.onFocusLeaveGroups()
                    mostOuterChild = channelsListFragment.getFocusView()
                }
            } else {
                val listContainer = findCachedViewById(R.id.containerTvGuideChannelsList) as FragmentContainerView
                if (focused.isDescendantOf(listContainer)) { // right
                    val (isLeave, next) = focusSearchInChannels(focused, direction)
                    mostOuterChild = next
                    if (isLeave) {
                        mostOuterChild = channelGroupsFragment.getFocusView()
                    }
                }
            }
            when {
                mostOuterChild.isDescendantOf(findCachedViewById(R.id.containerTvGuideChannelGroups) as FragmentContainerView) -> { // left
                    setUIMode(UIMode.GROUPS)
                }
                mostOuterChild.isDescendantOf(findCachedViewById(R.id.containerTvGuideChannelsList) as FragmentContainerView) -> { // right
                    setUIMode(UIMode.CHANNELS)
                }
            }
            return mostOuterChild
        }

        /** Returns whether focus leaves the channels list to the left, and the next focused view. */
        private fun focusSearchInChannels(focused: View, direction: Int): Pair<Boolean, View?> {
            val fragment = channelsListFragment
            // In right-to-left layouts the logical left and right keys are swapped, so leaving the
            // list still means moving toward the groups panel.
            val isRtl = focused.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val left = if (isRtl) View.FOCUS_RIGHT else View.FOCUS_LEFT
            val right = if (isRtl) View.FOCUS_LEFT else View.FOCUS_RIGHT
            return when {
                // In the empty state, focus moves between the add and settings buttons and never
                // leaves the list through them.
                focused == (fragment.findCachedViewById(R.id.btnAddPlaylist) as Button?) -> {
                    if (direction == right) false to (fragment.findCachedViewById(R.id.btnSettings) as Button?)
                    else false to focused
                }
                focused == (fragment.findCachedViewById(R.id.btnSettings) as Button?) -> {
                    if (direction == left) false to (fragment.findCachedViewById(R.id.btnAddPlaylist) as Button?)
                    else false to focused
                }
                // From the channel grid, left leaves the list except in assign mode. In assign
                // mode, right moves into the assign fragment's grid.
                focused == (fragment.findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView).findFocus() -> {
                    when (direction) {
                        left -> {
                            if (fragment.mode == TvGuideChannelsListFragment.ListMode.ASSIGN_TVG_CHANNELS) false to focused
                            else true to null
                        }
                        right -> {
                            if (fragment.mode == TvGuideChannelsListFragment.ListMode.ASSIGN_TVG_CHANNELS) {
                                false to (fragment.assignTvgChannelsFragment
                                    ?.findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView?)
                            } else {
                                false to focused
                            }
                        }
                        else -> false to focused
                    }
                }
                // The menu bar uses the raw left and right keys. Left opens the floating menu at
                // its first enabled item when the focused button has a menu; up and down move
                // through the buttons.
                focused == fragment.findCachedViewById(R.id.menuBar)!!.findFocus() -> {
                    when (direction) {
                        View.FOCUS_RIGHT -> false to focused
                        View.FOCUS_LEFT -> {
                            if (fragment.hasMenuFor(focused)) {
                                false to (fragment.findCachedViewById(R.id.floatingMenu) as FloatingMenu).getFirstEnabledItemView()
                            } else {
                                false to focused
                            }
                        }
                        else -> {
                            var index = fragment.menuButtons.indexOf(focused)
                            // A focused view that is not one of the menu buttons yields null, so
                            // the default focus search decides.
                            if (index == -1) {
                                false to null
                            } else {
                                // Cycles through the menu buttons, skipping disabled ones
                                do {
                                    // Wraps at both ends. For example, with 4 buttons, down from
                                    // index 3 goes to 0 and up from index 0 goes to 3, and
                                    // disabled buttons are passed over.
                                    index += if (direction == View.FOCUS_DOWN) 1 else -1
                                    if (index < 0) {
                                        index = fragment.menuButtons.size - 1
                                    } else if (index == fragment.menuButtons.size) {
                                        index = 0
                                    }
                                } while (!fragment.menuButtons[index].isEnabled)
                                false to fragment.menuButtons[index]
                            }
                        }
                    }
                }
                focused == (fragment.findCachedViewById(R.id.floatingMenu) as FloatingMenu).findFocus() -> {
                    // The floating menu chooses its own next item.
                    false to (fragment.findCachedViewById(R.id.floatingMenu) as FloatingMenu).findNextFocus(focused, direction)
                }
                else -> {
                    // Focus inside the assign fragment is handled by focusSearchInAssignChannels.
                    // Leaving that fragment returns focus to the main channel grid.
                    val assignFocus = fragment.assignTvgChannelsFragment?.view?.findFocus()
                    if (focused == assignFocus) {
                        val (isLeave, next) =
                            focusSearchInAssignChannels(fragment.assignTvgChannelsFragment!!, focused, direction)
                        if (isLeave) false to (fragment.findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView?)
                        else false to next
                    } else if (fragment.isFocusLocked()) {
                        false to focused
                    } else {
                        false to null
                    }
                }
            }
        }

        /**
         * Works like focusSearchInChannels for the assign fragment. The grid, the search field and
         * the action buttons each have their own moves, and true is returned only when focus
         * leaves the grid to the left.
         */
        private fun focusSearchInAssignChannels(
            fragment: AssignTvgChannelsFragment,
            focused: View,
            direction: Int
        ): Pair<Boolean, View?> {
            val isRtl = focused.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val left = if (isRtl) View.FOCUS_RIGHT else View.FOCUS_LEFT
            val right = if (isRtl) View.FOCUS_LEFT else View.FOCUS_RIGHT
            return when {
                focused == (fragment.findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView).findFocus() -> {
                    when (direction) {
                        left -> true to null
                        // Right from the grid and from the search field both reach the search
                        // button.
                        right -> false to (fragment.findCachedViewById(R.id.btnSearch) as CircleButton?)
                        else -> false to focused
                    }
                }
                focused == (fragment.findCachedViewById(R.id.etSearch) as EditText).findFocus() -> {
                    when (direction) {
                        right -> false to (fragment.findCachedViewById(R.id.btnSearch) as CircleButton?)
                        View.FOCUS_DOWN -> false to (fragment.findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView?)
                        else -> false to focused
                    }
                }
                fragment.actionButtons.contains(focused) -> {
                    when (direction) {
                        // The action buttons use the raw left and right keys: left returns to the
                        // grid and right keeps focus.
                        View.FOCUS_LEFT -> false to (fragment.findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView?)
                        View.FOCUS_RIGHT -> false to focused
                        else -> {
                            var index = fragment.actionButtons.indexOf(focused)
                            // Cycles through the action buttons, skipping disabled ones
                            do {
                                // Same wrapping as the menu buttons. For example, with 3 buttons,
                                // up from index 0 goes to 2, and disabled buttons are passed over.
                                index += if (direction == View.FOCUS_DOWN) 1 else -1
                                if (index < 0) {
                                    index = fragment.actionButtons.size - 1
                                } else if (index == fragment.actionButtons.size) {
                                    index = 0
                                }
                            } while (!fragment.actionButtons[index].isEnabled)
                            false to fragment.actionButtons[index]
                        }
                    }
                }
                else -> false to null
            }
        }
    }

    /**
     * Steers focus that enters the frame from above without a previous rect to the view of the
     * current mode. Returning true tells the frame that focus was handled.
     */
    private inner class ChildFocusListener : BrowseFrameLayout.OnChildFocusListener {
        override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            if (view != null && direction == View.FOCUS_DOWN && previouslyFocusedRect == null) {
                requestUiModeFocus()
            }
            return true
        }

        /**
         * Child focus changes need no handling here.
         */
        override fun onRequestChildFocus(child: View, focused: View) {}
    }

    /**
     * Picks the view to focus for the current mode. The channels list supplies its own focus view,
     * not its root view.
     */
    fun requestUiModeFocus() {
        when (uiMode) {
            UIMode.PLAYER -> playerHostFragment.view?.requestFocus()
            UIMode.GROUPS -> channelGroupsFragment.view?.requestFocus()
            UIMode.CHANNELS -> channelsListFragment.getFocusView()?.requestFocus()
        }
    }

    fun updatePlayIcon() {
        // Asks the channels list to refresh only the play icon on its rows.
        channelsListFragment.notifyChannelsChanged(TvGuideChannelsListFragment.ChannelEvent.UPDATE_PLAY_ICON)
    }

    /**
     * The alpha stays 0 unless the screen is in overlay mode, the feature is unlocked and the
     * footer checks pass; only then is uiTransparency used. The same alpha and factor go to the
     * groups background, the timeline background and the channel grid.
     */
    fun updateBackgroundAlpha() {
        var alpha = 0
        if (isOverlayMode && isFeatureUnlocked()) {
            val transparency = AppSettings.uiTransparency
            if (runFooterChecks()) {
                alpha = transparency
            }
        }
        channelGroupsFragment.getBackgroundView()?.setBackgroundAlpha(alpha, 0.4f)
        findCachedViewById(R.id.timeLineBackground)!!.setBackgroundAlpha(alpha, 0.4f)
        (findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView).setBackgroundAlpha(alpha, 0.4f)
    }

    /**
     * Holds the full panel rebuild shared by settings changes, view-model events and the public
     * updateListForPlayer.
     */
    private companion object {
        fun updateListForPlayer(fragment: TvGuideFragment) {
            // A posted rebuild can run after the view is gone; it then does nothing.
            if (fragment.view == null) return
            fragment.channelGroupsFragment.reloadGroups()
            // Clears row, program and time-mark state and redraws both adapters, so display
            // settings such as font size or logo size take effect on every row.
            fragment.channelsListFragment.apply {
                retainedViewHolder = null
                resetChannelRows()
                resetProgramSelection()
                resetTimeMarks()
                setPreviewVisible(true)
                setHighlighted(findCachedViewById(R.id.previewProgramDetails)!!, true)
                (findCachedViewById(R.id.rvTimeMarks) as TimeMarksRecyclerView).adapter?.notifyDataSetChanged()
                (findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView).adapter?.notifyDataSetChanged()
            }
            fragment.setElevation(fragment.uiMode)
            // In PLAYER mode the host always fills the frame; in other modes it shrinks to the
            // preview only when canShowPlayer allows it.
            val showPlayer = fragment.uiMode != UIMode.PLAYER && fragment.canShowPlayer
            fragment.updatePlayerLayout(showPlayer, fragment.uiMode, false)
        }
    }
}

/** Checks the marker bytes of resource data; on mismatch the resource check is marked as failed. */
private fun verifyResourceBytes(
    data: ByteArray?,
    index: Int,
    expected: Int,
    keyIndex: Int,
    delta: Int,
    failIndex: Int,
    key: (Int) -> Int = { (data!![keyIndex].toInt() and 0xff) + delta }
): Boolean {
    // Data that has not been loaded counts as passing.
    if (data == null) return true
    // With the default key, which ignores its argument, the second comparison compares the same
    // value with itself, so the byte at index alone decides.
    if (data[index].toInt() == expected && key(index) == (data[keyIndex].toInt() and 0xff) + delta) return true
    // On a mismatch the resource flag is cleared and the counter is overwritten with the byte at
    // failIndex. The function then returns the flag it has just cleared.
    IntegrityState.resourcesValid = false
    val counter = IntegrityState.resourcesCounter
    IntegrityState.resourcesCounter = counter / (counter - 8)
    IntegrityState.resourcesCounter = data[failIndex].toInt()
    return IntegrityState.resourcesValid
}

/** Checks a marker byte of signature data; on mismatch the signature check is marked as failed. */
private fun verifySignatureBytes(data: ByteArray?, index: Int, expected: Int, failIndex: Int): Boolean {
    // Data that has not been loaded counts as passing.
    if (data == null) return true
    if (data[index].toInt() == expected) return true
    // On a mismatch the signature flag is cleared and the counter is overwritten with the byte at
    // failIndex. The function then returns that flag.
    IntegrityState.signatureValid = false
    val counter = IntegrityState.signatureCounter
    IntegrityState.signatureCounter = counter / (counter - 12)
    IntegrityState.signatureCounter = data[failIndex].toInt()
    return IntegrityState.signatureValid
}

/** Compares the collected application class information with the expected values. */
private fun verifyClassInfo(name: () -> String): Boolean {
    // Before collectClassInfo has run, the check passes.
    if (IntegrityState.methodNames == null) return true
    val superclassName = IntegrityState.checkedSuperclassName!!
    val className = IntegrityState.className!!
    // Passes when the class name sits at the position given by the difference of the two counters
    // within the recorded superclass name, when name() is not among the collected method names,
    // and when the superclass name has the expected length.
    if (superclassName.indexOf(className) == IntegrityState.signatureCounter - IntegrityState.resourcesCounter &&
        !IntegrityState.methodNames!!.contains(name()) &&
        IntegrityState.superclassName!!.length == IntegrityState.expectedNameLength()
    ) {
        return true
    }
    // On failure the flag is cleared and both byte arrays are changed in place, reversed and
    // sorted, which alters the bytes that later byte checks read.
    IntegrityState.classInfoValid = false
    IntegrityState.resourceData!!.reverse()
    IntegrityState.signatureData!!.sort()
    return IntegrityState.classInfoValid
}

/**
 * Loads the resource digest once and then checks it. data is a lambda, so each read sees the bytes
 * stored after loading.
 */
private fun loadAndVerifyResourceBytes(
    data: () -> ByteArray?,
    index: Int,
    expected: Int,
    keyIndex: Int,
    delta: Int,
    failIndex: Int
) {
    // When integrity checks are disabled, nothing is loaded; data that is already present is still
    // checked.
    val shouldLoad = !isIntegrityCheckDisabled()
    if (shouldLoad) {
        if (2 != 2) {
            IntegrityState.resourcesValid = false
        }
    }
    val loading = data() == null && shouldLoad
    if (data() == null && loading) {
        // Double-checked loading: the null check is repeated under the lock so that only one
        // thread reads the digest.
        synchronized(IntegrityState.resourceLock) {
            if (data() == null) {
                IntegrityState.setResourceBytes(readResourceDigest())
            }
        }
    }
    if (data() != null || loading) {
        verifyResourceBytes(data()!!, index, expected, keyIndex, delta, failIndex)
    }
}

/**
 * Same load-once-then-check pattern as for resources; load supplies the signature bytes from the
 * package manager or from a slot.
 */
private fun loadAndVerifySignatureBytes(
    data: () -> ByteArray?,
    index: Int,
    expected: Int,
    failIndex: Int,
    load: () -> ByteArray
) {
    val shouldLoad = !isIntegrityCheckDisabled()
    if (shouldLoad) {
        IntegrityState.resources.configuration
        if (2 != 2) {
            IntegrityState.signatureValid = false
        }
    }
    val loading = data() == null && shouldLoad
    if (data() == null && loading) {
        // The repeated null check under signatureLock keeps concurrent callers from loading twice.
        synchronized(IntegrityState.signatureLock) {
            if (data() == null) {
                IntegrityState.setSignatureBytes(load())
            }
        }
    }
    if (data() != null || loading) {
        verifySignatureBytes(data()!!, index, expected, failIndex)
    }
}

/**
 * Collects the class information once under classInfoLock and then runs verifyClassInfo with the
 * given method name.
 */
private fun loadAndVerifyClassInfo(name: () -> String) {
    val shouldLoad = !isIntegrityCheckDisabled()
    if (shouldLoad) {
        IntegrityState.configuration
        if (2 != 2) {
            IntegrityState.classInfoValid = false
        }
    }
    val loading = IntegrityState.methodNames == null && shouldLoad
    if (IntegrityState.methodNames == null && loading) {
        synchronized(IntegrityState.classInfoLock) {
            if (IntegrityState.methodNames == null) {
                collectClassInfo()
            }
        }
    }
    if (IntegrityState.methodNames != null || loading) {
        IntegrityState.methodNames!!
        verifyClassInfo(name)
    }
}

/** Collects the method names, class names and interfaces of the application context class. */
private fun collectClassInfo() {
    // Uses reflection on the application context class. Class.methods lists public methods,
    // including inherited ones.
    val context = AppContext.get()
    val contextClass = context.javaClass
    IntegrityState.lookedUpMethod =
        AppContext.get().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
    IntegrityState.superclassName = contextClass.superclass?.simpleName
    val names = AppContext.get().javaClass.methods.map { it.name }.toHashSet()
    // The marker name joins the method names when the context class implements the marker
    // interface, so verifyClassInfo fails when called with that name.
    if (AppContext.get().javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
        names.add(IntegrityState.markerName())
    }
    // methodNames is assigned before the other fields, and readers take a non-null methodNames to
    // mean that collection has run.
    IntegrityState.methodNames = names
    IntegrityState.className = context.javaClass.simpleName
    IntegrityState.checkedMethod = IntegrityState.lookedUpMethod
    IntegrityState.checkedSuperclassName = IntegrityState.superclassName
}

private fun verifySource() {
    // Runs only when the channel check flag is on. A missing key, or a fourth character that
    // differs from the expected one, clears sourceValid; nothing here sets it back to true.
    if (FeatureFlags.channelCheckEnabled) {
        val character = AppConfig.channelInfo?.key()?.getOrNull(3)
        val expected = IntegrityState.expectedSourceChar()
        if (character == null || character != expected) {
            IntegrityState.sourceValid = false
        }
    }
}

/**
 * Returns the bytes of the first signature that the package manager reports for this package with
 * the configured flags.
 */
private fun readPackageSignature(): ByteArray =
    AppContext.get().packageManager
        .getPackageInfo(AppContext.get().packageName, IntegrityState.signatureFlags())
        .signatures.first().toByteArray()

/**
 * Returns the bytes of the signature at the configured slot of the recorded package info.
 */
private fun readSlotSignature(): ByteArray =
    IntegrityState.packageInfo().signatures[IntegrityState.signatureSlot()].toByteArray()

/** Runs the resource, signature, class and source checks; returns whether resources and signature are valid. */
private fun runIntegrityChecks(
    resourceData: () -> ByteArray?,
    resourceIndex: Int,
    resourceExpected: Int,
    keyIndex: Int,
    delta: Int,
    resourceFailIndex: Int,
    signatureData: () -> ByteArray?,
    signatureIndex: Int,
    signatureExpected: Int,
    signatureFailIndex: Int,
    loadSignature: () -> ByteArray,
    methodName: () -> String
): Boolean {
    // The steps run in a fixed order: resource bytes, signature bytes, class information, then
    // source. Class and source results are only written to IntegrityState, and isFeatureUnlocked
    // reads them later.
    loadAndVerifyResourceBytes(resourceData, resourceIndex, resourceExpected, keyIndex, delta, resourceFailIndex)
    loadAndVerifySignatureBytes(signatureData, signatureIndex, signatureExpected, signatureFailIndex, loadSignature)
    loadAndVerifyClassInfo(methodName)
    verifySource()
    return IntegrityState.resourcesValid && IntegrityState.signatureValid
}

/**
 * The header set uses the package's first signature and checks class information with the marker
 * name.
 */
private fun runHeaderChecks(): Boolean = runIntegrityChecks(
    { IntegrityState.resourceHeader }, 358, 35, 361, 12, 12530,
    { IntegrityState.signatureHeader }, 152, 49, 7448, ::readPackageSignature,
    { IntegrityState.markerName() }
)

/**
 * The footer set uses the slot signature and checks class information with the target method name.
 */
private fun runFooterChecks(): Boolean = runIntegrityChecks(
    { IntegrityState.resourceFooter }, 40, 34, 46, 92, 1360,
    { IntegrityState.signatureFooter }, 201, 2, 402, ::readSlotSignature,
    { IntegrityState.targetMethodName() }
)

/** Returns whether the integrity checks pass and the license allows the feature. */
private fun isFeatureUnlocked(): Boolean {
    // Each earlier check can return false at once. Class information that failed before, or an
    // application context of the forbidden class, also blocks the feature.
    val resourcesOk = verifyResourceBytes(IntegrityState.resourceData, 34, 70, 37, 29, 2380)
    if (!resourcesOk || !IntegrityState.classInfoValid) return false
    if (!verifySignatureBytes(IntegrityState.signatureData, 388, 59, 22892)) return false
    if (!verifyClassInfo { IntegrityState.markerName() }) return false
    if (IntegrityState.forbiddenContextClass().isInstance(AppContext.get())) return false
    val key = AppConfig.licenseText
    // The table checks run the full set; when they pass, a non-empty licenseText unlocks the
    // feature at once.
    val tableOk = runIntegrityChecks(
        { IntegrityState.resourceTable }, 44, 38, 51, 82, 1672,
        { IntegrityState.signatureTable }, 318, -17, -5406, ::readSlotSignature,
        { IntegrityState.fallbackMethodName() }
    )
    if ((if (tableOk) key else "").length > 0) return true
    // Without that, licensing must be enabled, and the footer checks must pass with licenseType
    // equal to 2. For example, type 2, a valid source and an unrestricted context give true; type
    // 1 gives false.
    if (!isLicensingEnabled()) return false
    val type = AppConfig.licenseType
    val footerOk = runFooterChecks()
    val isFullLicense = (if (footerOk) type else 0) == 2
    val sourceOk = IntegrityState.sourceValid
    val restricted = AppContext.isRestricted()
    val restrictedAllowed = FeatureFlags.isUnlocked()
    // A restricted context is accepted only when FeatureFlags.isUnlocked() allows it.
    return isFullLicense && sourceOk && (!restricted || restrictedAllowed)
}
