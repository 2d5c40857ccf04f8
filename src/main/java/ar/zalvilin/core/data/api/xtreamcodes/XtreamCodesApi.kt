/*
 * Reduces an Xtream Codes playlist URL to a bare API URL, then issues blocking GETs on the shared
 * OkHttp client and decodes them with one shared Moshi instance: serverInfo reads that URL itself,
 * catchupData adds the get_live_streams action. A failed HTTP status gives null or an empty list;
 * network and parsing errors reach the caller.
 */
package ar.zalvilin.core.data.api.xtreamcodes

import ar.zalvilin.core.util.okHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * The Xtream Codes player API of a playlist whose URL is `<server>/player_api.php?username=..&password=..`:
 * the server's time zone (archives are named in it) and the archive days of the live streams.
 */
object XtreamCodesApi {
    private val moshi = Moshi.Builder().build()

    /** The API URL of an Xtream Codes playlist URL without its M3U parameters; null for other playlists. */
    @JvmStatic
    fun apiUrl(playlistUrl: String): String? {
        val url = playlistUrl.toHttpUrlOrNull() ?: return null
        if (!url.encodedPath.endsWith("/player_api.php") || url.queryParameter("username") == null) return null
        // Only username and password survive, so ?username=u&password=p&type=m3u becomes
        // ?username=u&password=p; a missing password is added empty, so catchupData's &action=
        // always follows an existing query.
        return url.newBuilder().query(null)
            .addQueryParameter("username", url.queryParameter("username"))
            .addQueryParameter("password", url.queryParameter("password") ?: "")
            .build().toString()
    }

    /** The login answer's server info (its time zone). */
    @JvmStatic
    fun serverInfo(apiUrl: String): ServerInfo? = get<ServerInfoResponse>(apiUrl, ServerInfoResponse::class.java)?.serverInfo

    /** Stream id and archive days of each live stream. */
    @JvmStatic
    fun catchupData(apiUrl: String): List<CatchupData> =
        get<List<CatchupData>>("$apiUrl&action=get_live_streams", Types.newParameterizedType(List::class.java, CatchupData::class.java))
            ?: emptyList()

    /**
     * T is not reified here, so each caller passes its run-time Type for the adapter lookup.
     */
    private fun <T> get(url: String, type: java.lang.reflect.Type): T? =
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) moshi.adapter<T>(type).fromJson(response.body!!.source()) else null
        }
}
