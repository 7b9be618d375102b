package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the replacement server on the port the app's setting names (started once per
 * JVM), waiting for the app's requests, following started activities, and logging in through the
 * login screen.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        if (System.getProperty("test.server.port") == null) {
            Server.start(18080);
            System.setProperty("test.server.port", "18080");
        }
    }

    /**
     * Runs the main looper until the condition holds (the app's requests answer on background
     * threads and come back to the main looper), for at most 30 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Lets the app's pending requests finish for the given time.
     */
    public static void settle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /**
     * Waits for the app to start an activity of the given class and starts it as the phone would.
     */
    public static <T extends Activity> T follow(final Class<T> cls) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                next[0] = intent;
                return intent != null;
            }
        });
        T activity = Robolectric.buildActivity(cls, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * ButterKnife lets one click through until a message on the main looper re-arms it; Robolectric
     * drops that message when a test ends, which would leave the next test's clicks ignored.
     */
    private static void rearmClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(Activity activity, int id) {
        rearmClicks();
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the last toast (the app's toasts carry their own view).
     */
    /** Picks a picture in the gallery the selection dialog opens. */
    public static void pickPicture(File picture) throws Exception {
        SelectSinglePictureDialog dialog = follow(SelectSinglePictureDialog.class);
        click(dialog, me.tallaro.android.base.R.id.tv_pick_photo);
        galleryHandsBack(picture);
    }

    /** The phone's gallery (the PictureSelector stand-in) hands the picture to the screen that asked for one. */
    public static void galleryHandsBack(File picture) {
        PictureSelectionConfig request = PictureSelectionConfig.getLastRequest();
        ArrayList<LocalMedia> media = new ArrayList<LocalMedia>();
        String name = picture.getName();
        media.add(new LocalMedia(picture.getPath(), 0, 1, "image/" + name.substring(name.lastIndexOf('.') + 1).replace("jpg", "jpeg")));
        shadowOf(request.activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media));
    }

    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(me.tallaro.utils.R.id.message)).getText().toString();
    }

    /**
     * Logs in through the login screen and returns the MainActivity it leads to.
     */
    public static MainActivity login(String phone, String password) throws Exception {
        startServer();
        // requests still under way from an earlier session end before this login replaces it
        settle(300);
        // Each test has its own Application, but the repos are static singletons that keep the API
        // of the first test's HTTP client (and its cookies): the provider starts afresh here.
        java.lang.reflect.Field repos = me.tallaro.android.base.repo.RepoProvider.class.getDeclaredField("instance");
        repos.setAccessible(true);
        repos.set(null, null);
        // the user kept in memory by an earlier test is not this test's
        me.tallaro.android.base.biz.user.UserMgrImpl.getInstance().clear();
        rearmClicks();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        assertEquals(phone, me.tallaro.android.base.biz.user.UserMgrImpl.getInstance().getPhone());
        return main;
    }
}
