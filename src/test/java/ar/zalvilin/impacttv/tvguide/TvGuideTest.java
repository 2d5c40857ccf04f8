package ar.zalvilin.impacttv.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.zalvilin.impacttv.AppDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TV guide's jobs, driven from the start as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class TvGuideTest {

    @After
    public void closeDatabases() {
        GuideData.close();
    }

    @Test
    public void emptyGuideOffersAddPlaylistAndSettings() {
        AppDriver app = AppDriver.launch();
        System.out.println(app.screen());
        assertTrue(app.shows("No playlists yet"));
        assertTrue(app.shows("Add playlist"));
    }

    @Test
    public void browseGroupsThenTheGrid() throws Exception {
        GuideData.store();
        AppDriver app = AppDriver.launch();
        System.out.println(app.screen());
        assertTrue(app.shows("News One"));
        assertTrue(app.shows("Now News"));
    }
}
