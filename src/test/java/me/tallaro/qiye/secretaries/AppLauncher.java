package me.tallaro.qiye.secretaries;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (the Application, then the manifest's launcher activity) against the
 * replacement server, and takes steps from -Dlaunch.steps, separated by ';':
 * click:ID_NAME_OR_TEXT, type:ID_NAME=TEXT (into the view, or the text field inside a row),
 * search:ID_NAME (the keyboard's search key), newintent:KEY=VALUE,... (a new intent to the current
 * screen, numbers as longs), wheel:ID_NAME=+N (turns a date or time wheel N items), picture:FILE (the
 * gallery hands back that picture), touch:ID_NAME=FX,FY (a finger at that fraction of each shown view of
 * that id), drag:ID_NAME=FX1,FY1,FX2,FY2 (a finger drawn across it), file:FILE (puts that file in the app's folder on the phone), back, wait:MS. After each step it prints the texts on the
 * screen; on x86 it also writes target/screenshots/NN.png. Not run by `mvn test` (its name matches no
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

    private final Deque<Activity> stack = new ArrayDeque<>();
    private int shot;
    private int toasts;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(AppLauncher.class, "launch")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Server server = Server.start(18080);
        // the phone's storage is there, and the user allows what the app asks for
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.Path.FILE_PATH).getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS);
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(intent);
            show("start");
            for (String step : System.getProperty("launch.steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    step(step.trim());
                    show(step.trim());
                }
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup().get());
        settle(300);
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
                // a text inside a row: the tap reaches the row (or tab) that takes it
                while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            }
        } else if (step.startsWith("type:")) {
            editText(find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("search:")) {
            editText(find(arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else if (step.startsWith("newintent:")) {
            // a new intent to the current screen, as a notification would send it
            Intent intent = new Intent(stack.peek(), stack.peek().getClass());
            for (String pair : arg.split(",")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                if (value.matches("\\d+")) {
                    intent.putExtra(key, Long.parseLong(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
            onNewIntent.setAccessible(true);
            onNewIntent.invoke(stack.peek(), intent);
        } else if (step.startsWith("wheel:")) {
            // turns a date or time wheel by a number of items, as a finger would
            WheelView wheel = (WheelView) find(arg.substring(0, arg.indexOf('=')));
            wheel.setCurrentItem(wheel.getCurrentItem() + Integer.parseInt(arg.substring(arg.indexOf('=') + 1).replace("+", "")));
        } else if (step.startsWith("touch:")) {
            // a finger down and up at a point of each shown view of that id (a list's rows share one)
            String[] at = arg.substring(arg.indexOf('=') + 1).split(",");
            for (View view : withId(root(), id(arg.substring(0, arg.indexOf('='))), new ArrayList<View>())) {
                long t = SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    finger(view, t, t, action, view.getWidth() * Float.parseFloat(at[0]), view.getHeight() * Float.parseFloat(at[1]));
                }
            }
        } else if (step.startsWith("drag:")) {
            // a finger drawn across the first shown view of that id, from one point to another
            String[] at = arg.substring(arg.indexOf('=') + 1).split(",");
            View view = withId(root(), id(arg.substring(0, arg.indexOf('='))), new ArrayList<View>()).get(0);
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
            stack.peek().onBackPressed();
        } else if (step.startsWith("wait:")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!stack.isEmpty()) {
                scroll(stack.peek().getWindow().getDecorView());
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // the phone's own apps (messages, dialer, mail) would take it
                System.out.println("--> to another app: " + next + " " + next.getExtras());
            } else if (next != null) {
                open(next);
            }
            while (stack.size() > 1 && stack.peek().isFinishing()) {
                Activity done = stack.pop();
                // as a phone would: the result goes back to the activity below
                shadowOf(stack.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
            }
            Thread.sleep(50);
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

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) {
            return pop.getContentView();
        }
        return stack.peek().getWindow().getDecorView();
    }

    private int id(String name) {
        return stack.peek().getResources().getIdentifier(name, "id", stack.peek().getPackageName());
    }

    /** One moment of a finger on the view, at a point in its own coordinates. */
    private static void finger(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private View find(String name) {
        int id = id(name);
        View root = root();
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null && id != 0) {
            view = stack.peek().findViewById(id);
        }
        return view != null ? view : findText(root, name);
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
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
        Activity activity = stack.peek();
        System.out.println("=== " + step + " -> " + activity.getClass().getSimpleName());
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        View root = root();
        if (root != activity.getWindow().getDecorView()) {
            sb.append("\n--- dialog/pop-up ---\n");
            texts(root, sb);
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
