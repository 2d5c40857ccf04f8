package unnamed

import ar.zalvilin.core.data.db.entities.ChannelGroupOptions

/**
 * What a group's options (channel_group_options) mean for the channels the player steps through:
 * [map] gives the options that filter them, [sort] their order, [filter] applies both.
 */
object PlaybackOptionsMapper {

    fun map(options: ChannelGroupOptions?): ChannelGroupOptions? = options

    fun sort(options: ChannelGroupOptions?): SelectedOptions = options?.sorting ?: SelectedOptions.DEFAULT

    /**
     * The channels of a group as the player lists them: favourites only when the group says so;
     * the repository already returns them in [sorting] order.
     */
    fun filter(channels: List<Channel>, options: ChannelGroupOptions?, sorting: SelectedOptions): List<Channel> =
        if (options?.areFavoritesOnly == true) channels.filter { it.isFavorite } else channels

    /** A new options row of [group] with these values. */
    fun map(
        id: Long, group: ChannelGroup, customGroupName: String?, prevSorting: SelectedOptions, sorting: SelectedOptions,
        isVisible: Boolean, isBlocked: Boolean?, areFavoritesOnly: Boolean, useExternalPlayer: Boolean?,
        showChannelsFromHiddenGroups: Boolean, position: Int?
    ) = ChannelGroupOptions(id, group, customGroupName, prevSorting, sorting, isVisible, isBlocked, areFavoritesOnly, useExternalPlayer, showChannelsFromHiddenGroups, position)
}
