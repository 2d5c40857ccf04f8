package ar.zalvilin.impacttv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceFragmentCompat;
import ar.zalvilin.impacttv.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppSettings;

/** The appearance settings, as an unpaid user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceSettingsTest {

    /** Settings, then Appearance (the fourth section). */
    static AppDriver openAppearance() {
        AppDriver app = SettingsShellTest.openSettings();
        app.keys("down", "down", "down", "center");
        assertTrue(app.screen(), app.shows("Channels list"));
        return app;
    }

    /** Moves down until the focused item is the one titled so, then opens it. */
    static void open(AppDriver app, String title) {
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
        assertEquals("Medium", appearance.findPreference("fontSize").getSummary());
    }

    /** Auto-play on the channels list is stored; the stay-on-list switch then turns off, as the screen decides. */
    @Test
    public void channelsListAutoPlayIsStored() {
        AppDriver app = openAppearance();
        open(app, "Channels list");
        open(app, "Play channels as they are selected");
        assertTrue(AppSettings.isStayOnPlayerEnabled());
        assertFalse(PlaybackSettingsTest.shown(app).findPreference("stayOnPlayerChannelsListInPreview").isEnabled());
    }

    @Test
    public void logosPriorityIsStored() {
        AppDriver app = openAppearance();
        open(app, "Logos");
        open(app, "Logos priority");
        app.keys("down", "center");
        assertEquals(1, AppSettings.getLogosPriority());
        assertTrue(app.screen(), app.shows("Logos priority"));
    }
}
