/*
 * Reads TV guide programs from the programs database on the IO dispatcher. It keeps three
 * in-memory caches for callers that cannot suspend: single programs by id, the on-air program of
 * each XMLTV channel, and each channel's program list with the time it was fetched. Every load or
 * fetch call stores its result. The matching non-suspending getter returns that result only while
 * it still fits: the same XMLTV channel, still on air, or fetched in the same minute. For example,
 * a list fetched at 7230 is reused for times 7200 to 7259, since all of them divided by 60 give
 * 120. The caches are concurrent maps, and nothing here removes entries from them.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ar.zalvilin.core.data.db.TvgProgramsDatabase
import ar.zalvilin.core.data.db.entities.TvgProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The TV guide programs (TvgPrograms.db) of the XMLTV channels that channels are bound to. */
object ProgramRepository {
    /**
     * A getter, so each use asks TvgProgramsDatabase for its instance and DAO again instead of
     * holding one.
     */
    private val dao: TvgProgramDao get() = TvgProgramsDatabase.getInstance().getProgramDao()

    /**
     * Null when no row has this id; the query runs on Dispatchers.IO, so callers on the main
     * thread can use it.
     */
    suspend fun getProgram(id: Long): TvgProgram? = withContext(Dispatchers.IO) { dao.getProgram(id) }

    /** The programs of the XMLTV channel [epgId] that overlap [from, to) (epoch seconds). */
    suspend fun getPrograms(epgId: Long, from: Long, to: Long): List<TvgProgram> =
        withContext(Dispatchers.IO) { dao.getPrograms(epgId, from, to) }

    /** The program of [epgId] on air at [time] (epoch seconds). */
    suspend fun getProgramAt(epgId: Long, time: Long): TvgProgram? =
        withContext(Dispatchers.IO) { dao.getPrograms(epgId, time, time + 1).firstOrNull() }

    /** Programs whose title (and description, when [inDescriptions]) has words starting with those of [query]. */
    fun findPrograms(query: String, inDescriptions: Boolean = false): LiveData<List<TvgProgram>> =
        ftsMatch(query, if (inDescriptions) null else "title")?.let(dao::search) ?: MutableLiveData(emptyList())

    // ---- TV guide ----

    private val programs = java.util.concurrent.ConcurrentHashMap<Long, TvgProgram>()
    /**
     * Keyed by XMLTV channel id. An entry outlives its program, but getCachedCurrentProgram hides
     * it once isLive() is false, so callers then load again.
     */
    private val currentPrograms = java.util.concurrent.ConcurrentHashMap<Long, TvgProgram>()

    /** The title of a program starting at [startSeconds] among those read before (null: none). */
    fun getProgramTitle(startSeconds: Long): String? =
        (programs.values.asSequence() + programLists.values.asSequence().flatMap { it.second })
            .firstOrNull { it.startEpochSeconds == startSeconds }?.title

    /** The program [id] that [loadProgram] read before, when it is one of XMLTV channel [epgId]. */
    fun getCachedProgram(id: Long, epgId: Long?): TvgProgram? = programs[id]?.takeIf { it.tvgChannelId == epgId }

    /** The program [id] of XMLTV channel [epgId] (null when it is gone or of another channel). */
    suspend fun loadProgram(id: Long, epgId: Long?): TvgProgram? =
        getProgram(id)?.takeIf { it.tvgChannelId == epgId }?.also { programs[id] = it }

    /** The program on air on [epgId] that [loadCurrentProgram] read before, while it is on air. */
    fun getCachedCurrentProgram(epgId: Long, channelEpgId: Long?): TvgProgram? = currentPrograms[epgId]?.takeIf { it.isLive() }

    /** The program on air now on XMLTV channel [epgId]. */
    suspend fun loadCurrentProgram(epgId: Long, channelEpgId: Long?): TvgProgram? =
        getProgramAt(epgId, System.currentTimeMillis() / 1000)?.also { currentPrograms[epgId] = it }

    // ---- the player's programs list ----

    private val programLists = java.util.concurrent.ConcurrentHashMap<Long, Pair<Long, List<TvgProgram>>>()

    /** The programs that [fetchPrograms] read for [epgId] in the same minute as [time], or null. */
    fun getCachedPrograms(epgId: Long, time: Long): List<TvgProgram>? =
        programLists[epgId]?.takeIf { it.first / 60 == time / 60 }?.second

    /** The programs of [epgId] from a week before [time] up to [to] (null: all to come). */
    suspend fun fetchPrograms(epgId: Long, time: Long, to: Long?): List<TvgProgram> =
        getPrograms(epgId, time - 7 * 86_400L, to ?: Long.MAX_VALUE).also { programLists[epgId] = time to it }
}

/** The time (epoch seconds) the guide of this channel is read at: now. */
fun Channel.timestamp(): Long = System.currentTimeMillis() / 1000

/** The time (epoch seconds) the current program of this channel is looked up at: [timestamp]. */
fun Channel.getEpgTime(): Long = timestamp()
