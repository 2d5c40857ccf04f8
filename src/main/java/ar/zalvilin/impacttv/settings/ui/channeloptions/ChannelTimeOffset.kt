package ar.zalvilin.impacttv.settings.ui.channeloptions

import ar.zalvilin.core.data.db.TvPlayerDatabase

/** Sets the guide time offset (minutes) of the channel with this id; the next guide update applies it. */
fun Long.updateChannelTimeOffset(timeOffset: Int) =
    TvPlayerDatabase.getInstance().getChannelDao().updateTvgTimeOffset(this, timeOffset)
