/*
 * Robolectric tests that drive the app from its launch into search and check what a query finds
 * and what the results' actions do. Each test stores its data with SearchData.store(), whose
 * returned ids let assertions compare against the stored channels, and then reaches search through
 * search(). search() relies on await() polling, since results arrive in the background. The @After
 * method closes SearchData after every test, so each test must call store again.
 */
package ar.zalvilin.impacttv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import androidx.leanback.widget.SearchBar;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.ui.MainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppSettings;
import unnamed.ChannelGroup;

/** Search's jobs, from the start with the stand-in playlist and its guide stored. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void closeDatabases() {
        // Runs after every test, failing ones included, so the database opened by
        // SearchData.store() does not carry into the next test.
        SearchData.close();
    }

    /** The search key opens search over the guide; a typed query is searched once typing pauses, until [shown] shows. */
    static AppDriver search(String query, String shown) throws Exception {
        // The query is typed after the search key, and await() then polls for [shown]; checking
        // right after typing could run before the background search has finished.
        return await(AppDriver.launch().keyCode(KeyEvent.KEYCODE_SEARCH).text(query), shown);
    }

    @Test
    public void typedQueryShowsMatchingChannelsAndPrograms() throws Exception {
        // Storing comes first, since search() launches the app and searches what is already
        // stored.
        SearchData.store();
        // Waiting for "News Two" first means "Morning News" is only checked once results have
        // appeared.
        AppDriver app = search("news", "News Two");
        assertTrue(app.shows("Morning News"));
    }

    @Test
    public void queryWithoutMatchShowsNoResults() throws Exception {
        SearchData.store();
        // The await inside search() is the assertion here: the test fails if "Nothing found" does
        // not show within ten seconds.
        search("weather", "Nothing found");
    }

    @Test
    public void pickedChannelPlaysAndSearchCloses() throws Exception {
        List<Long> ids = SearchData.store();
        // Down moves focus from the query to the first result and center picks it; the one-second
        // wait lets the pick take effect before the checks.
        AppDriver app = search("news", "News Two").keys("down", "center", "wait:1000");
        assertNull(app.screen(), ((MainActivity) app.top()).getSearchFragment());
        // ids.get(0) is News One, the picked channel, so lastId() holding it shows that channel
        // was the one played.
        assertEquals((long) ids.get(0), AppSettings.lastId());
    }

    @Test
    public void channelPopupTogglesFavorite() throws Exception {
        List<Long> ids = SearchData.store();
        search("news", "News Two").keys("down", "menu");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 is the external-player entry; item 1, clicked next, is the favorite toggle, as
        // the toast confirms.
        assertEquals("Open in external player", popup.getMenu().findItem(2).getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(1));
        // Idling the main looper runs the click's posted work; the sleep gives background writes
        // time before the toast and the stored flag are read.
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        assertEquals("News One added to favorites", ShadowToast.getTextOfLatestToast());
        // The channel is read again from the DAO through SearchData.io, so the check sees the
        // stored flag.
        assertTrue(SearchData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(ids.get(0))).isFavorite());
    }

    @Test
    public void channelPopupOpensTheExternalPlayer() throws Exception {
        SearchData.store();
        StandIns.videoPlayer();
        AppDriver app = search("news", "News Two").keys("down", "menu");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(2));
        // The next activity the top activity started carries what the app hands the external
        // player.
        Intent sent = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(StandIns.IPTV + "/live/1/mpegts", sent.getDataString());
    }

    @Test
    public void searchInDescriptionsOptionFindsProgramsByDescription() throws Exception {
        SearchData.store();
        // "studio" finds nothing with the default options, which search() confirms before the
        // option is changed.
        AppDriver app = search("studio", "Nothing found");
        // right from the query goes to the options button, its screen lists the options
        app.keys("right", "center");
        assertTrue(app.screen(), app.shows("Search in program descriptions"));
        // Center toggles the focused option and back returns to the results; "Now News" then
        // shows, found through its description.
        await(app.keys("center", "back"), "Now News");
    }

    @Test
    public void spokenQueryIsSearchedWhilePlaying() throws Exception {
        List<Long> ids = SearchData.store();
        // A last channel stored before launch is what center on the first screen starts.
        AppSettings.setLastChannel(ids.get(0), ChannelGroup.getAll());
        // The recognizer needs RECORD_AUDIO, so it is granted before search opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Center starts the last channel, then the search key opens search over the playing
        // player.
        AppDriver app = AppDriver.launch().keys("center", "wait:1000").keyCode(KeyEvent.KEYCODE_SEARCH).waitMs(500);
        // the orb shows while the player plays; pressing it starts the recognizer
        SearchBar searchBar = app.top().findViewById(R.id.searchBar);
        assertEquals(View.VISIBLE, searchBar.findViewById(androidx.leanback.R.id.lb_search_bar_speech_orb).getVisibility());
        searchBar.startRecognition();
        Bundle results = new Bundle();
        // RESULTS_RECOGNITION carries the recognised phrases; the single phrase "news" serves as
        // the spoken query.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("news")));
        // The shadow hands the results to the recognizer's listener as if speech had been
        // recognised.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        app.waitMs(1000);
        assertTrue(app.screen(), app.shows("News Two"));
    }

    /** Waits until the screen shows [text] (search results come in the background). */
    static AppDriver await(AppDriver app, String text) {
        // The limit is ten seconds from now; the loop checks every 100 ms and stops as soon as
        // [text] shows.
        long end = System.currentTimeMillis() + 10_000;
        while (!app.shows(text) && System.currentTimeMillis() < end) app.waitMs(100);
        // After the limit passes without [text], this fails with the screen dump as its message.
        assertTrue(app.screen(), app.shows(text));
        return app;
    }

    @Test
    public void pickedProgramRefusesFutureAsksPremiumForCatchUpAndPlaysLive() throws Exception {
        List<Long> ids = SearchData.store();
        AppDriver app = search("news", "Morning News");
        // News One's programs, as a click on their playlist focuses them: past, live, next
        ((MainActivity) app.top()).getSearchFragment().requireView().findViewById(R.id.vgvPrograms).requestFocus();
        // From the grid's first program, two downs reach the third, the next one, which has not
        // started.
        app.keys("down", "down", "center");
        assertEquals(app.screen(), "This program has not started yet", ShadowToast.getTextOfLatestToast());
        // the past one is in News One's catch-up days, which is premium: unpaid, the unlock screen opens
        app.keys("up", "up", "center");
        assertEquals("UnlockPremiumActivity", app.top().getClass().getSimpleName());
        app.keys("back");
        ((MainActivity) app.top()).getSearchFragment().requireView().findViewById(R.id.vgvPrograms).requestFocus();
        // Focus is on the grid again, so one down reaches the live program; picking it plays and
        // closes search.
        app.keys("down", "center", "wait:1000");
        assertNull(app.screen(), ((MainActivity) app.top()).getSearchFragment());
        assertEquals((long) ids.get(0), AppSettings.lastId());
    }
}
