package ar.zalvilin.impacttv.player.ui

import android.view.KeyEvent
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import ar.zalvilin.core.util.launchInScope
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsFragment
import kotlinx.android.synthetic.main.fragment_player_host.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.HostCallback
import unnamed.PlayerHelper
import unnamed.handleKey
import unnamed.isDpadKey
import unnamed.openSearch
import unnamed.showToast

class PlayerHostFragment : TvBaseFragment() {

    private val channelsFragment by lazy { PlayerChannelsFragment() }

    private val playerFragments = arrayListOf<PlayerFragment>()

    private var channelsPreviewMode = false

    private var activeFragmentId = 0

    private var enlargedFragmentId = 0

    /**
     * Id of the player fragment chosen for swapping, or 0.
     */
    private var channelsFocusCache = 0

    private var centerOffsetEnabled: Boolean = false

    private var resumeJob: Job? = null

    private var backTs = 0L

    private var backJob: Job? = null

    private var showHideJob: Job? = null

    private var playerAlphaJob: Job? = null

    /**
     * Show or hide the clock above the players.
     * @param visible  True to show or false to hide.
     * @param animate  Whether to animate showing or hiding or not.
     * @param force    Run the animation even if the visibility does not change.
     */
    fun setClockVisible(visible: Boolean, animate: Boolean, force: Boolean) {
        // Without force, a call that matches the current visibility does nothing.
        if (playerClock.isVisible == visible && !force) return
        if (visible) {
            prepareClock()
            playerClock.isVisible = true
            // The clock starts from alpha 0 so that showing always fades in toward the player
            // alpha.
            playerClock.alpha = 0f
        }
        playerClock.animate()
            .alpha(if (visible) getPlayerAlpha() else 0f)
            .setDuration(if (animate) 200L else 0L)
            .withLayer()
            .withEndAction {
                if (!visible) {
                    // The view may already be gone when the animation ends, hence the null-safe
                    // access.
                    playerClock?.let { PlayerHelper.setHidden(it, true) }
                }
            }
    }

    override fun onPlayerKey(code: Int, event: KeyEvent): Boolean = when {
        // Back while the multi-view grid has focus opens search instead of leaving.
        code == KeyEvent.KEYCODE_BACK && isMultiViewFocused() -> {
            handleMenuAction(ACTION_SEARCH)
            true
        }
        else -> getActiveFragment()?.onPlayerKey(code, event) == true
    }

    override fun onTvKey(event: KeyEvent?): Boolean {
        if (event != null) {
            // While the channel list is open it receives every key, even ones it does not handle.
            if (isChannelsOpened()) {
                return channelsFragment.onTvKey(event)
            }
            if (!isMultiViewFocused()) {
                val fragment = getActiveFragment()
                if (fragment != null && fragment.onTvKey(event)) {
                    return true
                }
            } else if (!floatingMenu.isVisible) {
                if (isDpadKey(event.keyCode)) {
                    if (!event.isLongPress) {
                        // A short press of a direction key moves the selection between players.
                        handleKey(event) { selectPlayer(event.keyCode) }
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
                // Play/pause in the multi-view grid restarts playback of the selected player.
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
        return playerFragments.firstOrNull { fragment -> fragment.id == fragmentId }
    }

    /**
     * Hide channels fragment or leave channels preview mode.
     * @param animate  Whether to animate hiding or not.
     */
    fun hideChannels(animate: Boolean) {
        if (channelsPreviewMode) {
            setChannelsPreviewMode(false, animate)
        } else {
            channelsFragment.setMode(PlayerChannelsFragment.Mode.INITIAL, animate)
            channelsFragment.callback = null
        }
    }

    /**
     * Show or hide player fragments.
     * @param show     Whether to show or hide various views or not.
     * @param animate  Whether to animate showing or hiding or not.
     */
    fun setPlayerVisible(show: Boolean, animate: Boolean) {
        // centerOffsetEnabled tracks whether players are shown, so repeated calls with the same
        // value only clear a pending swap choice.
        if (centerOffsetEnabled != show) {
            centerOffsetEnabled = show
            if (show) {
                transitionToPlayer(animate, false)
            } else {
                // Remove all player fragments
                childFragmentManager.commit {
                    // The predicate removes each fragment from the transaction and returns true,
                    // so the list is emptied in the same pass that queues every removal.
                    playerFragments.removeAll { fragment -> remove(fragment); true }
                }
                enlargedFragmentId = 0
                channelsFocusCache = 0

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
        if (floatingMenu.isVisible == show) return
        if (show) {
            floatingMenu.alpha = 0f
            floatingMenu.isVisible = true
        }
        val animator = floatingMenu
            .animate()
            .alpha(if (show) 1f else 0f)
            .withLayer()
            .withEndAction {
            if (!show) {
                floatingMenu.isInvisible = true
            }
        }
        animator.duration = 200L

        // The menu background is only used with 2 or more players
        if (playerFragments.size == 1) return
        if (show) {
            menuBackground.alpha = 0f
            menuBackground.isVisible = true
            // Raising the active player keeps it above the menu background.
            getActiveFragmentView()?.elevation = 1f
        }

        val bgAnimator = menuBackground.animate()
            .alpha(if (show) 1f else 0f)
            .withLayer()
            .withEndAction {
            if (!show) {
                menuBackground.isInvisible = true
            }
        }
        bgAnimator.duration = 250L
    }

    /**
     * Set channels preview mode.
     * @param enabled  True to enable or false to disable.
     * @param animate  Whether to animate the change or not.
     */
    fun setChannelsPreviewMode(enabled: Boolean, animate: Boolean) {
        // A repeated request for the current mode starts no update.
        if (channelsPreviewMode == enabled) return
        channelsPreviewMode = enabled
        launchInScope { updateChannelsPreview(enabled, animate) }
    }

    /**
     * Return true when action is allowed in current state.
     */
    fun isActionAllowed(action: Int): Boolean = when (action) {
        // At most 9 players can exist, so adding or searching is refused at that count.
        ACTION_ADD, ACTION_SEARCH -> playerFragments.size < 9
        // These actions need at least two players. Closing can never remove the last one, which
        // keeps first() in ACTION_CLOSE non-empty.
        ACTION_RESET, ACTION_ENLARGE, ACTION_SWAP, ACTION_CLOSE -> playerFragments.size > 1
        else -> true
    }

    fun handleMenuAction(action: Int) {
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
                enlargedFragmentId = if (activeFragmentId == enlargedFragmentId) 0 else activeFragmentId
                updateLayout()
            }
            ACTION_SWAP -> {
                channelsFocusCache = activeFragmentId
                applyVisibility()
            }
            ACTION_CLOSE -> {
                // Remove player fragment
                val activeFragment = getActiveFragment() ?: return
                playerFragments.remove(activeFragment)
                childFragmentManager.commit { remove(activeFragment) }
                // The list is already shrunk here, so first() is a remaining player. With enlarged
                // mode on and a non-enlarged player closed, focus returns to the enlarged one;
                // otherwise it goes to the first player.
                setCurrentFragment(when {
                    enlargedFragmentId != 0 && activeFragmentId != enlargedFragmentId -> enlargedFragmentId
                    else -> playerFragments.first().id
                })

                // End enlarged mode when only one player is left
                if (enlargedFragmentId != 0) {
                    // Enlarged mode follows the new active player; with a single player left there
                    // is nothing to enlarge, so the id is cleared to 0.
                    enlargedFragmentId = when (playerFragments.size) {
                        1 -> 0
                        else -> activeFragmentId
                    }
                }
                updateLayout()
            }
        }
    }

    private fun transitionToPlayer(show: Boolean, animate: Boolean) {
        // The tag is set before the early returns, so it stays set even when no active view is
        // found.
        if (show) view?.setTag(R.id.transition_in_progress_tag, true)

        // Find the view of the active player
        val activeFragment = getActiveFragment() ?: return
        val activeView = layoutContent.findViewById<View>(activeFragment.id)

        activeView ?: return
        // The bounds are read now, before the placeholder changes the layout, and passed to the
        // transition.
        val left = activeView.left
        val top = activeView.top
        val width = activeView.width
        val height = activeView.height

        setPlaceholderVisible(true, animate)

        // Start the transition once the placeholder is laid out
        playerPlaceholder.doOnPreDraw {
            runTransition(it, activeView, width, height, left, top, show)
        }
    }

    /**
     * Set currently visible fragment id for [playerFragments].
     */
    private fun setCurrentFragment(fragmentId: Int) {
        // Reselecting the same player does not rebind playback or refresh the info.
        if (activeFragmentId == fragmentId) return
        activeFragmentId = fragmentId
        if (centerOffsetEnabled) {
            val activeView = getActiveFragment()
            // Only a player with a non-zero item id and a non-null url is bound.
            if (activeView != null && activeView.playbackState.playbackItemId != 0L && activeView.playbackState.playbackItemUrl != null) {
                PlayerHelper.bindPlaybackItem(activeView.playbackState.playbackItemId, activeView.playbackState.playbackItemUrl, activeView.playbackIndex)
            }
            refreshPlayerInfo()
        }
    }

    override fun onBackPressed(): Boolean {
        if (isChannelsOpened()) {
            hideChannels(true)
        } else if (floatingMenu.isVisible) {
            setFloatingMenuVisible(false)
        } else if (isMultiViewFocused()) {
            // A pending toast from an earlier press is dropped, so at most one is shown.
            backJob?.cancel()
            // With several players a second press is needed to leave
            if (playerFragments.size > 1 && System.currentTimeMillis() - backTs > 2000) {
                backTs = System.currentTimeMillis()
                backJob = launchInScope {
                    // The toast is delayed by 500 ms and is cancelled when another press arrives
                    // first.
                    delay(500L)
                    showToast(context, R.string.settings_press_again_to_exit)
                }
            } else {
                setPlayerVisible(false, true)
            }
        } else {
            // With no active player the press is not consumed.
            val fragment = getActiveFragment() ?: return false
            fragment.onBackPressed()
        }
        return true
    }

    override fun onScreenResumed() {
        getActiveFragment()?.onScreenResumed()
        resumeJob?.cancel()
        // Any earlier refresh still pending is cancelled, so only one runs after a resume.
        resumeJob = launchInScope { refreshPlayerInfo() }
    }

    /**
     * Add new player fragment.
     */
    private fun addPlayerFragment() {
        val playerFragment = PlayerFragment()
        playerFragments.add(playerFragment)
        // commitNow makes the fragment attached and gives it its container id before
        // setCurrentFragment reads that id.
        childFragmentManager.commitNow {
            // Use the first container without a player
            val containerId = view?.run {
                // The new fragment is already in playerFragments but not yet added, so it cannot
                // match any container. The first container with no player is taken, with
                // containerPlayer1 when there is no view or no free container.
                getFragmentContainers().firstOrNull { findPlayerFragmentById(it.id) == null }?.id
            } ?: R.id.containerPlayer1
            add(containerId, playerFragment)
        }
        setCurrentFragment(playerFragment.id)
        if (centerOffsetEnabled) {
            // When a player is enlarged, the newly added player becomes the enlarged one.
            if (enlargedFragmentId != 0) enlargedFragmentId = activeFragmentId
            updateLayout()
        }
    }

    fun isChannelsOpened(): Boolean = channelsFragment.isOpened()

    private companion object {
        const val ACTION_ADD = 1

        const val ACTION_SEARCH = 2

        const val ACTION_CHANNELS = 3

        const val ACTION_RESET = 4

        const val ACTION_ENLARGE = 5

        const val ACTION_SWAP = 6

        const val ACTION_CLOSE = 7
    }
}
