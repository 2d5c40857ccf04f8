/*
 * Robolectric tests that open Unlock premium from Settings, sign in on ParseLoginActivity and
 * follow the screens' text while the Parse calls finish in the background. StandIns.start runs
 * before each test. openUnlockPremium reaches the Playback preferences by keys and then clicks the
 * premium item through the preference fragment. signIn always logs out first, so the Account step
 * is expected to open the sign-in screen.
 */
package ar.zalvilin.impacttv.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import ar.zalvilin.impacttv.unlock.ui.UnlockPremiumActivity;
import com.parse.ui.login.ParseLoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppConfig;

/** Unlock premium as an unpaid user gets it: account on the Parse stand-in, no order, billing unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UnlockPremiumTest {

    @Before
    public void standIns() {
        StandIns.start();
    }

    /** Settings, Playback, then a click on its "Unlock premium" item. */
    private static AppDriver openUnlockPremium() {
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        app.keys("down", "down", "center");
        // The settings fragment sits in android.R.id.content, and its child manager hosts the
        // Playback preferences.
        Fragment container = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(android.R.id.content);
        PreferenceFragmentCompat playback = (PreferenceFragmentCompat) container.getChildFragmentManager()
                .findFragmentById(R.id.settings_preference_fragment_container);
        // The item is found by its key and clicked in code instead of by keys, and settle lets the
        // new activity come up.
        playback.onPreferenceTreeClick(playback.findPreference("playbackUnlockPremium"));
        app.settle();
        assertTrue(app.top() instanceof UnlockPremiumActivity);
        return app;
    }

    /** Waits for the background calls to the stand-in servers until [text] shows. */
    private static void waitFor(AppDriver app, String text) {
        // 50 tries of 200 ms wait for up to 10 s. The failure message adds Parse's current user.
        for (int i = 0; i < 50 && !app.shows(text); i++) app.waitMs(200);
        assertTrue(app.screen() + " user " + com.parse.ParseUser.getCurrentUser(), app.shows(text));
    }

    /** Next, Account, then the sign-in screen with [password]. */
    private static void signIn(AppDriver app, String password) {
        // Clearing any current Parse user first lets the assertion below expect
        // ParseLoginActivity.
        com.parse.ParseUser.logOut();
        app.keys("center", "center");
        assertTrue(app.screen() + " user " + com.parse.ParseUser.getCurrentUser(), app.top() instanceof ParseLoginActivity);
        ((EditText) app.top().findViewById(R.id.parseLoginUsername)).setText("viewer");
        ((EditText) app.top().findViewById(R.id.parseLoginPassword)).setText(password);
        // The click sends the typed credentials. The reply arrives later, which is why callers use
        // waitFor.
        app.top().findViewById(R.id.parseLoginButton).performClick();
    }

    @Test
    public void settingsOpenTheUnpaidUnlockScreen() {
        AppDriver app = openUnlockPremium();
        assertTrue(app.screen(), app.shows("Premium lets you add more than one playlist"));
        assertTrue(app.screen(), app.shows("Next"));
        // For the unpaid user the licence text stays empty, and after the failed purchase below
        // the licence type stays 0 as well.
        assertEquals("", AppConfig.licenseText);
    }

    @Test
    public void signedInAccountHasNoOrderThenLogsOut() {
        AppDriver app = openUnlockPremium();
        signIn(app, "viewer-pass");
        waitFor(app, "Your account has no order yet");
        // On the no-order screen, down and center log out and lead back to the Account step.
        app.keys("down", "center");
        waitFor(app, "Account");
        assertTrue(app.screen(), app.shows("Sign in to your account"));
    }

    @Test
    public void purchaseStaysUnpaid() {
        AppDriver app = openUnlockPremium();
        signIn(app, "viewer-pass");
        waitFor(app, "Your account has no order yet");
        // Center asks for an order. The server has none for viewer.
        app.keys("center");
        waitFor(app, "No valid order was found for your account.");
        assertEquals("", AppConfig.licenseText);
        assertEquals(0, AppConfig.licenseType);
        app.keys("down", "center");
    }

    @Test
    public void wrongPasswordShowsTheError() {
        AppDriver app = openUnlockPremium();
        signIn(app, "wrong");
        waitFor(app, "Invalid username or password.");
        assertTrue(app.top() instanceof ParseLoginActivity);
    }
}
