package unnamed;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ar.zalvilin.core.data.db.entities.TvgSource;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
    public LiveData<List<TvgSource>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `tvg_sources` ORDER BY `name`", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"tvg_sources"}, false, new Callable<List<TvgSource>>() {
            @Override
            public List<TvgSource> call() {
                return readAll(DBUtil.query(__db, _statement, false));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public TvgSource get(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `tvg_sources` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        return first(_statement);
    }

    @Override
    public TvgSource findByUrl(final String url) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `tvg_sources` WHERE `url` = ?", 1);
        _statement.bindString(1, url);
        return first(_statement);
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
    public void updateName(final long id, final String name) {
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE `tvg_sources` SET `name` = ? WHERE `id` = ?");
        _stmt.bindString(1, name);
        _stmt.bindLong(2, id);
        execute(_stmt);
    }

    @Override
    public void updateTimeOffset(final long id, final int timeOffset) {
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE `tvg_sources` SET `time_offset` = ? WHERE `id` = ?");
        _stmt.bindLong(1, timeOffset);
        _stmt.bindLong(2, id);
        execute(_stmt);
    }

    @Override
    public void delete(final long id) {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM `tvg_sources` WHERE `id` = ?");
        _stmt.bindLong(1, id);
        execute(_stmt);
    }

    private void execute(SupportSQLiteStatement _stmt) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private TvgSource first(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        try {
            List<TvgSource> _result = readAll(DBUtil.query(__db, _statement, false));
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    private static List<TvgSource> readAll(Cursor _cursor) {
        try {
            final List<TvgSource> _result = new ArrayList<TvgSource>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new TvgSource(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")), _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("url")), _cursor.getInt(_cursor.getColumnIndexOrThrow("time_offset"))));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
