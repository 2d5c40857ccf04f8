package ar.zalvilin.impacttv.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.StandIns;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ChannelGroup;
import unnamed.ChannelGroupPrefs;
import unnamed.GroupType;
import unnamed.PlaybackOptionsMapper;
import unnamed.SelectedOptions;

/** The options of a channel and of a group, and hiding a group, from the guide. */
@RunWith(RobolectricTestRunner.class)
public class ChannelOptionsTest {

    @After
    public void closeDatabases() {
        GuideData.close();
    }

    private static ChannelGroupOptions options(ChannelGroup group) throws Exception {
        return GuideData.io(() -> TvPlayerDatabase.getInstance().getCategoryDao().get(group));
    }

    @Test
    public void channelOptionsSetTheVideoDecoderOfTheChannel() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "center");
        assertEquals("ChannelOptionsActivity", app.top().getClass().getSimpleName());
        // Video decoder priority: Software
        app.keys("center", "down", "down", "center");
        long id = data.channelIds.get(0);
        GuideData.await(app, () -> Integer.valueOf(1).equals(TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getVideoDecoderPriority()));
        assertEquals(Integer.valueOf(1), GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getVideoDecoderPriority()));
        assertTrue(app.shows("Software"));
    }

    @Test
    public void channelOptionsSetTheAudioDecoder() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "center");
        // Audio decoder priority: Hardware
        app.keys("down", "center", "down", "center");
        long id = data.channelIds.get(0);
        GuideData.await(app, () -> Integer.valueOf(0).equals(TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getAudioDecoderPriority()));
        assertEquals(Integer.valueOf(0), GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getAudioDecoderPriority()));
        assertTrue(app.shows("Hardware"));
    }

    @Test
    public void channelOptionsSetTheTvGuideTimeOffset() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "center");
        // TV guide time offset: "+0" one step down to "+1", confirmed
        app.keys("down", "down", "down", "center", "down", "center");
        long id = data.channelIds.get(0);
        GuideData.await(app, () -> Integer.valueOf(60).equals(TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getUserTvgTimeOffset()));
        assertEquals(Integer.valueOf(60), GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getUserTvgTimeOffset()));
    }

    @Test
    public void channelOptionsSetTheExternalPlayerThatTheGuidePlaysIn() throws Exception {
        GuideData data = GuideData.store();
        StandIns.videoPlayer();
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "center");
        // External player: On
        app.keys("down", "down", "center", "down", "center");
        long id = data.channelIds.get(0);
        GuideData.await(app, () -> Boolean.TRUE.equals(TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getUseExternalPlayer()));
        assertEquals(Boolean.TRUE, GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getUseExternalPlayer()));
        // back in the guide, OK on News One sends its stream to the video app
        app.keys("back", "center");
        Intent sent = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("http://localhost:28338/live/0.wav", sent.getDataString());
    }

    @Test
    public void channelExternalPlayerDefaultIsTheGroupsChoice() throws Exception {
        GuideData.store();
        GuideData.io(() -> TvPlayerDatabase.getInstance().getCategoryDao().insert(PlaybackOptionsMapper.INSTANCE.map(0L,
                ChannelGroup.getAll(), null, SelectedOptions.DEFAULT, SelectedOptions.DEFAULT, true, null, false, true, false, null)));
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "center");
        // External player: its Default entry is what the channel's group (all channels) uses
        app.keys("down", "down", "center");
        PreferenceFragmentCompat shown = (PreferenceFragmentCompat) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().findFragmentById(R.id.settings_preference_fragment_container);
        assertEquals("Yes", shown.findPreference("useExternalPlayerDefault").getSummary().toString());
    }

    @Test
    public void groupOptionsSetTheChannelsCategory() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        // Channels category: Favorites
        app.keys("back", "back", "menu", "down", "center", "down", "center");
        assertEquals(1, ChannelGroupPrefs.INSTANCE.sortingFor(ChannelGroup.getAll().getId()));
        // the screen opened again marks it
        app.keys("back", "menu", "down", "center");
        PreferenceFragmentCompat shown = (PreferenceFragmentCompat) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().findFragmentById(R.id.settings_preference_fragment_container);
        assertEquals(R.drawable.ic_radio_marked_white, shadowOf(shown.findPreference("channelsCategoryFavorites").getIcon()).getCreatedFromResId());
    }

    @Test
    public void groupOptionsSetTheExternalPlayer() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("back", "back", "menu");
        // External player: On
        app.keys("down", "down", "center", "down", "center");
        GuideData.await(app, () -> options(ChannelGroup.getAll()) != null);
        assertEquals(Boolean.TRUE, options(ChannelGroup.getAll()).getUseExternalPlayer());
    }

    @Test
    public void groupOptionsSortTheGroupByName() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        // the groups panel, Menu on "All channels"
        app.keys("back", "back", "menu");
        assertEquals("GroupOptionsActivity", app.top().getClass().getSimpleName());
        app.keys("center", "down", "down", "center");
        GuideData.await(app, () -> options(ChannelGroup.getAll()) != null);
        assertEquals(SelectedOptions.BY_NAME, options(ChannelGroup.getAll()).getSorting());
        assertTrue(app.shows("By name"));
    }

    @Test
    public void hideGroupFromTheManageMenu() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("back", "back", "down", "down", "down", "down", "center");
        // Manage channels: "Hide group", confirmed
        app.keys("menu", "down", "down", "left", "down", "down", "down", "down", "down", "down", "center");
        assertTrue(app.shows("Hide this group?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChannelGroup sports = new ChannelGroup(GroupType.GROUP, data.playlistId, "Sports");
        GuideData.await(app, () -> options(sports) != null);
        assertFalse(options(sports).isVisible());
        assertFalse(app.shows("Sports"));
    }

    @Test
    public void hideChannelFromTheManageMenu() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        // Manage channels: "Hide channel" for News One, confirmed
        app.keys("menu", "down", "down", "left", "down", "down", "down", "down", "down", "center");
        assertTrue(app.shows("Hide this channel?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long id = data.channelIds.get(0);
        GuideData.await(app, () -> !TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).isVisible());
        assertFalse(GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).isVisible()));
        assertFalse(app.shows("News One"));
    }
}
