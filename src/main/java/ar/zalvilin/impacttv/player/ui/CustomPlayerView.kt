/*
 * Extends the base player view with a loading bar driven by playback state, a mapping from
 * ResizeMode entries to the frame's resize modes, and a first-frame callback. setPlayer moves a
 * single PlayerListener from the old player to the new one. Each state change on that player then
 * shows or hides the pbLoading bar.
 */
package ar.zalvilin.impacttv.player.ui

import android.content.Context
import android.util.AttributeSet
import ar.zalvilin.core.ui.view.ContentLoadingProgressBar
import ar.zalvilin.impacttv.R
import com.google.android.exoplayer2.Player
import ar.zalvilin.impacttv.player.ui.BasePlayerView as PlayerView
import unnamed.ResizeMode

internal class CustomPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0): PlayerView(context, attrs, defStyleAttr) {
    var onRenderedFirstFrameListener: (() -> Unit)? = null
    private val playerListener: PlayerListener = PlayerListener()

    override fun setPlayer(player: Player?) {
        val oldPlayer = getPlayer()
        if (oldPlayer != null) {
            // The listener is detached from the old player first, so the one listener never reacts
            // to two players.
            oldPlayer.removeListener(playerListener)
        }
        player?.addListener(playerListener)
        super.setPlayer(player)
        // This runs after the base view has taken the new player, so the bar matches that player's
        // state at once.
        updateLoadingIndicator()
    }

    fun applyResizeMode(resizeMode: ResizeMode?, animate: Boolean) {
        if (resizeMode == null) return
        // Frame resize mode for each ResizeMode entry, by declaration order
        val mode = when (resizeMode.ordinal) {
            // For example, ordinal 1 maps to mode 3, and ordinals 0 and 3 share mode 0; any
            // ordinal above 7 throws.
            0, 3 -> 0
            1 -> 3
            2 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 8
            else -> throw NoWhenBranchMatchedException()
        }
        val currentMode = getResizeMode()
        // An unchanged mode skips setResizeMode, so no animation runs.
        if (currentMode != mode) {
            setResizeMode(mode, animate)
        }
    }

    /** [applyResizeMode] under the name the display mode screen calls. */
    fun setDisplayMode(mode: unnamed.DisplayMode, animate: Boolean) = applyResizeMode(mode, animate)

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        // This is called after the base handling, and a null listener means no callback.
        onRenderedFirstFrameListener?.invoke()
    }

    internal inner class PlayerListener: Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            this@CustomPlayerView.updateLoadingIndicator()
        }
    }

    init {
        // Sets minShowTime 0 and minDelay 2000 on the same pbLoading view that
        // updateLoadingIndicator shows and hides.
        findViewById<ContentLoadingProgressBar>(R.id.pbLoading)
            .minShowTime = 0
        findViewById<ContentLoadingProgressBar>(R.id.pbLoading)
            .minDelay = 2000
    }

    private fun updateLoadingIndicator() {
        // The bar shows only while idle or buffering; with no player the state reads null, matches
        // neither, and the bar is hidden.
        if (player?.playbackState == Player.STATE_IDLE || player?.playbackState == Player.STATE_BUFFERING) {
            findViewById<ContentLoadingProgressBar>(R.id.pbLoading).show()
        } else
            findViewById<ContentLoadingProgressBar>(R.id.pbLoading).hide()
    }
}
