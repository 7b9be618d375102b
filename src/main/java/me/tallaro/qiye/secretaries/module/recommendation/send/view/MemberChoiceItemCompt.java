/*
 * A row view that shows a person as an abbreviated logo, a full name and a second line built from
 * department and role. The two setData overloads apply the same rules to a member entity and to a
 * recommend-letter record. Clicks on the delete icon go to ItemListener if one is set, and
 * showDelete makes the icon visible; no method here hides it again.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.recommendletter.RecommendLetterRecodeEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class MemberChoiceItemCompt extends AutoConstraintLayout {

    AutoFitTextView tvLogo;

    TextView tvTitle;

    TextView tvDepartment;

    ImageView ivDelete;

    /**
     * May be null, in which case delete clicks do nothing.
     */
    private ItemListener listener;

    public void showDelete(){
        ivDelete.setVisibility(VISIBLE);
    }

    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener{
        void onDelete();
    }

    public MemberChoiceItemCompt(Context context) {
        this(context,null);
    }

    public MemberChoiceItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MemberChoiceItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's views as children of this view, so it must run before the
        // findViewById lookups below.
        inflate(context,R.layout.compt_member_choice_item,this);
        tvLogo = (AutoFitTextView) findViewById(R.id.tv_logo);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDepartment = (TextView) findViewById(R.id.tv_department);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDelete();
            }
        });
    }

    /**
     * Requires a non-null entity; the logo and the title both come from the user name.
     */
    public void setData(MemberEntity entity) {
        TextAbbreviation.setAbbreviatedText(tvLogo, entity.getUserName());
        tvTitle.setText(entity.getUserName());
        // Department and job are joined by one space, for example "Sales" and "Lead" give "Sales
        // Lead". A job alone gives " Lead" with a leading space, and if both are empty the line is
        // hidden.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getDepartmentName())){
            builder.append(entity.getDepartmentName());
        }
        if (!TextUtils.isEmpty(entity.getJobName())){
            builder.append(" ").append(entity.getJobName());
        }
        if (TextUtils.isEmpty(builder)){
            tvDepartment.setVisibility(GONE);
        }else {
            tvDepartment.setVisibility(VISIBLE);
            tvDepartment.setText(builder.toString());
        }

    }
    /**
     * Same rules as the member overload, using the real name and the identity in place of the job.
     */
    public void setData(RecommendLetterRecodeEntity entity) {
        TextAbbreviation.setAbbreviatedText(tvLogo, entity.getRealName());
        tvTitle.setText(entity.getRealName());
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getDepartmentName())){
            builder.append(entity.getDepartmentName());
        }
        if (!TextUtils.isEmpty(entity.getIdentity())){
            builder.append(" ").append(entity.getIdentity());
        }
        if (TextUtils.isEmpty(builder)){
            tvDepartment.setVisibility(GONE);
        }else {
            tvDepartment.setVisibility(VISIBLE);
            tvDepartment.setText(builder.toString());
        }

    }
}
