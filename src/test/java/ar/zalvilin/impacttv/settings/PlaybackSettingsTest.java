/*
 * Robolectric tests for the playback settings: each item is reached from Settings by key presses,
 * and the stored value, its summary and in places the player's behaviour are checked.
 * openPlayback() opens the third section through SettingsShellTest.openSettings(), and shown()
 * fetches the preference screen shown last, which the appearance tests use as well. The fix tests
 * open nested screens through the container's onPreferenceStartScreen, as an item click would. The
 * passthrough test launches the player on PlayerPlaylist data, which the @After method closes.
 */
package ar.zalvilin.impacttv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.player.PlayerPlaylist;
import ar.zalvilin.impacttv.ui.MainActivity;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;
import ar.zalvilin.impacttv.settings.ui.SettingsContainerFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import unnamed.AppSettings;
import unnamed.ExoPlayerUtils;

/** The playback settings: each item stores its choice and its summary shows it. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackSettingsTest {

    /** Settings, then Playback (the third section). */
    static AppDriver openPlayback() {
        AppDriver app = SettingsShellTest.openSettings();
        // Two downs from the first section reach Playback; "Buffer size" showing confirms it
        // opened.
        app.keys("down", "down", "center");
        assertTrue(app.screen(), app.shows("Buffer size"));
        return app;
    }

    /** The settings screen shown last. */
    static PreferenceFragmentCompat shown(AppDriver app) {
        Fragment container = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The settings container fills the activity's content and holds the current preference
        // screen in its own child container, so this returns whichever screen was opened last.
        return (PreferenceFragmentCompat) container.getChildFragmentManager().findFragmentById(ar.zalvilin.impacttv.R.id.settings_preference_fragment_container);
    }

    @Test
    public void bufferSizeIsStoredAndShown() {
        AppDriver app = openPlayback();
        // Down and center open Buffer size; down and center then pick its second choice, stored as
        // 1 and shown as "Large".
        app.keys("down", "center", "down", "center");
        assertEquals(1, AppSettings.getBufferMode());
        assertTrue(app.screen(), app.shows("Large"));
        // the player's start and rebuffer thresholds follow it
        assertEquals(7000, ExoPlayerUtils.getBufferTimeoutMs());
        assertEquals(7000, ExoPlayerUtils.getRebufferTimeoutMs());
    }

    @Test
    public void audioDecoderPriorityIsStoredAndShown() {
        AppDriver app = openPlayback();
        // The second item down is the audio decoder; its second choice is stored as 1, shown as
        // "Software".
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
        // The fifth item is the player mode; two downs pick its third choice, stored as 2 and
        // shown as "For VOD only".
        app.keys("down", "down", "down", "down", "center", "down", "down", "center");
        assertEquals(2, AppSettings.getPlayerMode());
        assertTrue(app.screen(), app.shows("For VOD only"));
    }

    /**
     * Audio passthrough (premium; its switch's key, as the screen stores it): on a TV that plays
     * AC-3 itself, the player's audio sinks hand AC-3 on only when it is on (the next channel's player takes it).
     */
    @Test
    public void audioPassthroughHandsEncodedAudioToTheDevice() throws Exception {
        // The audio track shadow reports direct playback for stereo 48 kHz AC-3 with media and
        // movie attributes.
        ShadowAudioTrack.addDirectPlaybackSupport(new AudioFormat.Builder().setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                .setEncoding(AudioFormat.ENCODING_AC3).setSampleRate(48000).build(), new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).setFlags(0).build());
        // The six-channel 48 kHz AC-3 format each sink is asked about.
        Format ac3 = new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AC3).setChannelCount(6).setSampleRate(48000).build();
        PlayerPlaylist.store();
        AppDriver app = AppDriver.launch().keys("center", "wait:1000");
        // With passthrough off, the playing player's first audio sink refuses AC-3.
        assertFalse(((MainActivity) app.top()).getPlayerFragment().audioSinks.get(0).supportsFormat(ac3));
        // Set through the delegate, because the switch is locked on the screen for an unpaid user.
        AppSettings.audioPassthroughDelegate.set(true);
        // Up switches the channel, and the player built for it reads the new setting.
        app.keys("up", "wait:1000");
        assertTrue(((MainActivity) app.top()).getPlayerFragment().audioSinks.get(0).supportsFormat(ac3));
    }

    @After
    public void closeDatabases() {
        PlayerPlaylist.close();
    }

    /** Amlogic and Shield fixes show on those devices only: their screens open as the item's click opens them. */
    private static void toggleFix(AppDriver app, String screenKey) {
        PreferenceFragmentCompat playback = shown(app);
        // The parent of the playback screen is the container that opens nested screens.
        SettingsContainerFragment container = (SettingsContainerFragment) playback.getParentFragment();
        container.onPreferenceStartScreen(playback, (PreferenceScreen) playback.findPreference(screenKey));
        // settle() lets the screen open; center toggles its switch and back returns, so the
        // summary below shows the new value.
        app.settle().keys("center", "back");
    }

    @Test
    public void amlogicFixIsStoredAndShown() {
        AppDriver app = openPlayback();
        // "Off" before the toggle, so the "On" afterwards comes from it.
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
        // Buffer size is not premium and stays enabled next to the locked items.
        assertTrue(playback.findPreference("playerBufferSize").isEnabled());
    }
}
