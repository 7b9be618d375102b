/*
 * Shows the current user's profile tab: a header with the user's name, initials and company, and
 * menu items that open other screens. Each time the tab becomes visible to a non-guest user,
 * getPersonData reads the user, company and authorization entities from the UserMgrImpl singleton.
 * It then refreshes the header and shows or hides two items based on those entities. OnCLick
 * relies on the cached authorization entity to decide what the company line and enterprise
 * management do. Views and click routing are wired by ProfileFragment_ViewBinding, which fills the
 * @BindView fields and forwards each click to OnCLick.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.AboutZMActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseDataCompleteActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseManageActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.FeedbackActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.MyCollectActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.ProfileInfoActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.SettingProfileActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.OrganizeStructureActivity;

public class ProfileFragment extends BaseLazyFragment {

    @BindView(R.id.tv_titleBar_left_title) AppCompatTextView tvLeftTitle = null;
    @BindView(R.id.iv_titleBar_right_icon) AppCompatImageView ivRightIcon = null;
    @BindView(R.id.tv_icon_name) AppCompatTextView tvIconName = null;
    @BindView(R.id.tv_name) AppCompatTextView tvName = null;
    @BindView(R.id.tv_company) AppCompatTextView tvCompany = null;

    /**
     * Snapshots taken by getPersonData. They stay null until the tab is first shown to a
     * non-guest, which is why the click handlers test mAuthEntity for null.
     */
    private UserEntity mUserEntity = null;
    private AuthEntity mAuthEntity = null;
    private CompanyInfoEntity mCompanyEntity = null;
    @BindView(R.id.item_enterprise_manage)
    View itemEnterpriseManage;
    @BindView(R.id.item_organization_chart)
    View itemOrganizationChart;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_profile;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // Only the static title is set here; user data waits for visibility, so a fragment created
        // in advance does no loading.
        this.tvLeftTitle.setText(getString(R.string.tab_profile));
    }

    @Override
    public void onFirstUserVisible(boolean visible) {
        // Guests are skipped entirely, leaving the header as laid out and the cached entities
        // null.
        if (visible && !UserMgrImpl.getInstance().isGuest()) {
            getPersonData();
        }
    }

    @Override
    public void onUserVisible(boolean visible) {
        // Reloads on every later visibility, so changes made in screens opened from this tab show
        // up on return.
        if (visible && !UserMgrImpl.getInstance().isGuest()) {
            getPersonData();
        }
    }

    @OnClick({
            R.id.rl_head, R.id.tv_company,
            R.id.item_enterprise_manage, R.id.item_organization_chart,
            R.id.item_my_collect, R.id.item_recommend,
            R.id.item_about, R.id.item_feedback, R.id.item_setting
    })
    public void OnCLick(View view) {
        // Dispatches on the clicked view's id. Ids not listed in the @OnClick set never reach this
        // method.
        switch (view.getId()) {
            case R.id.rl_head:
                Intent intent = new Intent(getContext(), ProfileInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_company:
                // The company line acts only once authorization is loaded and the user is not a
                // super admin. For guests and super admins the click does nothing.
                if (mAuthEntity != null && !mAuthEntity.isEnableSuperAdmin()) {
                    Intent info2Intent = new Intent(getContext(), EnterpriseDataCompleteActivity.class);
                    info2Intent.putExtra("state", 2);
                    startActivity(info2Intent);
                }
                break;
            case R.id.item_enterprise_manage:
                Intent info3Intent = new Intent(getContext(), EnterpriseManageActivity.class);
                // Passes false when authorization has not been loaded, so the next screen never
                // receives true for a guest.
                info3Intent.putExtra("is_super_admin", mAuthEntity != null && mAuthEntity.isEnableSuperAdmin());
                startActivity(info3Intent);
                break;
            case R.id.item_organization_chart:
                Intent chartIntent = new Intent(getContext(), OrganizeStructureActivity.class);
                startActivity(chartIntent);
                break;
            case R.id.item_my_collect:
                Intent collectIntent = new Intent(getContext(), MyCollectActivity.class);
                collectIntent.putExtra("STATE", "ALL");
                startActivity(collectIntent);
                break;
            case R.id.item_recommend:
                // Opens the app-share dialog instead of starting an activity.
                SharePlatformDialog.doShareWithType(getContext(), SharePlatformDialog.ShareType.APP_SHARE, null);
                break;
            case R.id.item_about:
                Intent aboutIntent = new Intent(getContext(), AboutZMActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.item_feedback:
                Intent feedbackIntent = new Intent(getContext(), FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.item_setting:
                Intent settingIntent = new Intent(getContext(), SettingProfileActivity.class);
                startActivity(settingIntent);
                break;
        }
    }

    /**
     * Precondition: the manager must return non-null user, company and authorization entities,
     * because each one is dereferenced without a check. Running it again overwrites all three
     * snapshots.
     */
    private void getPersonData() {
        mUserEntity = UserMgrImpl.getInstance().getUser();
        mCompanyEntity = UserMgrImpl.getInstance().getCompanyInfo();
        mAuthEntity = UserMgrImpl.getInstance().getAuthEntity();
        // Prefers the real name and falls back to the nickname. For example, with an empty real
        // name and nickname "abc", both the name line and the abbreviated initials come from
        // "abc".
        if (TextUtils.isEmpty(mUserEntity.getRealName())) {
            tvIconName.setText(TextAbbreviation.abbreviate(mUserEntity.getNickName()));
            tvName.setText(mUserEntity.getNickName());
        } else {
            tvIconName.setText(TextAbbreviation.abbreviate(mUserEntity.getRealName()));
            tvName.setText(mUserEntity.getRealName());
        }

        if (TextUtils.isEmpty(mCompanyEntity.getCompanyName())) {
            // With no company name, the name line is centred vertically. The rule is removed
            // again on a later call once a company name appears.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            tvName.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
            // A subject of 0 clears the CENTER_VERTICAL rule set in the other branch.
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            tvName.setLayoutParams(params);
        }
        tvCompany.setText(mCompanyEntity.getCompanyName());
        // Visible if the user is a super admin or the menu string contains "companyGspare",
        // otherwise GONE. For example, a non-admin whose menus hold only "staffManage" loses this
        // item.
        itemEnterpriseManage.setVisibility(mAuthEntity.isEnableSuperAdmin() || (UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons() != null && UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons().contains("companyGspare")) ? View.VISIBLE : View.GONE);
        // With a null or empty menu string the organization item keeps whatever visibility it had
        // from the layout or an earlier call.
        if (!TextUtils.isEmpty(mAuthEntity.getAppMenuJsons())) {
            if (mAuthEntity.getAppMenuJsons().contains("staffManage")) {
                itemOrganizationChart.setVisibility(View.VISIBLE);
            } else {
                itemOrganizationChart.setVisibility(View.GONE);
            }
        }
    }
}
