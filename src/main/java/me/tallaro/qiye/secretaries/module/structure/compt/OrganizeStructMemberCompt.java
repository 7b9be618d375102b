/*
 * Shows one organization member and switches between two behaviours by mode. By default a tap
 * opens AddMemberActivity in look mode with the bound MemberEntity. After setChoiceMode or
 * setSingleChoice, a tap flips the check box, writes the result into the entity's selected flag
 * and reports it through OnCheckChangeListener. setData must run before any tap, since both click
 * paths use the stored entity, and setLastItem hides the divider on the final row.
 */
package me.tallaro.qiye.secretaries.module.structure.compt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import framework.util.DateFormatUtils;

import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.structure.acts.AddMemberActivity;

public class OrganizeStructMemberCompt extends AutoConstraintLayout {

    /**
     * Names longer than this are cut to this many characters plus an ellipsis in the name view.
     */
    private static final int MAX_NAME_LENGTH = 10;

    private AutoFitTextView tvLogo;
    private TextView tvName;
    private View tvMaster;
    private TextView tvPositionTime;
    private CheckedTextView checkedTextView;
    private ImageView ivEdit;
    private View line;

    boolean isChoiceMode = false;
    boolean isSingleChoiceMode = false;

    public interface OnCheckChangeListener {
        void onCheck(boolean isChecked);
    }

    private OnCheckChangeListener onCheckChangeListener;

    private MemberEntity entity;

    public OrganizeStructMemberCompt(Context context) {
        this(context, null);
    }

    public OrganizeStructMemberCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrganizeStructMemberCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is attached before inflation; it reads the child views only when a tap
        // happens, by which time they are set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isChoiceMode) {
                    Intent intent = new Intent(getContext(), AddMemberActivity.class);
                    // These two extras are what AddMemberFragment reads to open its read-only
                    // member page.
                    intent.putExtra("tag_mode", "mode_look");
                    intent.putExtra("member_info_entity", entity);
                    getContext().startActivity(intent);
                } else {
                    // The check box holds the state: it is toggled first and the entity copies its
                    // new value, so the list data and the row stay in step.
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    entity.setSelected(checkedTextView.isChecked());
                    if (onCheckChangeListener != null) {
                        onCheckChangeListener.onCheck(entity.isSelected());
                    }
                }
            }
        });

        inflate(context, R.layout.compt_struct_member, this);
        tvLogo = findViewById(R.id.tv_logo);
        tvName = findViewById(R.id.tv_name);
        tvMaster = findViewById(R.id.tv_master);
        tvPositionTime = findViewById(R.id.tv_position);
        checkedTextView = findViewById(R.id.radio);
        ivEdit = findViewById(R.id.iv_edit);
        line = findViewById(R.id.line);
    }

    public void setChoiceMode() {
        isChoiceMode = true;
        ivEdit.setVisibility(GONE);
        checkedTextView.setVisibility(VISIBLE);
    }

    public void setSingleChoice() {
        isChoiceMode = true;
        ivEdit.setVisibility(GONE);
        // Here the check box is hidden, yet a tap still toggles its state and the entity's
        // selected flag, as in setChoiceMode.
        checkedTextView.setVisibility(GONE);
    }

    public void setLastItem(boolean isLastItem) {
        line.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener mOnCheckChangeListener) {
        this.onCheckChangeListener = mOnCheckChangeListener;
    }

    public void setData(MemberEntity entity) {
        if (entity != null) {
            this.entity = entity;
            String userName = entity.getUserName();
            tvLogo.setText(userName);
            // Example: a 12-character name becomes its first 10 characters followed by "...", and
            // a name of 10 or fewer characters, or an empty one, is shown as is; the logo always
            // gets the full name.
            if (TextUtils.isEmpty(userName) || userName.length() <= MAX_NAME_LENGTH) {
                tvName.setText(userName);
            } else {
                tvName.setText(userName.substring(0, MAX_NAME_LENGTH).concat("..."));
            }
            checkedTextView.setChecked(entity.isSelected());
            tvMaster.setVisibility(entity.isDirector() ? View.VISIBLE : View.GONE);
            // An entry date of 0 or less counts as unknown and hides the date line instead of
            // formatting it.
            if (entity.getEntryDate() > 0) {
                tvPositionTime.setText(String.format("入职时间 %1$s",
                        DateFormatUtils.format(entity.getEntryDate(), DateFormatUtils.DATE_PATTERN)));
                tvPositionTime.setVisibility(View.VISIBLE);
            } else {
                tvPositionTime.setVisibility(View.GONE);
            }
        }
    }
}
