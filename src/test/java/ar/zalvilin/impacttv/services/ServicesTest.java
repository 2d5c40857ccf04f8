/*
 * Robolectric tests for the app's start-up receivers and services and for screens reached from
 * settings: the policy viewer, the unsupported-device screen, backup and restore, sending logs and
 * updating. The settings tests share openSettingsItem(), open() and pick(): open() moves focus
 * with down keys until the screen dump shows the wanted title focused, and pick() answers the file
 * picker on top as a user would. The service tests build receivers and services with Robolectric
 * and read what was started from the application's shadow, clearing those queues first so only the
 * tested step's starts are seen. The restart test installs a SecurityManager for its duration to
 * catch the process exit.
 */
package ar.zalvilin.impacttv.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.commons.BootReceiver;
import ar.zalvilin.impacttv.commons.HdmiService;
import ar.zalvilin.impacttv.commons.RestartAppService;
import ar.zalvilin.impacttv.commons.ui.InstallPermissionDialog;
import ar.zalvilin.impacttv.commons.ui.UpdateAppActivity;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import ar.zalvilin.impacttv.settings.ui.about.PolicyViewerActivity;
import ar.zalvilin.impacttv.settings.ui.appearance.RestartAppDialog;
import ar.zalvilin.impacttv.settings.ui.general.GeneralSettingsFragment;
import ar.zalvilin.impacttv.ui.DeviceNotSupportedFragment;
import ar.zalvilin.impacttv.ui.MainActivity;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppSettings;

/** Start-up services and the general and about screens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void policyViewerLoadsThePageOfThisMachine() {
        // The activity is started alone from an explicit intent, not reached through the app's
        // screens.
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PolicyViewerActivity.class));
        // The WebView is the first child of the activity's content view.
        WebView webView = (WebView) ((android.view.ViewGroup) app.top().findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the last address handed to the WebView, so no page has to load.
        assertEquals("http://localhost:28338/policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void deviceNotSupportedClosesOnItsButton() {
        // setup() takes the empty host through create, start and resume so the fragment can be
        // added.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DeviceNotSupportedFragment()).commitNow();
        activity.findViewById(R.id.btnClose).performClick();
        // isFinishing() turns true only once finish() was called on the host.
        assertTrue(activity.isFinishing());
    }

    /** The boot receiver's licence chain refuses an unpaid user: neither the app nor the HDMI service starts. */
    @Test
    public void bootDoesNotStartTheAppForAnUnpaidUser() {
        // The launch runs start-up first; whatever it started is cleared below, so only the
        // broadcasts' effects are checked.
        AppDriver.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Both options are on, so nothing starting cannot be put down to the options being off;
        // the refusal has to come from the licence chain.
        AppSettings.startOnBootPref.set(true);
        AppSettings.startOnHdmiPref.set(true);
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Confirms BootReceiver is the receiver registered for the boot action before the
        // broadcasts are relied on.
        assertTrue(shadowOf(app).getReceiversForIntent(boot).get(0) instanceof BootReceiver);
        app.sendBroadcast(boot);
        app.sendBroadcast(new Intent("android.intent.action.QUICKBOOT_POWERON"));
        // Idling the main looper runs any work the receivers posted before the queues are read.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void hdmiPluggedStartsTheApp() {
        AppDriver.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Flags 0 and start id 1 run the service's start, after which it is expected to react to
        // HDMI broadcasts.
        Robolectric.buildService(HdmiService.class).create().startCommand(0, 1);
        shadowOf(app).clearNextStartedActivities();
        // An unplug, state false, must start nothing.
        app.sendBroadcast(new Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", false));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", true));
        ShadowLooper.idleMainLooper();
        // A plug, state true, must start MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Restart: the service ends the process (the exit is observed, not done), then its sticky restart starts the app. */
    @Test
    public void restartEndsTheProcessAndStartsTheAppAgain() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestartAppDialog dialog = new RestartAppDialog();
        dialog.show(activity.getSupportFragmentManager(), "restart");
        ShadowLooper.idleMainLooper();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RestartAppService.class.getName(), service.getComponent().getClassName());

        // Holds the status of every System.exit call made while the manager below is installed.
        List<Integer> exits = new ArrayList<>();
        // The manager allows everything except exit; checkExit records the status and throws, so
        // the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) {}
            @Override public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The captured intent is passed on, so the service starts as it would from the dialog.
            Robolectric.buildService(RestartAppService.class, service).create().startCommand(0, 1);
            try {
                // Runs up to 100 ms of main-looper work; the SecurityException thrown by checkExit
                // surfaces here as a RuntimeException.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            } catch (RuntimeException observed) {
                // the exit call, stopped here
            }
        } finally {
            // Removed in finally, so exit is never left blocked for later tests, even on failure.
            System.setSecurityManager(null);
        }
        // Exactly one exit, with status 0.
        assertEquals(java.util.Collections.singletonList(0), exits);

        shadowOf(app).clearNextStartedActivities();
        // A null intent in onStartCommand is how Android restarts a sticky service after its
        // process has died; start id 2 marks a later start.
        Robolectric.buildService(RestartAppService.class).create().get().onStartCommand(null, 0, 2);
        // That restart must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings (as AppNavigator.openSettings opens them), then the section titled so. */
    private static AppDriver openSettingsItem(String title) {
        // SettingsActivity is opened alone from an explicit intent, then the section is opened
        // like any item.
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        open(app, title);
        return app;
    }

    /** Moves down until the focused item is the one titled so, then opens it. */
    private static void open(AppDriver app, String title) {
        // The title must come right after a line ending in "]", with a two-space indent, the form
        // the screen dump gives the focused item; after 12 downs without a match the assertion
        // below fails with the dump.
        for (int i = 0; i < 12 && !app.screen().contains("]\n  " + title + "\n"); i++) app.keys("down");
        assertTrue(app.screen(), app.screen().contains("]\n  " + title + "\n"));
        app.keys("center");
    }

    /** The file picker on top returns [picked], as when the user chooses it. */
    private static void pick(AppDriver app, File picked) {
        Activity picker = app.top();
        // RESULT_OK with a file URI is what a picker returns; finish() delivers it to the settings
        // screen that asked.
        picker.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        picker.finish();
        // settle() runs the pending work, so the result is handled before the toast is read.
        app.settle();
    }

    @Test
    public void settingsBackedUpComeBackOnRestore() throws Exception {
        File folder = Files.createTempDirectory("backup").toFile();
        AppDriver app = openSettingsItem("General");
        open(app, "Start the app when the device starts");
        // Toggling the start-on-boot item must make isEnabledA() true, the value that restore has
        // to bring back.
        assertTrue(AppSettings.isEnabledA());
        open(app, "Back up settings");
        pick(app, folder);
        assertEquals("Settings backed up", ShadowToast.getTextOfLatestToast());

        // Turning the option off between backup and restore means the final check can only pass
        // through restored values.
        AppSettings.startOnBootPref.set(false);
        open(app, "Restore settings");
        // The backup is read from the folder under GeneralSettingsFragment.BACKUP_FILE_NAME, the
        // name the backup step wrote.
        pick(app, new File(folder, GeneralSettingsFragment.BACKUP_FILE_NAME));
        assertEquals("Settings restored", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSettings.isEnabledA());
    }

    @Test
    public void restoringABrokenBackupSaysSoAndKeepsTheSettings() throws Exception {
        File broken = File.createTempFile("backup", ".json");
        // Plain text that is not a backup.
        Files.write(broken.toPath(), "not a backup".getBytes());
        AppDriver app = openSettingsItem("General");
        open(app, "Restore settings");
        pick(app, broken);
        assertEquals("The backup file is missing or broken", ShadowToast.getTextOfLatestToast());
        // isEnabledA() stays false: nothing from the broken file was applied.
        assertFalse(AppSettings.isEnabledA());
    }

    @Test
    public void sendLogsKeepsTheLogOnTheParseServer() throws Exception {
        StandIns.start();
        AppDriver app = openSettingsItem("About");
        open(app, "Send logs");
        // Polls 50 times at 100 ms, five seconds in all, for the "Logs sent" toast in the dump.
        for (int i = 0; i < 50 && !app.shows("-- toast\n  Logs sent\n"); i++) app.waitMs(100);
        assertTrue(app.screen(), app.shows("-- toast\n  Logs sent\n"));
        List<ParseObject> logs = ParseQuery.getQuery("Log").find();
        // The last "Log" object found is taken as the one this test sent.
        ParseObject log = logs.get(logs.size() - 1);
        assertEquals(100, log.getInt("versionCode"));
        // The stored log file must hold data.
        assertTrue(log.getParseFile("logFile").getData().length > 0);
    }

    /** The stand-in offers version 2.0.0: its APK is downloaded, then installing asks for the permission first. */
    @Test
    public void updateDownloadsTheApkAndInstallsItOnceAllowed() {
        StandIns.start();
        AppDriver app = openSettingsItem("About");
        open(app, "Version");
        // Polls up to five seconds for UpdateAppActivity to come on top.
        for (int i = 0; i < 50 && !(app.top() instanceof UpdateAppActivity); i++) app.waitMs(100);
        FragmentActivity update = (FragmentActivity) app.top();
        assertTrue(app.screen(), app.shows("Version 2.0.0 is available"));
        // The offer dialog is the first fragment in the update activity.
        DialogFragment offer = (DialogFragment) update.getSupportFragmentManager().getFragments().get(0);
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission dialog appears after the download, so its arrival also marks the APK as
        // written.
        for (int i = 0; i < 50 && find(update, InstallPermissionDialog.class) == null; i++) app.waitMs(100);
        // The downloaded APK is the first file in the cache folder "apk".
        File apk = new File(update.getCacheDir(), "apk").listFiles()[0];
        assertTrue(apk.length() > 0);
        assertTrue(app.screen(), app.shows("Allow this app to install apps"));

        // its button opens the system setting; the user allows it there, then comes back
        DialogFragment permission = (DialogFragment) find(update, InstallPermissionDialog.class);
        ((AlertDialog) permission.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The permission button starts the system setting for a result; that started intent is
        // read here.
        Intent setting = shadowOf(update).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", setting.getAction());
        // Allowing installs on the package manager and then returning RESULT_OK acts out the user
        // allowing it.
        shadowOf(update.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(update).receiveResult(setting, Activity.RESULT_OK, null);
        Intent install = shadowOf(update).getNextStartedActivity();
        while (install != null && install.getAction().equals(setting.getAction())) install = shadowOf(update).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        // The install data is a content URI on the file provider's "apk" path, ending in the
        // downloaded file's name.
        assertEquals("content://ar.zalvilin.impacttv.fileprovider/apk/" + apk.getName(), install.getData().toString());
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, or null
     * when there is none, which the update test's polling relies on.
     */
    private static Fragment find(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }
}
