/*
 * Holds only the database it is built with and has no methods to call.
 */
package unnamed;

import androidx.room.RoomDatabase;

/** SettingsDao, written as Room generates a DAO implementation (it has no queries yet). */
public final class SettingsDaoImpl implements SettingsDao {
    private final RoomDatabase __db;

    public SettingsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
