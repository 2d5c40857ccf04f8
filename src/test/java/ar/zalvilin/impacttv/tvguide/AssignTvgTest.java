/*
 * Tests the guide's assign mode against the TV guide served by StandIns. Setup runs in a fixed
 * order. It starts StandIns, installs a WorkManager on one background thread, and stores the
 * playlist with EPG as its main source. It then runs the channel-loading worker directly and
 * copies its result into TvgWorkRepository.cache, then launches the app and opens the mode. Tests
 * read channels back through GuideData.io and poll with GuideData.await. Teardown removes the
 * WorkManager and closes the databases.
 */
package ar.zalvilin.impacttv.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.repositories.LoadXmltvChannelsWorker;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;
import ar.zalvilin.impacttv.ui.MainActivity;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.Channel;
import unnamed.EpgFileRegistry;
import unnamed.TvGuideSources;
import unnamed.TvgWorkRepository;

/**
 * The guide's "Assign TV guide" mode: the stand-in provider's guide is the playlist's main source;
 * its channel list comes from LoadXmltvChannelsWorker, run here once before the start and handed on
 * as its observer does; the full scan's own run goes through WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignTvgTest {
    /**
     * One value serves as the added guide source, the worker's tvg_url input and the cache key, so
     * the three must stay equal.
     */
    private static final String EPG = StandIns.IPTV + "/epg.xml";
    /**
     * Holds the stored playlist; its channelIds are News One, News Two and Sport One in that
     * order.
     */
    private GuideData data;
    private AppDriver app;

    @Before
    public void startInAssignMode() throws Exception {
        StandIns.start();
        Context context = RuntimeEnvironment.getApplication();
        // Installs a real WorkManagerImpl as the delegate, so the app's WorkManager.getInstance
        // calls get one whose tasks run on a single thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        // The id returned by TvGuideSources.add becomes the playlist's main guide source. That is
        // why the source must be added before store.
        data = GuideData.store(GuideData.io(() -> TvGuideSources.INSTANCE.add(EPG)));
        // Hand-built parameters: only the tvg_url input matters. Tags and extras are empty, and
        // the run attempt is 0.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString("tvg_url", EPG).build(),
                Collections.emptySet(), new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(), null, null);
        // Builds the worker by class name and blocks on its future for up to 60 s, so the channel
        // list exists before the app starts. A timeout throws and fails setup.
        WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, LoadXmltvChannelsWorker.class.getName(), parameters)
                .startWork().get(60, TimeUnit.SECONDS);
        // Reads the loaded channels from EpgFileRegistry under the same EPG key the worker was
        // given.
        TvgWorkRepository.cache.put(EPG, EpgFileRegistry.INSTANCE.channels().get(EPG));
        app = AppDriver.launch();
        // Menu, Manage channels: "Assign TV guide"
        app.keys("menu", "down", "down", "left", "down", "down", "down", "down", "center");
    }

    @After
    public void closeDatabases() {
        // Clears the delegate so later tests do not reuse this WorkManager or its executor.
        WorkManagerImpl.setDelegate(null);
        GuideData.close();
    }

    private Channel channel(int index) throws Exception {
        // Index 0 is News One, 1 is News Two and 2 is Sport One, in the order GuideData.store
        // inserted them.
        long id = data.channelIds.get(index);
        // Reads the row again on each call, so await sees the latest stored userTvgId.
        return GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id));
    }

    private TvGuideChannelsListFragment list() {
        // The channel list fragment is a child of the guide fragment in
        // containerTvGuideChannelsList.
        return (TvGuideChannelsListFragment) ((MainActivity) app.top()).getTvGuideFragment()
                .getChildFragmentManager().findFragmentById(R.id.containerTvGuideChannelsList);
    }

    private View assignView(int id) {
        // requireView throws if the assign fragment has no view yet, which fails the test at once.
        return list().getAssignTvgChannelsFragment().requireView().findViewById(id);
    }

    @Test
    public void assignTheSuggestedGuideChannelThenUnassign() throws Exception {
        // Sport One, without a guide channel: OK goes to the guide channels, where the suggested "Sport One" is selected; OK assigns it
        app.keys("down", "down", "center");
        app.keys("center");
        // await gives up silently after 5 s, so the assertEquals below is what fails and reports
        // the value.
        GuideData.await(app, () -> "sport.one".equals(channel(2).getUserTvgId()));
        assertEquals("sport.one", channel(2).getUserTvgId());
        // Unassign takes it back
        assignView(R.id.btnUnassign).performClick();
        GuideData.await(app, () -> channel(2).getUserTvgId().isEmpty());
        // Unassigning stores an empty string, not null.
        assertEquals("", channel(2).getUserTvgId());
    }

    @Test
    public void unassignedFilterAndAnEmptySearch() throws Exception {
        // only the channels without a guide channel stay: Sport One
        assignView(R.id.btnFilter).performClick();
        // News One and News Two have guide bindings from GuideData.guide, so the unassigned filter
        // leaves Sport One alone.
        app.settle();
        RecyclerView rows = list().requireView().findViewById(R.id.vgvChannels);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The filter button's label flips to "Show all channels" while the filter is on.
        assertTrue(app.shows("Show all channels"));
        // a search that no guide channel matches
        assignView(R.id.btnSearch).performClick();
        ((EditText) assignView(R.id.etSearch)).setText("zzz");
        // Gives the search time to run on the app's clock before the empty message is checked.
        app.waitMs(500);
        assertTrue(app.shows("No channels"));
    }

    @Test
    public void fullScanReadsTheGuideAgain() throws Exception {
        // The full-scan button first asks for confirmation; settle lets the dialog appear before
        // its text is read.
        assignView(R.id.btnFullScan).performClick();
        app.settle();
        assertTrue(app.shows("A full scan reads the whole TV guide of the playlist, which takes longer."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the list loads again, from a new (full-scan) load of the guide's channels
        GuideData.await(app, () -> works().size() == 1 && works().get(0).getState().isFinished());
        // The setup run bypassed WorkManager, so the one tagged entry can only be the full scan's
        // own run.
        assertEquals(WorkInfo.State.SUCCEEDED, works().get(0).getState());
        app.settle();
        // The loading bar is hidden once the reloaded list is shown.
        assertFalse(assignView(R.id.pbLoading).isShown());
    }

    private List<WorkInfo> works() throws Exception {
        // Lists work by the worker's class-name tag; get blocks on the returned future.
        return WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(LoadXmltvChannelsWorker.class.getName()).get();
    }
}
