/*
 * End-to-end Robolectric tests of the playlist settings, starting with no playlist. Each test
 * opens SettingsActivity on its Playlists section with StandIns running, then drives it with D-pad
 * key strings through AppDriver. Background downloads and stores are awaited by polling the screen
 * text, the count of checked switches, the latest toast or the database, each up to 30 s. The
 * helpers compose: openPlaylists, then add or addDemoTv, then openSettings, then item to click a
 * row by its index. The @After hook closes both databases so the next test starts empty.
 */
package ar.zalvilin.impacttv.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.CatchupUrlsKt;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.PlaylistRepository;
import unnamed.SelectedOptions;

/** The playlist jobs, run from settings against the IPTV stand-in, beginning with no playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    /** Settings as AppNavigator.openSettings opens them, on the Playlists section. */
    static AppDriver openPlaylists() {
        // StandIns must be running before any step downloads from StandIns.IPTV.
        StandIns.start();
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // "center" clicks the first section, the Playlists one.
        return app.keys("center");
    }

    /** Waits (up to 30 s) until the screen shows [text]: downloads and stores run in the background. */
    static AppDriver await(AppDriver app, String text) {
        // 300 tries of 100 ms give the 30 s limit. It returns without failing, so callers can
        // either assert or chain more keys.
        for (int i = 0; i < 300 && !app.shows(text); i++) app.waitMs(100);
        return app;
    }

    static void assertShows(AppDriver app, String text) {
        // The whole screen text is the failure message, so a timeout shows what was on screen
        // instead.
        assertTrue(app.screen(), await(app, text).shows(text));
    }

    /** "Add playlist" clicked: its steps start once the background count allows them. */
    static AppDriver add(AppDriver app) {
        // Waiting for "Enter URL" makes the following keys go to the add steps, not to the list.
        return await(app.keys("center"), "Enter URL");
    }

    /** Adds the stand-in's playlist "all" (Demo TV, 5 channels) by its URL; the list shows it. */
    static AppDriver addDemoTv() {
        return addDemoTv(openPlaylists());
    }

    static AppDriver addDemoTv(AppDriver playlists) {
        // Picks the URL option, types the playlist URL, closes the keyboard with enter and moves
        // on to the status step.
        AppDriver app = add(playlists).keys("center", "text:" + StandIns.IPTV + "/playlist/all.m3u", "enter", "center");
        // After the 5 channels are counted, these keys walk the name and TV guide steps to the
        // end. The list then shows "5 channels".
        await(app, "Channels found: 5").keys("center", "enter", "center", "right", "center");
        return await(app, "5 channels");
    }

    /** Waits until the top screen shows [n] switches checked. */
    static void assertChecked(AppDriver app, int n) {
        // Polls like await, but on the number of checked views in the top window; up to 30 s.
        for (int i = 0; i < 300 && checked(app.top().getWindow().getDecorView()) != n; i++) app.waitMs(100);
        assertEquals(n, checked(app.top().getWindow().getDecorView()));
    }

    /** The settings of the playlist above "Add playlist". */
    static AppDriver openSettings(AppDriver app) {
        // "up" moves from "Add playlist" to the playlist row above it.
        return await(app.keys("up", "center"), "Delete playlist");
    }

    /** Clicks item [index] of the screen shown (counted from its top). */
    static AppDriver item(AppDriver app, int index) {
        // Twelve presses of up bring the focus to the first row of any screen of up to 13 rows.
        // Then index presses of down select the row, so item(app, 3) clicks the fourth row.
        for (int i = 0; i < 12; i++) app.key("up");
        for (int i = 0; i < index; i++) app.key("down");
        return app.key("center");
    }

    /** The switches and boxes that the top screen shows checked. */
    static int checked(View view) {
        // A view counts only while shown and checked. The recursion below adds the counts of every
        // descendant, so a screen with three checked switches gives 3.
        int n = view instanceof Checkable && view.isShown() && ((Checkable) view).isChecked() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += checked(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** A local M3U file with [names] as its channels. */
    static File writeLocalPlaylist(String... names) throws Exception {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        // Each name becomes an #EXTINF line in group "Local" followed by the stream line
        // /live/1/mpegts. Two names give two channels that share one stream.
        for (String name : names) m3u.append("#EXTINF:-1 group-title=\"Local\",").append(name).append('\n').append(StandIns.IPTV).append("/live/1/mpegts\n");
        // The file name is fixed, so a second call overwrites the first file. That is how the
        // update test changes the playlist under the app.
        File file = new File(Environment.getExternalStorageDirectory(), "local.m3u");
        // Creates the storage directory in case Robolectric has not made it yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), m3u.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The next test class begins with empty databases. */
    @After
    public void closeDatabases() {
        TvPlayerDatabase.getInstance().close();
        // Clears each singleton after closing it, so a later getInstance() opens a new database.
        TvPlayerDatabase.Companion.setInstance(null);
        TvgProgramsDatabase.getInstance().close();
        TvgProgramsDatabase.Companion.setInstance(null);
    }

    @Test
    public void addByUrlRenameAndTheOnePlaylistLimit() {
        // an unreachable URL: the status step shows the code's own error
        AppDriver app = openPlaylists();
        // Nothing is expected to answer on port 1 of localhost, so the download fails on the
        // status step.
        app.keys("center", "center", "text:http://localhost:1/none.m3u", "enter", "center");
        assertTrue(app.screen(), app.shows("Playlist error"));

        // add by M3U URL: URL step, status step (name), TV-guide URL step (its URL typed at its end); the list shows it
        app = openPlaylists();
        // Same URL steps as before; the extra center and enter move on to the TV guide URL step.
        app.keys("center", "center", "text:" + StandIns.IPTV + "/playlist/all.m3u", "enter", "center", "center", "enter", "center");
        // KEYCODE_MOVE_END puts the cursor after the prefilled guide URL, so ".gz" is appended to
        // it.
        await(app, "Paste playlist URL").keys("center").keyCode(KeyEvent.KEYCODE_MOVE_END);
        app.keys("text:.gz", "enter", "right", "center");
        assertTrue(app.screen(), app.shows("Demo TV"));
        assertTrue(app.screen(), app.shows("5 channels"));

        // rename it from its settings, which show the typed TV guide URL
        app.keys("up", "center");
        assertTrue(app.screen(), app.shows("Manage groups"));
        // The settings show the guide URL as typed, ending in /epg.xml.gz.
        assertShows(app, StandIns.IPTV + "/epg.xml.gz");
        app.keys("center", "center", "text:Renamed", "enter", "center");
        // The expected "RenamedDemo TV" shows the typed text joined before the old name, with the
        // old text kept in the field.
        assertTrue(app.screen(), app.shows("RenamedDemo TV"));

        // a second playlist leads an unpaid user to the unlock screen
        app.keys("back", "down", "center");
        // With one playlist already stored, adding another without premium opens the unlock
        // activity instead of the add steps.
        assertEquals("UnlockPremiumActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void addByXtreamCodesLoginAndChangeItsParameters() {
        // The fourth option is the Xtream Codes login: server StandIns.IPTV, username "demo",
        // password "secret", each typed and confirmed with enter.
        AppDriver app = add(openPlaylists()).keys("down", "down", "down", "center", "center", "text:" + StandIns.IPTV, "enter",
                "up", "center", "text:demo", "enter", "up", "center", "text:secret", "enter", "right", "center");
        // The login yields 6 channels, while the M3U URL yields 5.
        assertShows(app, "Channels found: 6");
        app.keys("right", "center");
        // The stored playlist URL is built on the provider's player_api address.
        assertShows(app, "player_api");

        // its URL is its Xtream Codes parameters: a wrong password keeps them open with the code's error
        app.keys("up", "center", "down", "center");
        assertShows(app, "Output format");
        // Types "wrong" over the password and submits the changed parameters.
        app.keys("down", "down", "center", "text:wrong", "enter", "down", "down", "down", "down", "center");
        // Polls up to 30 s for any toast, since the update fails in the background.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) app.waitMs(100);
        assertEquals("Failed to update the playlist", ShadowToast.getTextOfLatestToast());
        // the right password and the HLS output make the playlist's new URL
        app.keys("up", "up", "center", "text:secret", "enter", "down", "down", "down", "center", "down", "center");
        app.keys("down", "down", "down", "down", "center");
        // The m3u8 output shows as "&output=m3u8" in the rebuilt URL.
        assertShows(app, "&output=m3u8");
    }

    @Test
    public void updateNowAndChangeTheUrls() {
        // Row 3 of the playlist settings runs "update now".
        AppDriver app = openSettings(addDemoTv());
        item(app, 3);
        assertShows(app, "Channels found: 5");
        app.keys("center");
        // The update ends by returning to SettingsActivity. A null latest toast then shows that no
        // failure message appeared.
        for (int i = 0; i < 300 && !(app.top() instanceof SettingsActivity); i++) app.waitMs(100);
        assertTrue(app.screen(), app.top() instanceof SettingsActivity);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // the TV guide URL, edited at its end
        item(app, 2).keys("center").keyCode(KeyEvent.KEYCODE_MOVE_END);
        // Appends ".gz" after the cursor moved to the end, the same as when adding.
        app.keys("text:.gz", "enter", "center");
        assertShows(app, StandIns.IPTV + "/epg.xml.gz");

        // the playlist URL: all.m3u becomes news.m3u, whose two channels replace the five
        item(app, 1).keys("center").keyCode(KeyEvent.KEYCODE_MOVE_END);
        // Seven DEL presses from the end remove "all.m3u" and keep the ".../playlist/" prefix for
        // "news.m3u" to follow.
        for (int i = 0; i < "all.m3u".length(); i++) app.keyCode(KeyEvent.KEYCODE_DEL);
        app.keys("text:news.m3u", "enter", "center");
        // news.m3u holds 2 channels, and they replace the 5 stored from all.m3u.
        assertShows(app, "Channels found: 2");
        app.keys("center");
        // Waits for the settings to show the new URL before going back to the list.
        await(app, "/playlist/news.m3u").keys("back");
        assertShows(app, "2 channels");
    }

    @Test
    public void catchupSettings() throws Exception {
        AppDriver app = openSettings(addDemoTv());
        // Row 4 opens the catch-up settings.
        item(app, 4);
        assertShows(app, "Start time offset (h:min:sec)");
        // type Xtream Codes, 3 days, the start an hour later
        app.keys("center", "down", "down", "center");
        assertShows(app, "Xtream Codes");
        app.keys("down", "center", "down", "down", "center");
        // The screen text puts the value on its own indented line under the label.
        assertShows(app, "Duration in days\n  3\n");
        app.keys("down", "down", "center", "down", "center");
        assertShows(app, "+1:00:00");
        // a past program's catch-up URL starts an hour later
        Channel channel = Executors.newSingleThreadExecutor().submit(() ->
                TvPlayerDatabase.getInstance().getChannelDao().getGroupChannels(ChannelGroup.getAll(), SelectedOptions.DEFAULT).get(0)).get();
        // Asks for a 30-minute program, from 1_000_000 to 1_001_800 epoch seconds, with offset 0.
        // The +1:00:00 start offset moves the start to 1_003_600, so the URL must hold 1003600 and
        // not 1000000.
        String url = CatchupUrlsKt.catchupUrl(channel, 1_000_000L, 1_001_800L, 0L);
        assertTrue(url, url.contains("1003600") && !url.contains("1000000"));
    }

    @Test
    public void groupsOfAPlaylist() throws Exception {
        AppDriver app = openSettings(addDemoTv());
        // Row 5 opens the group settings, where all three groups (News, Sports, Kids) are shown.
        item(app, 5);
        assertShows(app, "Hide all groups");
        assertChecked(app, 3);

        // manual sorting, then News moved below Sports: the reorder screen keeps that order
        app.keys("center", "down", "down", "down", "center");
        assertShows(app, "Manual");
        app.keys("down", "center", "down", "center", "back", "down", "center");
        String screen = await(app, "Kids").screen();
        // Compares the positions of the group names in the screen text to read their order.
        assertTrue(screen, screen.indexOf("Sports") < screen.indexOf("News"));
        app.keys("back", "back");

        // all groups hidden, then News shown again
        app.keys("down", "down", "down", "center");
        // Hiding all groups unchecks every switch. Checking News alone then gives 1.
        assertChecked(app, 0);
        app.keys("down", "center");
        assertChecked(app, 1);

        // logos from the playlist first
        app.keys("back");
        // Row 6 is the logos setting. Its second option stores logosPriority 1.
        item(app, 6).keys("down", "center");
        int priority = 0;
        for (int i = 0; i < 300 && priority != 1; i++) {
            app.waitMs(100);
            // The priority is read from the first stored playlist on a worker thread. The loop
            // polls up to 30 s until the background store lands.
            priority = Executors.newSingleThreadExecutor().submit(
                    () -> TvPlayerDatabase.getInstance().getUserDao().getAll().get(0).getLogosPriority()).get();
        }
        assertEquals(1, priority);
    }

    /** Reorder groups with a group hidden: its lock check reads the blob through a callable reference; the guide follows the order. */
    @Test
    public void reorderGroupsWithAGroupHidden() {
        StandIns.start();
        // Starts from the main screen. Right, center, center reach the Playlists settings before
        // Demo TV is added.
        AppDriver app = openSettings(addDemoTv(AppDriver.launch().keys("right", "center", "center")));
        item(app, 5);
        assertShows(app, "Hide all groups");
        // On the groups screen, row 5 toggles one group off, leaving 2 of the 3 switches checked.
        item(app, 5);
        assertChecked(app, 2);
        // Row 0 opens the sorting choice.
        item(app, 0).keys("down", "down", "down", "center");
        assertShows(app, "Manual");
        // In manual order these keys move Kids above News.
        app.keys("down", "center", "down", "down", "center", "back", "down", "center");
        String screen = await(app, "Kids").screen();
        assertTrue(screen, screen.indexOf("Kids") < screen.indexOf("News"));
        // the guide's groups panel: the manual order, without the hidden group
        app.keys("back", "back", "back", "back", "back", "back");
        // Six backs return to the guide, whose groups panel lists Kids then News after the
        // playlist and omits the hidden Sports.
        assertTrue(app.screen(), app.shows("  Demo TV\n  Kids\n  News\n"));
    }

    @Test
    public void reorderAndDeletePlaylists() throws Exception {
        AppDriver app = addDemoTv();
        // a second playlist, as a premium user has it
        String url = StandIns.IPTV + "/playlist/news.m3u";
        // runBlocking hands the lambda's continuation to the suspend download, so the Java call
        // blocks until the parsed M3U is returned.
        M3uPlaylist news = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> PlaylistRepository.INSTANCE.download(url, next));
        // Stores the second playlist through PlaylistRepository directly, which bypasses the UI's
        // one-playlist limit for unpaid users.
        BuildersKt.<Long>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> PlaylistRepository.INSTANCE.add("Demo News", url, false, "", false, news, next));

        // Demo TV moved below Demo News
        item(await(app, "Reorder playlists"), 3).keys("down", "center", "back");
        String screen = await(app, "Reorder playlists").screen();
        assertTrue(screen, screen.indexOf("Demo News") < screen.indexOf("Demo TV"));

        // Demo TV deleted from its settings
        item(app, 1);
        // Row 9 of the playlist settings is "Delete playlist", which asks to confirm before
        // deleting.
        item(await(app, "Delete playlist"), 9);
        assertShows(app, "The playlist \"Demo TV\" and its channels will be deleted.");
        app.keys("center");
        // The deletion runs in the background, so this waits up to 30 s for "Demo TV" to leave the
        // screen.
        for (int i = 0; i < 300 && app.shows("Demo TV"); i++) app.waitMs(100);
        assertTrue(app.screen(), app.shows("Demo News") && !app.shows("Demo TV"));
    }

    @Test
    public void addFromALocalFileThatUpdatesWhenTheAppStarts() throws Exception {
        // Without this permission the app could not read the file written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = writeLocalPlaylist("Local One");
        // The third option of the add steps picks a local file.
        AppDriver app = add(openPlaylists()).keys("down", "down", "center");
        assertShows(app, "local.m3u");
        app.keys("down", "center");
        assertShows(app, file.getPath());
        app.keys("right", "center");
        // After the file's 1 channel is counted, these keys finish the steps like the URL path
        // does.
        await(app, "Channels found: 1").keys("right", "center", "right", "center");
        assertShows(app, "1 channels");

        // set to update when the app starts; the file gets a second channel; the app comes back
        item(openSettings(app), 8);
        // The playlist's "update on start" switch is now checked as well, so two switches are on.
        assertChecked(app, 2);
        writeLocalPlaylist("Local One", "Local Two");
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry. Casting it lets the test send
        // STOP then START, as when the app leaves the foreground and returns.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        app.keys("back");
        // Coming back to the list, it shows the file's new count of 2.
        assertShows(app, "2 channels");
    }
}
