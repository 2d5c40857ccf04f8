package ar.zalvilin.impacttv.player.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.SurfaceView
import android.view.View
import android.widget.TextClock
import androidx.constraintlayout.widget.ConstraintLayout
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.FloatingMenu
import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsFragment
import unnamed.ClockStyle
import unnamed.Job
import unnamed.ViewUtils

class PlayerHostFragment : TvBaseFragment(R.layout.fragment_player_host) {
    var centerOffsetEnabled: Boolean = false
    var isPreviewMode: Boolean = false
    var activeFragmentId: Int = 0
    var enlargedPlayerFragmentId: Int = 0
    var focusIndex: Int = 0

    private var resumeJob: Job? = null
    private var lastBackPressTime: Long = 0
    private lateinit var backPressJob: Job
    private lateinit var enterAnimator: Job
    private lateinit var alphaJob: Job

    private val playerFragments = ArrayList<PlayerFragment>()
    private val playerChannelsFragment by lazy {
        childFragmentManager.findFragmentById(R.id.containerPlayerChannels) as PlayerChannelsFragment
    }

    companion object {
        private const val KEY_IS_MULTI_VIEW_MODE = "is_multi_view_mode"
        private const val KEY_IS_PREVIEW_MODE = "is_preview_mode"
        private const val KEY_SELECTED_PLAYER_FRAGMENT_ID = "selected_player_fragment_id"
        private const val KEY_ENLARGED_PLAYER_FRAGMENT_ID = "enlarged_player_fragment_id"
        private const val KEY_FULL_SCREEN_PLAYER_FRAGMENT_ID = "full_screen_player_fragment_id"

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
            val activeFragment = host.getActiveFragment() ?: return
            val fragmentView = host.requireView().findViewById<CustomConstraintLayout>(R.id.layoutContent)
                .findViewById<View>(activeFragment.id)
            if (fragmentView == null) return

            // The tag is read only when it is a NeighborTag; any other tag or none leaves every
            // target id at 0.
            val neighborTag = fragmentView.getTag() as? PlayerHostFragment.NeighborTag
            val targetId = when (direction) {
                // Key code 21 reads rightContainer and 22 reads leftContainer, so the left key
                // moves to the right neighbour and the reverse; a missing neighbour yields 0,
                // meaning none.
                21 -> neighborTag?.rightContainer?.id ?: 0
                22 -> neighborTag?.leftContainer?.id ?: 0
                19 -> neighborTag?.topContainer?.id ?: 0
                20 -> neighborTag?.bottomContainer?.id ?: 0
                else -> 0
            }

            if (targetId != 0) {
                host.setCurrentFragment(targetId)
            } else if (host.activeFragmentId == host.enlargedPlayerFragmentId) {
                val nextFragment = when (direction) {
                    // Key 21 steps to the previous player and 22 to the next, both wrapping around
                    // the list.
                    21 -> host.findNeighborFragment(activeFragment, true)
                    22 -> host.findNeighborFragment(activeFragment, false)
                    else -> null
                }
                val nextFragmentId = nextFragment?.id ?: 0

                if (nextFragmentId != 0) {
                    // The enlarged id is moved before selecting so the enlarged slot follows the
                    // selection.
                    host.enlargedPlayerFragmentId = nextFragmentId
                    host.setCurrentFragment(nextFragmentId)
                    host.setPlaybackVisible(false, true)
                }
            }
        }

        private fun onFocusSearch(host: PlayerHostFragment, view: View, direction: Int): View? {
            val menu = host.requireView().findViewById<FloatingMenu>(R.id.floatingMenu)
            // Only focus moving out of the floating menu is routed to the menu; returning null
            // leaves any other search to the default handling.
            return if (view == menu.findFocus()) {
                menu.onFocusSearch(view, direction)
            } else {
                null
            }
        }

        // Sizes the view to 16:9 at the given width and clears all of its constraints and margins.
        private fun applyVideoLayoutParams(host: PlayerHostFragment, params: ConstraintLayout.LayoutParams, width: Int) {
            params.width = width
            // Height is integer 16:9, e.g. width 1920 gives 1080 and width 100 gives 56
            // (truncated).
            params.height = width * 9 / 16
            params.ނ = -1
            params.ށ = -1
            params.ރ = -1
            params.ބ = -1
            params.ގ = -1
            params.ލ = -1
            params.ސ = -1
            params.ޏ = -1
            params.ޅ = -1
            params.ކ = -1
            params.ވ = -1
            params.އ = -1
            params.ޝ = -1
            params.ޞ = -1
            params.leftMargin = 0
            params.rightMargin = 0
            params.topMargin = 0
            params.bottomMargin = 0
            params.marginStart = 0
            params.marginEnd = 0
            params.ޙ = null
        }

        private fun updateClock(host: PlayerHostFragment) {
            val clock = host.requireView().findViewById<TextClock>(R.id.textClock)
            clock.visibility = if (host.isPreviewMode) View.VISIBLE else View.GONE
            if (clock.visibility == View.VISIBLE) {
                clock.format12Hour = DateFormat.getBestDateTimePattern(clock.getTextLocale(), "hm MMMd EEE")
                clock.format24Hour = DateFormat.getBestDateTimePattern(clock.getTextLocale(), "Hm MMMd EEE")
                clock.textSize = ClockStyle.getTextSize()
            }
        }

        // Applies the visibility to every player except the selected one.
        private fun updateSurfaceVisibility(host: PlayerHostFragment, visible: Boolean) {
            host.playerFragments.forEach { fragment ->
                if (fragment.id != host.activeFragmentId) {
                    val playerView = fragment.view?.findViewById<CustomPlayerView>(R.id.playerView)
                    val videoSurface = playerView?.videoSurfaceView as? SurfaceView
                    // The surface is toggled separately from the fragment view; a player whose
                    // video surface is not a SurfaceView only has its fragment view changed.
                    if (videoSurface != null) {
                        ViewUtils.Visibility.setViewVisible(videoSurface, visible)
                    }
                    fragment.view?.let { ViewUtils.Visibility.setViewVisible(it, visible) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start creates the first player and the channel list; after recreation the
        // fragment manager has already restored the child fragments, so adding them again would
        // duplicate them.
        if (savedInstanceState == null) {
            addPlayerFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.containerPlayerChannels, PlayerChannelsFragment())
                .commit()
        } else {
            centerOffsetEnabled = savedInstanceState.getBoolean(KEY_IS_MULTI_VIEW_MODE)
            isPreviewMode = savedInstanceState.getBoolean(KEY_IS_PREVIEW_MODE)
            activeFragmentId = savedInstanceState.getInt(KEY_SELECTED_PLAYER_FRAGMENT_ID)
            enlargedPlayerFragmentId = savedInstanceState.getInt(KEY_ENLARGED_PLAYER_FRAGMENT_ID)
            focusIndex = savedInstanceState.getInt(KEY_FULL_SCREEN_PLAYER_FRAGMENT_ID)

            // playerFragments is not saved, so it is rebuilt from the restored children; its order
            // is the order the fragment manager returns them in.
            for (fragment in getChildFragmentManager().getFragments()) {
                if (fragment is PlayerFragment) {
                    playerFragments.add(fragment)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onContentViewDestroyed()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Picture-in-picture only changes layout in this mode; with one player it is hidden,
        // otherwise the selected player is remembered in focusIndex and brought forward once,
        // since focusIndex stays non-zero afterwards.
        if (centerOffsetEnabled && isInPictureInPictureMode) {
            if (playerFragments.size == 1) {
                setPlayerVisible(false, false)
            } else if (focusIndex == 0) {
                focusIndex = this.activeFragmentId
                transitionToPlayer(false, true)
            }
        }
    }

    /**
     * Every key written here is read back in onCreate; a key added on one side only comes back as
     * false or 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_IS_MULTI_VIEW_MODE, centerOffsetEnabled)
        outState.putBoolean(KEY_IS_PREVIEW_MODE, isPreviewMode)
        outState.putInt(KEY_SELECTED_PLAYER_FRAGMENT_ID, activeFragmentId)
        outState.putInt(KEY_ENLARGED_PLAYER_FRAGMENT_ID, enlargedPlayerFragmentId)
        outState.putInt(KEY_FULL_SCREEN_PLAYER_FRAGMENT_ID, focusIndex)
    }

    override fun onStop() {
        super.onStop()
        // Closing the channel list and cancelling the pending resume job on stop keeps neither
        // alive while the fragment is not visible.
        toggleChannels(false)
        resumeJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CustomConstraintLayout>(R.id.layoutContent)
            .setOnFocusSearchListener { focusedView, direction ->
                onFocusSearch(this, focusedView, direction)
            }

        // On recreation the surfaces are only updated after the first layout pass, when the
        // restored children have views.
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
                        // The listener removes itself so this runs once and not on every later
                        // layout.
                        v.removeOnLayoutChangeListener(this)
                        // focusIndex 0 means no single player is brought forward, so all surfaces
                        // are shown.
                        updateSurfaceVisibility(this@PlayerHostFragment, focusIndex == 0)
                        setPlaybackVisible(false, true)
                    }
                })
        }
    }

    // Returns the previous or next player in the list, wrapping around at both ends.
    fun findNeighborFragment(fragment: PlayerFragment, previous: Boolean): PlayerFragment? {
        val index = playerFragments.indexOf(fragment)
        // A fragment not in the list has no neighbour.
        if (index == -1) return null
        var neighborIndex = index + if (previous) -1 else 1
        // Wraps both ways: with 3 players, previous of index 0 is 2 and next of index 2 is 0; with
        // one player it returns the same fragment.
        if (neighborIndex < 0) {
            neighborIndex = playerFragments.size - 1
        } else if (neighborIndex >= playerFragments.size) {
            neighborIndex = 0
        }
        return playerFragments[neighborIndex]
    }
}
