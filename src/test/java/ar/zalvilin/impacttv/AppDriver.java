/*
 * Keeps a stack of activity controllers, the first launched at index 0 and the shown one last, and
 * after every key or wait calls settle. Settle runs the main looper in rounds, notes new toasts,
 * pushes activities the app asked to start and pops finished ones, handing each result to the
 * activity below. Keys go through dispatch to the topmost shown window, and unhandled D-pad keys
 * move the focus there. screen and png read that same window list back. launch or start must come
 * first: the constructor is private, and top() needs a non-empty stack.
 */
package ar.zalvilin.impacttv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the started app as a user with a remote does: keys to the top window, activities that
 * the app starts are started (and their results returned), and the visible texts are read back.
 * Start.java (the README's start command) and the tests use it.
 */
public final class AppDriver {

    /**
     * Every entry below the top is kept paused and stopped. followActivities never pops the last
     * entry, so after launch or start the size never drops below one.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The toasts seen so far, and the text of the last one with the time (uptime) until which it shows. */
    private int toastsSeen;
    private String toastText;
    /**
     * Compared with the current uptime in screen: the toast is listed only while uptime is below
     * this value.
     */
    private long toastUntil;

    private AppDriver() {}

    /** The process start, then MainActivity, as the launcher starts it. */
    public static AppDriver launch() {
        AppDriver driver = new AppDriver();
        driver.stack.add(AppHost.launch());
        // Settling straight after setup lets work posted during the first frame run, and lets any
        // activity MainActivity starts at once get started, before the caller looks.
        driver.settle();
        return driver;
    }

    /** The process start, then the app's activity that [intent] names (as the app's navigator starts it). */
    public static AppDriver start(Intent intent) {
        AppDriver driver = new AppDriver();
        AppHost.startProcess();
        try {
            // The component class is loaded by name and built with the whole intent, so the
            // activity's getIntent carries its extras. A class missing from the class path ends in
            // an IllegalStateException.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            driver.stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        driver.settle();
        return driver;
    }

    /**
     * Returns the activity of the last controller, which is the one on screen.
     */
    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs what is due on the main thread and lets background work finish, then follows activities. */
    public AppDriver settle() {
        // At most 40 rounds of 100 ms of looper time each. A screen that keeps posting work
        // therefore ends after about 4 s of looper time instead of hanging the test.
        for (int round = 0; round < 40; round++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            followToasts();
            boolean changed = followActivities();
            // Leaves early only when three conditions hold: nothing changed on the stack this
            // round, the looper is idle before and after a real 20 ms sleep that gives worker
            // threads time to post back, and rounds 0 to 5 have run. For example, data loaded on a
            // worker that answers in round 2 still gets its callback run.
            if (!changed && round >= 3 && ShadowLooper.getShadowMainLooper().isIdle()) {
                sleep(20);
                if (ShadowLooper.getShadowMainLooper().isIdle() && round >= 5) break;
            } else {
                sleep(20);
            }
        }
        return this;
    }

    /** Waits on the clock (timeouts, delayed jobs). */
    public AppDriver waitMs(long ms) {
        // The looper clock moves ms ahead first, so posts due within that time run. settle then
        // follows what they started.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        return settle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /** A toast that the app showed since the last look shows from now for its length, as on a device. */
    private void followToasts() {
        // ShadowToast counts every toast shown. An unchanged count means no new toast, so the last
        // one keeps its old end time.
        if (ShadowToast.shownToastCount() == toastsSeen) return;
        toastsSeen = ShadowToast.shownToastCount();
        toastText = ShadowToast.getTextOfLatestToast();
        // A toast lasts 3500 ms when LENGTH_LONG and 2000 ms otherwise, counted from when it is
        // noticed. For example, a short toast seen at uptime 10000 is listed until 12000.
        toastUntil = SystemClock.uptimeMillis() + (ShadowToast.getLatestToast().getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
    }

    /**
     * Returns true when the stack changed. At most one activity is pushed per call, the first
     * pending start found from the top down; settle's next round picks up any further ones.
     */
    private boolean followActivities() {
        boolean changed = false;
        // an activity started by the top one (or by one below it) is started in turn
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            ShadowActivity shadow = shadowOf(activity);
            Intent next = shadow.peekNextStartedActivity();
            // Only starts of this app's own components are followed. An intent without a
            // component, such as a view request for a player, or one for another package stays
            // queued on the shadow, where Start peeks at it.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                // Taken off the queue so the same intent is not started again in the next round.
                shadow.getNextStartedActivity();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    // The current top, which may sit above the activity that asked, is paused and
                    // stopped before the new one is set up.
                    stack.get(stack.size() - 1).pause().stop();
                    stack.add(Robolectric.buildActivity(type, next).setup());
                    changed = true;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
        }
        // a finished top activity goes, and its result goes back to the one below
        while (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            ShadowActivity finished = shadowOf(done.get());
            done.pause().stop().destroy();
            Activity below = top();
            Intent request = done.getIntent();
            // If the activity below recorded a start for a result, that recorded intent is
            // consumed and passed to receiveResult, so the result is matched to its request.
            // Otherwise the finished activity's own intent is passed.
            ShadowActivity.IntentForResult forResult = shadowOf(below).peekNextStartedActivityForResult();
            if (forResult == null) {
                shadowOf(below).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
            } else {
                // started for a result (a fragment's startActivityForResult): the result goes back under its request code
                shadowOf(below).getNextStartedActivityForResult();
                shadowOf(below).receiveResult(forResult.intent, finished.getResultCode(), finished.getResultIntent());
            }
            // The new top is restarted and resumed only after the result is handed over, so
            // onActivityResult runs before onResume.
            stack.get(stack.size() - 1).restart().resume();
            changed = true;
        }
        return changed;
    }

    /** Keys by name: up down left right center enter back menu, a digit, text:WORDS ('_' = space), wait:MS. */
    public AppDriver keys(String... names) {
        // Each key settles before the next one. An unknown name throws partway through, leaving
        // the earlier keys applied.
        for (String name : names) key(name);
        return this;
    }

    public AppDriver key(String name) {
        // For example, "wait:500" moves the looper 500 ms ahead, and "text:hello_world" types
        // "hello world".
        if (name.startsWith("wait:")) return waitMs(Long.parseLong(name.substring(5)));
        if (name.startsWith("text:")) return text(name.substring(5).replace('_', ' '));
        int code;
        switch (name) {
            case "up": code = KeyEvent.KEYCODE_DPAD_UP; break;
            case "down": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
            case "left": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
            case "right": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
            case "center": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
            case "enter": code = KeyEvent.KEYCODE_ENTER; break;
            case "back": code = KeyEvent.KEYCODE_BACK; break;
            case "menu": code = KeyEvent.KEYCODE_MENU; break;
            default:
                if (name.length() == 1 && Character.isDigit(name.charAt(0))) {
                    // Digit key codes run in sequence from KEYCODE_0, so "7" gives KEYCODE_0 + 7,
                    // which is KEYCODE_7.
                    code = KeyEvent.KEYCODE_0 + (name.charAt(0) - '0');
                    break;
                }
                throw new IllegalArgumentException("unknown key " + name);
        }
        return keyCode(code);
    }

    public AppDriver keyCode(int code) {
        // Down and up share one timestamp and a repeat count of 0, so the app sees a single press
        // with no repeats.
        long now = SystemClock.uptimeMillis();
        dispatch(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        dispatch(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        return settle();
    }

    public AppDriver text(String text) {
        // The virtual keyboard map turns each character into key events, adding shift where
        // needed. getEvents gives null when the text cannot be produced with that map, and then
        // nothing is typed.
        KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray());
        if (events != null) for (KeyEvent e : events) dispatch(e);
        return settle();
    }

    /** A key goes to the top window: a dialog if one shows over the top activity, else the activity. */
    private void dispatch(KeyEvent event) {
        View root = topWindow();
        Activity activity = top();
        boolean handled;
        // A shown window other than the top activity's decor view, such as a dialog, gets the key
        // directly. Otherwise the activity dispatches it, so its key and back handling take part.
        if (root != null && root != activity.getWindow().getDecorView()) {
            handled = root.dispatchKeyEvent(event);
        } else {
            handled = activity.dispatchKeyEvent(event);
            root = activity.getWindow().getDecorView();
        }
        // an unhandled D-pad key moves the focus, as the window's view root does on a device
        int direction = focusDirection(event.getKeyCode());
        // Only on ACTION_DOWN, so one press moves the focus one step. focusSearch from the focused
        // view picks the neighbour in that direction; with nothing focused, nothing moves.
        if (!handled && direction != 0 && event.getAction() == KeyEvent.ACTION_DOWN && root != null) {
            View focused = root.findFocus();
            View next = focused != null ? focused.focusSearch(direction) : null;
            if (next != null) next.requestFocus(direction);
        }
        // Runs what the key posted right away, before the caller settles.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns 0 for every key except the four D-pad arrows, center included, so those keys never
     * move the focus here.
     */
    private static int focusDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN: return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT: return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return View.FOCUS_RIGHT;
            default: return 0;
        }
    }

    private View topWindow() {
        List<View> roots = windows();
        // Roots come in the order they were added, so the last one that is shown is the topmost.
        // Returns null when no window is shown.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown()) return roots.get(i);
        }
        return null;
    }

    private static List<View> windows() {
        // Copied into a new list, so windows added or removed while the caller iterates do not
        // disturb the loop.
        return new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
    }

    /** The visible texts of every shown window, one per line ("> " marks the focused view), then a toast that shows. */
    public String screen() {
        StringBuilder texts = new StringBuilder();
        for (View root : windows()) {
            // Skips hidden windows and the windows of activities lying under the top one.
            if (!root.isShown() || coveredByTop(root)) continue;
            texts.append("-- window ").append(windowName(root)).append('\n');
            collect(root, texts);
        }
        if (toastText != null && SystemClock.uptimeMillis() < toastUntil) texts.append("-- toast\n  ").append(toastText).append('\n');
        return texts.toString();
    }

    /** The window of an activity under the top one, which covers it (no activity here is translucent). */
    private boolean coveredByTop(View root) {
        // Checks every entry but the last. A dialog's root matches none of them, so a dialog is
        // never skipped.
        for (int i = 0; i < stack.size() - 1; i++) {
            if (stack.get(i).get().getWindow().getDecorView() == root) return true;
        }
        return false;
    }

    private String windowName(View root) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getWindow().getDecorView() == root) return c.get().getClass().getSimpleName();
        }
        // Any root that is not an activity's decor view is named dialog, whatever it actually is.
        return "dialog";
    }

    public boolean shows(String text) {
        // Matches a substring of the whole listing, including the window headers and the "> "
        // markers.
        return screen().contains(text);
    }

    private static void collect(View view, StringBuilder lines) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // hasFocus is also true when a descendant holds the focus. For example, a focused
                // Button labelled Play gives "> Play", and an unfocused one gives "  Play".
                lines.append(view.hasFocus() ? "> " : "  ").append(text).append('\n');
            } else if (view.hasFocus()) {
                lines.append("> [").append(view.getClass().getSimpleName()).append("]\n");
            }
        } else if (view.isFocused()) {
            lines.append("> [").append(view.getClass().getSimpleName()).append(' ').append(idName(view)).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), lines);
        }
    }

    private static String idName(View view) {
        try {
            // NO_ID gives an empty name. An id with no resource entry makes getResourceEntryName
            // throw a RuntimeException, which also ends in an empty name.
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A PNG of the top window, where Robolectric can draw it. */
    public void png(File file) throws IOException {
        View root = topWindow();
        // Nothing is written when no window is shown or it has no positive size, so the file may
        // not exist afterwards.
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
