/*
 * Lets the user rate the items of a default evaluation template and submit them for an offer or an
 * interview. init reads the type and evaluation id from the activity's Intent, sets the title by
 * type, and then runs initParam to build the list and footer, followed by requestData to load the
 * templates. Loaded templates are kept in evaluationTempleEntities while their items become
 * adapter rows tagged with parent and child positions. On submit, those positions map each row
 * back into its template before the templates and the footer description are sent. A true result
 * shows a toast, builds an EvaluationEvent and finishes the activity.
 */
package me.tallaro.android.enterprise.frag;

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

import framework.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.event.EvaluationEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.acts.EvaluationActivity;
import me.tallaro.android.enterprise.view.EvaluationFooterComp;
import me.tallaro.android.enterprise.view.EvaluationStarComp;

import org.greenrobot.eventbus.EventBus;

public class EvaluationFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Assigned only when the template request delivers; it stays null until then, and onSubmit
     * checks for that.
     */
    List<EvaluationTempleEntity> evaluationTempleEntities;

    /**
     * These are the Intent extra keys and the type values; TYPE_OFFER is the default when no type
     * is given.
     */
    public static final String TYPE = "type";
    public static final String TYPE_OFFER = "type_offer";
    public static final String TYPE_INTERVIEW = "type_interview";
    public static final String EVALUATION_ID = "evaluation_id";
    /**
     * This value is used when the id extra is missing, so it marks the absence of an id.
     */
    public static final int EVALUATION_INVALID_ID = -1;

    private String type;
    private long evaluationId;

    private QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean> recyclerAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_evaluation;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                type = intent.getStringExtra(TYPE);
                if (StringUtils.isEmpty((CharSequence) type)) {
                    type = TYPE_OFFER;
                }
                // A missing extra yields -1, so any id of -1 or lower finishes the activity. The
                // return also skips the title, list and request setup.
                evaluationId = intent.getLongExtra(EVALUATION_ID, EVALUATION_INVALID_ID);
                if (evaluationId <= EVALUATION_INVALID_ID) {
                    getActivity().finish();
                    return;
                }
            }
        }
        // A type matching neither case keeps the layout's title. Both cases require the host to be
        // an EvaluationActivity.
        switch (type) {
            case TYPE_OFFER:
                EvaluationActivity evaluationActivity = (EvaluationActivity) getActivityCallback();
                evaluationActivity.getTitleBar().setTitle(getString(R.string.title_offer_evaluation));
                break;
            case TYPE_INTERVIEW:
                EvaluationActivity activityCallback = (EvaluationActivity) getActivityCallback();
                activityCallback.getTitleBar().setTitle(getString(R.string.title_interview_evaluation));
                break;
        }
        initParam();
        requestData();
    }

    private void initParam() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every child view that the RecyclerView lays out gets a bottom gap scaled from 20
                // units.
                int verticalSpace = AutoLayoutUtils.scaleHeight(20);
                outRect.bottom = verticalSpace;
            }
        });

        recyclerAdapter = new QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean>(R.layout.item_evaluation_rating) {
            @Override
            protected void onBindView(View view, int position, EvaluationTempleEntity.ItemsBean data) {
                if (view instanceof EvaluationStarComp) {
                    ((EvaluationStarComp) view).setData(data);
                }
                // Unlike the detail screen, padding is applied to every bound view, not only to
                // EvaluationStarComp rows.
                int pad = AutoLayoutUtils.scaleWidth(30);
                view.setPadding(pad, 0, pad, 0);
            }
        };
        // The variable is final so the submit callback and the result handlers can read the
        // description.
        final EvaluationFooterComp footer = new EvaluationFooterComp(getContext());
        footer.setCallback(new EvaluationFooterComp.SubmitCallback() {
            @Override
            public void onSubmit() {
                // Covers a submit before the templates have arrived, or after the request for them
                // failed.
                if (evaluationTempleEntities == null) {
                    ToastUtils.show(getContext(), getString(R.string.evaluation_fail));
                    return;
                }
                // Paired with dismissLoading in _onComplete of whichever request is sent below.
                showLoading();
                // Copy the edited values back into the templates before submitting them
                List<EvaluationTempleEntity.ItemsBean> data = recyclerAdapter.getData();
                // For example, a row with parentPosition 1 and childPosition 0 writes its
                // placeholder text and star count into
                // evaluationTempleEntities.get(1).getItems().get(0).
                for (int i = 0; i < data.size(); i++) {
                    EvaluationTempleEntity.ItemsBean itemsBean = data.get(i);
                    int childPosition = itemsBean.getChildPosition();
                    int parentPosition = itemsBean.getParentPosition();
                    EvaluationTempleEntity evaluationTempleEntity = evaluationTempleEntities.get(parentPosition);
                    EvaluationTempleEntity.ItemsBean mutItemBean = evaluationTempleEntity.getItems().get(childPosition);
                    mutItemBean.setEvaluatePlaceholder(itemsBean.getEvaluatePlaceholder());
                    mutItemBean.setStarNum(itemsBean.getStarNum());
                }
                // Any type other than TYPE_OFFER goes to the interview endpoint.
                if (!TYPE_OFFER.equals(type)) {
                    AppRepository.getInstance().getApi().interviewEvaluateById(evaluationId, footer.getDescription(), new Gson().b(evaluationTempleEntities)).subscribe(new RxSubscribe<Boolean>() {
                        @Override
                        protected void _onNext(Boolean value) {
                            handleResult(value);
                        }

                        // On true, a toast is shown, an EvaluationEvent carrying the id and the
                        // description goes through EventBus, and the activity finishes. On false,
                        // the generic failure message is routed through _onError.
                        protected void handleResult(Boolean success) {
                            if (success) {
                                ToastUtils.show(getContext(), getString(R.string.evaluation_success));
                                EventBus.a().d(new EvaluationEvent(evaluationId, footer.getDescription()));
                                getActivity().finish();
                            } else {
                                _onError("", getString(R.string.evaluation_fail));
                            }
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.show(getContext(), message);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The Disposable is handed to addSubscription, so the request is
                            // tracked by the fragment's base class.
                            addSubscription(d);
                        }
                    });
                } else {
                    AppRepository.getInstance().getApi().offerEvaluateById(evaluationId, footer.getDescription(), new Gson().b(evaluationTempleEntities)).subscribe(new RxSubscribe<Boolean>() {
                        @Override
                        protected void _onNext(Boolean value) {
                            handleResult(value);
                        }

                        // Same handling as the interview branch, but for the offer endpoint.
                        protected void handleResult(Boolean success) {
                            if (success) {
                                ToastUtils.show(getContext(), getString(R.string.evaluation_success));
                                EventBus.a().d(new EvaluationEvent(evaluationId, footer.getDescription()));
                                getActivity().finish();
                            } else {
                                _onError("", getString(R.string.evaluation_fail));
                            }
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.show(getContext(), message);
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
        // The footer spans the full width and takes its content's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        recyclerAdapter.setFooterView(footer);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void requestData() {
        // Offer screens request template service 4, and every other type requests service 3.
        int service = TYPE_OFFER.equals(type) ? 4 : 3;
        AppRepository.getInstance().getApi().getDefaultTemp(service).subscribe(new RxSubscribe<List<EvaluationTempleEntity>>() {
            @Override
            protected void _onNext(List<EvaluationTempleEntity> value) {
                handleTemplates(value);
            }

            protected void handleTemplates(List<EvaluationTempleEntity> evaluationTempleEntities) {
                // The parameter shadows the field, so the qualified name is needed to keep the
                // templates for submit.
                EvaluationFragment.this.evaluationTempleEntities = evaluationTempleEntities;
                List<EvaluationTempleEntity.ItemsBean> list = new ArrayList<>();
                // For example, templates with 2 and 1 items give rows tagged (0,0), (0,1) and
                // (1,0), which is the mapping that onSubmit relies on.
                for (int n = 0; n < evaluationTempleEntities.size(); n++) {
                    EvaluationTempleEntity evaluationTempleEntity = evaluationTempleEntities.get(n);
                    List<EvaluationTempleEntity.ItemsBean> items = evaluationTempleEntity.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        EvaluationTempleEntity.ItemsBean itemsBean = items.get(i);
                        itemsBean.setParentPosition(n);
                        itemsBean.setChildPosition(i);
                        list.add(itemsBean);
                    }
                }
                // The rows are appended to the adapter rather than replacing its contents.
                recyclerAdapter.addAll(list);
            }

            // A failed load shows the error message and leaves the list without rows.
            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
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
