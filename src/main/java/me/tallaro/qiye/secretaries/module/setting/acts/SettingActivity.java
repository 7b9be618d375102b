package me.tallaro.qiye.secretaries.module.setting.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.setting.frag.SettingFragment;

/**
 * Hosts SettingFragment: the company's common info (contacts, addresses, positions, remarks and
 * entry notes), each opening ContentManageActivity in manage mode.
 */
public class SettingActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new SettingFragment();
    }

    @Override
    public void init() {
        setCmTitle("常用信息");
    }
}
