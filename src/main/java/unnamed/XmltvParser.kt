/*
 * Streams an XMLTV guide through a pull parser and hands each channel and programme to a listener
 * as soon as it is read. parse walks the events, reading each channel with readChannel and each
 * wanted programme with readTexts. It skips unwanted elements whole with skipElement, so the next
 * event always lies past them. XmltvCallback users go through an adapter onto the same Listener
 * path.
 */
package unnamed

import android.util.Xml
import ar.zalvilin.core.data.db.entities.TvgProgram
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A `<channel>` of an XMLTV guide: its id, its display names (the first is shown) and its icon. */
class XmltvChannel(@JvmField val id: String, @JvmField val names: List<String>, @JvmField val iconUrl: String) {
    /**
     * Empty when the channel has no display-name.
     */
    val displayName: String get() = names.firstOrNull() ?: ""
}

/** The XMLTV channel as the channel-assignment screen lists it. */
typealias TvgChannel = XmltvChannel

/**
 * A `<programme>` of an XMLTV guide, times in epoch seconds. Its [id] is its start: one channel
 * has one programme at a time, so a repeated start is a repeated programme.
 */
class XmltvProgram(
    @JvmField val channelId: String,
    @JvmField val start: Long,
    @JvmField val stop: Long,
    @JvmField val title: String,
    @JvmField val desc: String
) {
    val id: Long get() = start
}

/** The program row of the XMLTV channel stored as [channelId], moved by [offsetSeconds]. */
fun XmltvProgram.toProgram(channelId: Long, offsetSeconds: Long = 0): TvgProgram =
    TvgProgram(0, channelId, start + offsetSeconds, stop + offsetSeconds, title, desc, title.length, desc.length)

/**
 * Reads an XMLTV guide as a stream: its channels, then (when asked) its programmes, handing each
 * to a listener as it is read so that large guides need no memory of their own.
 */
object XmltvParser {

    /** What the TV guide update gets from a guide. */
    interface Listener {
        fun onChannel(xmltvChannel: XmltvChannel)
        fun onProgram(xmltvProgram: XmltvProgram)
        /** Asked before each element: true ends the reading. */
        fun isStopped(): Boolean
        /** Called when the programmes of another channel begin; false skips that run of programmes. */
        fun onChannelId(xmltvChannelId: String): Boolean
        /** Asked for each programme; false skips it. */
        fun hasChannelId(xmltvChannelId: String): Boolean
    }

    /** The same as [Listener] in the words of the one-channel update. */
    interface XmltvCallback {
        fun onChannel(xmltvChannel: TvgChannel)
        fun onProgram(xmltvProgram: XmltvProgram)
        fun stop(): Boolean
        fun filter(xmltvChannelId: String): Boolean
        fun skip(xmltvChannelId: String): Boolean
    }

    fun parse(input: InputStream, readPrograms: Boolean, fullScan: Boolean, callback: XmltvCallback) =
        parse(input, readPrograms, fullScan, object : Listener {
            override fun onChannel(xmltvChannel: XmltvChannel) = callback.onChannel(xmltvChannel)
            override fun onProgram(xmltvProgram: XmltvProgram) = callback.onProgram(xmltvProgram)
            override fun isStopped() = callback.stop()
            override fun onChannelId(xmltvChannelId: String) = callback.filter(xmltvChannelId)
            // The answer of skip is inverted here: a callback that skips a channel makes
            // hasChannelId false.
            override fun hasChannelId(xmltvChannelId: String) = !callback.skip(xmltvChannelId)
        })

    /**
     * Reads [input]. Without [readPrograms] only channels are reported, and the reading ends at the
     * first programme unless [fullScan] asks for channels listed among the programmes too.
     * Programmes that ended before the days of guide to keep (AppSettings.pastDaysToKeepTvGuide)
     * are not reported.
     */
    fun parse(input: InputStream, readPrograms: Boolean, fullScan: Boolean, listener: Listener) {
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        // Cut-off in epoch seconds, now minus the kept days at 86,400 seconds each: with 2 days it
        // is now minus 172,800, and a programme whose stop equals the cut-off is still reported.
        val keepFrom = System.currentTimeMillis() / 1000 - AppSettings.pastDaysToKeepTvGuide * 86_400L
        // onChannelId is asked once per run of one channel's programmes and its answer held in
        // readRun until the channel changes, so a channel that recurs after another is asked
        // again.
        var runChannelId: String? = null
        var readRun = true
        var event = parser.eventType
        // isStopped is asked before every parser event, so stopping takes effect at once.
        while (event != XmlPullParser.END_DOCUMENT && !listener.isStopped()) {
            if (event == XmlPullParser.START_TAG && parser.name == "channel") {
                listener.onChannel(readChannel(parser))
            } else if (event == XmlPullParser.START_TAG && parser.name == "programme") {
                // With neither flag the first programme ends the reading, since any later channels
                // are not wanted.
                if (!readPrograms && !fullScan) return
                val channelId = parser.getAttributeValue(null, "channel") ?: ""
                // Without readPrograms runs are never tracked; under fullScan every programme is
                // skipped and the loop goes on only to find more channels.
                if (readPrograms && channelId != runChannelId) {
                    runChannelId = channelId
                    readRun = listener.onChannelId(channelId)
                }
                val start = parseTime(parser.getAttributeValue(null, "start"))
                val stop = parseTime(parser.getAttributeValue(null, "stop"))
                if (readPrograms && readRun && start != null && stop != null && stop >= keepFrom &&
                    listener.hasChannelId(channelId)
                ) {
                    val texts = readTexts(parser, "programme")
                    // Only the first title and desc are kept; a missing one becomes "".
                    listener.onProgram(XmltvProgram(channelId, start, stop, texts["title"]?.firstOrNull() ?: "", texts["desc"]?.firstOrNull() ?: ""))
                } else {
                    // Consumes the whole programme, children included, so their tags never reach
                    // this loop.
                    skipElement(parser)
                }
            }
            event = parser.next()
        }
    }

    private fun readChannel(parser: XmlPullParser): XmltvChannel {
        val id = parser.getAttributeValue(null, "id") ?: ""
        var icon = ""
        val texts = readTexts(parser, "channel") { if (it.name == "icon") icon = it.getAttributeValue(null, "src") ?: "" }
        return XmltvChannel(id, texts["display-name"] ?: emptyList(), icon)
    }

    /** The texts of the child elements of the current element, by element name; [onTag] sees each child tag. */
    private fun readTexts(parser: XmlPullParser, element: String, onTag: (XmlPullParser) -> Unit = {}): Map<String, List<String>> {
        val texts = HashMap<String, MutableList<String>>()
        var event = parser.next()
        while (!(event == XmlPullParser.END_TAG && parser.name == element) && event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                val name = parser.name
                onTag(parser)
                event = parser.next()
                if (event == XmlPullParser.TEXT) {
                    // Only text that comes straight after a start tag is kept, trimmed; a child
                    // with no text adds no entry, and repeated children add to one list.
                    texts.getOrPut(name) { ArrayList() }.add(parser.text.trim())
                    event = parser.next()
                }
                // The event has already been advanced, so the next() at the end of the loop is
                // skipped.
                continue
            }
            event = parser.next()
        }
        return texts
    }

    private fun skipElement(parser: XmlPullParser) {
        // Starts at 1 because the parser stands on the element's start tag:
        // <programme><title>x</title></programme> goes 2, 1, 0 and returns on the programme's end
        // tag.
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }

    /** An XMLTV time ("20240131203000 +0100", the zone may be missing: UTC) in epoch seconds. */
    private fun parseTime(text: String?): Long? {
        // Fewer than 14 characters cannot hold the date and time digits, so null is returned and
        // the programme skipped.
        if (text == null || text.length < 14) return null
        // Everything after the 14 digits, e.g. " +0100" trimmed to "+0100", is read by the Z
        // field.
        val zone = text.substring(14).trim()
        val format = SimpleDateFormat(if (zone.isEmpty()) "yyyyMMddHHmmss" else "yyyyMMddHHmmss Z", Locale.US)
        // UTC applies only when the text has no offset; with "+0100" the Z field makes the result
        // one hour earlier than the same digits in UTC.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val source = if (zone.isEmpty()) text.substring(0, 14) else text.substring(0, 14) + " " + zone
        // The ParsePosition form returns null instead of throwing on bad text, and the
        // milliseconds are divided down to seconds.
        return format.parse(source, ParsePosition(0))?.time?.div(1000)
    }
}
