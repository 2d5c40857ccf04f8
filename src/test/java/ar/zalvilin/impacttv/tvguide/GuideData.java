/*
 * Builds the shared test playlist in the app's Room databases and gives tests helpers for blocking
 * database work. store inserts the playlist first, because the channels need its id. It then
 * inserts three channels, keeping their ids in insertion order. Last, it adds guide channels,
 * bindings and three programs each for News One and News Two. Guide channels and bindings go to
 * TvPlayerDatabase, and programs go to TvgProgramsDatabase. io runs each call off the main thread,
 * and await polls through io. close resets both singletons, so every test must call it.
 */
package ar.zalvilin.impacttv.tvguide;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.data.db.entities.Channel;
import ar.zalvilin.core.data.db.entities.ChannelTvgBinding;
import ar.zalvilin.core.data.db.entities.Playlist;
import ar.zalvilin.core.data.db.entities.TvgChannel;
import ar.zalvilin.core.data.db.entities.TvgProgram;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import unnamed.CatchupType;

/**
 * A stored playlist as the guide tests read it: "Demo TV" with the groups News (News One, with
 * 3 days of catch-up, and News Two) and Sports (Sport One), and a guide for the news channels
 * around the current half hour.
 */
public final class GuideData {
    /** The current half hour (epoch seconds), the time the programs are placed around. */
    static final long NOW = System.currentTimeMillis() / 1000;
    /**
     * Rounds down to a 1800 s boundary. For NOW = 1000000, NOW % 1800 is 1000, giving 999000.
     */
    static final long HALF_HOUR = NOW - NOW % 1800;

    /**
     * Set by store from the playlist insert and read by channel to tie each channel to it.
     */
    long playlistId;
    /**
     * Null unless store got a source; given to every guide channel.
     */
    Long tvgSourceId;
    /**
     * Row ids of News One, News Two and Sport One, in that order.
     */
    final List<Long> channelIds = new ArrayList<>();

    public static GuideData store() throws Exception {
        return store(null);
    }

    /** The playlist, with the guide source [tvgSourceId] as its main one when given. */
    static GuideData store(Long tvgSourceId) throws Exception {
        GuideData data = new GuideData();
        TvPlayerDatabase db = TvPlayerDatabase.getInstance();
        // The insert returns the new row id. It must come before the channels, which read
        // playlistId.
        data.playlistId = io(() -> db.getUserDao().insert(new Playlist(0, "Demo TV", "http://localhost:28338/playlist/all.m3u",
                false, true, false, false, false, 3, "", 0, null, null, null, null, null, null, null, true, true, 0,
                unnamed.SortingMode.DEFAULT, unnamed.SortingMode.DEFAULT, tvgSourceId, null, true, false, null)));
        // The DAO returns ids in list order. Positions 0, 1 and 2 set both the order and the
        // stream URL.
        data.channelIds.addAll(io(() -> db.getChannelDao().insert(Arrays.asList(
                data.channel("News One", "News", 0, 3), data.channel("News Two", "News", 1, 0),
                data.channel("Sport One", "Sports", 2, 0)))));
        // Set before guide, whose guide channels read it.
        data.tvgSourceId = tvgSourceId;
        // Sport One gets no guide, which the unassigned filter and assignment tests rely on.
        data.guide(data.channelIds.get(0), "news.one", "Morning News", "Now News", "Evening News");
        data.guide(data.channelIds.get(1), "news.two", "Business", "Headlines", "Night Desk");
        return data;
    }

    private Channel channel(String name, String group, int position, int catchupDays) {
        // The stream URL ends in live/<position>.wav. Catch-up type and days are set only when
        // catchupDays > 0, so of the three channels only News One has them, with 3 days.
        return new Channel(0, playlistId, name, null, "http://localhost:28338/live/" + position + ".wav", "", group, "", "", 0, 0,
                "", "", null, catchupDays > 0 ? CatchupType.AUTO : null, catchupDays > 0 ? catchupDays : null, null, false,
                position, true, false, false, 0, 0, 0, 0, null, null, 0, null, "", null, null, "", null, null, null);
    }

    /** Three hour-long programs: the one before the current half hour, the one on air, the next. */
    private void guide(long channelId, String xmltvId, String past, String live, String next) throws Exception {
        TvPlayerDatabase db = TvPlayerDatabase.getInstance();
        // The guide channel carries the xmltv id and the playlist's guide source, which may be
        // null.
        long tvgChannelId = io(() -> db.getChannelDao().insert(new TvgChannel(0, xmltvId, "", tvgSourceId)));
        // Links the playlist channel to its guide channel through a ChannelTvgBinding row.
        io(() -> db.getFavoriteDao().insert(new ChannelTvgBinding(0, channelId, tvgChannelId, false)));
        io(() -> {
            // With HALF_HOUR = 999000, the programs run 995400–999000, 999000–1002600 and
            // 1002600–1006200. Since NOW lies within 1800 s after HALF_HOUR, the middle one is
            // always on air.
            TvgProgramsDatabase.getInstance().getProgramDao().insert(Arrays.asList(
                    new TvgProgram(0, tvgChannelId, HALF_HOUR - 3600, HALF_HOUR, past, past + " of the day", null, null),
                    new TvgProgram(0, tvgChannelId, HALF_HOUR, HALF_HOUR + 3600, live, live + " live", null, null),
                    new TvgProgram(0, tvgChannelId, HALF_HOUR + 3600, HALF_HOUR + 7200, next, next + " later", null, null)));
            return null;
        });
    }

    /** Closes the databases, so that the next test starts from an empty app. */
    public static void close() {
        TvPlayerDatabase.getInstance().close();
        // Clearing the instance makes getInstance open a new, empty database for the next test.
        TvPlayerDatabase.Companion.setInstance(null);
        TvgProgramsDatabase.getInstance().close();
        TvgProgramsDatabase.Companion.setInstance(null);
    }

    /** Waits (on the app's clock and for its background work) until [condition] holds, at most 5 s. */
    public static void await(ar.zalvilin.impacttv.AppDriver app, Callable<Boolean> condition) throws Exception {
        // Up to 50 × 100 ms, about 5 s. Each check runs through io, so it may query the database.
        // It returns without failing when time runs out, and callers assert afterwards.
        for (int i = 0; i < 50 && !io(condition); i++) app.waitMs(100);
    }

    /** Runs a blocking database call off the main thread, as Room requires. */
    public static <T> T io(Callable<T> call) throws Exception {
        // Each call gets a new single-thread executor. get blocks until the result is ready and
        // wraps a thrown exception in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
