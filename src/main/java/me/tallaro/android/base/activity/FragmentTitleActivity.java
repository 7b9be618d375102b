/*
 * Fragment activity with a CmTitleBar above the fragment container. It overrides setContentView,
 * so the bar is found and this activity registers as its back, right-text and right-icon listener
 * as soon as BaseActivity sets the layout, before init runs. The setCmTitle helpers forward to the
 * bar, and the resource-id variants resolve the string first. Back clicks finish the activity
 * unless onBackClickHandled returns true. Right-text and right-icon clicks do nothing by default.
 */
package me.tallaro.android.base.activity;

import android.view.View;
import android.view.WindowManager;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.CmTitleBar;

/**
 * 带标题栏 (CmTitleBar) 的 Fragment 界面。
 */
public abstract class FragmentTitleActivity extends FragmentBaseActivity implements CmTitleBar.OnBackClickListener,
        CmTitleBar.OnRightTextClickListener, CmTitleBar.OnRightIconClickListener {

    private CmTitleBar mTitleBar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment_title;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout passed here must contain cm_title_bar, because the listeners are set on it
        // right away.
        mTitleBar = (CmTitleBar) findViewById(R.id.cm_title_bar);
        mTitleBar.setOnBackClickListener(this);
        mTitleBar.setOnRightTextListener(this);
        mTitleBar.setOnRightIconListener(this);
    }

    public CmTitleBar getTitleBar() {
        return mTitleBar;
    }

    public void setCmTitle(String title) {
        mTitleBar.setTitle(title);
    }

    public void setCmTitle(int resId) {
        setCmTitle(getString(resId));
    }

    public void setCmTitleRightText(String text) {
        mTitleBar.setRightText(text);
    }

    public void setCmTitleRightText(int resId) {
        setCmTitleRightText(getString(resId));
    }

    public void setCmTitleRightIcon(int resId) {
        mTitleBar.setRightIcon(resId);
    }

    /**
     * 标题栏上方是否留出状态栏的高度。
     */
    public void setTitleBarSpace(boolean space) {
        findViewById(R.id.v_title_space).setVisibility(space ? View.VISIBLE : View.GONE);
    }

    public void setForbiddenSoftInput(boolean forbidden) {
        // ALWAYS_HIDDEN keeps the keyboard from showing for this window; UNSPECIFIED hands the
        // choice back to the system.
        getWindow().setSoftInputMode(forbidden ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    /**
     * 子类返回 true 表示已自行处理返回。
     */
    protected boolean onBackClickHandled() {
        return false;
    }

    @Override
    public void onBackClick() {
        if (!onBackClickHandled()) {
            finish();
        }
    }

    @Override
    public void onRightTextClick() {
    }

    @Override
    public void onRightIconClick() {
    }
}
