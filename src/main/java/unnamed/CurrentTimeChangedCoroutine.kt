/*
 * After a half-second pause, switches the TV guide channel list out of reorder mode.
 */
package unnamed

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.delay

suspend fun TvGuideChannelsListFragment.onCurrentTimeChanged() {
    delay(500)

    val shouldStartNow = false
    setReorderMode(shouldStartNow)
}
