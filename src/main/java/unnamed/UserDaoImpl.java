/*
 * Maps Playlist objects to and from rows of `playlists` for UserDao. Writes go through statements
 * prepared once in the constructor and run inside a transaction that commits only if the statement
 * returns normally. Reads acquire a pooled RoomSQLiteQuery, run it with DBUtil.query and turn each
 * row into a Playlist with readPlaylist. bindPlaylist and readPlaylist are the two halves of one
 * mapping over the same 28 columns, with booleans stored as 0 or 1 and enums as ordinals. The
 * LiveData reads keep their query and run it again whenever Room's invalidation tracker reports a
 * change to `playlists`.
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
import ar.zalvilin.core.data.db.entities.Playlist;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** UserDao over `playlists`, written as Room generates a DAO implementation. */
public final class UserDaoImpl implements UserDao {
    /** The playlists in the user's order: by position, then in the order they were added. */
    private static final String SELECT_ALL = "SELECT * FROM `playlists` ORDER BY `position` IS NULL, `position`, `id`";

    /**
     * The one database that every statement, transaction and LiveData here uses.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; its SQL comes from createQuery.
     */
    private final EntityInsertionAdapter<Playlist> __insertionAdapterOfPlaylist;

    private final EntityDeletionOrUpdateAdapter<Playlist> __updateAdapterOfPlaylist;

    /**
     * One shared DELETE statement that each delete call acquires and must hand back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // No row is read or written here; the adapters only hold the queries and bindings for
        // later calls.
        this.__insertionAdapterOfPlaylist = new EntityInsertionAdapter<Playlist>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id and
                // insert returns it; a nonzero id that already exists makes OR ABORT fail the
                // statement instead.
                return "INSERT OR ABORT INTO `playlists` (`id`,`name`,`url`,`is_vod`,`is_enabled`,`auto_update`,`include_vod`,`is_expanded`,`channel_count`,`tvg_urls`,`tvg_shift`,`server_timezone`,`catchup_type`,`catchup_days`,`catchup_source`,`user_catchup_type`,`user_catchup_days`,`user_catchup_time_offset`,`is_visible_in_all_channels`,`is_visible_in_all_favorites`,`logos_priority`,`prev_groups_sorting`,`groups_sorting`,`main_tvg_source_id`,`additional_tvg_source_id`,`use_default_as_main_tvg_source`,`use_default_as_additional_tvg_source`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Playlist value) {
                // Fills placeholders 1 to 28 in the column order of the query above.
                bindPlaylist(stmt, value);
            }
        };
        this.__updateAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
            @Override
            public String createQuery() {
                // Twenty-eight SET placeholders filled by bindPlaylist, plus the WHERE id as
                // placeholder 29; `id` is set to the same value it is matched on, so the key never
                // changes.
                return "UPDATE OR ABORT `playlists` SET `id` = ?,`name` = ?,`url` = ?,`is_vod` = ?,`is_enabled` = ?,`auto_update` = ?,`include_vod` = ?,`is_expanded` = ?,`channel_count` = ?,`tvg_urls` = ?,`tvg_shift` = ?,`server_timezone` = ?,`catchup_type` = ?,`catchup_days` = ?,`catchup_source` = ?,`user_catchup_type` = ?,`user_catchup_days` = ?,`user_catchup_time_offset` = ?,`is_visible_in_all_channels` = ?,`is_visible_in_all_favorites` = ?,`logos_priority` = ?,`prev_groups_sorting` = ?,`groups_sorting` = ?,`main_tvg_source_id` = ?,`additional_tvg_source_id` = ?,`use_default_as_main_tvg_source` = ?,`use_default_as_additional_tvg_source` = ?,`position` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Playlist value) {
                bindPlaylist(stmt, value);
                // The WHERE key is the playlist's own id, so a playlist with no stored row updates
                // nothing and raises no error.
                stmt.bindLong(29, value.getId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `playlists` WHERE `id` = ?";
            }
        };
    }

    /**
     * Binds placeholder n to the n-th column of the INSERT and UPDATE lists; a column added to the
     * table has to be added to both queries, here and in readPlaylist, at the same index.
     */
    static void bindPlaylist(SupportSQLiteStatement stmt, Playlist value) {
        // For insert a 0 here passes through nullif; for update it rewrites id with itself.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getUrl());
        stmt.bindLong(4, value.isVod() ? 1 : 0);
        stmt.bindLong(5, value.isEnabled() ? 1 : 0);
        stmt.bindLong(6, value.getAutoUpdate() ? 1 : 0);
        stmt.bindLong(7, value.getIncludeVod() ? 1 : 0);
        stmt.bindLong(8, value.isExpanded() ? 1 : 0);
        stmt.bindLong(9, value.getChannelCount());
        stmt.bindString(10, value.getTvgUrls());
        stmt.bindLong(11, value.getTvgShift());
        final String _tmpServerTimezone = value.getServerTimezone();
        // Nullable fields bind SQL NULL, and readPlaylist turns NULL back into null.
        if (_tmpServerTimezone == null) { stmt.bindNull(12); } else { stmt.bindString(12, _tmpServerTimezone); }
        final CatchupType _tmpCatchupType = value.getCatchupType();
        // Enums are stored by ordinal: the first CatchupType constant as 0, the second as 1, so
        // reordering the constants changes what stored rows mean.
        if (_tmpCatchupType == null) { stmt.bindNull(13); } else { stmt.bindLong(13, _tmpCatchupType.ordinal()); }
        final Integer _tmpCatchupDays = value.getCatchupDays();
        if (_tmpCatchupDays == null) { stmt.bindNull(14); } else { stmt.bindLong(14, _tmpCatchupDays); }
        final String _tmpCatchupSource = value.getCatchupSource();
        if (_tmpCatchupSource == null) { stmt.bindNull(15); } else { stmt.bindString(15, _tmpCatchupSource); }
        final CatchupType _tmpUserCatchupType = value.getUserCatchupType();
        if (_tmpUserCatchupType == null) { stmt.bindNull(16); } else { stmt.bindLong(16, _tmpUserCatchupType.ordinal()); }
        final Integer _tmpUserCatchupDays = value.getUserCatchupDays();
        if (_tmpUserCatchupDays == null) { stmt.bindNull(17); } else { stmt.bindLong(17, _tmpUserCatchupDays); }
        final Integer _tmpUserCatchupTimeOffset = value.getUserCatchupTimeOffset();
        if (_tmpUserCatchupTimeOffset == null) { stmt.bindNull(18); } else { stmt.bindLong(18, _tmpUserCatchupTimeOffset); }
        stmt.bindLong(19, value.isVisibleInAllChannels() ? 1 : 0);
        stmt.bindLong(20, value.isVisibleInAllFavorites() ? 1 : 0);
        stmt.bindLong(21, value.getLogosPriority());
        // Both sortings are always bound as ordinals, never NULL, which is why readPlaylist reads
        // them without a null check.
        stmt.bindLong(22, value.getPrevGroupsSorting().ordinal());
        stmt.bindLong(23, value.getGroupsSorting().ordinal());
        final Long _tmpMainTvgSourceId = value.getMainTvgSourceId();
        if (_tmpMainTvgSourceId == null) { stmt.bindNull(24); } else { stmt.bindLong(24, _tmpMainTvgSourceId); }
        final Long _tmpAdditionalTvgSourceId = value.getAdditionalTvgSourceId();
        if (_tmpAdditionalTvgSourceId == null) { stmt.bindNull(25); } else { stmt.bindLong(25, _tmpAdditionalTvgSourceId); }
        stmt.bindLong(26, value.getUseDefaultAsMainTvgSource() ? 1 : 0);
        stmt.bindLong(27, value.getUseDefaultAsAdditionalTvgSource() ? 1 : 0);
        final Integer _tmpPosition = value.getPosition();
        if (_tmpPosition == null) { stmt.bindNull(28); } else { stmt.bindLong(28, _tmpPosition); }
    }

    @Override
    public long insert(final Playlist playlist) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the new row; for a playlist with id 0 that is the id SQLite
            // just assigned.
            long _result = __insertionAdapterOfPlaylist.insertAndReturnId(playlist);
            // Marked successful only after the insert returned; an exception skips this line, and
            // endTransaction then rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Playlist getPlaylist(final long id) {
        // Taken from Room's query pool with one argument slot and given back by release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `playlists` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        // false: the cursor is used as returned, not copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // The first row only; an empty result gives null.
            return _cursor.moveToFirst() ? readPlaylist(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Playlist> getAll() {
        // NULL positions sort last, since `position IS NULL` is 0 for set positions and 1
        // otherwise: rows with ids 5, 6, 7 and positions 2, NULL, 1 come back as 7, 5, 6.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            return readPlaylists(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Playlist>> getAllLiveData() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        // The Callable runs again each time `playlists` changes while the LiveData is observed;
        // false runs the query outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"playlists"}, false, new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call() throws Exception {
                // The statement acquired above is reused for every run, so it cannot be released
                // after one query.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    return readPlaylists(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back only when the garbage collector finalizes this
                // Callable, once nothing refers to it.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Playlist> getPlaylistLiveData(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `playlists` WHERE `id` = ?", 1);
        // The id is bound once, so this LiveData always follows the same row.
        _statement.bindLong(1, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"playlists"}, false, new Callable<Playlist>() {
            @Override
            public Playlist call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Emits null when the row is missing, for example after delete.
                    return _cursor.moveToFirst() ? readPlaylist(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `playlists`", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // COUNT(*) yields one row even on an empty table, so the 0 fallback is reached only if
            // no row comes back.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final Playlist playlist) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter's count of changed rows is not returned, so callers cannot tell whether
            // a row matched.
            __updateAdapterOfPlaylist.handle(playlist);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final long id) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and handed back in the finally block after
        // endTransaction, whatever the outcome.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, 0 for an unknown id, which delete does not pass
            // on.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    private static List<Playlist> readPlaylists(Cursor cursor) {
        // The cursor starts before its first row, so moveToNext visits each row exactly once;
        // getCount only sizes the list.
        final List<Playlist> _result = new ArrayList<Playlist>(cursor.getCount());
        while (cursor.moveToNext()) {
            _result.add(readPlaylist(cursor));
        }
        return _result;
    }

    // ---- TV guide ----

    @Override
    public java.util.List<Playlist> getEnabledPlaylists() {
        // The same order as SELECT_ALL, limited to rows whose is_enabled was bound as 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `playlists` WHERE `is_enabled` = 1 ORDER BY `position` IS NULL, `position`, `id`", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final java.util.List<Playlist> _result = new java.util.ArrayList<Playlist>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readPlaylist(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the row under the cursor without moving it. Column indexes are looked up by name on
     * every call, so any column order from SELECT * works, but a missing column makes
     * getColumnIndexOrThrow throw.
     */
    static Playlist readPlaylist(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfIsVod = CursorUtil.getColumnIndexOrThrow(cursor, "is_vod");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "is_enabled");
        final int _cursorIndexOfAutoUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "auto_update");
        final int _cursorIndexOfIncludeVod = CursorUtil.getColumnIndexOrThrow(cursor, "include_vod");
        final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(cursor, "is_expanded");
        final int _cursorIndexOfChannelCount = CursorUtil.getColumnIndexOrThrow(cursor, "channel_count");
        final int _cursorIndexOfTvgUrls = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_urls");
        final int _cursorIndexOfTvgShift = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_shift");
        final int _cursorIndexOfServerTimezone = CursorUtil.getColumnIndexOrThrow(cursor, "server_timezone");
        final int _cursorIndexOfCatchupType = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_type");
        final int _cursorIndexOfCatchupDays = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_days");
        final int _cursorIndexOfCatchupSource = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_source");
        final int _cursorIndexOfUserCatchupType = CursorUtil.getColumnIndexOrThrow(cursor, "user_catchup_type");
        final int _cursorIndexOfUserCatchupDays = CursorUtil.getColumnIndexOrThrow(cursor, "user_catchup_days");
        final int _cursorIndexOfUserCatchupTimeOffset = CursorUtil.getColumnIndexOrThrow(cursor, "user_catchup_time_offset");
        final int _cursorIndexOfIsVisibleInAllChannels = CursorUtil.getColumnIndexOrThrow(cursor, "is_visible_in_all_channels");
        final int _cursorIndexOfIsVisibleInAllFavorites = CursorUtil.getColumnIndexOrThrow(cursor, "is_visible_in_all_favorites");
        final int _cursorIndexOfLogosPriority = CursorUtil.getColumnIndexOrThrow(cursor, "logos_priority");
        final int _cursorIndexOfPrevGroupsSorting = CursorUtil.getColumnIndexOrThrow(cursor, "prev_groups_sorting");
        final int _cursorIndexOfGroupsSorting = CursorUtil.getColumnIndexOrThrow(cursor, "groups_sorting");
        final int _cursorIndexOfMainTvgSourceId = CursorUtil.getColumnIndexOrThrow(cursor, "main_tvg_source_id");
        final int _cursorIndexOfAdditionalTvgSourceId = CursorUtil.getColumnIndexOrThrow(cursor, "additional_tvg_source_id");
        final int _cursorIndexOfUseDefaultAsMainTvgSource = CursorUtil.getColumnIndexOrThrow(cursor, "use_default_as_main_tvg_source");
        final int _cursorIndexOfUseDefaultAsAdditionalTvgSource = CursorUtil.getColumnIndexOrThrow(cursor, "use_default_as_additional_tvg_source");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
        // Columns that may be NULL are checked with isNull first, because getInt returns 0 for
        // NULL; enums go back through values() by ordinal, so an ordinal past the last constant
        // throws ArrayIndexOutOfBoundsException.
        return new Playlist(cursor.getLong(_cursorIndexOfId),
            cursor.getString(_cursorIndexOfName),
            cursor.getString(_cursorIndexOfUrl),
            cursor.getInt(_cursorIndexOfIsVod) != 0,
            cursor.getInt(_cursorIndexOfIsEnabled) != 0,
            cursor.getInt(_cursorIndexOfAutoUpdate) != 0,
            cursor.getInt(_cursorIndexOfIncludeVod) != 0,
            cursor.getInt(_cursorIndexOfIsExpanded) != 0,
            cursor.getInt(_cursorIndexOfChannelCount),
            cursor.getString(_cursorIndexOfTvgUrls),
            cursor.getInt(_cursorIndexOfTvgShift),
            cursor.getString(_cursorIndexOfServerTimezone),
            cursor.isNull(_cursorIndexOfCatchupType) ? null : CatchupType.values()[cursor.getInt(_cursorIndexOfCatchupType)],
            cursor.isNull(_cursorIndexOfCatchupDays) ? null : cursor.getInt(_cursorIndexOfCatchupDays),
            cursor.getString(_cursorIndexOfCatchupSource),
            cursor.isNull(_cursorIndexOfUserCatchupType) ? null : CatchupType.values()[cursor.getInt(_cursorIndexOfUserCatchupType)],
            cursor.isNull(_cursorIndexOfUserCatchupDays) ? null : cursor.getInt(_cursorIndexOfUserCatchupDays),
            cursor.isNull(_cursorIndexOfUserCatchupTimeOffset) ? null : cursor.getInt(_cursorIndexOfUserCatchupTimeOffset),
            cursor.getInt(_cursorIndexOfIsVisibleInAllChannels) != 0,
            cursor.getInt(_cursorIndexOfIsVisibleInAllFavorites) != 0,
            cursor.getInt(_cursorIndexOfLogosPriority),
            SortingMode.values()[cursor.getInt(_cursorIndexOfPrevGroupsSorting)],
            SortingMode.values()[cursor.getInt(_cursorIndexOfGroupsSorting)],
            cursor.isNull(_cursorIndexOfMainTvgSourceId) ? null : cursor.getLong(_cursorIndexOfMainTvgSourceId),
            cursor.isNull(_cursorIndexOfAdditionalTvgSourceId) ? null : cursor.getLong(_cursorIndexOfAdditionalTvgSourceId),
            cursor.getInt(_cursorIndexOfUseDefaultAsMainTvgSource) != 0,
            cursor.getInt(_cursorIndexOfUseDefaultAsAdditionalTvgSource) != 0,
            cursor.isNull(_cursorIndexOfPosition) ? null : cursor.getInt(_cursorIndexOfPosition));
    }
}
