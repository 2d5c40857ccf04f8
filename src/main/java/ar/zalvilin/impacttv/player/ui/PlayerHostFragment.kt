/*
 * Hosts up to nine player fragments as tiles of a multi-view grid, together with a channel-list
 * child fragment, a floating action menu, a clock and a few timed notices. Key events, the menu
 * and the channel list's pick callback lead into selectChannel, handleMenuAction and
 * setCurrentFragment, which change the shared ids activeFragmentId, enlargedPlayerFragmentId,
 * focusIndex and channelsFocusCache. After each change applyVisibility shows or dims the
 * containers and calls applyPlayerLayout. applyPlayerLayout rewrites every tile's ConstraintLayout
 * params for the current tile count and mode, and tags each tile with a NeighborTag that
 * navigateNeighbor later reads to move the selection with the D-pad. Several of these ids are
 * saved in onSaveInstanceState and read back in onCreate. A set of integrity flags held in
 * IntegrityState also decides whether the channel list opens after a pick and whether
 * applyPreviewMode shows the players.
 */
package ar.zalvilin.impacttv.player.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextClock
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.core.util.isChecksDisabled
import ar.zalvilin.core.util.isDebugBuild
import ar.zalvilin.core.util.isPreviewSupported
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.core.util.loadResourceBytes
import ar.zalvilin.core.util.readBlobByte121
import ar.zalvilin.core.util.readBlobByte123
import ar.zalvilin.core.util.readBlobByte125
import ar.zalvilin.core.util.readBlobByte127
import ar.zalvilin.core.util.readBlobByte8
import ar.zalvilin.core.util.readResourceDigest
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.FloatingMenu
import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsFragment
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_player_host.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.AppConfig
import unnamed.AppContextProvider
import unnamed.AppSettings
import unnamed.CatchupInfo
import unnamed.ChannelGroup
import unnamed.ClockStyle
import unnamed.CommonHelpers
import unnamed.FeatureFlags
import unnamed.HostCallback
import unnamed.IntegrityState
import unnamed.PlaybackController
import unnamed.PlayerHelper
import unnamed.ViewUtils
import unnamed.FloatingMenuLayoutListener
import unnamed.FragmentRemover
import unnamed.PlayerFragmentRemoveFilter
import unnamed.PlayerHostKeyAction
import unnamed.PlayerHostPageChangeAction
import unnamed.hidePlayerChannelsJob
import unnamed.keepScreenOn
import android.view.WindowManager
import unnamed.dimenPx
import unnamed.dp
import unnamed.handleKey
import unnamed.isDpadKey
import unnamed.openSearch
import ar.zalvilin.impacttv.R.dimen as PlayerDimens
import ar.zalvilin.impacttv.R.id as PlayerViewIds

/**
 * Each player fragment's id is the id of the container view it was added to, so the code uses one
 * integer both to find a PlayerFragment and to find its tile view in layoutContent.
 */
class PlayerHostFragment : TvBaseFragment(R.layout.fragment_player_host) {
    /**
     * True while the players show as a multi-view grid. setPlayerVisible changes it.
     * isMultiViewFocused, applyVisibility and the single-player width read it, and it is saved
     * under the multi-view key.
     */
    var centerOffsetEnabled: Boolean = false
    /**
     * Selects the preview presentation: a dark background, the visible clock, a single tile pinned
     * to the top end in applyPlayerLayout, and no multi-view hint.
     */
    var isPreviewMode: Boolean = false
    /**
     * Container id of the selected player. A value that matches no player (for example 0 before
     * the first add) makes getActiveFragment fall back to the first player in playerFragments.
     */
    var activeFragmentId: Int = 0
    /**
     * Container id of the player shown large above a strip of small tiles, or 0 for the plain
     * grid. applyPlayerLayout takes its second branch whenever this is non-zero.
     */
    var enlargedPlayerFragmentId: Int = 0
    /**
     * Saved under the full-screen key. It is non-zero only while one player, whose id it holds,
     * fills the screen for picture-in-picture. applyPlayerLayout then stretches that tile, and
     * updateSurfaceVisibility hides the other players.
     */
    var focusIndex: Int = 0

    /**
     * Coroutine launched by refreshVisibleChildren to refresh player info. A new call cancels the
     * previous one, and onStop cancels it too.
     */
    private var resumeJob: Job? = null
    /**
     * Time of the first back press in the multi-view grid. handleBackToChildren leaves the grid
     * only if another press comes within 2000 ms of it.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Delayed "press again" toast. Every back press in the grid cancels it before deciding, so a
     * quick second press both exits and keeps the toast from appearing.
     */
    private var backPressJob: Job? = null
    private var enterAnimator: Job? = null
    private var alphaJob: Job? = null
    /**
     * While true, hideChannels only leaves the preview mode through setChannelsPreviewMode and
     * does not reset the list or clear its callback.
     */
    private var channelsPreviewMode = false
    /**
     * Timer that closes the channel list by itself. showChannels restarts it and hideChannels
     * cancels it, so at most one timer is alive.
     */
    private var hideChannelsJob: Job? = null
    /**
     * Started in onStart and cancelled in onStop, which also clears the keep-screen-on window
     * flag.
     */
    private var keepScreenOnJob: Job? = null

    /**
     * Id of the player fragment chosen for swapping, or 0.
     */
    private var channelsFocusCache = 0

    /**
     * Created on first use by findCachedViewById and cleared in onContentViewDestroyed, so views
     * from a destroyed view hierarchy are never handed out again.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * The list order gives each player its tile position, because getPlayerView indexes into it.
     * The swap in onTileSelected therefore moves two players between tiles without touching their
     * containers.
     */
    private val playerFragments = ArrayList<PlayerFragment>()
    /**
     * Looked up once and cached. onCreate adds this fragment only on a fresh start; after
     * recreation the fragment manager restores it into the same container.
     */
    val playerChannelsFragment by lazy {
        childFragmentManager.findFragmentById(R.id.containerPlayerChannels) as PlayerChannelsFragment
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onCreate. The full-screen key carries
         * focusIndex, and the multi-view key carries centerOffsetEnabled.
         */
        private const val KEY_IS_MULTI_VIEW_MODE = "is_multi_view_mode"
        private const val KEY_IS_PREVIEW_MODE = "is_preview_mode"
        private const val KEY_SELECTED_PLAYER_FRAGMENT_ID = "selected_player_fragment_id"
        private const val KEY_ENLARGED_PLAYER_FRAGMENT_ID = "enlarged_player_fragment_id"
        private const val KEY_FULL_SCREEN_PLAYER_FRAGMENT_ID = "full_screen_player_fragment_id"

        /**
         * Outside preview mode the background is removed, so whatever lies under the host view
         * shows around the tiles.
         */
        private fun updateBackground(host: PlayerHostFragment) {
            if (host.isPreviewMode) {
                host.view?.setBackgroundResource(R.drawable.content_background_dark)
            } else {
                host.view?.background = null
            }
        }

        // Moves the selection to the neighbouring player for a D-pad key code; when the enlarged
        // player is selected and has no neighbour in that direction, left/right cycle through the players.
        private fun navigateNeighbor(host: PlayerHostFragment, direction: Int) {
            // With no players at all there is nothing to move from, so the key is ignored.
            val activeFragment = host.getActiveFragment() ?: return
            // The active fragment's id is its container id, which is how the tile view is found
            // inside layoutContent.
            val fragmentView = host.requireView().findViewById<CustomConstraintLayout>(R.id.layoutContent)
                .findViewById<View>(activeFragment.id)
            if (fragmentView == null) return

            // The tag is written by applyPlayerLayout or its helper. If a view was never laid out,
            // or holds some other tag, the safe cast gives null and every direction resolves to 0.
            val neighborTag = fragmentView.getTag() as? PlayerHostFragment.NeighborTag
            // 21, 22, 19 and 20 are the Android key codes for D-pad left, right, up and down. Any
            // other code maps to 0.
            val targetId = when (direction) {
                // A missing neighbour yields 0, meaning none.
                21 -> neighborTag?.leftContainer?.id ?: 0
                22 -> neighborTag?.rightContainer?.id ?: 0
                19 -> neighborTag?.topContainer?.id ?: 0
                20 -> neighborTag?.bottomContainer?.id ?: 0
                else -> 0
            }

            // setCurrentFragment takes the neighbour's view id as a fragment id, which works
            // because each tile view is the container its fragment was added to.
            if (targetId != 0) {
                host.setCurrentFragment(targetId)
            } else if (host.activeFragmentId == host.enlargedPlayerFragmentId) {
                // Up and down give null here, so only left and right can cycle the enlarged
                // player.
                val nextFragment = when (direction) {
                    21 -> host.findNeighborFragment(activeFragment, true)
                    22 -> host.findNeighborFragment(activeFragment, false)
                    else -> null
                }
                val nextFragmentId = nextFragment?.id ?: 0

                // For example, with players [A, B, C] and A enlarged, pressing right when A's tag
                // has no right neighbour makes B both enlarged and selected, and applyVisibility
                // lays B out as the large tile.
                if (nextFragmentId != 0) {
                    host.enlargedPlayerFragmentId = nextFragmentId
                    host.setCurrentFragment(nextFragmentId)
                    host.applyVisibility(animate = true)
                }
            }
        }

        /**
         * Redirects focus only while the focused view is the one the floating menu holds, so the
         * menu decides the next item. Returning null leaves the default focus search in place.
         */
        private fun onFocusSearch(host: PlayerHostFragment, view: View, direction: Int): View? {
            val menu = host.requireView().findViewById<FloatingMenu>(R.id.floatingMenu)
            return if (view == menu.findFocus()) {
                menu.findNextFocus(view, direction)
            } else {
                null
            }
        }

        // Sizes the view to 16:9 at the given width and clears all of its constraints and margins.
        private fun applyVideoLayoutParams(host: PlayerHostFragment, params: ConstraintLayout.LayoutParams, width: Int) {
            params.width = width
            // Integer division gives 16:9 rounded down: width 957 gives height 538. A width of 0
            // gives 0 for both, which ConstraintLayout treats as match-constraint, so the view is
            // then sized by its anchors.
            params.height = width * 9 / 16
            // -1 is ConstraintLayout's unset value. Clearing every anchor, chain style and margin
            // lets each layout start from a blank slate, so constraints from the previous tile
            // count cannot linger.
            params.leftToLeft = -1
            params.leftToRight = -1
            params.rightToLeft = -1
            params.rightToRight = -1
            params.topToTop = -1
            params.topToBottom = -1
            params.bottomToTop = -1
            params.bottomToBottom = -1
            params.startToEnd = -1
            params.startToStart = -1
            params.endToStart = -1
            params.endToEnd = -1
            params.horizontalChainStyle = -1
            params.verticalChainStyle = -1
            params.leftMargin = 0
            params.rightMargin = 0
            params.topMargin = 0
            params.bottomMargin = 0
            params.marginStart = 0
            params.marginEnd = 0
            // The ratio is cleared as well. The enlarged layouts set "W,16:9" again after this
            // call.
            params.dimensionRatio = null
        }

        private fun updateClock(host: PlayerHostFragment) {
            val clock = host.requireView().findViewById<TextClock>(R.id.textClock)
            // The clock shows only in preview mode, and its pattern and size are set only when it
            // is visible.
            clock.visibility = if (host.isPreviewMode) View.VISIBLE else View.GONE
            if (clock.visibility == View.VISIBLE) {
                // The best pattern for the text locale is built from hour and minute plus
                // abbreviated month, day and weekday. Both the 12-hour and the 24-hour skeleton
                // are given, and TextClock uses whichever the system time setting selects.
                clock.format12Hour = DateFormat.getBestDateTimePattern(clock.getTextLocale(), "hm MMMd EEE")
                clock.format24Hour = DateFormat.getBestDateTimePattern(clock.getTextLocale(), "Hm MMMd EEE")
                clock.textSize = ClockStyle.getTextSize()
            }
        }

        // Applies the visibility to every player except the selected one.
        @JvmStatic fun updateSurfaceVisibility(host: PlayerHostFragment, visible: Boolean) {
            // The selected player is skipped, so it keeps playing on screen while the others are
            // hidden or shown.
            host.playerFragments.forEach { fragment ->
                if (fragment.id != host.activeFragmentId) {
                    val playerView = fragment.view?.findViewById<CustomPlayerView>(R.id.playerView)
                    // The SurfaceView inside the player view and the fragment's root view are both
                    // switched. A player whose view is not yet created is skipped by the null
                    // checks.
                    val videoSurface = playerView?.videoSurfaceView as? SurfaceView
                    if (videoSurface != null) {
                        videoSurface.isVisible = visible
                    }
                    fragment.view?.let { it.isVisible = visible }
                }
            }
        }

        /** A direction key in the multi-view grid (PlayerHostKeyAction): the selection moves to the neighbouring player. */
        @JvmStatic fun handleKeyCode(host: PlayerHostFragment, keyCode: Int) = navigateNeighbor(host, keyCode)

        /** How long the multi-view hint and warning show. */
        private const val NOTICE_MS = 5000L

        /**
         * The action codes are used both as FloatingMenu item ids built in onTileSelected and as
         * arguments to handleMenuAction, where isActionAllowed gates each one by the current
         * player count.
         */
        const val ACTION_ADD = 1

        /**
         * Opens search through openSearch. Back in the grid and the menu item both lead here, and
         * it is allowed only while fewer than nine players exist.
         */
        const val ACTION_SEARCH = 2

        /**
         * Opens the channel list so that the pick replaces the channel of the selected player
         * instead of adding one.
         */
        const val ACTION_CHANNELS = 3

        /**
         * Calls resetPlayback on the selected player. It needs at least two players and is also
         * bound to long-press down and to play/pause in the grid.
         */
        const val ACTION_RESET = 4

        /**
         * Toggles whether the selected player is the enlarged one.
         */
        const val ACTION_ENLARGE = 5

        /**
         * Marks the selected player for swapping. The next center press on another tile exchanges
         * the two.
         */
        const val ACTION_SWAP = 6

        /**
         * Removes the selected player. It is refused when only one player is left.
         */
        const val ACTION_CLOSE = 7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start creates one player and the channel list. addPlayerFragment runs before any
        // view exists, so its player goes into the first container.
        if (savedInstanceState == null) {
            addPlayerFragment()
            // The channel list is added with an asynchronous commit, unlike the player, which
            // addPlayerFragment commits at once.
            childFragmentManager.beginTransaction()
                .add(R.id.containerPlayerChannels, PlayerChannelsFragment())
                .commit()
        } else {
            // After recreation the saved ids are read back and the players restored by the
            // fragment manager are collected again; no new player is created.
            centerOffsetEnabled = savedInstanceState.getBoolean(KEY_IS_MULTI_VIEW_MODE)
            isPreviewMode = savedInstanceState.getBoolean(KEY_IS_PREVIEW_MODE)
            activeFragmentId = savedInstanceState.getInt(KEY_SELECTED_PLAYER_FRAGMENT_ID)
            enlargedPlayerFragmentId = savedInstanceState.getInt(KEY_ENLARGED_PLAYER_FRAGMENT_ID)
            focusIndex = savedInstanceState.getInt(KEY_FULL_SCREEN_PLAYER_FRAGMENT_ID)

            for (fragment in getChildFragmentManager().getFragments()) {
                if (fragment is PlayerFragment) {
                    playerFragments.add(fragment)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view cache, so lookups after the view is recreated find the new views.
        onContentViewDestroyed()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Only the multi-view grid reacts to entering picture-in-picture. A lone player simply
        // leaves multi-view without animation.
        if (centerOffsetEnabled && isInPictureInPictureMode) {
            if (playerFragments.size == 1) {
                setPlayerVisible(false, false)
            } else if (focusIndex == 0) {
                focusIndex = this.activeFragmentId
                transitionToPlayer(false, true)
            }
        }
        // Back from picture-in-picture the grid comes back.
        if (!isInPictureInPictureMode && focusIndex != 0) {
            focusIndex = 0
            transitionToPlayer(true, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the same five values that onCreate reads back. playerFragments needs no entry
        // because the fragment manager restores the fragments.
        outState.putBoolean(KEY_IS_MULTI_VIEW_MODE, centerOffsetEnabled)
        outState.putBoolean(KEY_IS_PREVIEW_MODE, isPreviewMode)
        outState.putInt(KEY_SELECTED_PLAYER_FRAGMENT_ID, activeFragmentId)
        outState.putInt(KEY_ENLARGED_PLAYER_FRAGMENT_ID, enlargedPlayerFragmentId)
        outState.putInt(KEY_FULL_SCREEN_PLAYER_FRAGMENT_ID, focusIndex)
    }

    override fun onStop() {
        super.onStop()
        // The channel list is closed without animation and its auto-close timer is stopped before
        // the host goes to the background.
        hideChannels(false)
        resumeJob?.cancel()
        keepScreenOnJob?.cancel()
        // Clearing the flag lets the screen sleep again once the host is stopped. onStart starts
        // the keep-screen-on coroutine again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()
        // the screen stays on while the players show (KeepScreenOnCoroutine)
        keepScreenOnJob = launchInScope { keepScreenOn() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus moves inside layoutContent first consult onFocusSearch, which keeps D-pad focus
        // within the floating menu while one of its items is focused.
        requireView().findViewById<CustomConstraintLayout>(R.id.layoutContent)
            .setOnFocusSearchListener { focusedView, direction ->
                onFocusSearch(this, focusedView, direction)
            }
        // Menu item clicks go to PlayerHostPageChangeAction, which receives this host. The cast
        // gives it the (Int) -> Unit type the listener expects.
        @Suppress("UNCHECKED_CAST")
        floatingMenu.onItemClickedListener = PlayerHostPageChangeAction(this) as (Int) -> Unit

        // After recreation the layout waits for the first layout pass, because the tile sizes are
        // computed from layoutContent's width, which is zero before then.
        if (savedInstanceState != null) {
            requireView().findViewById<CustomConstraintLayout>(R.id.layoutContent)
                .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the restore step runs on one
                        // layout pass only.
                        v.removeOnLayoutChangeListener(this)
                        // Other players are shown only when no player is held full screen, then
                        // the grid is laid out again from the restored ids.
                        updateSurfaceVisibility(this@PlayerHostFragment, focusIndex == 0)
                        applyVisibility(animate = true)
                    }
                })
        }
    }

    // Returns the previous or next player in the list, wrapping around at both ends.
    fun findNeighborFragment(fragment: PlayerFragment, previous: Boolean): PlayerFragment? {
        // A fragment not in the list gives null. Otherwise the index wraps: with three players,
        // previous from index 0 goes to index 2, and next from index 2 goes to index 0.
        val index = playerFragments.indexOf(fragment)
        if (index == -1) return null
        var neighborIndex = index + if (previous) -1 else 1
        if (neighborIndex < 0) {
            neighborIndex = playerFragments.size - 1
        } else if (neighborIndex >= playerFragments.size) {
            neighborIndex = 0
        }
        return playerFragments[neighborIndex]
    }

    fun selectChannel(id: Long, channelGroup: ChannelGroup, catchup: CatchupInfo?, forceLoadFragment: Boolean?, channelChange: Boolean) {
        // Only true forces this path; null and false both go on below. The difference between them
        // matters again in the final updateChannel call.
        forceLoadFragment?.takeIf { it }?.let {
            // The pick is mapped first, and the new player becomes the active one inside
            // addPlayerFragment, so updateChannel reaches the new tile. The list is then opened
            // again.
            PlaybackController.mapData(id, channelGroup, catchup)
            addPlayerFragment()
            getActiveFragment()?.updateChannel(false, catchup, false)
            showChannels()
            return
        }
        // Everything below needs a selected player. With none, the pick is dropped.
        getActiveFragment()?.let { fragment ->
            val currentChannelId = AppSettings.currentChannelId()

            // Resource bytes check
            val resourceCheck = !isChecksDisabled()
            // When isChecksDisabled returns true, the check and the lazy load are both skipped and
            // the resource flag keeps whatever value it had.
            if (resourceCheck) {
                CommonHelpers.ensure("appContext.resources")
                if (2 != 2) {
                    IntegrityState.setResourceValid(false)
                }
            }
            // Bytes are loaded only once and only while checks are on. The second null test inside
            // the lock keeps two threads from loading them twice.
            val loadResources = IntegrityState.resourceBytes() == null && resourceCheck
            if (IntegrityState.resourceBytes() == null && loadResources) {
                synchronized(IntegrityState.resourceLock()) {
                    if (IntegrityState.resourceBytes() == null) {
                        IntegrityState.putResourceBytes(loadResourceBytes())
                    }
                }
            }
            // Inside run, return@run ends the block as soon as the compared bytes match. On any
            // mismatch the code goes on to clear the resource flag.
            run {
                if (IntegrityState.resourceBytes() != null || loadResources) {
                    if (IntegrityState.resourceBytes()!![57] == (-33).toByte()) {
                        val expected = readBlobByte125(57)
                        if (expected == (IntegrityState.resourceBytes()!![62].toInt() and 0xff) + 51) {
                            return@run
                        }
                    }
                    IntegrityState.setResourceValid(false)
                    IntegrityState.setResourceCode(IntegrityState.resourceOffset() / (IntegrityState.resourceOffset() - 8))
                    IntegrityState.setResourceCode(IntegrityState.resourceBytes()!![-1881].toInt())
                    IntegrityState.isResourceValid()
                }
            }

            // Signing certificate check
            val signatureCheck = !isChecksDisabled()
            if (signatureCheck) {
                IntegrityState.resources().configuration
                if (2 != 2) {
                    IntegrityState.setSignatureValid(false)
                }
            }
            // The signing certificate is read in the same lazy, lock-guarded way. Only the first
            // signature's bytes are cached.
            val loadSignature = IntegrityState.signatureBytes() == null && signatureCheck
            if (IntegrityState.signatureBytes() == null && loadSignature) {
                synchronized(IntegrityState.signatureLock()) {
                    if (IntegrityState.signatureBytes() == null) {
                        val signatures = AppContextProvider.get().packageManager
                            .getPackageInfo(AppContextProvider.get().packageName, IntegrityState.signatureFlags()).signatures
                        IntegrityState.putSignatureBytes(signatures.first().toByteArray())
                    }
                }
            }
            // A single byte of the cached certificate is compared. A mismatch clears the signature
            // flag, which the channel comparison below depends on.
            if (IntegrityState.signatureBytes() != null || loadSignature) {
                if (IntegrityState.signatureBytes()!![227] != 25.toByte()) {
                    IntegrityState.setSignatureValid(false)
                    IntegrityState.setSignatureCode(IntegrityState.signatureOffset() / (IntegrityState.signatureOffset() - 12))
                    IntegrityState.setSignatureCode(IntegrityState.signatureBytes()!![5675].toInt())
                    IntegrityState.isSignatureValid()
                }
            }

            // Application context class check
            val classCheck = !isChecksDisabled()
            if (classCheck) {
                IntegrityState.prepareClassCheck()
                if (2 != 2) {
                    IntegrityState.setClassValid(false)
                }
            }
            // The application context's class is inspected once and its results cached in
            // IntegrityState: a method matching a target name, the simple name of its superclass,
            // the set of its public method names (plus a marker when it implements a target
            // interface) and its simple class name.
            val loadClassInfo = IntegrityState.methodNames() == null && classCheck
            if (IntegrityState.methodNames() == null && loadClassInfo) {
                synchronized(IntegrityState.classLock()) {
                    if (IntegrityState.methodNames() == null) {
                        val context = AppContextProvider.get()
                        val contextClass = context.javaClass
                        val method = AppContextProvider.get().javaClass.methods
                            .firstOrNull { it.name == IntegrityState.targetMethodName() }
                        IntegrityState.setTargetMethod(method)
                        val superclass = contextClass.superclass
                        IntegrityState.setSuperclassName(superclass?.simpleName)
                        val methodNames = HashSet(AppContextProvider.get().javaClass.methods.map { it.name })
                        if (AppContextProvider.get().javaClass.interfaces.any { it == IntegrityState.targetInterface() }) {
                            methodNames.add(IntegrityState.interfaceMarker())
                        }
                        IntegrityState.setMethodNames(methodNames)
                        IntegrityState.setClassName(context.javaClass.simpleName)
                        IntegrityState.addCheckedName(IntegrityState.expectedName())
                        IntegrityState.addCheckedName(IntegrityState.className())
                    }
                }
            }
            // The class check passes only when a name index equals the difference of two offsets,
            // the target method name is missing from the public methods, and the class name has
            // the expected length. Any other outcome clears the class flag and zero-fills two byte
            // arrays.
            run {
                if (IntegrityState.methodNames() != null || loadClassInfo) {
                    if (IntegrityState.nameText()!!.indexOf(IntegrityState.namePart()!!) ==
                        IntegrityState.signatureOffset() - IntegrityState.resourceOffset()) {
                        val names = IntegrityState.methodNames()!!
                        val methodName = IntegrityState.targetMethod()?.name ?: IntegrityState.fallbackMethodName()
                        if (!names.contains(methodName) &&
                            IntegrityState.className()!!.length == IntegrityState.classNameLength()) {
                            return@run
                        }
                    }
                    IntegrityState.setClassValid(false)
                    IntegrityState.primaryBytes()!!.fill(0)
                    IntegrityState.secondaryBytes()!!.fill(0)
                    IntegrityState.onClassCheckFailed()
                }
            }

            // Channel info marker check
            if (FeatureFlags.isChannelCheckEnabled()) {
                // getOrNull(3) gives null for a missing or short key, and null counts as a
                // mismatch, so the channel flag is cleared.
                val character = AppConfig.currentChannel()?.key()?.let { it.getOrNull(3) }
                val expectedChar = IntegrityState.expectedChar()
                if (character == null || character != expectedChar) {
                    IntegrityState.setChannelValid(false)
                }
            }

            // When the resource and signature flags both hold, the picked id is compared with the
            // current channel id; otherwise with 0, so any non-zero id is treated as a new
            // channel. A repeated pick of the same channel and catchup only reopens the list, and
            // not even that on a channel change.
            if (id == (if (IntegrityState.isResourceValid() && IntegrityState.isSignatureValid()) currentChannelId else 0L) &&
                fragment.isSameChannel(catchup)) {
                if (!channelChange) showChannels()
            } else {
                // A new channel is mapped first, so updateChannel at the end plays the new data.
                // The branch below only decides whether the channel list stays open.
                PlaybackController.mapData(id, channelGroup, catchup)
                val showList: Boolean
                // Preview mode reads its own setting and repeats the checks before deciding.
                if (isPreviewMode) {
                    val optionEnabled = AppSettings.isPreviewOptionEnabled()

                    // Resource bytes check
                    val resourceCheck2 = !isChecksDisabled()
                    if (resourceCheck2) {
                        CommonHelpers.ensure("appContext.resources")
                        if (2 != 2) {
                            IntegrityState.setResourceValid(false)
                        }
                    }
                    // This pass reads the snapshot accessors of IntegrityState rather than those
                    // used above, with the same lazy load and lock.
                    val loadResources2 = IntegrityState.resourceSnapshot() == null && resourceCheck2
                    if (IntegrityState.resourceSnapshot() == null && loadResources2) {
                        synchronized(IntegrityState.resourceLock()) {
                            if (IntegrityState.resourceSnapshot() == null) {
                                IntegrityState.putResourceBytes(loadResourceBytes())
                            }
                        }
                    }
                    // Same early-exit pattern as the first resource check, with its own offsets
                    // and readBlobByte121. A mismatch clears the resource flag.
                    run {
                        if (IntegrityState.resourceSnapshot() != null || loadResources2) {
                            if (IntegrityState.resourceSnapshot()!![358] == 35.toByte()) {
                                val expected = readBlobByte121(358)
                                if (expected == (IntegrityState.resourceSnapshot()!![361].toInt() and 0xff) + 12) {
                                    return@run
                                }
                            }
                            IntegrityState.setResourceValid(false)
                            IntegrityState.setResourceCode(CommonHelpers.offsetBytes(-8, IntegrityState.resourceOffset())!![12530].toInt())
                            IntegrityState.isResourceValid()
                        }
                    }

                    // Signing certificate check
                    val signatureCheck2 = !isChecksDisabled()
                    if (signatureCheck2) {
                        IntegrityState.resources().configuration
                        if (2 != 2) {
                            IntegrityState.setSignatureValid(false)
                        }
                    }
                    val loadSignature2 = IntegrityState.signatureSnapshot() == null && signatureCheck2
                    if (IntegrityState.signatureSnapshot() == null && loadSignature2) {
                        synchronized(IntegrityState.signatureLock()) {
                            if (IntegrityState.signatureSnapshot() == null) {
                                val signatures = AppContextProvider.get().packageManager
                                    .getPackageInfo(AppContextProvider.get().packageName, IntegrityState.signatureFlags()).signatures
                                IntegrityState.putSignatureBytes(signatures.first().toByteArray())
                            }
                        }
                    }
                    if (IntegrityState.signatureSnapshot() != null || loadSignature2) {
                        if (IntegrityState.signatureSnapshot()!![152] != 49.toByte()) {
                            IntegrityState.setSignatureValid(false)
                            IntegrityState.setSignatureCode(CommonHelpers.shiftedBytes(-12, IntegrityState.signatureOffset())!![7448].toInt())
                            IntegrityState.isSignatureValid()
                        }
                    }

                    // Application context class check
                    val classCheck2 = !isChecksDisabled()
                    if (classCheck2) {
                        IntegrityState.prepareClassCheck()
                        if (2 != 2) {
                            IntegrityState.setClassValid(false)
                        }
                    }
                    val loadClassInfo2 = IntegrityState.methodNames() == null && classCheck2
                    if (IntegrityState.methodNames() == null && loadClassInfo2) {
                        synchronized(IntegrityState.classLock()) {
                            if (IntegrityState.methodNames() == null) {
                                val context = AppContextProvider.get()
                                val contextClass = context.javaClass
                                val method = AppContextProvider.get().javaClass.methods
                                    .firstOrNull { it.name == IntegrityState.targetMethodName() }
                                IntegrityState.setTargetMethod(method)
                                val superclass = contextClass.superclass
                                IntegrityState.setSuperclassName(superclass?.simpleName)
                                val methodNames = HashSet(AppContextProvider.get().javaClass.methods.map { it.name })
                                if (AppContextProvider.get().javaClass.interfaces.any { it == IntegrityState.targetInterface() }) {
                                    methodNames.add(IntegrityState.interfaceMarker())
                                }
                                IntegrityState.setMethodNames(methodNames)
                                IntegrityState.setClassName(context.javaClass.simpleName)
                                IntegrityState.addCheckedName(IntegrityState.expectedName())
                                IntegrityState.addCheckedName(IntegrityState.className())
                            }
                        }
                    }
                    // Unlike the first class check, this one tests the set for the interface
                    // marker instead of the target method name.
                    run {
                        if (IntegrityState.methodNames() != null || loadClassInfo2) {
                            if (IntegrityState.nameText()!!.indexOf(IntegrityState.namePart()!!) ==
                                IntegrityState.signatureOffset() - IntegrityState.resourceOffset()) {
                                val names = IntegrityState.methodNames()!!
                                if (!names.contains(IntegrityState.interfaceMarker()) &&
                                    IntegrityState.className()!!.length == IntegrityState.classNameLength()) {
                                    return@run
                                }
                            }
                            IntegrityState.setClassValid(false)
                            IntegrityState.primaryBytes()!!.fill(0)
                            IntegrityState.secondaryBytes()!!.fill(0)
                            IntegrityState.onClassCheckFailed()
                        }
                    }

                    // Channel info marker check
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        val character = AppConfig.currentChannel()?.key()?.let { it.getOrNull(3) }
                        val expectedChar = IntegrityState.expectedChar()
                        if (character == null || character != expectedChar) {
                            IntegrityState.setChannelValid(false)
                        }
                    }

                    // In preview mode the list stays closed when the checks pass and the preview
                    // option is on, or when the pick is a channel change. For example,
                    // channelChange true keeps it closed whatever the flags hold.
                    showList = !((IntegrityState.isResourceValid() && IntegrityState.isSignatureValid() && optionEnabled) || channelChange)
                } else {
                    // The full player mode reads the player option and runs the same checks as the
                    // preview branch.
                    val optionEnabled = AppSettings.isPlayerOptionEnabled()

                    // Resource bytes check
                    val resourceCheck2 = !isChecksDisabled()
                    if (resourceCheck2) {
                        CommonHelpers.ensure("appContext.resources")
                        if (2 != 2) {
                            IntegrityState.setResourceValid(false)
                        }
                    }
                    val loadResources2 = IntegrityState.resourceSnapshot() == null && resourceCheck2
                    if (IntegrityState.resourceSnapshot() == null && loadResources2) {
                        synchronized(IntegrityState.resourceLock()) {
                            if (IntegrityState.resourceSnapshot() == null) {
                                IntegrityState.putResourceBytes(loadResourceBytes())
                            }
                        }
                    }
                    run {
                        if (IntegrityState.resourceSnapshot() != null || loadResources2) {
                            if (IntegrityState.resourceSnapshot()!![358] == 35.toByte()) {
                                val expected = readBlobByte121(358)
                                if (expected == (IntegrityState.resourceSnapshot()!![361].toInt() and 0xff) + 12) {
                                    return@run
                                }
                            }
                            IntegrityState.setResourceValid(false)
                            IntegrityState.setResourceCode(CommonHelpers.offsetBytes(-8, IntegrityState.resourceOffset())!![12530].toInt())
                            IntegrityState.isResourceValid()
                        }
                    }

                    // Signing certificate check
                    val signatureCheck2 = !isChecksDisabled()
                    if (signatureCheck2) {
                        IntegrityState.resources().configuration
                        if (2 != 2) {
                            IntegrityState.setSignatureValid(false)
                        }
                    }
                    val loadSignature2 = IntegrityState.signatureSnapshot() == null && signatureCheck2
                    if (IntegrityState.signatureSnapshot() == null && loadSignature2) {
                        synchronized(IntegrityState.signatureLock()) {
                            if (IntegrityState.signatureSnapshot() == null) {
                                val signatures = AppContextProvider.get().packageManager
                                    .getPackageInfo(AppContextProvider.get().packageName, IntegrityState.signatureFlags()).signatures
                                IntegrityState.putSignatureBytes(signatures.first().toByteArray())
                            }
                        }
                    }
                    if (IntegrityState.signatureSnapshot() != null || loadSignature2) {
                        if (IntegrityState.signatureSnapshot()!![152] != 49.toByte()) {
                            IntegrityState.setSignatureValid(false)
                            IntegrityState.setSignatureCode(CommonHelpers.shiftedBytes(-12, IntegrityState.signatureOffset())!![7448].toInt())
                            IntegrityState.isSignatureValid()
                        }
                    }

                    // Application context class check
                    val classCheck2 = !isChecksDisabled()
                    if (classCheck2) {
                        IntegrityState.prepareClassCheck()
                        if (2 != 2) {
                            IntegrityState.setClassValid(false)
                        }
                    }
                    val loadClassInfo2 = IntegrityState.methodNames() == null && classCheck2
                    if (IntegrityState.methodNames() == null && loadClassInfo2) {
                        synchronized(IntegrityState.classLock()) {
                            if (IntegrityState.methodNames() == null) {
                                val context = AppContextProvider.get()
                                val contextClass = context.javaClass
                                val method = AppContextProvider.get().javaClass.methods
                                    .firstOrNull { it.name == IntegrityState.targetMethodName() }
                                IntegrityState.setTargetMethod(method)
                                val superclass = contextClass.superclass
                                IntegrityState.setSuperclassName(superclass?.simpleName)
                                val methodNames = HashSet(AppContextProvider.get().javaClass.methods.map { it.name })
                                if (AppContextProvider.get().javaClass.interfaces.any { it == IntegrityState.targetInterface() }) {
                                    methodNames.add(IntegrityState.interfaceMarker())
                                }
                                IntegrityState.setMethodNames(methodNames)
                                IntegrityState.setClassName(context.javaClass.simpleName)
                                IntegrityState.addCheckedName(IntegrityState.expectedName())
                                IntegrityState.addCheckedName(IntegrityState.className())
                            }
                        }
                    }
                    run {
                        if (IntegrityState.methodNames() != null || loadClassInfo2) {
                            if (IntegrityState.nameText()!!.indexOf(IntegrityState.namePart()!!) ==
                                IntegrityState.signatureOffset() - IntegrityState.resourceOffset()) {
                                val names = IntegrityState.methodNames()!!
                                if (!names.contains(IntegrityState.interfaceMarker()) &&
                                    IntegrityState.className()!!.length == IntegrityState.classNameLength()) {
                                    return@run
                                }
                            }
                            IntegrityState.setClassValid(false)
                            IntegrityState.primaryBytes()!!.fill(0)
                            IntegrityState.secondaryBytes()!!.fill(0)
                            IntegrityState.onClassCheckFailed()
                        }
                    }

                    // Channel info marker check
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        val character = AppConfig.currentChannel()?.key()?.let { it.getOrNull(3) }
                        val expectedChar = IntegrityState.expectedChar()
                        if (character == null || character != expectedChar) {
                            IntegrityState.setChannelValid(false)
                        }
                    }

                    // Here a channel change alone does not keep the list closed. Only passing
                    // checks with the player option on do.
                    showList = !(IntegrityState.isResourceValid() && IntegrityState.isSignatureValid() && optionEnabled)
                }
                // An open list stays usable for the next pick. Otherwise its contents are only
                // refreshed in place.
                if (showList) {
                    showChannels()
                } else {
                    playerChannelsFragment.refresh()
                }
                // The first argument is true only when the list is shown and no force flag was
                // given. A pick from the channel list always passes a non-null flag, so it gets
                // false here.
                fragment.updateChannel(showList && forceLoadFragment == null, catchup)
            }
        }
    }

    // Positions the player views for the current mode and number of players,
    // then updates the multi-view hints and optionally the player info.
    fun applyPlayerLayout(isPreview: Boolean, refresh: Boolean) {
        // Without a view there are no tiles to lay out. The hints and the info refresh are skipped
        // as well.
        if (view == null) return
        // When the helper is told to use the placeholder, the selected player's slot goes to the
        // placeholder view instead of its own tile.
        val helper = PlayerLayoutHelper(isPreview)
        if (isPreviewMode) {
            // In preview mode only one view is placed, 16:9, at the top end of the parent. For
            // example, a program-info width of 480 px with a 24 px margin gives 456 x 256.
            val target: View? = if (helper.usePlaceholder)
                (findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout)
                    .findViewById<View>(PlayerViewIds.playerPlaceholder)
            else helper.playerView
            target?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                val programInfoWidth =
                    dimenPx(PlayerDimens.player_program_info_width_in_preview)
                val margin = dp(16)
                applyVideoLayoutParams(this, params, programInfoWidth - margin)
                params.endToEnd = ConstraintSet.PARENT_ID
                params.topToTop = ConstraintSet.PARENT_ID
                params.topMargin = dp(32)
                params.marginEnd = dp(8)
                it.layoutParams = params
            }
        } else {
            // A full-screen player gets width 0 and all four parent edges. Both dimensions then
            // resolve as match-constraint, so it covers the whole content.
            if (focusIndex != 0) {
                val target: View? = if (helper.usePlaceholder)
                    (findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout)
                        .findViewById<View>(PlayerViewIds.playerPlaceholder)
                else findCachedViewById(focusIndex)
                target?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    applyVideoLayoutParams(this, params, 0)
                    params.apply {
                        topToTop = ConstraintSet.PARENT_ID
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                    }
                    it.layoutParams = params
                }
            } else if (enlargedPlayerFragmentId == 0) {
                when (playerFragments.size) {
                    1 -> helper.layoutSinglePlayer()
                    2 -> {
                        val first = helper.getPlayerView(0, false)
                        val second = helper.getPlayerView(1, false)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        // Two columns with three spacings. For example, a width of 1920 and a
                        // spacing of 2 give (1920 - 6) / 2 = 957, so each tile is 957 x 538.
                        val tileSize = ((layoutContent.width - helper.spacing * 3) / 2f).roundToInt()
                        val firstParams = first.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, firstParams, tileSize)
                        firstParams.startToStart = ConstraintSet.PARENT_ID
                        firstParams.topToTop = ConstraintSet.PARENT_ID
                        firstParams.bottomToBottom = ConstraintSet.PARENT_ID
                        // CommonHelpers.applyMargins is given the previous tile's params and
                        // views. Its result is cast and used as the next tile's params, which are
                        // then cleared and re-anchored here.
                        val secondParams = CommonHelpers.applyMargins(
                            firstParams, helper.spacing, first, firstParams, second
                        ) as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondParams, tileSize)
                        secondParams.startToEnd = first.id
                        secondParams.topToTop = first.id
                        secondParams.marginStart = helper.spacing
                        second.layoutParams = secondParams
                        // NeighborTag takes left, top, right and bottom. Both side neighbours
                        // point to the other tile, so left and right wrap, and up and down find
                        // nothing.
                        first.tag = NeighborTag(second, null, second, null)
                        // The five arguments follow NeighborTag's left, top, right, bottom order,
                        // with the last tile after them.
                        CommonHelpers.setHolderTag(first, null, first, null, second)
                    }
                    // Three players: two tiles side by side, joined by a packed vertical chain
                    // (style 2) to a third tile centred below them.
                    3 -> {
                        val first = helper.getPlayerView(0, false)
                        val second = helper.getPlayerView(1, false)
                        val third = helper.getPlayerView(2, false)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val tileSize = ((layoutContent.width - helper.spacing * 3) / 2f).roundToInt()
                        val firstParams = first.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, firstParams, tileSize)
                        firstParams.startToStart = ConstraintSet.PARENT_ID
                        firstParams.topToTop = ConstraintSet.PARENT_ID
                        firstParams.bottomToTop = third.id
                        firstParams.verticalChainStyle = 2
                        val secondParams = CommonHelpers.applyMargins(
                            firstParams, helper.spacing, first, firstParams, second
                        ) as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondParams, tileSize)
                        secondParams.startToEnd = first.id
                        secondParams.topToTop = first.id
                        val thirdParams = CommonHelpers.applyMargins(
                            secondParams, helper.spacing, second, secondParams, third
                        ) as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, thirdParams, tileSize)
                        thirdParams.startToStart = ConstraintSet.PARENT_ID
                        thirdParams.endToEnd = ConstraintSet.PARENT_ID
                        thirdParams.topToBottom = first.id
                        thirdParams.bottomToBottom = ConstraintSet.PARENT_ID
                        thirdParams.topMargin = helper.spacing
                        third.layoutParams = thirdParams
                        // Up and down from either top tile both lead to the third tile, because
                        // the chain has one tile below.
                        first.tag = NeighborTag(second, third, second, third)
                        second.tag = NeighborTag(first, third, first, third)
                        CommonHelpers.setHolderTag(null, first, null, first, third)
                    }
                    // Four players form a 2 x 2 grid, with the top row chained to the bottom row.
                    4 -> {
                        val first = helper.getPlayerView(0, false)
                        val second = helper.getPlayerView(1, false)
                        val third = helper.getPlayerView(2, false)
                        val fourth = helper.getPlayerView(3, false)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val tileSize = ((layoutContent.width - helper.spacing * 3) / 2f).roundToInt()
                        val firstParams = first.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, firstParams, tileSize)
                        firstParams.startToStart = ConstraintSet.PARENT_ID
                        firstParams.topToTop = ConstraintSet.PARENT_ID
                        firstParams.bottomToTop = third.id
                        firstParams.verticalChainStyle = 2
                        val secondParams = CommonHelpers.applyMargins(
                            firstParams, helper.spacing, first, firstParams, second
                        ) as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondParams, tileSize)
                        secondParams.startToEnd = first.id
                        secondParams.topToTop = first.id
                        val thirdParams = CommonHelpers.applyMargins(
                            secondParams, helper.spacing, second, secondParams, third
                        ) as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, thirdParams, tileSize)
                        thirdParams.startToStart = ConstraintSet.PARENT_ID
                        thirdParams.topToBottom = first.id
                        thirdParams.bottomToBottom = ConstraintSet.PARENT_ID
                        thirdParams.topMargin = helper.spacing
                        val fourthParams = CommonHelpers.applyMargins(
                            thirdParams, helper.spacing, third, thirdParams, fourth
                        ) as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, fourthParams, tileSize)
                        fourthParams.startToEnd = third.id
                        fourthParams.topToTop = third.id
                        fourthParams.marginStart = helper.spacing
                        fourth.layoutParams = fourthParams
                        first.tag = NeighborTag(second, third, second, third)
                        second.tag = NeighborTag(first, fourth, first, fourth)
                        // The third tile's left and right both lead to the fourth, and up and down
                        // both lead to the first, so each row and column wraps.
                        third.tag = NeighborTag(fourth, first, fourth, first)
                        CommonHelpers.setHolderTag(third, second, third, second, fourth)
                    }
                    // Five or more tiles in the plain grid use the helper's three-column layouts.
                    5 -> helper.layoutFivePlayers()
                    6 -> helper.layoutSixPlayers()
                    7 -> helper.layoutSevenTiles()
                    8 -> helper.layoutEightTiles()
                    9 -> helper.layoutNineTiles()
                }
            } else {
                // Enlarged mode: the large player sits over a row of small tiles. The large player
                // is chosen by enlargedPlayerFragmentId in PlayerLayoutHelper.playerView.
                when (playerFragments.size) {
                    // A single player uses the same layout as in the plain grid, even when it is
                    // marked enlarged.
                    1 -> helper.layoutSinglePlayer()
                    2 -> {
                        val primary = helper.playerView
                        val secondary = helper.getPlayerView(0, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        // Small tiles are a quarter of the width less seven spacings. For example,
                        // (1920 - 14) / 4 = 476.5 rounds to 477, so each small tile is 477 x 268.
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        // With width 0 and "W,16:9", the height comes from the space between the
                        // top edge and the strip, and the width follows from the ratio.
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondaryParams = secondary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondaryParams, miniSize)
                        secondaryParams.startToStart = ConstraintSet.PARENT_ID
                        secondaryParams.bottomToBottom = ConstraintSet.PARENT_ID
                        secondaryParams.endToEnd = ConstraintSet.PARENT_ID
                        secondaryParams.bottomMargin = helper.spacing
                        secondary.layoutParams = secondaryParams
                        // The large player's down and up both lead to the only small tile, and
                        // that tile's up and down lead back.
                        primary.tag = NeighborTag(null, secondary, null, secondary)
                        CommonHelpers.setHolderTag(null, primary, null, primary, secondary)
                    }
                    // Two small tiles form a packed horizontal chain (style 2) centred under the
                    // large player.
                    3 -> {
                        val primary = helper.playerView
                        val secondary1 = helper.getPlayerView(0, true)
                        val secondary2 = helper.getPlayerView(1, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        primary.tag = NeighborTag(null, secondary1, null, secondary1)
                        // Within the strip, left and right wrap between the small tiles, and up
                        // and down return to the large player.
                        secondary1.tag = NeighborTag(secondary2, primary, secondary2, primary)
                        CommonHelpers.setHolderTag(secondary1, primary, secondary1, primary, secondary2)
                    }
                    // Three small tiles are chained across the strip.
                    4 -> {
                        val primary = helper.playerView
                        val secondary1 = helper.getPlayerView(0, true)
                        val secondary2 = helper.getPlayerView(1, true)
                        val secondary3 = helper.getPlayerView(2, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3Params.marginStart = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        primary.tag = NeighborTag(null, secondary1, null, secondary1)
                        // From the first small tile, left wraps to the third. The third's tag is
                        // set through setHolderTag.
                        secondary1.tag = NeighborTag(secondary3, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        CommonHelpers.setHolderTag(secondary2, primary, secondary1, primary, secondary3)
                    }
                    // Four small tiles fill the strip.
                    5 -> {
                        val primary = helper.playerView
                        val secondary1 = helper.getPlayerView(0, true)
                        val secondary2 = helper.getPlayerView(1, true)
                        val secondary3 = helper.getPlayerView(2, true)
                        val secondary4 = helper.getPlayerView(3, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        primary.tag = NeighborTag(null, secondary1, null, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        CommonHelpers.setHolderTag(secondary3, primary, secondary1, primary, secondary4)
                    }
                    // Six players: the large player is anchored to the first small tile's start,
                    // and a fifth small tile sits at the top of the fourth tile's column, to the
                    // right of it.
                    6 -> {
                        val primary = helper.playerView
                        val secondary1 = helper.getPlayerView(0, true)
                        val secondary2 = helper.getPlayerView(1, true)
                        val secondary3 = helper.getPlayerView(2, true)
                        val secondary4 = helper.getPlayerView(3, true)
                        val secondary5 = helper.getPlayerView(4, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.startToStart = secondary1.id
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary5Params, miniSize)
                        secondary5Params.startToStart = secondary4.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        secondary5Params.topMargin = helper.spacing
                        secondary5.layoutParams = secondary5Params
                        // From the large player, right goes to the top-right tile, and up and down
                        // go to the first small tile.
                        primary.tag = NeighborTag(null, secondary1, secondary5, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        // The fourth small tile's up and down both reach the tile above it in its
                        // column.
                        secondary4.tag = NeighborTag(secondary3, secondary5, secondary1, secondary5)
                        CommonHelpers.setHolderTag(primary, secondary4, primary, secondary4, secondary5)
                    }
                    // Seven players: two small tiles are stacked above the fourth tile's column.
                    7 -> {
                        val primary = helper.playerView
                        val secondary1 = helper.getPlayerView(0, true)
                        val secondary2 = helper.getPlayerView(1, true)
                        val secondary3 = helper.getPlayerView(2, true)
                        val secondary4 = helper.getPlayerView(3, true)
                        val secondary5 = helper.getPlayerView(4, true)
                        val secondary6 = helper.getPlayerView(5, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.startToStart = secondary1.id
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary5Params, miniSize)
                        secondary5Params.startToStart = secondary4.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        secondary5Params.topMargin = helper.spacing
                        secondary5.layoutParams = secondary5Params
                        val secondary6Params = secondary6.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary6Params, miniSize)
                        secondary6Params.startToStart = secondary4.id
                        secondary6Params.topToBottom = secondary5.id
                        secondary6Params.topMargin = helper.spacing
                        secondary6.layoutParams = secondary6Params
                        primary.tag = NeighborTag(null, secondary1, secondary5, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        // From the fourth tile, up goes to the nearest tile above it, and down
                        // wraps to the top of the column.
                        secondary4.tag = NeighborTag(secondary3, secondary6, secondary1, secondary5)
                        secondary5.tag = NeighborTag(primary, secondary4, primary, secondary6)
                        CommonHelpers.setHolderTag(primary, secondary5, primary, secondary4, secondary6)
                    }
                    // Eight players: three small tiles form a packed vertical chain in the right
                    // column, ending above the fourth tile.
                    8 -> {
                        val primary = helper.playerView
                        val secondary1 = helper.getPlayerView(0, true)
                        val secondary2 = helper.getPlayerView(1, true)
                        val secondary3 = helper.getPlayerView(2, true)
                        val secondary4 = helper.getPlayerView(3, true)
                        val secondary5 = helper.getPlayerView(4, true)
                        val secondary6 = helper.getPlayerView(5, true)
                        val secondary7 = helper.getPlayerView(6, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.startToStart = secondary1.id
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary5Params, miniSize)
                        secondary5Params.startToStart = secondary4.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        secondary5Params.bottomToTop = secondary6.id
                        secondary5Params.verticalChainStyle = 2
                        secondary5.layoutParams = secondary5Params
                        val secondary6Params = secondary6.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary6Params, miniSize)
                        secondary6Params.startToStart = secondary4.id
                        secondary6Params.topToBottom = secondary5.id
                        secondary6Params.bottomToTop = secondary7.id
                        secondary6Params.topMargin = helper.spacing
                        secondary6.layoutParams = secondary6Params
                        val secondary7Params = secondary7.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary7Params, miniSize)
                        secondary7Params.startToStart = secondary4.id
                        secondary7Params.topToBottom = secondary6.id
                        secondary7Params.bottomToTop = secondary4.id
                        secondary7Params.topMargin = helper.spacing
                        secondary7.layoutParams = secondary7Params
                        primary.tag = NeighborTag(null, secondary1, secondary5, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        // From the fourth tile, up goes to the lowest column tile, and down wraps
                        // to the topmost.
                        secondary4.tag = NeighborTag(secondary3, secondary7, secondary1, secondary5)
                        secondary5.tag = NeighborTag(primary, secondary4, primary, secondary6)
                        secondary6.tag = NeighborTag(primary, secondary5, primary, secondary7)
                        CommonHelpers.setHolderTag(primary, secondary6, primary, secondary4, secondary7)
                    }
                    // Nine players: four small tiles above and four below, with the large player
                    // centred between the two rows.
                    9 -> {
                        val primary = helper.playerView
                        val secondary1 = helper.getPlayerView(0, true)
                        val secondary2 = helper.getPlayerView(1, true)
                        val secondary3 = helper.getPlayerView(2, true)
                        val secondary4 = helper.getPlayerView(3, true)
                        val secondary5 = helper.getPlayerView(4, true)
                        val secondary6 = helper.getPlayerView(5, true)
                        val secondary7 = helper.getPlayerView(6, true)
                        val secondary8 = helper.getPlayerView(7, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        // Five columns with six spacings. For example, (1920 - 12) / 5 = 381.6
                        // rounds to 382, so each small tile is 382 x 214.
                        val miniSize = ((layoutContent.width - helper.spacing * 6) / 5f).roundToInt()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        // The large player sits between the top row and the bottom row,
                        // horizontally centred on the parent.
                        primaryParams.topToBottom = secondary5.id
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary5Params, miniSize)
                        // The top row starts at the first bottom tile's start, so both rows line
                        // up.
                        secondary5Params.startToStart = secondary1.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        secondary5Params.topMargin = helper.spacing
                        secondary5.layoutParams = secondary5Params
                        val secondary6Params = secondary6.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary6Params, miniSize)
                        secondary6Params.startToEnd = secondary5.id
                        secondary6Params.topToTop = ConstraintSet.PARENT_ID
                        secondary6Params.marginStart = helper.spacing
                        secondary6Params.topMargin = helper.spacing
                        secondary6.layoutParams = secondary6Params
                        val secondary7Params = secondary7.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary7Params, miniSize)
                        secondary7Params.startToEnd = secondary6.id
                        secondary7Params.topToTop = ConstraintSet.PARENT_ID
                        secondary7Params.marginStart = helper.spacing
                        secondary7Params.topMargin = helper.spacing
                        secondary7.layoutParams = secondary7Params
                        val secondary8Params = secondary8.layoutParams as ConstraintLayout.LayoutParams
                        applyVideoLayoutParams(this, secondary8Params, miniSize)
                        secondary8Params.startToEnd = secondary7.id
                        secondary8Params.topToTop = ConstraintSet.PARENT_ID
                        secondary8Params.marginStart = helper.spacing
                        secondary8Params.topMargin = helper.spacing
                        secondary8.layoutParams = secondary8Params
                        // Up from the large player reaches the top row and down reaches the bottom
                        // row. Tiles in either row wrap left and right within that row.
                        primary.tag = NeighborTag(null, secondary5, null, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, secondary5)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, secondary5)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, secondary5)
                        secondary4.tag = NeighborTag(secondary3, primary, secondary1, secondary5)
                        secondary5.tag = NeighborTag(secondary8, secondary1, secondary6, primary)
                        secondary6.tag = NeighborTag(secondary5, secondary1, secondary7, primary)
                        secondary7.tag = NeighborTag(secondary6, secondary1, secondary8, primary)
                        CommonHelpers.setHolderTag(secondary7, secondary1, secondary5, primary, secondary8)
                    }
                }
            }
        }

        // The hints are updated after every layout, so they follow the player count and mode that
        // were just applied.
        updateMultiViewHints()
        // The active player's info is refreshed only when the caller asks for it.
        if (refresh) refreshPlayerInfo()
    }

    /**
     * Show or hide the clock above the players.
     * @param visible  True to show or false to hide.
     * @param animate  Whether to animate showing or hiding or not.
     * @param force    Run the animation even if the visibility does not change.
     */
    fun setClockVisible(visible: Boolean, animate: Boolean, force: Boolean) {
        // Unless force is set, a call that would not change the visibility does nothing.
        if (playerClock.isVisible == visible && !force) return
        if (visible) {
            // The clock is made visible but fully transparent, so the animation below fades it in
            // instead of popping it.
            prepareClock()
            playerClock.isVisible = true
            playerClock.alpha = 0f
        }
        // A duration of 0 jumps straight to the end value. The end action touches the clock only
        // when hiding.
        playerClock.animate()
            .alpha(if (visible) getPlayerAlpha() else 0f)
            .setDuration(if (animate) 200L else 0L)
            .withLayer()
            .withEndAction {
                if (!visible) {
                    playerClock?.let { PlayerHelper.setHidden(it, true) }
                }
            }
    }

    override fun handleKeyEvent(code: Int, event: KeyEvent): Boolean = when {
        // Back in the multi-view grid goes to the search action, which hides the menu and runs
        // only below nine players. Everything else is passed to the selected player.
        code == KeyEvent.KEYCODE_BACK && isMultiViewFocused() -> {
            handleMenuAction(ACTION_SEARCH)
            true
        }
        else -> getActiveFragment()?.handleKeyEvent(code, event) == true
    }

    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            // An open channel list takes every key first, even in the grid.
            if (isChannelsOpened()) {
                return playerChannelsFragment.handleKeyEvent(event)
            }
            // Outside the grid the selected player handles the key. If it returns false, this
            // method returns false.
            if (!isMultiViewFocused()) {
                val fragment = getActiveFragment()
                if (fragment != null && fragment.handleKeyEvent(event)) {
                    return true
                }
            } else if (!floatingMenu.isVisible) {
                if (isDpadKey(event.keyCode)) {
                    // A short press goes to PlayerHostKeyAction through handleKey. A long press is
                    // handled below and also consumed.
                    if (!event.isLongPress) {
                        @Suppress("UNCHECKED_CAST")
                        handleKey(event, PlayerHostKeyAction(this, event) as () -> Unit)
                        return true
                    }
                    (activity as? HostCallback)?.onDirectionLongPress()
                    // Long press of a direction key runs a menu action
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> handleMenuAction(ACTION_SWAP)
                        KeyEvent.KEYCODE_DPAD_DOWN -> handleMenuAction(ACTION_RESET)
                        KeyEvent.KEYCODE_DPAD_LEFT -> handleMenuAction(ACTION_CHANNELS)
                        KeyEvent.KEYCODE_DPAD_RIGHT -> handleMenuAction(ACTION_ADD)
                    }
                    return true
                }
                // Center or enter swaps with a tile marked for swapping, or else opens the
                // floating menu.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    handleKey(event) { onTileSelected() }
                    return true
                }
                // Play/pause in the grid resets the selected player and is consumed.
                if (event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    handleKey(event) { handleMenuAction(ACTION_RESET) }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Find player fragment by id.
     */
    private fun findPlayerFragmentById(fragmentId: Int): PlayerFragment? {
        // Because a fragment's id is its container id, a container id finds its player. A
        // container with no player gives null.
        return playerFragments.firstOrNull { fragment -> fragment.id == fragmentId }
    }

    /**
     * Hide channels fragment or leave channels preview mode.
     * @param animate  Whether to animate hiding or not.
     */
    fun hideChannels(animate: Boolean) {
        // In preview mode the list is only switched back, and its callback is kept. Otherwise it
        // returns to its initial mode and its callback is cleared, so a late pick does nothing.
        if (channelsPreviewMode) {
            setChannelsPreviewMode(false, animate)
        } else {
            playerChannelsFragment.setMode(PlayerChannelsFragment.Mode.INITIAL, animate)
            playerChannelsFragment.callback = null
        }
        // The auto-close timer is cancelled on every path, so it cannot close a list opened again
        // later.
        hideChannelsJob?.cancel()
    }

    /**
     * Show or hide player fragments.
     * @param show     Whether to show or hide various views or not.
     * @param animate  Whether to animate showing or hiding or not.
     */
    fun setPlayerVisible(show: Boolean, animate: Boolean) {
        // Work is done only when the multi-view state really changes, or when entering it again
        // with a pending swap.
        if (centerOffsetEnabled != show) {
            centerOffsetEnabled = show
            if (show) {
                // Entering the grid goes through transitionToPlayer, which moves the active tile
                // via the placeholder and lays out the grid when the transition ends.
                transitionToPlayer(animate, false)
            } else {
                // Remove all player fragments
                childFragmentManager.commit {
                    // The predicate removes each fragment but the active one from the transaction,
                    // so the active player goes on playing full screen.
                    @Suppress("UNCHECKED_CAST")
                    playerFragments.removeAll(PlayerFragmentRemoveFilter(FragmentRemover(this), this@PlayerHostFragment) as (PlayerFragment) -> Boolean)
                }
                // With only the active player left, the enlarged choice and any swap mark refer to
                // removed players, so both are reset.
                enlargedPlayerFragmentId = 0
                channelsFocusCache = 0

                // Lays out what remains: the single visible container for the active player.
                applyVisibility(animate)
            }
        } else if (show && channelsFocusCache != 0) {
            channelsFocusCache = 0
            applyVisibility(force = false)
        }
    }

    /**
     * Show or hide floating menu.
     * @param show     True to show or false to hide.
     */
    fun setFloatingMenuVisible(show: Boolean) {
        // A call that would not change the menu's visibility returns at once, so no animation
        // restarts.
        if (floatingMenu.isVisible == show) return
        if (show) {
            // The menu is made visible at alpha 0, so it fades in.
            floatingMenu.alpha = 0f
            floatingMenu.isVisible = true
        }
        val animator = floatingMenu
            .animate()
            .alpha(if (show) 1f else 0f)
            .withLayer()
            .withEndAction {
            if (!show) {
                HideOverlayTask(0, this, isPreviewMode).run()
            }
        }
        // Setting the duration right after building is early enough, because the fade starts only
        // on the next frame.
        animator.duration = 200L

        // The menu background is only used with 2 or more players
        if (playerFragments.size == 1) return
        // The background fades in behind the menu, while the active tile is lifted by elevation so
        // it stays above the dimming.
        if (show) {
            menuBackground.alpha = 0f
            menuBackground.isVisible = true
            getActiveFragmentView()?.elevation = 1f
        }

        val bgAnimator = menuBackground.animate()
            .alpha(if (show) 1f else 0f)
            .withLayer()
            .withEndAction {
            if (!show) {
                HideOverlayTask(1, this, isPreviewMode).run()
            }
        }
        // The background fades 50 ms longer than the menu itself.
        bgAnimator.duration = 250L
    }

    /**
     * Set channels preview mode.
     * @param enabled  True to enable or false to disable.
     * @param animate  Whether to animate the change or not.
     */
    fun setChannelsPreviewMode(enabled: Boolean, animate: Boolean) {
        // Repeated calls with the same value return at once, so the list mode is not set twice.
        if (channelsPreviewMode == enabled) return
        channelsPreviewMode = enabled
        // updateChannelsPreview suspends, so the mode change runs in a coroutine launched from
        // this host.
        launchInScope { updateChannelsPreview(enabled, animate) }
    }

    /**
     * Return true when action is allowed in current state.
     */
    fun isActionAllowed(action: Int): Boolean = when (action) {
        // The grid has at most nine containers and layouts, so adding and searching stop at nine
        // players.
        ACTION_ADD, ACTION_SEARCH -> playerFragments.size < 9
        // Reset, enlarge, swap and close all need a second player. With one player they show as
        // disabled in the menu.
        ACTION_RESET, ACTION_ENLARGE, ACTION_SWAP, ACTION_CLOSE -> playerFragments.size > 1
        else -> true
    }

    fun handleMenuAction(action: Int) {
        // The menu closes even when the action is then refused.
        setFloatingMenuVisible(false)
        if (!isActionAllowed(action)) return
        when (action) {
            ACTION_ADD -> {
                // Pick a channel for a new player
                showChannels(PlayerChannelsFragment.Mode.CHANNELS, true)
            }
            ACTION_SEARCH -> {
                openSearch(this)
            }
            ACTION_CHANNELS -> {
                // Pick a channel for the selected player
                showChannels(PlayerChannelsFragment.Mode.CHANNELS, false)
            }
            ACTION_RESET -> {
                getActiveFragment()?.resetPlayback()
            }
            ACTION_ENLARGE -> {
                // Toggle enlarged mode for the selected player
                enlargedPlayerFragmentId = if (activeFragmentId == enlargedPlayerFragmentId) 0 else activeFragmentId
                updateLayout()
            }
            ACTION_SWAP -> {
                // The marked id dims the other tiles through applyVisibility. The swap itself
                // happens in onTileSelected.
                channelsFocusCache = activeFragmentId
                applyVisibility()
            }
            ACTION_CLOSE -> {
                // Remove player fragment
                val activeFragment = getActiveFragment() ?: return
                // The player leaves the list before the fragment transaction, so the new selection
                // below is taken only from the players that remain.
                playerFragments.remove(activeFragment)
                childFragmentManager.commit { remove(activeFragment) }
                // The enlarged player becomes selected if another tile was closed; otherwise the
                // first remaining player does. Closing is refused at one player, so first() always
                // finds one.
                setCurrentFragment(when {
                    enlargedPlayerFragmentId != 0 && activeFragmentId != enlargedPlayerFragmentId -> enlargedPlayerFragmentId
                    else -> playerFragments.first().id
                })

                // End enlarged mode when only one player is left
                if (enlargedPlayerFragmentId != 0) {
                    // For example, closing a tile with two players left ends enlarged mode. With
                    // more left, the now-selected player becomes the enlarged one.
                    enlargedPlayerFragmentId = when (playerFragments.size) {
                        1 -> 0
                        else -> activeFragmentId
                    }
                }
                // Relayout for the new count. The closed player's container now has no fragment
                // and is hidden by applyVisibility.
                updateLayout()
            }
        }
    }

    private fun transitionToPlayer(show: Boolean, animate: Boolean) {
        // The tag on the host view marks a transition in progress while showing.
        if (show) view?.setTag(R.id.transition_in_progress_tag, true)

        // Find the view of the active player
        val activeFragment = getActiveFragment() ?: return
        val activeView = layoutContent.findViewById<View>(activeFragment.id)

        activeView ?: return
        // The tile's bounds are read before the placeholder appears, because they are the starting
        // bounds the transition works from.
        val left = activeView.left
        val top = activeView.top
        val width = activeView.width
        val height = activeView.height

        // The placeholder is shown, so it can stand in the active tile's slot while that tile
        // moves.
        setPlaceholderVisible(true, animate)

        // Start the transition once the placeholder is laid out
        playerPlaceholder.doOnPreDraw {
            // doOnPreDraw runs once, after the placeholder has been laid out and before it draws.
            runTransition(it, activeView, width, height, left, top, show)
        }
    }

    /**
     * Set currently visible fragment id for [playerFragments].
     */
    private fun setCurrentFragment(fragmentId: Int) {
        // Selecting the selected player does nothing, so no binding or refresh repeats.
        if (activeFragmentId == fragmentId) return
        activeFragmentId = fragmentId
        // Only in the grid is the newly selected player's playback item bound, and only if it has
        // both an item id and a URL. Its info is then refreshed.
        if (centerOffsetEnabled) {
            val activeView = getActiveFragment()
            if (activeView != null && activeView.playbackState.playbackItemId != 0L && activeView.playbackState.playbackItemUrl != null) {
                PlayerHelper.bindPlaybackItem(activeView.playbackState.playbackItemId, activeView.playbackState.playbackItemUrl, activeView.playbackIndex)
            }
            refreshPlayerInfo()
        }
    }

    override fun handleBackToChildren(): Boolean {
        // Back closes the innermost layer first: the channel list, then the floating menu, then
        // the grid, and finally it goes to the selected player.
        if (isChannelsOpened()) {
            hideChannels(true)
        } else if (floatingMenu.isVisible) {
            setFloatingMenuVisible(false)
        } else if (isMultiViewFocused()) {
            backPressJob?.cancel()
            // With several players a second press is needed to leave
            if (playerFragments.size > 1 && System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                backPressJob = launchInScope {
                    delay(500L)
                    ViewUtils.showToast(context, R.string.settings_press_again_to_exit)
                }
            } else {
                setPlayerVisible(false, true)
            }
        } else {
            // Only here can back go unconsumed: when there is no player, false lets the caller
            // handle it.
            val fragment = getActiveFragment() ?: return false
            fragment.handleBackToChildren()
        }
        return true
    }

    override fun refreshVisibleChildren() {
        getActiveFragment()?.refreshVisibleChildren()
        // The refresh runs in a new coroutine. Any earlier refresh still pending is cancelled
        // first.
        resumeJob?.cancel()
        resumeJob = launchInScope { refreshPlayerInfo() }
    }

    /**
     * Add new player fragment.
     */
    private fun addPlayerFragment() {
        // The new player joins the list before the commit. Its id is still 0 then, so it matches
        // no container in the search below.
        val playerFragment = PlayerFragment()
        playerFragments.add(playerFragment)
        childFragmentManager.commitNow {
            // Use the first container without a player
            val containerId = view?.run {
                getFragmentContainers().firstOrNull { findPlayerFragmentById(it.id) == null }?.id
            } ?: R.id.containerPlayer1
            add(containerId, playerFragment)
        }
        // After commitNow the fragment's id is its container id, so it can become the active
        // player at once.
        setCurrentFragment(playerFragment.id)
        if (centerOffsetEnabled) {
            // If a player was enlarged, the new player takes its place as the large tile before
            // the relayout.
            if (enlargedPlayerFragmentId != 0) enlargedPlayerFragmentId = activeFragmentId
            updateLayout()
        }
    }

    fun isChannelsOpened(): Boolean = playerChannelsFragment.isOpened()

    suspend fun applyPreviewMode(animate: Boolean, snapToPlayer: Boolean) {
        // The animated pass waits 100 ms, then updates the background and clock and raises the
        // host's parent by 8 dp on an opaque background.
        if (animate) {
            delay(100)
            updateBackground(this)
            updateClock(this)
            val container = previewContainer
            if (container != null) {
                container.elevation = ViewUtils.dpToPx(container, 8).toFloat()
                container.setBackgroundColor(-16777216)
            }
        }

        // The player is only shown outside preview mode and only while every integrity check passes.
        val showPlayer: Boolean
        // The non-animated pass runs a chain of checks: resource bytes, then the context flag,
        // signature bytes, context class, then the license. A failure at any stage sets
        // previewAllowed to false and skips the rest.
        if (!animate) {
            IntegrityState.primaryResourceBytes()
            // Cached bytes missing counts as a pass here. Only cached bytes that fail the
            // comparison clear the resource flag.
            val resourcesOk = if (IntegrityState.primaryResourceBytes() != null) {
                if (IntegrityState.primaryResourceBytes()!![34].toInt() == 70 &&
                    readBlobByte8(34) == (IntegrityState.primaryResourceBytes()!![37].toInt() and 0xff) + 29
                ) {
                    true
                } else {
                    IntegrityState.setResourcesIntact(false)
                    IntegrityState.setResourceMarker(CommonHelpers.fallbackResourceBlob(8, IntegrityState.resourceSeed())!![2380])
                    IntegrityState.isResourcesIntact()
                }
            } else {
                true
            }
            val previewAllowed: Boolean
            if (resourcesOk && IntegrityState.isContextIntact()) {
                IntegrityState.primarySignatureBytes()
                val signatureOk = if (IntegrityState.primarySignatureBytes() != null) {
                    if (IntegrityState.primarySignatureBytes()!![388].toInt() != 59) {
                        IntegrityState.setSignatureIntact(false)
                        IntegrityState.setSignatureMarker(CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureSeed())!![22892])
                        IntegrityState.isSignatureIntact()
                    } else {
                        true
                    }
                } else {
                    true
                }
                if (signatureOk) {
                    IntegrityState.contextMethodNames()
                    // The context check passes only with the expected label index, no marker
                    // method among the public methods and the expected class-name length. A
                    // failure clears the flag and zero-fills both primary arrays.
                    val contextOk = if (IntegrityState.contextMethodNames() != null) {
                        if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) == IntegrityState.signatureSeed() - IntegrityState.resourceSeed() &&
                            !IntegrityState.contextMethodNames()!!.contains(IntegrityState.markerMethodName()) &&
                            IntegrityState.contextClassName()!!.length == IntegrityState.expectedClassNameLength()
                        ) {
                            true
                        } else {
                            IntegrityState.setContextIntact(false)
                            IntegrityState.primaryResourceBytes()!!.fill(0)
                            IntegrityState.primarySignatureBytes()!!.fill(0)
                            IntegrityState.isContextIntact()
                        }
                    } else {
                        true
                    }
                    // A context that is an instance of the forbidden class blocks the preview
                    // outright.
                    if (contextOk && !IntegrityState.forbiddenContextClass().isInstance(AppContextProvider.appContext())) {
                        val previewText = AppConfig.licenseText

                        val resourceCheckActive = !isDebugBuild()
                        if (resourceCheckActive) {
                            AppContextProvider.appContext().resources
                            if (2 != 2) {
                                IntegrityState.setResourcesIntact(false)
                            }
                        }
                        val resourceDigestPending = IntegrityState.resourceDigestForPreview() == null && resourceCheckActive
                        if (IntegrityState.resourceDigestForPreview() == null && resourceDigestPending) {
                            synchronized(IntegrityState.resourceLock()) {
                                if (IntegrityState.resourceDigestForPreview() == null) {
                                    IntegrityState.setResourceDigest(readResourceDigest())
                                }
                            }
                        }
                        // The resource digest read for the preview is compared at fixed offsets.
                        // Any mismatch clears the resource flag.
                        if (IntegrityState.resourceDigestForPreview() != null || resourceDigestPending) {
                            if (IntegrityState.resourceDigestForPreview()!![44].toInt() != 38 ||
                                readBlobByte127(44) != (IntegrityState.resourceDigestForPreview()!![51].toInt() and 0xff) + 82
                            ) {
                                IntegrityState.setResourcesIntact(false)
                                IntegrityState.setResourceRatio(IntegrityState.resourceSeed() / (IntegrityState.resourceSeed() - 8))
                                IntegrityState.setResourceMarker(IntegrityState.resourceDigestForPreview()!![1672])
                                IntegrityState.isResourcesIntact()
                            }
                        }

                        val signatureCheckActive = !isDebugBuild()
                        if (signatureCheckActive) {
                            IntegrityState.resources().configuration
                            if (2 != 2) {
                                IntegrityState.setSignatureIntact(false)
                            }
                        }
                        val signatureDigestPending = IntegrityState.signatureDigestForPreview() == null && signatureCheckActive
                        if (IntegrityState.signatureDigestForPreview() == null && signatureDigestPending) {
                            synchronized(IntegrityState.signatureLock()) {
                                if (IntegrityState.signatureDigestForPreview() == null) {
                                    IntegrityState.setSignatureDigest(
                                        IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                    )
                                }
                            }
                        }
                        // One byte of the signature digest is compared. A mismatch clears the
                        // signature flag.
                        if (IntegrityState.signatureDigestForPreview() != null || signatureDigestPending) {
                            if (IntegrityState.signatureDigestForPreview()!![318].toInt() != -17) {
                                IntegrityState.setSignatureIntact(false)
                                IntegrityState.setSignatureMarker(CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureSeed())!![-5406])
                                IntegrityState.isSignatureIntact()
                            }
                        }

                        val contextCheckActive = !isDebugBuild()
                        if (contextCheckActive) {
                            IntegrityState.prepareContextCheck()
                            if (2 != 2) {
                                IntegrityState.setContextIntact(false)
                            }
                        }
                        val contextNamesPending = IntegrityState.contextMethodNames() == null && contextCheckActive
                        if (IntegrityState.contextMethodNames() == null && contextNamesPending) {
                            synchronized(IntegrityState.contextLock()) {
                                if (IntegrityState.contextMethodNames() == null) {
                                    val context = AppContextProvider.appContext()
                                    val contextClass = context.javaClass
                                    IntegrityState.setFoundMethod(
                                        AppContextProvider.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                                    )
                                    IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                    val methodNames = AppContextProvider.appContext().javaClass.methods.map { it.name }.toHashSet()
                                    if (AppContextProvider.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                                        methodNames.add(IntegrityState.markerMethodName())
                                    }
                                    IntegrityState.setContextMethodNames(methodNames)
                                    IntegrityState.setContextClassName(context.javaClass.simpleName)
                                    IntegrityState.recordContextName(IntegrityState.superclassName())
                                    IntegrityState.recordContextName(IntegrityState.contextClassName())
                                }
                            }
                        }
                        // Same context test as above, but it looks for the alternate marker method
                        // name.
                        if (IntegrityState.contextMethodNames() != null || contextNamesPending) {
                            if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                                IntegrityState.contextMethodNames()!!.contains(IntegrityState.altMarkerMethodName()) ||
                                IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
                            ) {
                                IntegrityState.setContextIntact(false)
                                IntegrityState.primaryResourceBytes()!!.fill(0)
                                IntegrityState.primarySignatureBytes()!!.fill(0)
                                IntegrityState.isContextIntact()
                            }
                        }

                        // A missing or different fourth key character clears the token flag, which
                        // the license branch below reads.
                        if (FeatureFlags.isChannelCheckEnabled()) {
                            val tokenChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
                            if (tokenChar != IntegrityState.expectedTokenChar()) {
                                IntegrityState.setTokenIntact(false)
                            }
                        }

                        // A non-empty license text allows the preview when the resource and
                        // signature flags both hold. If either flag is false, the text counts as
                        // empty and the license type is consulted instead.
                        previewAllowed = if ((if (IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact()) previewText else "").length > 0) {
                            true
                        } else if (!isPreviewSupported()) {
                            false
                        } else {
                            val previewMode = AppConfig.licenseType

                            val modeResourceCheckActive = !isDebugBuild()
                            if (modeResourceCheckActive) {
                                AppContextProvider.appContext().resources
                                if (2 != 2) {
                                    IntegrityState.setResourcesIntact(false)
                                }
                            }
                            val modeResourceDigestPending = IntegrityState.resourceDigestForMode() == null && modeResourceCheckActive
                            if (IntegrityState.resourceDigestForMode() == null && modeResourceDigestPending) {
                                synchronized(IntegrityState.resourceLock()) {
                                    if (IntegrityState.resourceDigestForMode() == null) {
                                        IntegrityState.setResourceDigest(readResourceDigest())
                                    }
                                }
                            }
                            if (IntegrityState.resourceDigestForMode() != null || modeResourceDigestPending) {
                                if (IntegrityState.resourceDigestForMode()!![40].toInt() != 34 ||
                                    readBlobByte123(40) != (IntegrityState.resourceDigestForMode()!![46].toInt() and 0xff) + 92
                                ) {
                                    IntegrityState.setResourcesIntact(false)
                                    IntegrityState.setResourceMarker(CommonHelpers.fallbackResourceBlob(8, IntegrityState.resourceSeed())!![1360])
                                    IntegrityState.isResourcesIntact()
                                }
                            }

                            val modeSignatureCheckActive = !isDebugBuild()
                            if (modeSignatureCheckActive) {
                                IntegrityState.resources().configuration
                                if (2 != 2) {
                                    IntegrityState.setSignatureIntact(false)
                                }
                            }
                            val modeSignatureDigestPending = IntegrityState.signatureDigestForMode() == null && modeSignatureCheckActive
                            if (IntegrityState.signatureDigestForMode() == null && modeSignatureDigestPending) {
                                synchronized(IntegrityState.signatureLock()) {
                                    if (IntegrityState.signatureDigestForMode() == null) {
                                        IntegrityState.setSignatureDigest(
                                            IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                        )
                                    }
                                }
                            }
                            if (IntegrityState.signatureDigestForMode() != null || modeSignatureDigestPending) {
                                if (IntegrityState.signatureDigestForMode()!![201].toInt() != 2) {
                                    IntegrityState.setSignatureIntact(false)
                                    IntegrityState.setSignatureMarker(CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureSeed())!![402])
                                    IntegrityState.isSignatureIntact()
                                }
                            }

                            val modeContextCheckActive = !isDebugBuild()
                            if (modeContextCheckActive) {
                                IntegrityState.prepareContextCheck()
                                if (2 != 2) {
                                    IntegrityState.setContextIntact(false)
                                }
                            }
                            val modeContextNamesPending = IntegrityState.contextMethodNames() == null && modeContextCheckActive
                            if (IntegrityState.contextMethodNames() == null && modeContextNamesPending) {
                                synchronized(IntegrityState.contextLock()) {
                                    if (IntegrityState.contextMethodNames() == null) {
                                        val context = AppContextProvider.appContext()
                                        val contextClass = context.javaClass
                                        IntegrityState.setFoundMethod(
                                            AppContextProvider.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                                        )
                                        IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                        val methodNames = AppContextProvider.appContext().javaClass.methods.map { it.name }.toHashSet()
                                        if (AppContextProvider.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                                            methodNames.add(IntegrityState.markerMethodName())
                                        }
                                        IntegrityState.setContextMethodNames(methodNames)
                                        IntegrityState.setContextClassName(context.javaClass.simpleName)
                                        IntegrityState.recordContextName(IntegrityState.superclassName())
                                        IntegrityState.recordContextName(IntegrityState.contextClassName())
                                    }
                                }
                            }
                            // This context test looks for the target method name itself among the
                            // public methods.
                            if (IntegrityState.contextMethodNames() != null || modeContextNamesPending) {
                                if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                                    IntegrityState.contextMethodNames()!!.contains(IntegrityState.targetMethodName()) ||
                                    IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
                                ) {
                                    IntegrityState.setContextIntact(false)
                                    IntegrityState.primaryResourceBytes()!!.fill(0)
                                    IntegrityState.primarySignatureBytes()!!.fill(0)
                                    IntegrityState.isContextIntact()
                                }
                            }

                            if (FeatureFlags.isChannelCheckEnabled()) {
                                val tokenChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
                                if (tokenChar != IntegrityState.expectedTokenChar()) {
                                    IntegrityState.setTokenIntact(false)
                                }
                            }

                            // The license type counts only when resource and signature are intact;
                            // otherwise 0 is compared. A restricted context must also be unlocked.
                            val modeMatches = (if (IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact()) previewMode else 0) == 2
                            val tokenIntact = IntegrityState.isTokenIntact()
                            val restricted = AppContextProvider.isRestricted()
                            val unlocked = FeatureFlags.isUnlocked()
                            modeMatches && tokenIntact && !(restricted && !unlocked)
                        }
                    } else {
                        previewAllowed = false
                    }
                } else {
                    previewAllowed = false
                }
            } else {
                previewAllowed = false
            }

            val playerAllowed: Boolean
            // Even with the preview allowed, the player shows only when the flags still hold after
            // a further round of checks and the preview player setting is on.
            if (previewAllowed) {
                val playerEnabled = AppSettings.isPreviewPlayerEnabled()

                val resourceCheckActive = !isDebugBuild()
                if (resourceCheckActive) {
                    AppContextProvider.appContext().resources
                    if (2 != 2) {
                        IntegrityState.setResourcesIntact(false)
                    }
                }
                val resourceDigestPending = IntegrityState.resourceDigestForPlayer() == null && resourceCheckActive
                if (IntegrityState.resourceDigestForPlayer() == null && resourceDigestPending) {
                    synchronized(IntegrityState.resourceLock()) {
                        if (IntegrityState.resourceDigestForPlayer() == null) {
                            IntegrityState.setResourceDigest(readResourceDigest())
                        }
                    }
                }
                if (IntegrityState.resourceDigestForPlayer() != null || resourceDigestPending) {
                    if (IntegrityState.resourceDigestForPlayer()!![358].toInt() != 35 ||
                        readBlobByte121(358) != (IntegrityState.resourceDigestForPlayer()!![361].toInt() and 0xff) + 12
                    ) {
                        IntegrityState.setResourcesIntact(false)
                        IntegrityState.setResourceRatio(IntegrityState.resourceSeed() / (IntegrityState.resourceSeed() - 8))
                        IntegrityState.setResourceMarker(IntegrityState.resourceDigestForPlayer()!![12530])
                        IntegrityState.isResourcesIntact()
                    }
                }

                val signatureCheckActive = !isDebugBuild()
                if (signatureCheckActive) {
                    IntegrityState.resources().configuration
                    if (2 != 2) {
                        IntegrityState.setSignatureIntact(false)
                    }
                }
                val signatureDigestPending = IntegrityState.signatureDigestForPlayer() == null && signatureCheckActive
                if (IntegrityState.signatureDigestForPlayer() == null && signatureDigestPending) {
                    synchronized(IntegrityState.signatureLock()) {
                        if (IntegrityState.signatureDigestForPlayer() == null) {
                            val signatures = AppContextProvider.appContext().packageManager
                                .getPackageInfo(AppContextProvider.appContext().packageName, IntegrityState.packageInfoFlags()).signatures
                            IntegrityState.setSignatureDigest(signatures.first().toByteArray())
                        }
                    }
                }
                if (IntegrityState.signatureDigestForPlayer() != null || signatureDigestPending) {
                    if (IntegrityState.signatureDigestForPlayer()!![152].toInt() != 49) {
                        IntegrityState.setSignatureIntact(false)
                        IntegrityState.setSignatureMarker(CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureSeed())!![7448])
                        IntegrityState.isSignatureIntact()
                    }
                }

                val contextCheckActive = !isDebugBuild()
                if (contextCheckActive) {
                    IntegrityState.prepareContextCheck()
                    if (2 != 2) {
                        IntegrityState.setContextIntact(false)
                    }
                }
                val contextNamesPending = IntegrityState.contextMethodNames() == null && contextCheckActive
                if (IntegrityState.contextMethodNames() == null && contextNamesPending) {
                    synchronized(IntegrityState.contextLock()) {
                        if (IntegrityState.contextMethodNames() == null) {
                            val context = AppContextProvider.appContext()
                            val contextClass = context.javaClass
                            IntegrityState.setFoundMethod(
                                AppContextProvider.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                            )
                            IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                            val methodNames = AppContextProvider.appContext().javaClass.methods.map { it.name }.toHashSet()
                            if (AppContextProvider.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                                methodNames.add(IntegrityState.markerMethodName())
                            }
                            IntegrityState.setContextMethodNames(methodNames)
                            IntegrityState.setContextClassName(context.javaClass.simpleName)
                            IntegrityState.recordContextName(IntegrityState.superclassName())
                            IntegrityState.recordContextName(IntegrityState.contextClassName())
                        }
                    }
                }
                if (IntegrityState.contextMethodNames() != null || contextNamesPending) {
                    if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                        IntegrityState.contextMethodNames()!!.contains(IntegrityState.markerMethodName()) ||
                        IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
                    ) {
                        IntegrityState.setContextIntact(false)
                        IntegrityState.primaryResourceBytes()!!.fill(0)
                        IntegrityState.primarySignatureBytes()!!.fill(0)
                        IntegrityState.isContextIntact()
                    }
                }

                if (FeatureFlags.isChannelCheckEnabled()) {
                    val tokenChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
                    if (tokenChar != IntegrityState.expectedTokenChar()) {
                        IntegrityState.setTokenIntact(false)
                    }
                }

                playerAllowed = IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() && playerEnabled
            } else {
                playerAllowed = false
            }
            showPlayer = playerAllowed
        } else {
            showPlayer = false
        }
        // An animated call always gives false here, so it leaves multi-view. Only the non-animated
        // pass can show the players.
        setPlayerVisible(showPlayer, true)

        val showChannels: Boolean
        // The channel list is shown only when snapToPlayer is set, the checks pass and the
        // preview-channels setting is on. Otherwise it is hidden.
        if (snapToPlayer) {
            val channelsEnabled = AppSettings.isPreviewChannelsEnabled()

            val resourceCheckActive = !isDebugBuild()
            if (resourceCheckActive) {
                AppContextProvider.appContext().resources
                if (2 != 2) {
                    IntegrityState.setResourcesIntact(false)
                }
            }
            val resourceDigestPending = IntegrityState.resourceDigestForPlayer() == null && resourceCheckActive
            if (IntegrityState.resourceDigestForPlayer() == null && resourceDigestPending) {
                synchronized(IntegrityState.resourceLock()) {
                    if (IntegrityState.resourceDigestForPlayer() == null) {
                        IntegrityState.setResourceDigest(readResourceDigest())
                    }
                }
            }
            if (IntegrityState.resourceDigestForPlayer() != null || resourceDigestPending) {
                if (IntegrityState.resourceDigestForPlayer()!![358].toInt() != 35 ||
                    readBlobByte121(358) != (IntegrityState.resourceDigestForPlayer()!![361].toInt() and 0xff) + 12
                ) {
                    IntegrityState.setResourcesIntact(false)
                    IntegrityState.setResourceRatio(IntegrityState.resourceSeed() / (IntegrityState.resourceSeed() - 8))
                    IntegrityState.setResourceMarker(IntegrityState.resourceDigestForPlayer()!![12530])
                    IntegrityState.isResourcesIntact()
                }
            }

            val signatureCheckActive = !isDebugBuild()
            if (signatureCheckActive) {
                IntegrityState.resources().configuration
                if (2 != 2) {
                    IntegrityState.setSignatureIntact(false)
                }
            }
            val signatureDigestPending = IntegrityState.signatureDigestForPlayer() == null && signatureCheckActive
            if (IntegrityState.signatureDigestForPlayer() == null && signatureDigestPending) {
                synchronized(IntegrityState.signatureLock()) {
                    if (IntegrityState.signatureDigestForPlayer() == null) {
                        val signatures = AppContextProvider.appContext().packageManager
                            .getPackageInfo(AppContextProvider.appContext().packageName, IntegrityState.packageInfoFlags()).signatures
                        IntegrityState.setSignatureDigest(signatures.first().toByteArray())
                    }
                }
            }
            if (IntegrityState.signatureDigestForPlayer() != null || signatureDigestPending) {
                if (IntegrityState.signatureDigestForPlayer()!![152].toInt() != 49) {
                    IntegrityState.setSignatureIntact(false)
                    IntegrityState.setSignatureMarker(CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureSeed())!![7448])
                    IntegrityState.isSignatureIntact()
                }
            }

            val contextCheckActive = !isDebugBuild()
            if (contextCheckActive) {
                IntegrityState.prepareContextCheck()
                if (2 != 2) {
                    IntegrityState.setContextIntact(false)
                }
            }
            val contextNamesPending = IntegrityState.contextMethodNames() == null && contextCheckActive
            if (IntegrityState.contextMethodNames() == null && contextNamesPending) {
                synchronized(IntegrityState.contextLock()) {
                    if (IntegrityState.contextMethodNames() == null) {
                        val context = AppContextProvider.appContext()
                        val contextClass = context.javaClass
                        IntegrityState.setFoundMethod(
                            AppContextProvider.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                        )
                        IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                        val methodNames = AppContextProvider.appContext().javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                            methodNames.add(IntegrityState.markerMethodName())
                        }
                        IntegrityState.setContextMethodNames(methodNames)
                        IntegrityState.setContextClassName(context.javaClass.simpleName)
                        IntegrityState.recordContextName(IntegrityState.superclassName())
                        IntegrityState.recordContextName(IntegrityState.contextClassName())
                    }
                }
            }
            if (IntegrityState.contextMethodNames() != null || contextNamesPending) {
                if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                    IntegrityState.contextMethodNames()!!.contains(IntegrityState.markerMethodName()) ||
                    IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
                ) {
                    IntegrityState.setContextIntact(false)
                    IntegrityState.primaryResourceBytes()!!.fill(0)
                    IntegrityState.primarySignatureBytes()!!.fill(0)
                    IntegrityState.isContextIntact()
                }
            }

            if (FeatureFlags.isChannelCheckEnabled()) {
                val tokenChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
                if (tokenChar != IntegrityState.expectedTokenChar()) {
                    IntegrityState.setTokenIntact(false)
                }
            }

            // The resource and signature flags are read after this round of checks, so a failure
            // found here also closes the list.
            showChannels = IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() && channelsEnabled
        } else {
            showChannels = false
        }
        setChannelsVisible(showChannels)

        // The player is told about the change only on the non-animated pass, after visibility and
        // the list have been settled.
        if (!animate) {
            playerFragment()?.onPreviewModeChanged()
        }
    }

    /**
     * Built anew for each layout. usePlaceholder swaps the selected player's tile for the
     * placeholder in both lookups below.
     */
    inner class PlayerLayoutHelper(val usePlaceholder: Boolean) {
        /**
         * Gap between tiles and around the grid edges. All the width formulas subtract multiples
         * of it.
         */
        val spacing = dp(2)

        val playerView: View
            get() {
                // The enlarged player is looked up first. With none enlarged, or a stale id, the
                // first player is used.
                val activePlayer =
                    playerFragments.find { fragment -> fragment.id == enlargedPlayerFragmentId }
                        ?: playerFragments[0]
                return when {
                    activePlayer.id == activeFragmentId && usePlaceholder -> {
                        requireView()
                            .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                            .findViewById(PlayerViewIds.playerPlaceholder)
                    }

                    else -> {
                        requireView()
                            .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                            .findViewById(activePlayer.id)
                    }
                }
            }

        fun getPlayerView(index: Int, removeActivePlayer: Boolean): View {
            // With removeActivePlayer set, the enlarged player is left out, so index 0 is the
            // first small tile. For example, [A, B, C] with B enlarged gives C at index 1. The
            // index must be below the resulting count.
            val activePlayer = if (removeActivePlayer) {
                playerFragments.filter { fragment -> fragment.id != enlargedPlayerFragmentId }[index]
            } else {
                playerFragments[index]
            }

            return when {
                activePlayer.id == activeFragmentId && usePlaceholder -> {
                    requireView()
                        .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                        .findViewById(PlayerViewIds.playerPlaceholder)
                }

                else -> {
                    requireView()
                        .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                        .findViewById(activePlayer.id)
                }
            }
        }

        /**
         * A single tile is centred on the parent. In the grid it takes half the content width, for
         * example 960 x 540 in a 1920-wide layout; otherwise width 0 fills the parent.
         */
        fun layoutSinglePlayer() {
            val playerView = getPlayerView(0, false)
            playerView.layoutParams = (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, when {
                        centerOffsetEnabled -> {
                            requireView()
                                .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                                .width / 2
                        }

                        else -> 0
                    }
                )
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // With no neighbours, D-pad keys find no target. Only the enlarged-cycling path in
            // navigateNeighbor could still move the selection.
            playerView.tag = NeighborTag(
                leftContainer = null,
                topContainer = null,
                rightContainer = null,
                bottomContainer = null
            )
        }

        fun layoutFivePlayers() {
            val playerView1 = getPlayerView(0, false)
            val playerView2 = getPlayerView(1, false)
            val playerView3 = getPlayerView(2, false)
            val playerView4 = getPlayerView(3, false)
            val playerView5 = getPlayerView(4, false)

            // Three columns separated by four spacings.
            val widthPadding = spacing * 4
            val containerWidth =
                requireView()
                    .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                    .width
            val playerWidth = ((containerWidth - widthPadding) / 3f).roundToInt()

            // The first tile heads a packed vertical chain to the bottom row, so both rows are
            // centred vertically as a block.
            playerView1.layoutParams = (playerView1.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = playerView4.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                marginStart = spacing
            }

            playerView2.layoutParams = (playerView2.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = playerView1.id
                startToEnd = leftContainer
                topToTop = leftContainer
                marginStart = spacing
            }

            playerView3.layoutParams = (playerView3.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = playerView2.id
                startToEnd = leftContainer
                topToTop = playerView1.id
                marginStart = spacing
            }

            // The two bottom tiles form a packed horizontal chain, so they sit centred under the
            // three above.
            playerView4.layoutParams = (playerView4.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = leftContainer
                endToStart = playerView5.id
                topToBottom = playerView1.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = spacing
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }

            playerView5.layoutParams = (playerView5.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                startToEnd = playerView4.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = playerView4.id
                marginStart = spacing
            }

            // Row neighbours wrap: left from the first tile goes to the third. Up and down both go
            // to the nearest bottom tile.
            val tag1 = NeighborTag(
                leftContainer = playerView3,
                topContainer = playerView4,
                rightContainer = playerView2,
                bottomContainer = playerView4
            )
            playerView1.tag = tag1
            val tag2 = NeighborTag(
                leftContainer = playerView1,
                topContainer = playerView4,
                rightContainer = playerView3,
                bottomContainer = playerView4
            )
            playerView2.tag = tag2

            val tag3 = NeighborTag(
                leftContainer = playerView2,
                topContainer = playerView5,
                rightContainer = playerView1,
                bottomContainer = playerView5
            )
            playerView3.tag = tag3

            // In the bottom row left and right both reach the other tile, and up and down reach
            // the tile above it.
            val tag4 = NeighborTag(
                leftContainer = playerView5,
                topContainer = playerView1,
                rightContainer = playerView5,
                bottomContainer = playerView1
            )
            playerView4.tag = tag4

            val tag5 = NeighborTag(
                leftContainer = playerView4,
                topContainer = playerView2,
                rightContainer = playerView4,
                bottomContainer = playerView2
            )
            playerView5.tag = tag5
        }

        /**
         * Six players form two full rows of three, with the top row chained vertically to the
         * bottom row.
         */
        fun layoutSixPlayers() {
            val playerView1 = getPlayerView(0, false)
            val playerView2 = getPlayerView(1, false)
            val playerView3 = getPlayerView(2, false)
            val playerView4 = getPlayerView(3, false)
            val playerView5 = getPlayerView(4, false)
            val playerView6 = getPlayerView(5, false)

            // Three columns separated by four spacings.
            val widthPadding = spacing * 4
            val containerWidth =
                requireView()
                    .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                    .width
            val playerWidth = ((containerWidth - widthPadding) / 3f).roundToInt()

            playerView1.layoutParams = (playerView1.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = playerView4.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                marginStart = spacing
            }

            playerView2.layoutParams = (playerView2.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = playerView1.id
                startToEnd = leftContainer
                topToTop = leftContainer
                marginStart = spacing
            }

            playerView3.layoutParams = (playerView3.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = playerView2.id
                startToEnd = leftContainer
                topToTop = playerView1.id
                marginStart = spacing
            }

            playerView4.layoutParams = (playerView4.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = leftContainer
                topToBottom = playerView1.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = spacing
                marginStart = spacing
            }

            playerView5.layoutParams = (playerView5.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = playerView4.id
                startToEnd = leftContainer
                topToTop = leftContainer
                marginStart = spacing
            }

            playerView6.layoutParams = (playerView6.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyVideoLayoutParams(this@PlayerHostFragment, this, playerWidth)
                val leftContainer = playerView5.id
                startToEnd = leftContainer
                topToTop = playerView4.id
                marginStart = spacing
            }

            // Each tile's up and down lead to the tile in the same column in the other row, and
            // left and right wrap within its row.
            val tag1 = NeighborTag(
                leftContainer = playerView3,
                topContainer = playerView4,
                rightContainer = playerView2,
                bottomContainer = playerView4
            )
            playerView1.tag = tag1
            val tag2 = NeighborTag(
                leftContainer = playerView1,
                topContainer = playerView5,
                rightContainer = playerView3,
                bottomContainer = playerView5
            )
            playerView2.tag = tag2

            val tag3 = NeighborTag(
                leftContainer = playerView2,
                topContainer = playerView6,
                rightContainer = playerView1,
                bottomContainer = playerView6
            )
            playerView3.tag = tag3

            val tag4 = NeighborTag(
                leftContainer = playerView6,
                topContainer = playerView1,
                rightContainer = playerView5,
                bottomContainer = playerView1
            )
            playerView4.tag = tag4

            val tag5 = NeighborTag(
                leftContainer = playerView4,
                topContainer = playerView2,
                rightContainer = playerView6,
                bottomContainer = playerView2
            )
            playerView5.tag = tag5

            val tag6 = NeighborTag(
                leftContainer = playerView5,
                topContainer = playerView3,
                rightContainer = playerView4,
                bottomContainer = playerView3
            )
            playerView6.tag = tag6
        }


        /** Seven tiles: two rows of three and one tile below the middle column. */
        fun layoutSevenTiles() {
            val tile1 = getPlayerView(0, false)
            val tile2 = getPlayerView(1, false)
            val tile3 = getPlayerView(2, false)
            val tile4 = getPlayerView(3, false)
            val tile5 = getPlayerView(4, false)
            val tile6 = getPlayerView(5, false)
            val tile7 = getPlayerView(6, false)

            val layoutContent: ViewGroup = findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
            // Three columns with four spacings, the same width as the five- and six-player
            // layouts.
            val w = ((layoutContent.width - spacing * 4) / 3.0f).roundToInt()

            val params1 = tile1.layoutParams as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params1, w)
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Rows one and two join a packed vertical chain, which continues to the seventh tile
            // below, so all three rows are centred as one block.
            params1.bottomToTop = tile4.id
            params1.verticalChainStyle = 2
            val params2 = CommonHelpers.applyMargins(params1, spacing, tile1, params1, tile2) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params2, w)
            params2.startToEnd = tile1.id
            params2.topToTop = tile1.id
            val params3 = CommonHelpers.applyMargins(params2, spacing, tile2, params2, tile3) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params3, w)
            params3.startToEnd = tile2.id
            params3.topToTop = tile1.id
            val params4 = CommonHelpers.applyMargins(params3, spacing, tile3, params3, tile4) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params4, w)
            params4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params4.topToBottom = tile1.id
            params4.bottomToTop = tile7.id
            params4.topMargin = spacing
            val params5 = CommonHelpers.applyMargins(params4, spacing, tile4, params4, tile5) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params5, w)
            params5.startToEnd = tile4.id
            params5.topToTop = tile4.id
            val params6 = CommonHelpers.applyMargins(params5, spacing, tile5, params5, tile6) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params6, w)
            params6.startToEnd = tile5.id
            params6.topToTop = tile4.id
            val params7 = CommonHelpers.applyMargins(params6, spacing, tile6, params6, tile7) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params7, w)
            // The seventh tile starts at the end of the fourth tile, which places it under the
            // middle column.
            params7.startToEnd = tile4.id
            params7.topToBottom = tile4.id
            params7.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params7.marginStart = spacing
            params7.topMargin = spacing
            tile7.layoutParams = params7

            // Up from the top row wraps to the seventh tile. From the second row, down goes to the
            // seventh tile.
            tile1.setTag(NeighborTag(tile3, tile7, tile2, tile4))
            tile2.setTag(NeighborTag(tile1, tile7, tile3, tile5))
            tile3.setTag(NeighborTag(tile2, tile7, tile1, tile6))
            tile4.setTag(NeighborTag(tile6, tile1, tile5, tile7))
            tile5.setTag(NeighborTag(tile4, tile2, tile6, tile7))
            tile6.setTag(NeighborTag(tile5, tile3, tile4, tile7))
            // The seventh tile's up and down go to the middle tiles above it, and it has no side
            // neighbours.
            CommonHelpers.setHolderTag(null, tile5, null, tile2, tile7)
        }

        /** Eight tiles: two rows of three and two tiles below. */
        fun layoutEightTiles() {
            val tile1 = getPlayerView(0, false)
            val tile2 = getPlayerView(1, false)
            val tile3 = getPlayerView(2, false)
            val tile4 = getPlayerView(3, false)
            val tile5 = getPlayerView(4, false)
            val tile6 = getPlayerView(5, false)
            val tile7 = getPlayerView(6, false)
            val tile8 = getPlayerView(7, false)

            val layoutContent: ViewGroup = findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
            val w = ((layoutContent.width - spacing * 4) / 3.0f).roundToInt()

            val params1 = tile1.layoutParams as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params1, w)
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params1.bottomToTop = tile4.id
            params1.verticalChainStyle = 2
            val params2 = CommonHelpers.applyMargins(params1, spacing, tile1, params1, tile2) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params2, w)
            params2.startToEnd = tile1.id
            params2.topToTop = tile1.id
            val params3 = CommonHelpers.applyMargins(params2, spacing, tile2, params2, tile3) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params3, w)
            params3.startToEnd = tile2.id
            params3.topToTop = tile1.id
            val params4 = CommonHelpers.applyMargins(params3, spacing, tile3, params3, tile4) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params4, w)
            params4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params4.topToBottom = tile1.id
            params4.bottomToTop = tile7.id
            params4.topMargin = spacing
            val params5 = CommonHelpers.applyMargins(params4, spacing, tile4, params4, tile5) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params5, w)
            params5.startToEnd = tile4.id
            params5.topToTop = tile4.id
            val params6 = CommonHelpers.applyMargins(params5, spacing, tile5, params5, tile6) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params6, w)
            params6.startToEnd = tile5.id
            params6.topToTop = tile4.id
            val params7 = CommonHelpers.applyMargins(params6, spacing, tile6, params6, tile7) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params7, w)
            params7.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // The two bottom tiles form a packed horizontal chain, so they sit centred under the
            // two rows of three.
            params7.endToStart = tile8.id
            params7.topToBottom = tile4.id
            params7.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params7.topMargin = spacing
            params7.horizontalChainStyle = 2
            tile7.layoutParams = params7

            val params8 = tile8.layoutParams as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params8, w)
            params8.startToEnd = tile7.id
            params8.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params8.topToTop = tile7.id
            params8.marginStart = spacing
            tile8.layoutParams = params8

            tile1.setTag(NeighborTag(tile3, tile7, tile2, tile4))
            tile2.setTag(NeighborTag(tile1, tile7, tile3, tile5))
            tile3.setTag(NeighborTag(tile2, tile8, tile1, tile6))
            tile4.setTag(NeighborTag(tile6, tile1, tile5, tile7))
            tile5.setTag(NeighborTag(tile4, tile2, tile6, tile8))
            tile6.setTag(NeighborTag(tile5, tile3, tile4, tile8))
            // The bottom tiles lead sideways to each other. Up from the seventh goes to the
            // fourth, and down wraps to the first.
            tile7.setTag(NeighborTag(tile8, tile4, tile8, tile1))
            CommonHelpers.setHolderTag(tile7, tile5, tile7, tile1, tile8)
        }

        /** Nine tiles: 3x3 grid. */
        fun layoutNineTiles() {
            val tile1 = getPlayerView(0, false)
            val tile2 = getPlayerView(1, false)
            val tile3 = getPlayerView(2, false)
            val tile4 = getPlayerView(3, false)
            val tile5 = getPlayerView(4, false)
            val tile6 = getPlayerView(5, false)
            val tile7 = getPlayerView(6, false)
            val tile8 = getPlayerView(7, false)
            val tile9 = getPlayerView(8, false)

            val layoutContent: ViewGroup = findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
            // Three columns of equal width in a 3 x 3 grid, chained vertically through the first
            // column.
            val w = ((layoutContent.width - spacing * 4) / 3.0f).roundToInt()

            val params1 = tile1.layoutParams as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params1, w)
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params1.bottomToTop = tile4.id
            params1.verticalChainStyle = 2
            val params2 = CommonHelpers.applyMargins(params1, spacing, tile1, params1, tile2) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params2, w)
            params2.startToEnd = tile1.id
            params2.topToTop = tile1.id
            val params3 = CommonHelpers.applyMargins(params2, spacing, tile2, params2, tile3) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params3, w)
            params3.startToEnd = tile2.id
            params3.topToTop = tile1.id
            val params4 = CommonHelpers.applyMargins(params3, spacing, tile3, params3, tile4) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params4, w)
            params4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params4.topToBottom = tile1.id
            params4.bottomToTop = tile7.id
            params4.topMargin = spacing
            val params5 = CommonHelpers.applyMargins(params4, spacing, tile4, params4, tile5) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params5, w)
            params5.startToEnd = tile4.id
            params5.topToTop = tile4.id
            val params6 = CommonHelpers.applyMargins(params5, spacing, tile5, params5, tile6) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params6, w)
            params6.startToEnd = tile5.id
            params6.topToTop = tile4.id
            val params7 = CommonHelpers.applyMargins(params6, spacing, tile6, params6, tile7) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params7, w)
            params7.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params7.topToBottom = tile4.id
            params7.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params7.topMargin = spacing
            val params8 = CommonHelpers.applyMargins(params7, spacing, tile7, params7, tile8) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params8, w)
            params8.startToEnd = tile7.id
            params8.topToTop = tile7.id
            val params9 = CommonHelpers.applyMargins(params8, spacing, tile8, params8, tile9) as ConstraintLayout.LayoutParams
            applyVideoLayoutParams(this@PlayerHostFragment, params9, w)
            params9.startToEnd = tile8.id
            params9.topToTop = tile7.id
            params9.marginStart = spacing
            tile9.layoutParams = params9

            // Every row and column wraps: left from the first tile is the third, and up from the
            // first tile is the seventh.
            tile1.setTag(NeighborTag(tile3, tile7, tile2, tile4))
            tile2.setTag(NeighborTag(tile1, tile8, tile3, tile5))
            tile3.setTag(NeighborTag(tile2, tile9, tile1, tile6))
            tile4.setTag(NeighborTag(tile6, tile1, tile5, tile7))
            tile5.setTag(NeighborTag(tile4, tile2, tile6, tile8))
            tile6.setTag(NeighborTag(tile5, tile3, tile4, tile9))
            tile7.setTag(NeighborTag(tile9, tile4, tile8, tile1))
            tile8.setTag(NeighborTag(tile7, tile5, tile9, tile2))
            CommonHelpers.setHolderTag(tile8, tile6, tile7, tile3, tile9)
        }
    }

    // ---- members the pieces call ----------------------------------------------------------------

    fun getActiveFragment(): PlayerFragment? = findPlayerFragmentById(activeFragmentId) ?: playerFragments.firstOrNull()

    fun playerFragment(): PlayerFragment? = getActiveFragment()

    /**
     * The container view of the selected player, or null when there is no player or no view.
     */
    fun getActiveFragmentView(): View? = getActiveFragment()?.let { view?.findViewById(it.id) }

    /** The view the host shows in (the TV guide's preview frame when it hosts a preview player). */
    val previewContainer: View?
        get() = view?.parent as? View

    /**
     * Containers missing from the current view are dropped. Without a view the list is empty, and
     * addPlayerFragment then falls back to the first container.
     */
    private fun getFragmentContainers(): List<View> = listOf(
        R.id.containerPlayer1, R.id.containerPlayer2, R.id.containerPlayer3, R.id.containerPlayer4, R.id.containerPlayer5,
        R.id.containerPlayer6, R.id.containerPlayer7, R.id.containerPlayer8, R.id.containerPlayer9
    ).mapNotNull { view?.findViewById<View>(it) }

    fun findCachedViewById(id: Int): View? {
        // Only views found are cached. A missing view is looked up again on each call.
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[id] ?: view?.findViewById<View>(id)?.also { cache[id] = it }
    }

    override fun onContentViewDestroyed() {
        // The map is kept but emptied, so the next lookup finds the views of a recreated view.
        viewCache?.clear()
    }

    /** The players form the multi-view grid and no list is open over them. */
    fun isMultiViewFocused(): Boolean = centerOffsetEnabled && !isChannelsOpened()

    fun refreshPlayerInfo() {
        // Only the selected player refreshes its visible children.
        getActiveFragment()?.refreshVisibleChildren()
    }

    /** The multi-view hint (on entering multi-view) and the warning (at nine players) show for a while. */
    fun updateMultiViewHints() {
        showNotice(tvMultiViewHint, 0, centerOffsetEnabled && !isPreviewMode)
        showNotice(tvMultiViewWarning, 1, centerOffsetEnabled && playerFragments.size >= 9)
    }

    private fun showNotice(notice: View?, next: Int, show: Boolean) {
        // The tag holds the last shown state. A call with the same state does nothing, so repeated
        // layouts do not restart the timer.
        if (notice == null || show == (notice.tag == true)) return
        notice.tag = show
        notice.isVisible = show
        // A shown notice is hidden by HideMultiViewNoticeTask after NOTICE_MS. The index tells it
        // which notice it belongs to.
        if (show) notice.postDelayed(HideMultiViewNoticeTask(next, this, isPreviewMode), NOTICE_MS)
    }

    /**
     * Uses both defaults, so the layout always runs.
     */
    fun updateLayout() = applyVisibility()

    /** Center on a tile: swaps it with the tile chosen for swapping, else opens the multi-view menu. */
    private fun onTileSelected() {
        // A tile marked for swapping changes places with the selected player in the list.
        // setPlayerVisible then clears the mark and relays out. For example, marked B and selected
        // D in [A, B, C, D] gives [A, D, C, B].
        val chosen = findPlayerFragmentById(channelsFocusCache)
        if (chosen != null) {
            Collections.swap(playerFragments, playerFragments.indexOf(chosen), playerFragments.indexOf(getActiveFragment() ?: chosen))
            return setPlayerVisible(true, true)
        }
        // Each menu item is enabled by isActionAllowed, so disabled entries show for the current
        // player count.
        floatingMenu.setItems(listOf(ACTION_ADD to R.string.player_multi_view_add, ACTION_SEARCH to R.string.player_search,
            ACTION_CHANNELS to R.string.player_channels, ACTION_RESET to R.string.player_multi_view_reset,
            ACTION_ENLARGE to R.string.player_multi_view_enlarge, ACTION_SWAP to R.string.player_multi_view_swap,
            ACTION_CLOSE to R.string.close).map { (id, title) -> FloatingMenu.Item(id, getString(title), isEnabled = isActionAllowed(id)) })
        // FloatingMenuLayoutListener receives this host and reacts once the menu has been laid
        // out.
        floatingMenu.addOnLayoutChangeListener(FloatingMenuLayoutListener(this))
        setFloatingMenuVisible(true)
    }

    /**
     * Shows the players of the multi-view grid (other tiles are dimmed while one is chosen for
     * swapping) or only the active one, and lays them out.
     */
    fun applyVisibility(animate: Boolean = true, force: Boolean = true) {
        if (view == null) return
        // A container is visible only if it holds a player and is either in the grid or the
        // selected one. Outside the grid only the selected player shows.
        getFragmentContainers().forEach { container ->
            val fragment = findPlayerFragmentById(container.id)
            container.isVisible = fragment != null && (centerOffsetEnabled || fragment.id == activeFragmentId)
            // While a tile is marked for swapping every other container is dimmed to half alpha.
            // Without a mark all are fully opaque.
            container.alpha = if (channelsFocusCache != 0 && container.id != channelsFocusCache) 0.5f else 1f
        }
        // The layout is skipped only when animate and force are both false.
        if (force || animate) applyPlayerLayout(false, true)
        // The other players' surfaces are shown unless one player is held full screen.
        updateSurfaceVisibility(this, focusIndex == 0)
    }

    private suspend fun updateChannelsPreview(enabled: Boolean, animate: Boolean) {
        // Preview on switches the list to the channel mode, and off returns it to the initial
        // mode, animated or not as asked.
        playerChannelsFragment.setMode(if (enabled) PlayerChannelsFragment.Mode.CHANNELS else PlayerChannelsFragment.Mode.INITIAL, animate)
    }

    /** Opens the channel list; with [addPlayer] the picked channel plays in a new tile. */
    fun showChannels(mode: PlayerChannelsFragment.Mode = PlayerChannelsFragment.Mode.CHANNELS, addPlayer: Boolean = false) {
        // A pick closes the list and goes to selectChannel. addPlayer is passed as
        // forceLoadFragment, so true adds a tile and false still counts as given for the final
        // updateChannel flag.
        playerChannelsFragment.callback = { channelId, group ->
            hideChannels(true)
            selectChannel(channelId, group, null, addPlayer, false)
        }
        playerChannelsFragment.setMode(mode, true)
        // the list closes by itself after a while
        hideChannelsJob?.cancel()
        // The new timer replaces any earlier one, so the list closes a fixed time after its last
        // opening.
        hideChannelsJob = launchInScope(hidePlayerChannelsJob())
    }

    /**
     * Opens the list when closed and closes it when open.
     */
    fun toggleChannels() = toggleChannels(!isChannelsOpened())

    fun toggleChannels(show: Boolean) = setChannelsVisible(show)

    fun isChannelMenuOpen(): Boolean = isChannelsOpened()

    fun setChannelsVisible(visible: Boolean) {
        // Closing from here is never animated.
        if (visible) showChannels() else hideChannels(false)
    }

    private fun setPlaceholderVisible(visible: Boolean, animate: Boolean) {
        // The placeholder is simply shown or hidden at once.
        playerPlaceholder.isVisible = visible
    }

    /** Moves the active player between the grid and full screen, then lays out the grid. */
    private fun runTransition(placeholder: View, activeView: View, width: Int, height: Int, left: Int, top: Int, show: Boolean) {
        // Posting to the placeholder runs the transition task after the current frame, with the
        // bounds captured before the placeholder appeared.
        placeholder.post(PlayerTransitionTask(placeholder, this, activeView, width, height, left, top, show))
    }

    /** The end of a transition (PlayerTransitionEndListener): the placeholder goes and the grid is laid out. */
    fun transitionToPlayer() {
        // The placeholder is hidden first, then the containers and tiles are laid out again
        // without animation.
        setPlaceholderVisible(false, false)
        applyVisibility(animate = false)
    }

    fun updateSurfaceVisibility(visible: Boolean) = updateSurfaceVisibility(this, visible)

    fun updateBackground() = updateBackground(this)

    fun updateClock() = updateClock(this)

    /** Clears [params] and sizes it 16:9 at [width] (the transition sets its bounds after). */
    fun updatePlayerLayout(params: ConstraintLayout.LayoutParams, width: Int) = applyVideoLayoutParams(this, params, width)

    fun findViewById(id: Int): View? = view?.findViewById(id)

    /** The players' containers. */
    val fragmentContainers: Array<View> get() = getFragmentContainers().toTypedArray()

    private fun prepareClock() {
        // The clock takes the same text size as the clock in updateClock before it fades in.
        playerClock.textSize = ClockStyle.getTextSize()
    }

    /**
     * Every fade-in in setClockVisible ends fully opaque.
     */
    private fun getPlayerAlpha(): Float = 1f

    // Neighbouring containers used for directional focus movement.
    class NeighborTag(
        val leftContainer: View?,
        val topContainer: View?,
        val rightContainer: View?,
        val bottomContainer: View?
    )
}
