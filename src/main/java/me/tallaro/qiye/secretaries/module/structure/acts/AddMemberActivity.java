/*
 * Hosts the member form fragment and sets the title bar text from the mode extra in the launching
 * intent, which can be add, edit or look. In edit mode a right-hand title text is shown, and
 * tapping it asks the same fragment instance to save the member. After an invite, showInviteFrag
 * swaps the form for a result fragment, passes it the PreResultEntry under PRE_ENTITY and changes
 * the back icon to a close icon.
 */
package me.tallaro.qiye.secretaries.module.structure.acts;

import android.os.Bundle;
import android.text.TextUtils;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.entity.enterprise.PreResultEntry;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.structure.frags.AddMemberFragment;
import me.tallaro.qiye.secretaries.module.structure.frags.InviteResultFragment;

public class AddMemberActivity extends FragmentTitleActivity {

    public static final String MEMBER_DEPARTMENT_NAME = "member_department_name";
    public static final String MEMBER_DEPARTMENT_ID = "member_department_id";
    public static final String TAG_MODE = "tag_mode";
    public static final String MODE_ADD = "mode_add";
    public static final String MODE_LOOK = "mode_look";
    public static final String MODE_EDIT = "mode_edit";
    public static final String MEMBER_INFO_ENTYTY = "member_info_entity";

    public static final String PRE_ENTITY = "pre_entity_key";
    /**
     * Kept so the title-bar right text can reach the fragment built in getAttachFragment; it stays
     * null until that method has run.
     */
    private AddMemberFragment frag;

    @Override
    public BaseFragment getAttachFragment() {
        frag = new AddMemberFragment();
        return frag;
    }

    @Override
    public void init() {
        String mode = getIntent().getStringExtra(AddMemberActivity.TAG_MODE);
        // A missing or empty mode falls back to add mode, so the switch never receives null; any
        // other unknown string matches no case and leaves the title unset.
        if (TextUtils.isEmpty(mode)) mode = MODE_ADD;

        switch (mode) {
            case AddMemberActivity.MODE_ADD:
                setCmTitle("添加员工");
                break;
            case AddMemberActivity.MODE_EDIT:
                setCmTitle("编辑员工");
                setCmTitleRightText("完成");
                break;
            case AddMemberActivity.MODE_LOOK:
                setCmTitle("员工信息");
                break;
        }
    }

    @Override
    public void onRightTextClick() {
        frag.updataMember();
    }

    public void showInviteFrag(PreResultEntry pre) {
        InviteResultFragment inviteResultFragment = new InviteResultFragment();
        Bundle args = new Bundle();
        args.putParcelable(PRE_ENTITY, pre);
        inviteResultFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, inviteResultFragment)
                .commitAllowingStateLoss();
        getTitleBar().setBackIcon(R.mipmap.ic_close);

        setCmTitle("邀请至员工");
    }
}
