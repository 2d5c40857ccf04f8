/*
 * Implements CategoryDao with SQL on a Room database. The constructor builds an insert adapter, an
 * update adapter and a shared position statement once; each call binds values and writes inside a
 * transaction. Every read maps rows through readChannelGroupOptions, so its column names and
 * argument order must match the table and the binders. Enum columns hold ordinals, booleans hold 1
 * or 0, and nullable fields map to SQL NULL both ways.
 */
package unnamed;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions;
import java.util.concurrent.Callable;

/** CategoryDao over `channel_group_options`, written as Room generates a DAO implementation. */
public final class CategoryDaoImpl implements CategoryDao {
    private final RoomDatabase __db;

    /**
     * Binds a ChannelGroupOptions to the 13 insert placeholders, in column order.
     */
    private final EntityInsertionAdapter<ChannelGroupOptions> __insertionAdapterOfChannelGroupOptions;

    private final EntityDeletionOrUpdateAdapter<ChannelGroupOptions> __updateAdapterOfChannelGroupOptions;

    /**
     * One compiled UPDATE reused across calls: acquire hands it out and release gives it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelGroupOptions = new EntityInsertionAdapter<ChannelGroupOptions>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and undo the statement. nullif(?, 0)
                // turns an id of 0 into NULL, so a not-yet-stored entity gets the id SQLite
                // assigns, which insertAndReturnId returns.
                return "INSERT OR ABORT INTO `channel_group_options` (`id`,`type`,`playlist_id`,`group_name`,`custom_group_name`,`prev_sorting`,`sorting`,`is_visible`,`is_blocked`,`are_favorites_only`,`use_external_player`,`show_channels_from_hidden_groups`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelGroupOptions value) {
                // Placeholder indices follow the column list: 1 is id and 13 is position. Changing
                // one side without the other writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                // Enums are stored by ordinal, so reordering or inserting enum constants changes
                // what existing rows mean.
                stmt.bindLong(2, value.getGroup().getType().ordinal());
                stmt.bindLong(3, value.getGroup().getPlaylistId());
                // The group name is bound directly. Custom name, is_blocked, use_external_player
                // and position are the nullable columns and get bindNull.
                stmt.bindString(4, value.getGroup().getName());
                final String _tmpCustomGroupName = value.getCustomGroupName();
                if (_tmpCustomGroupName == null) { stmt.bindNull(5); } else { stmt.bindString(5, _tmpCustomGroupName); }
                stmt.bindLong(6, value.getPrevSorting().ordinal());
                stmt.bindLong(7, value.getSorting().ordinal());
                // Booleans are stored as 1 or 0. The nullable Booleans keep a third state as NULL.
                stmt.bindLong(8, value.isVisible() ? 1 : 0);
                final Boolean _tmpIsBlocked = value.isBlocked();
                if (_tmpIsBlocked == null) { stmt.bindNull(9); } else { stmt.bindLong(9, _tmpIsBlocked ? 1 : 0); }
                stmt.bindLong(10, value.getAreFavoritesOnly() ? 1 : 0);
                final Boolean _tmpUseExternalPlayer = value.getUseExternalPlayer();
                if (_tmpUseExternalPlayer == null) { stmt.bindNull(11); } else { stmt.bindLong(11, _tmpUseExternalPlayer ? 1 : 0); }
                stmt.bindLong(12, value.getShowChannelsFromHiddenGroups() ? 1 : 0);
                final Integer _tmpPosition = value.getPosition();
                if (_tmpPosition == null) { stmt.bindNull(13); } else { stmt.bindLong(13, _tmpPosition); }
            }
        };
        this.__updateAdapterOfChannelGroupOptions = new EntityDeletionOrUpdateAdapter<ChannelGroupOptions>(__db) {
            @Override
            public String createQuery() {
                // Both id placeholders get value.getId(), so the row keeps its id and is found by
                // it. An id with no row changes nothing.
                return "UPDATE OR ABORT `channel_group_options` SET `id` = ?,`type` = ?,`playlist_id` = ?,`group_name` = ?,`custom_group_name` = ?,`prev_sorting` = ?,`sorting` = ?,`is_visible` = ?,`is_blocked` = ?,`are_favorites_only` = ?,`use_external_player` = ?,`show_channels_from_hidden_groups` = ?,`position` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelGroupOptions value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGroup().getType().ordinal());
                stmt.bindLong(3, value.getGroup().getPlaylistId());
                stmt.bindString(4, value.getGroup().getName());
                final String _tmpCustomGroupName = value.getCustomGroupName();
                if (_tmpCustomGroupName == null) { stmt.bindNull(5); } else { stmt.bindString(5, _tmpCustomGroupName); }
                stmt.bindLong(6, value.getPrevSorting().ordinal());
                stmt.bindLong(7, value.getSorting().ordinal());
                stmt.bindLong(8, value.isVisible() ? 1 : 0);
                final Boolean _tmpIsBlocked = value.isBlocked();
                if (_tmpIsBlocked == null) { stmt.bindNull(9); } else { stmt.bindLong(9, _tmpIsBlocked ? 1 : 0); }
                stmt.bindLong(10, value.getAreFavoritesOnly() ? 1 : 0);
                final Boolean _tmpUseExternalPlayer = value.getUseExternalPlayer();
                if (_tmpUseExternalPlayer == null) { stmt.bindNull(11); } else { stmt.bindLong(11, _tmpUseExternalPlayer ? 1 : 0); }
                stmt.bindLong(12, value.getShowChannelsFromHiddenGroups() ? 1 : 0);
                final Integer _tmpPosition = value.getPosition();
                if (_tmpPosition == null) { stmt.bindNull(13); } else { stmt.bindLong(13, _tmpPosition); }
                stmt.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE `channel_group_options` SET `position` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public ChannelGroupOptions get(final ChannelGroup group) {
        // The type, playlist id and name together select the row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `channel_group_options` WHERE `type` = ? AND `playlist_id` = ? AND `group_name` = ?", 3);
        _statement.bindLong(1, group.getType().ordinal());
        _statement.bindLong(2, group.getPlaylistId());
        _statement.bindString(3, group.getName());
        // Throws IllegalStateException when called from inside a Room suspending transaction. The
        // other blocking methods below check the same.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Only the first matching row is read; no match gives null.
            return _cursor.moveToFirst() ? readChannelGroupOptions(_cursor) : null;
        } finally {
            _cursor.close();
            // The query object is pooled. Releasing it in finally returns it to the pool even when
            // reading throws, and only after the cursor built from it is closed.
            _statement.release();
        }
    }

    @Override
    public LiveData<ChannelGroupOptions> getLiveData(final ChannelGroup group) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `channel_group_options` WHERE `type` = ? AND `playlist_id` = ? AND `group_name` = ?", 3);
        _statement.bindLong(1, group.getType().ordinal());
        _statement.bindLong(2, group.getPlaylistId());
        _statement.bindString(3, group.getName());
        // The invalidation tracker reruns call() after each change to channel_group_options while
        // the LiveData is active. false runs the query outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"channel_group_options"}, false, new Callable<ChannelGroupOptions>() {
            @Override
            public ChannelGroupOptions call() throws Exception {
                // Every rerun reuses the statement bound above, so the binding happens only once.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    return _cursor.moveToFirst() ? readChannelGroupOptions(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when the callable is garbage collected,
                // since every rerun needs it until then.
                _statement.release();
            }
        });
    }

    @Override
    public long insert(final ChannelGroupOptions options) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the write returns. If it throws,
        // endTransaction rolls the write back and the exception propagates. update and execute
        // follow the same pattern.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfChannelGroupOptions.insertAndReturnId(options);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ChannelGroupOptions options) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed; it is ignored here.
            __updateAdapterOfChannelGroupOptions.handle(options);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePosition(final long id, final int position) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement goes
        // back even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
        // Index 1 is position and index 2 is id, matching SET position = ? WHERE id = ?.
        _stmt.bindLong(1, position);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePosition.release(_stmt);
        }
    }

    @Override
    public void setVisible(final long id, final boolean visible) {
        // Example: setVisible(5, true) binds 1 and then 5.
        execute("UPDATE `channel_group_options` SET `is_visible` = ? WHERE `id` = ?", visible ? 1 : 0, id);
    }

    @Override
    public void deleteByPlaylist(final long playlistId) {
        execute("DELETE FROM `channel_group_options` WHERE `playlist_id` = ?", playlistId);
    }

    /**
     * Binds each long to the 1-based placeholder at its position, so args must follow the order of
     * the ? marks in sql. A new statement is compiled on every call.
     */
    private void execute(final String sql, final long... args) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            _stmt.bindLong(i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // ---- TV guide ----

    @Override
    public java.util.List<ChannelGroupOptions> getAll() {
        // No ORDER BY: rows come in whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `channel_group_options`", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final java.util.List<ChannelGroupOptions> _result = new java.util.ArrayList<ChannelGroupOptions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readChannelGroupOptions(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Column indices are looked up by name on every call, so getAll repeats the lookup for each
     * row. A missing column throws IllegalArgumentException.
     */
    static ChannelGroupOptions readChannelGroupOptions(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
        final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "group_name");
        final int _cursorIndexOfCustomGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "custom_group_name");
        final int _cursorIndexOfPrevSorting = CursorUtil.getColumnIndexOrThrow(cursor, "prev_sorting");
        final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(cursor, "sorting");
        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "is_visible");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked");
        final int _cursorIndexOfAreFavoritesOnly = CursorUtil.getColumnIndexOrThrow(cursor, "are_favorites_only");
        final int _cursorIndexOfUseExternalPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "use_external_player");
        final int _cursorIndexOfShowChannelsFromHiddenGroups = CursorUtil.getColumnIndexOrThrow(cursor, "show_channels_from_hidden_groups");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
        // The argument order must match ChannelGroupOptions' constructor. An ordinal beyond an
        // enum's constants throws ArrayIndexOutOfBoundsException. Nullable columns are checked
        // with isNull first because getInt reads NULL as 0, which would turn an unset value into
        // false or 0.
        return new ChannelGroupOptions(cursor.getLong(_cursorIndexOfId),
            new ChannelGroup(GroupType.values()[cursor.getInt(_cursorIndexOfType)], cursor.getLong(_cursorIndexOfPlaylistId), cursor.getString(_cursorIndexOfGroupName)),
            cursor.getString(_cursorIndexOfCustomGroupName),
            SelectedOptions.values()[cursor.getInt(_cursorIndexOfPrevSorting)],
            SelectedOptions.values()[cursor.getInt(_cursorIndexOfSorting)],
            cursor.getInt(_cursorIndexOfIsVisible) != 0,
            cursor.isNull(_cursorIndexOfIsBlocked) ? null : cursor.getInt(_cursorIndexOfIsBlocked) != 0,
            cursor.getInt(_cursorIndexOfAreFavoritesOnly) != 0,
            cursor.isNull(_cursorIndexOfUseExternalPlayer) ? null : cursor.getInt(_cursorIndexOfUseExternalPlayer) != 0,
            cursor.getInt(_cursorIndexOfShowChannelsFromHiddenGroups) != 0,
            cursor.isNull(_cursorIndexOfPosition) ? null : cursor.getInt(_cursorIndexOfPosition));
    }
}
