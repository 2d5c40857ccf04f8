package ar.zalvilin.core.data.db.entities

import unnamed.ChannelGroup
import unnamed.SelectedOptions

/**
 * A row of `channel_group_options`: what the user set for one group ([group]: type, playlist and
 * group name, unique): custom name, channel sorting, visibility, external player, position.
 */
data class ChannelGroupOptions(
    val id: Long = 0,
    val group: ChannelGroup,
    val customGroupName: String? = null,
    val prevSorting: SelectedOptions = SelectedOptions.DEFAULT,
    val sorting: SelectedOptions = SelectedOptions.DEFAULT,
    val isVisible: Boolean = true,
    val isBlocked: Boolean? = null,
    val areFavoritesOnly: Boolean = false,
    val useExternalPlayer: Boolean? = null,
    val showChannelsFromHiddenGroups: Boolean = false,
    val position: Int? = null
)
