package unnamed

import ar.zalvilin.core.data.db.entities.TvgSource

/** DAO of `tvg_sources` (TvPlayerDatabase.getScheduleDao()). */
interface ScheduleDao {
    fun getSource(id: Long): TvgSource?

    /** The id of the source with this URL (URLs are unique), null when there is none. */
    fun findIdByUrl(url: String): Long?

    fun insert(source: TvgSource): Long

    /** Points the sources with URL [oldUrl] at [newUrl]. */
    fun updateUrl(oldUrl: String, newUrl: String)
}
