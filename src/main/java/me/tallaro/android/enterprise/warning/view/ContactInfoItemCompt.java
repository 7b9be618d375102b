/*
 * Draws a white horizontal row for one contact: short avatar text, name, post and company. init
 * inflates the row layout into this view and binds the fields. One setData overload takes a
 * recommendation entry and the other takes an HR entry. Each overload replaces empty fields with
 * the localized "unknown" text before writing them to the views. Only the recommendation overload
 * sets the action label and hides tvAdded.
 */
package me.tallaro.android.enterprise.warning.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.NameUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;

public class ContactInfoItemCompt extends AutoLinearLayout {
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(me.tallaro.android.enterprise.R.id.tvName)
    TextView tvName;
    @BindView(me.tallaro.android.enterprise.R.id.tvPost)
    TextView tvPost;
    @BindView(me.tallaro.android.enterprise.R.id.tvCompany)
    TextView tvCompany;
    @BindView(me.tallaro.android.enterprise.R.id.tvOpra)
    TextView tvOpra;
    @BindView(me.tallaro.android.enterprise.R.id.tvAdded)
    TextView tvAdded;

    /**
     * Localized placeholder read once in init and used for any name, post or company that is null
     * or empty.
     */
    private String unknown;

    public ContactInfoItemCompt(Context context) {
        this(context, null);
    }

    public ContactInfoItemCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // One value scaled from 30 by AutoLayoutUtils is used as the padding on all four sides.
        int padding = AutoLayoutUtils.scale(30);
        setPadding(padding, padding, padding, padding);
        inflate(getContext(), R.layout.compt_layout_contact_info_item, this);
        // Binding has to come after inflate, because the fields are looked up among the children
        // that inflate has just added.
        ButterKnife.bind(this);
        unknown = getResources().getString(R.string.unknown);
    }

    /**
     * A null bean returns at once and leaves the previous contact's text on screen.
     */
    public void setData(WarningItemDetailEntity.PersonalRecommendsBean bean) {
        if(bean == null){
            return;
        }
        String name = unknown;
        String post = unknown;
        String company = unknown;
        if (!TextUtils.isEmpty(bean.getRecommenName())) {
            name = bean.getRecommenName();
        }
        if (!TextUtils.isEmpty(bean.getPostion())) {
            post = bean.getPostion();
        }
        if (!TextUtils.isEmpty(bean.getRecommenCompanyName())) {
            company = bean.getRecommenCompanyName();
        }

        // Avatar text: last two characters of a Chinese name, otherwise the first two
        if (name.length() <= 2) {
            // A name of one or two characters is shown whole, so substring is never asked for two
            // characters of a shorter string.
            autoFixText.setText(name);
        } else {
            if (NameUtils.isChineseName(name)) {
                // For a name of length 3, this is substring(1, 3), the final two characters.
                String substringName = name.substring(name.length() - 2, name.length());
                autoFixText.setText(substringName);
            } else {
                autoFixText.setText(name.substring(0, 2));
            }
        }
        tvName.setText(name);
        tvPost.setText(post);
        tvCompany.setText(company);
        // This overload writes the fixed action text and hides tvAdded. The HR overload touches
        // neither view, so they keep whatever state they already had.
        tvOpra.setText(getResources().getString(R.string.employee_detail_recommend_view));
        tvAdded.setVisibility(GONE);
    }

    /**
     * The HR variant fills the post view from the rank name. Each field still falls back to the
     * "unknown" text when it is empty.
     */
    public void setData(WarningItemDetailEntity.HrsBean bean) {
        if(bean == null){
            return;
        }
        String name = unknown;
        String post = unknown;
        String company = unknown;
        if (!TextUtils.isEmpty(bean.getName())) {
            name = bean.getName();
        }
        if (!TextUtils.isEmpty(bean.getRankName())) {
            post = bean.getRankName();
        }
        if (!TextUtils.isEmpty(bean.getCompanyName())) {
            company = bean.getCompanyName();
        }

        // Avatar text: last two characters of a Chinese name, otherwise the first two
        if (name.length() <= 2) {
            autoFixText.setText(name);
        } else {
            if (NameUtils.isChineseName(name)) {
                String substringName = name.substring(name.length() - 2, name.length());
                autoFixText.setText(substringName);
            } else {
                autoFixText.setText(name.substring(0, 2));
            }
        }
        tvName.setText(name);
        tvPost.setText(post);
        tvCompany.setText(company);
    }
}
