/*
 * Lets the user rate a member, passed in under the intent extra "extra", against evaluation
 * template items and write a recommendation text. The header shows the member and the footer holds
 * the text. requestTemple loads the templates and flattens their items into one adapter list,
 * tagging each item with its template and item index. submit uses those indices to write each
 * rating back into the shared evaluationTempleEntities list. It then sends that list as JSON
 * together with the member's fields. When the server reports success, the result screen opens and
 * this activity closes.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.EvaluationStarComp;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.SendRecommendationLetterResultActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.SendRecommendationLetterFooter;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.SendRecommendationLetterHeader;

public class SendRecommendationLetterFrag extends BaseFragment{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the flattened rating items. Its entries are the same bean objects that sit inside
     * evaluationTempleEntities.
     */
    private QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean> recyclerAdapter;
    /**
     * Set only when the templates load. submit reads it through the recorded indices, so it must
     * not be called before loading finishes.
     */
    private List<EvaluationTempleEntity> evaluationTempleEntities;
    private SendRecommendationLetterFooter footerView;
    private MemberEntity memberEntity;
    private SendRecommendationLetterHeader letterHeader;

    /**
     * Blocks a second submit while one request is in flight. It is cleared again in the submit
     * request's _onComplete.
     */
    private boolean isSubmit = false;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_send_recommendation_letter;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        if(intent != null){
            // If the intent is missing, memberEntity stays null, and both the header fill and
            // submit read from it.
            memberEntity = intent.getParcelableExtra("extra");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAdapter = new QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean>(R.layout.item_evaluation_rating) {
            @Override
            protected void onBindView(View view, int position, EvaluationTempleEntity.ItemsBean data) {
                // Only EvaluationStarComp rows are bound. The divider is hidden on the row whose
                // position equals data size minus one; with 5 items, position 4 has no divider.
                if(view instanceof EvaluationStarComp){
                    ((EvaluationStarComp)view).setData(data);
                    ((EvaluationStarComp)view).hideDescribe();
                    ((EvaluationStarComp)view).divideLineVisible(position != recyclerAdapter.getData().size() - 1);
                }
            }
        };
        footerView = new SendRecommendationLetterFooter(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        letterHeader = new SendRecommendationLetterHeader(getContext());
        letterHeader.fillValue(memberEntity);
        letterHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerAdapter.setFooterView(footerView);
        recyclerAdapter.setHeaderView(letterHeader);
        recyclerView.setAdapter(recyclerAdapter);
        // Loading starts only after the adapter is attached, so the data lands in a list that is
        // already shown.
        requestTemple();
    }

    private void requestTemple(){
        showLoading();
        RepoProvider.getInstance()
                .getRecommendLetterRepo()
                .getOperationDefaultTemp(9)
                .subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                // The response is cast straight to a list of templates, so any other type fails
                // here.
                onTemplesLoaded((List<EvaluationTempleEntity>)data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onTemplesLoaded(List<EvaluationTempleEntity> data){
                evaluationTempleEntities = data;
                // flatten the template items, remembering where each one came from
                List<EvaluationTempleEntity.ItemsBean> flatItems = new ArrayList<>();
                // Example: templates A with two items and B with one item give a flat list of
                // three, tagged (0,0), (0,1) and (1,0).
                for(int i = 0 ; i < evaluationTempleEntities.size() ; i++){
                    List<EvaluationTempleEntity.ItemsBean> beanList = evaluationTempleEntities.get(i).getItems();
                    for(int j = 0 ; j < beanList.size() ; j++){
                        EvaluationTempleEntity.ItemsBean bean = beanList.get(j);
                        bean.setParentPosition(i);
                        bean.setChildPosition(j);
                        flatItems.add(bean);
                    }
                }
                recyclerAdapter.setDataList(flatItems);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(),message);
                // On failure there is nothing to rate, so the message is shown and the whole
                // activity is closed.
                getActivity().finish();
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    public void submit() {
        // Empty text is rejected before the isSubmit check, so the hint toast appears even while a
        // request is running.
        if(TextUtils.isEmpty(footerView.getContent())){
            ToastUtils.show(getContext(),getString(R.string.send_recommend_content_hint));
            return;
        }
        if(isSubmit){
            return;
        }
        isSubmit = true;
        showLoading();
        // copy the ratings back into the template entities that are sent
        List<EvaluationTempleEntity.ItemsBean> listData = recyclerAdapter.getData();
        for (int i = 0; i < listData.size(); i++) {
            EvaluationTempleEntity.ItemsBean itemsBean = listData.get(i);
            int childPosition = itemsBean.getChildPosition();
            int parentPosition = itemsBean.getParentPosition();
            // Looks up the template item through the indices recorded while flattening. Its
            // placeholder and star count are then set from the adapter entry.
            EvaluationTempleEntity.ItemsBean templateItem = evaluationTempleEntities.get(parentPosition).getItems().get(childPosition);
            templateItem.setEvaluatePlaceholder(itemsBean.getEvaluatePlaceholder());
            templateItem.setStarNum(itemsBean.getStarNum());
        }
        // Sends the member's name, phone, job and department, and the entry and leave dates
        // formatted as "yyyy-MM-dd HH:mm:ss". It also sends the whole template list as JSON, the
        // footer text, both member ids, 0.0f and null.
        RepoProvider.getInstance()
                .getRecommendLetterRepo()
                .openRecommendateion(memberEntity.getUserName(), memberEntity.getPhone(), memberEntity.getJobName(), memberEntity.getDepartmentId(),memberEntity.getDepartmentName(),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", memberEntity.getEntryDate()), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", memberEntity.getDimissionlDate()),
                        new Gson().toJson(evaluationTempleEntities), footerView.getContent(), memberEntity.getEmpUserId(), memberEntity.getId(),0.0f,null)
                .subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onSubmitted((Boolean)data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onSubmitted(Boolean success){
                // A false result leaves the screen open with no message. Only _onComplete then
                // clears the loading state.
                if(success){
                    Intent intent = new Intent(getContext(),SendRecommendationLetterResultActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(),message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                isSubmit = false;
            }
        });

    }

    public boolean hasOperate(){
        // Reports true once the footer text is non-empty. Ratings alone do not count.
        return !TextUtils.isEmpty(footerView.getContent());
    }
}
