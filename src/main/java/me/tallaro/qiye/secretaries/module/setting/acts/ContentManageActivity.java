/*
 * Hosts the content-manage fragment, copying the choice-mode flag and the setting type from the
 * launching intent into the fragment's arguments so the fragment reads the same values.
 */
package me.tallaro.qiye.secretaries.module.setting.acts;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.setting.frag.ContentManageFragment;

import static me.tallaro.qiye.secretaries.module.setting.SettingConst.IS_CHOICE_MODE;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.SETTING_TYPE;

public class ContentManageActivity extends FragmentTitleActivity {

    private boolean isChoice;
    private String type;

    @Override
    public BaseFragment getAttachFragment() {
        // Choice mode defaults to true when the caller did not set the extra; type stays null if
        // absent and is forwarded as null.
        isChoice = getIntent().getBooleanExtra(IS_CHOICE_MODE, true);
        type = getIntent().getStringExtra(SETTING_TYPE);
        ContentManageFragment fragment = new ContentManageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_CHOICE_MODE, isChoice);
        bundle.putString(SETTING_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
    }
}
