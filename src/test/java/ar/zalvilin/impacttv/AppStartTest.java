/*
 * Checks three things: Robolectric creates the app's own application class, MainActivity reaches
 * RESUMED after AppHost.launch, and AppContextProvider records a start. That record depends on the
 * foreground signal that the provider created in AppHost.startProcess delivers.
 */
package ar.zalvilin.impacttv;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import ar.zalvilin.impacttv.ui.MainActivity;
import unnamed.AppContextProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndShowsMainActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TvPlayerApplication);
        ActivityController<MainActivity> controller = AppHost.launch();
        assertTrue(controller.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        // the process came to the foreground: BaseTvPlayerApplication.onAppStart ran to its end
        assertTrue(AppContextProvider.hasStartedBefore());
    }
}
