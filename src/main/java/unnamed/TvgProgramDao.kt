/*
 * Declares the writes and reads of guide programs that TvgProgramDao_Impl runs as SQL; list reads
 * come back ordered by start time.
 */
package unnamed

import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.entities.TvgProgram

/** DAO of `tvg_programs` and its FTS index `tvg_programs_fts` (TvgProgramsDatabase.getProgramDao()). */
interface TvgProgramDao {
    /**
     * Inserts the whole list as one batch.
     */
    fun insert(programs: List<TvgProgram>)

    /** Deletes the programs of the XMLTV channels [tvgChannelIds]. */
    fun deleteByIds(tvgChannelIds: List<Long>)

    /**
     * Returns null when no program has this id.
     */
    fun getProgram(id: Long): TvgProgram?

    /** The programs of an XMLTV channel that overlap [from, to) (epoch seconds), by start. */
    fun getPrograms(tvgChannelId: Long, from: Long, to: Long): List<TvgProgram>

    /** Programs whose title (or description) matches the FTS4 [match] expression, by start. */
    fun search(match: String): LiveData<List<TvgProgram>>
}
