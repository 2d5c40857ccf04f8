package unnamed

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment

/** The TV guide list, as TvGuideChannelsRefreshAction reaches it to refresh one of its rows. */
class TvGuideChannelsOwner(@JvmField val `this$0`: TvGuideChannelsListFragment)
