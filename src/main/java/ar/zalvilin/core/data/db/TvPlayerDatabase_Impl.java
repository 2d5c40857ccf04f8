/*
 * Defines the SQLite database behind this class through RoomOpenHelper, gives the schema as raw
 * SQL, checks an existing file against that schema, and hands out lazily created DAO objects.
 * createOpenHelper wraps an anonymous delegate. Its callbacks create or drop nine tables (counting
 * the channels_fts full-text table) with their indexes and triggers, enable foreign keys on every
 * open, and compare each live table with the expected structure. clearAllTables empties all data
 * in one transaction and then compacts the file. createInvalidationTracker names the tables whose
 * writes must notify observers, and each DAO getter caches one DAO built around this instance.
 */
package ar.zalvilin.core.data.db;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.CategoryDao;
import unnamed.CategoryDaoImpl;
import unnamed.ChannelDao;
import unnamed.ChannelDaoImpl;
import unnamed.CommonHelpers;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.FavoriteDao;
import unnamed.FavoriteDaoImpl;
import androidx.room.util.FtsTableInfo;
import unnamed.HistoryDao;
import unnamed.HistoryDaoImpl;
import androidx.room.InvalidationTracker;
import unnamed.ReminderDao;
import unnamed.ReminderDaoImpl;
import androidx.room.RoomOpenHelper;
import unnamed.ScheduleDao;
import unnamed.ScheduleDaoImpl;
import unnamed.SettingsDao;
import unnamed.SettingsDaoImpl;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.UserDao;
import unnamed.UserDaoImpl;

/**
 * Concrete database: it overrides the open-helper, clearing, tracking and DAO hooks of
 * TvPlayerDatabase and reaches the base transaction helpers through super.
 */
public final class TvPlayerDatabase_Impl extends TvPlayerDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter. volatile lets the
   * unlocked first read in the getter see an object that another thread has fully built and
   * published.
   */
  public volatile ReminderDao _reminderDao;

  public volatile UserDao _userDao;

  public volatile ChannelDao _channelDao;

  public volatile CategoryDao _categoryDao;

  public volatile FavoriteDao _favoriteDao;

  public volatile HistoryDao _historyDao;

  public volatile SettingsDao _settingsDao;

  public volatile ScheduleDao _scheduleDao;

  /**
   * Returns the helper through which every connection is obtained. The database file is not opened
   * here; the delegate callbacks run later, when a connection is first requested.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries version 28, which RoomOpenHelper compares with the file's stored
    // version to choose between creating, migrating or keeping the schema. The first string passed
    // after the delegate equals the one createAllTables writes into room_master_table, so a file
    // built by this schema passes the identity check on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(28) {
      // Runs only for a new file. The statements run in the order listed, and later statements
      // rely on earlier ones: the triggers need both channels and channels_fts to exist, and every
      // index needs its table.
      @Override
      public void createAllTables(SupportSQLiteDatabase connection) {
        // playlists refers to tvg_sources before that table is created; SQLite accepts such a
        // forward reference and resolves it only when rows change. With SET NULL, deleting
        // tvg_sources row 3 turns main_tvg_source_id or additional_tvg_source_id 3 into NULL in
        // each playlist that used it, which is why both columns are nullable. channels cascades
        // from playlists, so deleting playlist 5 deletes all of its channels.
        CommonHelpers.executeAll(connection, "CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `is_vod` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, `auto_update` INTEGER NOT NULL, `include_vod` INTEGER NOT NULL, `is_expanded` INTEGER NOT NULL, `channel_count` INTEGER NOT NULL, `tvg_urls` TEXT NOT NULL, `tvg_shift` INTEGER NOT NULL, `server_timezone` TEXT, `catchup_type` INTEGER, `catchup_days` INTEGER, `catchup_source` TEXT, `user_catchup_type` INTEGER, `user_catchup_days` INTEGER, `user_catchup_time_offset` INTEGER, `is_visible_in_all_channels` INTEGER NOT NULL, `is_visible_in_all_favorites` INTEGER NOT NULL, `logos_priority` INTEGER NOT NULL, `prev_groups_sorting` INTEGER NOT NULL, `groups_sorting` INTEGER NOT NULL, `main_tvg_source_id` INTEGER, `additional_tvg_source_id` INTEGER, `use_default_as_main_tvg_source` INTEGER NOT NULL, `use_default_as_additional_tvg_source` INTEGER NOT NULL, `position` INTEGER, FOREIGN KEY(`main_tvg_source_id`) REFERENCES `tvg_sources`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`additional_tvg_source_id`) REFERENCES `tvg_sources`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )", "CREATE INDEX IF NOT EXISTS `index_playlists_main_tvg_source_id` ON `playlists` (`main_tvg_source_id`)", "CREATE INDEX IF NOT EXISTS `index_playlists_additional_tvg_source_id` ON `playlists` (`additional_tvg_source_id`)", "CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `custom_name` TEXT, `url` TEXT NOT NULL, `logo` TEXT NOT NULL, `group` TEXT NOT NULL, `tvg_id` TEXT NOT NULL, `tvg_name` TEXT NOT NULL, `tvg_shift` INTEGER NOT NULL, `tvg_ch_no` INTEGER NOT NULL, `drm_scheme` TEXT NOT NULL, `drm_license_url` TEXT NOT NULL, `server_timezone` TEXT, `catchup_type` INTEGER, `catchup_days` INTEGER, `catchup_source` TEXT, `is_vod` INTEGER NOT NULL, `position_in_playlist` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `last_turn_on_time` INTEGER NOT NULL, `last_group_type_id` INTEGER NOT NULL, `last_group_playlist_id` INTEGER NOT NULL, `watch_time` INTEGER NOT NULL, `audio_track_selection` TEXT, `closed_captions_selection` TEXT, `display_mode` INTEGER NOT NULL, `audio_offset` INTEGER, `user_tvg_id` TEXT NOT NULL, `user_tvg_source_type` INTEGER, `user_tvg_time_offset` INTEGER, `blocked_tvg_ids` TEXT NOT NULL, `audio_decoder_priority` INTEGER, `video_decoder_priority` INTEGER, `use_external_player` INTEGER, FOREIGN KEY(`playlist_id`) REFERENCES `playlists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // channels_fts is an external-content FTS4 table over channels. It stores only the search
        // index for name and custom_name, keyed by a docid equal to the channel rowid, so triggers
        // must keep it in step. The BEFORE triggers remove the old index entry while the OLD
        // values are still readable.
        CommonHelpers.executeAll(connection, "CREATE INDEX IF NOT EXISTS `index_channels_playlist_id` ON `channels` (`playlist_id`)", "CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL, `custom_name` TEXT, tokenize=unicode61, content=`channels`)", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_UPDATE BEFORE UPDATE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_DELETE BEFORE DELETE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END");
        // The AFTER triggers add the new entry, so an update becomes delete-then-insert. For
        // example, renaming channel rowid 7 from "A" to "B" drops docid 7 indexed as "A" and
        // inserts docid 7 indexed as "B". The unique index on tvg_sources.url makes a second
        // source with the same url a constraint conflict.
        CommonHelpers.executeAll(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_UPDATE AFTER UPDATE ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `name`, `custom_name`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`custom_name`); END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_INSERT AFTER INSERT ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `name`, `custom_name`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`custom_name`); END", "CREATE TABLE IF NOT EXISTS `tvg_sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `time_offset` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_tvg_sources_url` ON `tvg_sources` (`url`)");
        // tvg_channels.tvg_source_id is nullable and becomes NULL when its source is deleted.
        // channel_group_options holds at most one row per (type, playlist_id, group_name). It has
        // no foreign key, so its rows remain when the matching playlist is deleted.
        CommonHelpers.executeAll(connection, "CREATE TABLE IF NOT EXISTS `tvg_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xmltv_channel_id` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `tvg_source_id` INTEGER, FOREIGN KEY(`tvg_source_id`) REFERENCES `tvg_sources`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )", "CREATE INDEX IF NOT EXISTS `index_tvg_channels_tvg_source_id` ON `tvg_channels` (`tvg_source_id`)", "CREATE TABLE IF NOT EXISTS `channel_group_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `playlist_id` INTEGER NOT NULL, `group_name` TEXT NOT NULL, `custom_group_name` TEXT, `prev_sorting` INTEGER NOT NULL, `sorting` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `is_blocked` INTEGER, `are_favorites_only` INTEGER NOT NULL, `use_external_player` INTEGER, `show_channels_from_hidden_groups` INTEGER NOT NULL, `position` INTEGER)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_group_options_type_playlist_id_group_name` ON `channel_group_options` (`type`, `playlist_id`, `group_name`)");
        // channel_manual_positions and channel_tvg_bindings both cascade from channels, so
        // removing a channel, whether directly or through its playlist, also removes its manual
        // positions and bindings. A binding is also removed when its tvg_channels row is deleted.
        CommonHelpers.executeAll(connection, "CREATE TABLE IF NOT EXISTS `channel_manual_positions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `playlist_id` INTEGER NOT NULL, `group_name` TEXT NOT NULL, `position` INTEGER NOT NULL, FOREIGN KEY(`channel_id`) REFERENCES `channels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_channel_manual_positions_channel_id` ON `channel_manual_positions` (`channel_id`)", "CREATE INDEX IF NOT EXISTS `index_channel_manual_positions_type_playlist_id_group_name` ON `channel_manual_positions` (`type`, `playlist_id`, `group_name`)", "CREATE TABLE IF NOT EXISTS `channel_tvg_bindings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `tvg_channel_id` INTEGER NOT NULL, `is_tvg_updated` INTEGER NOT NULL, FOREIGN KEY(`channel_id`) REFERENCES `channels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tvg_channel_id`) REFERENCES `tvg_channels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index on channel_tvg_bindings.channel_id allows at most one binding per
        // channel, while one tvg_channels row may be bound to many channels. last_played_positions
        // also cascades from channels.
        CommonHelpers.executeAll(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_tvg_bindings_channel_id` ON `channel_tvg_bindings` (`channel_id`)", "CREATE INDEX IF NOT EXISTS `index_channel_tvg_bindings_tvg_channel_id` ON `channel_tvg_bindings` (`tvg_channel_id`)", "CREATE TABLE IF NOT EXISTS `last_played_positions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `program_start_seconds` INTEGER NOT NULL, `position_ms` INTEGER NOT NULL, `last_update_time` INTEGER NOT NULL, FOREIGN KEY(`channel_id`) REFERENCES `channels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_last_played_positions_channel_id` ON `last_played_positions` (`channel_id`)");
        // At most one saved position exists per (channel_id, program_start_seconds) pair. A second
        // row for channel 9 with start 1000 conflicts with the first.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_last_played_positions_channel_id_program_start_seconds` ON `last_played_positions` (`channel_id`, `program_start_seconds`)");
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42 that holds the identity string, which
        // RoomOpenHelper reads back on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fcf17a82aeb3762944f11ba25fe4021a')");
      }

      // Removes every table created above. Indexes and the channels_fts triggers belong to their
      // tables and go with them, so they need no separate DROP. Room calls this when it discards
      // an old schema instead of migrating it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase connection) {
        CommonHelpers.executeAll(connection, "DROP TABLE IF EXISTS `playlists`", "DROP TABLE IF EXISTS `channels`", "DROP TABLE IF EXISTS `channels_fts`", "DROP TABLE IF EXISTS `tvg_sources`");
        CommonHelpers.executeAll(connection, "DROP TABLE IF EXISTS `tvg_channels`", "DROP TABLE IF EXISTS `channel_group_options`", "DROP TABLE IF EXISTS `channel_manual_positions`", "DROP TABLE IF EXISTS `channel_tvg_bindings`");
        // room_master_table is left in place; the next createAllTables overwrites its row.
        connection.execSQL("DROP TABLE IF EXISTS `last_played_positions`");
        if (mCallbacks != null) {
          // The callbacks do nothing here; only null entries are rejected.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Runs once, right after createAllTables, for a new file. Apart from the callback check,
      // nothing is set up here.
      @Override
      public void onCreate(SupportSQLiteDatabase connection) {
        if (mCallbacks != null) {
          // The callbacks do nothing here; only null entries are rejected.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Runs each time a connection is opened, after any create or migration step and after the
      // schema check.
      @Override
      public void onOpen(SupportSQLiteDatabase connection) {
        // Stores the live connection in the inherited field first, so that later calls in this
        // method and elsewhere use it.
        mDatabase = connection;
        connection.execSQL("PRAGMA foreign_keys = ON");
        // Attaches the tracker built by createInvalidationTracker to this connection before any
        // user callback receives it.
        internalInitInvalidationTracker(connection);
        // Unlike onCreate and dropAllTables, this loop actually calls each callback's onOpen. A
        // null entry would throw NullPointerException.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(connection);
          }
        }
      }

      // Repeats the four channels_fts trigger statements from createAllTables. Because of IF NOT
      // EXISTS, running them again leaves existing triggers unchanged.
      public void createFtsTriggers(SupportSQLiteDatabase connection) {
        CommonHelpers.executeAll(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_UPDATE BEFORE UPDATE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_DELETE BEFORE DELETE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_UPDATE AFTER UPDATE ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `name`, `custom_name`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`custom_name`); END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_INSERT AFTER INSERT ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `name`, `custom_name`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`custom_name`); END");
      }

      // A migration may drop or rebuild channels, which removes its triggers. Recreating them
      // after every migration keeps channels_fts in step with channels.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase connection) {
        createFtsTriggers(connection);
      }

      // Compares each expected table with the structure read from the open file, in creation
      // order, and returns at the first mismatch with an Expected/Found message. It reports
      // success only when all nine tables match. On a false result, RoomOpenHelper refuses the
      // open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
        // The capacity equals the 28 columns of playlists. Each Column gives the name, SQL type,
        // not-null flag, primary-key position (1 only for id) and no default value.
        final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<String, TableInfo.Column>(28);
        _columnsPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("is_vod", new TableInfo.Column("is_vod", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("auto_update", new TableInfo.Column("auto_update", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("include_vod", new TableInfo.Column("include_vod", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_expanded", new TableInfo.Column("is_expanded", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("channel_count", new TableInfo.Column("channel_count", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("tvg_urls", new TableInfo.Column("tvg_urls", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("tvg_shift", new TableInfo.Column("tvg_shift", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("server_timezone", new TableInfo.Column("server_timezone", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("catchup_type", new TableInfo.Column("catchup_type", "INTEGER", false, 0, null, 1));
        _columnsPlaylists.put("catchup_days", new TableInfo.Column("catchup_days", "INTEGER", false, 0, null, 1));
        _columnsPlaylists.put("catchup_source", new TableInfo.Column("catchup_source", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("user_catchup_type", new TableInfo.Column("user_catchup_type", "INTEGER", false, 0, null, 1));
        _columnsPlaylists.put("user_catchup_days", new TableInfo.Column("user_catchup_days", "INTEGER", false, 0, null, 1));
        _columnsPlaylists.put("user_catchup_time_offset", new TableInfo.Column("user_catchup_time_offset", "INTEGER", false, 0, null, 1));
        _columnsPlaylists.put("is_visible_in_all_channels", new TableInfo.Column("is_visible_in_all_channels", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_visible_in_all_favorites", new TableInfo.Column("is_visible_in_all_favorites", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("logos_priority", new TableInfo.Column("logos_priority", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("prev_groups_sorting", new TableInfo.Column("prev_groups_sorting", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("groups_sorting", new TableInfo.Column("groups_sorting", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("main_tvg_source_id", new TableInfo.Column("main_tvg_source_id", "INTEGER", false, 0, null, 1));
        _columnsPlaylists.put("additional_tvg_source_id", new TableInfo.Column("additional_tvg_source_id", "INTEGER", false, 0, null, 1));
        _columnsPlaylists.put("use_default_as_main_tvg_source", new TableInfo.Column("use_default_as_main_tvg_source", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("use_default_as_additional_tvg_source", new TableInfo.Column("use_default_as_additional_tvg_source", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<TableInfo.ForeignKey>(2);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They must match the FOREIGN KEY
        // clauses in createAllTables, or validation fails.
        _foreignKeysPlaylists.add(new TableInfo.ForeignKey("tvg_sources", "SET NULL", "NO ACTION", Arrays.asList("main_tvg_source_id"), Arrays.asList("id")));
        _foreignKeysPlaylists.add(new TableInfo.ForeignKey("tvg_sources", "SET NULL", "NO ACTION", Arrays.asList("additional_tvg_source_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaylists = new HashSet<TableInfo.Index>(2);
        _indicesPlaylists.add(new TableInfo.Index("index_playlists_main_tvg_source_id", false, Arrays.asList("main_tvg_source_id")));
        _indicesPlaylists.add(new TableInfo.Index("index_playlists_additional_tvg_source_id", false, Arrays.asList("additional_tvg_source_id")));
        final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        // Reads the live columns, foreign keys and indexes of the table, so a missing or altered
        // table shows up as a difference from the expected description.
        final TableInfo _existingPlaylists = TableInfo.read(connection, "playlists");
        // Any difference in a column's type, nullability or primary-key position, or in a foreign
        // key or index, fails the check for this table and ends validation.
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(ar.zalvilin.core.data.db.entities.Playlist).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        // The same check for channels. Its 37 entries must match its CREATE TABLE statement one
        // for one, so adding a column to only one of the two makes every open fail.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(37);
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannels.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannels.put("custom_name", new TableInfo.Column("custom_name", "TEXT", false, 0, null, 1));
        _columnsChannels.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsChannels.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
        _columnsChannels.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        _columnsChannels.put("tvg_id", new TableInfo.Column("tvg_id", "TEXT", true, 0, null, 1));
        _columnsChannels.put("tvg_name", new TableInfo.Column("tvg_name", "TEXT", true, 0, null, 1));
        _columnsChannels.put("tvg_shift", new TableInfo.Column("tvg_shift", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("tvg_ch_no", new TableInfo.Column("tvg_ch_no", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("drm_scheme", new TableInfo.Column("drm_scheme", "TEXT", true, 0, null, 1));
        _columnsChannels.put("drm_license_url", new TableInfo.Column("drm_license_url", "TEXT", true, 0, null, 1));
        _columnsChannels.put("server_timezone", new TableInfo.Column("server_timezone", "TEXT", false, 0, null, 1));
        _columnsChannels.put("catchup_type", new TableInfo.Column("catchup_type", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("catchup_days", new TableInfo.Column("catchup_days", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("catchup_source", new TableInfo.Column("catchup_source", "TEXT", false, 0, null, 1));
        _columnsChannels.put("is_vod", new TableInfo.Column("is_vod", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("position_in_playlist", new TableInfo.Column("position_in_playlist", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("last_turn_on_time", new TableInfo.Column("last_turn_on_time", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("last_group_type_id", new TableInfo.Column("last_group_type_id", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("last_group_playlist_id", new TableInfo.Column("last_group_playlist_id", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("watch_time", new TableInfo.Column("watch_time", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("audio_track_selection", new TableInfo.Column("audio_track_selection", "TEXT", false, 0, null, 1));
        _columnsChannels.put("closed_captions_selection", new TableInfo.Column("closed_captions_selection", "TEXT", false, 0, null, 1));
        _columnsChannels.put("display_mode", new TableInfo.Column("display_mode", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("audio_offset", new TableInfo.Column("audio_offset", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("user_tvg_id", new TableInfo.Column("user_tvg_id", "TEXT", true, 0, null, 1));
        _columnsChannels.put("user_tvg_source_type", new TableInfo.Column("user_tvg_source_type", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("user_tvg_time_offset", new TableInfo.Column("user_tvg_time_offset", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("blocked_tvg_ids", new TableInfo.Column("blocked_tvg_ids", "TEXT", true, 0, null, 1));
        _columnsChannels.put("audio_decoder_priority", new TableInfo.Column("audio_decoder_priority", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("video_decoder_priority", new TableInfo.Column("video_decoder_priority", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("use_external_player", new TableInfo.Column("use_external_player", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(1);
        // Matches the ON DELETE CASCADE from channels.playlist_id to playlists.id.
        _foreignKeysChannels.add(new TableInfo.ForeignKey("playlists", "CASCADE", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(1);
        _indicesChannels.add(new TableInfo.Index("index_channels_playlist_id", false, Arrays.asList("playlist_id")));
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(connection, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(ar.zalvilin.core.data.db.entities.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // The FTS table is checked by its column names and by the options taken from its CREATE
        // statement, not by column types. The SQL string below must therefore stay identical to
        // the one in createAllTables.
        final HashSet<String> _columnsChannelsFts = new HashSet<String>(2);
        _columnsChannelsFts.add("name");
        _columnsChannelsFts.add("custom_name");
        final FtsTableInfo _infoChannelsFts = new FtsTableInfo("channels_fts", _columnsChannelsFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL, `custom_name` TEXT, tokenize=unicode61, content=`channels`)");
        final FtsTableInfo _existingChannelsFts = FtsTableInfo.read(connection, "channels_fts");
        if (!_infoChannelsFts.equals(_existingChannelsFts)) {
          return new RoomOpenHelper.ValidationResult(false, "channels_fts(ar.zalvilin.core.data.db.entities.ChannelFts).\n"
                  + " Expected:\n" + _infoChannelsFts + "\n"
                  + " Found:\n" + _existingChannelsFts);
        }
        // tvg_sources declares no foreign keys, so an empty set is expected.
        final HashMap<String, TableInfo.Column> _columnsTvgSources = new HashMap<String, TableInfo.Column>(4);
        _columnsTvgSources.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTvgSources.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTvgSources.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTvgSources.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvgSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvgSources = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique, matching CREATE UNIQUE INDEX on url.
        _indicesTvgSources.add(new TableInfo.Index("index_tvg_sources_url", true, Arrays.asList("url")));
        final TableInfo _infoTvgSources = new TableInfo("tvg_sources", _columnsTvgSources, _foreignKeysTvgSources, _indicesTvgSources);
        final TableInfo _existingTvgSources = TableInfo.read(connection, "tvg_sources");
        if (!_infoTvgSources.equals(_existingTvgSources)) {
          return new RoomOpenHelper.ValidationResult(false, "tvg_sources(ar.zalvilin.core.data.db.entities.TvgSource).\n"
                  + " Expected:\n" + _infoTvgSources + "\n"
                  + " Found:\n" + _existingTvgSources);
        }
        final HashMap<String, TableInfo.Column> _columnsTvgChannels = new HashMap<String, TableInfo.Column>(4);
        _columnsTvgChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTvgChannels.put("xmltv_channel_id", new TableInfo.Column("xmltv_channel_id", "TEXT", true, 0, null, 1));
        _columnsTvgChannels.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
        _columnsTvgChannels.put("tvg_source_id", new TableInfo.Column("tvg_source_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvgChannels = new HashSet<TableInfo.ForeignKey>(1);
        // SET NULL on delete, matching the nullable tvg_channels.tvg_source_id.
        _foreignKeysTvgChannels.add(new TableInfo.ForeignKey("tvg_sources", "SET NULL", "NO ACTION", Arrays.asList("tvg_source_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTvgChannels = new HashSet<TableInfo.Index>(1);
        _indicesTvgChannels.add(new TableInfo.Index("index_tvg_channels_tvg_source_id", false, Arrays.asList("tvg_source_id")));
        final TableInfo _infoTvgChannels = new TableInfo("tvg_channels", _columnsTvgChannels, _foreignKeysTvgChannels, _indicesTvgChannels);
        final TableInfo _existingTvgChannels = TableInfo.read(connection, "tvg_channels");
        if (!_infoTvgChannels.equals(_existingTvgChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "tvg_channels(ar.zalvilin.core.data.db.entities.TvgChannel).\n"
                  + " Expected:\n" + _infoTvgChannels + "\n"
                  + " Found:\n" + _existingTvgChannels);
        }
        // The channel_group_options check expects 13 columns, nullable ones included.
        final HashMap<String, TableInfo.Column> _columnsChannelGroupOptions = new HashMap<String, TableInfo.Column>(13);
        _columnsChannelGroupOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannelGroupOptions.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsChannelGroupOptions.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1));
        _columnsChannelGroupOptions.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, 1));
        _columnsChannelGroupOptions.put("custom_group_name", new TableInfo.Column("custom_group_name", "TEXT", false, 0, null, 1));
        _columnsChannelGroupOptions.put("prev_sorting", new TableInfo.Column("prev_sorting", "INTEGER", true, 0, null, 1));
        _columnsChannelGroupOptions.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, 1));
        _columnsChannelGroupOptions.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, 1));
        _columnsChannelGroupOptions.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", false, 0, null, 1));
        _columnsChannelGroupOptions.put("are_favorites_only", new TableInfo.Column("are_favorites_only", "INTEGER", true, 0, null, 1));
        _columnsChannelGroupOptions.put("use_external_player", new TableInfo.Column("use_external_player", "INTEGER", false, 0, null, 1));
        _columnsChannelGroupOptions.put("show_channels_from_hidden_groups", new TableInfo.Column("show_channels_from_hidden_groups", "INTEGER", true, 0, null, 1));
        _columnsChannelGroupOptions.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelGroupOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelGroupOptions = new HashSet<TableInfo.Index>(1);
        // A unique three-column index. The column order in the list must follow the CREATE INDEX
        // order.
        _indicesChannelGroupOptions.add(new TableInfo.Index("index_channel_group_options_type_playlist_id_group_name", true, Arrays.asList("type", "playlist_id", "group_name")));
        final TableInfo _infoChannelGroupOptions = new TableInfo("channel_group_options", _columnsChannelGroupOptions, _foreignKeysChannelGroupOptions, _indicesChannelGroupOptions);
        final TableInfo _existingChannelGroupOptions = TableInfo.read(connection, "channel_group_options");
        if (!_infoChannelGroupOptions.equals(_existingChannelGroupOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_group_options(ar.zalvilin.core.data.db.entities.ChannelGroupOptions).\n"
                  + " Expected:\n" + _infoChannelGroupOptions + "\n"
                  + " Found:\n" + _existingChannelGroupOptions);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelManualPositions = new HashMap<String, TableInfo.Column>(6);
        _columnsChannelManualPositions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannelManualPositions.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
        _columnsChannelManualPositions.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsChannelManualPositions.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1));
        _columnsChannelManualPositions.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, 1));
        _columnsChannelManualPositions.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelManualPositions = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades from channels. The second index on (type, playlist_id, group_name) is not
        // unique, so one group can hold many manual positions.
        _foreignKeysChannelManualPositions.add(new TableInfo.ForeignKey("channels", "CASCADE", "NO ACTION", Arrays.asList("channel_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannelManualPositions = new HashSet<TableInfo.Index>(2);
        _indicesChannelManualPositions.add(new TableInfo.Index("index_channel_manual_positions_channel_id", false, Arrays.asList("channel_id")));
        _indicesChannelManualPositions.add(new TableInfo.Index("index_channel_manual_positions_type_playlist_id_group_name", false, Arrays.asList("type", "playlist_id", "group_name")));
        final TableInfo _infoChannelManualPositions = new TableInfo("channel_manual_positions", _columnsChannelManualPositions, _foreignKeysChannelManualPositions, _indicesChannelManualPositions);
        final TableInfo _existingChannelManualPositions = TableInfo.read(connection, "channel_manual_positions");
        if (!_infoChannelManualPositions.equals(_existingChannelManualPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_manual_positions(ar.zalvilin.core.data.db.entities.ChannelManualPosition).\n"
                  + " Expected:\n" + _infoChannelManualPositions + "\n"
                  + " Found:\n" + _existingChannelManualPositions);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelTvgBindings = new HashMap<String, TableInfo.Column>(4);
        _columnsChannelTvgBindings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannelTvgBindings.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
        _columnsChannelTvgBindings.put("tvg_channel_id", new TableInfo.Column("tvg_channel_id", "INTEGER", true, 0, null, 1));
        _columnsChannelTvgBindings.put("is_tvg_updated", new TableInfo.Column("is_tvg_updated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelTvgBindings = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysChannelTvgBindings.add(new TableInfo.ForeignKey("channels", "CASCADE", "NO ACTION", Arrays.asList("channel_id"), Arrays.asList("id")));
        _foreignKeysChannelTvgBindings.add(new TableInfo.ForeignKey("tvg_channels", "CASCADE", "NO ACTION", Arrays.asList("tvg_channel_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannelTvgBindings = new HashSet<TableInfo.Index>(2);
        // Unique per channel and non-unique per tvg channel, as declared in createAllTables.
        _indicesChannelTvgBindings.add(new TableInfo.Index("index_channel_tvg_bindings_channel_id", true, Arrays.asList("channel_id")));
        _indicesChannelTvgBindings.add(new TableInfo.Index("index_channel_tvg_bindings_tvg_channel_id", false, Arrays.asList("tvg_channel_id")));
        final TableInfo _infoChannelTvgBindings = new TableInfo("channel_tvg_bindings", _columnsChannelTvgBindings, _foreignKeysChannelTvgBindings, _indicesChannelTvgBindings);
        final TableInfo _existingChannelTvgBindings = TableInfo.read(connection, "channel_tvg_bindings");
        if (!_infoChannelTvgBindings.equals(_existingChannelTvgBindings)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_tvg_bindings(ar.zalvilin.core.data.db.entities.ChannelTvgBinding).\n"
                  + " Expected:\n" + _infoChannelTvgBindings + "\n"
                  + " Found:\n" + _existingChannelTvgBindings);
        }
        // The last_played_positions check expects five columns, all not null.
        final HashMap<String, TableInfo.Column> _columnsLastPlayedPositions = new HashMap<String, TableInfo.Column>(5);
        _columnsLastPlayedPositions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLastPlayedPositions.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedPositions.put("program_start_seconds", new TableInfo.Column("program_start_seconds", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedPositions.put("position_ms", new TableInfo.Column("position_ms", "INTEGER", true, 0, null, 1));
        _columnsLastPlayedPositions.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastPlayedPositions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLastPlayedPositions.add(new TableInfo.ForeignKey("channels", "CASCADE", "NO ACTION", Arrays.asList("channel_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLastPlayedPositions = new HashSet<TableInfo.Index>(2);
        _indicesLastPlayedPositions.add(new TableInfo.Index("index_last_played_positions_channel_id", false, Arrays.asList("channel_id")));
        // Two indexes start with channel_id, the plain one and the unique pair. Both are expected,
        // so both must exist in the file.
        _indicesLastPlayedPositions.add(new TableInfo.Index("index_last_played_positions_channel_id_program_start_seconds", true, Arrays.asList("channel_id", "program_start_seconds")));
        final TableInfo _infoLastPlayedPositions = new TableInfo("last_played_positions", _columnsLastPlayedPositions, _foreignKeysLastPlayedPositions, _indicesLastPlayedPositions);
        final TableInfo _existingLastPlayedPositions = TableInfo.read(connection, "last_played_positions");
        if (!_infoLastPlayedPositions.equals(_existingLastPlayedPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "last_played_positions(ar.zalvilin.core.data.db.entities.LastPlayedPosition).\n"
                  + " Expected:\n" + _infoLastPlayedPositions + "\n"
                  + " Found:\n" + _existingLastPlayedPositions);
        }
        // Reached only when every table matched; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fcf17a82aeb3762944f11ba25fe4021a", "1498c29a4e9d1f7ff458e700c8c6a2d5");
    // The context and the file name come from the configuration passed in.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A helper cannot be built without a context, so a missing one fails here rather than at the
    // first query.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper is created by the configured factory, so the storage behaviour depends on that
    // factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Deletes every row from every real table without dropping the tables, then writes back the WAL
   * and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Guards against running the deletes and VACUUM on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure partway through leaves every table as it
      // was.
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the delete order below cannot break a
      // constraint midway. By commit every table is empty and nothing refers to a missing row.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting playlists already cascades into channels and from there into manual positions,
      // bindings and last positions. The later deletes catch rows that no cascade reaches, such as
      // tvg_sources, tvg_channels and channel_group_options.
      _db.execSQL("DELETE FROM `playlists`");
      // channels_fts is not listed, because the BEFORE DELETE trigger on channels removes each
      // channel's index entry as its row is deleted.
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `tvg_sources`");
      _db.execSQL("DELETE FROM `tvg_channels`");
      _db.execSQL("DELETE FROM `channel_group_options`");
      _db.execSQL("DELETE FROM `channel_manual_positions`");
      _db.execSQL("DELETE FROM `channel_tvg_bindings`");
      _db.execSQL("DELETE FROM `last_played_positions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full WAL checkpoint so the emptied pages reach the main file before VACUUM. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // endTransaction leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers which tables a write has touched.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    // Maps the FTS table to its content table, so queries that read channels_fts are told to
    // refresh when channels changes. There are no views, so the view map stays empty.
    _shadowTablesMap.put("channels_fts", "channels");
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list has to include every table that createAllTables creates, because a table left out
    // would never notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlists","channels","channels_fts","tvg_sources","tvg_channels","channel_group_options","channel_manual_positions","channel_tvg_bindings","last_played_positions");
  }

  /**
   * Lazily creates one ReminderDaoImpl bound to this database. The unlocked read is the fast path.
   * The second null check inside the lock stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public ReminderDao getReminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDaoImpl(this);
        }
        return _reminderDao;
      }
    }
  }

  /**
   * The same double-checked pattern, giving one UserDaoImpl per database instance.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * The same pattern for ChannelDaoImpl. Every caller after the first gets the cached instance
   * without locking.
   */
  @Override
  public ChannelDao getChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * The same pattern for CategoryDaoImpl, locking on this database object like the other getters.
   */
  @Override
  public CategoryDao getCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * The same pattern for FavoriteDaoImpl. The volatile field makes the unlocked read safe once the
   * instance is published.
   */
  @Override
  public FavoriteDao getFavoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  /**
   * The same pattern for HistoryDaoImpl, created only on the first call.
   */
  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  /**
   * The same pattern for SettingsDaoImpl, built at most once per database instance.
   */
  @Override
  public SettingsDao getSettingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * The same pattern for ScheduleDaoImpl. Like every getter here, it hands the DAO this database
   * rather than a connection.
   */
  @Override
  public ScheduleDao getScheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDaoImpl(this);
        }
        return _scheduleDao;
      }
    }
  }
}
