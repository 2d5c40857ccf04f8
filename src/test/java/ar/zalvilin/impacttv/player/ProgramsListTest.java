/*
 * Robolectric tests of the programs column beside the channel list. Each test stores the
 * PlayerPlaylist channels plus a two-program guide for News One, made catch-up capable through raw
 * SQL, and launches the app. It then drives the app with key strings and checks the screen text.
 * Opening a past program without premium must leave UnlockPremiumActivity on top. The @After hook
 * closes both databases between tests.
 */
package ar.zalvilin.impacttv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.data.db.entities.ChannelTvgBinding;
import ar.zalvilin.core.data.db.entities.TvgChannel;
import ar.zalvilin.core.data.db.entities.TvgProgram;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.StandIns;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.CatchupType;

/** The channel list's programs column: the guide of the channel in focus; a past program is catch-up, which is premium. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsListTest {

    /**
     * Runs after every test, including a failed one.
     */
    @After
    public void closeDatabases() {
        PlayerPlaylist.close();
    }

    /** News One with the stand-in's archive (3 days) and two programs of its guide: the past hour's and this hour's. */
    static List<Long> storeNewsOneGuide() throws Exception {
        // A past offset of 3600 s puts "World Report" in the hour just before this one. A guide id
        // of 0 leaves the id to the database.
        return storeNewsOneGuide(3600, 0);
    }

    /** As above, the past program [past] seconds before this hour, the guide channel's id [guideId] (0: the next). */
    static List<Long> storeNewsOneGuide(long past, long guideId) throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // Truncates to the current hour in epoch seconds: at 10:25:40 it yields 10:00:00. "News
        // Now" then spans 10:00 to 11:00 and is on air whenever the test runs.
        long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
        Executors.newSingleThreadExecutor().submit(() -> {
            TvPlayerDatabase db = TvPlayerDatabase.getInstance();
            // Sets catch-up on the stored News One row directly: type AUTO by its ordinal, 3 days,
            // and an archive URL with {utc} and {duration} placeholders. A past program inside
            // those 3 days therefore opens from the archive.
            db.getOpenHelper().getWritableDatabase().execSQL("UPDATE channels SET catchup_type = ?, catchup_days = 3, catchup_source = ? WHERE id = ?",
                    new Object[] {CatchupType.AUTO.ordinal(), StandIns.IPTV + "/live/1/archive-{utc}-{duration}.ts", ids.get(0)});
            // The returned guide channel id keys both the binding and the programs below.
            long tvg = db.getChannelDao().insert(new TvgChannel(guideId, "news.one", "", null));
            // The app reaches News One's guide through this binding of channel ids.get(0) to the
            // guide channel.
            db.getFavoriteDao().insert(new ChannelTvgBinding(0, ids.get(0), tvg, false));
            // Programs live in the separate TvgProgramsDatabase. With past = 24 * 3600, "World
            // Report" falls in the same hour yesterday, so only the days column can reach it.
            TvgProgramsDatabase.getInstance().getProgramDao().insert(Arrays.asList(
                    new TvgProgram(0, tvg, hour - past, hour - past + 3600, "World Report", "", null, null),
                    new TvgProgram(0, tvg, hour, hour + 3600, "News Now", "", null, null)));
            return null;
        }).get();
        return ids;
    }

    @Test
    public void programsOfTheChannelShowAndAPastOneAsksPremium() throws Exception {
        storeNewsOneGuide();
        // "center" starts playback, and the 1000 ms wait lets the info panel fill.
        AppDriver app = AppDriver.launch().keys("center", "wait:1000");
        // the info panel shows the channel and its program on air
        assertTrue(app.screen(), app.shows("1  News One") && app.shows("News Now") && !app.shows("World Report"));
        // Left opens the channel list.
        app.keys("left");
        // the list opens on the playing channel; its programs load in the background
        long end = System.currentTimeMillis() + 10_000;
        while (!app.shows("News Now") && System.currentTimeMillis() < end) app.waitMs(100);
        // The loop above polls every 100 ms for up to 10 s; this assert reports the screen if the
        // loop timed out.
        assertTrue(app.screen(), app.shows("News Now"));
        assertTrue(app.screen(), app.shows("World Report"));
        // right to the programs, on the live one; up to the past one, in the archive: unpaid, the unlock screen opens
        app.keys("right", "up", "center");
        // The premium check is read from the activity's class name, so a renamed activity breaks
        // this assert.
        assertEquals(app.screen(), "UnlockPremiumActivity", app.top().getClass().getSimpleName());
    }

    /** The days' column beside the programs: yesterday picked there brings yesterday's program, which asks premium. */
    @Test
    public void dayPickedInTheDaysColumnBringsItsPrograms() throws Exception {
        // a guide channel of its own: the programs of a guide channel are kept for the minute they are read in
        storeNewsOneGuide(24 * 3600, 2);
        // Plays the channel, waits, then opens the channel list, as in the test above.
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "left");
        long end = System.currentTimeMillis() + 10_000;
        while (!app.shows("World Report") && System.currentTimeMillis() < end) app.waitMs(100);
        // right to the programs (on the live one), right to the days (on today), up to yesterday, back to its program
        app.keys("right", "right", "up", "left", "center");
        // The key path right, right, up, left, center must land on yesterday's program, so the
        // same unlock screen proves the day change loaded it.
        assertEquals(app.screen(), "UnlockPremiumActivity", app.top().getClass().getSimpleName());
    }
}
