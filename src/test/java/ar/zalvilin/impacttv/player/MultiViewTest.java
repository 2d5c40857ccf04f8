/*
 * Opens the player menu's multi-view and checks its grid of PlayerFragment tiles, which live in
 * the player host fragment's child fragment manager: a second channel added as a new tile, tiles
 * swapped, the selected one enlarged and closed, and picture-in-picture showing the selected tile
 * alone. Positions and sizes are read from each fragment view's parent, the frame the grid lays
 * out. hold sends the long-press pattern the grid uses for commands apart from plain presses.
 * Channels come from PlayerPlaylist, closed after each test.
 */
package ar.zalvilin.impacttv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.player.ui.PlayerFragment;
import ar.zalvilin.impacttv.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player menu's multi-view grid (tiles added, swapped, enlarged, closed) and picture-in-picture. */
@RunWith(RobolectricTestRunner.class)
public class MultiViewTest {

    @After
    public void closeDatabases() {
        PlayerPlaylist.close();
    }

    /** A direction key held down: its press, then the repeat that the remote marks as long. */
    static void hold(AppDriver app, int code) {
        long now = SystemClock.uptimeMillis();
        app.top().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        // The second ACTION_DOWN has repeat count 1 and FLAG_LONG_PRESS, which
        // KeyEvent.isLongPress reports as a long press; the ACTION_UP then ends the press.
        app.top().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS));
        app.top().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // Settling lets the grid react before the caller inspects it.
        app.settle();
    }

    /** The players of the grid, in the order they were added. */
    static List<PlayerFragment> tiles(AppDriver app) {
        List<PlayerFragment> tiles = new ArrayList<>();
        // Only PlayerFragment children count; any other fragment the host holds is skipped, and
        // the manager's order is kept.
        for (Fragment f : ((MainActivity) app.top()).getPlayerHostFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof PlayerFragment) tiles.add((PlayerFragment) f);
        }
        return tiles;
    }

    @Test
    public void tilesAreAddedSwappedEnlargedAndClosed() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // the eighth menu button: multi-view, the playing channel its first tile
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu", "right", "right", "right", "right", "right", "right", "right", "center");
        assertTrue(app.screen(), app.shows("OK: menu"));
        // hold right: the channel list; the next channel plays in a new tile beside the first
        hold(app, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Down, center picks the channel below the playing one; the wait lets the new tile start
        // before back closes the list.
        app.keys("down", "center", "wait:1000", "back");
        List<PlayerFragment> tiles = tiles(app);
        assertEquals(ids.get(0), tiles.get(0).getChannelId());
        assertEquals(ids.get(1), tiles.get(1).getChannelId());
        // A tile's frame is its fragment view's parent, so its left edge gives its place in the
        // grid.
        View one = (View) tiles.get(0).requireView().getParent();
        View two = (View) tiles.get(1).requireView().getParent();
        assertTrue(two.isShown() && one.getLeft() < two.getLeft());
        // hold up: the new tile is chosen; left, center: it swaps places with the first
        hold(app, KeyEvent.KEYCODE_DPAD_UP);
        // Left moves the selection to the first tile's slot and center swaps them, so the second
        // tile's frame ends left of the first.
        app.keys("left", "center");
        assertTrue(two.getLeft() < one.getLeft());
        // center: the grid's menu for the selected (first) tile; its fifth item enlarges it
        app.keys("center", "down", "down", "down", "down", "center");
        // Enlarged, the selected tile is more than twice as wide as the other.
        assertTrue(one.getWidth() > 2 * two.getWidth());
        // in picture-in-picture the selected tile alone fills the screen; the grid comes back after
        Activity activity = app.top();
        // The callback is invoked directly with an empty Configuration; settling lets the layout
        // change run.
        activity.onPictureInPictureModeChanged(true, new Configuration());
        app.settle();
        assertEquals(activity.findViewById(R.id.layoutContent).getWidth(), one.getWidth());
        // The other tile's view is hidden while in picture-in-picture.
        assertFalse(tiles.get(1).requireView().isShown());
        activity.onPictureInPictureModeChanged(false, new Configuration());
        app.settle();
        // Leaving picture-in-picture brings back the enlarged layout, not an even split.
        assertTrue(tiles.get(1).requireView().isShown() && one.getWidth() > 2 * two.getWidth());
        // the menu's last item closes the selected tile
        app.keys("center", "down", "down", "down", "down", "down", "down", "center");
        tiles = tiles(app);
        assertEquals(1, tiles.size());
        assertEquals(ids.get(1), tiles.get(0).getChannelId());
        // The first channel's frame leaves the screen; the one tile left plays the second channel.
        assertFalse(one.isShown());
    }

    @Test
    public void pipButtonPutsThePlayingChannelInPictureInPicture() throws Exception {
        PlayerPlaylist.store();
        // the ninth menu button
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu", "right", "right", "right", "right", "right", "right", "right", "right", "center");
        Activity activity = app.top();
        // The button enters picture-in-picture at once; the mode-changed callback is still sent by
        // hand so the app reacts to it.
        assertTrue(activity.isInPictureInPictureMode());
        activity.onPictureInPictureModeChanged(true, new Configuration());
        app.settle();
        // the controls close; the player goes on playing
        assertFalse(activity.findViewById(R.id.controlPanel).isShown());
        PlayChannelTest.assertPlays(app);
    }
}
