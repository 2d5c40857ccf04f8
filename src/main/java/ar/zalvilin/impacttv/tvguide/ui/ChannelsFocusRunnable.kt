/*
 * When run, fetches the vgvChannels grid from the fragment's cached views and requests focus on
 * it.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.view.ViewGroup
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.R.id as ViewIds

class ChannelsFocusRunnable(private val fragment: TvGuideChannelsListFragment) : Runnable {
    override fun run() {
        val channelsGrid: ViewGroup? = fragment.findCachedViewById(ViewIds.vgvChannels) as CustomVerticalGridView?
        if (channelsGrid != null) {
            channelsGrid.requestFocus()
        }
    }
}
