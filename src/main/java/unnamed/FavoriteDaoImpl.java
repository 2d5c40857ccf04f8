/*
 * Implements FavoriteDao's single insert with Room's EntityInsertionAdapter. The constructor
 * builds the adapter's SQL and its bind step once, and insert runs them inside a transaction and
 * returns the new row id.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import ar.zalvilin.core.data.db.entities.ChannelTvgBinding;

/** FavoriteDao over `channel_tvg_bindings`, written as Room generates a DAO implementation. */
public final class FavoriteDaoImpl implements FavoriteDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ChannelTvgBinding> __insertionAdapterOfChannelTvgBinding;

    public FavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelTvgBinding = new EntityInsertionAdapter<ChannelTvgBinding>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes a row that conflicts on a unique column and inserts
                // the new one. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh
                // rowid. Example: id 0 inserts a new row, while id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `channel_tvg_bindings` (`id`,`channel_id`,`tvg_channel_id`,`is_tvg_updated`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelTvgBinding value) {
                // Bind indexes are 1-based and follow the column order of the query above; the
                // boolean is stored as 1 or 0.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getChannelId());
                stmt.bindLong(3, value.getTvgChannelId());
                stmt.bindLong(4, value.isTvgUpdated() ? 1 : 0);
            }
        };
    }

    @Override
    public long insert(final ChannelTvgBinding binding) {
        // Room throws here when the call comes from inside a suspending transaction, where this
        // blocking insert could not join it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfChannelTvgBinding.insertAndReturnId(binding);
            // Reached only when the insert did not throw. endTransaction in the finally block then
            // commits; without this mark it rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
