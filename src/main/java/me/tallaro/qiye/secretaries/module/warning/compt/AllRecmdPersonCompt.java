/*
 * Row that shows a recommender's name, relationship and a combined company and position line, with
 * an optional divider. Two setData overloads apply the same rules to a recommendation letter
 * entity and to a warning detail recommendation bean, differing only in which getters supply the
 * name and company. Views must be bound in init before setData runs, since it writes straight to
 * the bound fields.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.entity.recommendletter.AllLetterEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class AllRecmdPersonCompt extends AutoConstraintLayout {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvRelationShip)
    TextView tvRelationShip;

    @BindView(R.id.tvCompany)
    TextView tvCompany;

    @BindView(R.id.divider)
    View divider;

    public AllRecmdPersonCompt(Context context) {
        this(context, null);
    }

    public AllRecmdPersonCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_all_recmd_person, this);
        ButterKnife.bind(this);
    }

    /**
     * Name and relationship labels are hidden when their text is null or empty and shown
     * otherwise, so visibility left over from earlier data is reset whenever an entity is given.
     */
    public void setData(AllLetterEntity entity, boolean showDivider) {
        if (entity != null) {
            String name = entity.getRecommendationName();
            if (!TextUtils.isEmpty(name)) {
                tvName.setVisibility(VISIBLE);
                tvName.setText(name);
            }else{
                tvName.setVisibility(GONE);
            }

            String relationship = entity.getRelationShip();
            if(!TextUtils.isEmpty(relationship)){
                tvRelationShip.setVisibility(VISIBLE);
                tvRelationShip.setText(relationship);
            }else{
                tvRelationShip.setVisibility(GONE);
            }

            // Joins company and position with the space_chinese string resource only when both are
            // present: company A and position B give A, the separator, then B; only B gives B;
            // only A gives A; neither gives the 自由职业 (freelance) fallback.
            StringBuilder sb = new StringBuilder();
            if(!TextUtils.isEmpty(entity.getCompanyName())){
                sb.append(entity.getCompanyName());
            }

            if(!TextUtils.isEmpty(entity.getPostion())){
                if(sb.toString().length() > 0 ){
                    sb.append(getResources().getString(R.string.space_chinese)).append(entity.getPostion());
                }else{
                    sb.append(entity.getPostion());
                }
            }

            if(!TextUtils.isEmpty(sb.toString())){
                tvCompany.setText(sb.toString());
            }else{
                tvCompany.setText("自由职业");
            }
        }

        // A null entity skips every label update, but the divider is still set.
        divider.setVisibility(showDivider? VISIBLE:GONE);
    }

    /**
     * Same rules as the letter overload; the company comes from getRecommenCompanyName and the
     * name from getRecommenName.
     */
    public void setData(WarningItemDetailEntity.PersonalRecommendsBean bean, boolean showDivider) {
        if (bean != null) {
            String name = bean.getRecommenName();
            if (!TextUtils.isEmpty(name)) {
                tvName.setVisibility(VISIBLE);
                tvName.setText(name);
            }else{
                tvName.setVisibility(GONE);
            }

            String relationship = bean.getRelationShip();
            if(!TextUtils.isEmpty(relationship)){
                tvRelationShip.setVisibility(VISIBLE);
                tvRelationShip.setText(relationship);
            }else{
                tvRelationShip.setVisibility(GONE);
            }

            StringBuilder sb = new StringBuilder();
            if(!TextUtils.isEmpty(bean.getRecommenCompanyName())){
                sb.append(bean.getRecommenCompanyName());
            }

            if(!TextUtils.isEmpty(bean.getPostion())){
                if(sb.toString().length() > 0 ){
                    sb.append(getResources().getString(R.string.space_chinese)).append(bean.getPostion());
                }else{
                    sb.append(bean.getPostion());
                }
            }

            // This method never hides the company line; it always gets either the joined text or
            // the fallback.
            if(!TextUtils.isEmpty(sb.toString())){
                tvCompany.setText(sb.toString());
            }else{
                tvCompany.setText("自由职业");
            }
        }

        divider.setVisibility(showDivider? VISIBLE:GONE);
    }
}
