/*
 * Serves channel reads and writes for the player, the TV guide and search through ChannelDao, and
 * runs suspending calls on the IO dispatcher. List queries are wrapped in followingSorting, which
 * rebuilds them when the sorting settings change. Each group's sorting comes from its stored
 * options, or else from the app default. Changes to the favourite flag are posted to
 * favoritesUpdate so observers learn which channel changed. Saving a manual order writes the
 * positions and then switches the group's sorting to manual.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import ar.zalvilin.core.data.db.TvPlayerDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The channels as the player, the TV guide and search read them (TvPlayer.db). Suspending reads run
 * on the IO dispatcher; LiveData reads follow the tables they read.
 */
object ChannelRepository {
    /**
     * Holds the id of the last channel whose favourite flag changed; it has no value until the
     * first change.
     */
    private val favoritesUpdate = MutableLiveData<Long>()

    /**
     * Looked up on every access rather than cached, so it always uses the instance that
     * getInstance returns at that moment.
     */
    private val dao: ChannelDao get() = TvPlayerDatabase.getInstance().getChannelDao()

    suspend fun getChannel(id: Long): Channel? = withContext(Dispatchers.IO) { dao.getChannel(id) }

    /** The repository itself, as the guide's play jobs reach it (ChannelsInteractor.getInstance()). */
    @JvmStatic fun getInstance(): ChannelRepository = this

    fun channelById(id: Long): LiveData<Channel?> = dao.getChannelLiveData(id)

    suspend fun byIds(ids: List<Long>): List<Channel> = withContext(Dispatchers.IO) { dao.getChannelsByIds(ids) }

    /** Channels turned on before, the most recent first, less the current one. */
    suspend fun recent(currentChannelId: Long): List<Channel> =
        withContext(Dispatchers.IO) { dao.getRecentChannels(currentChannelId) }

    /** The channels of [group] in the sorting its options hold (playlist order by default). */
    suspend fun groupChannels(group: ChannelGroup): List<Channel> =
        withContext(Dispatchers.IO) { dao.getGroupChannels(group, sortingOf(group)) }

    /** [groupChannels] as LiveData: read again when channels, bindings or the group's options change. */
    fun byGroup(group: ChannelGroup): LiveData<List<Channel>> = followingSorting {
        // The table list decides when the query runs again: a write to any of these five tables,
        // group options and manual positions included, repeats the read, and the sorting is read
        // again with it. The false means the query does not run in a transaction.
        TvPlayerDatabase.getInstance().invalidationTracker.createLiveData(
            arrayOf("channels", "playlists", "channel_tvg_bindings", "channel_group_options", "channel_manual_positions"), false
        ) { dao.getGroupChannels(group, sortingOf(group)) }
    }

    suspend fun setFavorite(id: Long, favorite: Boolean) {
        withContext(Dispatchers.IO) { dao.setFavorite(id, favorite) }
        // Posted only after the write has finished, so an observer that reads the channel sees the
        // new flag.
        favoritesUpdate.postValue(id)
    }

    /** Gets the id of each channel whose favourite flag [setFavorite] changed. */
    fun favoritesUpdate(): LiveData<Long> = favoritesUpdate

    /** Channels whose (custom) name has words starting with the words of [query]. */
    fun findByQuery(query: String): LiveData<List<Channel>> =
        ftsMatch(query, null)?.let(dao::search) ?: MutableLiveData(emptyList())

    /** The channels bound to the XMLTV channels [tvgChannelIds] (those of found programs). */
    fun findByIds(tvgChannelIds: Collection<Long>): LiveData<List<Channel>> = dao.getChannelsForTvgChannels(tvgChannelIds)

    // ---- TV guide ----

    /** [byGroup] as the TV guide lists it: with the hidden channels too when [includeHidden]. */
    fun guideChannels(group: ChannelGroup, includeHidden: Boolean): LiveData<List<Channel>> = followingSorting {
        // Same tables and query as byGroup, with includeHidden passed through so the guide can
        // list hidden channels too.
        TvPlayerDatabase.getInstance().invalidationTracker.createLiveData(
            arrayOf("channels", "playlists", "channel_tvg_bindings", "channel_group_options", "channel_manual_positions"), false
        ) { dao.getGroupChannels(group, sortingOf(group), includeHidden) }
    }

    /**
     * The channels of [group] as the TV guide's list reads them: hidden ones included. While they
     * are read the list keeps [previousChannels], which it holds already, so [showLoading] adds nothing.
     */
    fun getChannelsForGroup(group: ChannelGroup, showLoading: Boolean, previousChannels: Collection<Channel>?): LiveData<List<Channel>> =
        guideChannels(group, true)

    /** Sets the flag [column] (is_favorite, is_blocked, is_visible) of the channels [ids]. */
    suspend fun setFlag(column: String, ids: Collection<Long>, value: Boolean) {
        // An empty ids list returns early, so no query runs and no favourite update is posted.
        if (ids.isEmpty()) return
        withContext(Dispatchers.IO) { dao.setFlag(column, ids, value) }
        // Only is_favorite changes reach favoritesUpdate; other flags show up only through
        // LiveData that follows the channels table.
        if (column == "is_favorite") ids.forEach(favoritesUpdate::postValue)
    }

    /** Sets the flag [column] of every channel of [group] (hidden ones included), as the guide's set-all and reset-all do. */
    suspend fun setFlagForGroup(column: String, group: ChannelGroup, value: Boolean) =
        setFlag(column, withContext(Dispatchers.IO) { dao.getGroupChannels(group, sortingOf(group), true) }.map { it.id }, value)

    /** Sets the option [column] of channel [id] (see ChannelDao.setOption); null restores the default. */
    suspend fun setOption(column: String, id: Long, value: Int?) = withContext(Dispatchers.IO) { dao.setOption(column, id, value) }

    suspend fun setUserTvg(id: Long, tvgId: String, sourceType: Int?) =
        withContext(Dispatchers.IO) { dao.setUserTvg(id, tvgId, sourceType) }

    /** The XMLTV channel id channel [id] is bound to, with its guide source id; null when unbound. */
    suspend fun getBoundTvgChannel(id: Long): Pair<String, Long?>? = withContext(Dispatchers.IO) { dao.getBoundTvgChannel(id) }

    suspend fun unassignTvg(id: Long, tvgId: String) = withContext(Dispatchers.IO) { dao.unassignTvg(id, tvgId) }

    suspend fun unbindTvg(id: Long) = withContext(Dispatchers.IO) { dao.unbindTvg(id) }

    /** Stores the channel order [ids] of [group] and sorts the group by hand from now on. */
    suspend fun saveManualOrder(group: ChannelGroup, ids: List<Long>) {
        withContext(Dispatchers.IO) { dao.replaceManualPositions(group, ids) }
        // The positions are written first, and join waits for the options update, so when this
        // returns the group already sorts by the stored manual order.
        GroupOptionsRepository.update(group, null, SelectedOptions.MANUAL, UpdateMode.REPLACE).join()
    }

    // ---- player ----

    /** Records that channel [id] was turned on now in [group] (the recent channels read it). */
    suspend fun setTurnedOn(id: Long, group: ChannelGroup) {
        // The group is stored as its type's ordinal and playlist id, and its name is not stored;
        // reordering GroupType would change what the stored ordinals mean.
        withContext(Dispatchers.IO) { dao.setTurnedOn(id, System.currentTimeMillis(), group.type.ordinal, group.playlistId) }
    }

    /** The display mode channel [id] plays in: its own, else the app's setting. */
    suspend fun displayMode(id: Long): DisplayMode = withContext(Dispatchers.IO) {
        // A channel's own 0 is DEFAULT and is skipped, so the app setting decides: 3 gives ZOOM. A
        // number that matches no mode falls through, in the end to NORMAL. An app setting of 0
        // comes back as DEFAULT, which as a setting means the normal fit.
        DisplayMode.fromValue(dao.getDisplayMode(id))?.takeIf { it != DisplayMode.DEFAULT }
            ?: DisplayMode.fromValue(AppSettings.displayMode) ?: DisplayMode.NORMAL
    }

    /** Stores [mode] as channel [id]'s display mode, or as every channel's when [id] is null. */
    suspend fun setDisplayMode(id: Long?, mode: DisplayMode) {
        // A null id is passed on to the dao, which applies the mode to every channel.
        withContext(Dispatchers.IO) { dao.setDisplayMode(id, mode.value) }
    }

    /** The audio track stored for channel [id] (AudioTracks' TrackId key), or null. */
    suspend fun audioTrack(id: Long): String? = withContext(Dispatchers.IO) { dao.getAudioTrack(id) }

    suspend fun setAudioTrack(id: Long, key: String?) {
        withContext(Dispatchers.IO) { dao.setAudioTrack(id, key) }
    }

    /** The audio offset (ms) channel [id] plays with: its own, else the app's setting. */
    suspend fun audioOffset(id: Long): Int = withContext(Dispatchers.IO) { dao.getAudioOffset(id) } ?: AppSettings.audioOffset

    /** Stores [offset] as channel [id]'s audio offset, or as every channel's when [id] is null (null: the app's setting). */
    suspend fun setAudioOffset(id: Long?, offset: Int?) = withContext(Dispatchers.IO) { dao.setAudioOffset(id, offset) }

    /** The subtitle track stored for channel [id] (TrackId key), or null. */
    suspend fun closedCaptions(id: Long): String? = withContext(Dispatchers.IO) { dao.getClosedCaptions(id) }

    suspend fun setClosedCaptions(id: Long, key: String?) = withContext(Dispatchers.IO) { dao.setClosedCaptions(id, key) }

    /**
     * The list of [source], made again when the channels sorting, the grouping by playlists or a
     * group's channels category changed while nobody watched it (in Settings, in group options).
     */
    private fun <T> followingSorting(source: () -> LiveData<T>): LiveData<T> =
        Transformations.switchMap(object : LiveData<Any>() {
            // onActive runs whenever the list gains its first active observer. It compares a
            // snapshot of the three settings with the last one by equals and sets a value only
            // when they differ, which makes switchMap call source() again and swap in a fresh
            // query. When nothing changed, the current query stays.
            override fun onActive() = listOf(AppSettings.channelsSorting, AppSettings.groupChannelsByPlaylistsPref.get(), ChannelGroupPrefs.preferences.all)
                .let { if (value != it) value = it }
        }) { source() }

    /** The group's own sorting; its default is [defaultChannelsSorting] (playlist order, by name, by watch time). */
    private fun sortingOf(group: ChannelGroup): SelectedOptions =
        TvPlayerDatabase.getInstance().getCategoryDao().get(group)?.sorting?.takeIf { it != SelectedOptions.DEFAULT }
            ?: when (defaultChannelsSorting()) {
                // The app default is a number: 1 sorts by name, 2 by watch time, and any other
                // value keeps playlist order.
                1 -> SelectedOptions.BY_NAME
                2 -> SelectedOptions.BY_WATCH_TIME
                else -> SelectedOptions.DEFAULT
            }

    /** The licence record (AppConfig.currentChannel), as the boot receiver's key-character check reads it. */
    fun getCurrentChannel(): ChannelInfo? = AppConfig.currentChannel()
}

/**
 * An FTS4 MATCH expression for the words of [query]: each word as a prefix, all required, in
 * [column] only when given; null when the query has no word.
 */
internal fun ftsMatch(query: String, column: String?): String? =
    query.split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        .takeIf { it.isNotEmpty() }
        ?.joinToString(" ") { (if (column != null) "$column:" else "") + it + "*" }

/** The channel repository under the name the guide's play jobs give it. */
typealias ChannelsInteractor = ChannelRepository

/** The channel [id] as it is stored now (null when it is gone). */
suspend fun loadChannel(id: Long): Channel? = ChannelRepository.getChannel(id)
