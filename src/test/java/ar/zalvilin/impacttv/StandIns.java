/*
 * Starts two local servers the app talks to, only once per JVM. The first gets the app id and
 * client key read from the app's string resources; the second serves the resource
 * /standins/iptv.txt. videoPlayer registers an activity of another package that the package
 * manager resolves for view intents with http video data.
 */
package ar.zalvilin.impacttv;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.RuntimeEnvironment;
import standins.IptvServer;
import standins.ParseServer;

/**
 * Starts the stand-in servers of stubs/ on this machine (once per test JVM): the Parse server
 * on localhost:28337 (R.string.back4app_server_url) and the IPTV provider on localhost:28338.
 */
public final class StandIns {
    public static final String IPTV = "http://localhost:28338";

    private StandIns() {}

    public static synchronized void start() {
        // a system property, not a field: each Robolectric sandbox loads this class anew
        if (System.getProperty("standins.started") != null) return;
        // The stream is closed when this try block ends, right after IptvServer.start returns.
        try (InputStream data = StandIns.class.getResourceAsStream("/standins/iptv.txt")) {
            ParseServer.start(28337, RuntimeEnvironment.getApplication().getString(R.string.back4app_app_id),
                    RuntimeEnvironment.getApplication().getString(R.string.back4app_client_key));
            IptvServer.start(28338, data);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in servers", e);
        }
        // Set only after both servers have started, so an IOException leaves the property unset.
        System.setProperty("standins.started", "true");
    }

    /** An installed video app that views http streams (an external player). */
    public static void videoPlayer() throws IntentFilter.MalformedMimeTypeException {
        ComponentName video = new ComponentName("com.example.video", "com.example.video.PlayActivity");
        // addActivityIfNotPresent keeps repeated calls in one sandbox from adding the activity
        // twice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(video);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // A data type in the filter means only intents that carry an http URI and a video type,
        // such as video/mp4, resolve here. A view intent with no type does not.
        filter.addDataType("video/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(video, filter);
    }
}
