package ar.zalvilin.impacttv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.ui.MainActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppSettings;

/** The last channel plays its stream behind the guide and in the player; the player zaps through the group. */
@RunWith(RobolectricTestRunner.class)
public class PlayChannelTest {

    /**
     * The stream of the channel played decodes without error to ready (or, short as it is, to its
     * end) within 10 s.
     */
    static void assertPlays(AppDriver app) {
        PlayerView view = ((MainActivity) app.top()).getPlayerFragment().requireView().findViewById(R.id.playerView);
        Player player = view.getPlayer();
        long end = System.currentTimeMillis() + 10_000;
        while (player.getPlaybackState() == Player.STATE_BUFFERING && System.currentTimeMillis() < end) app.waitMs(100);
        assertNull(player.getPlayerError());
        int state = player.getPlaybackState();
        assertTrue("state " + state, state == Player.STATE_READY || state == Player.STATE_ENDED);
    }

    @Test
    public void lastChannelPlaysFromTheGuideAndZapsUpDownAndByNumber() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // the guide comes first, the player behind it on the last channel; center gives it the screen
        AppDriver app = AppDriver.launch().keys("center", "wait:1000");
        assertTrue(app.screen(), app.shows("1  News One"));
        assertPlays(app);

        app.keys("up", "wait:1000");
        assertTrue(app.screen(), app.shows("2  News Two"));
        assertEquals((long) ids.get(1), AppSettings.lastId());
        assertPlays(app);

        // down twice from channel 2 wraps to the last channel of the group
        app.keys("down", "down", "wait:1000");
        assertTrue(app.screen(), app.shows("5  Kids One"));

        // digits turn on the channel at that number once typing pauses
        app.keys("3", "wait:2500");
        assertTrue(app.screen(), app.shows("3  Sport One"));
        assertPlays(app);
    }
}
