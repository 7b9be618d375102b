/*
 * Displays one grade row. Construction inflates a title, a star bar, a level label and two
 * dividers into this frame, and setData fills them from one item's name and score.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.level.EvaluateLevel;

public class LetterGradeDetailCompt extends AutoFrameLayout{

    private AppCompatTextView tvTitle =null;
    private StarBar sbGrade =null;
    private AppCompatTextView tvValue =null;
    private View dividerThin =null;
    private View dividerRough =null;

    public LetterGradeDetailCompt(Context context) {
        this(context, null);
    }

    public LetterGradeDetailCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this as root attaches the layout's views as children, so the id lookups
     * search this frame. Both constructors reach this method, so the fields are set before setData
     * can run.
     */
    private void initView(){
        inflate(getContext() , R.layout.item_letter_grade_detail,this);

        tvTitle = getView(R.id.tv_title);
        sbGrade = getView(R.id.star_bar);
        tvValue = getView(R.id.tv_value);
        dividerThin = getView(R.id.divider_thin);
        dividerRough = getView(R.id.divider_rough);
    }

    /**
     * The same score drives both the star count and the level label text taken from EvaluateLevel.
     */
    public void setData(int position,FlowEvaluateEntity.TempBean.ItemsBean itemsBean){
        tvTitle.setText(itemsBean.getName());
        sbGrade.setStarMark(itemsBean.getScore());
        tvValue.setText(EvaluateLevel.levelName(itemsBean.getScore()));
        // Row 0 gets the heavy divider and every later row the thin one, which sets the
        // overall-score entry apart from the per-item rows. Both branches set both dividers, so a
        // recycled view never keeps the previous row's state.
        if(position==0){
            dividerThin.setVisibility(View.GONE);
            dividerRough.setVisibility(View.VISIBLE);
        }else{
            dividerThin.setVisibility(View.VISIBLE);
            dividerRough.setVisibility(View.GONE);
        }
    }
}
