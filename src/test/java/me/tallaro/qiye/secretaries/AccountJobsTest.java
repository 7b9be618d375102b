/*
 * Drives the account screens in Robolectric, one activity at a time, and checks what the server
 * and the app keep afterwards. The helpers build on each other: toCode goes from a fresh
 * LoginActivity through InputPhoneActivity to InputCodeActivity, toPassword adds the SMS code read
 * back from the server, and register adds a password and ends on SelectIdentityActivity. Each test
 * starts from one of these points and then checks UserMgrImpl, PreferenceUtils, the last toast, or
 * which activity is started next. newPhone hands out numbers from a static counter, so tests that
 * register get phones nobody has used.
 */
package me.tallaro.qiye.secretaries;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import me.tallaro.android.base.act.SelectIndustryActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.widget.VerificationCodeInput;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.app.SplashActivity;
import me.tallaro.qiye.secretaries.login.act.EnterpriseInfoActivity;
import me.tallaro.qiye.secretaries.login.act.InputCodeActivity;
import me.tallaro.qiye.secretaries.login.act.InputPhoneActivity;
import me.tallaro.qiye.secretaries.login.act.InvitationCodeActivity;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.qiye.secretaries.login.act.SelectIdentityActivity;
import me.tallaro.qiye.secretaries.login.act.SettingPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.type;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts (login, registration, password reset, identity, invitation code, company details) through
 * the login screens against the replacement server, and the error paths they check. The SMS codes are read from the server, the SMS gateway's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit applies this rule around every test method of the class, so each test runs inside what
     * TestSupport.newProcess sets up.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * Starting from the clock, modulo 10^8, makes each run begin at a different phone; for
     * example, a clock of 5,000,000,123 ms gives 123, and the first phone is then 13900000124.
     */
    private static long next = System.currentTimeMillis() % 100000000L;

    /** A phone no other test uses. */
    private static synchronized String newPhone() {
        // The counter wraps to 0 after 99999999, so it always fits the eight digits of the format
        // below; the phone after 13999999999 is 13900000000.
        next = (next + 1) % 100000000L;
        // %08d pads with zeros, so every phone has 11 digits, such as 139 followed by 00000124;
        // the method is synchronized so two callers never read the same counter value.
        return String.format("139%08d", next);
    }

    /** The last code the server's SMS stand-in sent to the phone. */
    private static String smsCode(final String phone) throws Exception {
        // Waits until the server holds a code for this phone, which may come only after the app's
        // request reaches it; the second read below returns whatever code is latest at that
        // moment.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestSupport.smsCode(phone) != null;
            }
        });
        return TestSupport.smsCode(phone);
    }

    private static void typeCode(Activity activity, String code) {
        // The whole code goes into the first child box in one setText, and the tests then expect
        // the next screen or a refusal, so the widget has to act on that single text.
        VerificationCodeInput input = (VerificationCodeInput) activity.findViewById(R.id.verificationCodeInput);
        ((EditText) input.getChildAt(0)).setText(code);
    }

    /**
     * Form rows are compound views, so the text goes into the edt_content found under the given
     * row; every row has its own edt_content, and searching the activity for that id alone would
     * hit only one of them.
     */
    private static void typeInput(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id).findViewById(R.id.edt_content)).setText(text);
    }

    /**
     * The result is a condition for waitFor; because the comparison starts from the expected text,
     * a null lastToast simply counts as not yet.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        };
    }

    /**
     * Clicks a button in the most recently created dialog, then idles the main looper so the work
     * the click posts has run before the test goes on; with no dialog, getLatestDialog returns
     * null and the click throws.
     */
    private static void confirmDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** From the login screen, "register" or "forget", up to the screen that takes the SMS code. */
    private InputCodeActivity toCode(int link, String phone) throws Exception {
        // A new LoginActivity is built on every call, so each path starts from the login screen
        // whatever the test did before.
        LoginActivity login = TestSupport.buildActivity(LoginActivity.class, null).setup().get();
        // The link is R.id.tv_register or R.id.tv_forget; the tests show that both lead to the
        // same phone screen, but the server checks the phone against different rules.
        click(login, link);
        InputPhoneActivity input = follow(InputPhoneActivity.class);
        type(input, R.id.edt_phone, phone);
        click(input, R.id.btn_next);
        return follow(InputCodeActivity.class);
    }

    /** From the login screen, "register" or "forget", up to the screen that sets the password. */
    private SettingPwdActivity toPassword(int link, String phone) throws Exception {
        InputCodeActivity code = toCode(link, phone);
        // The code can be read only here, after toCode has tapped next and so asked the server to
        // send it.
        typeCode(code, smsCode(phone));
        return follow(SettingPwdActivity.class);
    }

    /** Registers a new phone through the screens; ends on SelectIdentityActivity. */
    private SelectIdentityActivity register(String phone, String password) throws Exception {
        SettingPwdActivity pwd = toPassword(R.id.tv_register, phone);
        type(pwd, R.id.edt_pwd, password);
        click(pwd, R.id.btn_next);
        return follow(SelectIdentityActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // 13800000005 with password 123456 is an account the server already knows, and several
        // tests below log in with it.
        MainActivity main = TestSupport.login("13800000005", "123456");
        // The app stores the phone it logged in with under last_phone; the default "" would fail
        // this check.
        assertEquals("13800000005", PreferenceUtils.get(main, "last_phone", ""));
        assertTrue(UserMgrImpl.getInstance().isCompanyPower());
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "secret12");
        assertEquals(phone, UserMgrImpl.getInstance().getPhone());
        // the server keeps the password it got at registration
        TestSupport.login(phone, "secret12");
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() throws Exception {
        String phone = newPhone();
        // The phone is registered first because the forget path refuses phones the server does not
        // know, as registerNeedsANewPhoneAndForgetAKnownOne shows.
        register(phone, "secret12");
        SettingPwdActivity pwd = toPassword(R.id.tv_forget, phone);
        type(pwd, R.id.edt_pwd, "newpass34");
        click(pwd, R.id.btn_next);
        follow(LoginActivity.class);
        // The toast is read right after the return to LoginActivity, before anything else can show
        // a newer one.
        assertEquals("重置密码成功~", lastToast());
        TestSupport.login(phone, "newpass34");
    }

    @Test
    public void aForgottenPasswordGetsResetCodesSentAndSentAgain() throws Exception {
        final String phone = "13800000005";
        InputCodeActivity code = toCode(R.id.tv_forget, phone);
        final String first = smsCode(phone);
        // The server records a scene with each SMS; resetPW tells a forget-path code apart from
        // one sent for registration.
        assertEquals("resetPW", TestSupport.smsScene(phone));
        // "send again" once the countdown is over
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        click(code, R.id.tv_time);
        // Waits for a code that differs from the first; if the server sent the same code again,
        // this would wait until waitFor gives up.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !first.equals(TestSupport.smsCode(phone));
            }
        });
        assertEquals("resetPW", TestSupport.smsScene(phone));
    }

    @Test
    public void chooseIdentity() throws Exception {
        SelectIdentityActivity identity = register(newPhone(), "secret12");
        // No identity is chosen yet, so next is disabled.
        assertTrue(!identity.findViewById(R.id.btn_next).isEnabled());
        click(identity, R.id.tv_company);
        click(identity, R.id.btn_next);
        follow(InvitationCodeActivity.class);
        // The identity screen still takes input after it has started InvitationCodeActivity, so
        // choosing person on the same screen leads to MainActivity.
        click(identity, R.id.tv_person);
        click(identity, R.id.btn_next);
        follow(MainActivity.class);
    }

    @Test
    public void enterAnInvitationCode() throws Exception {
        SelectIdentityActivity identity = register(newPhone(), "secret12");
        click(identity, R.id.tv_company);
        click(identity, R.id.btn_next);
        InvitationCodeActivity invitation = follow(InvitationCodeActivity.class);
        // The server accepts ZM2024 and refuses AB1234, as badInvitationCodeIsRefused checks.
        typeCode(invitation, "ZM2024");
        follow(EnterpriseInfoActivity.class);
        // The invitation screen finishes itself once it has started the company form.
        assertTrue(invitation.isFinishing());
    }

    @Test
    public void fillInCompanyDetails() throws Exception {
        SelectIdentityActivity identity = register(newPhone(), "secret12");
        click(identity, R.id.tv_company);
        click(identity, R.id.btn_next);
        typeCode(follow(InvitationCodeActivity.class), "ZM2024");
        final EnterpriseInfoActivity info = follow(EnterpriseInfoActivity.class);
        typeInput(info, R.id.input_name, "新星科技有限公司");
        // industry: the list screen returns the tapped type
        click(info, R.id.input_industry);
        final SelectIndustryActivity industry = follow(SelectIndustryActivity.class);
        final ListView list = (ListView) industry.findViewById(R.id.lv_industry);
        // The industry rows are loaded from the server, so the list stays empty until the response
        // arrives.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // The first row's view is built by hand from the adapter, with no view to reuse; its grid
        // holds that row's types.
        GridView grid = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.gv_industry);
        // Position 1 with id 1 is the second type in the first row, and the check further down
        // expects it to be 企业服务.
        grid.performItemClick(null, 1, 1);
        assertTrue(industry.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the industry
        // screen's result code and intent go to the form by hand.
        shadowOf(info).receiveResult(industry.getIntent(), shadowOf(industry).getResultCode(),
                shadowOf(industry).getResultIntent());
        // scale from the server's classifys, area from the wheels
        click(info, R.id.input_scale);
        // The scale choices come from the server, so the test waits for the dialog to be showing
        // before it taps complete.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Completing the dialog without moving the choice keeps its first entry, which the server
        // later stores as 20人以下.
        confirmDialog(R.id.complete);
        click(info, R.id.input_address);
        confirmDialog(R.id.complete);
        typeInput(info, R.id.input_address_detail, "科技园1号");
        typeInput(info, R.id.input_contacts, "新老板");
        typeInput(info, R.id.input_contacts_position, "总经理");
        // The contact phone is still empty, so next stays disabled even though every other field
        // is filled.
        assertTrue(!info.findViewById(R.id.btn_next).isEnabled());
        // a contact phone shorter than 7 is refused
        typeInput(info, R.id.input_phone, "123456");
        click(info, R.id.btn_next);
        assertEquals(info.getString(R.string.login_wrong_hint), lastToast());
        // Eleven digits with an area code pass the length check.
        typeInput(info, R.id.input_phone, "01088886666");
        assertEquals("企业服务", ((TextView) info.findViewById(R.id.input_industry).findViewById(R.id.tv_content)).getText().toString());
        click(info, R.id.btn_next);
        // Tapping next opens a confirmation dialog, and the form is sent only once btn_confirm is
        // clicked.
        confirmDialog(R.id.btn_confirm);
        MainActivity main = follow(MainActivity.class);
        // The default of 0 makes this fail when MainActivity is started without the
        // complete_company_info extra.
        assertEquals(1, main.getIntent().getIntExtra("complete_company_info", 0));
        assertTrue(UserMgrImpl.getInstance().isCompanyPower());
        // what the server stored from the form
        CompanyInfoEntity company = UserMgrImpl.getInstance().getCompanyInfo();
        assertEquals("新星科技有限公司", company.getCompanyName());
        assertEquals("企业服务", company.getCategoryName());
        assertEquals("20人以下", company.getScaleName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = TestSupport.buildActivity(LoginActivity.class, null).setup().get();
        type(login, R.id.edt_phone, "13800000005");
        type(login, R.id.edt_pwd, "wrong123");
        click(login, R.id.btn_login);
        waitFor(toast("手机号或密码错误"));
        // A refused login enables the button again, so the user can try once more.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // getNextStartedActivity takes the next pending start; null means the refusal started no
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerNeedsANewPhoneAndForgetAKnownOne() throws Exception {
        LoginActivity login = TestSupport.buildActivity(LoginActivity.class, null).setup().get();
        click(login, R.id.tv_register);
        InputPhoneActivity input = follow(InputPhoneActivity.class);
        // 13800000001 is already registered, so the register path refuses it.
        type(input, R.id.edt_phone, "13800000001");
        click(input, R.id.btn_next);
        waitFor(toast("手机号已注册"));
        // The same LoginActivity is still usable, so the forget path starts from it without
        // building a new one.
        click(login, R.id.tv_forget);
        input = follow(InputPhoneActivity.class);
        type(input, R.id.edt_phone, newPhone());
        click(input, R.id.btn_next);
        waitFor(toast("该手机号还未注册"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String phone = newPhone();
        InputCodeActivity code = toCode(R.id.tv_register, phone);
        String right = smsCode(phone);
        // The typed code always differs from the right one: 000000 unless that is the code sent,
        // and then 111111.
        typeCode(code, right.equals("000000") ? "111111" : "000000");
        waitFor(toast("验证码错误，请重新输入"));
        VerificationCodeInput boxes = (VerificationCodeInput) code.findViewById(R.id.verificationCodeInput);
        // After a wrong code the boxes are emptied, so the first box reads "".
        assertEquals("", ((EditText) boxes.getChildAt(0)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void badInvitationCodeIsRefused() throws Exception {
        SelectIdentityActivity identity = register(newPhone(), "secret12");
        click(identity, R.id.tv_company);
        click(identity, R.id.btn_next);
        InvitationCodeActivity invitation = follow(InvitationCodeActivity.class);
        typeCode(invitation, "AB1234");
        waitFor(toast("查不到该邀请码"));
        VerificationCodeInput boxes = (VerificationCodeInput) invitation.findViewById(R.id.verificationCodeInput);
        // Index 5 is the last of the six boxes; it is empty again after the refusal.
        assertEquals("", ((EditText) boxes.getChildAt(5)).getText().toString());
        assertTrue(!invitation.isFinishing());
    }

    @Test
    public void emptyOrShortFieldsAreRefused() throws Exception {
        LoginActivity login = TestSupport.buildActivity(LoginActivity.class, null).setup().get();
        type(login, R.id.edt_phone, "13800000005");
        // With only the phone filled, login stays disabled.
        assertTrue(!login.findViewById(R.id.btn_login).isEnabled());
        // Five characters make the button clickable but are refused with the minimum-length toast.
        type(login, R.id.edt_pwd, "12345");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_pwd_min_length), lastToast());

        SettingPwdActivity pwd = toPassword(R.id.tv_register, newPhone());
        assertTrue(!pwd.findViewById(R.id.btn_next).isEnabled());
        type(pwd, R.id.edt_pwd, "12345");
        click(pwd, R.id.btn_next);
        assertEquals(pwd.getString(R.string.login_pwd_min_length), lastToast());
        // Nineteen characters are refused with the maximum-length toast.
        type(pwd, R.id.edt_pwd, "1234567890123456789");
        click(pwd, R.id.btn_next);
        assertEquals(pwd.getString(R.string.login_pwd_max_length), lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        TestSupport.login("13800000005", "123456");
        // the server no longer knows the session the app keeps
        RuntimeEnvironment.getApplication().getSharedPreferences("api_cookies", 0).edit()
                .putString("127.0.0.1|sid", "sid=expired; path=/").commit();
        // With is_first false, the splash screen takes its path for a returning user, and skipping
        // it leads to MainActivity.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "is_first", false);
        SplashActivity splash = TestSupport.buildActivity(SplashActivity.class, null).setup().get();
        click(splash, R.id.tv_skip);
        follow(MainActivity.class);
        // The request that MainActivity makes with the unknown session sends the app back to
        // LoginActivity, and the user is a guest again.
        follow(LoginActivity.class);
        assertTrue(UserMgrImpl.getInstance().isGuest());
        assertTrue(!UserMgrImpl.getInstance().isCompanyPower());
    }
}
