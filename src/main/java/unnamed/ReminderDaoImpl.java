/*
 * Lists the tvg_channels ids that no row of channel_tvg_bindings points at, and deletes
 * tvg_channels rows by id in a single statement inside a transaction. The two can be paired to
 * remove tvg channels that have no bindings.
 */
package unnamed;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

/** ReminderDao over `tvg_channels`, written as Room generates a DAO implementation. */
public final class ReminderDaoImpl implements ReminderDao {
    private final RoomDatabase __db;

    public ReminderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ArrayList<Long> getAll() {
        final String _sql = "SELECT `id` FROM `tvg_channels` WHERE `id` NOT IN (SELECT `tvg_channel_id` FROM `channel_tvg_bindings`)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Sized to the row count, so the list does not grow while it is filled.
            final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getLong(0));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement is returned to Room's pool even when reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByIds(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `tvg_channels` WHERE `id` IN (");
        // Adds one placeholder for each id, for example "IN (?,?,?)" for three ids.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
            // SQLite binding indexes start at 1; a null element would fail when it is unboxed.
            _stmt.bindLong(_argIndex++, _item);
        }
        // If setTransactionSuccessful is not reached, endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
