package unnamed;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ar.zalvilin.core.data.db.entities.TvgSource;

/** ScheduleDao over `tvg_sources`, written as Room generates a DAO implementation. */
public final class ScheduleDaoImpl implements ScheduleDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TvgSource> __insertionAdapterOfTvgSource;

    public ScheduleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTvgSource = new EntityInsertionAdapter<TvgSource>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tvg_sources` (`id`,`name`,`url`,`time_offset`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TvgSource value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getUrl());
                stmt.bindLong(4, value.getTimeOffset());
            }
        };
    }

    @Override
    public TvgSource getSource(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id`, `name`, `url`, `time_offset` FROM `tvg_sources` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            return _cursor.moveToFirst() ? new TvgSource(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2), _cursor.getInt(3)) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long findIdByUrl(final String url) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id` FROM `tvg_sources` WHERE `url` = ?", 1);
        _statement.bindString(1, url);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(final TvgSource source) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfTvgSource.insertAndReturnId(source);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUrl(final String oldUrl, final String newUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE OR IGNORE `tvg_sources` SET `url` = ? WHERE `url` = ?");
        _stmt.bindString(1, newUrl);
        _stmt.bindString(2, oldUrl);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
