/*
 * Hosts the enterprise product list fragment and, for permitted users, shows a save action in the
 * title bar. Tapping that action fires the globally registered SAVE_PRODUCT_LIST callback, then
 * any listener set through setOnSavaListListener, and then closes the screen.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import android.view.View;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.EnterpriseProductFragment;

public class EnterpriseProductActivity extends FragmentTitleActivity
{
    /**
     * Optional listener, null until setOnSavaListListener is called.
     */
    OnSavaListListener onSavaListListener;

    @Override
    public BaseFragment getAttachFragment()
    {
        return new EnterpriseProductFragment();
    }

    @Override
    public void init()
    {
        setCmTitle(getString(R.string.enterprise_product));
        // The save text is set only when the user's menu data contains "staffManage"; null menu
        // data skips it.
        if (UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons() != null && UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons().contains("staffManage")) {
            setCmTitleRightText(getString(R.string.save));
        }
        // Runs after the text is set, so a user without super admin enabled has the right text
        // hidden even when the staffManage check passed.
        if (!UserMgrImpl.getInstance().getAuthEntity().isEnableSuperAdmin()) {
            getTitleBar().getRightText().setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightTextClick()
    {

        IGlobal2CallBack iGlobalCallback = GlobalCallBack2Manager.getInstance().getCallback(CallBackType.SAVE_PRODUCT_LIST);
        if (iGlobalCallback != null) {
            // Passes null as the payload, so the receiver must gather the list itself.
            iGlobalCallback.executeCallback(CallBackType.SAVE_PRODUCT_LIST, null);
        }
        if (onSavaListListener != null) {
            onSavaListListener.onSave();
        }

        // Finishes only after both notifications, so the receivers act before the screen closes.
        finish();
    }

    public void setOnSavaListListener(OnSavaListListener onSavaListListener) {
        this.onSavaListListener = onSavaListListener;
    }

    public interface OnSavaListListener {
        void onSave();
    }
}
