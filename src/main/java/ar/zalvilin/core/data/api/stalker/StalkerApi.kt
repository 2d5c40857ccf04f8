/*
 * Builds a portal request from a playlist URL's mac parameter and fetches it with a blocking call
 * on the shared OkHttp client, so channels must run off the main thread and network errors reach
 * the caller as exceptions.
 */
package ar.zalvilin.core.data.api.stalker

import ar.zalvilin.core.util.okHttpClient
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * A Stalker portal's channel list (name and archive days), for a playlist whose URL names the
 * device's MAC address (`mac=` parameter): the portal answers at `<server>/portal.php`.
 */
object StalkerApi {
    /**
     * Built once; it decodes the whole response, of which channels keeps only js.data.
     */
    private val adapter = Moshi.Builder().build().adapter(TtvResponse::class.java)

    /** The portal's channel-list URL for a playlist URL with a `mac` parameter; null for other playlists. */
    @JvmStatic
    fun channelsUrl(playlistUrl: String): String? {
        val url = playlistUrl.toHttpUrlOrNull() ?: return null
        val mac = url.queryParameter("mac") ?: return null
        // Scheme, host and port stay while the old path and every other parameter go, so
        // ?mac=m&x=1 on any path becomes /portal.php?type=itv&action=get_all_channels&mac=m.
        return url.newBuilder().encodedPath("/portal.php").query(null)
            .addQueryParameter("type", "itv").addQueryParameter("action", "get_all_channels")
            .addQueryParameter("mac", mac).build().toString()
    }

    /** The portal's channels; empty when it refuses the MAC address. */
    @JvmStatic
    fun channels(channelsUrl: String): List<TtvChannel> =
        okHttpClient.newCall(Request.Builder().url(channelsUrl).build()).execute().use { response ->
            if (response.isSuccessful) adapter.fromJson(response.body!!.source())?.js?.data ?: emptyList() else emptyList()
        }
}
