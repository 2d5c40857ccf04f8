package ar.zalvilin.impacttv.tvguide.ui

import android.view.View
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.CircleButton

/**
 * BUILD SCAFFOLD, not part of the app: stands for src/main's AssignTvgChannelsFragment.kt until
 * the TV guide data workers it starts are in the build. Delete this file when the real class
 * joins the build.
 */
class AssignTvgChannelsFragment : TvBaseFragment(R.layout.fragment_assign_tvg_channels) {
    val actionButtons: List<CircleButton> get() = emptyList()
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    fun resetSearchForChannel(channelId: Long) {}
}
