/*
 * Builds the Room open helper for a schema-version-2 database of TV guide programs. It holds a
 * tvg_programs table indexed by channel and an FTS4 external-content table, tvg_programs_fts, over
 * title and desc. The delegate creates the tables and four sync triggers, checks on open that the
 * stored schema matches, and drops the triggers before migrations so they are re-created after.
 * clearAllTables empties the content table in a transaction, createInvalidationTracker ties FTS
 * observers to the content table, and getProgramDao lazily builds one shared DAO.
 */
package ar.zalvilin.core.data.db;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CommonHelpers;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.FtsTableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.TvgProgramDao;
import unnamed.TvgProgramDao_Impl;

public final class TvgProgramsDatabase_Impl extends TvgProgramsDatabase {
    /**
     * Set by getProgramDao; volatile so its unlocked first read sees a fully published DAO built
     * on another thread.
     */
    public volatile TvgProgramDao programDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version; the two trailing strings are the identity hash, which must
        // equal the one written to room_master_table, and the legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // content=tvg_programs means the FTS table keeps no copy of the text. The triggers
                // keep its index in step: they delete a row's old docid before an update or
                // delete, and insert the new title and desc after an update or insert. The docid
                // equals the row's rowid, which id aliases.
                CommonHelpers.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `tvg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvg_channel_id` INTEGER NOT NULL, `start_epoch_seconds` INTEGER NOT NULL, `stop_epoch_seconds` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `title_length` INTEGER, `desc_length` INTEGER)",
                        "CREATE INDEX IF NOT EXISTS `index_tvg_programs_tvg_channel_id` ON `tvg_programs` (`tvg_channel_id`)",
                        "CREATE VIRTUAL TABLE IF NOT EXISTS `tvg_programs_fts` USING FTS4(`title` TEXT NOT NULL, `desc` TEXT NOT NULL, tokenize=unicode61, content=`tvg_programs`)",
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_BEFORE_UPDATE BEFORE UPDATE ON `tvg_programs` BEGIN DELETE FROM `tvg_programs_fts` WHERE `docid`=OLD.`rowid`; END");
                CommonHelpers.executeAll(db,
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_BEFORE_DELETE BEFORE DELETE ON `tvg_programs` BEGIN DELETE FROM `tvg_programs_fts` WHERE `docid`=OLD.`rowid`; END",
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_AFTER_UPDATE AFTER UPDATE ON `tvg_programs` BEGIN INSERT INTO `tvg_programs_fts`(`docid`, `title`, `desc`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`desc`); END",
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_AFTER_INSERT AFTER INSERT ON `tvg_programs` BEGIN INSERT INTO `tvg_programs_fts`(`docid`, `title`, `desc`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`desc`); END",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that RoomOpenHelper compares on later opens
                // against the hash passed below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97b8ae61511d34ae189da8a3a7bd75a1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping tvg_programs also drops its sync triggers, since SQLite removes a
                // table's triggers with it.
                db.execSQL("DROP TABLE IF EXISTS `tvg_programs`");
                db.execSQL("DROP TABLE IF EXISTS `tvg_programs_fts`");
                if (TvgProgramsDatabase_Impl.this.mCallbacks != null) {
                    int size = TvgProgramsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        if (TvgProgramsDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (TvgProgramsDatabase_Impl.this.mCallbacks != null) {
                    int size = TvgProgramsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        if (TvgProgramsDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker initialised before any
                // callback's onOpen runs.
                TvgProgramsDatabase_Impl.this.mDatabase = db;
                TvgProgramsDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = TvgProgramsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TvgProgramsDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Restores the FTS content sync triggers after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps this harmless when a trigger already exists.
                CommonHelpers.executeAll(db,
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_BEFORE_UPDATE BEFORE UPDATE ON `tvg_programs` BEGIN DELETE FROM `tvg_programs_fts` WHERE `docid`=OLD.`rowid`; END",
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_BEFORE_DELETE BEFORE DELETE ON `tvg_programs` BEGIN DELETE FROM `tvg_programs_fts` WHERE `docid`=OLD.`rowid`; END",
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_AFTER_UPDATE AFTER UPDATE ON `tvg_programs` BEGIN INSERT INTO `tvg_programs_fts`(`docid`, `title`, `desc`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`desc`); END",
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tvg_programs_fts_AFTER_INSERT AFTER INSERT ON `tvg_programs` BEGIN INSERT INTO `tvg_programs_fts`(`docid`, `title`, `desc`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`desc`); END");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Without the sync triggers, a migration can rewrite tvg_programs without each
                // changed row also touching the FTS index.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column takes name, type, not-null flag, primary-key position (1 for id, 0
                // otherwise), default and created-from marker; only title_length and desc_length
                // may be null.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("tvg_channel_id", new TableInfo.Column("tvg_channel_id", "INTEGER", true, 0, null, 1));
                columns.put("start_epoch_seconds", new TableInfo.Column("start_epoch_seconds", "INTEGER", true, 0, null, 1));
                columns.put("stop_epoch_seconds", new TableInfo.Column("stop_epoch_seconds", "INTEGER", true, 0, null, 1));
                columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                columns.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
                columns.put("title_length", new TableInfo.Column("title_length", "INTEGER", false, 0, null, 1));
                columns.put("desc_length", new TableInfo.Column("desc_length", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_tvg_programs_tvg_channel_id", false,
                        Arrays.asList(new String[]{"tvg_channel_id"})));
                TableInfo expectedTable = new TableInfo("tvg_programs", columns, foreignKeys, indices);
                // TableInfo.read loads the live columns, keys and indices. Any difference, such as
                // a missing index or changed nullability, fails validation, and the message shows
                // both forms.
                TableInfo existingTable = TableInfo.read(db, "tvg_programs");
                if (!expectedTable.equals(existingTable)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "tvg_programs(ar.zalvilin.core.data.db.entities.TvgProgram).\n Expected:\n" + expectedTable
                            + "\n Found:\n" + existingTable);
                }
                HashSet<String> ftsColumns = new HashSet<>(2);
                ftsColumns.add("title");
                ftsColumns.add("desc");
                // The FTS check compares columns and the options parsed from this statement, so a
                // different tokenizer or content table also fails.
                FtsTableInfo expectedFts = new FtsTableInfo("tvg_programs_fts", ftsColumns,
                        "CREATE VIRTUAL TABLE IF NOT EXISTS `tvg_programs_fts` USING FTS4(`title` TEXT NOT NULL, `desc` TEXT NOT NULL, tokenize=unicode61, content=`tvg_programs`)");
                FtsTableInfo existingFts = FtsTableInfo.read(db, "tvg_programs_fts");
                if (!expectedFts.equals(existingFts)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "tvg_programs_fts(ar.zalvilin.core.data.db.entities.TvgProgramFts).\n Expected:\n" + expectedFts
                            + "\n Found:\n" + existingFts);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "97b8ae61511d34ae189da8a3a7bd75a1", "b0415e4ba6cd85d072b2cf59df12d00b");
        Context context = config.context;
        String name = config.name;
        // A missing context stops here with IllegalArgumentException before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper becomes the SQLite callback, so the delegate runs when the factory's
        // helper creates, upgrades or opens the file.
        SupportSQLiteOpenHelper.Configuration helperConfig =
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread; the delete, checkpoint and vacuum below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only tvg_programs is deleted; the BEFORE DELETE trigger removes each row's FTS
            // entry, so both tables end empty.
            _db.execSQL("DELETE FROM `tvg_programs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs whether or not the delete succeeded. A full WAL checkpoint writes logged pages
            // back to the main file. VACUUM, which SQLite refuses inside a transaction, is skipped
            // while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Mapping the FTS table to its content table makes writes to tvg_programs invalidate
        // observers of tvg_programs_fts queries; no views exist.
        HashMap<String, String> shadowTables = new HashMap<>(1);
        shadowTables.put("tvg_programs_fts", "tvg_programs");
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "tvg_programs", "tvg_programs_fts");
    }

    @Override
    public TvgProgramDao getProgramDao() {
        TvgProgramDao tvgProgramDao;
        // Double-checked locking: the unlocked read serves the common case, and the recheck under
        // the lock keeps two threads from each building a TvgProgramDao_Impl.
        if (this.programDao != null) {
            tvgProgramDao = this.programDao;
        } else {
            synchronized (this) {
                if (this.programDao != null) {
                    tvgProgramDao = this.programDao;
                } else {
                    this.programDao = new TvgProgramDao_Impl(this);
                    tvgProgramDao = this.programDao;
                }
            }
        }
        return tvgProgramDao;
    }
}
