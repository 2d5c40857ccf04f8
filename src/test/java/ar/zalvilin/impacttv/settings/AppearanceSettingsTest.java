/*
 * Robolectric tests for the appearance settings as an unpaid user meets them: what each item
 * stores, which premium items are locked, and what the guide and player do afterwards. Most tests
 * go through openAppearance(), which opens settings with SettingsShellTest.openSettings() and
 * moves three sections down. Tests that need channels store them with PlayerPlaylist.store() and
 * reach Appearance from the guide's menu instead. open() moves focus by the screen dump's focused
 * title, PlaybackSettingsTest.shown() supplies the preference screen for the isEnabled and summary
 * checks, and the @After method closes the stored data.
 */
package ar.zalvilin.impacttv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.sqlite.db.SupportSQLiteDatabase;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.player.PlayerPlaylist;
import ar.zalvilin.impacttv.ui.MainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppSettings;

/** The appearance settings, as an unpaid user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceSettingsTest {

    /** Settings, then Appearance (the fourth section). */
    static AppDriver openAppearance() {
        // Three downs from the first section reach the fourth; "Channels list" showing confirms
        // Appearance opened.
        AppDriver app = SettingsShellTest.openSettings();
        app.keys("down", "down", "down", "center");
        assertTrue(app.screen(), app.shows("Channels list"));
        return app;
    }

    /** Moves down until the focused item is the one titled so, then opens it. */
    static void open(AppDriver app, String title) {
        // The focused item's title follows a line ending in "]" in the dump; after 20 downs
        // without a match the assertion fails with the dump.
        for (int i = 0; i < 20 && !app.screen().contains("]\n  " + title + "\n"); i++) app.keys("down");
        assertTrue(app.screen(), app.screen().contains("]\n  " + title + "\n"));
        app.keys("center");
    }

    @Test
    public void languageFontSizeAndTransparencyAreLockedForAnUnpaidUser() {
        AppDriver app = openAppearance();
        assertTrue(app.shows("Premium settings: unlock premium to change them"));
        PreferenceFragmentCompat appearance = PlaybackSettingsTest.shown(app);
        assertFalse(appearance.findPreference("language").isEnabled());
        assertFalse(appearance.findPreference("fontSize").isEnabled());
        assertFalse(appearance.findPreference("uiTransparency").isEnabled());
        // The locked item still shows a value: "Medium", with no font size stored by the test.
        assertEquals("Medium", appearance.findPreference("fontSize").getSummary());
    }

    /** Auto-play on the channels list is stored; the stay-on-list switch then turns off, as the screen decides. */
    @Test
    public void channelsListAutoPlayIsStored() {
        AppDriver app = openAppearance();
        open(app, "Channels list");
        open(app, "Play channels as they are selected");
        // The auto-play choice is read back through isStayOnPlayerEnabled().
        assertTrue(AppSettings.isStayOnPlayerEnabled());
        // With auto-play on, the stay-on-list switch is disabled.
        assertFalse(PlaybackSettingsTest.shown(app).findPreference("stayOnPlayerChannelsListInPreview").isEnabled());
    }

    /** Stay on the channels list, switched on from the program's start: a channel picked in the player's list plays and the list stays open. */
    @Test
    public void stayOnTheChannelsListKeepsThePlayersListOpen() throws Exception {
        // ids are in playlist order, so ids.get(1) is the second channel.
        List<Long> ids = PlayerPlaylist.store();
        // From the guide, menu, three downs and center open Settings; three more downs and center
        // open Appearance.
        AppDriver app = AppDriver.launch().keys("menu", "down", "down", "down", "center", "down", "down", "down", "center");
        open(app, "Channels list");
        open(app, "Stay on the channels list in preview");
        // Three backs return to the guide and center with a wait starts a channel; left, down and
        // center then pick the next channel in the player's list.
        app.keys("back", "back", "back", "center", "wait:1000", "left", "down", "center", "wait:1000");
        assertEquals((long) ids.get(1), AppSettings.lastId());
        // The list being still open after the pick is what the stay option changes.
        assertTrue(((MainActivity) app.top()).getPlayerHostFragment().isChannelsOpened());
    }

    @Test
    public void logosPriorityIsStored() {
        AppDriver app = openAppearance();
        open(app, "Logos");
        open(app, "Logos priority");
        // Down and center pick the second choice, stored as 1.
        app.keys("down", "center");
        assertEquals(1, AppSettings.getLogosPriority());
        // Picking returns to the screen that lists "Logos priority".
        assertTrue(app.screen(), app.shows("Logos priority"));
    }

    /** The logos folder entry opens its step: a typed path is stored when OK is clicked. */
    @Test
    public void typedLogosFolderIsStored() {
        AppDriver app = openAppearance();
        open(app, "Logos");
        open(app, "Logos folder");
        assertTrue(app.screen(), app.shows("Select folder"));
        // Center opens the path field, the text is typed, enter ends typing and center clicks OK.
        app.keys("center", "text:/sdcard/logos", "enter", "center");
        assertEquals("/sdcard/logos", AppSettings.getLogosFolder());
    }

    /** Group display options are locked for an unpaid user; the sorting summary shows what is stored. */
    @Test
    public void groupDisplayOptionsAreLockedForAnUnpaidUser() {
        // Stored before the screen opens, so the locked item's summary must show 1 as "By name".
        AppSettings.setGroupsSorting(1);
        AppDriver app = openAppearance();
        open(app, "Groups");
        assertTrue(app.screen(), app.shows("Premium settings: unlock premium to change them"));
        PreferenceFragmentCompat groups = PlaybackSettingsTest.shown(app);
        assertFalse(groups.findPreference("showAllChannels").isEnabled());
        assertFalse(groups.findPreference("groupsSorting").isEnabled());
        assertEquals("By name", groups.findPreference("groupsSorting").getSummary());
    }

    /**
     * By name, chosen from the program's start (guide menu → Settings → Appearance), is stored; for an
     * unpaid user the screen marks playlist order (its licence check) and the guide keeps that order.
     */
    @Test
    public void channelsSortingByNameIsStored() throws Exception {
        PlayerPlaylist.store();
        AppDriver app = AppDriver.launch().keys("menu", "down", "down", "down", "center", "down", "down", "down", "center");
        open(app, "Channels sorting");
        open(app, "By name");
        // The choice stores 1, the value that "By name" stands for.
        assertEquals(1, AppSettings.getChannelsSorting());
        assertTrue(app.screen(), app.shows("Channels sorting"));
        app.keys("back", "back");
        // (?s) lets .* cross lines; channels 1 to 5 in playlist order prove the guide kept that
        // order, where by name Kids One would come first.
        assertTrue(app.screen(), app.screen().matches(
                "(?s).*1\n  News One\n.*2\n  News Two\n.*3\n  Sport One\n.*4\n  Sport Two\n.*5\n  Kids One\n.*"));
    }

    /** The TV guide preview switch is stored; staying on the guide in preview stays locked for an unpaid user. */
    @Test
    public void tvGuidePreviewIsStored() {
        AppDriver app = openAppearance();
        open(app, "TV guide");
        open(app, "Preview");
        // Center toggles the focused Preview switch; it reads false after one toggle, so it was on
        // before.
        app.keys("center");
        assertFalse(AppSettings.isPreviewOnTvGuideEnabled());
        assertFalse(PlaybackSettingsTest.shown(app).findPreference("stayOnTvGuideInPreview").isEnabled());
    }

    /**
     * The player clock is premium: for an unpaid user the switch does not stay on and the position,
     * size and transparency items are disabled; their summaries show the stored values.
     */
    @Test
    public void playerClockIsLockedForAnUnpaidUser() {
        // Values stored before the screen opens; the table below expects 3 as "Bottom right", 2 as
        // "Large" and 1 as "Low".
        AppSettings.setPlayerClockPosition(3);
        AppSettings.setPlayerClockSize(2);
        AppSettings.setPlayerClockTransparency(1);
        AppDriver app = openAppearance();
        open(app, "Player");
        open(app, "Clock");
        assertTrue(app.screen(), app.shows("Clock position"));
        List<String> writes = new ArrayList<>();
        // Records the key of every preference write made after registration.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> writes.add(key);
        // Registered only once the clock screen is open, so only the toggle's writes are counted.
        AppSettings.register(listener);
        open(app, "Clock");
        // the switch stores on, and the screen stores off again at once
        assertEquals(Arrays.asList("isPlayerClockEnabled", "isPlayerClockEnabled"), writes);
        assertFalse(AppSettings.isPlayerClockEnabled());
        PreferenceFragmentCompat clock = PlaybackSettingsTest.shown(app);
        assertFalse(((SwitchPreference) clock.findPreference("isPlayerClockEnabled")).isChecked());
        // Each pair holds a preference key and the summary its stored value must produce.
        String[][] items = {{"playerClockPosition", "Bottom right"}, {"playerClockSize", "Large"}, {"playerClockTransparency", "Low"}};
        for (String[] item : items) {
            assertFalse(clock.findPreference(item[0]).isEnabled());
            assertEquals(item[1], clock.findPreference(item[0]).getSummary());
        }
    }

    /** Reset watch time, confirmed, sets each channel's watch time back to 0. */
    @Test
    public void resetWatchTimeClearsTheChannelsWatchTime() {
        // Rows go straight into the app's database: one playlist, and one channel with watch_time
        // 500.
        SupportSQLiteDatabase db = TvPlayerDatabase.getInstance().getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO playlists (id, name, url, is_vod, is_enabled, auto_update, include_vod, is_expanded, channel_count, tvg_urls, tvg_shift,"
                + " is_visible_in_all_channels, is_visible_in_all_favorites, logos_priority, prev_groups_sorting, groups_sorting,"
                + " use_default_as_main_tvg_source, use_default_as_additional_tvg_source) VALUES (1, 'P', 'u', 0, 1, 0, 0, 0, 1, '', 0, 1, 1, 0, 0, 0, 1, 0)");
        // playlist_id 1 refers to the playlist row inserted just above.
        db.execSQL("INSERT INTO channels (playlist_id, name, url, logo, `group`, tvg_id, tvg_name, tvg_shift, tvg_ch_no, drm_scheme, drm_license_url, is_vod,"
                + " position_in_playlist, is_visible, is_blocked, is_favorite, last_turn_on_time, last_group_type_id, last_group_playlist_id, watch_time,"
                + " display_mode, user_tvg_id, blocked_tvg_ids) VALUES (1, 'C', 'u', '', 'G', '', '', 0, 0, '', '', 0, 0, 1, 0, 0, 0, 0, 0, 500, 0, '', '')");
        AppDriver app = openAppearance();
        open(app, "Channels sorting");
        open(app, "Reset watch time");
        assertTrue(app.screen(), app.shows("Reset watch time?"));
        // Center confirms the reset dialog.
        app.keys("center");
        long watchTime = 500;
        // The reset runs in the background, so the sum over all channels is polled 50 times at 100
        // ms: 500 before, 0 once done.
        for (int i = 0; i < 50 && watchTime != 0; i++) {
            app.waitMs(100);
            try (Cursor cursor = db.query("SELECT SUM(watch_time) FROM channels")) {
                cursor.moveToFirst();
                watchTime = cursor.getLong(0);
            }
        }
        // Still 500 after five seconds fails the test.
        assertEquals(0, watchTime);
    }

    @After
    public void closeDatabase() {
        PlayerPlaylist.close();
    }
}
