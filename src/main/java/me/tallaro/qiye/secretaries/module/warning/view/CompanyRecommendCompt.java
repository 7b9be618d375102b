/*
 * A white, padded vertical card that shows one company recommendation. It shows the company name
 * and a recommend line built from that name. Then it shows the star score and self-description of
 * the first entry in the company's dismission evaluates. setData splits the work between
 * setCompany and setEvaluate, and a null bean changes nothing.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

public class CompanyRecommendCompt extends AutoLinearLayout {

    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;

    @BindView(R.id.tvCompanyRecmd)
    TextView tvCompanyRecmd;

    @BindView(R.id.layoutStar)
    View layoutStar;

    @BindView(R.id.ratingBar)
    StarBar ratingBar;

    @BindView(R.id.tvStar)
    TextView tvStar;

    @BindView(R.id.layoutComment)
    View layoutComment;

    @BindView(R.id.tvComment)
    TextView tvComment;

    /**
     * The score suffix, read once in init and appended to the star number.
     */
    private String mScore;

    public CompanyRecommendCompt(Context context) {
        this(context, null);
    }

    public CompanyRecommendCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mScore = getResources().getString(R.string.employee_score);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = AutoLayoutUtils.px(30);
        setPadding(padding, padding, padding, padding);
        inflate(getContext(), R.layout.compt_layout_company_recommend, this);
        ButterKnife.bind(this);
    }

    public void setData(WarningItemDetailEntity.CompanyRecommendsBean recommendsBean){
        if(recommendsBean != null){
            setCompany(recommendsBean.getCompanyName());
            setEvaluate(recommendsBean.getDimissionEvaluates());
        }
    }

    private void setCompany(String name){
        // A null or empty name hides both the name and the recommend line.
        if(TextUtils.isEmpty(name)){
            tvCompanyName.setVisibility(GONE);
            tvCompanyRecmd.setVisibility(GONE);
        }else{
            tvCompanyName.setText(name);
            // The name is passed as the format argument to the employee_detail_recommend_s string.
            tvCompanyRecmd.setText(getResources().getString(R.string.employee_detail_recommend_s, name));
        }
    }

    private void setEvaluate(List<WarningItemDetailEntity.CompanyRecommendsBean.DimissionEvaluatesBean> list){
        // A null or empty list hides both the star row and the comment block.
        if(ListUtils.isEmpty(list)){
            layoutStar.setVisibility(GONE);
            layoutComment.setVisibility(GONE);
        }else{
            // Only the first evaluate is shown; any later entries are ignored.
            WarningItemDetailEntity.CompanyRecommendsBean.DimissionEvaluatesBean bean = list.get(0);

            int star = bean.getScore();
            // Only scores from 1 to 5 show the star row. For example, 4 shows four stars and "4"
            // followed by mScore, while 0 or 6 hides the row.
            if(star > 0 && star <= 5){
                layoutStar.setVisibility(VISIBLE);
                ratingBar.setStarMark(star);
                tvStar.setText(String.valueOf(star) + mScore);
            }else{
                layoutStar.setVisibility(GONE);
            }

            String content = bean.getSelfDescription();
            // A null or empty description hides the comment block, and a non-empty one shows it
            // with that text.
            if(TextUtils.isEmpty(content)){
                layoutComment.setVisibility(GONE);
            }else{
                layoutComment.setVisibility(VISIBLE);
                tvComment.setText(content);
            }
        }
    }
}
