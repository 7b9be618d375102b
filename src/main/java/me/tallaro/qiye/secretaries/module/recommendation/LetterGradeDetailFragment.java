/*
 * Shows a non-refreshing list of grades built once from the host activity's extras. A first
 * synthetic item carries the overall score, followed by the items of the first template parsed
 * from the JSON extra. Each row is bound through a LetterGradeDetailCompt, which receives its
 * position so row 0 can be styled apart.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.qiye.secretaries.R;

public class LetterGradeDetailFragment extends CMPtrlRecyclerViewFragment<LetterGradeDetailActivity> {

  private String mGradeJson = null;//评分详情
  /**
   * Overall score from the extra, or 0 when it is absent.
   */
  private int mCompleteStarNum = 0;
  private List<FlowEvaluateEntity.TempBean> mTemps = null;
  private List<FlowEvaluateEntity.TempBean.ItemsBean> mItems = null;
  /**
   * Rows are checked with instanceof so only the expected custom view gets setData; any other view
   * is left unbound.
   */
  private QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean> mAdapter = new QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean>(R.layout.compt_letter_grade_detail) {

    @Override
    protected void onBindView(View view, int position, FlowEvaluateEntity.TempBean.ItemsBean itemsBean) {
      if(view instanceof LetterGradeDetailCompt){
        ((LetterGradeDetailCompt)view).setData(position,itemsBean);
      }
    }
  };

  @Override
  protected void onRefreshBegin() {

  }

  @Override
  protected void outerInit() {
    if(getActivityCallback().getIntent()!=null){
      mGradeJson = getActivityCallback().getIntent().getStringExtra(LetterGradeDetailActivity.EXTRA_JSON);
      mCompleteStarNum = getActivityCallback().getIntent().getIntExtra(LetterGradeDetailActivity.EXTRA_COM,0);
      mItems = new ArrayList<>();
      //综合评分
      FlowEvaluateEntity.TempBean.ItemsBean completeItem = new FlowEvaluateEntity.TempBean.ItemsBean();
      completeItem.setName("综合评分");
      // The overall entry always comes first, e.g. an extra of 4 gives a first row of four stars.
      completeItem.setScore(mCompleteStarNum);
      mItems.add(completeItem);

      if(!TextUtils.isEmpty(mGradeJson)){
        // Gson parses a JSON array of templates, and only the first template's items are appended,
        // in order. With two items, for example, the list has three rows.
        mTemps = new Gson().fromJson(mGradeJson , new TypeToken<List<FlowEvaluateEntity.TempBean>>(){}.getType());
        int size = mTemps.get(0).getItems().size();
        for(int i = 0; i<size; i++){
          mItems.add(mTemps.get(0).getItems().get(i));
        }
      }
    }
    // Refresh is switched off because all the data comes from the intent, which leaves
    // onRefreshBegin with nothing to fetch.
    setNeedRefresh(false);
    recyclerView.setAdapter(mAdapter);
    mAdapter.setDataList(mItems);
  }



  @Override
  protected void onLoadMore() {

  }
}
