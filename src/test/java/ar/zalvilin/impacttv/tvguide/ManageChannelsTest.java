/*
 * Tests the guide's Manage channels modes: favourites, lock, visibility and manual order. manage
 * opens the Manage menu and picks an item by its index. channels and manual read the stored list
 * of All channels through GuideData.io, and each change is awaited before it is asserted.
 * Databases are closed after each test.
 */
package ar.zalvilin.impacttv.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.impacttv.AppDriver;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.SelectedOptions;

/** The guide's channel management: its list modes, the set-all / reset-all dialog, the manual order. */
@RunWith(RobolectricTestRunner.class)
public class ManageChannelsTest {

    @After
    public void closeDatabases() {
        GuideData.close();
    }

    /** Menu, then the "Manage channels" button and the item [index] of its menu. */
    private static void manage(AppDriver app, int index) {
        // Menu, two downs and left land on the Manage channels button. Then index 0 picks
        // favourites, 1 lock, 2 visibility and 3 manual order.
        app.keys("menu", "down", "down", "left");
        for (int i = 0; i < index; i++) app.keys("down");
        app.keys("center");
    }

    private static List<Channel> channels(boolean includeHidden) throws Exception {
        // Reads All channels in the default order. With includeHidden false, hidden channels are
        // left out, so indexes shift once one is hidden.
        return GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao()
                .getGroupChannels(ChannelGroup.getAll(), SelectedOptions.DEFAULT, includeHidden));
    }

    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) names.add(channel.getName());
        return names;
    }

    @Test
    public void favouritesLockAndVisibilityThroughTheListModes() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        // favourites mode: OK marks the channel
        manage(app, 0);
        app.keys("center");
        // One OK marks the focused first channel, News One, and no other.
        GuideData.await(app, () -> channels(false).get(0).isFavorite());
        assertTrue(channels(false).get(0).isFavorite());
        assertFalse(channels(false).get(1).isFavorite());
        // set all, confirmed in the dialog
        manage(app, 0);
        // Choosing favourites again while in that mode opens the set-all / reset-all dialog.
        assertTrue(app.shows("Set for all channels?"));
        // Two rights move focus to the confirming button.
        app.keys("right", "right", "center");
        // Waits on the last channel as a sign that all three rows were written.
        GuideData.await(app, () -> channels(false).get(2).isFavorite());
        for (Channel channel : channels(false)) assertTrue(channel.isFavorite());
        // lock mode: the second channel locked
        app.keys("back");
        manage(app, 1);
        // Down moves to the second channel before OK locks it.
        app.keys("down", "center");
        GuideData.await(app, () -> channels(false).get(1).isBlocked());
        assertTrue(channels(false).get(1).isBlocked());
        // visibility mode: the first channel hidden; back in browsing it is gone from the list
        app.keys("back");
        manage(app, 2);
        // Up moves focus back to the first row, News One, which OK hides.
        app.keys("up", "center");
        GuideData.await(app, () -> channels(false).size() == 2);
        app.keys("back");
        // Two channels are listed visible and three in all: the hidden channel stays stored.
        assertEquals(2, channels(false).size());
        assertEquals(3, channels(true).size());
        assertFalse(app.shows("News One"));
        // the visibility mode lists it again, so that it can be shown
        manage(app, 2);
        // The visibility mode includes hidden channels so that they can be shown again.
        assertTrue(app.shows("News One"));
    }

    private static List<Channel> manual() throws Exception {
        // MANUAL returns the order set by the reorder mode.
        return GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao()
                .getGroupChannels(ChannelGroup.getAll(), SelectedOptions.MANUAL));
    }

    @Test
    public void reorderMovesAChannelDown() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        manage(app, 3);
        // Down and OK move News One one place down, so News Two takes the first place.
        app.keys("down", "center");
        GuideData.await(app, () -> "News Two".equals(manual().get(0).getName()));
        List<Channel> sorted = manual();
        assertEquals("News Two", sorted.get(0).getName());
        assertEquals("News One", sorted.get(1).getName());
    }
}
