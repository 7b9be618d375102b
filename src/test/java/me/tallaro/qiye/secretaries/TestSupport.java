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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.server.Server;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    private static Server server;
    /** The screens the test opened, oldest first. */
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    private static void startServer() {
        if (server == null) {
            server = Server.start(18080);
        }
    }

    /**
     * Each test as a new process against a server started anew: the seed data only, no user in memory, no repos
     * bound to an earlier test's HTTP client; at its end its screens and requests are over, and the subscribers its
     * Application registered leave with them.
     */
    public static TestRule newProcess() {
        return new TestRule() {
            @Override
            public Statement apply(final Statement test, Description description) {
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        startServer();
                        server.reset();
                        UserMgrImpl.getInstance().init(RuntimeEnvironment.getApplication());
                        UserMgrImpl.getInstance().clear();
                        freshRepos();
                        try {
                            test.evaluate();
                        } finally {
                            closeScreens();
                            Field bus = EventBus.class.getDeclaredField("defaultInstance");
                            bus.setAccessible(true);
                            bus.set(null, null);
                        }
                    }
                };
            }
        };
    }

    /** The repos are static singletons that keep the API of the HTTP client they were made with (and its cookies). */
    private static void freshRepos() throws ReflectiveOperationException {
        Field repos = RepoProvider.class.getDeclaredField("instance");
        repos.setAccessible(true);
        repos.set(null, null);
    }

    /** The code of the SMS the server sent to the phone, as the phone shows it (null until it is sent). */
    public static String smsCode(String phone) {
        return server.smsCode(phone);
    }

    /** What the last SMS to the phone was sent for, as its text tells the phone. */
    public static String smsScene(String phone) {
        return server.smsScene(phone);
    }

    /** The server loses a row, as when an article is taken down by its author. */
    public static void serverRemoves(String table, long id) {
        server.remove(table, id);
    }

    /** Builds a screen of the app as the phone would start it; it is closed when the test ends or logs in anew. */
    public static <T extends Activity> ActivityController<T> buildActivity(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        return screen;
    }

    /** No request of the app's HTTP client is under way or waiting. */
    private static boolean requestsIdle() {
        Dispatcher calls = ((OkHttpClient) ApiService.getInstance().getRetrofit().callFactory()).dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
    }

    /** Runs the main looper until no request has been under way for 200 ms, so their answers have been handled. */
    public static void requestsEnd() throws Exception {
        final long[] idleSince = {0};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (!requestsIdle()) {
                    idleSince[0] = 0;
                } else if (idleSince[0] == 0) {
                    idleSince[0] = System.currentTimeMillis();
                }
                return idleSince[0] > 0 && System.currentTimeMillis() - idleSince[0] >= 200;
            }
        });
    }

    /**
     * Lets the screens' requests end, then ends the screens (newest first), as the phone does when the user leaves
     * the app: their fragments leave the EventBus and their subscriptions end.
     */
    static void closeScreens() throws Exception {
        requestsEnd();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
        requestsEnd();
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
        requestsEnd();
    }

    /**
     * Waits for the app to start an activity of the given class, starts it as the phone would and lets its first
     * requests end.
     */
    public static <T extends Activity> T follow(final Class<T> cls) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // (an intent for another app, such as the permission request, has no component)
                while (intent != null && (intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName()))) {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                next[0] = intent;
                return intent != null;
            }
        });
        T activity = buildActivity(cls, next[0]).setup().get();
        // the user looks at the screen once its first loads are in
        requestsEnd();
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
        View view = activity.findViewById(id);
        assertNotNull(view);
        click(view);
    }

    public static void click(View view) {
        rearmClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    /**
     * The text of the last toast (the app's toasts carry their own view: me.tallaro.utils' with `message`, the base
     * library's ToastUtils with `tv_msg`).
     */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = view.findViewById(me.tallaro.utils.R.id.message);
        return ((TextView) (text != null ? text : view.findViewById(me.tallaro.android.base.R.id.tv_msg))).getText().toString();
    }

    /**
     * Logs in through the login screen and returns the MainActivity it leads to.
     */
    public static MainActivity login(String phone, String password) throws Exception {
        // the user who was logged in leaves: their screens end before this login replaces their session
        closeScreens();
        UserMgrImpl.getInstance().clear();
        rearmClicks();
        LoginActivity login = buildActivity(LoginActivity.class, null).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        assertEquals(phone, UserMgrImpl.getInstance().getPhone());
        return main;
    }
}
