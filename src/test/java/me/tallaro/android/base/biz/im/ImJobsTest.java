/*
 * Robolectric tests of the IM integration, each run under the TestSupport.newProcess rule.
 * loginWithIm logs in through TestSupport and polls until the IM core reports success, and each
 * test starts with it. The tests check that logout returns IM to idle, that a group chat opens
 * from a MainActivity intent, that group members are listed and can be invited, and that a
 * destroyed chat page leaves the IM login in place after reconnect callbacks. findText searches
 * view trees for a TextView with an exact text.
 */
package me.tallaro.android.base.biz.im;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.kit.chat.TribeChattingActivity;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;

import java.util.concurrent.Callable;

import me.tallaro.qiye.secretaries.TestSupport;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.biz.im.detail.MemberCompt;
import me.tallaro.android.base.biz.im.detail.MemberDetailActivity;
import me.tallaro.android.base.biz.im.map.MapActivity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static me.tallaro.qiye.secretaries.TestSupport.follow;
import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.settle;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM glue: the IM login with the credentials the server hands out, and its logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

    @Rule
    public final TestRule process = TestSupport.newProcess();

    @Test
    public void theMainScreenLogsIntoImAndLogoutLeavesIt() throws Exception {
        loginWithIm("13800000002");
        // A non-empty IM user id shows that the IM credentials from the login were stored.
        assertTrue(!UserMgrImpl.getInstance().getImUserId().isEmpty());

        EventBus.getDefault().post(new LogoutEvent());
        // Logout completes asynchronously, so the test polls for the idle state before checking
        // that the IM user id was cleared.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ImManager.getInstance().getImKit().getIMCore().getLoginState() == YWLoginState.idle;
            }
        });
        assertEquals("", UserMgrImpl.getInstance().getImUserId());
    }

    @Test
    public void aGroupChatOpensFromTheMainIntentWithTheAppsTitleBarAndLocation() throws Exception {
        MainActivity main = loginWithIm("13800000006");
        // The jump_type and conversion_id extras ask MainActivity to open that conversation; id 7
        // is the group whose title is asserted below.
        Intent intent = new Intent(main, MainActivity.class).putExtra("jump_type", "type_conversion").putExtra("conversion_id", 7L);
        // A new MainActivity receives the intent through newIntent, so the new-intent path is the
        // one exercised.
        TestSupport.buildActivity(MainActivity.class, null).setup().newIntent(intent);
        TribeChattingActivity chat = follow(TribeChattingActivity.class);
        assertEquals("有言在先约定群", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());

        // Tapping the location entry must start MapActivity, which is checked through the next
        // activity the application started.
        findText(chat.getWindow().getDecorView(), "位置").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theChatTitleListsTheGroupsMembersAndInvitesOne() throws Exception {
        MainActivity main = loginWithIm("13800000003");
        Intent intent = new Intent(main, MainActivity.class).putExtra("jump_type", "type_conversion").putExtra("conversion_id", 1L);
        TestSupport.buildActivity(MainActivity.class, null).setup().newIntent(intent);
        TribeChattingActivity chat = follow(TribeChattingActivity.class);
        // The right icon of the chat title opens the member detail page.
        chat.findViewById(R.id.img_right_icon).performClick();
        final MemberDetailActivity detail = follow(MemberDetailActivity.class);
        // first tab: the sponsor and party A, from the server's member list
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(detail.getWindow().getDecorView(), "张总") != null;
            }
        });
        assertNotNull(findText(detail.getWindow().getDecorView(), "李经理"));
        ((android.support.design.widget.TabLayout) detail.findViewById(R.id.tab_comments)).getTabAt(1).select();
        // Gives the tab switch time before its rows are searched.
        settle(300);
        // second tab: party B; the member with no IM account is not registered and can be invited
        android.view.View row = findText(detail.getWindow().getDecorView(), "孙丽");
        // Climbs from the matched text up to its MemberCompt row, so the state and invite views
        // are looked up within that member's row only.
        while (!(row instanceof MemberCompt)) {
            row = (android.view.View) row.getParent();
        }
        assertEquals("未注册", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.findViewById(R.id.tv_invite).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                        && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Confirming the invite must start an ACTION_VIEW intent whose data holds the member's
        // number and whose sms_body holds the invite text.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertTrue(sms.getDataString(), sms.getDataString().contains("13800000007"));
        assertTrue(sms.getStringExtra("sms_body").contains("邀请您加入群聊"));
    }

    @Test
    public void aClosedChatNoLongerAnswersReconnects() throws Exception {
        MainActivity main = loginWithIm("13800000006");
        Intent intent = new Intent(main, MainActivity.class).putExtra("jump_type", "type_conversion").putExtra("conversion_id", 7L);
        TestSupport.buildActivity(MainActivity.class, null).setup().newIntent(intent);
        // The chat page is driven through pause, stop and destroy before any reconnect callback
        // arrives.
        Robolectric.buildActivity(TribeChattingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().pause().stop().destroy();
        // seven reconnect attempts reported by the IM core, as the chat page counts them
        java.lang.reflect.Field field = ImManager.class.getDeclaredField("imConnectionListener");
        field.setAccessible(true);
        IYWConnectionListener core = (IYWConnectionListener) field.get(ImManager.getInstance());
        for (int i = 0; i < 7; i++) {
            core.onReConnecting();
        }
        // After seven reconnect calls with the chat destroyed, the IM login state must still be
        // success.
        assertEquals(YWLoginState.success, ImManager.getInstance().getImKit().getIMCore().getLoginState());
    }

    /** Logs in and waits until the main screen has logged into IM too. */
    private static MainActivity loginWithIm(String phone) throws Exception {
        MainActivity main = login(phone, "123456");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                YWIMKit kit = ImManager.getInstance().getImKit();
                // The kit is null until IM is set up, so it is checked before the core is read.
                return kit != null && kit.getIMCore().getLoginState() == YWLoginState.success;
            }
        });
        return main;
    }

    private static android.view.View findText(android.view.View view, String text) {
        // contentEquals needs an exact match of the whole text; the search is depth-first and
        // returns the first match, or null when none is found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
