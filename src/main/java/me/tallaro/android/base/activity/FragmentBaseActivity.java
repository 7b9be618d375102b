/*
 * Activity that shows the fragment from getAttachFragment in a fixed container, then calls the
 * no-argument init for subclass setup.
 */
package me.tallaro.android.base.activity;

import android.os.Bundle;

import me.tallaro.android.base.R;
import me.tallaro.android.base.fragment.BaseFragment;

/**
 * 承载一个 Fragment 的界面: getAttachFragment() 给出内容。
 */
public abstract class FragmentBaseActivity extends BaseActivity {

    public abstract BaseFragment getAttachFragment();

    public abstract void init();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment_base;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, so getAttachFragment is not called again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, getAttachFragment())
                    .commit();
        }
        init();
    }
}
