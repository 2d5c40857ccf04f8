/*
 * Drives the main screen with AppDriver key presses to lock one guide channel under parental
 * controls, then checks when the PIN dialog appears and what a right or wrong PIN does.
 * lockChannel seeds the guide's channels with GuideData.store, sets PIN 1234 and switches parental
 * controls on before launching, so every test starts from a locked channel back on the guide.
 * Digits are typed through ParentalControlsTest.pin. After each test the guide data is closed and
 * PinLock.unlocked is cleared, so an unlock from one test never carries into the next.
 */
package ar.zalvilin.impacttv.parental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.tvguide.GuideData;
import ar.zalvilin.impacttv.ui.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppSettings;
import unnamed.ChannelGroup;
import unnamed.PinLock;
import unnamed.SelectedOptions;

/** A channel locked in the guide's lock mode asks for the PIN before it plays. */
@RunWith(RobolectricTestRunner.class)
public class LockedChannelTest {

    @After
    public void closeDatabases() {
        GuideData.close();
        // PinLock.unlocked is static and outlives the activity, so it has to be reset here or the
        // next test would never see the PIN dialog.
        PinLock.unlocked = false;
    }

    private static boolean playing(AppDriver app) {
        // The guide fragment's player UI mode is read as "the channel is playing": a refused PIN
        // must leave it false.
        return ((MainActivity) app.top()).getTvGuideFragment().isPlayerUIMode();
    }

    /** Parental controls on with PIN 1234; the guide's channel [index] locked through its lock mode. */
    private static AppDriver lockChannel(int index) throws Exception {
        GuideData.store();
        AppSettings.setPinCode("1234");
        AppSettings.parentalControlsDelegate.set(true);
        AppDriver app = AppDriver.launch();
        app.keys("menu", "down", "down", "left", "down", "center");
        // Each extra down moves the lock mode's selection one channel lower, so index 0 locks the
        // first channel and index 1 the second.
        for (int i = 0; i < index; i++) app.keys("down");
        app.keys("center");
        // The lock is written to the database, so the test waits until the DAO, queried through
        // GuideData.io, reports channel [index] of the full channel list as blocked before it
        // presses back.
        GuideData.await(app, () -> GuideData.io(() -> TvPlayerDatabase.getInstance().getChannelDao()
                .getGroupChannels(ChannelGroup.getAll(), SelectedOptions.DEFAULT, false)).get(index).isBlocked());
        app.keys("back");
        return app;
    }

    @Test
    public void aLockedChannelPlaysWithTheRightPinOnly() throws Exception {
        AppDriver app = lockChannel(0);
        app.keys("center");
        assertTrue(app.screen(), app.shows("Enter PIN"));
        ParentalControlsTest.pin(app, "0000");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(playing(app));
        ParentalControlsTest.pin(app, "1234");
        assertTrue(playing(app));
    }

    @Test
    public void untilTheNextAppStartAnUnlockIsNotAskedAgain() throws Exception {
        // 1 is the "until the next app start" choice, so a channel unlocked once stays unlocked
        // for the rest of this run.
        AppSettings.setDontRequirePinAfterUnlocking(1);
        AppDriver app = lockChannel(0);
        app.keys("center");
        ParentalControlsTest.pin(app, "1234");
        assertTrue(playing(app));
        // Back twice, then center on the same locked channel, which must now open without the
        // dialog.
        app.keys("back", "back");
        app.keys("center");
        assertFalse(app.screen(), app.shows("Enter PIN"));
    }

    @Test
    public void zappingToALockedChannelAsksForThePin() throws Exception {
        AppDriver app = lockChannel(1);
        // Up moves the guide to the unlocked first channel so that it plays without a PIN.
        app.keys("up", "center", "wait:1000");
        assertTrue(app.screen(), app.shows("1  News One"));
        // Up in the player zaps to channel 2, the locked one, so the dialog must come before it
        // plays.
        app.keys("up");
        assertTrue(app.screen(), app.shows("Enter PIN"));
        ParentalControlsTest.pin(app, "1234");
        app.waitMs(1000);
        assertTrue(app.screen(), app.shows("2  News Two"));
    }
}
