/*
 * Robolectric tests that open the settings activity through AppDriver, press remote keys and read
 * the screen as text. Each test starts from openSettings. AppDriver.keys drives the navigation,
 * and shows and screen check the visible text. A confirmation dialog is answered through
 * Robolectric's latest dialog, so that click must come after the key that opens the dialog.
 */
package ar.zalvilin.impacttv.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsShellTest {

    /** Settings as AppNavigator.openSettings opens them. */
    static AppDriver openSettings() {
        // Starts SettingsActivity from an explicit intent on the test application, with no extras.
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    @Test
    public void remoteControlScreenOpensFromTheSectionsAndBackReturns() {
        // The sections list opens with "Remote control: player" first. Four downs and OK open the
        // fifth row.
        AppDriver app = openSettings();
        assertTrue(app.screen(), app.shows("Remote control: player"));
        // The remote control screen replaces the sections list, which is why "Parental controls"
        // is no longer shown.
        app.keys("down", "down", "down", "down", "center");
        assertTrue(app.screen(), app.shows("Menu button"));
        assertFalse(app.shows("Parental controls"));
        // The row below "Menu button" opens the restore confirmation. The two backs then close the
        // dialog and the screen, in that order.
        app.keys("down", "center");
        assertTrue(app.screen(), app.shows("Restore to defaults?"));
        app.keys("back", "back");
        assertTrue(app.screen(), app.shows("Parental controls"));
    }

    /** The focused row stands out from the others: its background shows, theirs is clear. */
    @Test
    public void theFocusedRowStandsOut() {
        // One down moves focus to the second row, so child 0 of the same parent is a different,
        // unfocused row.
        AppDriver app = openSettings().keys("down");
        View focused = app.top().getWindow().getDecorView().findFocus();
        View other = ((android.view.ViewGroup) focused.getParent()).getChildAt(0);
        // getCurrent reads the drawable for the row's present state. Alpha above 0 means a visible
        // background, and alpha 0 means a clear one.
        assertTrue(app.screen(), focused != other && ((ColorDrawable) focused.getBackground().getCurrent()).getAlpha() > 0);
        assertFalse(((ColorDrawable) other.getBackground().getCurrent()).getAlpha() > 0);
    }

    /** Restore to defaults, confirmed, shows again the button hidden under Menu button. */
    @Test
    public void remoteControlRestoreToDefaultsDropsTheStoredButtons() {
        AppDriver app = openSettings();
        // The first center opens the remote control screen and the second opens Menu button. Down
        // and center then toggle the first listed button off, so "Channels" drops out of "Visible
        // buttons".
        app.keys("down", "down", "down", "down", "center", "center", "down", "center");
        assertFalse(app.screen(), app.shows("Visible buttons\n  Channels\n"));
        // Back leaves Menu button, and down and center open the restore row's dialog.
        app.keys("back", "down", "center");
        assertTrue(app.screen(), app.shows("Restore to defaults?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the work started by the positive button finish before the keys. Up and
        // center reopen Menu button, which lists Channels again.
        app.settle().keys("up", "center");
        assertTrue(app.screen(), app.shows("Visible buttons\n  Channels\n"));
    }
}
