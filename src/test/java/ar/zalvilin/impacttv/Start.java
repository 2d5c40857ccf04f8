/*
 * Runs the app once under Robolectric with native graphics. It clears target/start, starts the
 * local servers and the external video activity, turns touch mode off, launches through AppDriver,
 * then applies the space-separated keys of the system property keys one by one. After the launch
 * and after each key, write prints the screen text, notes a newly requested outside start, and
 * saves a numbered .txt and .png pair.
 */
package ar.zalvilin.impacttv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): TvPlayerApplication and MainActivity under Robolectric, then the
 * keys of the system property "keys" (space separated, names as in AppDriver.key). After the
 * start and after each key it prints the visible texts and writes them, with a PNG of the top
 * window, into the folder that it prints (app/target/start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Static, so it persists across write calls. It is compared by identity: AppDriver leaves
     * intents for other packages queued, so peeking returns the same object until a new start
     * arrives, and each start is reported only once.
     */
    private static Intent shownIntent;

    @Test
    public void run() throws Exception {
        File out = new File("target/start").getAbsoluteFile();
        out.mkdirs();
        for (File old : out.listFiles()) old.delete();
        StandIns.start();
        // the device has a video app that views http streams (an external player)
        StandIns.videoPlayer();
        // a TV has no touch screen: native graphics would start the windows in touch mode
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
        AppDriver app = AppDriver.launch();
        write(app, out, 0, "start");
        String keys = System.getProperty("keys", "").trim();
        int step = 1;
        // An empty property gives no steps. For example, keys set to "down down center" gives
        // steps 1 to 3.
        for (String key : keys.isEmpty() ? new String[0] : keys.split("\\s+")) {
            app.key(key);
            write(app, out, step++, key);
        }
        System.out.println("start: output in " + out);
    }

    private static void write(AppDriver app, File out, int step, String key) throws IOException {
        String texts = "== " + step + " " + key + "\n" + app.screen();
        // what the app asked another app to show (the external player)
        Intent started = shadowOf(app.top()).peekNextStartedActivity();
        if (started != null && started != shownIntent) texts += "-- started " + started.getAction() + " " + started.getDataString() + "\n";
        shownIntent = started;
        System.out.print(texts);
        // For example, step 3 with key text:a_b gives the file name 03-text_a_b.
        String name = String.format("%02d-%s", step, key.replaceAll("[^A-Za-z0-9]", "_"));
        try (PrintWriter w = new PrintWriter(new File(out, name + ".txt"), StandardCharsets.UTF_8.name())) {
            w.print(texts);
        }
        // May write no file when the top window has no size.
        app.png(new File(out, name + ".png"));
    }
}
