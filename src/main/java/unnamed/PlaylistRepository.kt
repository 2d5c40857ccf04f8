/*
 * Goes between the playlist screens and TvPlayerDatabase. download reads and parses an M3U
 * playlist. add or update then calls storeChannels, which filters out VOD channels, adds catch-up
 * data from the Xtream Codes or Stalker APIs, and writes the channels and the playlist row in one
 * transaction. Failures are logged with Timber and come back as null, 0 or false instead of being
 * thrown.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.api.stalker.StalkerApi
import ar.zalvilin.core.data.api.xtreamcodes.XtreamCodesApi
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.Playlist
import ar.zalvilin.core.data.db.entities.TvgSource
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist
import ar.zalvilin.core.util.okHttpClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import timber.log.Timber
import ar.zalvilin.core.data.db.entities.Channel as ChannelEntity

/**
 * The playlists (TvPlayer.db `playlists`) and the loading of their channels: an M3U playlist from
 * a URL or a local file, completed for Xtream Codes playlists by the player API (server time
 * zone, archive days) and for Stalker playlists by the portal's channel list (archive days).
 * Suspending calls run on the IO dispatcher.
 */
object PlaylistRepository {
    /**
     * The database instance is fetched on every use; no reference is kept here.
     */
    private val db: TvPlayerDatabase get() = TvPlayerDatabase.getInstance()

    /** All playlists in the user's order. */
    @JvmStatic fun getPlaylists(): LiveData<List<Playlist>> = db.getUserDao().getAllLiveData()

    @JvmStatic fun getPlaylist(id: Long): LiveData<Playlist?> = db.getUserDao().getPlaylistLiveData(id)

    suspend fun getAll(): List<Playlist> = withContext(Dispatchers.IO) { db.getUserDao().getAll() }

    suspend fun get(id: Long): Playlist? = withContext(Dispatchers.IO) { db.getUserDao().getPlaylist(id) }

    suspend fun count(): Int = withContext(Dispatchers.IO) { db.getUserDao().count() }

    /** The groups of a playlist with their options, in playlist order. */
    @JvmStatic fun getGroups(playlistId: Long): LiveData<List<PlaylistGroup>> = db.getChannelDao().getGroups(playlistId)

    /**
     * Downloads and parses the M3U playlist at [url] (http(s), or a local file path); null when it
     * cannot be read or is no playlist.
     */
    suspend fun download(url: String): M3uPlaylist? = withContext(Dispatchers.IO) {
        try {
            // A leading "/" or "file:" means a file on the device; any other URL goes over OkHttp.
            if (url.startsWith("/") || url.startsWith("file:")) {
                // Uri.parse("/x").path gives "/x". A null path throws from !!, and the catch below
                // turns that into null.
                File(Uri.parse(url).path!!).reader().use { M3uPlaylist.parse(it) }
            } else {
                // use closes the response. A non-2xx status gives null, and a missing body throws
                // from !! into the catch.
                okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) M3uPlaylist.parse(response.body!!.charStream()) else null
                }
            }
        } catch (e: Exception) {
            // Every failure, including a parse error, is only logged, and the caller gets null.
            Timber.w(e, "Playlist %s", url)
            null
        }
    }

    /**
     * Adds a playlist with the channels of [playlist] (VOD ones only when [includeVod] or the
     * playlist is a VOD playlist) and its TV-guide source [tvgUrl] (none when empty). Returns its
     * id, 0 when it could not be stored.
     */
    suspend fun add(name: String, url: String, isVod: Boolean, tvgUrl: String, includeVod: Boolean, playlist: M3uPlaylist): Long =
        withContext(Dispatchers.IO) {
            try {
                val dao = db.getUserDao()
                // position = dao.count() is read before the insert, so the new playlist goes last:
                // with three playlists at positions 0–2, it gets 3. tvgSourceId runs first, so its
                // guide source row already exists.
                val id = dao.insert(
                    Playlist(
                        name = name, url = url, isVod = isVod, includeVod = includeVod, tvgUrls = tvgUrl,
                        mainTvgSourceId = tvgSourceId(tvgUrl, name), useDefaultAsMainTvgSource = tvgUrl.isEmpty(),
                        position = dao.count()
                    )
                )
                // The row is read again so it carries the generated id that storeChannels writes
                // on each channel.
                storeChannels(dao.getPlaylist(id)!!, playlist)
                id
            } catch (e: Exception) {
                Timber.w(e, "Adding playlist %s", url)
                0L
            }
        }

    /** Replaces the channels of playlist [id] with those of [playlist], loaded from [url]. */
    suspend fun update(id: Long, url: String, includeVod: Boolean, playlist: M3uPlaylist): Boolean = withContext(Dispatchers.IO) {
        try {
            // An unknown id returns false before any channel is deleted.
            val old = db.getUserDao().getPlaylist(id) ?: return@withContext false
            // The old channels are removed first, so the new ones, numbered from 0, do not mix
            // with them.
            db.getChannelDao().deleteByPlaylist(id)
            // The copy carries the new url and includeVod into storeChannels, whose final row
            // update saves them.
            storeChannels(old.copy(url = url, includeVod = includeVod), playlist)
            true
        } catch (e: Exception) {
            Timber.w(e, "Updating playlist %s", url)
            false
        }
    }

    /** Downloads playlist [id] again from its URL and replaces its channels. */
    suspend fun reload(id: Long): Boolean {
        val playlist = get(id) ?: return false
        // A missing playlist or a failed download returns false and leaves the channels untouched.
        return update(id, playlist.url, playlist.includeVod, download(playlist.url) ?: return false)
    }

    /** Stores a changed playlist row (name, URLs, catch-up, sorting, position...). */
    suspend fun update(playlist: Playlist) = withContext(Dispatchers.IO) { db.getUserDao().update(playlist) }

    /** Changes playlist [id] with [change] when it still exists. */
    suspend fun change(id: Long, change: (Playlist) -> Playlist) = withContext(Dispatchers.IO) {
        // The row is read fresh, so change only alters the fields it copies. A deleted playlist is
        // skipped.
        db.getUserDao().getPlaylist(id)?.let { db.getUserDao().update(change(it)) }
    }

    /** Sets the TV-guide URL of playlist [id] (its main guide source; the default source when empty). */
    suspend fun setTvgUrl(id: Long, tvgUrl: String) = change(id) {
        // The playlist's name is used only if the guide URL is new and a source has to be created.
        it.copy(tvgUrls = tvgUrl, mainTvgSourceId = tvgSourceId(tvgUrl, it.name), useDefaultAsMainTvgSource = tvgUrl.isEmpty())
    }

    /** Deletes playlist [id], its channels and the options of its groups. */
    suspend fun delete(id: Long) = withContext(Dispatchers.IO) {
        // Both deletes commit together or not at all.
        db.runInTransaction {
            db.getUserDao().delete(id)
            db.getCategoryDao().deleteByPlaylist(id)
        }
    }

    /** Stores the order of [playlists] (their positions in the list). */
    suspend fun updatePositions(playlists: List<Playlist>) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            // The list index becomes the position. Rows are re-read so only the position changes,
            // and playlists that are gone are skipped.
            playlists.forEachIndexed { index, playlist -> db.getUserDao().getPlaylist(playlist.id)?.let { db.getUserDao().update(it.copy(position = index)) } }
        }
    }

    /** The id of the guide source with [url], added under [name] when new; null for no URL. */
    private fun tvgSourceId(url: String, name: String): Long? {
        // An empty URL gives no source, which matches useDefaultAsMainTvgSource being true.
        if (url.isEmpty()) return null
        val dao = db.getScheduleDao()
        // An existing source with the same URL is reused, so playlists sharing a guide URL share
        // one source.
        return dao.findByUrl(url)?.id ?: dao.insert(TvgSource(name = name, url = url))
    }

    private fun storeChannels(row: Playlist, playlist: M3uPlaylist) {
        // VOD channels stay only if the playlist includes VOD or is a VOD playlist as a whole.
        var channels = playlist.channels.filter { !it.isVod || row.includeVod || row.isVod }
        // Starts from the stored time zone; the server's own zone replaces it below when it can be
        // read.
        var timezone = row.serverTimezone
        // Xtream Codes: archive days per stream id (the last path segment of a stream URL).
        XtreamCodesApi.apiUrl(row.url)?.let { api ->
            timezone = XtreamCodesApi.serverInfo(api)?.timezone ?: timezone
            // Only streams with a positive archive duration are kept. For ".../user/pass/1234.ts"
            // the lookup key is "1234.ts", then "1234", then 1234. A stream id with no match
            // leaves the channel as it is.
            val days = XtreamCodesApi.catchupData(api).filter { it.tvArchiveDuration > 0 }.associate { it.streamId to it.tvArchiveDuration }
            channels = channels.map { channel ->
                days[channel.url.substringAfterLast('/').substringBefore('.').toIntOrNull()]
                    ?.let { channel.copy(catchupType = CatchupType.XTREAM_CODES, catchupDays = it) } ?: channel
            }
        }
        // Stalker: archive days by channel name, for channels the playlist gives none.
        StalkerApi.channelsUrl(row.url)?.let { portal ->
            val days = StalkerApi.channels(portal).filter { it.tvArchiveDuration > 0 }.associate { it.name to it.tvArchiveDuration }
            // Stalker days fill only channels that have none yet, so days from the playlist or
            // Xtream Codes win. An existing catchupType is kept, otherwise it becomes AUTO.
            channels = channels.map { channel ->
                days[channel.name]?.takeIf { channel.catchupDays == null }
                    ?.let { channel.copy(catchupType = channel.catchupType ?: CatchupType.AUTO, catchupDays = it) } ?: channel
            }
        }
        // Channels and the playlist row are written in one transaction. positionInPlaylist counts
        // the filtered list.
        db.runInTransaction {
            db.getChannelDao().insert(channels.mapIndexed { index, c ->
                ChannelEntity(
                    playlistId = row.id, name = c.name, url = c.url, logo = c.logo, group = c.group, tvgId = c.tvgId,
                    tvgName = c.tvgName, tvgShift = c.tvgShift, tvgChNo = c.tvgChNo, drmScheme = c.drmScheme,
                    drmLicenseUrl = c.drmLicenseUrl, serverTimezone = timezone, catchupType = c.catchupType,
                    catchupDays = c.catchupDays, catchupSource = c.catchupSource, isVod = c.isVod || row.isVod,
                    positionInPlaylist = index
                )
            })
            // channelCount is the number after VOD filtering, not the parsed total.
            db.getUserDao().update(
                row.copy(
                    channelCount = channels.size, tvgShift = playlist.tvgShift, serverTimezone = timezone,
                    catchupType = playlist.catchupType, catchupDays = playlist.catchupDays, catchupSource = playlist.catchupSource
                )
            )
        }
    }
}
