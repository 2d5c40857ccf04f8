/*
 * Runs each DAO call as SQL on the given RoomDatabase. insert and deleteByIds run inside a
 * transaction, getProgram and getPrograms are blocking queries on the calling thread, and search
 * is LiveData that Room re-runs when either program table changes. All reads map rows through
 * readTvgProgram, which finds columns by name, so the column names in the queries and in
 * readTvgProgram must match the table. Statements come from Room's pool and are released after
 * use, except the search statement, which lives as long as its LiveData's query.
 */
package unnamed;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ar.zalvilin.core.data.db.entities.TvgProgram;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** TvgProgramDao over `tvg_programs`, written as Room generates a DAO implementation. */
public final class TvgProgramDao_Impl implements TvgProgramDao {
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; it holds the INSERT text and binds one program's
     * fields to it.
     */
    private final EntityInsertionAdapter<TvgProgram> __insertionAdapterOfTvgProgram;

    public TvgProgramDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTvgProgram = new EntityInsertionAdapter<TvgProgram>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; any
                // other id is inserted as given. OR ABORT makes a clash with an existing id fail
                // the statement.
                return "INSERT OR ABORT INTO `tvg_programs` (`id`,`tvg_channel_id`,`start_epoch_seconds`,`stop_epoch_seconds`,`title`,`desc`,`title_length`,`desc_length`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TvgProgram value) {
                // Bind indices follow the column list: 1 id, 2 channel, 3 start, 4 stop, 5 title,
                // 6 desc, and 7 and 8 the lengths.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTvgChannelId());
                stmt.bindLong(3, value.getStartEpochSeconds());
                stmt.bindLong(4, value.getStopEpochSeconds());
                // Title and desc are bound with bindString, so they must be non-null here.
                stmt.bindString(5, value.getTitle());
                stmt.bindString(6, value.getDesc());
                final Integer _tmpTitleLength = value.getTitleLength();
                // A missing length is stored as SQL NULL, which readTvgProgram reads back as null.
                if (_tmpTitleLength == null) { stmt.bindNull(7); } else { stmt.bindLong(7, _tmpTitleLength); }
                final Integer _tmpDescLength = value.getDescLength();
                if (_tmpDescLength == null) { stmt.bindNull(8); } else { stmt.bindLong(8, _tmpDescLength); }
            }
        };
    }

    @Override
    public void insert(final List<TvgProgram> programs) {
        // Throws if called from inside a suspending Room transaction, where this blocking call
        // isn't allowed.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list: if any row fails, endTransaction runs without
        // success and no row of the batch stays.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTvgProgram.insert(programs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByIds(final List<Long> tvgChannelIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `tvg_programs` WHERE `tvg_channel_id` IN (");
        // Adds one placeholder per id; for example, three ids give IN (?,?,?). An empty list gives
        // IN (), which SQLite accepts and which deletes nothing.
        StringUtil.appendPlaceholders(_stringBuilder, tvgChannelIds.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : tvgChannelIds) {
            // Placeholders are numbered from 1, in the list's order.
            _stmt.bindLong(_argIndex++, _item);
        }
        // The statement is compiled and bound before the transaction opens; only its execution
        // happens inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TvgProgram getProgram(final long id) {
        // Acquired from Room's query pool with one argument slot and released in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `tvg_programs` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Only the first row is read; when there is no row, the result is null.
            return _cursor.moveToFirst() ? readTvgProgram(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TvgProgram> getPrograms(final long tvgChannelId, final long from, final long to) {
        // The overlap test finds a program from 100 to 200 for [150, 160) and [199, 300). It
        // doesn't find it for [200, 300), because stop must be strictly after from, nor for [0,
        // 100), because start must be strictly before to.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `tvg_programs` WHERE `tvg_channel_id` = ? AND `stop_epoch_seconds` > ? AND `start_epoch_seconds` < ? ORDER BY `start_epoch_seconds`", 3);
        _statement.bindLong(1, tvgChannelId);
        _statement.bindLong(2, from);
        _statement.bindLong(3, to);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // getCount sizes the list to the number of rows.
            final List<TvgProgram> _result = new ArrayList<TvgProgram>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readTvgProgram(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<TvgProgram>> search(final String match) {
        // The FTS table's docid equals the program id, which links each match back to its row.
        // match is passed as an FTS4 expression, so a malformed one fails when the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `tvg_programs`.* FROM `tvg_programs` JOIN `tvg_programs_fts` ON `tvg_programs_fts`.`docid` = `tvg_programs`.`id` WHERE `tvg_programs_fts` MATCH ? ORDER BY `start_epoch_seconds`", 1);
        _statement.bindString(1, match);
        // Room runs the callable on its query executor while the LiveData is active, and again
        // whenever tvg_programs or tvg_programs_fts changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tvg_programs", "tvg_programs_fts"}, false, new Callable<List<TvgProgram>>() {
            @Override
            public List<TvgProgram> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final List<TvgProgram> _result = new ArrayList<TvgProgram>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readTvgProgram(_cursor));
                    }
                    return _result;
                } finally {
                    // Only the cursor closes here, because the same statement serves every re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when the callable is garbage-collected,
                // since each re-run needs it.
                _statement.release();
            }
        });
    }

    /**
     * Called once per row, so the column indices are looked up again for every row; a missing
     * column throws IllegalArgumentException.
     */
    static TvgProgram readTvgProgram(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTvgChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_channel_id");
        final int _cursorIndexOfStartEpochSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "start_epoch_seconds");
        final int _cursorIndexOfStopEpochSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "stop_epoch_seconds");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
        final int _cursorIndexOfTitleLength = CursorUtil.getColumnIndexOrThrow(cursor, "title_length");
        final int _cursorIndexOfDescLength = CursorUtil.getColumnIndexOrThrow(cursor, "desc_length");
        return new TvgProgram(cursor.getLong(_cursorIndexOfId),
            cursor.getLong(_cursorIndexOfTvgChannelId),
            cursor.getLong(_cursorIndexOfStartEpochSeconds),
            cursor.getLong(_cursorIndexOfStopEpochSeconds),
            cursor.getString(_cursorIndexOfTitle),
            cursor.getString(_cursorIndexOfDesc),
            cursor.isNull(_cursorIndexOfTitleLength) ? null : cursor.getInt(_cursorIndexOfTitleLength),
            cursor.isNull(_cursorIndexOfDescLength) ? null : cursor.getInt(_cursorIndexOfDescLength));
    }
}
