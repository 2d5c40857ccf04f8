/*
 * Finds unbound tvg channels and deletes tvg channels by id.
 */
package unnamed

/** DAO of `tvg_channels` (TvPlayerDatabase.getReminderDao()). */
interface ReminderDao {
    /** The ids of the XMLTV channels that no channel is bound to. */
    fun getAll(): ArrayList<Long>

    fun deleteByIds(ids: List<Long>)
}
