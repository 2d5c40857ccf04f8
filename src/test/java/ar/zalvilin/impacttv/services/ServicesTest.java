package ar.zalvilin.impacttv.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.settings.ui.about.PolicyViewerActivity;
import ar.zalvilin.impacttv.ui.DeviceNotSupportedFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up services and the about screens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void policyViewerLoadsThePageOfThisMachine() {
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PolicyViewerActivity.class));
        WebView webView = (WebView) ((android.view.ViewGroup) app.top().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:28338/policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void deviceNotSupportedClosesOnItsButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DeviceNotSupportedFragment()).commitNow();
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
