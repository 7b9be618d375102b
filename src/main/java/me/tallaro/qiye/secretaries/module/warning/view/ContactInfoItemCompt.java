/*
 * Shows one contact row: a two-character short label, the full name, a post and a company. It is
 * filled from either a personal recommendation bean or an HR bean. init inflates the row's layout
 * into this view and binds its children, which must happen before either setData overload runs.
 * Both overloads use the same rule to cut the short label from the name and the same rule to hide
 * an empty post or company. They differ only in which bean getters they read and in how they treat
 * the trailing action texts.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.ChineseTextUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

/**
 * 联系方式
 */
public class ContactInfoItemCompt extends AutoLinearLayout {

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvOpra)
    TextView tvOpra;
    @BindView(R.id.tvAdded)
    TextView tvAdded;

    public ContactInfoItemCompt(Context context) {
        this(context, null);
    }

    public ContactInfoItemCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The order matters: inflate adds the child views to this layout, and only then can
     * ButterKnife.bind find their ids. Binding first would fail on missing views. The padding is
     * 30 design units, scaled by AutoLayoutUtils, on all four sides.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int padding = AutoLayoutUtils.scale(30);
        setPadding(padding, padding, padding, padding);
        inflate(getContext(), R.layout.compt_layout_contact_info_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Fills the row from a recommendation. A null bean returns early and leaves whatever the view
     * showed before.
     */
    public void setData(WarningItemDetailEntity.PersonalRecommendsBean recommendsBean) {
        if (recommendsBean != null) {
            String name = recommendsBean.getRecommenName();
            String post = recommendsBean.getPostion();
            String company = recommendsBean.getRecommenCompanyName();
            if (!TextUtils.isEmpty(name)) {
                // Short label rule. A name of one or two characters is shown whole. A longer name
                // containing Chinese shows its last two characters, so a three-character Chinese
                // name keeps its final two. Any other longer name shows its first two, so "Smith"
                // gives "Sm".
                if (name.length() <= 2) {
                    autoFixText.setText(name);
                } else {
                    if (ChineseTextUtils.containsChinese(name)) {
                        String last2Name = name.substring(name.length() - 2, name.length());
                        autoFixText.setText(last2Name);
                    } else {
                        autoFixText.setText(name.substring(0, 2));
                    }
                }

                tvName.setText(name);
            } else {
                // With an empty name, only tvName is blanked; autoFixText keeps its previous text.
                tvName.setText("");
            }
            if (!TextUtils.isEmpty(post)) {
                tvPost.setText(post);
            } else {
                // An empty post hides the view instead of showing blank text; the same applies to
                // company below.
                tvPost.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(company)) {
                tvCompany.setText(company);
            } else {
                tvCompany.setVisibility(GONE);
            }
            // Recommendation rows show the view-action text from resources and always hide
            // tvAdded.
            tvOpra.setText(getResources().getString(R.string.employee_detail_recommend_view));
            tvAdded.setVisibility(GONE);
        }
    }

    /**
     * Fills the row from an HR record, using the rank name as the post. A null bean changes
     * nothing.
     */
    public void setData(WarningItemDetailEntity.HrsBean hrsBean) {
        if (hrsBean != null) {
            String name = hrsBean.getName();
            String post = hrsBean.getRankName();
            String company = hrsBean.getCompanyName();
            if (!TextUtils.isEmpty(name)) {
                if (name.length() <= 2) {
                    autoFixText.setText(name);
                } else {
                    if (ChineseTextUtils.containsChinese(name)) {
                        String last2Name = name.substring(name.length() - 2, name.length());
                        autoFixText.setText(last2Name);
                    } else {
                        autoFixText.setText(name.substring(0, 2));
                    }
                }
                tvName.setText(name);
            } else {
                tvName.setText("");
            }
            if (!TextUtils.isEmpty(post)) {
                tvPost.setText(post);
            } else {
                tvPost.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(company)) {
                tvCompany.setText(company);
            } else {
                tvCompany.setVisibility(GONE);
            }
            // HR rows hide the action text entirely and leave tvAdded as it was.
            tvOpra.setVisibility(GONE);
        }
    }
}
