/*
 * Shows the company's certification status and submitted details, and reloads them whenever a
 * certification submission reports success. init starts the load from the profile repository; the
 * AuthEntity that comes back is kept in mEntity and rendered by setData, which picks the icon,
 * title, detail text and edit-button visibility from the audit status. The fragment registers for
 * COMMIT_AUTH in init and unregisters in onDestroyView, so executeCallback can only trigger a
 * reload while the view exists. The edit button passes the stored entity, flagged as an edit, to
 * EnterpriseAuthActivity.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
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
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseAuthActivity;

/**
 * Hosted by EnterpriseAuthActivity, and receives Boolean results through the global COMMIT_AUTH
 * callback.
 */
public class EnterpriseAuthStateFragment extends BaseFragment<EnterpriseAuthActivity>
        implements IGlobal2CallBack<Boolean> {

    /**
     * Made visible in onAuthLoaded once a record arrives; its visibility before that comes from
     * the layout.
     */
    @BindView(R.id.ll_content)
    AutoLinearLayout llContent = null;
    @BindView(R.id.iv_state)
    AppCompatImageView ivState = null;
    @BindView(R.id.tv_state)
    AppCompatTextView tvState = null;
    @BindView(R.id.tv_state_info)
    AppCompatTextView tvStateInfo = null;
    @BindView(R.id.item_enterprise_name)
    ItemFunctionInputCompt itemEnterpriseName = null;
    @BindView(R.id.item_credit_code)
    ItemFunctionInputCompt itemCreditCode = null;
    @BindView(R.id.item_legal_person)
    ItemFunctionInputCompt itemLegalPerson = null;
    @BindView(R.id.iv_business_license)
    RoundImageView ivBusinessLicense = null;
    @BindView(R.id.btn_edit)
    AppCompatButton btnEdit = null;

    /**
     * Last loaded record: null until the first successful onNext, and replaced by each reload. The
     * edit button hands this same object on.
     */
    private AuthEntity mEntity = null;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_enterprise_auth_state;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Starts the first load right away, then subscribes to COMMIT_AUTH so later submissions
        // trigger a reload; onDestroyView undoes the registration.
        getData();
        GlobalCallBack2Manager.getInstance().register(CallBackType.COMMIT_AUTH, this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so a later COMMIT_AUTH result cannot run
        // getData and setData against a destroyed view.
        GlobalCallBack2Manager.getInstance().unregister(CallBackType.COMMIT_AUTH, this);
        super.onDestroyView();
    }
    @OnClick({R.id.btn_edit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                //在此复用提交认证的界面 通过entity区分是编辑还是新增
                mEntity.setEdit(true);
                // The entity passed here is the same object held in mEntity, with the edit flag
                // set just above. It stays flagged until a reload replaces mEntity.
                EnterpriseAuthActivity.intent(getContext(), mEntity);
                break;
        }
    }
    //提交认证后会收到此回调
    @Override
    public void executeCallback(Enum type, Boolean result) {
        // Only a COMMIT_AUTH event whose result is true reloads. A false result leaves the current
        // display as it is.
        if (type == CallBackType.COMMIT_AUTH) {
            if (result) {
                getData();
            }
        }
    }
    /**
     * Shows the loading indicator, subscribes to the auth-info request and routes the outcome:
     * onNext casts to AuthEntity and renders it, onError toasts the server message, and onComplete
     * hides the loading indicator. The disposable is registered through addSubscription.
     */
    private void getData() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().companyAppAuthDtoInfor().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onAuthLoaded((AuthEntity) o);
            }

            // A plain helper on the anonymous subscriber, not an override. It reveals the content,
            // stores the entity and renders it.
            protected void onAuthLoaded(AuthEntity entity) {
                llContent.setVisibility(View.VISIBLE);
                mEntity = entity;
                setData(mEntity);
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
     * A null entity leaves every view unchanged. Status 1 (pass), 2 (fail) and 3 (in review) each
     * set the status views; any other value, including 0 (not certified), skips them but still
     * fills the company fields. Example: status 2 with remark R shows the edit button and the
     * detail text "失败原因：R".
     */
    private void setData(AuthEntity entity) {
        if (entity != null) {
            //根据申请进度设置不同提示
            switch (entity.getAuditStatus()) {
                // Only the fail branch shows the edit button. Pass and in-review hide it, so
                // editing is offered only after a rejection.
                case EnterpriseManageFragment.AUTH_PASS_STATUS:
                    //认证成功
                    btnEdit.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.ic_audit_success);
                    tvState.setText("恭喜您！认证成功~");
                    tvStateInfo.setText("");
                    break;
                case EnterpriseManageFragment.AUTH_FAIL_STATUS:
                    //认证失败
                    btnEdit.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.mipmap.ic_audit_failure);
                    tvState.setText("认证失败");
                    // String concatenation turns a null remark into the literal text "null".
                    tvStateInfo.setText("失败原因：" + entity.getAuditRemark());
                    break;
                case EnterpriseManageFragment.AUTH_ING_STATUS:
                    //审核中
                    btnEdit.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.ic_auditing);
                    tvState.setText("审核中");
                    tvStateInfo.setText("申请已提交！\n信息审核大约需要2个工作日");
                    break;
                default:break;
            }
            //企业信息填充
            itemEnterpriseName.setValueRightNoArrow(entity.getCompanyName());
            itemCreditCode.setValueRightNoArrow(entity.getCode());
            itemLegalPerson.setValueRightNoArrow(entity.getOperName());
            // The license picture is loaded as a circle image into the RoundImageView.
            ImageLoader.loadCircleImage(ivBusinessLicense, entity.getLicence());

        }
    }
}
