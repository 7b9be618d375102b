package me.tallaro.qiye.secretaries;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import me.tallaro.android.base.utils.Constants;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.server.Server;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (the Application, then the manifest's launcher activity) against the
 * replacement server, and takes steps from -Dlaunch.steps, separated by ';':
 * click:ID_NAME_OR_TEXT, type:ID_NAME=TEXT (into the view, or the text field inside a row),
 * search:ID_NAME (the keyboard's action key, as the field's imeOptions name it), sms:ID_NAME (types the
 * code of the last SMS the server sent), newintent:KEY=VALUE,... (a new intent to the current
 * screen, numbers as longs), wheel:ID_NAME=+N (turns a date or time wheel N items), picture:FILE (the
 * gallery hands back that picture), touch:ID_NAME=FX,FY (a finger at that fraction of each shown view of
 * that id), drag:ID_NAME=FX1,FY1,FX2,FY2 (a finger drawn across it), file:FILE (puts that file in the app's folder on the phone),
 * back (the back key), restart (every screen finishes, the app is started again), wait:MS. After each step it prints the texts on the
 * screen and its dialogs; on x86 it also writes target/screenshots/NN.png. Not run by `mvn test` (its name matches no
 * test pattern); see the README.
 */
@RunWith(AppLauncher.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    static final boolean X86 = System.getProperty("os.arch").matches("amd64|x86_64");

    public static class Runner extends RobolectricTestRunner {
        static {
            if (X86 && System.getProperty("robolectric.graphicsMode") == null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** The screens, top first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Server server;
    private Intent launcher;
    private int shot;
    private int toasts;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(AppLauncher.class, "launch")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        server = Server.start(18080);
        final Thread ended = new Thread() {
            @Override
            public void run() {
                System.out.println("=== the app ended its process (System.exit)");
            }
        };
        Runtime.getRuntime().addShutdownHook(ended);
        // the phone's storage is there, and the user allows what the app asks for
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.Path.FILE_PATH).getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        try {
            launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launcher);
            show("start");
            for (String step : System.getProperty("launch.steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    step(step.trim());
                    show(step.trim());
                }
            }
        } finally {
            Runtime.getRuntime().removeShutdownHook(ended);
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // the screen below pauses, and stops once the new one shows
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop();
        }
        settle(300);
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void step(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("click:")) {
            View view = find(arg);
            if (view == null) {
                System.out.println("!! no view " + arg);
            } else if (!view.isShown()) {
                System.out.println("!! not shown: " + arg);
            } else {
                // a text inside a row: the tap reaches the row (or tab, or a list's item) that takes it
                while (!view.hasOnClickListeners() && !view.isClickable() && !(view.getParent() instanceof AdapterView)
                        && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                } else {
                    view.performClick();
                }
            }
        } else if (step.startsWith("type:")) {
            editText(find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("search:")) {
            // the keyboard's action key shows the action the field's imeOptions name (search where they name none)
            EditText field = editText(find(arg));
            int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_SEARCH : action);
        } else if (step.startsWith("sms:")) {
            // the phone got the server's SMS; the user types its code
            editText(find(arg)).setText(server.smsCode(null));
        } else if (step.startsWith("newintent:")) {
            // a new intent to the current screen, as a notification would send it
            Intent intent = new Intent(top(), top().getClass());
            for (String pair : arg.split(",")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                if (value.matches("\\d+")) {
                    intent.putExtra(key, Long.parseLong(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            stack.peek().newIntent(intent);
        } else if (step.startsWith("wheel:")) {
            // turns a date or time wheel by a number of items, as a finger would
            WheelView wheel = (WheelView) find(arg.substring(0, arg.indexOf('=')));
            wheel.setCurrentItem(wheel.getCurrentItem() + Integer.parseInt(arg.substring(arg.indexOf('=') + 1).replace("+", "")));
        } else if (step.startsWith("touch:")) {
            // a finger down and up at a point of each shown view of that id (a list's rows share one)
            String[] at = arg.substring(arg.indexOf('=') + 1).split(",");
            for (View view : withId(id(arg.substring(0, arg.indexOf('='))))) {
                long t = SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    finger(view, t, t, action, view.getWidth() * Float.parseFloat(at[0]), view.getHeight() * Float.parseFloat(at[1]));
                }
            }
        } else if (step.startsWith("drag:")) {
            // a finger drawn across the first shown view of that id, from one point to another
            String[] at = arg.substring(arg.indexOf('=') + 1).split(",");
            View view = withId(id(arg.substring(0, arg.indexOf('=')))).get(0);
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i <= 10; i++) {
                float f = i / 10f;
                float x = view.getWidth() * (Float.parseFloat(at[0]) + f * (Float.parseFloat(at[2]) - Float.parseFloat(at[0])));
                float y = view.getHeight() * (Float.parseFloat(at[1]) + f * (Float.parseFloat(at[3]) - Float.parseFloat(at[1])));
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                finger(view, t, t + i * 30, action, x, y);
            }
        } else if (step.startsWith("picture:")) {
            TestSupport.galleryHandsBack(new File(arg).getAbsoluteFile());
        } else if (step.startsWith("file:")) {
            // the owner puts a file on the phone, in the app's folder where the file picker looks
            File dir = new File(Constants.Path.FILE_PATH);
            dir.mkdirs();
            Files.copy(new File(arg).toPath(), new File(dir, new File(arg).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else if (step.equals("back")) {
            // the back key, to the window on top (a dialog, a pop-up or the screen)
            View window = windows().get(0).getRootView();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            if (!top().isFinishing()) {
                // the screen stays (a toast, a closed dialog): the user may press again at once
                settle(300);
                return;
            }
        } else if (step.equals("restart")) {
            // every screen finishes, then a tap on the app's icon starts it again in the same process
            for (ActivityController<? extends Activity> screen : stack) {
                screen.get().finish();
                screen.close();
            }
            stack.clear();
            open(launcher);
        } else if (step.startsWith("wait:")) {
            pass(Long.parseLong(arg));
        } else {
            System.out.println("!! unknown step " + step);
        }
        settle(1500);
    }

    /**
     * Runs the main looper while the app's requests come back, and follows the activities it starts or
     * finishes.
     */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // the app's clock goes with the real one, so that animations (a page scrolling in) end
            pass(50);
            downloads();
            if (!stack.isEmpty()) {
                scroll(top().getWindow().getDecorView());
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // the phone's own apps (messages, dialer, mail) would take it
                System.out.println("--> to another app: " + next + " " + next.getExtras());
            } else if (next != null) {
                open(next);
            }
            finished();
            Thread.sleep(50);
        }
    }

    /**
     * Lets the app's time pass in frames of 10 ms: each frame runs the messages due (at most 100), so one that posts
     * itself again at once (a pull's scroll moving on) does not hold the clock, as on a phone.
     */
    private static void pass(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 10) {
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    /**
     * Finished screens are destroyed; where the top one went, its result goes to the screen below, which comes
     * back (restarts and resumes), as on a phone.
     */
    private void finished() {
        ActivityController<? extends Activity> top = stack.peek();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (stack.size() > 1 && screen.get().isFinishing()) {
                it.remove();
                screen.close();
            }
        }
        if (stack.peek() != top) {
            Activity done = top.get();
            shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            stack.peek().restart().resume();
        }
    }

    /**
     * The phone's download service: what the app enqueued is fetched from its URL into its destination, then the
     * completion broadcast goes out.
     */
    private static void downloads() {
        ShadowDownloadManager service = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0; id < service.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(service.getRequest(id));
            if (request.getStatus() != DownloadManager.STATUS_SUCCESSFUL && request.getStatus() != DownloadManager.STATUS_FAILED) {
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                } catch (IOException e) {
                    request.setStatus(DownloadManager.STATUS_FAILED);
                }
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
    }

    /**
     * Moves on the views' scrolling (a page sliding in), as drawing each frame does on a phone.
     */
    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The view itself, or the first text field inside a compound row.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows on the screen, top first: the current screen's showing dialogs (newest first), an open pop-up, the screen. */
    private List<View> windows() {
        List<View> windows = new ArrayList<View>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == top() && !windows.contains(dialog.getWindow().getDecorView())) {
                windows.add(0, dialog.getWindow().getDecorView());
            }
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) {
            windows.add(pop.getContentView());
        }
        windows.add(top().getWindow().getDecorView());
        return windows;
    }

    private int id(String name) {
        return top().getResources().getIdentifier(name, "id", top().getPackageName());
    }

    /**
     * One moment of a finger at a point of the view (in its own coordinates), given to its window as the screen
     * does, so that a list or page around the view can take it.
     */
    private static void finger(View view, long down, long time, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(down, time, action, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The view with that id, or else with that text, in the windows top first. */
    private View find(String name) {
        int id = id(name);
        for (View window : windows()) {
            View view = id != 0 ? window.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        for (View window : windows()) {
            View view = findText(window, name);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The shown views with that id, in the windows top first. */
    private List<View> withId(int id) {
        List<View> found = new ArrayList<View>();
        for (View window : windows()) {
            withId(window, id, found);
        }
        return found;
    }

    private static List<View> withId(View view, int id, List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    withId(((ViewGroup) view).getChildAt(i), id, found);
                }
            }
        }
        return found;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // a text the user sees: on the screen, not on a page beside it
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        Activity activity = top();
        System.out.println("=== " + step + " -> " + activity.getClass().getSimpleName());
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        List<View> windows = windows();
        for (View window : windows.subList(0, windows.size() - 1)) {
            sb.append("\n--- dialog/pop-up ---\n");
            texts(window, sb);
        }
        System.out.println(sb);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + TestSupport.lastToast());
        }
        if (X86) {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                File dir = new File("target/screenshots");
                dir.mkdirs();
                File file = new File(dir, String.format("%02d.png", shot++));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + file);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                String id = idName(view);
                sb.append(tv.getText().length() > 0 ? "" : "(hint) ").append(text).append(id.isEmpty() ? "" : "  [" + id + "]").append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
