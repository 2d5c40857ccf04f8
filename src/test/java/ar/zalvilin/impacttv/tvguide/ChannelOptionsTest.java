/*
 * Tests the channel and group option screens reached from the guide. Each test stores a playlist,
 * either GuideData.store or PlayerPlaylist.store, then launches the app. It reaches a screen with
 * key presses and changes one option. It then waits for the stored row with GuideData.await, reads
 * it through GuideData.io and checks the screen or the playback that follows. Channel options live
 * in the channel rows, and group options in a separate row per group, read by options. Databases
 * are closed after every test, so each store starts from an empty app.
 */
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
import ar.zalvilin.impacttv.player.PlayerPlaylist;
import ar.zalvilin.impacttv.ui.MainActivity;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppSettings;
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
        // Closes and forgets both databases, so the next test's store creates fresh ones.
        GuideData.close();
    }

    private static ChannelGroupOptions options(ChannelGroup group) throws Exception {
        // Returns null until a group option has been saved; the group tests await a non-null row
        // for this reason.
        return GuideData.io(() -> TvPlayerDatabase.getInstance().getCategoryDao().get(group));
    }

    /**
     * Video decoder priority Software for a channel: its player lists the software video decoder
     * before the platform's, while audio keeps Playback's hardware first.
     */
    @Test
    public void channelOptionsSetTheVideoDecoderOfTheChannel() throws Exception {
        List<Long> ids = PlayerPlaylist.store();
        AppDriver app = AppDriver.launch();
        // the options of News Two (News One plays behind the guide)
        app.keys("down", "menu", "down", "center");
        // Compared by simple name, which confirms that the options activity opened rather than the
        // guide.
        assertEquals("ChannelOptionsActivity", app.top().getClass().getSimpleName());
        // Video decoder priority: Software
        app.keys("center", "down", "down", "center");
        // Index 1 is the second stored channel, the one whose options were opened.
        long id = ids.get(1);
        // The stored 1 goes with the "Software" label the screen then shows.
        GuideData.await(app, () -> Integer.valueOf(1).equals(TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getVideoDecoderPriority()));
        assertEquals(Integer.valueOf(1), GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getVideoDecoderPriority()));
        assertTrue(app.shows("Software"));
        // back in the guide, OK plays it
        app.keys("back", "center");
        // lastId records the channel that OK played.
        assertEquals(id, AppSettings.lastId());
        DefaultTrackSelector selector = ((MainActivity) app.top()).getPlayerFragment().getTrackSelector();
        // Polls for up to 100 × 100 ms, about 10 s, until the player has mapped tracks. If it is
        // still null, the next line throws.
        for (int i = 0; i < 100 && selector.getCurrentMappedTrackInfo() == null; i++) app.waitMs(100);
        List<String> renderers = new ArrayList<>();
        // Collects renderer names in the order the selector lists them, which is the order the
        // player tries them.
        for (int i = 0; i < selector.getCurrentMappedTrackInfo().getRendererCount(); i++) renderers.add(selector.getCurrentMappedTrackInfo().getRendererName(i));
        assertTrue(renderers.toString(), renderers.indexOf("LibvpxVideoRenderer") < renderers.indexOf("MediaCodecVideoRenderer"));
        // Audio is untouched by the channel's video setting, so the hardware MediaCodec renderer
        // still comes before Ffmpeg.
        assertTrue(renderers.toString(), renderers.indexOf("MediaCodecAudioRenderer") < renderers.indexOf("FfmpegAudioRenderer"));
    }

    @Test
    public void channelOptionsSetTheAudioDecoder() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "center");
        // Audio decoder priority: Hardware
        app.keys("down", "center", "down", "center");
        // Index 0 is News One, the channel whose options opened after menu, down, center.
        long id = data.channelIds.get(0);
        // Hardware is stored as 0, which the screen shows as "Hardware".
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
        // The step shown as "+1" is stored as 60.
        GuideData.await(app, () -> Integer.valueOf(60).equals(TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getUserTvgTimeOffset()));
        assertEquals(Integer.valueOf(60), GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).getUserTvgTimeOffset()));
    }

    @Test
    public void channelOptionsSetTheExternalPlayerThatTheGuidePlaysIn() throws Exception {
        GuideData data = GuideData.store();
        // Must come before the guide plays, so that a video app is there to receive the VIEW
        // intent.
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
        // The intent the guide started instead of playing in place. Its data is News One's stream,
        // the one at position 0.
        Intent sent = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("http://localhost:28338/live/0.wav", sent.getDataString());
    }

    @Test
    public void channelExternalPlayerDefaultIsTheGroupsChoice() throws Exception {
        GuideData.store();
        // Stores an options row for All channels before launch. The channel's Default entry for
        // external player then reports the group's choice.
        GuideData.io(() -> TvPlayerDatabase.getInstance().getCategoryDao().insert(PlaybackOptionsMapper.INSTANCE.map(0L,
                ChannelGroup.getAll(), null, SelectedOptions.DEFAULT, SelectedOptions.DEFAULT, true, null, false, true, false, null)));
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "center");
        // External player: its Default entry is what the channel's group (all channels) uses
        app.keys("down", "down", "center");
        // The preference fragment sits in settings_preference_fragment_container, a child of the
        // fragment in the activity's content view.
        PreferenceFragmentCompat shown = (PreferenceFragmentCompat) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().findFragmentById(R.id.settings_preference_fragment_container);
        assertEquals("Yes", shown.findPreference("useExternalPlayerDefault").getSummary().toString());
    }

    /** Favourites only for All channels: the group lists its favourite alone. */
    @Test
    public void groupOptionsSetTheChannelsCategory() throws Exception {
        GuideData data = GuideData.store();
        // Marks News Two a favourite; the Callable returns null because it has no result.
        GuideData.io(() -> { TvPlayerDatabase.getInstance().getChannelDao().setFlag("is_favorite", Arrays.asList(data.channelIds.get(1)), true); return null; });
        AppDriver app = AppDriver.launch();
        // Channels category: Favorites
        app.keys("back", "back", "menu", "down", "center", "down", "center");
        // The category set for All channels is kept by ChannelGroupPrefs under the group's id,
        // with 1 for Favorites.
        assertEquals(1, ChannelGroupPrefs.INSTANCE.sortingFor(ChannelGroup.getAll().getId()));
        // the screen opened again marks it
        app.keys("back", "menu", "down", "center");
        PreferenceFragmentCompat shown = (PreferenceFragmentCompat) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().findFragmentById(R.id.settings_preference_fragment_container);
        // The radio-marked icon shows that Favorites is the selected category.
        assertEquals(R.drawable.ic_radio_marked_white, shadowOf(shown.findPreference("channelsCategoryFavorites").getIcon()).getCreatedFromResId());
        app.keys("back", "back", "center");
        // With only favourites listed, News Two appears and News One does not.
        assertTrue(app.screen(), app.shows("News Two"));
        assertFalse(app.screen(), app.shows("News One"));
    }

    @Test
    public void groupOptionsSetTheExternalPlayer() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        // Two backs leave the channel list for the groups panel, and menu opens the options of All
        // channels.
        app.keys("back", "back", "menu");
        // External player: On
        app.keys("down", "down", "center", "down", "center");
        // The options row exists only once a change has been saved.
        GuideData.await(app, () -> options(ChannelGroup.getAll()) != null);
        assertEquals(Boolean.TRUE, options(ChannelGroup.getAll()).getUseExternalPlayer());
        // OK on a channel of the group sends its stream to the video app
        StandIns.videoPlayer();
        // Back closes the options, then two OKs open All channels and play its first channel, News
        // One.
        app.keys("back", "center", "center");
        Intent sent = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("http://localhost:28338/live/0.wav", sent.getDataString());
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
        // The change is both stored and shown as "By name".
        assertEquals(SelectedOptions.BY_NAME, options(ChannelGroup.getAll()).getSorting());
        assertTrue(app.shows("By name"));
    }

    /** All channels sorted by name, then grouped by playlists: Demo TV's channels come before those of a later playlist. */
    @Test
    public void groupOptionsGroupAllChannelsByPlaylists() throws Exception {
        GuideData.store();
        // Raw SQL writes straight into the tables, below the DAO layer. Every column is named, so
        // the statements do not depend on column order.
        SupportSQLiteDatabase db = TvPlayerDatabase.getInstance().getOpenHelper().getWritableDatabase();
        // Inserted after Demo TV, so Second gets the larger playlist id.
        db.execSQL("INSERT INTO playlists (name, url, is_vod, is_enabled, auto_update, include_vod, is_expanded, channel_count, tvg_urls, tvg_shift,"
                + " is_visible_in_all_channels, is_visible_in_all_favorites, logos_priority, prev_groups_sorting, groups_sorting,"
                + " use_default_as_main_tvg_source, use_default_as_additional_tvg_source) VALUES ('Second', 'u', 0, 1, 0, 0, 0, 1, '', 0, 1, 1, 0, 0, 0, 1, 0)");
        // SELECT MAX(id) ties Alpha to the newest playlist, Second.
        db.execSQL("INSERT INTO channels (playlist_id, name, url, logo, `group`, tvg_id, tvg_name, tvg_shift, tvg_ch_no, drm_scheme, drm_license_url, is_vod,"
                + " position_in_playlist, is_visible, is_blocked, is_favorite, last_turn_on_time, last_group_type_id, last_group_playlist_id, watch_time,"
                + " display_mode, user_tvg_id, blocked_tvg_ids) SELECT MAX(id), 'Alpha', 'u', '', 'Other', '', '', 0, 0, '', '', 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, '', '' FROM playlists");
        AppDriver app = AppDriver.launch();
        // the groups panel, Menu on "All channels": sorting by name
        app.keys("back", "back", "menu", "center", "down", "down", "center");
        GuideData.await(app, () -> options(ChannelGroup.getAll()) != null);
        app.keys("back", "center");
        // Sorted by name alone, Alpha comes first across both playlists.
        assertTrue(app.screen(), app.screen().matches("(?s).*Alpha.*News One.*News Two.*Sport One.*"));
        // its sorting screen's switch: group channels by playlists
        app.keys("back", "menu", "center", "down", "down", "down", "down", "down", "center", "back", "back", "center");
        // Grouped by playlist, Demo TV's three channels come before Second's Alpha.
        assertTrue(app.screen(), app.screen().matches("(?s).*News One.*News Two.*Sport One.*Alpha.*"));
    }

    @Test
    public void hideGroupFromTheManageMenu() throws Exception {
        GuideData data = GuideData.store();
        AppDriver app = AppDriver.launch();
        // From the groups panel, four downs and OK open the Sports group, whose Manage menu is
        // used next.
        app.keys("back", "back", "down", "down", "down", "down", "center");
        // Manage channels: "Hide group", confirmed
        app.keys("menu", "down", "down", "left", "down", "down", "down", "down", "down", "down", "center");
        assertTrue(app.shows("Hide this group?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Builds the same key the app stores the group under: type, playlist id and name.
        ChannelGroup sports = new ChannelGroup(GroupType.GROUP, data.playlistId, "Sports");
        GuideData.await(app, () -> options(sports) != null);
        // Hiding is stored as the group's options with visible false, and the group leaves the
        // panel.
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
        // Polls the channel's visible flag, which the confirmed dialog sets to false.
        GuideData.await(app, () -> !TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).isVisible());
        assertFalse(GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id).isVisible()));
        assertFalse(app.shows("News One"));
    }
}
