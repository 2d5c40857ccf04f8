/*
 * Each test starts the app through AppHost so the databases open as they do in the app.
 * storePlaylist then adds a four-channel playlist through PlaylistRepository, writes watch times
 * and a custom name with raw SQL, and binds the News channel to a guide channel holding three
 * programs around NOW. The tests read this back through the repositories. closeDatabases closes
 * both singletons and clears them, so the next test opens fresh ones. Blocking DAO calls go
 * through io, suspending calls through run, and LiveData through await.
 */
package ar.zalvilin.impacttv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.data.db.entities.ChannelTvgBinding;
import ar.zalvilin.core.data.db.entities.TvgChannel;
import ar.zalvilin.core.data.db.entities.TvgProgram;
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist;
import ar.zalvilin.impacttv.AppHost;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ChannelGroup;
import unnamed.ChannelRepository;
import unnamed.GroupOptionsRepository;
import unnamed.GroupType;
import unnamed.PlaylistRepository;
import unnamed.ProgramRepository;
import unnamed.SelectedOptions;
import unnamed.UpdateMode;

/**
 * The databases as the app opens them, and a stored playlist read back through the repositories
 * as the player, the TV guide and search read it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * A fixed instant that all program times are offset from, so the results do not depend on the
     * clock.
     */
    private static final long NOW = 1_700_000_000L;
    private long playlistId;
    private long newsId;

    @Before
    public void storePlaylist() throws Exception {
        AppHost.launch();
        TvPlayerDatabase db = TvPlayerDatabase.getInstance();
        // a playlist with the groups Sports (three channels) and News (one), added as the add-playlist
        // screens add it, and a guide for News
        M3uPlaylist m3u = M3uPlaylist.parse(new StringReader("#EXTM3U\n" + entry("Sports One", "Sports") + entry("Arena", "Sports")
                + entry("Match TV", "Sports") + entry("World News", "News")));
        // Parsed first and stored through the same repository call the app uses. The returned id
        // keys every group lookup below.
        playlistId = run(c -> PlaylistRepository.INSTANCE.add("Test", "http://localhost/list.m3u", false, "", false, m3u, c));
        // watch times and a custom name, which no screen here writes
        io(() -> { SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
            // Each row binds watch_time, custom_name and name in that order: Sports One gets 50,
            // Arena 10, and Match TV 30 plus the custom name Bolt. That is why the tests expect
            // Bolt where Match TV was stored.
            for (Object[] row : new Object[][] {{50, null, "Sports One"}, {10, null, "Arena"}, {30, "Bolt", "Match TV"}})
                sql.execSQL("UPDATE channels SET watch_time = ?, custom_name = ? WHERE name = ?", row);
            return null; });
        // The News group holds one channel. Its id is kept for the guide binding and the favorites
        // check.
        List<unnamed.Channel> news = run(c -> ChannelRepository.INSTANCE.groupChannels(new ChannelGroup(GroupType.GROUP, playlistId, "News"), c));
        newsId = news.get(0).getId();
        // The id returned by insert is the guide channel id that the binding and the programs
        // refer to.
        long tvgChannelId = io(() -> db.getChannelDao().insert(new TvgChannel(0, "world.news", "", null)));
        io(() -> db.getFavoriteDao().insert(new ChannelTvgBinding(0, newsId, tvgChannelId, true)));
        // Three back-to-back slots of 3600 each: Morning from NOW-7200 to NOW-3600, Evening from
        // NOW-3600 to NOW+3600 (on air at NOW), and Late from NOW+3600 to NOW+7200.
        io(() -> { TvgProgramsDatabase.getInstance().getProgramDao().insert(Arrays.asList(
                new TvgProgram(0, tvgChannelId, NOW - 7200, NOW - 3600, "Morning News", "", null, null),
                new TvgProgram(0, tvgChannelId, NOW - 3600, NOW + 3600, "Evening News", "Headlines", null, null),
                new TvgProgram(0, tvgChannelId, NOW + 3600, NOW + 7200, "Late Show", "", null, null)));
            return null; });
    }

    @After
    public void closeDatabases() {
        TvPlayerDatabase.getInstance().close();
        // Clearing the companion instance makes the next getInstance open a new database instead
        // of the closed one.
        TvPlayerDatabase.Companion.setInstance(null);
        TvgProgramsDatabase.getInstance().close();
        TvgProgramsDatabase.Companion.setInstance(null);
    }

    @Test
    public void databasesOpenWithTheTablesTheirSchemaCreates() throws Exception {
        // The list is sorted by name, and the full-text module's own tables are filtered out by
        // tables().
        assertEquals(Arrays.asList("channel_group_options", "channel_manual_positions", "channel_tvg_bindings", "channels",
                "channels_fts", "last_played_positions", "playlists", "tvg_channels", "tvg_sources"),
                io(() -> tables(TvPlayerDatabase.getInstance().getOpenHelper().getWritableDatabase())));
        assertEquals(Arrays.asList("tvg_programs", "tvg_programs_fts"),
                io(() -> tables(TvgProgramsDatabase.getInstance().getOpenHelper().getWritableDatabase())));
    }

    @Test
    public void channelsOfAGroupComeInTheSortingOfItsOptions() throws Exception {
        ChannelGroup sports = new ChannelGroup(GroupType.GROUP, playlistId, "Sports");
        // With no options stored, the channels come in the order they were added, with Match TV
        // listed under its custom name.
        assertEquals(Arrays.asList("Sports One", "Arena", "Bolt"), names(sports));
        run(c -> GroupOptionsRepository.INSTANCE.update(sports, null, SelectedOptions.BY_NAME, UpdateMode.REPLACE).join(c));
        assertEquals(Arrays.asList("Arena", "Bolt", "Sports One"), names(sports));
        run(c -> GroupOptionsRepository.INSTANCE.update(sports, null, SelectedOptions.BY_WATCH_TIME, UpdateMode.REPLACE).join(c));
        // By watch time the largest comes first: 50, 30, 10.
        assertEquals(Arrays.asList("Sports One", "Bolt", "Arena"), names(sports));
        // Replacing the sorting keeps the one it replaced as the previous sorting.
        assertEquals(SelectedOptions.BY_NAME, await(GroupOptionsRepository.INSTANCE.getOptions(sports)).getPrevSorting());

        ChannelGroup favorites = new ChannelGroup(GroupType.FAVORITES, 0, "");
        assertEquals(Collections.emptyList(), names(favorites));
        run(c -> ChannelRepository.INSTANCE.setFavorite(newsId, true, c));
        assertEquals(Collections.singletonList("World News"), names(favorites));
    }

    @Test
    public void programsOfAChannelInATimeWindow() throws Exception {
        unnamed.Channel news = run(c -> ChannelRepository.INSTANCE.getChannel(newsId, c));
        Long epgId = news.getEpgId();
        // The window from NOW-5400 to NOW overlaps Morning (ends NOW-3600) and Evening (started
        // NOW-3600), but not Late, which starts at NOW+3600.
        List<TvgProgram> programs = run(c -> ProgramRepository.INSTANCE.getPrograms(epgId, NOW - 5400, NOW, c));
        assertEquals(Arrays.asList("Morning News", "Evening News"), titles(programs));
        TvgProgram onAir = run(c -> ProgramRepository.INSTANCE.getProgramAt(epgId, NOW, c));
        assertEquals("Evening News", onAir.getTitle());
        assertTrue(onAir.isLive(NOW));
        // The ended Morning program reports catchup for argument 1 but not for 0.
        assertTrue(programs.get(0).hasCatchup(1, NOW));
        assertFalse(programs.get(0).hasCatchup(0, NOW));
    }

    @Test
    public void textSearchFindsChannelsAndThePrograms() throws Exception {
        // "spo" finds only Sports One. "bol" finds the Match TV row through its custom name.
        assertEquals(Collections.singletonList("Sports One"), channelNames(await(ChannelRepository.INSTANCE.findByQuery("spo"))));
        assertEquals(Collections.singletonList("Bolt"), channelNames(await(ChannelRepository.INSTANCE.findByQuery("bol"))));
        List<TvgProgram> programs = await(ProgramRepository.INSTANCE.findPrograms("news", false));
        assertEquals(Arrays.asList("Morning News", "Evening News"), titles(programs));
        // "headlines" occurs only in Evening News's second text field, which is searched only when
        // the flag is true.
        assertEquals(Collections.emptyList(), await(ProgramRepository.INSTANCE.findPrograms("headlines", false)));
        assertEquals(Collections.singletonList("Evening News"), titles(await(ProgramRepository.INSTANCE.findPrograms("headlines", true))));
        List<Long> tvgChannelIds = Collections.singletonList(programs.get(0).getTvgChannelId());
        // findByIds takes guide channel ids and returns the channels bound to them, here World
        // News.
        assertEquals(Collections.singletonList("World News"), channelNames(await(ChannelRepository.INSTANCE.findByIds(tvgChannelIds))));
    }

    private static String entry(String name, String group) {
        // For example, ("Sports One", "Sports") gives an EXTINF line with group-title="Sports" and
        // the name, then a stream line ending in /Sports_One.
        return "#EXTINF:-1 group-title=\"" + group + "\"," + name + "\nhttp://localhost/" + name.replace(' ', '_') + "\n";
    }

    private static List<String> names(ChannelGroup group) throws Exception {
        return channelNames(run(c -> ChannelRepository.INSTANCE.groupChannels(group, c)));
    }

    private static List<String> channelNames(List<unnamed.Channel> channels) {
        List<String> names = new ArrayList<>();
        for (unnamed.Channel channel : channels) names.add(channel.getName());
        return names;
    }

    private static List<String> titles(List<TvgProgram> programs) {
        List<String> titles = new ArrayList<>();
        for (TvgProgram program : programs) titles.add(program.getTitle());
        return titles;
    }

    private static List<String> tables(SupportSQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // In LIKE, '_' matches any one character, so '%fts_%' drops names with a character after
        // fts, such as channels_fts_content. It keeps channels_fts, where fts ends the name.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%'"
                + " AND name NOT LIKE '%fts_%' AND name NOT IN ('android_metadata', 'room_master_table') ORDER BY name")) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }

    /** Runs a blocking DAO call off the main thread, as Room requires. */
    private static <T> T io(Callable<T> call) throws Exception {
        // get blocks the test thread until the call ends and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** Calls a suspending repository function and waits for its result. */
    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws Exception {
        // The lambda passes runBlocking's continuation to the repository function. That function
        // either returns its value directly, or returns the suspended marker and resumes later
        // while runBlocking waits on the test thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    /** The first value the LiveData gets, with the main looper run while Room computes it. */
    @SuppressWarnings("unchecked")
    private static <T> T await(LiveData<T> liveData) throws InterruptedException {
        // Arrays, so the observer lambda can write values that this method then reads.
        Object[] value = {null};
        boolean[] set = {false};
        Observer<T> observer = v -> { value[0] = v; set[0] = true; };
        liveData.observeForever(observer);
        // Up to 500 rounds of 10 ms, about 5 s. The main looper is idled each round because the
        // value is delivered on the main thread. If no value arrives, null is returned.
        for (int i = 0; i < 500 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removed so later values cannot reach the captured arrays.
        liveData.removeObserver(observer);
        return (T) value[0];
    }
}
