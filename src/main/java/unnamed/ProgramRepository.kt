package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ar.zalvilin.core.data.db.TvgProgramsDatabase
import ar.zalvilin.core.data.db.entities.TvgProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The TV guide programs (TvgPrograms.db) of the XMLTV channels that channels are bound to. */
object ProgramRepository {
    private val dao: TvgProgramDao get() = TvgProgramsDatabase.getInstance().getProgramDao()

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
}
