/*
 * Declares the queries and writes on channels, in three areas. The first is loading and reading
 * channels for the player, search and playlists. The second is matching, binding and per-channel
 * settings for the TV guide. The third is playback state the player stores per channel. Reads
 * return this package's Channel model, while inserts take the stored entity through the
 * ChannelEntity alias. Shared conventions: a null value stands for the app's setting, and a
 * nullable id set to null applies the change to every channel.
 */
package unnamed

import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.entities.TvgChannel
import ar.zalvilin.core.data.db.entities.Channel as ChannelEntity

/**
 * DAO of `channels` and its FTS index `channels_fts` (TvPlayerDatabase.getChannelDao()). Reads give
 * [Channel]s of enabled playlists.
 */
interface ChannelDao {
    /**
     * Takes entities under the ChannelEntity alias, not the Channel model that reads return. The
     * TvgChannel overload, chosen by argument type, writes to tvg_channels instead.
     */
    fun insert(channels: List<ChannelEntity>): List<Long>

    /** Adds an XMLTV channel (tvg_channels), as the per-channel guide update does. */
    fun insert(tvgChannel: TvgChannel): Long

    /**
     * Also null when the channel exists but its playlist is disabled, since reads cover enabled
     * playlists only.
     */
    fun getChannel(id: Long): Channel?

    fun getChannelLiveData(id: Long): LiveData<Channel?>

    /**
     * Accepts any Collection, such as a Set. Nothing in the signature ties the order of the result
     * to the order of [ids].
     */
    fun getChannelsByIds(ids: Collection<Long>): List<Channel>

    /** Channels turned on before, the most recent first, less [excludedId]. */
    fun getRecentChannels(excludedId: Long): List<Channel>

    /** The channels of [group] in the order [sorting] gives. */
    fun getGroupChannels(group: ChannelGroup, sorting: SelectedOptions): List<Channel>

    /**
     * Changes one channel; setFlag with "is_favorite" changes several at once.
     */
    fun setFavorite(id: Long, isFavorite: Boolean)

    /** Channels whose name or custom name matches the FTS4 [match] expression. */
    fun search(match: String): LiveData<List<Channel>>

    /** Channels bound to any of the XMLTV channels [tvgChannelIds]. */
    fun getChannelsForTvgChannels(tvgChannelIds: Collection<Long>): LiveData<List<Channel>>

    /** The channels of enabled playlists with their guide sources, for a guide update every [interval] hours (none at 0). */
    fun getChannels(interval: Long): List<GuideEntry>

    /** The channels [ids] for matching against their playlist's additional guide source. */
    fun findByIds(ids: List<Long>): List<ProgramEntity>

    /** The channels [ids] for matching against their playlist's main guide source. */
    fun findByIdsAlt(ids: List<Long>): List<ProgramEntity>

    /** Deletes the channels of a playlist (before it is loaded again). */
    fun deleteByPlaylist(playlistId: Long)

    /**
     * The groups of a playlist, each once, in the order they first appear in it, with the options
     * the user set for them (channel_group_options) and the playlist's group sorting.
     */
    fun getGroups(playlistId: Long): LiveData<List<PlaylistGroup>>

    // ---- TV guide ----

    /** [getGroupChannels], with the hidden channels too when [includeHidden] (the guide's visibility mode). */
    fun getGroupChannels(group: ChannelGroup, sorting: SelectedOptions, includeHidden: Boolean): List<Channel>

    /** Sets the flag [column] (is_favorite, is_blocked or is_visible) of the channels [ids]. */
    fun setFlag(column: String, ids: Collection<Long>, value: Boolean)

    /** The group names of playlist [playlistId], in playlist order. */
    fun getGroupNames(playlistId: Long): List<String>

    /** Sets the option [column] (audio/video decoder priority, external player, guide offset) of channel [id]; null: the default. */
    fun setOption(column: String, id: Long, value: Int?)

    /** The user's XMLTV channel for channel [id] ("" with null: none). */
    fun setUserTvg(id: Long, tvgId: String, sourceType: Int?)

    /** The XMLTV channel id that channel [id] is bound to, with the guide source it comes from; null when unbound. */
    fun getBoundTvgChannel(id: Long): Pair<String, Long?>?

    /** Clears the user's XMLTV channel of channel [id] and adds [tvgId] to the ids it must not be matched to. */
    fun unassignTvg(id: Long, tvgId: String)

    /** Removes the binding of channel [id] to its XMLTV channel. */
    fun unbindTvg(id: Long)

    /** The channels [ids], in this order, as the manual sorting of [group]. */
    fun replaceManualPositions(group: ChannelGroup, ids: List<Long>)
    /** The guide time offset (minutes) of each of the channels [ids] that has one: its own, else its tvg-shift. */
    fun getTvgTimeOffsets(ids: List<Long>): Map<Long, Int>

    /** Sets the channel's own guide time offset, in minutes. */
    fun updateTvgTimeOffset(id: Long, timeOffset: Int)

    // ---- player ----

    /** Marks channel [id] as turned on at [time] (ms) in [group], for the recent channels. */
    fun setTurnedOn(id: Long, time: Long, groupTypeId: Int, groupPlaylistId: Long)

    /** The display mode value of channel [id] (0: the app's setting). */
    fun getDisplayMode(id: Long): Int

    /** Sets the display mode value of channel [id], or of every channel when [id] is null. */
    fun setDisplayMode(id: Long?, mode: Int)

    /** The audio track key of channel [id] (null: the default track). */
    fun getAudioTrack(id: Long): String?

    fun setAudioTrack(id: Long, key: String?)

    /** The audio offset (ms) of channel [id] (null: the app's setting). */
    fun getAudioOffset(id: Long): Int?

    /** Sets the audio offset of channel [id], or of every channel when [id] is null (null: the app's setting). */
    fun setAudioOffset(id: Long?, offset: Int?)

    /** The subtitle track key of channel [id] (null: none picked). */
    fun getClosedCaptions(id: Long): String?

    fun setClosedCaptions(id: Long, key: String?)
}
