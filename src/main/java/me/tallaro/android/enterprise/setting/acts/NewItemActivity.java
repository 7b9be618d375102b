/*
 * Picks the add or edit fragment for the setting type in the intent and titles the screen with add
 * or edit wording, depending on whether existing data was passed. It then hands that data to the
 * fragment as arguments.
 */
package me.tallaro.android.enterprise.setting.acts;

import android.os.Bundle;
import android.os.Parcelable;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.setting.SettingConst;
import me.tallaro.android.enterprise.setting.frag.AddCompanyItemFrag;
import me.tallaro.android.enterprise.setting.frag.AddContactItemFrag;
import me.tallaro.android.enterprise.setting.frag.AddNoteItemFrag;
import me.tallaro.android.enterprise.setting.frag.AddPositionItemFrag;

public class NewItemActivity extends FragmentTitleActivity {
  @Override
  public BaseFragment getAttachFragment() {

    BaseFragment frag = null;
    String type = getIntent().getStringExtra(SettingConst.SETTING_TYPE);
    Parcelable data = getIntent().getParcelableExtra(SettingConst.EDIT_DATA);
    Bundle arguments = new Bundle();
    String title = null;
    // Switching on a null String throws NullPointerException, so the intent must carry
    // SETTING_TYPE. An unmatched type leaves both frag and title null, and null is returned.
    switch (type) {
      case SettingConst.TYPE_COMPANY:
        frag = new AddCompanyItemFrag();
        title = data == null ? "新增公司地址" : "编辑公司地址";
        break;
      case SettingConst.TYPE_CONTACT:
        frag = new AddContactItemFrag();
        title = data == null ? "新增联系方式" : "编辑联系方式";
        break;
      case SettingConst.TYPE_ENTRY:
        // AddNoteItemFrag serves both the entry and remark types, so only these two cases put the
        // type into the arguments so it can tell which one it is handling.
        arguments.putString(SettingConst.SETTING_TYPE, SettingConst.TYPE_ENTRY);
        title = data == null ? "新增入职事项" : "编辑入职事项";
        frag = new AddNoteItemFrag();
        break;
      case SettingConst.TYPE_REMARK:
        frag = new AddNoteItemFrag();
        title = data == null ? "新增面试备注" : "编辑面试备注";
        arguments.putString(SettingConst.SETTING_TYPE, SettingConst.TYPE_REMARK);
        break;
      case SettingConst.TYPE_POSITION:
        title = data == null ? "新增部门职位" : "编辑部门职位";
        frag = new AddPositionItemFrag();
        break;
    }
    setCmTitle(title);
    // A null data value means create mode; the forms treat an absent EDIT_DATA the same way.
    arguments.putParcelable(SettingConst.EDIT_DATA, data);
    if (frag != null) frag.setArguments(arguments);
    return frag;
  }

  @Override
  public void init() {

  }
}
