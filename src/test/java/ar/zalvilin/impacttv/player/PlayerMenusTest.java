/*
 * Launches the player, opens its bottom menu (the menu key, then rights to the wanted button) and
 * checks what each option screen changes: display mode, audio track and audio offset kept per
 * channel, the favourite flag, subtitles off, the sleep timer, the search and settings buttons,
 * and the buttons' icons, hiding and order as set in Settings. Stored results are read back from
 * the ChannelDao on a single-thread executor or from AppSettings, while on-screen effects are read
 * from the player fragment's views. focus finds a button by its title in AppDriver's screen text
 * rather than by a fixed count of presses.
 */
package ar.zalvilin.impacttv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import ar.zalvilin.impacttv.ui.MainActivity;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import unnamed.AppSettings;
import unnamed.BootReceiverToggle;
import unnamed.PlayerMenus;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The player menu's option screens change what plays. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenusTest {

    @After
    public void closeDatabases() {
        PlayerPlaylist.close();
    }


    static int resizeMode(AppDriver app) {
        // The PlayerView's resize mode shows the display mode now applied to the playing channel.
        PlayerView view = ((MainActivity) app.top()).getPlayerFragment().requireView().findViewById(R.id.playerView);
        return view.getResizeMode();
    }

    @Test
    public void displayModePickedForAChannelStaysWithIt() throws Exception {
        PlayerPlaylist.store();
        // menu, then right to the fifth menu button (display mode)
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu", "right", "right", "right", "right", "center");
        assertTrue(app.screen(), app.shows("Apply to all channels"));
        // Down, center picks the first mode below "Apply to all channels", which the next check
        // expects to be fill.
        app.keys("down", "center", "back");
        assertEquals(app.screen(), AspectRatioFrameLayout.RESIZE_MODE_FILL, resizeMode(app));
        // the next channel has no mode of its own; back on the first one, its mode comes back
        app.keys("up", "wait:1000");
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, resizeMode(app));
        app.keys("down", "wait:1000");
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, resizeMode(app));
    }

    @Test
    public void audioTrackPickedIsKeptForTheChannel() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        AppDriver app = AppDriver.launch().keys("center", "wait:1000");
        PlayChannelTest.assertPlays(app);
        // the third menu button: the stream's one (mono) track
        app.keys("menu", "right", "right", "center");
        assertTrue(app.screen(), app.shows("Mono"));
        app.keys("center", "wait:500");
        // The track stored for the first channel is read back from the DAO off the test thread.
        String track = Executors.newSingleThreadExecutor().submit(() ->
                TvPlayerDatabase.getInstance().getChannelDao().getAudioTrack(ids.get(0))).get();
        // renderer:group:track of the audio renderer's only track
        assertTrue(track, track.endsWith(":0:0"));
    }

    /** Each button of the menu shows its icon, as its settings screens list it. */
    @Test
    public void menuButtonsShowTheirIcons() throws Exception {
        PlayerPlaylist.store();
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu");
        android.view.View player = ((MainActivity) app.top()).getPlayerFragment().requireView();
        // Iterates the same items the menu is built from, finding each button by its viewId; the
        // title is the failure message.
        for (unnamed.PlayerMenuItem item : PlayerMenus.INSTANCE.createMenuItems()) {
            android.widget.ImageView icon = player.findViewById(item.viewId).findViewById(R.id.ivIcon);
            assertTrue(item.title, icon.getDrawable() != null);
        }
    }

    @Test
    public void favoriteButtonMarksTheChannel() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // The second menu button marks the playing channel, the first stored, as favourite in the
        // database.
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu", "right", "center", "wait:500");
        boolean favorite = Executors.newSingleThreadExecutor().submit(() ->
                TvPlayerDatabase.getInstance().getChannelDao().getChannel(ids.get(0)).isFavorite()).get();
        assertTrue(favorite);
    }

    @Test
    public void audioOffsetPickedShiftsTheSoundAndIsKeptForTheChannel() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        // the sixth menu button: the offsets, scrolled to the current one (0)
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu", "right", "right", "right", "right", "right", "center");
        assertTrue(app.screen(), app.shows("+50 ms"));
        // a row below the current one
        app.keys("down", "down", "center", "wait:500");
        Integer offset = Executors.newSingleThreadExecutor().submit(() ->
                TvPlayerDatabase.getInstance().getChannelDao().getAudioOffset(ids.get(0))).get();
        // Two rows below the current 0 must give a positive offset.
        assertTrue(app.screen(), offset != null && offset > 0);
        app.keys("back");
        // After back, the player's first audio sink runs with the stored offset; unboxing picks
        // assertEquals(long, long).
        assertEquals((long) offset, ((MainActivity) app.top()).getPlayerFragment().getAudioSinks().get(0).offset);
    }

    @Test
    public void subtitlesOffTurnsTextOff() throws Exception {
        PlayerPlaylist.store();
        // Text starts on, so choosing Off is a visible change.
        AppSettings.setTextEnabled(true);
        // the fourth menu button: "Off" above the stream's text tracks (the stand-in's streams have none)
        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu", "right", "right", "right", "center");
        assertTrue(app.screen(), app.shows("Off"));
        app.keys("down", "center");
        assertFalse(AppSettings.getTextEnabled());
        // Picking Off closes only the option screen; the top activity is still MainActivity.
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void sleepTimerClosesThePlayerUnlessTurnedOff() throws Exception {
        PlayerPlaylist.store();
        // the seventh menu button: Off, then the delays; 15 min is the second row
        String[] open = {"menu", "right", "right", "right", "right", "right", "right", "center"};
        AppDriver app = AppDriver.launch().keys("center", "wait:1000").keys(open);
        assertTrue(app.screen(), app.shows("15 min"));
        app.keys("down", "center");
        assertEquals("Sleep timer on", ShadowToast.getTextOfLatestToast());
        // The chosen delay is stored as 15 in sleepDelay.
        assertEquals(15, (int) AppSettings.sleepDelay.get());
        // Off is above the marked row: once off, nothing closes when the time is up
        app.keys(open).keys("up", "center");
        assertEquals("Sleep timer off", ShadowToast.getTextOfLatestToast());
        // Sixteen minutes of clock time pass, more than the 15 min delay, and the activity must
        // not be finishing.
        app.waitMs(16 * 60 * 1000);
        assertFalse(app.top().isFinishing());
        // on again: after 15 minutes the player's activity closes
        app.keys(open).keys("down", "center").waitMs(15 * 60 * 1000);
        assertTrue(app.top().isFinishing());
        // Once the timer has fired, sleepDelay is back to 0.
        assertEquals(0, (int) AppSettings.sleepDelay.get());
    }

    /** The menu's last two buttons: search opens the search screen over the player, settings the settings. */
    @Test
    public void searchAndSettingsButtonsOpenTheirScreens() throws Exception {
        PlayerPlaylist.store();
        AppDriver app = focus(AppDriver.launch().keys("center", "wait:1000", "menu"), "Search", "right").keys("center");
        assertTrue(app.screen(), ((MainActivity) app.top()).getSearchFragment() != null);
        // Back closes the search screen and menu reopens the menu.
        app.keys("back", "menu");
        focus(app, "Settings", "right").keys("center");
        assertTrue(app.screen(), app.top() instanceof SettingsActivity);
    }

    /** Moves the focus with [key] until the item titled so has it. */
    static AppDriver focus(AppDriver app, String title, String key) {
        // A screen line ending in ']' followed by the title indented two spaces is taken as the
        // focused item; after 20 presses the app is returned anyway, so a missing title shows up
        // in the caller's next check.
        for (int i = 0; i < 20 && !app.screen().contains("]\n  " + title + "\n"); i++) app.keys(key);
        return app;
    }

    /**
     * Settings, Remote control: player, Menu button: Favorite hidden (its switch goes to the hidden
     * buttons) and Channels moved below Audio tracks on the reorder screen (it opens with the first
     * button picked up); the player's menu then shows its buttons so, the focus on the first.
     */
    @Test
    public void menuButtonsHiddenAndMovedInSettingsShowSoInThePlayer() throws Exception {
        PlayerPlaylist.store();
        AppDriver settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // The presses reach the menu-button screen and switch off its second button, Favorite,
        // recorded as key 1 set to false.
        settings.keys("down", "down", "down", "down", "center", "center", "down", "down", "center");
        assertEquals(Collections.singletonMap(1, false), BootReceiverToggle.getMenuItemsVisibility().map);
        String screen = focus(settings, "Favorite", "down").screen();
        // The switched-off button is now listed below the "Hidden buttons" heading.
        assertTrue(screen, screen.contains("Hidden buttons") && screen.indexOf("Hidden buttons") < screen.indexOf("Favorite"));
        // Reorder opens with the first button, Channels, picked up; down moves it below Audio
        // tracks (Favorite is hidden) and center drops it, so Audio tracks takes place 0 and
        // Channels place 1.
        focus(settings, "Reorder buttons", "up").keys("center", "wait:300", "down", "center");
        Map<Integer, Integer> positions = PlayerMenus.INSTANCE.loadMenuItemsPositions().map;
        assertTrue(positions.toString(), positions.get(2) == 0 && positions.get(0) == 1);

        AppDriver app = AppDriver.launch().keys("center", "wait:1000", "menu");
        ViewGroup menu = ((MainActivity) app.top()).getPlayerFragment().requireView().findViewById(R.id.layoutMenu);
        List<Integer> shown = new ArrayList<>();
        // Only shown children are collected, so the hidden Favorite is left out.
        for (int i = 0; i < menu.getChildCount(); i++) if (menu.getChildAt(i).isShown()) shown.add(menu.getChildAt(i).getId());
        assertEquals(Arrays.asList(R.id.btnAudioTracks, R.id.btnChannels, R.id.btnClosedCaptions), shown.subList(0, 3));
        assertEquals(10, shown.size());
        // Center on the focused first button, now Audio tracks, opens its list, which shows Mono.
        app.keys("center");
        assertTrue(app.screen(), app.shows("Mono"));
    }
}
