package ar.zalvilin.impacttv.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The playlist jobs, run from settings against the IPTV stand-in, beginning with no playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    /** Settings as AppNavigator.openSettings opens them, on the Playlists section. */
    static AppDriver openPlaylists() {
        StandIns.start();
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        return app.keys("center");
    }

    /** The next test class begins with empty databases. */
    @After
    public void closeDatabases() {
        TvPlayerDatabase.getInstance().close();
        TvPlayerDatabase.Companion.setInstance(null);
        TvgProgramsDatabase.getInstance().close();
        TvgProgramsDatabase.Companion.setInstance(null);
    }

    @Test
    public void addByUrlRenameAndTheOnePlaylistLimit() {
        // an unreachable URL: the status step shows the code's own error
        AppDriver app = openPlaylists();
        app.keys("center", "center", "text:http://localhost:1/none.m3u", "enter", "center");
        assertTrue(app.screen(), app.shows("Playlist error"));

        // add by M3U URL: URL step, status step (name), TV-guide URL step; the list shows it
        app = openPlaylists();
        app.keys("center", "center", "text:" + StandIns.IPTV + "/playlist/all.m3u", "enter", "center", "center", "enter", "center", "right", "center");
        assertTrue(app.screen(), app.shows("Demo TV"));
        assertTrue(app.screen(), app.shows("5 channels"));

        // rename it from its settings
        app.keys("up", "center");
        assertTrue(app.screen(), app.shows("Manage groups"));
        app.keys("center", "center", "text:Renamed", "enter", "center");
        assertTrue(app.screen(), app.shows("RenamedDemo TV"));

        // a second playlist leads an unpaid user to the unlock screen
        app.keys("back", "down", "center");
        assertEquals("UnlockPremiumActivity", app.top().getClass().getSimpleName());
    }
}
