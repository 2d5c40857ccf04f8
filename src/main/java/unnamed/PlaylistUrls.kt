/*
 * Builds the Xtream Codes playlist and guide URLs and moves stored data when a playlist's key
 * changes. urlKey is the guide URL, so changing only the output format keeps the same key.
 * migratePlaylistData renames the guide source and the playlists that point to it in one
 * transaction.
 */
package unnamed

import ar.zalvilin.core.data.api.xtreamcodes.XtreamCodesApi
import ar.zalvilin.core.data.db.TvPlayerDatabase

/** The URLs of Xtream Codes playlists: the M3U playlist URL, its TV-guide URL and the data kept under the latter. */
object PlaylistUrls {

    /** `<server>/player_api.php?username=..&password=..&type=m3u_plus&output=..` ([output] "ts", "m3u8" or ""). */
    @JvmStatic
    fun buildXtreamUrl(server: String, username: String, password: String, output: String): String =
        "${server.trimEnd('/')}/player_api.php?username=$username&password=$password&type=m3u_plus&output=$output"

    /** The XMLTV guide of an Xtream Codes playlist (`<server>/xmltv.php?username=..&password=..`); "" for other playlists. */
    @JvmStatic
    fun buildTvGuideUrl(playlistUrl: String): String =
        XtreamCodesApi.apiUrl(playlistUrl)?.replace("/player_api.php?", "/xmltv.php?") ?: ""

    /** The key the playlist's data is kept under: its TV-guide URL (server and login, not the output format). */
    @JvmStatic
    fun urlKey(playlistUrl: String): String = buildTvGuideUrl(playlistUrl)

    /** Moves the data kept under [oldKey] to [newKey]: the guide source and the playlists that name it. */
    @JvmStatic
    fun migratePlaylistData(oldKey: String, newKey: String) {
        // The key is "" for playlists that are not Xtream Codes, so nothing is moved for them.
        if (oldKey.isEmpty() || newKey.isEmpty()) return
        val db = TvPlayerDatabase.getInstance()
        // The source URL and the playlists' tvgUrls change together, so they never point at
        // different keys.
        db.runInTransaction {
            db.getScheduleDao().updateUrl(oldKey, newKey)
            // Only an exact match on tvgUrls is changed.
            db.getUserDao().getAll().filter { it.tvgUrls == oldKey }.forEach { db.getUserDao().update(it.copy(tvgUrls = newKey)) }
        }
    }
}
