/*
 * Shows the company's products in a list. The user can open a product to edit it, delete one after
 * confirming, or add a new one, and the host activity asks for the edited list to be saved. init
 * copies the products from UserMgrImpl's company info into mList, binds an adapter to it, and
 * hides the add button when the intent's "state" extra equals PREVIEW. A SAVE_PRODUCT event from
 * GlobalCallBack2Manager reloads the list from company info. The fragment registers for that event
 * in init and unregisters in onDestroyView. The activity calls onSave to store the adapter's
 * current items as the company's products.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;
import me.tallaro.android.base.entity.profile.EnterpriseProductEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.AddEnterpriseProductActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseProductActivity;
import me.tallaro.qiye.secretaries.module.profile.view.EnterpriseProductCompt;

/**
 * @description: 企业产品
 */

public class EnterpriseProductFragment extends BaseFragment<EnterpriseProductActivity>
        implements IGlobal2CallBack, EnterpriseProductActivity.OnSavaListListener {
    @BindView(R.id.rv_product)
    RecyclerView rvProduct = null;
    @BindView(R.id.tv_add)
    AppCompatTextView tvAdd = null;

    private QuickRecyclerAdapter<EnterpriseProductEntity> mAdapter = null;
    private List<EnterpriseProductEntity> mList = null;

    /**
     * Set from the launching intent's "state" extra, with 0 when the extra is absent; it is only
     * compared with EnterpriseDataCompleteFragment.PREVIEW.
     */
    private int mState = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_enterprise_product;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Registering as the activity's save listener is what lets the activity trigger onSave.
        getActivityCallback().setOnSavaListListener(this);
        // This registration is paired with the unregister in onDestroyView, so save events stop
        // reaching the fragment once its view is gone.
        GlobalCallBack2Manager.getInstance().register(CallBackType.SAVE_PRODUCT, this);
        mState = getActivityCallback().getIntent().getIntExtra("state", 0);
        // PREVIEW state: adding products is not allowed
        if (mState == EnterpriseDataCompleteFragment.PREVIEW) {
            tvAdd.setVisibility(View.GONE);
        }
        // The products are copied into a new ArrayList, so the adapter holds its own list rather
        // than the company-info list.
        mList = new ArrayList<>();
        mList.addAll(UserMgrImpl.getInstance().getCompanyInfo().getProducts());
        mAdapter = new QuickRecyclerAdapter<EnterpriseProductEntity>(
                R.layout.compt_enterprise_product) {
            @Override
            protected void onBindView(View itemView, final int position, final EnterpriseProductEntity entity) {
                // Only item views that are EnterpriseProductCompt receive data and listeners; any
                // other item view is left unbound.
                if (itemView instanceof EnterpriseProductCompt) {
                    EnterpriseProductCompt compt = (EnterpriseProductCompt) itemView;
                    compt.setData(entity);
                    compt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a product opens AddEnterpriseProductActivity with the
                            // product in the "entity" extra. The add button opens the same screen
                            // with no extra.
                            Intent intent = new Intent(EnterpriseProductFragment.this.getContext(),
                                    AddEnterpriseProductActivity.class);
                            intent.putExtra("entity", entity);
                            EnterpriseProductFragment.this.startActivity(intent);
                        }
                    });
                    compt.setOnDeleteListener(new EnterpriseProductCompt.OnDeleteListener() {
                        @Override
                        public void onDelete() {
                            // A delete request does not remove the item directly; it goes through
                            // the confirmation dialog with this item's position.
                            showDeleteDialog(position);
                        }
                    });
                }
            }
        };
        // The adapter shows this tip and image when its data list has no items.
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext())
                .setEmptyTip(getString(R.string.no_product_tip))
                .setEmptyImage(R.mipmap.ic_no_product));
        rvProduct.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProduct.setAdapter(mAdapter);
        mAdapter.setDataList(mList);
    }

    @Override
    public void onDestroyView() {
        GlobalCallBack2Manager.getInstance().unregister(CallBackType.SAVE_PRODUCT, this);
        super.onDestroyView();
    }

    /**
     * Confirming removes the item from the adapter only. Company info changes only when onSave
     * later stores the adapter's data.
     */
    private void showDeleteDialog(final int position) {
        CmDialogFragment.getInstance("确定删除该企业产品？")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        mAdapter.remove(position);
                    }
                })
                .show(getFragmentManager(), null);
    }

    @OnClick({R.id.tv_add})
    public void OnClick(View v) {
        // tv_add is the only bound id; any other id falls through to the default case and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(getContext(), AddEnterpriseProductActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void executeCallback(Enum event, Object param) {
        // On SAVE_PRODUCT the list is replaced with the products currently in company info, so a
        // product saved from the add screen shows up here. Any other event is ignored.
        if (event == CallBackType.SAVE_PRODUCT) {
            mList = UserMgrImpl.getInstance().getCompanyInfo().getProducts();
            mAdapter.setDataList(mList);
        }
    }

    @Override
    public void onSave() {
        // A fresh CompanyInfoEntity is built and given only the products before being passed to
        // saveCompanyInfo; its other fields are left unset on this object.
        CompanyInfoEntity entity = new CompanyInfoEntity();
        entity.setProducts(mAdapter.getData());
        UserMgrImpl.getInstance().saveCompanyInfo(entity);
    }
}
