/*
 * UI tests that launch MainActivity through AppDriver, press remote-control keys and check the TV
 * guide's text, modes and view positions under Robolectric. Most tests first fill the guide with
 * GuideData.store(), and closeDatabases closes GuideData after every test. The guide fragment is
 * reached through MainActivity, and its UIMode shows where focus went: GROUPS, CHANNELS or player
 * mode. Each key sequence depends on where focus lands at launch: the live program of the first
 * row when there is data, and Add playlist when there is none.
 */
package ar.zalvilin.impacttv.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.tvguide.ui.TimeMarksRecyclerView;
import ar.zalvilin.impacttv.tvguide.ui.TvGuideFragment;
import ar.zalvilin.impacttv.ui.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TV guide's jobs, driven from the start as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class TvGuideTest {

    @After
    public void closeDatabases() {
        GuideData.close();
    }

    private static TvGuideFragment guide(AppDriver app) {
        // The cast holds only while MainActivity is on top, so this cannot be called after a key
        // has opened Settings or another activity.
        return ((MainActivity) app.top()).getTvGuideFragment();
    }

    @Test
    public void emptyGuideOffersAddPlaylistAndSettings() {
        AppDriver app = AppDriver.launch();
        assertTrue(app.shows("No playlists yet"));
        assertTrue(app.shows("> Add playlist"));
        // From Add playlist, right moves focus to the settings entry beside it, and center presses
        // that entry.
        app.keys("right", "center");
        assertEquals("SettingsActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void addPlaylistOnTheEmptyGuideOpensTheAddPlaylistSteps() {
        AppDriver app = AppDriver.launch().keys("center");
        assertTrue(app.screen(), app.shows("Enter URL"));
    }

    @Test
    public void browseGroupsThenTheGridByChannelAndTime() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        // all channels, the live program selected, the current-time line drawn
        assertTrue(app.shows("Sport One"));
        assertTrue(app.shows("Now News live"));
        TimeMarksRecyclerView marks = app.top().findViewById(R.id.rvTimeMarks);
        assertTrue(marks.getCurrentTimeIndicatorVisible());
        // by time: the program before, then the one after the live one
        app.keys("left");
        assertTrue(app.shows("Morning News of the day"));
        // The first right returns to the live program and the second moves past it to the
        // following one.
        app.keys("right", "right");
        assertTrue(app.shows("Evening News later"));
        // by channel: the next row keeps the time
        app.keys("down");
        assertTrue(app.shows("Night Desk later"));
        // the groups: Sports lists only its channel
        app.keys("back", "back");
        assertEquals(TvGuideFragment.UIMode.GROUPS, guide(app).getUiMode());
        // The downs move through the groups list to Sports, and center opens its channel list.
        app.keys("down", "down", "down", "down", "center");
        assertEquals(TvGuideFragment.UIMode.CHANNELS, guide(app).getUiMode());
        assertTrue(app.shows("Sport One"));
        assertFalse(app.shows("News Two"));
    }

    /**
     * Window coordinates let views in different parents be compared, such as the groups panel and
     * a number inside a row.
     */
    private static int left(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[0];
    }

    @Test
    public void groupsPanelSlidesAsideForTheChannelsAndBackBesideThem() throws Exception {
        GuideData.store();
        // After the two downs, focus is inside a channel row, and that row's number view is looked
        // up from the focused view.
        AppDriver app = AppDriver.launch().keys("down", "down");
        View groups = app.top().findViewById(R.id.containerTvGuideChannelGroups);
        // the rows' numbers and names show: the panel ends left of them
        View number = app.top().getWindow().getDecorView().findFocus().findViewById(R.id.tvChannelNumber);
        // The panel's right edge must not pass the number's left edge. For example, a panel 300
        // wide at x 0 needs the number at x 300 or more. The screen dump is the failure message.
        assertTrue(app.screen(), left(groups) + groups.getWidth() <= left(number));
        // left from a row without programs: the panel comes back, the list beside it
        app.keys("left");
        assertEquals(TvGuideFragment.UIMode.GROUPS, guide(app).getUiMode());
        // Beside the list means the panel starts at x 0 and the list starts exactly at the panel's
        // width, with no overlap and no gap.
        assertEquals(0, left(groups));
        assertEquals(groups.getWidth(), left(app.top().findViewById(R.id.containerTvGuideChannelsList)));
    }

    @Test
    public void nothingOfTheGuideIsDrawnOverThePlayer() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch().keys("down", "center");
        assertTrue(guide(app).isPlayerUIMode());
        ViewGroup frame = app.top().findViewById(R.id.frameTvGuideContent);
        View player = app.top().findViewById(R.id.containerPlayerHost);
        Rect playerBounds = new Rect(player.getLeft(), player.getTop(), player.getRight(), player.getBottom());
        // a child that shows over the player: drawn later (higher z, or the same z and later in the frame) on its bounds
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            // For example, with both z values 0, a child at index 3 draws over a player at index
            // 2. A child with z 4 draws over a player with z 2 whatever its index.
            boolean later = child.getZ() > player.getZ() || child.getZ() == player.getZ() && i > frame.indexOfChild(player);
            boolean over = later && child.isShown() && playerBounds.intersects(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // The failure names the child by its id's resource entry, so every child of the frame
            // needs an id.
            assertFalse(child.getResources().getResourceEntryName(child.getId()) + " over the player", over);
        }
    }

    @Test
    public void programInfoWatchesLiveAndGatesCatchUp() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        // a past program of a catch-up channel: its info, then the premium gate for the unpaid user
        app.keys("left", "center");
        assertTrue(app.shows("> Watch from the start"));
        app.keys("center");
        assertEquals("UnlockPremiumActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void okPlaysTheChannelInThePlayer() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("down", "center");
        assertTrue(guide(app).isPlayerUIMode());
        // the player host got the channel: it made a player for it
        assertNotNull(((MainActivity) app.top()).getPlayerFragment());
    }

    @Test
    public void futureProgramCannotPlayYet() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        // Right selects the program after the live one. The first center opens its info and the
        // second presses the focused action.
        app.keys("right", "center", "center");
        assertEquals("This program has not started yet", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteControlHintFromTheMenu() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "down", "down", "down", "center");
        assertTrue(app.shows("Left and right: programs"));
    }
}
