/*
 * Shows one member row and makes the whole row clickable. Outside choice mode, a click opens
 * AddMemberActivity in look mode with the bound MemberEntity. In choice mode, a click toggles the
 * check mark, writes the new state into that same entity and reports it to the
 * OnCheckChangeListener. setData stores the entity that the click handler reads, so it has to run
 * before the row is clicked. The two choice setters only set flags and visibility, and nothing in
 * this class turns them back off.
 */
package me.tallaro.android.enterprise.structure.compt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import framework.utils.DateUtils;

import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.structure.acts.AddMemberActivity;

public class OrganizeStructMemberCompt extends AutoConstraintLayout {
    /**
     * Names longer than this are cut for tvName, while the logo text still gets the full name.
     */
    private static final int MAX_NAME_LENGTH = 10;
    private AutoFitTextView tvLogo;
    private TextView tvName;
    private TextView tvPositionTime;
    private CheckedTextView checkedTextView;
    private ImageView ivEdit;
    private View line;
    private View tvMaster;

    public OrganizeStructMemberCompt(Context context) {
        this(context, null);
    }

    public OrganizeStructMemberCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private MemberEntity entity;

    public OrganizeStructMemberCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is set before inflation; this works because it reads the child views only
        // when a click happens.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChoiceMode) {
                    Intent intent = new Intent(getContext(), AddMemberActivity.class);
                    // These extra keys and the mode value match what AddMemberFragment reads:
                    // tag_mode and member_info_entity.
                    intent.putExtra("tag_mode", "mode_look");
                    intent.putExtra("member_info_entity", entity);
                    getContext().startActivity(intent);

                } else {

                    // The new state is read back from the view, so the entity and the listener see
                    // the same value. For example, an unchecked row becomes checked and
                    // onCheck(true) fires.
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    entity.setSelected(checkedTextView.isChecked());
                    if (onCheckChangeListener != null) {
                        onCheckChangeListener.onCheck(entity.isSelected());

                    }

                }

            }
        });
        inflate(context, R.layout.compt_struct_member, this);
        tvLogo = (AutoFitTextView) findViewById(R.id.tv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMaster = findViewById(R.id.tv_master);
        tvPositionTime = (TextView) findViewById(R.id.tv_position);
        checkedTextView = (CheckedTextView) findViewById(R.id.radio);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        line = findViewById(R.id.line);

    }

    /**
     * Selects between opening the detail screen and toggling selection in the row click handler.
     */
    boolean isChoiceMode = false;
    boolean isSingleChoiceMode = false;


    public void setChoiceMode() {
        isChoiceMode = true;
        ivEdit.setVisibility(View.GONE);
        checkedTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Single choice still takes the toggle path on click but keeps the check mark hidden, so the
     * selection shows only in the entity and the listener call.
     */
    public void setSingleChoice() {
        isChoiceMode = true;
        ivEdit.setVisibility(View.GONE);
        checkedTextView.setVisibility(View.GONE);
    }


    public void setLastItem(boolean isLast) {
        line.setVisibility(isLast ? INVISIBLE : VISIBLE);
    }

    private OnCheckChangeListener onCheckChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public void setData(MemberEntity data) {
        if (data != null) {
            this.entity = data;
            String userName = data.getUserName();
            tvLogo.setText(userName);
            // A 12-character name shows its first 10 characters plus "...". A name of 10 or fewer
            // characters is shown whole, and null or empty names skip the cut.
            if (!TextUtils.isEmpty(userName) && userName.length() > MAX_NAME_LENGTH) {
                tvName.setText(userName.substring(0, MAX_NAME_LENGTH).concat("..."));
            } else {
                tvName.setText(userName);
            }
            // Restores the check mark from the entity, so the view matches the selection kept in
            // the data.
            checkedTextView.setChecked(data.isSelected());
            tvMaster.setVisibility(data.isDirector() ? View.VISIBLE : GONE);
            // An entry date of 0 or less counts as unknown, and the date line is removed with
            // GONE.
            if (data.getEntryDate() > 0) {
                tvPositionTime.setText(String.format("入职时间 %1$s", DateUtils.formatDate(data.getEntryDate(), DateUtils.DEFAULT_FORMAT)));
                tvPositionTime.setVisibility(VISIBLE);
            } else {
                tvPositionTime.setVisibility(GONE);
            }
        }
    }

    public interface OnCheckChangeListener {
        void onCheck(boolean state);
    }


}
