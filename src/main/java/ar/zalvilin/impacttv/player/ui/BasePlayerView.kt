package ar.zalvilin.impacttv.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import ar.zalvilin.impacttv.R

/**
 * ExoPlayer's PlayerView (layout view_player, with the loading indicator pbLoading) with what
 * CustomPlayerView builds on: [onRenderedFirstFrame] to override, and resize modes past the stock
 * ones (0..4): 5 zoom for 2.35:1 pictures, 6 reduced, 7 stretched to 4:3, 8 stretched to 16:9.
 * A change of mode can be animated.
 */
open class BasePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PlayerView(context, attrs, defStyleAttr) {

    private var extendedMode = -1

    private val firstFrameListener = object : Player.Listener {
        override fun onRenderedFirstFrame() = this@BasePlayerView.onRenderedFirstFrame()
    }

    override fun setPlayer(player: Player?) {
        getPlayer()?.removeListener(firstFrameListener)
        super.setPlayer(player)
        player?.addListener(firstFrameListener)
    }

    /** Called when the player shows the first frame of a stream. */
    open fun onRenderedFirstFrame() {}

    override fun getResizeMode(): Int = if (extendedMode >= 0) extendedMode else super.getResizeMode()

    override fun setResizeMode(resizeMode: Int) = setResizeMode(resizeMode, false)

    fun setResizeMode(resizeMode: Int, animate: Boolean) {
        // base mode of the content frame and the scale applied on top of it
        val (base, scaleX, scaleY) = when (resizeMode) {
            5 -> Triple(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, 1.32f, 1.32f)
            6 -> Triple(AspectRatioFrameLayout.RESIZE_MODE_FIT, 0.9f, 0.9f)
            7 -> Triple(AspectRatioFrameLayout.RESIZE_MODE_FILL, 0.75f, 1f)
            8 -> Triple(AspectRatioFrameLayout.RESIZE_MODE_FILL, 1f, 1f)
            else -> Triple(resizeMode, 1f, 1f)
        }
        extendedMode = if (resizeMode > AspectRatioFrameLayout.RESIZE_MODE_ZOOM) resizeMode else -1
        super.setResizeMode(base)
        val frame = findViewById<View>(R.id.exo_content_frame) ?: return
        if (animate) {
            frame.animate().scaleX(scaleX).scaleY(scaleY).setDuration(200)
        } else {
            frame.scaleX = scaleX
            frame.scaleY = scaleY
        }
    }
}
