/*
 * Builds catch-up stream URLs for a Channel. catchupUrl fills the placeholders of the channel's
 * catch-up source, or falls back to query parameters on the channel URL. Both first fold the
 * playlist's time offset into the times by calling themselves once with the offset set to zero.
 */
package unnamed

/**
 * The URL of a past program of this channel (epoch seconds [start]..[stop], [offset] seconds in,
 * both times shifted by its playlist's [Channel.catchupTimeOffset]): the channel's catch-up source
 * with its placeholders filled, or [fallbackCatchupUrl] when it has none.
 */
fun Channel.catchupUrl(start: Long, stop: Long, offset: Long): String {
    // the playlist's catch-up time offset shifts the program's times
    if (catchupTimeOffset != 0) return copy(catchupTimeOffset = 0).catchupUrl(start + catchupTimeOffset, stop + catchupTimeOffset, offset)
    // Example: catchupTimeOffset 3600, start 1000, stop 2000 and offset 100 become start 4600 and
    // stop 5600 after the shift, so {utc} is 4700 and {duration} is 900.
    val source = catchupSource?.takeIf { it.isNotBlank() } ?: return fallbackCatchupUrl(start, stop, offset)
    val from = start + offset
    // A source that starts with neither http nor rtmp, such as "?utc={utc}", is appended to the
    // channel URL.
    val template = if (source.startsWith("http") || source.startsWith("rtmp")) source else url + source
    return template
        .replace("\${start}", from.toString()).replace("{utc}", from.toString())
        .replace("\${end}", stop.toString()).replace("{utcend}", stop.toString())
        .replace("\${duration}", (stop - from).toString()).replace("{duration}", (stop - from).toString())
        .replace("\${timestamp}", (System.currentTimeMillis() / 1000).toString())
        .replace("{lutc}", (System.currentTimeMillis() / 1000).toString())
}

/** The channel URL with the archive's start and the current time as query parameters. */
fun Channel.fallbackCatchupUrl(start: Long, stop: Long, offset: Long): String {
    if (catchupTimeOffset != 0) return copy(catchupTimeOffset = 0).fallbackCatchupUrl(start + catchupTimeOffset, stop, offset)
    // Only the part before '|' decides the separator. Text after '|' is put back after the query,
    // so "a?b=1|x" becomes "a?b=1&utc=…&lutc=…|x".
    val separator = if (url.substringBefore('|').contains('?')) '&' else '?'
    val base = url.substringBefore('|')
    val options = url.substringAfter('|', "").let { if (it.isEmpty()) "" else "|$it" }
    return "$base${separator}utc=${start + offset}&lutc=${System.currentTimeMillis() / 1000}$options"
}
