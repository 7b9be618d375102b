/*
 * White, padded vertical card showing a company name, a recommendation line built from that name,
 * and the score and comment of the company's first dimission evaluation. init loads the score
 * suffix string, then inflates and binds the layout. setData hands the name to setCompany and the
 * evaluation list to setEvaluate, and does nothing for null data.
 */
package me.tallaro.android.enterprise.warning.view;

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

    @BindView(R.id.ratingBar)
    StarBar ratingBar;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.layoutComment)
    View layoutComment;
    @BindView(R.id.tvStar)
    TextView tvStar;
    @BindView(R.id.layoutStar)
    View layoutStar;
    @BindView(me.tallaro.android.enterprise.R.id.tvCompanyRecmd)
    TextView tvCompanyRecmd;
    @BindView(me.tallaro.android.enterprise.R.id.tvCompanyName)
    TextView tvCompanyName;

    /**
     * Suffix appended after the numeric score, read once from resources in init.
     */
    private String mScore;

    public CompanyRecommendCompt(Context context) {
        this(context, null);
    }

    public CompanyRecommendCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mScore = getResources().getString(me.tallaro.android.enterprise.R.string.employee_score);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int px = AutoLayoutUtils.scaleSize(30);
        setPadding(px, px, px, px);
        inflate(getContext(), me.tallaro.android.enterprise.R.layout.compt_layout_company_recommend, this);
        ButterKnife.bind(this);
    }

    public void setData(WarningItemDetailEntity.CompanyRecommendsBean data) {
        if (data != null) {
            setCompany(data.getCompanyName());
            setEvaluate(data.getDimissionEvaluates());
        }
    }

    private void setCompany(String companyName) {
        // Empty or null names hide both the name and the recommendation line.
        if (TextUtils.isEmpty(companyName)) {
            tvCompanyName.setVisibility(GONE);
            tvCompanyRecmd.setVisibility(GONE);
        } else {
            tvCompanyName.setText(companyName);
            // The name is substituted into the employee_detail_recommend_s format string.
            tvCompanyRecmd.setText(getResources().getString(me.tallaro.android.enterprise.R.string.employee_detail_recommend_s, companyName));
        }
    }

    private void setEvaluate(List<WarningItemDetailEntity.CompanyRecommendsBean.DimissionEvaluatesBean> list) {
        // A null or empty list hides both the star row and the comment block; otherwise only the
        // first entry is read.
        if (ListUtils.isEmpty(list)) {
            layoutStar.setVisibility(GONE);
            layoutComment.setVisibility(GONE);
        } else {
            WarningItemDetailEntity.CompanyRecommendsBean.DimissionEvaluatesBean item = list.get(0);
            int score = item.getScore();
            // Only scores 1 to 5 are shown. A score of 4 sets four stars and the text "4" followed
            // by mScore, while 0 or 6 hides the star row.
            if (score > 0 && score <= 5) {
                layoutStar.setVisibility(VISIBLE);
                ratingBar.setStarMark(score);
                tvStar.setText(String.valueOf(score) + mScore);
            } else {
                layoutStar.setVisibility(GONE);
            }
            String comment = item.getSelfDescription();
            // Empty or null self descriptions hide the comment block.
            if (TextUtils.isEmpty(comment)) {
                layoutComment.setVisibility(GONE);
            } else {
                layoutComment.setVisibility(VISIBLE);
                tvComment.setText(comment);
            }
        }
    }
}
