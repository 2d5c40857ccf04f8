/*
 * Parses M3U text in one pass: the loop holds a pending #EXTINF line together with the #EXTGRP
 * group and #KODIPROP properties seen since it, and the next line that is not a directive becomes
 * that channel's URL, after which this state resets. The header's attributes then supply the
 * playlist-wide guide URL, shift and catch-up, read with the same regex and catch-up mapping as
 * each channel's.
 */
package ar.zalvilin.core.data.parsers.m3u

import java.io.BufferedReader
import java.io.Reader
import unnamed.CatchupType

/**
 * A parsed M3U playlist: its title (`#PLAYLIST:`), its TV-guide URLs ([url]: the `url-tvg` /
 * `x-tvg-url` of `#EXTM3U`, comma-separated), the playlist-wide time shift and catch-up of the
 * header, and its [channels] in playlist order.
 */
data class M3uPlaylist(
    val name: String,
    val url: String,
    val channels: List<Channel>,
    val tvgShift: Int = 0,
    val catchupType: CatchupType? = null,
    val catchupDays: Int? = null,
    val catchupSource: String? = null
) {
    /** One `#EXTINF` entry with its attributes and the URL line that follows it. */
    data class Channel(
        val name: String,
        val url: String,
        val logo: String,
        val group: String,
        val tvgId: String,
        val tvgName: String,
        val tvgShift: Int,
        val tvgChNo: Int,
        val catchupType: CatchupType?,
        val catchupDays: Int?,
        val catchupSource: String?,
        val drmScheme: String,
        val drmLicenseUrl: String,
        val isVod: Boolean
    )

    companion object {
        /**
         * Matches key="value" pairs whose values hold no quote: tvg-id="a.b" group-title="News,
         * Local" gives tvg-id → a.b and group-title → News, Local.
         */
        private val ATTRIBUTE = Regex("""([\w-]+)="([^"]*)"""")

        /**
         * Reads an M3U playlist; null when the text is not one (neither an `#EXTM3U` header nor
         * an `#EXTINF` entry).
         */
        @JvmStatic
        fun parse(reader: Reader): M3uPlaylist? {
            var header: Map<String, String>? = null
            var title = ""
            val channels = ArrayList<Channel>()
            var info: String? = null
            var group = ""
            val props = HashMap<String, String>()
            // forEachLine reads to the end and closes the reader; trim leaves a leading byte-order
            // mark, hence its removal so that a first #EXTM3U line is still recognised.
            BufferedReader(reader).forEachLine { raw ->
                val line = raw.trim().removePrefix("\uFEFF")
                when {
                    line.isEmpty() -> Unit
                    // A later #EXTM3U replaces the attributes of an earlier one.
                    line.startsWith("#EXTM3U") -> header = attributes(line)
                    line.startsWith("#PLAYLIST:") -> title = line.substringAfter(':').trim()
                    // A second #EXTINF before any URL replaces the first, whose entry is lost,
                    // while the group and properties gathered so far carry over.
                    line.startsWith("#EXTINF") -> info = line
                    line.startsWith("#EXTGRP:") -> group = line.substringAfter(':').trim()
                    // Example: #KODIPROP:inputstream.adaptive.license_type=widevine stores
                    // widevine under inputstream.adaptive.license_type.
                    line.startsWith("#KODIPROP:") -> props[line.substringAfter(':').substringBefore('=')] = line.substringAfter('=')
                    line.startsWith("#") -> Unit
                    // A URL line with no pending #EXTINF is ignored.
                    info != null -> {
                        channels += channel(info!!, line, group, props)
                        info = null
                        group = ""
                        props.clear()
                    }
                }
            }
            // No header but at least one entry still counts as M3U, with empty attributes; neither
            // gives null.
            val attrs = header ?: if (channels.isNotEmpty()) emptyMap() else return null
            return M3uPlaylist(
                title,
                attrs["url-tvg"] ?: attrs["x-tvg-url"] ?: "",
                channels,
                attrs["tvg-shift"]?.toFloatOrNull()?.toInt() ?: 0,
                catchupType(attrs),
                (attrs["catchup-days"] ?: attrs["timeshift"])?.toIntOrNull(),
                attrs["catchup-source"]
            )
        }

        /**
         * Keys are lowercased and values kept as written; a repeated key keeps its last value.
         */
        private fun attributes(line: String): Map<String, String> =
            ATTRIBUTE.findAll(line).associate { it.groupValues[1].lowercase() to it.groupValues[2] }

        private fun channel(info: String, url: String, group: String, props: Map<String, String>): Channel {
            // Example: for #EXTINF:-1 tvg-id="x" group-title="A, B",News HD the text from the last
            // match's closing quote gives News HD; with no attributes the name is whatever follows
            // the first comma.
            val attrs = attributes(info)
            // The name follows the comma that ends the attributes (commas may stand inside quotes).
            val name = info.substring(ATTRIBUTE.findAll(info).lastOrNull()?.range?.last ?: 0).substringAfter(',').trim()
            // An empty name falls back to tvg-name and then to the URL; group-title wins over
            // #EXTGRP.
            return Channel(
                name = name.ifEmpty { attrs["tvg-name"] ?: url },
                url = url,
                logo = attrs["tvg-logo"] ?: "",
                group = attrs["group-title"] ?: group,
                tvgId = attrs["tvg-id"] ?: "",
                tvgName = attrs["tvg-name"] ?: "",
                tvgShift = attrs["tvg-shift"]?.toFloatOrNull()?.toInt() ?: 0,
                tvgChNo = attrs["tvg-chno"]?.toIntOrNull() ?: 0,
                catchupType = catchupType(attrs),
                catchupDays = (attrs["catchup-days"] ?: attrs["timeshift"])?.toIntOrNull(),
                catchupSource = attrs["catchup-source"],
                drmScheme = props["inputstream.adaptive.license_type"] ?: "",
                drmLicenseUrl = props["inputstream.adaptive.license_key"] ?: "",
                // Xtream Codes serves films and series under these paths.
                isVod = url.contains("/movie/") || url.contains("/series/")
            )
        }

        /** `catchup` / `catchup-type`: flussonic and xc name their kinds, any other kind is AUTO. */
        private fun catchupType(attrs: Map<String, String>): CatchupType? =
            when (val type = (attrs["catchup"] ?: attrs["catchup-type"])?.lowercase()) {
                // catchup is read before catchup-type and compared in lower case, so catchup="XC"
                // gives XTREAM_CODES and catchup="append" gives AUTO.
                null, "" -> null
                "flussonic", "flussonic-hls", "flussonic-ts", "fs" -> CatchupType.FLUSSONIC
                "xc" -> CatchupType.XTREAM_CODES
                else -> if (type.isNotEmpty()) CatchupType.AUTO else null
            }
    }
}
