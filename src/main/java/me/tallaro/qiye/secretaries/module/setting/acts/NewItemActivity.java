/*
 * Picks the add-or-edit form for one setting item from the intent's setting type, and builds its
 * title from whether edit data was passed. The chosen fragment receives the edit data through its
 * arguments, and the two note kinds also receive the type; the form itself does the saving.
 */
package me.tallaro.qiye.secretaries.module.setting.acts;

import android.os.Bundle;
import android.os.Parcelable;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.setting.frag.AddCompanyItemFrag;
import me.tallaro.qiye.secretaries.module.setting.frag.AddContactItemFrag;
import me.tallaro.qiye.secretaries.module.setting.frag.AddNoteItemFrag;
import me.tallaro.qiye.secretaries.module.setting.frag.AddPositionItemFrag;

import static me.tallaro.qiye.secretaries.module.setting.SettingConst.EDIT_DATA;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.SETTING_TYPE;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.TYPE_COMPANY;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.TYPE_CONTACT;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.TYPE_ENTRY;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.TYPE_POSITION;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.TYPE_REMARK;

public class NewItemActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        String tittle = null;
        BaseFragment fragment = null;
        Bundle args = new Bundle();
        String type = getIntent().getStringExtra(SETTING_TYPE);
        // Null means a new item; otherwise the parcel is the item being edited, and it switches
        // the title to its edit wording.
        Parcelable data = getIntent().getParcelableExtra(EDIT_DATA);

        switch (type){
            case TYPE_COMPANY:
                 tittle = data == null ? "新增公司地址" : "编辑公司地址";
                 fragment = new AddCompanyItemFrag();
                 break;
            case TYPE_CONTACT:
                tittle = data == null ? "新增联系方式" : "编辑联系方式";
                fragment = new AddContactItemFrag();
                break;
            case TYPE_POSITION:
                 tittle = data == null ? "新增部门职位" : "编辑部门职位";
                fragment = new AddPositionItemFrag();
                break;
            // Entry and remark share one fragment class, so the type is put into its arguments to
            // tell them apart; the other three fragments get no type.
            case TYPE_ENTRY:
                args.putString(SETTING_TYPE, TYPE_ENTRY);
                tittle = data == null ? "新增入职事项" : "编辑入职事项";
                fragment =  new AddNoteItemFrag();
                break;
            case TYPE_REMARK:
                fragment =  new AddNoteItemFrag();
                tittle = data == null ? "新增面试备注" : "编辑面试备注";
                args.putString(SETTING_TYPE, TYPE_REMARK);
                break;
            // Any other type, the welfare key included, leaves tittle and fragment null, so a null
            // title is set and null is returned.
            default:
                break;

        }
        setCmTitle(tittle);
        // Put even when null, so the fragment treats a missing edit item as a new one.
        args.putParcelable(EDIT_DATA, data);
        if (fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void init() {

    }


}
