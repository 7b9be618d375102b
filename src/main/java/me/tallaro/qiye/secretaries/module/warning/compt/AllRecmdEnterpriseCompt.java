/*
 * White, vertically stacked row that inflates its own layout and shows one recommending company's
 * name with an optional divider below. It accepts either a recommendation letter entity or a
 * warning detail recommendation bean, reading the company name from each.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.entity.recommendletter.AllLetterEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class AllRecmdEnterpriseCompt extends AutoLinearLayout {

    @BindView(R.id.tvEnterpriseName)
    TextView tvEnterpriseName;

    @BindView(R.id.divider)
    View divider;

    public AllRecmdEnterpriseCompt(Context context) {
        this(context, null);
    }

    public AllRecmdEnterpriseCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.compt_layout_all_recmd_enterprise, this);
        // Binding must follow inflate, since the annotated fields are looked up among the children
        // just added.
        ButterKnife.bind(this);
    }

    public void setData(AllLetterEntity entity, boolean showDivider) {
        // A null entity or empty company name leaves the label untouched, so a reused row keeps
        // whatever text it had.
        if (entity != null && !TextUtils.isEmpty(entity.getCompanyName())) {
            tvEnterpriseName.setText(entity.getCompanyName());
        }

        // The divider is updated even when the data is missing; GONE also frees its space.
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    public void setData(WarningItemDetailEntity.PersonalRecommendsBean bean, boolean showDivider) {
        if (bean != null && !TextUtils.isEmpty(bean.getRecommenCompanyName())) {
            tvEnterpriseName.setText(bean.getRecommenCompanyName());
        }

        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }
}
