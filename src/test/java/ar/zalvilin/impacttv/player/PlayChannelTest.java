/*
 * Launches the app with channels seeded by PlayerPlaylist and checks playback: the last channel
 * plays behind the guide, zapping by up and down, by the previous channel, by number and through
 * the channel list overlay, handing a channel to another app, the error shown for a dead stream,
 * display modes asked for by auto frame rate, and keep-screen-on with audio focus. assertPlays is
 * the shared check and other tests call it too. Database changes are made on a single-thread
 * executor and awaited with get before launch, so the app reads them when it starts.
 */
package ar.zalvilin.impacttv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.Display;
import android.view.WindowManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import org.robolectric.shadows.ShadowDisplayManager;
import unnamed.PlayerFragmentHolder;
import unnamed.PlayerFragmentHost;
import unnamed.RendererState;
import ar.zalvilin.impacttv.player.ui.PlayerFragment;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.ui.MainActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import unnamed.AppSettings;

/** The last channel plays its stream behind the guide and in the player; the player zaps through the group. */
@RunWith(RobolectricTestRunner.class)
public class PlayChannelTest {

    @After
    public void closeDatabases() {
        PlayerPlaylist.close();
    }


    /**
     * The stream of the channel played decodes without error to ready (or, short as it is, to its
     * end) within 10 s.
     */
    static void assertPlays(AppDriver app) {
        // The player is taken from the PlayerView, so it is whatever player the view shows at this
        // moment.
        PlayerView view = ((MainActivity) app.top()).getPlayerFragment().requireView().findViewById(R.id.playerView);
        Player player = view.getPlayer();
        long end = System.currentTimeMillis() + 10_000;
        while (player.getPlaybackState() == Player.STATE_BUFFERING && System.currentTimeMillis() < end) app.waitMs(100);
        // A player error fails first, so a failure reports the error rather than only a state.
        assertNull(player.getPlayerError());
        int state = player.getPlaybackState();
        // ENDED passes too, since a short stream can finish during the polling.
        assertTrue("state " + state, state == Player.STATE_READY || state == Player.STATE_ENDED);
    }

    @Test
    public void lastChannelPlaysFromTheGuideAndZapsUpDownAndByNumber() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // the guide comes first, the player behind it on the last channel; center gives it the screen
        AppDriver app = AppDriver.launch().keys("center", "wait:1000");
        // The channel restored at launch is the first one stored, shown as "1  News One".
        assertTrue(app.screen(), app.shows("1  News One"));
        assertPlays(app);

        // Up zaps to the next channel number, and AppSettings.lastId follows at once.
        app.keys("up", "wait:1000");
        assertTrue(app.screen(), app.shows("2  News Two"));
        // Unboxing the id picks assertEquals(long, long) against the long from lastId.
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

    @Test
    public void rightTurnsOnTheChannelWatchedBefore() throws Exception {
        PlayerPlaylist.store();
        // Zapping up first makes channel 1 the previous one.
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "up", "wait:1000");
        assertTrue(app.screen(), app.shows("2  News Two"));
        // Right swaps current and previous: 2 to 1, then 1 back to 2.
        app.keys("right", "wait:1000");
        assertTrue(app.screen(), app.shows("1  News One"));
        app.keys("right", "wait:1000");
        assertTrue(app.screen(), app.shows("2  News Two"));
    }

    @Test
    public void channelListOverlayPlaysAChannelOfAGroup() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "left");
        assertTrue(app.screen(), app.shows("Sports"));
        // to the groups: all channels, favourites, News, Sports
        app.keys("left", "down", "down", "down", "center");
        assertTrue(app.screen(), app.shows("2  Sport Two"));
        // Down, center plays the second Sports channel, the fourth stored, so lastId becomes
        // ids[3].
        app.keys("down", "center", "wait:1000");
        assertEquals((long) ids.get(3), AppSettings.lastId());
        assertPlays(app);
    }

    @Test
    public void channelSetToAnExternalPlayerOpensThere() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // The option is written before launch and awaited with get, so the second channel already
        // has use_external_player set when the list is built.
        Executors.newSingleThreadExecutor().submit(() ->
                TvPlayerDatabase.getInstance().getChannelDao().setOption("use_external_player", ids.get(1), 1)).get();
        // a video app that views http streams
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName video = new ComponentName("com.example.video", "com.example.video.PlayActivity");
        packages.addActivityIfNotPresent(video);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        packages.addIntentFilterForActivity(video, filter);
        // the list opens on the playing channel; the one below it is set to the external player
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "left", "down", "center");
        // The started intent is recorded, not run, so it can be inspected here.
        Intent sent = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // Its data is the second channel's stream URL.
        assertEquals(StandIns.IPTV + "/live/2/mpegts", sent.getDataString());
        // lastId stays on the first channel, since the second never played inside the app.
        assertEquals((long) ids.get(0), AppSettings.lastId());
    }

    @Test
    public void deadStreamShowsTheErrorWithItsCode() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // The second channel's url is rewritten in raw SQL to a stream path that gives an HTTP
        // 404.
        Executors.newSingleThreadExecutor().submit(() -> TvPlayerDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE channels SET url = ? WHERE id = ?", new Object[] {StandIns.IPTV + "/live/99/mpegts", ids.get(1)})).get();
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "up");
        // the player tries the stream again a few times (10 loads, up to 5 s apart) before it gives up
        long end = System.currentTimeMillis() + 60_000;
        while (!app.shows("An error occurred: code 404") && System.currentTimeMillis() < end) app.waitMs(500);
        assertTrue(app.screen(), app.shows("An error occurred: code 404"));
    }

    /**
     * With the auto frame rate setting on, a 25 fps video asks the display for its 50 Hz mode; a
     * 2160p one takes the 2160p 50 Hz mode once "switch resolution for 4K" is on.
     */
    @Test
    public void autoFrameRateAsksTheDisplayForAModeOfTheVideosRate() throws Exception {
        PlayerPlaylist.store();
        AppSettings.autoFrameRateDelegate.set(true);
        AppDriver app = AppDriver.launch().keys("center", "wait:1000");
        // The current mode's physical size is reused, so modes 7 and 8 match the screen and differ
        // only in refresh rate, while 9 is 3840x2160 at 50 Hz.
        Display.Mode mode = app.top().getWindowManager().getDefaultDisplay().getMode();
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                new Display.Mode(7, mode.getPhysicalWidth(), mode.getPhysicalHeight(), 60f),
                new Display.Mode(8, mode.getPhysicalWidth(), mode.getPhysicalHeight(), 50f),
                new Display.Mode(9, 3840, 2160, 50f));
        // what the video renderer reports of the stream: its decoder and height, then its frame rate
        PlayerFragment player = ((MainActivity) app.top()).getPlayerFragment();
        // The renderer's state and the frame rate are pushed into the fragment directly, not read
        // from a decoded stream.
        new PlayerFragmentHost(player).onVideoRenderer(new RendererState("c2.android.avc.decoder", 2160));
        new PlayerFragmentHolder(player).onFrameRate(25);
        app.settle();
        // Worked case: 25 fps divides 50 Hz evenly (50 / 25 = 2) but not 60 Hz (60 / 25 = 2.4), so
        // mode 8 at the screen's size is chosen while 4K switching is off.
        assertEquals(8, app.top().getWindow().getAttributes().preferredDisplayModeId);
        // the auto frame rate screen's 4K switch
        AppSettings.switchResolutionFor4KPref.set(true);
        // The same 25 fps again, now with the 4K switch on: the renderer's reported height of 2160
        // selects mode 9.
        new PlayerFragmentHolder(player).onFrameRate(25);
        app.settle();
        assertEquals(9, app.top().getWindow().getAttributes().preferredDisplayModeId);
    }

    /** While a channel plays the screen stays on; another app's sound mutes the player until it is done. */
    @Test
    public void screenStaysOnAndSoundGivesWayToAnotherApp() throws Exception {
        PlayerPlaylist.store();
        AppDriver app = AppDriver.launch().keys("center", "wait:11000");
        // Playback keeps FLAG_KEEP_SCREEN_ON set on the window.
        assertTrue((app.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AudioManager audio = (AudioManager) app.top().getSystemService(android.content.Context.AUDIO_SERVICE);
        // The listener comes from the last focus request the shadow AudioManager recorded; calling
        // it acts as another app taking or returning focus.
        android.media.AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) ((MainActivity) app.top()).getPlayerFragment().requireView()
                .findViewById(R.id.playerView)).getPlayer();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        app.settle();
        // A transient loss mutes the player to volume 0, and regaining focus restores volume 1.
        assertEquals(0f, player.getVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        app.settle();
        assertEquals(1f, player.getVolume(), 0f);
    }
}
