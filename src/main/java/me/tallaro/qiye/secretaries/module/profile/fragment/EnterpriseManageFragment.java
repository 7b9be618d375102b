/*
 * Shows the company management menu: a basic-info entry plus company-data and certification
 * entries that are visible only when the host intent's is_super_admin extra is true. For a super
 * admin it loads the certification record into mEntity and shows a coloured status label on the
 * certification row, and it reloads whenever a COMMIT_AUTH callback reports success. Clicks open
 * the settings screen, the company-data screen, or EnterpriseAuthActivity with the stored record.
 * EnterpriseAuthStateFragment also uses the status constants declared here.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseAuthActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseDataCompleteActivity;
import me.tallaro.qiye.secretaries.module.setting.acts.SettingActivity;

public class EnterpriseManageFragment extends BaseFragment implements IGlobal2CallBack<Boolean>{

    //认证状态
    public static final int NO_AUTH_STATUS = 0;
    /**
     * Compared against AuthEntity.getAuditStatus both here and in EnterpriseAuthStateFragment's
     * switch.
     */
    public static final int AUTH_PASS_STATUS = 1;
    public static final int AUTH_FAIL_STATUS = 2;
    public static final int AUTH_ING_STATUS = 3;
    /**
     * Display labels that getAuthString maps from the four status codes.
     */
    private static final String NO_AUTH = "未认证";
    private static final String AUTH_PASS = "认证通过";
    private static final String AUTH_FAIL = "认证失败";
    private static final String AUTH_ING = "审核中";


    @BindView(R.id.item_common_info)
    ItemFunctionInputCompt itemCommonInfo = null;
    @BindView(R.id.item_enterprise_data)
    ItemFunctionInputCompt itemEnterpriseData = null;
    @BindView(R.id.item_enterprise_auth)
    ItemFunctionInputCompt itemEnterpriseAuth = null;

    /**
     * Null until a load succeeds. For users who are not super admins no load starts from init, and
     * the certification row stays hidden.
     */
    private AuthEntity mEntity = null;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_enterprise_manage;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Registration comes before the intent check, so a true COMMIT_AUTH result triggers
        // getData even for users whose data and certification rows are hidden.
        GlobalCallBack2Manager.getInstance().register(CallBackType.COMMIT_AUTH,this);
        Intent i = getActivity().getIntent();
        // With a null intent, both rows keep their layout visibility and nothing is loaded.
        if (i != null) {
            boolean isSuperAdmin = i.getBooleanExtra("is_super_admin", false);
            itemEnterpriseData.setVisibility(isSuperAdmin ? View.VISIBLE : View.GONE);
            // Both expressions give the same result: VISIBLE for a super admin, GONE otherwise.
            itemEnterpriseAuth.setVisibility(!isSuperAdmin ? View.GONE : View.VISIBLE);
            if (isSuperAdmin) {
                getData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        GlobalCallBack2Manager.getInstance().unregister(CallBackType.COMMIT_AUTH, this);
        super.onDestroyView();
    }

    @OnClick({R.id.item_common_info, R.id.item_enterprise_data, R.id.item_enterprise_auth})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_common_info:
                //基本信息
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;

            case R.id.item_enterprise_data:
                //企业资料
                startActivity(new Intent(getContext(), EnterpriseDataCompleteActivity.class));
                break;

            case R.id.item_enterprise_auth:
                //企业认证
                EnterpriseAuthActivity.intent(getContext(), mEntity);
                break;
            default:break;
        }
    }

    //提交认证后会收到此回调
    @Override
    public void executeCallback(Enum type, Boolean result) {
        // A false result, or any other callback type, leaves the shown status unchanged.
        if (type == CallBackType.COMMIT_AUTH) {
            if (result) {
                getData();
            }
        }
    }

    private void getData() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().companyAppAuthDtoInfor().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onAuthLoaded((AuthEntity) o);
            }

            protected void onAuthLoaded(AuthEntity entity) {
                mEntity = entity;
                // getAuthString also sets the row's text colour as a side effect, before the label
                // text is applied.
                itemEnterpriseAuth.setValueRight(getAuthString(mEntity.getAuditStatus()));
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });

    }

    /**
     * Maps a status code to its label and sets the certification row's right-hand text colour to
     * match. Example: status 3 returns the in-review label and uses the colour resource fc_40a5fb.
     * An unknown code returns an empty string and leaves the colour unchanged.
     */
    private String getAuthString(int status) {
        String authStatus = "";
        if (status == NO_AUTH_STATUS) {
            authStatus = NO_AUTH;
            itemEnterpriseAuth.getTvRight().setTextColor(Color.parseColor("#929292"));
        } else if (status == AUTH_PASS_STATUS) {
            authStatus = AUTH_PASS;
            itemEnterpriseAuth.getTvRight().setTextColor(Color.parseColor("#49df41"));
        } else if (status == AUTH_FAIL_STATUS) {
            authStatus =  AUTH_FAIL;
            itemEnterpriseAuth.getTvRight().setTextColor(Color.parseColor("#ff3232"));
        } else if (status == AUTH_ING_STATUS) {
            authStatus = AUTH_ING;
            itemEnterpriseAuth.getTvRight().setTextColor(ContextCompat.getColor(getContext(),R.color.fc_40a5fb));

        }
        return authStatus;
    }
}
