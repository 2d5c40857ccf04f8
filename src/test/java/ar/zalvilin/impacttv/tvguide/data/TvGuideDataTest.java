/*
 * Robolectric tests of the TV guide's background work. Before each test the app is launched after
 * StandIns.start, a WorkManager with a single-thread executor is installed, and a guide source, a
 * playlist pointing at it and two channels (tvg ids news.one and kids.one) are stored. Workers are
 * then built and started directly by runWorker, with the same input keys and tags the app gives
 * them. Results are read back from TvPlayerDatabase and TvgProgramsDatabase through io. After each
 * test the WorkManager delegate and both database singletons are cleared, so every test starts
 * from fresh ones.
 */
package ar.zalvilin.impacttv.tvguide.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.data.db.entities.Channel;
import ar.zalvilin.core.data.db.entities.Playlist;
import ar.zalvilin.core.data.db.entities.TvgProgram;
import ar.zalvilin.core.data.repositories.LoadXmltvChannelsWorker;
import ar.zalvilin.core.data.repositories.PeriodicTvGuideWorker;
import ar.zalvilin.core.data.repositories.TvGuideWorker;
import ar.zalvilin.core.data.repositories.UpdateTvGuideForChannelWorker;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import ar.zalvilin.impacttv.settings.ui.channeloptions.ChannelTimeOffsetKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppSettings;
import unnamed.EpgFileRegistry;
import unnamed.TvGuideRepository;
import unnamed.TvGuideSources;

/**
 * The TV guide data jobs from the app's start: a playlist of the stand-in provider with its url-tvg
 * stored, then the guide work as the app enqueues it, run by WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class TvGuideDataTest {
    /**
     * One url serves as both the stored source's url and the playlist's url-tvg, and the
     * per-channel update is also given it as tvg_url.
     */
    private static final String EPG = StandIns.IPTV + "/epg.xml";
    /**
     * Set again before every test. playlistId owns both channels, and sourceId is EPG's source.
     */
    private long playlistId;
    private long sourceId;
    /**
     * Holds the two channel ids in insert order: index 0 is News One and index 1 is Kids One.
     */
    private List<Long> channelIds;

    @Before
    public void startWithPlaylist() throws Exception {
        StandIns.start();
        AppDriver.launch();
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager of this test's app, its own bookkeeping in memory
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        TvPlayerDatabase db = TvPlayerDatabase.getInstance();
        sourceId = io(() -> TvGuideSources.INSTANCE.add(EPG));
        playlistId = io(() -> db.getUserDao().insert(new Playlist(0, "Demo TV", StandIns.IPTV + "/playlist/all.m3u", false, true,
                false, false, false, 2, EPG, 0, null, null, null, null, null, null, null, true, true, 0,
                unnamed.SortingMode.DEFAULT, unnamed.SortingMode.DEFAULT, sourceId, null, true, false, null)));
        // channel() reads playlistId, so the playlist must be inserted before the channels. The
        // returned ids follow the list's order.
        channelIds = io(() -> db.getChannelDao().insert(Arrays.asList(
                channel("News One", "news.one", 0), channel("Kids One", "kids.one", 1))));
    }

    @After
    public void closeDatabases() {
        WorkManagerImpl.setDelegate(null);
        // Each singleton is both closed and set to null, so the next test's getInstance is not
        // handed a closed database.
        TvPlayerDatabase.getInstance().close();
        TvPlayerDatabase.Companion.setInstance(null);
        TvgProgramsDatabase.getInstance().close();
        TvgProgramsDatabase.Companion.setInstance(null);
    }

    /**
     * "Update now" (and the update after a playlist is added) enqueues TvGuideWorker as the unique
     * work "tv_guide_work". Run, its first signature check (it has no debug guard) reads the app's
     * signing certificate, which this build has not: the update stops there and stores nothing.
     */
    @Test
    public void updateNowRunsTheGuideWorkUntilItsSignatureCheck() throws Exception {
        AppDriver settings = openTvGuideSettings();
        assertTrue(settings.screen(), settings.shows("Not updated yet"));
        // Down moves onto Update now and center presses it, which enqueues the unique work checked
        // next.
        settings.keys("down", "center");
        WorkInfo info = enqueued("tv_guide_work");
        assertTrue(info.getTags().contains("tv_guide_update"));
        try {
            // TvGuideWorker is run with the tags WorkManager recorded, because those tags tell it
            // which job to do.
            runWorker(TvGuideWorker.class, Data.EMPTY, info.getTags());
            throw new AssertionError("the update passed its signature check");
        } catch (ExecutionException e) {
            // Future.get wraps the worker's failure, so the NullPointerException from the
            // certificate read arrives as the cause of an ExecutionException.
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        // A value of 0 shows that the last-update time was never written.
        assertEquals(0L, AppSettings.getLastTvGuideUpdateTime());
    }

    /** Assign EPG: the guide's channels are listed, then the chosen one gets its programs and binding. */
    @Test
    public void updateForOneChannelStoresItsProgramsAndBindsIt() throws Exception {
        // Listing comes first, as it does in Assign EPG. The served guide registers five channels
        // under the key EPG.
        assertEquals(ListenableWorker.Result.success(), loadChannels(EPG));
        assertEquals(5, EpgFileRegistry.INSTANCE.channels().get(EPG).size());
        assertEquals(ListenableWorker.Result.success(), updateChannel(channelIds.get(1), "kids.one"));
        // titles() returns programs by start time, so this list is kids.one's schedule in order.
        assertEquals(Arrays.asList("Cartoon Time", "Animal Friends", "Story Hour", "Good Night"), titles(channelIds.get(1)));
    }

    /** Programs that ended before the days of guide to keep are left out. */
    @Test
    public void daysToKeepLeavesOutOlderPrograms() throws Exception {
        loadChannels(EPG);
        AppDriver settings = openTvGuideSettings();
        // The keys open the days-to-keep setting and choose 3 days, which still keeps Yesterday's
        // News in the first update.
        settings.keys("down", "down", "down", "center", "down", "down", "center");
        assertTrue(settings.screen(), settings.shows("3 days"));
        updateChannel(channelIds.get(0), "news.one");
        assertTrue(titles(channelIds.get(0)).contains("Yesterday's News"));
        // The setting is changed directly here, not through the screen. The second update of the
        // same channel then leaves out Yesterday's News but keeps News Now.
        AppSettings.setPastDaysToKeepTvGuide(1);
        updateChannel(channelIds.get(0), "news.one");
        List<String> titles = titles(channelIds.get(0));
        assertFalse(titles.contains("Yesterday's News"));
        assertTrue(titles.contains("News Now"));
    }

    /** "Clear TV guide" runs TvGuideWorker tagged "tv_guide_clear": the programs are gone. */
    @Test
    public void clearDeletesThePrograms() throws Exception {
        loadChannels(EPG);
        updateChannel(channelIds.get(1), "kids.one");
        // what the settings' "Clear TV guide" enqueues
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueueUniqueWork("tv_guide_work", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(TvGuideWorker.class).addTag("tv_guide_clear").build());
        // REPLACE leaves exactly one record under tv_guide_work, which enqueued() requires, and
        // its tags carry tv_guide_clear to the worker.
        assertEquals(ListenableWorker.Result.success(), runWorker(TvGuideWorker.class, Data.EMPTY, enqueued("tv_guide_work").getTags()));
        assertTrue(titles(channelIds.get(1)).isEmpty());
    }

    /**
     * The start enqueues PeriodicTvGuideWorker; run as WorkManager runs it when due, it succeeds but
     * starts no update: scheduled updates are for licensed apps, and this one is unpaid (and debug).
     */
    @Test
    public void periodicWorkStartsNoUpdateForAnUnpaidApp() throws Exception {
        // The startup job enqueues the unique periodic_tv_guide_work, which is read back below.
        unnamed.BackgroundJobs.runStartupJob();
        AppSettings.setTvGuideUpdateIntervalHours(1);
        assertEquals(ListenableWorker.Result.success(), runWorker(PeriodicTvGuideWorker.class, Data.EMPTY, enqueued("periodic_tv_guide_work").getTags()));
        // An empty list shows that the periodic run enqueued no update work.
        assertTrue(WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("tv_guide_work").get().isEmpty());
        assertFalse(TvGuideRepository.isUpdateScheduled());
    }

    /**
     * The playlist's guide source renamed, then deleted, from settings → TV guide → sources (its
     * playlist keeps none); an extra source added there, its time offset set; a channel's own offset.
     */
    @Test
    public void guideSourcesAndTimeOffsets() throws Exception {
        // Center opens the sources list. Sources load in the background, so await waits until EPG
        // shows.
        AppDriver app = await(openTvGuideSettings().keys("center"), EPG, true);
        // The rename types Main_ and confirms with enter. The screen is then awaited to read Main
        // localhost.
        app.keys("down", "center", "center", "center", "text:Main_", "enter", "center");
        // These keys delete the renamed source. The screen is then awaited until EPG is gone and
        // Add TV guide source is shown.
        await(app, "Main localhost", true).keys("down", "down", "down", "center", "center");
        await(await(app, EPG, false), "Add TV guide source", true);
        app.keys("center", "center", "text:" + StandIns.IPTV + "/epg.xml.gz", "enter", "center");
        await(app, StandIns.IPTV + "/epg.xml.gz", true);
        long extra = io(() -> TvGuideSources.INSTANCE.add(StandIns.IPTV + "/epg.xml.gz"));
        // The extra source is named localhost, as the first one was before its rename.
        assertEquals("localhost", io(() -> TvGuideSources.INSTANCE.get(extra)).getName());
        // io takes a Callable, so calls that return nothing return null.
        io(() -> { TvGuideSources.INSTANCE.updateTimeOffset(extra, -90); return null; });
        assertEquals(-90, io(() -> TvGuideSources.INSTANCE.get(extra)).getTimeOffset());
        // After its source was deleted from the settings, the playlist has no main guide source
        // left.
        assertNull(io(() -> TvPlayerDatabase.getInstance().getUserDao().getPlaylist(playlistId)).getMainTvgSourceId());
        io(() -> { ChannelTimeOffsetKt.updateChannelTimeOffset(channelIds.get(0), 30); return null; });
        // The map is keyed by channel id. Only the first channel was given an offset of 30.
        assertEquals(Integer.valueOf(30), io(() -> TvPlayerDatabase.getInstance().getChannelDao().getTvgTimeOffsets(channelIds)).get(channelIds.get(0)));
    }

    /** An unreachable or malformed guide: the channel list fails and nothing is registered. */
    @Test
    public void unreachableOrMalformedGuideFails() throws Exception {
        assertEquals(ListenableWorker.Result.failure(), loadChannels(StandIns.IPTV + "/missing.xml"));
        // The playlist file can be reached but is not an XMLTV guide, so listing fails. No name is
        // registered for that url either.
        assertEquals(ListenableWorker.Result.failure(), loadChannels(StandIns.IPTV + "/playlist/all.m3u"));
        assertNull(EpgFileRegistry.INSTANCE.names().get(StandIns.IPTV + "/playlist/all.m3u"));
    }

    /** Settings, then their TV guide section, as the app's settings button opens them. */
    private static AppDriver openTvGuideSettings() {
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        app.keys("down", "center");
        assertTrue(app.screen(), app.shows("Update now"));
        return app;
    }

    /** Waits (up to 30 s) until the screen shows [text] (or, not [shown], no longer shows it): stores run in the background. */
    private static AppDriver await(AppDriver app, String text, boolean shown) {
        // 300 tries of 100 ms give the 30 s limit. The check after the loop fails with the screen
        // dump if the text never changed.
        for (int i = 0; i < 300 && app.shows(text) != shown; i++) app.waitMs(100);
        assertEquals(app.screen(), shown, app.shows(text));
        return app;
    }

    private ListenableWorker.Result loadChannels(String url) throws Exception {
        return runWorker(LoadXmltvChannelsWorker.class, new Data.Builder().putString("tvg_url", url).putBoolean("is_full_scan", false).build(),
                Collections.emptySet());
    }

    /** The work AssignTvgChannelsFragment enqueues when a guide channel is chosen for a channel. */
    private ListenableWorker.Result updateChannel(long channelId, String tvgId) throws Exception {
        return runWorker(UpdateTvGuideForChannelWorker.class, new Data.Builder().putLong("channel_id", channelId)
                .putString("user_tvg_id", tvgId).putString("tvg_url", EPG).putLong("tvg_source_id", sourceId).build(), Collections.emptySet());
    }

    /** The unique work as WorkManager recorded it when the app enqueued it. */
    private static WorkInfo enqueued(String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    /**
     * Runs a worker as WorkManager runs one (WorkManager 2.7.1 runs no work here: it needs newer
     * androidx sqlite and core than the build has), with its input and tags.
     */
    private static ListenableWorker.Result runWorker(Class<? extends ListenableWorker> type, Data input, Set<String> tags) throws Exception {
        // The parameters are a fresh id, no trigger extras, attempt 0, single-thread executors for
        // the work and its task executor, and no progress or foreground updater (the two nulls).
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, tags, new WorkerParameters.RuntimeExtras(), 0,
                Executors.newSingleThreadExecutor(), new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The default factory creates no worker itself, so the fallback builds the class by name.
        // startWork's future is awaited for up to 60 s, and a worker's exception is rethrown as an
        // ExecutionException.
        return WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), type.getName(), parameters).startWork().get(60, TimeUnit.SECONDS);
    }

    /** The titles of the programs of the channel's bound guide channel, by start. */
    private static List<String> titles(long channelId) throws Exception {
        // The epg id is the guide channel bound to this channel. It stays null until an update
        // binds one, which gives an empty list.
        Long epgId = io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(channelId)).getEpgId();
        List<String> titles = new ArrayList<>();
        if (epgId == null) return titles;
        for (TvgProgram program : io(() -> TvgProgramsDatabase.getInstance().getProgramDao().getPrograms(epgId, 0, Long.MAX_VALUE))) {
            titles.add(program.getTitle());
        }
        return titles;
    }

    private Channel channel(String name, String tvgId, int position) {
        // Only the name, tvg id and position vary between channels. The position appears in the
        // stream url and as a field, and playlistId must already be set.
        return new Channel(0, playlistId, name, null, StandIns.IPTV + "/live/" + position + "/mpegts", "", "Demo", tvgId, name, 0, 0, "", "",
                null, null, null, null, false, position, true, false, false, 0, 0, 0, 0, null, null, 0, null, "",
                null, null, "", null, null, null);
    }

    /**
     * Runs each call on a new single-thread executor and blocks until it finishes. Failures come
     * back as an ExecutionException. This keeps Room calls off the main thread, where Robolectric
     * runs the test and where Room refuses queries by default.
     */
    private static <T> T io(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
