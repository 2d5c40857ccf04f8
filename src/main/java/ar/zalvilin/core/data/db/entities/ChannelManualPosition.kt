package ar.zalvilin.core.data.db.entities

import unnamed.ChannelGroup

/**
 * A row of `channel_manual_positions`: the place of a channel in a group sorted by hand.
 */
data class ChannelManualPosition(
    val id: Long = 0,
    val channelId: Long,
    val group: ChannelGroup,
    val position: Int
)
