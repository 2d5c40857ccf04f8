/*
 * Data layer setup shared by the search tests. store() starts StandIns and then makes a series of
 * blocking io() calls on worker threads. They insert the playlist and its three channels in order,
 * then two guide channels with their bindings, then News One's three programs. The program times
 * come from HALF_HOUR, fixed when the class loads, so every test in a run sees the same schedule.
 * close() drops both database singletons so each test starts empty.
 */
package ar.zalvilin.impacttv.search;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.data.db.entities.Channel;
import ar.zalvilin.core.data.db.entities.ChannelTvgBinding;
import ar.zalvilin.core.data.db.entities.Playlist;
import ar.zalvilin.core.data.db.entities.TvgChannel;
import ar.zalvilin.core.data.db.entities.TvgProgram;
import ar.zalvilin.impacttv.StandIns;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import unnamed.CatchupType;

/**
 * The search tests' data: playlist "Demo TV" from the stand-in provider with News One (3 days of
 * catch-up), News Two and Sport One, their tvg-logos the provider's, and a guide for News One around
 * the current half hour: "Morning News" (past), "Now News" (on air, described "live from the
 * studio"), "Evening News" (next); Sport One is bound to the guide's channel that has an icon.
 */
final class SearchData {
    /**
     * Epoch seconds, fixed once for the test run.
     */
    static final long NOW = System.currentTimeMillis() / 1000;
    /**
     * Rounds down to the half hour: if NOW is 10:47:12, HALF_HOUR is 10:30:00. That gives Morning
     * News 9:30 to 10:30, Now News 10:30 to 11:30 and Evening News 11:30 to 12:30. NOW always
     * falls inside Now News.
     */
    static final long HALF_HOUR = NOW - NOW % 1800;
    /** Sport One's icon in the stand-in's guide. */
    static final String ICON = StandIns.IPTV + "/icon/3.png";

    /** The tvg-logo of the channel at [position] of the stand-in's playlist. */
    static String logo(int position) {
        // Position 0 gives /logo/1.png, so logo(2) is Sport One's.
        return StandIns.IPTV + "/logo/" + (position + 1) + ".png";
    }

    static List<Long> store() throws Exception {
        StandIns.start();
        TvPlayerDatabase db = TvPlayerDatabase.getInstance();
        // The stored channel count is 3, matching the channels inserted next.
        long playlistId = io(() -> db.getUserDao().insert(new Playlist(0, "Demo TV", StandIns.IPTV + "/playlist/all.m3u",
                false, true, false, false, false, 3, "", 0, null, null, null, null, null, null, null, true, true, 0,
                unnamed.SortingMode.DEFAULT, unnamed.SortingMode.DEFAULT, null, null, true, false, null)));
        // Position also sets each stream path and tvg-logo. The ids come back in this order.
        List<Long> ids = io(() -> db.getChannelDao().insert(Arrays.asList(
                channel(playlistId, "News One", "News", 0, 3), channel(playlistId, "News Two", "News", 1, 0),
                channel(playlistId, "Sport One", "Sports", 2, 0))));
        // News One's guide channel has an empty icon, so no guide icon reaches its logo.
        long tvgChannelId = io(() -> db.getChannelDao().insert(new TvgChannel(0, "news.one", "", null)));
        io(() -> db.getFavoriteDao().insert(new ChannelTvgBinding(0, ids.get(0), tvgChannelId, false)));
        // Sport One's guide channel carries ICON, which the logos priority tests expect.
        long sportTvgChannelId = io(() -> db.getChannelDao().insert(new TvgChannel(0, "sport.one", ICON, null)));
        io(() -> db.getFavoriteDao().insert(new ChannelTvgBinding(0, ids.get(2), sportTvgChannelId, false)));
        io(() -> {
            // All three programs belong to News One's guide channel, each one hour long and back
            // to back.
            TvgProgramsDatabase.getInstance().getProgramDao().insert(Arrays.asList(
                    new TvgProgram(0, tvgChannelId, HALF_HOUR - 3600, HALF_HOUR, "Morning News", "", null, null),
                    new TvgProgram(0, tvgChannelId, HALF_HOUR, HALF_HOUR + 3600, "Now News", "live from the studio", null, null),
                    new TvgProgram(0, tvgChannelId, HALF_HOUR + 3600, HALF_HOUR + 7200, "Evening News", "", null, null)));
            return null;
        });
        return ids;
    }

    private static Channel channel(long playlistId, String name, String group, int position, int catchupDays) {
        // A catchupDays value of 0 leaves both the catch-up type and the days null, so only News
        // One, with 3, has catch-up.
        return new Channel(0, playlistId, name, null, StandIns.IPTV + "/live/" + (position + 1) + "/mpegts", logo(position), group, "", "", 0, 0,
                "", "", null, catchupDays > 0 ? CatchupType.AUTO : null, catchupDays > 0 ? catchupDays : null, null, false,
                position, true, false, false, 0, 0, 0, 0, null, null, 0, null, "", null, null, "", null, null, null);
    }

    /** Closes the databases, so that the next test starts from an empty app. */
    static void close() {
        TvPlayerDatabase.getInstance().close();
        // Clearing each instance after closing it keeps later getInstance() calls off the closed
        // database.
        TvPlayerDatabase.Companion.setInstance(null);
        TvgProgramsDatabase.getInstance().close();
        TvgProgramsDatabase.Companion.setInstance(null);
    }

    static <T> T io(Callable<T> call) throws Exception {
        // Each call gets its own single-thread executor. get() blocks and rethrows a failure as an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
