/*
 * Lets the user rate an offer or an interview and submit the result. init reads the type and the
 * evaluation id from the host activity's intent and finishes the activity when the id is invalid.
 * Otherwise it sets the title, builds the list and asks the server for the rating template of that
 * type. The loaded templates are kept in a field and flattened into rows that remember their
 * template and item index. On submit, the footer callback copies each row's stars and placeholder
 * back into the templates by those indices and posts the whole list as JSON, with the footer's
 * description, to the offer or interview endpoint.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.Gson;

import framework.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.event.EvaluationEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationActivity;
import me.tallaro.qiye.secretaries.module.extra.view.EvaluationFooterComp;
import me.tallaro.qiye.secretaries.module.extra.view.EvaluationStarComp;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价页面
 */
public class EvaluationFragment extends BaseFragment {
    /**
     * Intent extra key for the evaluation id; TYPE is the key for the type, whose values are
     * TYPE_OFFER and TYPE_INTERVIEW.
     */
    public static final String EVALUATION_ID = "evaluation_id";
    public static final String TYPE = "type";
    public static final String TYPE_OFFER = "type_offer";
    public static final String TYPE_INTERVIEW = "type_interview";
    /**
     * Default used when the id extra is missing; init treats this value and anything lower as
     * invalid.
     */
    public static final int EVALUATION_INVALID_ID = -1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean> recyclerAdapter;
    /**
     * Stays null until the template request delivers; the submit callback checks it before it
     * collects ratings.
     */
    List<EvaluationTempleEntity> evaluationTempleEntities;
    private String type;
    /**
     * Id of the offer or interview being rated; it is sent with the submission and carried in the
     * EvaluationEvent.
     */
    private long evaluationId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_evaluation;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                type = intent.getStringExtra(TYPE);
                if (StringUtil.isEmpty(type)) {
                    type = TYPE_OFFER;
                }
                // Because the invalid id is the default, a missing extra takes the finish branch
                // below.
                evaluationId = intent.getLongExtra(EVALUATION_ID, EVALUATION_INVALID_ID);
                if (evaluationId <= EVALUATION_INVALID_ID) {
                    // Returning here skips the title, the list setup and the template request, so
                    // nothing is requested for an invalid id.
                    getActivity().finish();
                    return;
                }
            }
        }
        // A type other than the two constants leaves the title unset; both cases need the host to
        // be an EvaluationActivity.
        switch (type) {
            case TYPE_OFFER:
                EvaluationActivity evaluationActivity = (EvaluationActivity) getActivityCallback();
                evaluationActivity.getTitleBar().setTitle(getString(R.string.title_offer_evaluation));
                break;
            case TYPE_INTERVIEW:
                evaluationActivity = (EvaluationActivity) getActivityCallback();
                evaluationActivity.getTitleBar().setTitle(getString(R.string.title_interview_evaluation));
                break;
        }
        // initParam must run before requestData, because the template callback adds rows to the
        // adapter created in initParam.
        initParam();
        requestData();
    }

    private void initParam() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every child view gets a bottom gap of 20 scaled height units; nothing here
                // excludes any row.
                outRect.bottom = AutoLayoutUtils.scaleHeight(20);
            }
        });

        recyclerAdapter = new QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean>(R.layout.item_evaluation_rating) {
            @Override
            protected void onBindView(View view, int position, EvaluationTempleEntity.ItemsBean entity) {
                // Stars stay editable here; the submit loop later reads star counts and
                // placeholders back from the adapter's data.
                if (view instanceof EvaluationStarComp) {
                    ((EvaluationStarComp) view).setData(entity);
                }
                // The padding applies to every bound view, including one that is not an
                // EvaluationStarComp.
                int leftPadding = AutoLayoutUtils.scaleWidth(30);
                view.setPadding(leftPadding, 0, leftPadding, 0);
            }
        };
        final EvaluationFooterComp footerView = new EvaluationFooterComp(getContext());
        footerView.setCallback(new EvaluationFooterComp.SubmitCallback() {
            @Override
            public void onSubmit() {
                // Submission is refused until the templates have loaded, because the loop below
                // indexes into them.
                if (evaluationTempleEntities == null) {
                    ToastUtils.showToast(getContext(), getString(R.string.evaluation_fail));
                    return;
                }
                showLoading();
                //收集数据
                List<EvaluationTempleEntity.ItemsBean> datas = recyclerAdapter.getData();
                // Each row maps back to its source through its parent and child positions: a row
                // with parent 1 and child 2 updates the third item of the second template. This
                // keeps the JSON sent to the server in the template's own nesting.
                for (int i = 0; i < datas.size(); i++) {
                    EvaluationTempleEntity.ItemsBean itemsBean = datas.get(i);
                    int childPosition = itemsBean.getChildPosition();
                    int parentPosition = itemsBean.getParentPosition();

                    EvaluationTempleEntity evaluationTempleEntity = evaluationTempleEntities.get(parentPosition);
                    List<EvaluationTempleEntity.ItemsBean> items = evaluationTempleEntity.getItems();
                    EvaluationTempleEntity.ItemsBean b = items.get(childPosition);
                    b.setEvaluatePlaceholder(itemsBean.getEvaluatePlaceholder());
                    b.setStarNum(itemsBean.getStarNum());
                }
                // Any type other than TYPE_OFFER, including TYPE_INTERVIEW, goes to the interview
                // endpoint.
                if (TYPE_OFFER.equals(type)) {
                    RepoProvider.getInstance().getEnterpriseRepo().offerEvaluateById(evaluationId, footerView.getDescription(), new Gson().toJson(evaluationTempleEntities))
                            .subscribe(new RxSubscribe<Boolean>() {
                                @Override
                                protected void _onNext(Boolean aBoolean) {
                                    handleResult(aBoolean);
                                }

                                private void handleResult(Boolean aBoolean) {
                                    // On success, an EvaluationEvent with the id and description
                                    // goes to the default EventBus before the activity closes.
                                    if (aBoolean) {
                                        ToastUtils.showToast(getContext(), getString(R.string.evaluation_success));
                                        EventBus.getDefault().post(new EvaluationEvent(evaluationId, footerView.getDescription()));
                                        getActivity().finish();
                                    } else {
                                        // A false result goes through _onError, so it shows the
                                        // same toast as a failed request.
                                        _onError("", getString(R.string.evaluation_fail));
                                    }
                                }

                                @Override
                                protected void _onError(String code, String msg) {
                                    ToastUtils.showToast(getContext(), msg);
                                }

                                @Override
                                protected void _onComplete() {
                                    // Dismisses the loading indicator that was opened when the
                                    // user submitted.
                                    dismissLoading();
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Hands the Disposable to the base fragment through
                                    // addSubscription, so the fragment holds this request's
                                    // subscription.
                                    addSubscription(d);
                                }
                            });
                } else {
                    // Same flow as the offer branch; only the repository call differs.
                    RepoProvider.getInstance().getEnterpriseRepo().interviewEvaluateById(evaluationId, footerView.getDescription(), new Gson().toJson(evaluationTempleEntities))
                            .subscribe(new RxSubscribe<Boolean>() {
                                @Override
                                protected void _onNext(Boolean aBoolean) {
                                    handleResult(aBoolean);
                                }

                                private void handleResult(Boolean aBoolean) {
                                    if (aBoolean) {
                                        ToastUtils.showToast(getContext(), getString(R.string.evaluation_success));
                                        EventBus.getDefault().post(new EvaluationEvent(evaluationId, footerView.getDescription()));
                                        getActivity().finish();
                                    } else {
                                        _onError("", getString(R.string.evaluation_fail));
                                    }
                                }

                                @Override
                                protected void _onError(String code, String msg) {
                                    ToastUtils.showToast(getContext(), msg);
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

            }
        });
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerAdapter.setFooterView(footerView);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void requestData() {
        // template type: 4 for offer, 3 for interview
        RepoProvider.getInstance().getEnterpriseRepo().getDefaultTemp(TYPE_OFFER.equals(type) ? 4 : 3).subscribe(new RxSubscribe<List<EvaluationTempleEntity>>() {
            @Override
            protected void _onNext(List<EvaluationTempleEntity> evaluationTempleEntities) {
                onTemplatesLoaded(evaluationTempleEntities);

            }

            protected void onTemplatesLoaded(List<EvaluationTempleEntity> evaluationTempleEntities) {
                // Stores the templates so the submit callback can map rows back into them.
                EvaluationFragment.this.evaluationTempleEntities = evaluationTempleEntities;

                List<EvaluationTempleEntity.ItemsBean> itemsBeans = new ArrayList<>();
                // Records each item's template index and item index on it before adding it.
                // Templates with 2 and 3 items give rows (0,0), (0,1), (1,0), (1,1), (1,2).
                for (int i = 0; i < evaluationTempleEntities.size(); i++) {
                    List<EvaluationTempleEntity.ItemsBean> items = evaluationTempleEntities.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        EvaluationTempleEntity.ItemsBean itemsBean = items.get(j);
                        itemsBean.setParentPosition(i);
                        itemsBean.setChildPosition(j);
                        itemsBeans.add(itemsBean);
                    }
                }
                recyclerAdapter.addAll(itemsBeans);
            }

            // A failed load shows the error message and leaves the list with only its footer.
            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }
}
