/*
 * Each call fetches the schedule DAO from the database singleton and forwards to it. add looks the
 * URL up first, so one URL keeps one row.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.TvgSource

/**
 * The TV guide sources (XMLTV URLs) that playlists use, each with a name and a time offset in
 * minutes. Calls read and write the database: call them off the main thread.
 */
object TvGuideSources {
    /**
     * This is a getter, so each access calls getInstance again instead of caching the DAO.
     */
    private val dao: ScheduleDao get() = TvPlayerDatabase.getInstance().getScheduleDao()

    fun sources(): LiveData<List<TvgSource>> = dao.getAll()

    /**
     * Returns null when no source has this id; getUrl then returns null too.
     */
    fun get(id: Long): TvgSource? = dao.get(id)

    fun getUrl(id: Long): String? = dao.get(id)?.url

    /** The id of the source with [url], added (named after its host) when there is none. */
    fun add(url: String): Long = dao.findByUrl(url)?.id ?: dao.insert(TvgSource(name = Uri.parse(url).host ?: url, url = url))

    fun rename(id: Long, name: String) = dao.updateName(id, name)

    fun updateTimeOffset(id: Long, timeOffset: Int) = dao.updateTimeOffset(id, timeOffset)

    /** Deletes the source; the playlists that used it keep no source (the schema sets them to null). */
    fun delete(id: Long) = dao.delete(id)
}
