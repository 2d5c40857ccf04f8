/*
 * Turns a group's channel_group_options row into playback choices. map returns the options
 * unchanged. sort falls back to SelectedOptions.DEFAULT, and filter returns the list as given.
 * mapOptions picks the external player setting in three steps: the channel's own value, then the
 * group row's value, then playerMode. In playerMode, 1 means always and 2 means VOD only, so mode
 * 2 with a live channel gives false.
 */
package unnamed

import ar.zalvilin.core.data.db.entities.ChannelGroupOptions

/**
 * What a group's options (channel_group_options) mean for the channels the player steps through:
 * [map] gives the options that filter them, [sort] their order, [filter] applies both.
 */
object PlaybackOptionsMapper {

    /**
     * Identity: a null row stays null.
     */
    fun map(options: ChannelGroupOptions?): ChannelGroupOptions? = options

    /**
     * A missing options row, or one without sorting, gives DEFAULT.
     */
    fun sort(options: ChannelGroupOptions?): SelectedOptions = options?.sorting ?: SelectedOptions.DEFAULT

    /**
     * The channels of a group as the player lists them: the repository already returns them in
     * [sorting] order, and only the favourites of a group whose channels category is favourites.
     */
    fun filter(channels: List<Channel>, options: ChannelGroupOptions?, sorting: SelectedOptions): List<Channel> = channels

    /**
     * [channel] as it opens: in the external player when it is set to (its own choice, else
     * [group]'s options, else Playback's: 1 yes, 2 for VOD channels only).
     */
    suspend fun mapOptions(channel: Channel, group: ChannelGroup?): Channel = channel.copy(useExternalPlayer = channel.useExternalPlayer
        ?: group?.let { GroupOptionsRepository.get(it) }?.useExternalPlayer ?: AppSettings.playerMode.let { it == 1 || it == 2 && channel.isVod })

    /** A new options row of [group] with these values. */
    fun map(
        id: Long, group: ChannelGroup, customGroupName: String?, prevSorting: SelectedOptions, sorting: SelectedOptions,
        isVisible: Boolean, isBlocked: Boolean?, areFavoritesOnly: Boolean, useExternalPlayer: Boolean?,
        showChannelsFromHiddenGroups: Boolean, position: Int?
    ) = ChannelGroupOptions(id, group, customGroupName, prevSorting, sorting, isVisible, isBlocked, areFavoritesOnly, useExternalPlayer, showChannelsFromHiddenGroups, position)
}
