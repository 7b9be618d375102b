/*
 * Hosts a ContentManageFragment and copies the choice-mode flag and setting type from the
 * launching intent into the fragment's arguments.
 */
package me.tallaro.android.enterprise.setting.acts;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.setting.SettingConst;
import me.tallaro.android.enterprise.setting.frag.ContentManageFragment;

public class ContentManageActivity extends FragmentTitleActivity {

    private boolean isChoice;
    private String type;

    @Override
    public BaseFragment getAttachFragment() {
        // Choice mode defaults to true when the intent lacks the extra.
        isChoice = getIntent().getBooleanExtra(SettingConst.IS_CHOICE_MODE, true);
        // May be null if the extra is absent; it is passed on unchanged.
        type = getIntent().getStringExtra(SettingConst.SETTING_TYPE);

        ContentManageFragment manageFragment = new ContentManageFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(SettingConst.IS_CHOICE_MODE, isChoice);
        arguments.putString(SettingConst.SETTING_TYPE, type);
        manageFragment.setArguments(arguments);
        return manageFragment;
    }

    @Override
    public void init() {

    }
}
