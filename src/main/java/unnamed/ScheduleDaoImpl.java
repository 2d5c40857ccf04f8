package unnamed;

import androidx.room.RoomDatabase;

/** ScheduleDao, written as Room generates a DAO implementation (it has no queries yet). */
public final class ScheduleDaoImpl implements ScheduleDao {
    private final RoomDatabase __db;

    public ScheduleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
