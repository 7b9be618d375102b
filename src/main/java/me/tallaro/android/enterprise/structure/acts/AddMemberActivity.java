/*
 * Hosts the employee screen in one of three modes taken from an intent extra, falling back to add
 * mode when the extra is missing or empty. getAttachFragment creates the AddMemberFragment and
 * keeps it, so the title-bar right action can ask that same instance to save. After an invite,
 * showInviteFrag swaps the container content for an InviteResultFragment carrying the pre-result
 * entry, then changes the back icon and title.
 */
package me.tallaro.android.enterprise.structure.acts;

import android.os.Bundle;
import android.text.TextUtils;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.entity.enterprise.PreResultEntry;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.structure.frags.AddMemberFragment;
import me.tallaro.android.enterprise.structure.frags.InviteResultFragment;

public class AddMemberActivity extends FragmentTitleActivity {

    public static final String MODE_ADD = "mode_add";
    public static final String MODE_LOOK = "mode_look";
    public static final String MODE_EDIT = "mode_edit";

    /**
     * Intent extra key whose value is one of the MODE_ constants; the keys below name the other
     * extras and arguments passed to fragments.
     */
    public static final String TAG_MODE = "tag_mode";
    public static final String MEMBER_INFO_ENTYTY="member_info_entity";
    public static final String PRE_ENTITY = "pre_entity_key";
    public static final String MEMBER_DEPARTMENT_NAME="member_department_name";
    public static final String MEMBER_DEPARTMENT_ID="member_department_id";

    private AddMemberFragment frag;
    @Override
    public BaseFragment getAttachFragment() {
        // The reference is kept because onRightTextClick calls updataMember on this exact
        // instance.
        return this.frag = new AddMemberFragment();
    }

    @Override
    public void init() {
        String mode = getIntent().getStringExtra(TAG_MODE);
        // A missing extra gives null, which TextUtils.isEmpty also treats as empty, so the switch
        // never receives a null string; a switch on null would throw.
        if (TextUtils.isEmpty(mode)) {
            mode = MODE_ADD;
        }
        switch (mode) {
            case MODE_ADD:
                setCmTitle("添加员工");
                break;
            case MODE_EDIT:
                setCmTitle("编辑员工");
                // Only edit mode sets right-hand title text here.
                setCmTitleRightText("完成");
                break;
            case MODE_LOOK:
                setCmTitle("员工信息");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightTextClick() {
        frag.updataMember();
    }

    public void showInviteFrag(PreResultEntry preResultEntry){

        InviteResultFragment resultFragment = new InviteResultFragment();
        Bundle bundle = new Bundle();
        // The entry travels as a Parcelable in the fragment's arguments under PRE_ENTITY.
        bundle.putParcelable(PRE_ENTITY,preResultEntry);
        resultFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved, but the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,resultFragment)
        .commitAllowingStateLoss();

        getTitleBar().setBackIcon(me.tallaro.android.enterprise.R.mipmap.ic_close);
        setCmTitle("邀请至员工");

    }
}
