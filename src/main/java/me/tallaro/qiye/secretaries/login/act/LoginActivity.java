/*
 * Login screen hosting LoginFrag, reachable through the router path on the class. init checks the
 * current user. With company power it finishes at once and opens MainActivity. Otherwise it clears
 * the user manager so that login starts fresh. In both cases the status bar is made translucent.
 */
package me.tallaro.qiye.secretaries.login.act;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.login.frag.LoginFrag;

/**
 * 登录界面
 */

@Route(path = "/app/LoginActivity")
public class LoginActivity extends FragmentBaseActivity {
    @Override public BaseFragment getAttachFragment() {
        return new LoginFrag();
    }

    @Override public void init() {
        if (UserMgrImpl.getInstance().isCompanyPower()) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            UserMgrImpl.getInstance().clear();
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override protected boolean needButterKnife() {
        return true;
    }
}
