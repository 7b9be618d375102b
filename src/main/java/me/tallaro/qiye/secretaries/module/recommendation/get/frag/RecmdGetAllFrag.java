/*
 * Loads every letter received for one demand and shows the letters as a list grouped into
 * sections. init reads the demand id from the host activity's Intent and attaches the adapter,
 * then getRecord fetches the data through the recommendation repository. setUI groups the company
 * letters and person letters under header rows and appends them to MultiSupport. That adapter
 * builds one custom view per row type, binds it, and opens LetterDetailActivity when a letter row
 * is tapped.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.MultiItemRecyclerTypeSupport;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.recommendletter.AllLetterEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.LetterDetailActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetAllActivity;
import me.tallaro.qiye.secretaries.module.warning.compt.AllRecmdEnterpriseCompt;
import me.tallaro.qiye.secretaries.module.warning.compt.AllRecmdHeaderCompt;
import me.tallaro.qiye.secretaries.module.warning.compt.AllRecmdPersonCompt;

/**
 * Desc :推荐管理 - 我收到的推荐信 - 详情 - 所有的推荐信<br>
 */
public class RecmdGetAllFrag extends BaseFragment<RecmdGetAllActivity> {

    /**
     * RecmdGetAllFrag_ViewBinding fills this field from R.id.recyclerView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is created in init before getRecord runs, because setUI writes into it when the
     * response arrives.
     */
    private MultiSupport mAdapter;
    /**
     * This stays -1 when the host Intent has no "extra_demand_id", and it is passed to
     * reviceDemands as it stands.
     */
    private long demandId = -1;
    @Override
    public int getLayoutRes() {
        return R.layout.frag_recmd_get_all;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        if (getActivityCallback().getIntent() != null) {
            // The key and the -1 default match what RecmdGetAllActivity.intent stores.
            this.demandId = getActivityCallback().getIntent().getLongExtra("extra_demand_id", -1);
        }
        // The adapter must exist and be attached before getRecord runs, since the response handler
        // calls mAdapter.addAll.
        mAdapter = new MultiSupport();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        getRecord();
    }

    private void getRecord() {
        // The loading indicator shown here is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance()
                .getRecommendationRepo()
                .reviceDemands(demandId,1,99999)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        // The response is cast without a check to
                        // ResultEntity<List<AllLetterEntity>>. Any other payload type would throw
                        // a ClassCastException here.
                        handleResult((ResultEntity<List<AllLetterEntity>>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleResult(ResultEntity<List<AllLetterEntity>> entity) {
                        setUI(entity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On error, the service message is shown as a toast and the list is left
                        // unchanged.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * A null entity or an empty result leaves the list untouched. COMPANY letters become
     * TYPE_COMPANY and PERSON letters TYPE_PERSON; any other recommentType is dropped. Each
     * non-empty group gets a TYPE_LABEL header, enterprise group first. Example: [PERSON, COMPANY,
     * PERSON] becomes [header, COMPANY, header, PERSON, PERSON].
     */
    private void setUI(ResultEntity<List<AllLetterEntity>> entity) {
        if (entity == null)
            return;
        List<AllLetterEntity> result = entity.getResult();
        if (ListUtils.isEmpty(result))
            return;
        List<AllLetterEntity> enterpriseDatas = new ArrayList<>();
        List<AllLetterEntity> personDatas = new ArrayList<>();
        for (AllLetterEntity item : result) {
            if ("COMPANY".equals(item.getRecommentType())) {
                item.setType(AllLetterEntity.TYPE_COMPANY);
                enterpriseDatas.add(item);
            } else if ("PERSON".equals(item.getRecommentType())) {
                item.setType(AllLetterEntity.TYPE_PERSON);
                personDatas.add(item);
            }
        }
        List<AllLetterEntity> datas = new ArrayList<>();
        if (!ListUtils.isEmpty(enterpriseDatas)) {
            // A header row is a bare entity that carries only the TYPE_LABEL type and its label
            // text, and the adapter binds it only to AllRecmdHeaderCompt.
            AllLetterEntity header = new AllLetterEntity();
            header.setType(AllLetterEntity.TYPE_LABEL).setLabel("企业推荐信");
            datas.add(header);
            datas.addAll(enterpriseDatas);
        }
        if (!ListUtils.isEmpty(personDatas)) {
            AllLetterEntity header = new AllLetterEntity();
            header.setType(AllLetterEntity.TYPE_LABEL).setLabel("个人推荐信");
            datas.add(header);
            datas.addAll(personDatas);
        }
        // The grouped rows are appended to whatever the adapter already holds.
        if (!ListUtils.isEmpty(datas))
            mAdapter.addAll(datas);
    }

    /**
     * The three type values set in setUI choose both the view and the binding. Any other type
     * gets a null view from getLayoutView.
     */
    private class MultiSupport extends QuickRecyclerAdapter<AllLetterEntity> implements
            MultiItemRecyclerTypeSupport<AllLetterEntity> {

        public MultiSupport() {
            // The layout id is 0 because item views are built in code by getLayoutView, not
            // inflated from a resource.
            super(0);
            // The adapter registers itself, so it supplies both the view type for each position
            // and the per-type binding.
            setMultiItemTypeSupport(this);
        }

        @Override
        public View getLayoutView(int viewType) {
            View view = null;
            // Each row gets a new custom view matching its type, and each view gets its own
            // MATCH_PARENT by WRAP_CONTENT params from getParams.
            if (viewType == AllLetterEntity.TYPE_LABEL) {
                view = new AllRecmdHeaderCompt(getContext());
                view.setLayoutParams(getParams());
            } else if (viewType == AllLetterEntity.TYPE_COMPANY) {
                view = new AllRecmdEnterpriseCompt(getContext());
                view.setLayoutParams(getParams());
            } else if (viewType == AllLetterEntity.TYPE_PERSON) {
                view = new AllRecmdPersonCompt(getContext());
                view.setLayoutParams(getParams());
            }
            return view;
        }

        /**
         * This is left empty because all binding happens in onBindViewMultiSupport.
         */
        @Override
        protected void onBindView(View itemView, int position, AllLetterEntity data) {

        }

        @Override
        public void onBindViewMultiSupport(View itemView, int viewType, int position,
                                           final AllLetterEntity data) {
            switch (viewType) {
                case AllLetterEntity.TYPE_LABEL:
                    // Each cast is guarded by instanceof, so a view of another class is skipped
                    // instead of throwing.
                    if (itemView instanceof AllRecmdHeaderCompt) {
                        ((AllRecmdHeaderCompt) itemView).setData(data.getLabel());
                    }
                    break;
                case AllLetterEntity.TYPE_COMPANY:
                    if (itemView instanceof AllRecmdEnterpriseCompt) {
                        boolean isShowTitle = false;
                        // isShowTitle is true only when the next row has the same type. For
                        // example, with [header, COMPANY, header, PERSON, PERSON], position 1 is
                        // false (the next row is a header), position 3 is true, and position 4 is
                        // false because it is the last row.
                        if (position >= 0 && position + 1 < mDatas.size()) {
                            AllLetterEntity next = mDatas.get(position + 1);
                            isShowTitle = data.getType() == next.getType();
                        }
                        ((AllRecmdEnterpriseCompt) itemView).setData(data, isShowTitle);
                        ((AllRecmdEnterpriseCompt) itemView).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Tapping opens the letter detail with the item's recommendation
                                // id, its own id and a null final argument. The data is captured
                                // as final for the listener.
                                LetterDetailActivity.intent(getContext(),data.getRecommendateionId(),data.getId(),null);
                            }
                        });
                    }
                    break;
                case AllLetterEntity.TYPE_PERSON:
                    if (itemView instanceof AllRecmdPersonCompt) {
                        boolean isShowTitle = false;
                        // This is the same next-row rule as for company rows, applied to person
                        // rows.
                        if (position >= 0 && position + 1 < mDatas.size()) {
                            AllLetterEntity next = mDatas.get(position + 1);
                            isShowTitle = data.getType() == next.getType();
                        }
                        ((AllRecmdPersonCompt) itemView).setData(data, isShowTitle);
                        ((AllRecmdPersonCompt) itemView).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Person rows open the same detail screen with the same arguments
                                // as company rows.
                                LetterDetailActivity.intent(getContext(),data.getRecommendateionId(),data.getId(),null);
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public int getMultiItemViewType(int position) {
            // Positions outside the data fall back to the header type TYPE_LABEL.
            int viewType = AllLetterEntity.TYPE_LABEL;
            if (mAdapter != null && !ListUtils.isEmpty(mAdapter.getData()) && position >= 0 && position < mAdapter.getData
                    ().size()) {
                // mAdapter refers to this same adapter, so the type comes from the entity that
                // setUI stored at this position.
                viewType = mAdapter.getData().get(position).getType();
            }
            return viewType;
        }
    }

    private ViewGroup.LayoutParams getParams() {
        // A new params object is built on each call, so no two item views share one instance.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
