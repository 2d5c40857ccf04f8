/*
 * Keeps the database passed in and has no queries, so constructing it is all it does.
 */
package unnamed;

import androidx.room.RoomDatabase;

/** HistoryDao, written as Room generates a DAO implementation (it has no queries yet). */
public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase __db;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
