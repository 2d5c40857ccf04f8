/*
 * Builds the database state that the player tests launch into. store() starts StandIns and
 * inserts, on a worker thread, one playlist row and one channel row per CHANNELS entry. It then
 * records the first channel as the last one played, so the app opens on it. close() drops both
 * database singletons. Call store() before launching the app, and close() after each test.
 */
package ar.zalvilin.impacttv.player;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.data.db.entities.Channel;
import ar.zalvilin.core.data.db.entities.Playlist;
import ar.zalvilin.impacttv.StandIns;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import unnamed.AppSettings;
import unnamed.ChannelGroup;

/**
 * Test setup of the player tests: the stand-in provider's channels (News One, News Two in group
 * News, Sport One, Sport Two in Sports, Kids One in Kids) stored as one playlist through the data
 * layer, streaming from the stand-in; the first one is the channel played last.
 */
public final class PlayerPlaylist {
    /**
     * Each row is {name, group}. The row index i gives the channel's stream path
     * /live/(i+1)/mpegts and its position i, so "Sport One" at index 2 streams from
     * /live/3/mpegts.
     */
    static final String[][] CHANNELS = {
        {"News One", "News"}, {"News Two", "News"}, {"Sport One", "Sports"}, {"Sport Two", "Sports"}, {"Kids One", "Kids"}};

    private PlayerPlaylist() {}

    /** Closes the databases, so that the next test starts on new ones. */
    public static void close() {
        TvPlayerDatabase.getInstance().close();
        // Clearing the companion's instance after the close keeps a later getInstance() from
        // handing back the closed database.
        TvPlayerDatabase.Companion.setInstance(null);
        TvgProgramsDatabase.getInstance().close();
        TvgProgramsDatabase.Companion.setInstance(null);
    }

    /** Stores the playlist and returns the channel ids in playlist order. */
    public static List<Long> store() throws Exception {
        StandIns.start();
        TvPlayerDatabase db = TvPlayerDatabase.getInstance();
        // The inserts run on another thread, and get() blocks until they are stored. A failure
        // inside is rethrown as an ExecutionException.
        List<Long> ids = Executors.newSingleThreadExecutor().submit(() -> {
            // The playlist's channel count is CHANNELS.length (5), which matches the channel rows
            // inserted below. The returned id ties each channel to this playlist.
            long playlistId = db.getUserDao().insert(new Playlist(0, "Demo TV", StandIns.IPTV + "/playlist/all.m3u", false, true,
                    false, false, false, CHANNELS.length, "", 0, null, null, null, null, null, null, null, true, true, 0,
                    unnamed.SortingMode.DEFAULT, unnamed.SortingMode.DEFAULT, null, null, true, false, null));
            List<Channel> channels = new ArrayList<>();
            for (int i = 0; i < CHANNELS.length; i++) {
                channels.add(new Channel(0, playlistId, CHANNELS[i][0], null, StandIns.IPTV + "/live/" + (i + 1) + "/mpegts", "",
                        CHANNELS[i][1], "", "", 0, 0, "", "", null, null, null, null, false, i, true, false, false, 0, 0, 0, 0,
                        null, null, 0, null, "", null, null, "", null, null, null));
            }
            // The batch insert returns the new row ids in list order, so ids.get(0) is News One's.
            return db.getChannelDao().insert(channels);
        }).get();
        // Stored in the all-channels group, so the launched app plays News One first.
        AppSettings.setLastChannel(ids.get(0), ChannelGroup.getAll());
        return ids;
    }
}
