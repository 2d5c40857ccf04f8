/*
 * Reads and writes TV channel rows in a Room-backed SQLite database: batch inserts, single and
 * batch reads, observable reads, per-channel settings, and the data the TV guide and player need.
 * Almost every channel read appends its own WHERE and ORDER BY text to the shared SELECT_CHANNELS
 * query and hands each cursor row to readChannel, whose column indexes must stay in step with that
 * SELECT list. Writes either go through the Room insertion adapters and the shared favourite
 * statement built in the constructor, or through the private execute helper, which binds Long,
 * String or null arguments and runs one statement in a transaction. Enums are stored as their
 * ordinals and read back with values()[n], so reordering CatchupType, GroupType or SortingMode
 * changes what stored rows mean.
 */
package unnamed;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ar.zalvilin.core.data.db.entities.TvgChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * ChannelDao over `channels`, written as Room generates a DAO implementation. Reads join each
 * channel with its playlist (catch-up, enabled flag, order) and its tvg binding.
 */
public final class ChannelDaoImpl implements ChannelDao {
    /** The columns of a {@link Channel}, joined from the channel, its playlist and its binding. */
    private static final String SELECT_CHANNELS = "SELECT c.`id`, c.`playlist_id`, COALESCE(c.`custom_name`, c.`name`) AS `name`, c.`url`, c.`logo`, c.`group`, b.`tvg_channel_id` AS `epg_id`, COALESCE(p.`user_catchup_type`, c.`catchup_type`, p.`catchup_type`) AS `catchup_type`, COALESCE(p.`user_catchup_days`, c.`catchup_days`, p.`catchup_days`) AS `catchup_days`, COALESCE(c.`catchup_source`, p.`catchup_source`) AS `catchup_source`, c.`is_favorite`, c.`is_vod`, c.`use_external_player`, c.`audio_decoder_priority`, c.`video_decoder_priority`, c.`is_blocked`, c.`is_visible`, c.`user_tvg_time_offset`, c.`user_tvg_id`, c.`user_tvg_source_type`, p.`user_catchup_time_offset`, p.`logos_priority`, COALESCE(t.`icon_url`, '') FROM `channels` AS c JOIN `playlists` AS p ON p.`id` = c.`playlist_id` LEFT JOIN `channel_tvg_bindings` AS b ON b.`channel_id` = c.`id` LEFT JOIN `tvg_channels` AS t ON t.`id` = b.`tvg_channel_id`";

    /**
     * Playlists that have a position come first, because `IS NULL` gives 0 for them and 1 for
     * playlists without one. They are ordered by position, then by playlist id to break ties, and
     * channels inside each playlist by their own position.
     */
    private static final String ORDER_BY_PLAYLIST = " ORDER BY p.`position` IS NULL, p.`position`, p.`id`, c.`position_in_playlist`";

    /**
     * The single database that every query and transaction in this DAO runs against.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every call to insert(List); the entity type is
     * named in full because this class also refers to another type called Channel, which is the
     * joined read model.
     */
    private final EntityInsertionAdapter<ar.zalvilin.core.data.db.entities.Channel> __insertionAdapterOfChannel;

    private final EntityInsertionAdapter<TvgChannel> __insertionAdapterOfTvgChannel;

    /**
     * A cached UPDATE statement that setFavorite acquires and releases on each call, instead of
     * compiling new SQL every time.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetFavorite;

    /**
     * All three statement holders are created here, so each one compiles its SQL only when it is
     * first used.
     */
    public ChannelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannel = new EntityInsertionAdapter<ar.zalvilin.core.data.db.entities.Channel>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is sent through nullif as NULL, so the database picks the new id. OR
                // ABORT makes a constraint conflict throw, and no row is replaced. The 37
                // placeholders follow the column list in order, and bind below must use the same
                // indexes.
                return "INSERT OR ABORT INTO `channels` (`id`,`playlist_id`,`name`,`custom_name`,`url`,`logo`,`group`,`tvg_id`,`tvg_name`,`tvg_shift`,`tvg_ch_no`,`drm_scheme`,`drm_license_url`,`server_timezone`,`catchup_type`,`catchup_days`,`catchup_source`,`is_vod`,`position_in_playlist`,`is_visible`,`is_blocked`,`is_favorite`,`last_turn_on_time`,`last_group_type_id`,`last_group_playlist_id`,`watch_time`,`audio_track_selection`,`closed_captions_selection`,`display_mode`,`audio_offset`,`user_tvg_id`,`user_tvg_source_type`,`user_tvg_time_offset`,`blocked_tvg_ids`,`audio_decoder_priority`,`video_decoder_priority`,`use_external_player`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ar.zalvilin.core.data.db.entities.Channel value) {
                // Non-null fields are bound directly. Each nullable one is checked first, and a
                // null becomes SQL NULL on its index.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPlaylistId());
                stmt.bindString(3, value.getName());
                final String _tmpCustomName = value.getCustomName();
                if (_tmpCustomName == null) { stmt.bindNull(4); } else { stmt.bindString(4, _tmpCustomName); }
                stmt.bindString(5, value.getUrl());
                stmt.bindString(6, value.getLogo());
                stmt.bindString(7, value.getGroup());
                stmt.bindString(8, value.getTvgId());
                stmt.bindString(9, value.getTvgName());
                stmt.bindLong(10, value.getTvgShift());
                stmt.bindLong(11, value.getTvgChNo());
                stmt.bindString(12, value.getDrmScheme());
                stmt.bindString(13, value.getDrmLicenseUrl());
                final String _tmpServerTimezone = value.getServerTimezone();
                if (_tmpServerTimezone == null) { stmt.bindNull(14); } else { stmt.bindString(14, _tmpServerTimezone); }
                final CatchupType _tmpCatchupType = value.getCatchupType();
                // CatchupType is stored as its ordinal, and readChannel turns it back with
                // CatchupType.values()[n].
                if (_tmpCatchupType == null) { stmt.bindNull(15); } else { stmt.bindLong(15, _tmpCatchupType.ordinal()); }
                final Integer _tmpCatchupDays = value.getCatchupDays();
                if (_tmpCatchupDays == null) { stmt.bindNull(16); } else { stmt.bindLong(16, _tmpCatchupDays); }
                final String _tmpCatchupSource = value.getCatchupSource();
                if (_tmpCatchupSource == null) { stmt.bindNull(17); } else { stmt.bindString(17, _tmpCatchupSource); }
                // Booleans are stored as 1 or 0, and readChannel reads any non-zero value as true.
                stmt.bindLong(18, value.isVod() ? 1 : 0);
                stmt.bindLong(19, value.getPositionInPlaylist());
                stmt.bindLong(20, value.isVisible() ? 1 : 0);
                stmt.bindLong(21, value.isBlocked() ? 1 : 0);
                stmt.bindLong(22, value.isFavorite() ? 1 : 0);
                stmt.bindLong(23, value.getLastTurnOnTime());
                stmt.bindLong(24, value.getLastGroupTypeId());
                stmt.bindLong(25, value.getLastGroupPlaylistId());
                stmt.bindLong(26, value.getWatchTime());
                final String _tmpAudioTrackSelection = value.getAudioTrackSelection();
                if (_tmpAudioTrackSelection == null) { stmt.bindNull(27); } else { stmt.bindString(27, _tmpAudioTrackSelection); }
                final String _tmpClosedCaptionsSelection = value.getClosedCaptionsSelection();
                if (_tmpClosedCaptionsSelection == null) { stmt.bindNull(28); } else { stmt.bindString(28, _tmpClosedCaptionsSelection); }
                stmt.bindLong(29, value.getDisplayMode());
                final Long _tmpAudioOffset = value.getAudioOffset();
                if (_tmpAudioOffset == null) { stmt.bindNull(30); } else { stmt.bindLong(30, _tmpAudioOffset); }
                stmt.bindString(31, value.getUserTvgId());
                final Integer _tmpUserTvgSourceType = value.getUserTvgSourceType();
                if (_tmpUserTvgSourceType == null) { stmt.bindNull(32); } else { stmt.bindLong(32, _tmpUserTvgSourceType); }
                final Integer _tmpUserTvgTimeOffset = value.getUserTvgTimeOffset();
                if (_tmpUserTvgTimeOffset == null) { stmt.bindNull(33); } else { stmt.bindLong(33, _tmpUserTvgTimeOffset); }
                stmt.bindString(34, value.getBlockedTvgIds());
                final Integer _tmpAudioDecoderPriority = value.getAudioDecoderPriority();
                if (_tmpAudioDecoderPriority == null) { stmt.bindNull(35); } else { stmt.bindLong(35, _tmpAudioDecoderPriority); }
                final Integer _tmpVideoDecoderPriority = value.getVideoDecoderPriority();
                if (_tmpVideoDecoderPriority == null) { stmt.bindNull(36); } else { stmt.bindLong(36, _tmpVideoDecoderPriority); }
                final Boolean _tmpUseExternalPlayer = value.getUseExternalPlayer();
                // Here Boolean has three states: null stays NULL, and readChannel turns it back
                // into a null Boolean and not false.
                if (_tmpUseExternalPlayer == null) { stmt.bindNull(37); } else { stmt.bindLong(37, _tmpUseExternalPlayer ? 1 : 0); }
            }
        };
        this.__insertionAdapterOfTvgChannel = new EntityInsertionAdapter<TvgChannel>(__db) {
            @Override
            public String createQuery() {
                // The same nullif trick as for channels: a TvgChannel whose id is 0 gets a new id
                // from the database.
                return "INSERT OR ABORT INTO `tvg_channels` (`id`,`xmltv_channel_id`,`icon_url`,`tvg_source_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TvgChannel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getXmltvChannelId());
                stmt.bindString(3, value.getIconUrl());
                final Long _tmpTvgSourceId = value.getTvgSourceId();
                if (_tmpTvgSourceId == null) { stmt.bindNull(4); } else { stmt.bindLong(4, _tmpTvgSourceId); }
            }
        };
        this.__preparedStmtOfSetFavorite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binds 1 or 0 for the flag first, then the channel id; if the id matches no row,
                // nothing changes and nothing is thrown.
                return "UPDATE `channels` SET `is_favorite` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public List<Long> insert(final List<ar.zalvilin.core.data.db.entities.Channel> channels) {
        // All channels go in inside one transaction. If any insert aborts,
        // setTransactionSuccessful is never reached, endTransaction rolls the whole batch back,
        // and the exception reaches the caller.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned ids follow the order of the input list, one per channel.
            List<Long> _result = __insertionAdapterOfChannel.insertAndReturnIdsList(channels);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final TvgChannel tvgChannel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id the database assigned. For an entity whose id is 0, that is the
            // new id.
            long _result = __insertionAdapterOfTvgChannel.insertAndReturnId(tvgChannel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Channel getChannel(final long id) {
        // Returns the joined Channel for this id, or null when no row matches. A channel whose
        // playlist row is missing is also left out, because playlists are joined with an inner
        // JOIN.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_CHANNELS + " WHERE c.`id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            return _cursor.moveToFirst() ? readChannel(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Channel> getChannelLiveData(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_CHANNELS + " WHERE c.`id` = ?", 1);
        _statement.bindLong(1, id);
        // The query runs again whenever one of the listed tables changes. Passing false runs it
        // outside a transaction. The statement is kept for as long as the LiveData lives, so it is
        // released only in finalize and not after each run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"channels", "playlists", "channel_tvg_bindings"}, false, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    return _cursor.moveToFirst() ? readChannel(_cursor) : null;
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
    public List<Channel> getChannelsByIds(final Collection<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder is added per id, and the ids are bound in the same order they are
        // iterated.
        _stringBuilder.append(SELECT_CHANNELS).append(" WHERE c.`id` IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
        int _argIndex = 1;
        for (Long _item : ids) {
            _statement.bindLong(_argIndex++, _item);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // There is no ORDER BY, so the order of the result does not follow the order of ids.
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readChannel(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Channel> getRecentChannels(final long excludedId) {
        // A last_turn_on_time above 0 marks a channel that setTurnedOn has recorded. The newest
        // comes first, the excluded id (usually the current channel) is skipped, and channels from
        // disabled playlists are left out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_CHANNELS + " WHERE c.`last_turn_on_time` > 0 AND c.`id` != ? AND p.`is_enabled` = 1 ORDER BY c.`last_turn_on_time` DESC", 1);
        _statement.bindLong(1, excludedId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readChannel(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Channel> getGroupChannels(final ChannelGroup group, final SelectedOptions sorting) {
        // By default, channels hidden with is_visible = 0 are left out.
        return getGroupChannels(group, sorting, false);
    }

    @Override
    public List<Channel> getGroupChannels(final ChannelGroup group, final SelectedOptions sorting, final boolean includeHidden) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(SELECT_CHANNELS);
        // Manual sorting reads positions from channel_manual_positions, matched on the same (type,
        // playlist, group name) key that replaceManualPositions writes. The LEFT JOIN keeps
        // channels that have no stored position.
        final boolean _manual = sorting == SelectedOptions.MANUAL;
        if (_manual) {
            // These three placeholders come before any in the WHERE clause, so the argument list
            // below must add their values first.
            _stringBuilder.append(" LEFT JOIN `channel_manual_positions` AS m ON m.`channel_id` = c.`id` AND m.`type` = ? AND m.`playlist_id` = ? AND m.`group_name` = ?");
        }
        _stringBuilder.append(" WHERE p.`is_enabled` = 1");
        if (!includeHidden) {
            _stringBuilder.append(" AND c.`is_visible` = 1");
        }
        // Example with group type PLAYLIST and sorting BY_NAME: the WHERE clause becomes
        // is_enabled = 1 AND is_visible = 1 AND playlist_id = ?, there is one argument (the
        // playlist id), and channels are ordered by their shown name without regard to case.
        switch (group.getType()) {
            case ALL:
                _stringBuilder.append(" AND p.`is_visible_in_all_channels` = 1");
                break;
            case FAVORITES:
                _stringBuilder.append(" AND c.`is_favorite` = 1 AND p.`is_visible_in_all_favorites` = 1");
                break;
            case PLAYLIST:
                _stringBuilder.append(" AND c.`playlist_id` = ?");
                break;
            // Filters on both playlist and group name; the arguments below supply these two values
            // when the type is GROUP.
            default:
                _stringBuilder.append(" AND c.`playlist_id` = ? AND c.`group` = ?");
                break;
        }
        // a group whose channels category (ChannelsCategoryFragment) is favourites lists its favourites only
        if (ChannelGroupPrefs.INSTANCE.sortingFor(group.getId()) == 1) _stringBuilder.append(" AND c.`is_favorite` = 1");
        switch (sorting) {
            case BY_NAME:
                // The shown name is the custom name when one is set, otherwise the original name.
                // Channel id breaks ties between equal names.
                _stringBuilder.append(" ORDER BY COALESCE(c.`custom_name`, c.`name`) COLLATE NOCASE, c.`id`");
                break;
            case BY_WATCH_TIME:
                _stringBuilder.append(" ORDER BY c.`watch_time` DESC, c.`id`");
                break;
            case MANUAL:
                // Channels with a stored manual position come first, in that order; the rest
                // follow in playlist order.
                _stringBuilder.append(" ORDER BY m.`position` IS NULL, m.`position`, c.`position_in_playlist`");
                break;
            default:
                _stringBuilder.append(ORDER_BY_PLAYLIST);
                break;
        }
        // The SQL text holds only one " ORDER BY ", the one appended just above, so the replace
        // that follows puts the playlist order in front of whichever sorting was chosen. With the
        // default sorting, the playlist keys then appear twice in the clause.
        String _sql = _stringBuilder.toString();
        // All channels grouped by playlists: the playlists' order first, then the sorting
        if (group.getType() == GroupType.ALL && AppSettings.groupChannelsByPlaylistsPref.get()) _sql = _sql.replace(" ORDER BY ", " ORDER BY p.`position` IS NULL, p.`position`, p.`id`, ");
        // Arguments are added in the order their placeholders appear in the SQL. Example: MANUAL
        // sorting of a GROUP gives five values: type ordinal, playlist id, name (for the join),
        // then playlist id and name again (for the WHERE).
        final List<Object> _args = new ArrayList<Object>(5);
        if (_manual) {
            _args.add((long) group.getType().ordinal());
            _args.add(group.getPlaylistId());
            _args.add(group.getName());
        }
        if (group.getType() == GroupType.PLAYLIST || group.getType() == GroupType.GROUP) {
            _args.add(group.getPlaylistId());
        }
        if (group.getType() == GroupType.GROUP) {
            _args.add(group.getName());
        }
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.size());
        // Long values are bound as integers and every other value as a string, so each argument
        // must be either a Long or a String.
        for (int _i = 0; _i < _args.size(); _i++) {
            final Object _arg = _args.get(_i);
            if (_arg instanceof Long) {
                _statement.bindLong(_i + 1, (Long) _arg);
            } else {
                _statement.bindString(_i + 1, (String) _arg);
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readChannel(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setFavorite(final long id, final boolean isFavorite) {
        // The shared statement is bound before the transaction starts. It is released in the
        // finally block after endTransaction, so it goes back to the cache even if the update
        // throws.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavorite.acquire();
        _stmt.bindLong(1, isFavorite ? 1 : 0);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetFavorite.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Channel>> search(final String match) {
        // The full-text table is joined by docid, which is the channel id. The match string is
        // passed to MATCH unchanged, so full-text query syntax in it takes effect. Results are
        // limited to enabled playlists and given in playlist order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_CHANNELS + " JOIN `channels_fts` ON `channels_fts`.`docid` = c.`id` WHERE `channels_fts` MATCH ? AND p.`is_enabled` = 1" + ORDER_BY_PLAYLIST, 1);
        _statement.bindString(1, match);
        // channels_fts is observed as well, so the results refresh when the search index changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"channels", "playlists", "channel_tvg_bindings", "channels_fts"}, false, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readChannel(_cursor));
                    }
                    return _result;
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
    public LiveData<List<Channel>> getChannelsForTvgChannels(final Collection<Long> tvgChannelIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects channels bound to any of the given tvg channel ids. Unbound channels have a NULL
        // b.`tvg_channel_id` from the LEFT JOIN, so they never match.
        _stringBuilder.append(SELECT_CHANNELS).append(" WHERE b.`tvg_channel_id` IN (");
        StringUtil.appendPlaceholders(_stringBuilder, tvgChannelIds.size());
        _stringBuilder.append(") AND p.`is_enabled` = 1").append(ORDER_BY_PLAYLIST);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), tvgChannelIds.size());
        int _argIndex = 1;
        for (Long _item : tvgChannelIds) {
            _statement.bindLong(_argIndex++, _item);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"channels", "playlists", "channel_tvg_bindings"}, false, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readChannel(_cursor));
                    }
                    return _result;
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
    public List<GuideEntry> getChannels(final long interval) {
        // Returns one GuideEntry per channel in an enabled playlist, with the URLs of the
        // playlist's main and additional tvg sources ('' when there is none) and both source ids.
        // Interval is used only by `? > 0`: a value of 0 or less returns no rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.`id`, COALESCE(m.`url`, '') AS `key_a`, COALESCE(a.`url`, '') AS `key_b`, p.`main_tvg_source_id`, p.`additional_tvg_source_id` FROM `channels` AS c JOIN `playlists` AS p ON p.`id` = c.`playlist_id` LEFT JOIN `tvg_sources` AS m ON m.`id` = p.`main_tvg_source_id` LEFT JOIN `tvg_sources` AS a ON a.`id` = p.`additional_tvg_source_id` WHERE p.`is_enabled` = 1 AND ? > 0", 1);
        _statement.bindLong(1, interval);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final List<GuideEntry> _result = new ArrayList<GuideEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The source ids are nullable, so each is checked with isNull before getLong;
                // otherwise a playlist with no source would read as id 0.
                _result.add(new GuideEntry(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2),
                        _cursor.isNull(3) ? null : _cursor.getLong(3), _cursor.isNull(4) ? null : _cursor.getLong(4)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProgramEntity> findByIds(final List<Long> ids) {
        // Passes source type 1, so the user's tvg id is returned only for channels whose
        // user_tvg_source_type is 1.
        return findForGuideSource(ids, 1);
    }

    @Override
    public List<ProgramEntity> findByIdsAlt(final List<Long> ids) {
        // Passes source type 0. Channels whose user tvg id was set for another source type get ''
        // in that column.
        return findForGuideSource(ids, 0);
    }

    /** The channels [ids] with the user's tvg id kept only where it was assigned for [sourceType] (0 main, 1 additional). */
    private List<ProgramEntity> findForGuideSource(final List<Long> ids, final int sourceType) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The sixth column holds the user's tvg id only when its source type matches the bound
        // value, and '' otherwise. Custom name and original name are returned separately, not
        // combined.
        _stringBuilder.append("SELECT `id`, `name`, `custom_name`, `tvg_id`, `tvg_name`, CASE WHEN `user_tvg_source_type` = ? THEN `user_tvg_id` ELSE '' END, `blocked_tvg_ids` FROM `channels` WHERE `id` IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // The source type placeholder comes before the IN list, so the statement has one more
        // argument than there are ids, and the ids start at index 2. Example: ids [7, 9] with
        // source type 1 bind (1, 7, 9).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size() + 1);
        _statement.bindLong(1, sourceType);
        int _argIndex = 2;
        for (Long _item : ids) {
            _statement.bindLong(_argIndex++, _item);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final List<ProgramEntity> _result = new ArrayList<ProgramEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ProgramEntity(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2),
                        _cursor.getString(3), _cursor.getString(4), _cursor.getString(5), _cursor.getString(6)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByPlaylist(final long playlistId) {
        __db.assertNotSuspendingTransaction();
        // Compiled fresh on each call, not cached like the favourite statement. Removes every
        // channel of the playlist in one statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM `channels` WHERE `playlist_id` = ?");
        _stmt.bindLong(1, playlistId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<PlaylistGroup>> getGroups(final long playlistId) {
        // Returns one row per group name in the playlist. MAX(is_vod) flags a group as VOD when
        // any of its channels is. Groups are ordered by their first channel's position. The option
        // columns come from the join on type, playlist and group name, so they are the same for
        // every channel in a group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COALESCE(o.`custom_group_name`, c.`group`), c.`group`, MAX(c.`is_vod`), o.`is_visible`, o.`id`, o.`position`, p.`groups_sorting` FROM `channels` AS c JOIN `playlists` AS p ON p.`id` = c.`playlist_id` LEFT JOIN `channel_group_options` AS o ON o.`type` = ? AND o.`playlist_id` = c.`playlist_id` AND o.`group_name` = c.`group` WHERE c.`playlist_id` = ? GROUP BY c.`group` ORDER BY MIN(c.`position_in_playlist`)", 2);
        // GROUP's ordinal is the type key under which per-group options are stored in
        // channel_group_options.
        _statement.bindLong(1, GroupType.GROUP.ordinal());
        _statement.bindLong(2, playlistId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"channels", "playlists", "channel_group_options"}, false, new Callable<List<PlaylistGroup>>() {
            @Override
            public List<PlaylistGroup> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final List<PlaylistGroup> _result = new ArrayList<PlaylistGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A group with no options row gets null visibility, id and position, not
                        // defaults. groups_sorting is stored as a SortingMode ordinal.
                        _result.add(new PlaylistGroup(_cursor.getString(0), _cursor.getString(1), _cursor.getInt(2) != 0,
                                _cursor.isNull(3) ? null : _cursor.getInt(3) != 0, _cursor.isNull(4) ? null : _cursor.getLong(4),
                                _cursor.isNull(5) ? null : _cursor.getInt(5), new PlaylistGroup.Options(SortingMode.values()[_cursor.getInt(6)])));
                    }
                    return _result;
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

    /**
     * Column indexes 0 to 22 follow the SELECT_CHANNELS list in order, so adding, removing or
     * moving a column there means changing the matching index here. Nullable columns are checked
     * with isNull first and become null, not 0 or false.
     */
    static Channel readChannel(Cursor cursor) {
        return new Channel(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.isNull(6) ? null : cursor.getLong(6),
                cursor.isNull(7) ? null : CatchupType.values()[cursor.getInt(7)],
                cursor.isNull(8) ? null : cursor.getInt(8), cursor.getString(9), cursor.getInt(10) != 0,
                cursor.getInt(11) != 0, cursor.isNull(12) ? null : cursor.getInt(12) != 0,
                cursor.isNull(13) ? null : cursor.getInt(13), cursor.isNull(14) ? null : cursor.getInt(14),
                cursor.getInt(15) != 0, cursor.getInt(16) != 0, cursor.isNull(17) ? null : cursor.getInt(17),
                cursor.getString(18), cursor.isNull(19) ? null : cursor.getInt(19), cursor.getInt(20), cursor.getInt(21), cursor.getString(22));
    }

    // ---- TV guide ----

    /** The columns that setFlag and setOption may write (never text that a user typed). */
    private static final List<String> FLAG_COLUMNS = java.util.Arrays.asList("is_favorite", "is_blocked", "is_visible");
    /**
     * Column names that setOption may write. As with FLAG_COLUMNS, the name is placed directly
     * into the SQL text, so only names in this list get through.
     */
    private static final List<String> OPTION_COLUMNS = java.util.Arrays.asList("audio_decoder_priority", "video_decoder_priority", "use_external_player", "user_tvg_time_offset");

    @Override
    public void setFlag(final String column, final Collection<Long> ids, final boolean value) {
        // An unknown column throws before any SQL is built or any database work is done.
        if (!FLAG_COLUMNS.contains(column)) throw new IllegalArgumentException(column);
        final StringBuilder _sql = StringUtil.newStringBuilder();
        // The column name is checked against the list and placed in the SQL text. The value and
        // the ids go in as bound parameters.
        _sql.append("UPDATE `channels` SET `").append(column).append("` = ? WHERE `id` IN (");
        StringUtil.appendPlaceholders(_sql, ids.size());
        _sql.append(")");
        final List<Object> _args = new ArrayList<Object>();
        // The flag value comes first because its placeholder comes before the IN list. It is
        // widened to long, because execute binds only Long, String or null.
        _args.add(value ? 1L : 0L);
        _args.addAll(ids);
        execute(_sql.toString(), _args);
    }

    @Override
    public List<String> getGroupNames(final long playlistId) {
        // Returns the playlist's distinct non-empty group names, ordered by where each group first
        // appears in the playlist.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `group` FROM `channels` WHERE `playlist_id` = ? AND `group` != '' GROUP BY `group` ORDER BY MIN(`position_in_playlist`)", 1);
        _statement.bindLong(1, playlistId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setOption(final String column, final long id, final Integer value) {
        // The column is checked against OPTION_COLUMNS for the same reason as in setFlag.
        if (!OPTION_COLUMNS.contains(column)) throw new IllegalArgumentException(column);
        // A null value writes SQL NULL, which clears the option. Other values are widened to long.
        // For use_external_player, readChannel reads 0 as false and any other value as true.
        execute("UPDATE `channels` SET `" + column + "` = ? WHERE `id` = ?", java.util.Arrays.<Object>asList(value == null ? null : (long) value, id));
    }

    @Override
    public void setUserTvg(final long id, final String tvgId, final Integer sourceType) {
        // A null source type is stored as NULL. readChannel then returns null for it, and
        // findForGuideSource never matches it.
        execute("UPDATE `channels` SET `user_tvg_id` = ?, `user_tvg_source_type` = ? WHERE `id` = ?",
                java.util.Arrays.<Object>asList(tvgId, sourceType == null ? null : (long) sourceType, id));
    }

    @Override
    public kotlin.Pair<String, Long> getBoundTvgChannel(final long id) {
        // Returns the XMLTV channel id and tvg source id of the channel's binding, found through
        // channel_tvg_bindings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT t.`xmltv_channel_id`, t.`tvg_source_id` FROM `channel_tvg_bindings` AS b JOIN `tvg_channels` AS t ON t.`id` = b.`tvg_channel_id` WHERE b.`channel_id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Returns null when the channel has no binding. The pair's source id is null when the
            // tvg channel has no source.
            return _cursor.moveToFirst() ? new kotlin.Pair<String, Long>(_cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getLong(1)) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void unassignTvg(final long id, final String tvgId) {
        // Clears the user's assignment and adds tvgId to the comma-separated blocked_tvg_ids list.
        // Example: '' becomes 'a', and then 'a' becomes 'a,b'. The list is not checked for
        // duplicates, so blocking the same id twice adds it twice.
        execute("UPDATE `channels` SET `user_tvg_id` = '', `user_tvg_source_type` = NULL, `blocked_tvg_ids` = CASE WHEN `blocked_tvg_ids` = '' THEN ? ELSE `blocked_tvg_ids` || ',' || ? END WHERE `id` = ?",
                java.util.Arrays.<Object>asList(tvgId, tvgId, id));
    }

    @Override
    public void unbindTvg(final long id) {
        // Removes only the binding row. The channel keeps its own tvg fields, and the tvg_channels
        // row is left in place.
        execute("DELETE FROM `channel_tvg_bindings` WHERE `channel_id` = ?", java.util.Arrays.<Object>asList(id));
    }

    @Override
    public void replaceManualPositions(final ChannelGroup group, final List<Long> ids) {
        // Runs everything in one transaction: if any insert throws, the delete is rolled back too
        // and the old positions stay. The transactions opened inside execute nest within this one.
        __db.runInTransaction(() -> {
            // The key is (type ordinal, playlist id, group name), the same values getGroupChannels
            // binds for its manual-position join.
            final List<Object> _key = java.util.Arrays.<Object>asList((long) group.getType().ordinal(), group.getPlaylistId(), group.getName());
            // Existing positions for this group are deleted first, so ids that are no longer in
            // the list lose their position.
            execute("DELETE FROM `channel_manual_positions` WHERE `type` = ? AND `playlist_id` = ? AND `group_name` = ?", _key);
            for (int _i = 0; _i < ids.size(); _i++) {
                final List<Object> _row = new ArrayList<Object>();
                _row.add(ids.get(_i));
                _row.addAll(_key);
                // The index in the list becomes the stored position. Example: ids [42, 17] store
                // 42 at position 0 and 17 at position 1.
                _row.add((long) _i);
                execute("INSERT INTO `channel_manual_positions` (`channel_id`, `type`, `playlist_id`, `group_name`, `position`) VALUES (?, ?, ?, ?, ?)", _row);
            }
        });
    }

    /** Runs one UPDATE, DELETE or INSERT with its arguments (Long, String or null) in a transaction. */
    private void execute(final String sql, final List<Object> args) {
        __db.assertNotSuspendingTransaction();
        // Compiled fresh on each call. Only null, Long and String are handled, and every other
        // non-null value is cast to String, so callers must widen int values to long first.
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int _i = 0; _i < args.size(); _i++) {
            final Object _arg = args.get(_i);
            if (_arg == null) {
                _stmt.bindNull(_i + 1);
            } else if (_arg instanceof Long) {
                _stmt.bindLong(_i + 1, (Long) _arg);
            } else {
                _stmt.bindString(_i + 1, (String) _arg);
            }
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Map<Long, Integer> getTvgTimeOffsets(final List<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The user's offset wins when set; otherwise tvg_shift is multiplied by 60. Example:
        // tvg_shift 2 with no user offset gives 120.
        _stringBuilder.append("SELECT `id`, COALESCE(`user_tvg_time_offset`, `tvg_shift` * 60) FROM `channels` WHERE `id` IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
        int _argIndex = 1;
        for (Long _item : ids) {
            _statement.bindLong(_argIndex++, _item);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final Map<Long, Integer> _result = new HashMap<Long, Integer>();
            while (_cursor.moveToNext()) {
                // Ids that match no channel are simply absent from the map. Duplicate ids in the
                // input produce a single entry.
                _result.put(_cursor.getLong(0), _cursor.getInt(1));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateTvgTimeOffset(final long id, final int timeOffset) {
        __db.assertNotSuspendingTransaction();
        // Writes the user's offset, which then takes the place of the tvg_shift value in
        // getTvgTimeOffsets and in readChannel.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE `channels` SET `user_tvg_time_offset` = ? WHERE `id` = ?");
        _stmt.bindLong(1, timeOffset);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // ---- player ----

    @Override
    public void setTurnedOn(final long id, final long time, final int groupTypeId, final long groupPlaylistId) {
        // Records when the channel was turned on and from which group. A time above 0 puts the
        // channel into getRecentChannels.
        execute("UPDATE `channels` SET `last_turn_on_time` = ?, `last_group_type_id` = ?, `last_group_playlist_id` = ? WHERE `id` = ?",
                java.util.Arrays.<Object>asList(time, (long) groupTypeId, groupPlaylistId, id));
    }

    @Override
    public int getDisplayMode(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `display_mode` FROM `channels` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Returns 0 when no channel has this id.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setDisplayMode(final Long id, final int mode) {
        // A null id writes the mode to every channel, not just one.
        if (id == null) {
            execute("UPDATE `channels` SET `display_mode` = ?", java.util.Arrays.<Object>asList((long) mode));
        } else {
            execute("UPDATE `channels` SET `display_mode` = ? WHERE `id` = ?", java.util.Arrays.<Object>asList((long) mode, id));
        }
    }

    @Override
    public String getAudioTrack(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `audio_track_selection` FROM `channels` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Returns null when no channel has this id or when no selection is stored.
            return _cursor.moveToFirst() ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setAudioTrack(final long id, final String key) {
        execute("UPDATE `channels` SET `audio_track_selection` = ? WHERE `id` = ?", java.util.Arrays.<Object>asList(key, id));
    }

    @Override
    public Integer getAudioOffset(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `audio_offset` FROM `channels` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Both checks are needed: null is returned for a missing channel and also for a stored
            // NULL, since a NULL column would otherwise be read as 0.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setAudioOffset(final Long id, final Integer offset) {
        // The offset is widened to long for execute; a null offset writes NULL and clears it.
        final Object value = offset == null ? null : (long) offset;
        // As with setDisplayMode, a null id applies the offset to every channel.
        if (id == null) {
            execute("UPDATE `channels` SET `audio_offset` = ?", java.util.Arrays.<Object>asList(value));
        } else {
            execute("UPDATE `channels` SET `audio_offset` = ? WHERE `id` = ?", java.util.Arrays.<Object>asList(value, id));
        }
    }

    @Override
    public String getClosedCaptions(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `closed_captions_selection` FROM `channels` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Returns null when no channel has this id or when no selection is stored.
            return _cursor.moveToFirst() ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setClosedCaptions(final long id, final String key) {
        // Stores the caption selection key as given; a null key writes NULL.
        execute("UPDATE `channels` SET `closed_captions_selection` = ? WHERE `id` = ?", java.util.Arrays.<Object>asList(key, id));
    }
}
