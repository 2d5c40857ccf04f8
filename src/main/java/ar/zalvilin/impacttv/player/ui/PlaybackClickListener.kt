/*
 * One click listener class serves several controls: kind picks the action, and target is cast to
 * CustomPlayerControlView on each click, so a target of another type throws ClassCastException
 * there. Any kind outside 0 to 6 throws NullPointerException.
 */
package ar.zalvilin.impacttv.player.ui

import android.view.View
import ar.zalvilin.impacttv.R
import com.google.android.exoplayer2.ui.DefaultTimeBar

internal class PlaybackClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as CustomPlayerControlView).seek()
            1 -> {
                val cpcv = target as CustomPlayerControlView
                // Kind 1 does nothing without a player; with one, it syncs the time bar and sets
                // its key step to seekIncrementMs.
                if (cpcv.player != null) {
                    cpcv.syncTimeBarPosition()
                    cpcv.findViewById<DefaultTimeBar>(R.id.timeBar).setKeyTimeIncrement(cpcv.seekIncrementMs)
                }
            }
            2 -> (target as CustomPlayerControlView).handlePlayPause()
            3 -> (target as CustomPlayerControlView).onPrevClickListener?.invoke()
            4 -> (target as CustomPlayerControlView).onNextClickListener?.invoke()
            5 -> (target as CustomPlayerControlView).onRestartClickListener?.invoke()
            6 -> (target as CustomPlayerControlView).onLiveClickListener?.invoke()
            else -> throw NullPointerException()
        }
    }
}
