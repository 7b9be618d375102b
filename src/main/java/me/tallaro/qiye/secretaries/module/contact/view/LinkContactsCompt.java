/*
 * Builds one contact row by inflating item_link_contacts into a white vertical linear layout,
 * caching its child views, then filling them from a ContactEntity through one of two setData
 * overloads. The first overload takes letter-header and divider visibility from the caller. The
 * second works out the header itself by comparing the entity's first letter with the previous item
 * in the list. The listener setters only store their listeners.
 */
package me.tallaro.qiye.secretaries.module.contact.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.base.biz.contact.ContactEntity;
import me.tallaro.android.base.entity.contact.BlockContactEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class LinkContactsCompt extends AutoLinearLayout {

    TextView tvLetter;
    AutoFitTextView autoFitTextView;
    TextView tvName;
    TextView tvPost;
    TextView tvStatus;
    View divider;

    public static final int ADD = 0;
    public static final int FRIENDS = 1;
    public static final int APPLICATION = 2;
    public static final int REFUSE = 3;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    OnRemoveListener onRemoveListener;

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    OnAddListener onAddListener;

    public interface OnRemoveListener {
        void onRemove();
    }

    public interface OnAddListener {
        void onAdd();
    }

    public LinkContactsCompt(Context context) {
        this(context, null);
    }

    public LinkContactsCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        // inflate attaches the layout's views to this layout, so the findViewById calls below must
        // run after it or they find nothing.
        inflate(getContext(), R.layout.item_link_contacts, this);

        tvLetter = (TextView) findViewById(R.id.tv_letter);
        autoFitTextView = (AutoFitTextView) findViewById(R.id.autoFixText);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        divider = findViewById(R.id.divider);
    }


    /**
     * A null entity is accepted: the text views then keep whatever they showed before, which
     * matters when the row is reused. Header and divider visibility are still applied.
     */
    public void setData(ContactEntity entity, boolean showLetter, boolean isShowDivider) {
        if (entity!=null){
            TextAbbreviation.setAbbreviatedText(autoFitTextView, entity.getName());
            tvLetter.setText(entity.getFirstLetter());
            tvName.setText(entity.getName());
            tvPost.setText(entity.getPhone());
        }

        tvLetter.setVisibility(showLetter?VISIBLE:GONE);
        divider.setVisibility(isShowDivider?VISIBLE:GONE);
    }

    /**
     * Needs a non-null entity and a position that is valid in data, and leaves the divider as it
     * was. The letter header shows for the first row and for any row whose first letter differs
     * from the row above, so letters A, A, B give visible, gone, visible.
     */
    public void setData(ContactEntity entity, int position, List<ContactEntity> data) {
        TextAbbreviation.setAbbreviatedText(autoFitTextView, entity.getName());
        tvLetter.setText(entity.getFirstLetter());
        tvName.setText(entity.getName());
        tvPost.setText(entity.getPhone());

        if (position == 0) {
            tvLetter.setVisibility(VISIBLE);
        } else {
            // TextUtils.equals counts two null letters as equal, so after the first row a run of
            // rows without a letter shows no header.
            if (!TextUtils.equals(entity.getFirstLetter(), data.get(position - 1).getFirstLetter())) {
                tvLetter.setVisibility(VISIBLE);
            } else {
                tvLetter.setVisibility(GONE);
            }
        }
    }


    public void setBlockData(BlockContactEntity entity, boolean showDivider) {
    }
}
