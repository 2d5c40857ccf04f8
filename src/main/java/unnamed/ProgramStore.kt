/*
 * Turns the matched XMLTV channels into stored tvg channels and queues their programs for batched
 * writes. The order of calls matters. Fill channelsById first, then call ensureLoaded (finish also
 * calls it) before add. add copies a program only for XMLTV ids already in channelIds and skips it
 * otherwise. Call finish at the end to write the last partial batch.
 */
package unnamed

import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.TvgProgramsDatabase
import ar.zalvilin.core.data.db.entities.ChannelTvgBinding
import ar.zalvilin.core.data.db.entities.TvgProgram
import ar.zalvilin.core.data.db.entities.TvgChannel as TvgChannelEntity

/**
 * Stores what the guide update matched in one guide source ([sourceId]): each XMLTV channel that
 * channels matched ([channelsById]) becomes a tvg channel, once per time offset (the source's plus
 * the channel's own), the channels are bound to it, and its programs are written in batches.
 */
class ProgramStore(private val sourceId: Long?) {

    /** The XMLTV channel that each channel (by id) was matched with. */
    @JvmField val channelsById = HashMap<Long, XmltvChannel>()

    /** After [ensureLoaded]: the stored tvg channels of each XMLTV channel id, with their offsets in seconds. */
    @JvmField val channelIds = HashMap<String, MutableList<Pair<Long, Long>>>()

    /**
     * Set before any work, so a repeated call returns at once even if the first one failed
     * partway.
     */
    private var loaded = false
    private val pending = ArrayList<TvgProgram>()

    fun add(program: XmltvProgram) {
        // One copy for each stored tvg channel of this XMLTV id, each shifted by that channel's
        // offset.
        channelIds[program.channelId]?.forEach { (tvgChannelId, offset) -> pending.add(program.toProgram(tvgChannelId, offset)) }
        if (pending.size >= 500) finish()
    }

    /** Stores the matched XMLTV channels and binds the channels to them, once. */
    fun ensureLoaded() {
        if (loaded) return
        loaded = true
        val db = TvPlayerDatabase.getInstance()
        // In minutes; 0 when there is no source id or no row for it.
        val sourceOffset = sourceId?.let { db.getScheduleDao().get(it)?.timeOffset } ?: 0
        // Looked up in chunks of at most 999 ids, so no single query binds more arguments than
        // that.
        val channelOffsets = channelsById.keys.toList().chunked(999).flatMap { db.getChannelDao().getTvgTimeOffsets(it).entries }
            .associate { it.key to it.value }
        val stored = HashMap<Pair<String, Int>, Long>()
        for ((channelId, xmltvChannel) in channelsById) {
            val offset = sourceOffset + (channelOffsets[channelId] ?: 0)
            // Channels with the same XMLTV id and total offset share one tvg channel. With a
            // 60-minute source offset, channel offsets 0 and -30 give two tvg channels, shifted by
            // 3600 and 1800 seconds.
            val tvgChannelId = stored.getOrPut(xmltvChannel.id to offset) {
                db.getChannelDao().insert(TvgChannelEntity(0, xmltvChannel.id, xmltvChannel.iconUrl, sourceId)).also {
                    channelIds.getOrPut(xmltvChannel.id) { ArrayList() }.add(it to offset * 60L)
                }
            }
            // Every channel gets a binding, even when its tvg channel was already stored for
            // another channel.
            db.getFavoriteDao().insert(ChannelTvgBinding(0, channelId, tvgChannelId, false))
        }
    }

    /** Writes the programs collected so far. */
    fun finish() {
        ensureLoaded()
        if (pending.isEmpty()) return
        TvgProgramsDatabase.getInstance().getProgramDao().insert(pending)
        pending.clear()
    }
}

/** The binding of a channel to the XMLTV channel stored as [tvgChannelId]; [isTvgUpdated] when the user chose it. */
fun createChannelEntity(channelId: Long, tvgChannelId: Long, isTvgUpdated: Boolean) =
    ChannelTvgBinding(0, channelId, tvgChannelId, isTvgUpdated)
