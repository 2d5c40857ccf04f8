package unnamed

import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.entities.TvgSource

/** DAO of `tvg_sources` (TvPlayerDatabase.getScheduleDao()): the guide sources and their time offsets. */
interface ScheduleDao {
    fun getAll(): LiveData<List<TvgSource>>

    fun get(id: Long): TvgSource?

    fun findByUrl(url: String): TvgSource?

    fun insert(source: TvgSource): Long

    fun updateName(id: Long, name: String)

    /** Sets the source's time offset, in minutes. */
    fun updateTimeOffset(id: Long, timeOffset: Int)

    fun delete(id: Long)
}
