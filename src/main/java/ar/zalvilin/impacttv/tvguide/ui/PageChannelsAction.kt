/*
 * Forwards a paging key press to the fragment: kind 0 pages up and any other kind pages down. The
 * first flag is true when no event is given or when the event reports a nonzero repeat count.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.view.KeyEvent
import kotlin.jvm.internal.Lambda

internal class PageChannelsAction(
    private val kind: Int,
    private val fragment: TvGuideChannelsListFragment,
    private val event: KeyEvent?,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit = when (kind) {
        0 -> fragment.pageChannels(
            down = false,
            first = event == null || event.repeatCount != 0,
        )
        else -> fragment.pageChannels(
            down = true,
            first = event == null || event.repeatCount != 0,
        )
    }
}
