/*
 * Activity whose fixed layout holds a CmTitleBar and a content frame. init looks up the title bar,
 * registers this activity for back clicks, inflates the subclass's content layout into the frame,
 * and then calls onTitleInited. The back button finishes the activity.
 */
package me.tallaro.android.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.CmTitleBar;

/**
 * 标题栏 (CmTitleBar) 加一个内容布局的界面，返回键关闭界面。
 */
public abstract class CmTitleBarActivity extends BaseActivity implements CmTitleBar.OnBackClickListener {

    protected CmTitleBar mTitleBar;

    protected abstract int getContentLayoutRes();

    protected abstract void onTitleInited(Bundle savedInstanceState);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cm_title_bar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTitleBar = (CmTitleBar) findViewById(R.id.cm_title_bar);
        mTitleBar.setOnBackClickListener(this);
        // attachToRoot is true, so the inflated content is added straight into fl_content.
        LayoutInflater.from(this).inflate(getContentLayoutRes(), (ViewGroup) findViewById(R.id.fl_content), true);
        onTitleInited(savedInstanceState);
    }

    public void setCmTitle(int resId) {
        mTitleBar.setTitle(resId);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
