package ar.zalvilin.impacttv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.settings.ui.SettingsContainerFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppSettings;

/** The playback settings: each item stores its choice and its summary shows it. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackSettingsTest {

    /** Settings, then Playback (the third section). */
    static AppDriver openPlayback() {
        AppDriver app = SettingsShellTest.openSettings();
        app.keys("down", "down", "center");
        assertTrue(app.screen(), app.shows("Buffer size"));
        return app;
    }

    /** The settings screen shown last. */
    static PreferenceFragmentCompat shown(AppDriver app) {
        Fragment container = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(android.R.id.content);
        return (PreferenceFragmentCompat) container.getChildFragmentManager().findFragmentById(ar.zalvilin.impacttv.R.id.settings_preference_fragment_container);
    }

    @Test
    public void bufferSizeIsStoredAndShown() {
        AppDriver app = openPlayback();
        app.keys("down", "center", "down", "center");
        assertEquals(1, AppSettings.getBufferMode());
        assertTrue(app.screen(), app.shows("Large"));
    }

    @Test
    public void audioDecoderPriorityIsStoredAndShown() {
        AppDriver app = openPlayback();
        app.keys("down", "down", "center", "down", "center");
        assertEquals(1, AppSettings.getAudioDecoderPriority());
        assertEquals("Software", shown(app).findPreference("audioDecoderPriority").getSummary());
    }

    @Test
    public void videoDecoderPriorityIsStoredAndShown() {
        AppDriver app = openPlayback();
        app.keys("down", "down", "down", "center", "down", "center");
        assertEquals(1, AppSettings.getVideoDecoderPriority());
        assertEquals("Software", shown(app).findPreference("videoDecoderPriority").getSummary());
    }

    @Test
    public void externalPlayerForVodIsStoredAndShown() {
        AppDriver app = openPlayback();
        app.keys("down", "down", "down", "down", "center", "down", "down", "center");
        assertEquals(2, AppSettings.getPlayerMode());
        assertTrue(app.screen(), app.shows("For VOD only"));
    }

    /** Amlogic and Shield fixes show on those devices only: their screens open as the item's click opens them. */
    private static void toggleFix(AppDriver app, String screenKey) {
        PreferenceFragmentCompat playback = shown(app);
        SettingsContainerFragment container = (SettingsContainerFragment) playback.getParentFragment();
        container.onPreferenceStartScreen(playback, (PreferenceScreen) playback.findPreference(screenKey));
        app.settle().keys("center", "back");
    }

    @Test
    public void amlogicFixIsStoredAndShown() {
        AppDriver app = openPlayback();
        assertEquals("Off", shown(app).findPreference("amlogicFix").getSummary());
        toggleFix(app, "amlogicFix");
        assertTrue(AppSettings.isAmlogicFixEnabled());
        assertEquals("On", shown(app).findPreference("amlogicFix").getSummary());
    }

    @Test
    public void shieldFixIsStoredAndShown() {
        AppDriver app = openPlayback();
        toggleFix(app, "shieldFix");
        assertTrue(AppSettings.isShieldFixEnabled());
        assertEquals("On", shown(app).findPreference("shieldFix").getSummary());
    }

    /** An unpaid user sees the premium notice; auto frame rate and audio passthrough are locked. */
    @Test
    public void premiumItemsAreLockedForAnUnpaidUser() {
        AppDriver app = openPlayback();
        assertTrue(app.shows("Premium settings: unlock premium to change them"));
        assertTrue(app.shows("Unlock premium"));
        PreferenceFragmentCompat playback = shown(app);
        assertFalse(playback.findPreference("autoFrameRate").isEnabled());
        assertFalse(playback.findPreference("isAudioPassthroughEnabled").isEnabled());
        assertTrue(playback.findPreference("playerBufferSize").isEnabled());
    }
}
