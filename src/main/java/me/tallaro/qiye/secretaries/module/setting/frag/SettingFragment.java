/*
 * Settings menu whose five entries each open ContentManageActivity for one setting type, always
 * passing is_choice_mode false, so the list opens in manage mode with nothing returned to this
 * screen.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;

public class SettingFragment extends BaseFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.frag_setting;
    }

    /**
     * Nothing to set up, since the only view wiring is the click bindings below.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_contact_manage)
    public void tvContactManage() {
        Intent intent = new Intent(getContext(), ContentManageActivity.class);
        // These type strings must match the cases in ContentManageFragment, or the list opens with
        // no adapter set up.
        intent.putExtra("setting_type", "contact");
        intent.putExtra("is_choice_mode", false);
        startActivity(intent);

    }

    @OnClick(R.id.tv_company_manage)
    public void tvCompanyManage() {
        Intent intent = new Intent(getContext(), ContentManageActivity.class);
        intent.putExtra("setting_type", "address");
        intent.putExtra("is_choice_mode", false);
        startActivity(intent);
    }

    @OnClick(R.id.tv_position_manage)
    public void tvPositionManage() {
        Intent intent = new Intent(getContext(), ContentManageActivity.class);
        intent.putExtra("setting_type", "department");
        intent.putExtra("is_choice_mode", false);
        startActivity(intent);
    }

    @OnClick(R.id.tv_note_manage)
    public void tvNoteManage() {
        Intent intent = new Intent(getContext(), ContentManageActivity.class);
        intent.putExtra("is_choice_mode", false);
        // "remark" is the interview remark type, stored separately from the "entry" notes below,
        // though both use the same entity.
        intent.putExtra("setting_type", "remark");
        startActivity(intent);
    }

    @OnClick(R.id.tv_entry_note)
    public void tvEntryNote() {
        Intent intent = new Intent(getContext(), ContentManageActivity.class);
        intent.putExtra("setting_type", "entry");
        intent.putExtra("is_choice_mode", false);
        startActivity(intent);
    }
}
