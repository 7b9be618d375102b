/*
 * Robolectric tests cover the profile tab's jobs as demo users: feedback, the notice switch,
 * password change, log out, the company introduction, collected articles and their search, the
 * about page, the share sheet and the profile details. Each test logs in, follows screens with
 * click and follow, and checks toasts, row text, intent extras or UserMgrImpl state. toastIs and
 * shows build Callables for waitFor, which polls them. One compares the last toast, the other
 * looks for a title in the first list on screen. findText comes from CompanyJobsTest, and tap and
 * waitText come from MainJobsTest.
 */
package me.tallaro.qiye.secretaries.module.profile;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import me.tallaro.qiye.secretaries.TestSupport;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseDataCompleteActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseIntroActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseManageActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.FeedbackActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.ModifyPasswordActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.SettingProfileActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.AboutZMActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.MyCollectActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.ProfileInfoActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.SearchCollectActivity;
import me.tallaro.qiye.secretaries.app.MasterArticleActivity;
import me.tallaro.android.base.biz.webview.H5Activity;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static me.tallaro.qiye.secretaries.MainJobsTest.tap;
import static me.tallaro.qiye.secretaries.MainJobsTest.waitText;
import static me.tallaro.qiye.secretaries.TestSupport.click;
import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.lastToast;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static me.tallaro.qiye.secretaries.module.profile.CompanyJobsTest.findText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile tab: feedback, settings, password, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Each test in the class runs inside the TestRule that TestSupport.newProcess builds.
     */
    @Rule
    public final TestRule process = TestSupport.newProcess();

    /**
     * Casts the view to ItemFunctionInputCompt, so id must name such a row, or the cast throws
     * ClassCastException.
     */
    private static void input(Activity activity, int id, String text) {
        ((ItemFunctionInputCompt) activity.findViewById(id)).setEditTextValue(text);
    }

    /**
     * Exact match on the last toast. Server-backed toasts arrive later, so this is polled through
     * waitFor rather than asserted at once.
     */
    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        };
    }

    /**
     * The empty commit's toast is asserted right after the click, so that check happens locally.
     * The filled commit's toast is awaited, and the screen must then be finishing.
     */
    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        MainActivity main = login("13800000006", "123456");
        click(main, R.id.item_feedback);
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        click(feedback, R.id.btn_commit);
        assertEquals("请输入您的意见~", lastToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加导出功能");
        click(feedback, R.id.btn_commit);
        waitFor(toastIs("意见反馈成功!"));
        assertTrue(feedback.isFinishing());
    }

    /**
     * Toggles the message-notice row and waits until its right-hand text changes. It then logs out
     * and back in, and expects the same text, so the setting must be restored on the next login
     * rather than reset.
     */
    @Test
    public void theResumeSwitchIsKeptAfterANewLogin() throws Exception {
        MainActivity main = login("13800000003", "123456");
        click(main, R.id.item_setting);
        SettingProfileActivity setting = follow(SettingProfileActivity.class);
        settle(500);
        final ItemFunctionInputCompt row = (ItemFunctionInputCompt) setting.findViewById(R.id.item_message_notice);
        // Read after settle, so the value is the loaded one and not the layout's default.
        final String before = rowValue(row);
        click(setting, R.id.item_message_notice);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !before.equals(rowValue(row));
            }
        });
        String after = rowValue(row);
        click(setting, R.id.btn_login_out);
        follow(LoginActivity.class);

        MainActivity again = login("13800000003", "123456");
        click(again, R.id.item_setting);
        SettingProfileActivity second = follow(SettingProfileActivity.class);
        settle(500);
        assertEquals(after, rowValue((ItemFunctionInputCompt) second.findViewById(R.id.item_message_notice)));
    }

    /**
     * Reads the tv_right TextView inside the row, where the switch's current state is shown as
     * text.
     */
    private static String rowValue(ItemFunctionInputCompt row) {
        return ((android.widget.TextView) row.findViewById(R.id.tv_right)).getText().toString();
    }

    /**
     * The steps run in order on one form. A new password "12345" is 5 characters, below the
     * 6-character minimum. "654321" against "654322" fails the match check. A wrong old password
     * "000000" leaves the user logged in. The right old password sends the app to login, and login
     * then succeeds with "654321".
     */
    @Test
    public void passwordChangeChecksItsFieldsThenLogsInWithTheNewOne() throws Exception {
        MainActivity main = login("13800000008", "123456");
        click(main, R.id.item_setting);
        SettingProfileActivity setting = follow(SettingProfileActivity.class);
        click(setting, R.id.item_modify_pass);
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class);

        input(modify, R.id.item_former_password, "123456");
        input(modify, R.id.item_new_password, "12345");
        input(modify, R.id.item_new_password_again, "12345");
        click(modify, R.id.btn_modify);
        assertEquals("密码至少6位", lastToast());

        input(modify, R.id.item_new_password, "654321");
        input(modify, R.id.item_new_password_again, "654322");
        click(modify, R.id.btn_modify);
        assertEquals("输入的密码不一致，请重新输入", lastToast());

        // The new-password field still holds "654321" from the step before, so only the old
        // password and the confirmation change here.
        input(modify, R.id.item_former_password, "000000");
        input(modify, R.id.item_new_password_again, "654321");
        click(modify, R.id.btn_modify);
        settle(800);
        // No toast is asserted for the wrong old password, only that the session is still a
        // logged-in user.
        assertTrue(UserMgrImpl.getInstance().getPhone() != null && !UserMgrImpl.getInstance().isGuest());

        input(modify, R.id.item_former_password, "123456");
        // All fields are now valid, so the change goes through and the app opens the login screen.
        click(modify, R.id.btn_modify);
        follow(LoginActivity.class);
        login("13800000008", "654321");
    }

    /**
     * IM credentials are saved first so that clearing them can be seen. After log out the user is
     * a guest and the IM user id reads as the empty string.
     */
    @Test
    public void logOutClearsTheUserAndShowsLogin() throws Exception {
        MainActivity main = login("13800000005", "123456");
        UserMgrImpl.getInstance().saveImInfo("im-user", "im-pwd");
        click(main, R.id.item_setting);
        SettingProfileActivity setting = follow(SettingProfileActivity.class);
        click(setting, R.id.btn_login_out);
        follow(LoginActivity.class);
        assertTrue(UserMgrImpl.getInstance().isGuest());
        assertEquals("", UserMgrImpl.getInstance().getImUserId());
    }

    /**
     * The introduction is edited in its own screen and handed back to the data screen with
     * receiveResult. The data screen's save is then awaited. The reopened data screen must show
     * the new text.
     */
    @Test
    public void theCompanyIntroductionIsEditedAndSaved() throws Exception {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.tab_host_item_3);
        settle(300);
        click(main, R.id.item_enterprise_manage);
        EnterpriseManageActivity manage = follow(EnterpriseManageActivity.class);
        click(manage, R.id.item_enterprise_data);
        EnterpriseDataCompleteActivity data = follow(EnterpriseDataCompleteActivity.class);
        settle(800);
        click(data, R.id.item_enterprise_intro);
        EnterpriseIntroActivity intro = follow(EnterpriseIntroActivity.class);
        ((EditText) intro.findViewById(R.id.et_intro)).setText("专注企业服务十年");
        click(intro, R.id.btn_save);
        ShadowActivity shadowIntro = shadowOf(intro);
        assertTrue(intro.isFinishing());
        // The result is delivered by hand, as onActivityResult would be. Without it the data
        // screen would save the old introduction.
        shadowOf(data).receiveResult(intro.getIntent(), shadowIntro.getResultCode(), shadowIntro.getResultIntent());
        click(data, R.id.btn_save);
        waitFor(toastIs("保存成功"));

        click(manage, R.id.item_enterprise_data);
        EnterpriseDataCompleteActivity again = follow(EnterpriseDataCompleteActivity.class);
        settle(800);
        assertEquals("专注企业服务十年", ((ItemFunctionInputCompt) again.findViewById(R.id.item_enterprise_intro)).getTvCenterValue());
    }

    /** The titles the first list of the screen holds. */
    private static String titles(View v) {
        // Searches depth-first for the first RecyclerView. It joins the title of every entry in
        // the adapter, each followed by '|', so titles A and B give "A|B|". An empty list gives
        // "", and no list gives null. The adapter must be a QuickRecyclerAdapter of NewsEntity, or
        // the casts throw.
        if (v instanceof android.support.v7.widget.RecyclerView) {
            StringBuilder sb = new StringBuilder();
            Object adapter = ((android.support.v7.widget.RecyclerView) v).getAdapter();
            for (Object o : ((me.tallaro.android.base.adapter.QuickRecyclerAdapter<?>) adapter).getData()) {
                sb.append(((me.tallaro.android.base.entity.NewsEntity) o).getTitle()).append('|');
            }
            return sb.toString();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String found = titles(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The check uses contains, so a title that is part of a longer entry also counts. A null
     * result, meaning no list yet, counts as false and polling goes on.
     */
    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String listed = titles(activity.getWindow().getDecorView());
                return listed != null && listed.contains(text);
            }
        };
    }

    /**
     * Collects an article opened from the home feed and finds it in My Collect. Searching "招聘"
     * must return an empty list, while "绩效" finds the article. Uncollecting it from the search
     * result must leave My Collect showing its empty-state text.
     */
    @Test
    public void collectedArticlesAreListedAndSearched() throws Exception {
        MainActivity main = login("13800000002", "123456");
        // collected on the article, opened from the home feed
        tap(waitText(main, "绩效评价的五个要点"));
        MasterArticleActivity article = follow(MasterArticleActivity.class);
        // The follow label is awaited before tapping collect, so the article has finished loading.
        waitText(article, "+ 关注");
        click(article, R.id.ivCollect);
        settle(500);

        click(main, R.id.tab_host_item_3);
        click(main, R.id.item_my_collect);
        MyCollectActivity collect = follow(MyCollectActivity.class);
        waitFor(shows(collect, "绩效评价的五个要点"));
        collect.getTitleBar().findViewById(R.id.iv_title_bar_right).performClick();
        final SearchCollectActivity search = follow(SearchCollectActivity.class);
        EditText box = (EditText) search.findViewById(R.id.et_search_collect);
        box.setText("招聘");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(800);
        // The empty string, not null, shows the list exists and holds no entries.
        assertEquals("", titles(search.getWindow().getDecorView()));
        box.setText("绩效");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(shows(search, "绩效评价的五个要点"));
        // uncollected on the article: the list no longer has it
        tap(waitText(search, "绩效评价的五个要点"));
        click(follow(MasterArticleActivity.class), R.id.ivCollect);
        settle(500);
        // The main activity is still on tab 3, so the collect entry can be clicked again directly.
        click(main, R.id.item_my_collect);
        MyCollectActivity again = follow(MyCollectActivity.class);
        waitText(again, "暂无收藏内容~");
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAboutPage() throws Exception {
        MainActivity main = login("13800000002", "123456");
        click(main, R.id.tab_host_item_3);
        click(main, R.id.item_about);
        AboutZMActivity about = follow(AboutZMActivity.class);
        // The version text is checked as soon as the screen opens, before any request.
        assertEquals("version1.1.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        settle(500);
        click(about, R.id.item_check_update);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog is checked for null first, because no dialog may exist yet when
                // polling starts.
                return ShadowDialog.getLatestDialog() != null
                        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前已是最新版本") != null;
            }
        });
        // Dismissed so the next click reaches the about screen.
        ShadowDialog.getLatestDialog().dismiss();
        click(about, R.id.item_zm_intro);
        H5Activity page = follow(H5Activity.class);
        // The about entry opens the web screen with the test server's page in the web_url extra
        // and the title in the title extra.
        assertEquals("http://127.0.0.1:18080/h5/about", page.getIntent().getStringExtra("web_url"));
        assertEquals("关于我们", page.getIntent().getStringExtra("title"));
    }

    @Test
    public void recommendingTheAppShowsTheShareSheet() throws Exception {
        MainActivity main = login("13800000002", "123456");
        click(main, R.id.tab_host_item_3);
        click(main, R.id.item_recommend);
        // The share sheet runs as an activity, so follow captures it. Its content is awaited until
        // visible before cancel is pressed.
        final SharePlatformDialog share = follow(SharePlatformDialog.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return share.findViewById(R.id.share_content).getVisibility() == View.VISIBLE;
            }
        });
        click(share, R.id.tv_cancel);
        assertTrue(share.isFinishing());
    }

    @Test
    public void myProfileShowsTheLoggedInUser() throws Exception {
        MainActivity main = login("13800000002", "123456");
        click(main, R.id.tab_host_item_3);
        click(main, R.id.rl_head);
        ProfileInfoActivity info = follow(ProfileInfoActivity.class);
        assertEquals("李娜", ((ItemFunctionInputCompt) info.findViewById(R.id.item_name)).getTvCenterValue());
        assertEquals("女", ((ItemFunctionInputCompt) info.findViewById(R.id.item_sex)).getTvCenterValue());
        // Spaces are removed before comparing, so the phone passes however the row groups its
        // digits.
        assertEquals("13800000002", ((ItemFunctionInputCompt) info.findViewById(R.id.item_phone)).getTvCenterValue().replace(" ", ""));
    }
}
