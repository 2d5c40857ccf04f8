/*
 * Turns one integer code, fixed at construction, into a call on the fragment, so one class serves
 * as many no-argument callbacks.
 */
package ar.zalvilin.impacttv.tvguide.ui

import kotlin.jvm.internal.Lambda

class FragmentAction(private val action: Int, private val fragment: TvGuideChannelsListFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Codes 0 to 10 each map to one call; 3 pages with false and 4 with true; any other code
        // throws NullPointerException.
        when (action) {
            0 -> fragment.updateChannelsOnResume()
            1 -> fragment.showProgramInfo()
            2 -> fragment.isGroupShown()
            3 -> fragment.pageChannels(false)
            4 -> fragment.pageChannels(true)
            5 -> fragment.showGroupsInParentGuide()
            6 -> fragment.updateTimeline(true)
            7 -> fragment.openSettings()
            8 -> fragment.showChannelOptions()
            9 -> fragment.refreshTimeline()
            10 -> fragment.refreshChannelRowsLater()
            else -> throw NullPointerException()
        }
    }
}
