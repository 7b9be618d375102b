/*
 * Robolectric tests of the app's start: the Application object, the splash screen's countdown and
 * first-run flag, the guide pager's finish button, and the login screen's refusal of an empty
 * phone. The process rule wraps every test, and activities are built through TestSupport. The next
 * helper reads the intents that the screens start from the application's shadow.
 */
package me.tallaro.qiye.secretaries;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.qiye.secretaries.app.GuideActivity;
import me.tallaro.qiye.secretaries.app.SplashActivity;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the Application, the splash screen, the guide and the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * Returns the next intent queued on the application's shadow, or null if no activity was
     * started, so each call uses up one intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void applicationStartsTheApiAndTheUser() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SecretariesApp);
        assertNotNull(SecretariesApp.getInstance());
        assertNotNull(ApiService.getInstance().getRetrofit());
    }

    @Test
    public void firstRunCountsDownToTheGuide() {
        ActivityController<SplashActivity> splash = TestSupport.buildActivity(SplashActivity.class, null).setup();
        TextView skip = (TextView) splash.get().findViewById(R.id.tv_skip);
        assertEquals("跳过 3s", skip.getText().toString());
        // Running the main looper four seconds on goes past the three-second countdown, so its
        // callbacks run to the end and start the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The default is true, so reading false shows the splash stored false rather than the key
        // being absent.
        assertEquals(false, PreferenceUtils.get(splash.get(), "is_first", true));
    }

    @Test
    public void laterRunSkipsToLogin() {
        // This is stored before setup, so the splash reads false when it is created and the skip
        // goes to login.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "is_first", false);
        SplashActivity splash = TestSupport.buildActivity(SplashActivity.class, null).setup().get();
        splash.findViewById(R.id.tv_skip).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void guideButtonLeadsToLogin() {
        GuideActivity guide = TestSupport.buildActivity(GuideActivity.class, null).setup().get();
        // the button shows on the last of the three pages only
        assertFalse(guide.findViewById(R.id.btn_complete).isShown());
        ViewGroup banner = (ViewGroup) guide.findViewById(R.id.banner_view);
        // The pager is found by type among the banner's direct children; setCurrentItem(2, false)
        // jumps to the third page without animation.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ((ViewPager) banner.getChildAt(i)).setCurrentItem(2, false);
            }
        }
        assertTrue(guide.findViewById(R.id.btn_complete).isShown());
        guide.findViewById(R.id.btn_complete).performClick();
        // Idling runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginRefusesAnEmptyPhone() {
        LoginActivity login = TestSupport.buildActivity(LoginActivity.class, null).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("secret12");
        View button = login.findViewById(R.id.btn_login);
        // The button is disabled, but performClick still calls its listener, which should show the
        // login_wrong toast.
        assertTrue(!button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's text is read from its view through the message id in the me.tallaro.utils
        // resources.
        TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(me.tallaro.utils.R.id.message);
        assertEquals(login.getString(R.string.login_wrong), message.getText().toString());
        // A null result means no activity was started.
        assertEquals(null, next());
    }
}
