package ar.zalvilin.impacttv.commons.ui

import ar.zalvilin.core.ui.BaseFragment

/**
 * BUILD SCAFFOLD, not part of the app: stands for src/main's TvBaseFragment.java (the player area
 * brings it into the build) with only the members the TV guide uses; it opens nothing. Delete this
 * file when the real class joins the build.
 */
abstract class TvBaseFragment(layoutId: Int) : BaseFragment(layoutId) {
    fun openVerifiedExternal(isExternalPlayerVisible: Boolean, channelUrl: String) {}
}
