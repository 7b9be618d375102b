package me.tallaro.android.base.biz.im;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.login.YWLoginState;

import java.util.concurrent.Callable;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static me.tallaro.qiye.secretaries.TestSupport.login;
import static me.tallaro.qiye.secretaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The IM glue: the IM login with the credentials the server hands out, and its logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

    @Test
    public void theMainScreenLogsIntoImAndLogoutLeavesIt() throws Exception {
        login("13800000002", "123456");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                YWIMKit kit = ImManager.getInstance().getImKit();
                return kit != null && kit.getIMCore().getLoginState() == YWLoginState.success;
            }
        });
        assertTrue(!UserMgrImpl.getInstance().getImUserId().isEmpty());

        EventBus.getDefault().post(new LogoutEvent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ImManager.getInstance().getImKit().getIMCore().getLoginState() == YWLoginState.idle;
            }
        });
        assertEquals("", UserMgrImpl.getInstance().getImUserId());
    }
}
