/*
 * Repeats the two steps of a launcher start: first the lifecycle-process content provider is
 * created, then MainActivity is taken through the full setup. AppDriver, AppStartTest and
 * DataLayerTest call it before they touch the app.
 */
package ar.zalvilin.impacttv;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import ar.zalvilin.impacttv.ui.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app under Robolectric as a device starts it from the launcher. */
public final class AppHost {
    private AppHost() {}

    /**
     * A device creates the manifest's content providers when the process starts; Robolectric
     * creates them only on demand, so the one that lifecycle-process declares is created here.
     */
    public static void startProcess() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "ar.zalvilin.impacttv.lifecycle-process");
    }

    /** The process start, then MainActivity created, started and resumed. */
    public static ActivityController<MainActivity> launch() {
        startProcess();
        // setup runs create, start, resume and makes the activity visible, so the returned
        // controller's activity is already RESUMED.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }
}
