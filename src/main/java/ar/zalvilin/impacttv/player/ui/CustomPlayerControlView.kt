package ar.zalvilin.impacttv.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ar.zalvilin.impacttv.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util
import java.util.Formatter
import java.util.Locale

/**
 * The player's control panel: time bar, play/pause and the previous/next program, restart and
 * live buttons (their listeners are set by the player screen). Clicking the time bar seeks to the
 * position chosen on it with the D-pad, in steps of [seekIncrementMs].
 */
class CustomPlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var player: Player? = null
        set(value) {
            field = value
            syncTimeBarPosition()
        }

    var seekIncrementMs = 10_000L

    var onPrevClickListener: (() -> Unit)? = null
    var onNextClickListener: (() -> Unit)? = null
    var onRestartClickListener: (() -> Unit)? = null
    var onLiveClickListener: (() -> Unit)? = null
    /** Play/pause and the seek to the position chosen on the time bar, when the player screen handles them. */
    var onPlayPauseListener: (() -> Unit)? = null
    var onSeekListener: ((Long) -> Unit)? = null

    /** The position the time bar was moved to and not yet applied, or -1. */
    private var scrubPosition = -1L
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private val updateRunnable = Runnable { syncTimeBarPosition() }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_player_controls, this, true)
        val timeBar = findViewById<DefaultTimeBar>(R.id.timeBar)
        timeBar.setOnClickListener(PlaybackClickListener(0, this))
        timeBar.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) PlaybackClickListener(1, this).onClick(timeBar) }
        timeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) { scrubPosition = position }
            override fun onScrubMove(timeBar: TimeBar, position: Long) { scrubPosition = position }
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                scrubPosition = if (canceled) -1 else position
            }
        })
        findViewById<View>(R.id.btnPlayPause).setOnClickListener(PlaybackClickListener(2, this))
        findViewById<View>(R.id.btnPrev).setOnClickListener(PlaybackClickListener(3, this))
        findViewById<View>(R.id.btnNext).setOnClickListener(PlaybackClickListener(4, this))
        findViewById<View>(R.id.btnRestart).setOnClickListener(PlaybackClickListener(5, this))
        findViewById<View>(R.id.btnLive).setOnClickListener(PlaybackClickListener(6, this))
    }

    /** Applies the position chosen on the time bar. */
    fun seek() {
        val player = player ?: return
        if (scrubPosition >= 0) onSeekListener?.invoke(scrubPosition) ?: player.seekTo(scrubPosition)
        scrubPosition = -1
        syncTimeBarPosition()
    }

    fun handlePlayPause() {
        val player = player ?: return
        onPlayPauseListener?.invoke() ?: run { player.playWhenReady = !player.playWhenReady }
        syncTimeBarPosition()
    }

    /** Shows the player's position, buffer and duration; repeats every second while shown. */
    fun syncTimeBarPosition() {
        removeCallbacks(updateRunnable)
        val player = player ?: return
        val timeBar = findViewById<DefaultTimeBar>(R.id.timeBar)
        val duration = player.duration.coerceAtLeast(0)
        timeBar.setDuration(duration)
        timeBar.setPosition(if (scrubPosition >= 0) scrubPosition else player.currentPosition)
        timeBar.setBufferedPosition(player.bufferedPosition)
        findViewById<TextView>(R.id.tvPosition).text = Util.getStringForTime(formatBuilder, formatter, player.currentPosition)
        findViewById<TextView>(R.id.tvDuration).text = Util.getStringForTime(formatBuilder, formatter, duration)
        findViewById<TextView>(R.id.btnPlayPause).setText(if (player.playWhenReady) R.string.player_pause else R.string.player_play)
        if (isAttachedToWindow && visibility == View.VISIBLE) postDelayed(updateRunnable, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateRunnable)
    }
}
