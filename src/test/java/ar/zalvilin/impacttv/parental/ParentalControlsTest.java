/*
 * Opens the settings screen's parental-controls section with AppDriver and checks each of its
 * paths: switching it on creates a PIN typed twice, a mismatched confirmation is refused, a change
 * first checks the current PIN, the keypad input method, and how long an unlock lasts. All state
 * lives in AppSettings, so tests that need parental controls already on set the PIN and the switch
 * before opening the screen, and results are read back from AppSettings rather than only from the
 * screen. openParentalControls and pin are package-visible so LockedChannelTest reuses them.
 */
package ar.zalvilin.impacttv.parental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppSettings;

/** The parental-controls screen: the switch with its first PIN, changing the PIN, the PIN input method, when the PIN is asked again. */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlsTest {

    /** Settings, then Parental controls (the last section). */
    static AppDriver openParentalControls() {
        // Six downs from the top of the settings list reach its last section.
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        app.keys("down", "down", "down", "down", "down", "down", "center");
        return app;
    }

    static void pin(AppDriver app, String pin) {
        // Each character goes out as its own key name, so "1234" is four digit presses; no confirm
        // key follows, so the dialog acts on the fourth digit.
        for (char digit : pin.toCharArray()) app.key(String.valueOf(digit));
    }

    @Test
    public void enablingAsksForANewPinTwiceThenStoresIt() {
        AppDriver app = openParentalControls();
        app.keys("center");
        assertTrue(app.screen(), app.shows("Create PIN"));
        pin(app, "1234");
        assertTrue(app.screen(), app.shows("Confirm PIN"));
        pin(app, "1234");
        assertEquals("1234", AppSettings.getPinCode());
        assertTrue(AppSettings.parentalControlsDelegate.get());
        // Once the second entry matches, the confirm dialog is gone.
        assertFalse(app.shows("Confirm PIN"));
    }

    @Test
    public void aConfirmationThatDoesNotMatchIsRefused() {
        AppDriver app = openParentalControls();
        app.keys("center");
        pin(app, "1234");
        pin(app, "4321");
        assertEquals("PINs do not match", ShadowToast.getTextOfLatestToast());
        // After a mismatch the dialog starts over at "Create PIN"; no PIN is stored and the switch
        // stays off.
        assertTrue(app.screen(), app.shows("Create PIN"));
        assertEquals("", AppSettings.getPinCode());
        assertFalse(AppSettings.parentalControlsDelegate.get());
    }

    @Test
    public void changingThePinAsksForTheCurrentOneFirst() {
        AppSettings.setPinCode("1234");
        AppSettings.parentalControlsDelegate.set(true);
        AppDriver app = openParentalControls();
        // With parental controls already on, the section itself asks for the PIN before any option
        // can be reached.
        assertTrue(app.screen(), app.shows("Enter PIN"));
        pin(app, "1234");
        // Down, center opens the change-PIN item below the switch.
        app.keys("down", "center");
        assertTrue(app.screen(), app.shows("Enter current PIN"));
        pin(app, "1234");
        assertTrue(app.screen(), app.shows("Enter new PIN"));
        // The new PIN is typed twice, create then confirm, as when first switching on.
        pin(app, "5678");
        pin(app, "5678");
        assertEquals("5678", AppSettings.getPinCode());
    }

    @Test
    public void keyboardInputMethodShowsTheKeypad() {
        AppDriver app = openParentalControls();
        // Down, center opens the input-method chooser; down, center picks its second entry, stored
        // as 1.
        app.keys("down", "center", "down", "center");
        assertEquals(1, AppSettings.getPinInputMethod());
        assertTrue(app.screen(), app.shows("Keyboard"));
        // Up to the switch and center starts PIN creation, now on the on-screen keypad, which has
        // a Delete key.
        app.keys("up", "center");
        assertTrue(app.screen(), app.shows("Delete"));
    }

    @Test
    public void aPinTypedOnTheKeypadIsStored() {
        AppSettings.setPinInputMethod(1);
        AppDriver app = openParentalControls();
        // Create PIN: OK on the focused 1, then the show key below the 7 shows the digits (its eye
        // opens) and the backspace beside the 0 deletes the 1
        app.keys("center", "center", "down", "down", "down", "center");
        ImageButton show = ShadowDialog.getLatestDialog().findViewById(R.id.btnPinToggle);
        // The toggle's drawable is traced back to its resource id through its shadow: the open-eye
        // icon means the digits are shown.
        assertEquals(R.drawable.ic_eye_white, shadowOf(show.getDrawable()).getCreatedFromResId());
        // Two rights from the show key reach the backspace; deleting the 1 typed first means the
        // next four digits make the PIN exactly 1234.
        app.keys("right", "right", "center");
        pin(app, "1234");
        assertTrue(app.screen(), app.shows("Confirm PIN"));
        pin(app, "1234");
        assertEquals("1234", AppSettings.getPinCode());
    }

    @Test
    public void dontRequirePinModeIsStoredAndShown() {
        AppDriver app = openParentalControls();
        // Down twice reaches the re-ask option; in its chooser the fourth entry is stored as 3 and
        // shown as "During 10 min".
        app.keys("down", "down", "center", "down", "down", "down", "center");
        assertEquals(3, AppSettings.getDontRequirePinAfterUnlocking());
        assertTrue(app.screen(), app.shows("During 10 min"));
    }
}
