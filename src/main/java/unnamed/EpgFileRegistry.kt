/*
 * Keeps, for each guide URL, the downloaded file's name, the content type it was served with and
 * its channel list, in three maps that register fills together, and opens such a file again for a
 * one-channel update. load detects gzip either from the stored type or from the file's first two
 * bytes, then hands the stream to a callback such as EpgFileCallback, which passes it to the
 * worker's updateGuide. The maps are concurrent, so downloads on several threads may register at
 * once. The three puts are separate steps, though, so a reader can see one map updated before the
 * others.
 */
package unnamed

import ar.zalvilin.core.data.repositories.UpdateTvGuideForChannelWorker
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import okhttp3.Response

/**
 * The guide files downloaded for the channel-assignment screen (folder "assign_epg"): for each
 * guide URL the file name, the content type it was served with and the channels it lists, so that
 * the update of one channel reads the same file again.
 */
object EpgFileRegistry {
    private val names = ConcurrentHashMap<String, String>()
    private val sources = ConcurrentHashMap<String, String>()
    private val channels = ConcurrentHashMap<String, List<XmltvChannel>>()

    /**
     * The getters hand out the live maps, not copies, so callers see later registrations; the
     * read-only Map type keeps them from writing through it.
     */
    fun names(): Map<String, String> = names
    fun sources(): Map<String, String> = sources
    fun channels(): Map<String, List<XmltvChannel>> = channels

    /**
     * A second register for the same URL replaces all three entries at once, one map after the
     * other.
     */
    fun register(url: String, fileName: String, source: String, fileChannels: List<XmltvChannel>) {
        names[url] = fileName
        sources[url] = source
        channels[url] = fileChannels
    }

    /** The content type that a guide was served with ("" if none). */
    @JvmStatic fun streamOf(response: Response): String = response.header("Content-Type") ?: ""

    /** Hands [block] the guide in [file]: unpacked when it is gzip (by its [source] type or its first bytes). */
    @JvmStatic fun load(file: File, source: String, block: (InputStream) -> Unit) {
        BufferedInputStream(file.inputStream()).use { input ->
            input.mark(2)
            // The || and && short-circuit: a source containing "gzip" skips both reads, and a
            // first byte other than 0x1f skips the second. read returns -1 at end of file, so an
            // empty or one-byte file counts as not gzip. Example: bytes 1f 8b make it gzip even
            // when source is "text/xml".
            val gzip = source.contains("gzip") || (input.read() == 0x1f && input.read() == 0x8b)
            // reset goes back to the mark, so the block or GZIPInputStream sees the file from its
            // first byte; mark(2) covers the two bytes read above.
            input.reset()
            // use closes the GZIPInputStream after block, and the outer use closes the buffered
            // stream in both branches. block must therefore finish reading before it returns,
            // since the stream is closed once load returns.
            if (gzip) GZIPInputStream(input).use(block) else block(input)
        }
    }
}

/** Reads the assigned channel's programs from a guide file into the one-channel update. */
class EpgFileCallback(private val worker: UpdateTvGuideForChannelWorker, private val tvgSourceId: Long?) : (InputStream) -> Unit {
    /**
     * Forwards the stream unchanged, with tvgSourceId, which may be null.
     */
    override fun invoke(input: InputStream) = worker.updateGuide(input, tvgSourceId)
}
