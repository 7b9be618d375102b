/*
 * Shows an author row for a MasterNewsEntity: a circular avatar, the user name, a relative
 * creation time and an attention button whose selected state and label follow the entity's
 * attention type. The constructor inflates author_compt into this layout and then binds the four
 * child fields. Binding must finish before setData, setAttertion or setAttentionVisible touch
 * those fields. HeadMasterArticleView holds one of these rows and later changes only its button
 * through setAttertion.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.index.MasterNewsEntity;
import me.tallaro.android.base.utils.DateUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class AuthorCompt extends AutoLinearLayout {

    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    public AuthorCompt(Context context) {
        this(context, null);
    }

    public AuthorCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.author_compt, this);
        // bind must follow inflate, because it looks the bound ids up among the views that inflate
        // just added.
        ButterKnife.bind(this);
    }

    public void setData(MasterNewsEntity data) {
        if (data != null) {
            ImageLoader.loadCircleImage(ivLogo, data.getHeadUrl());
            tvName.setText(data.getUserName());
            tvDescription.setText(DateUtils.formatRelativeTime(data.getCreateTime()));
            // The check reads back the formatted text, so an empty result from formatRelativeTime
            // hides the line instead of leaving a blank gap.
            tvDescription.setVisibility(TextUtils.isEmpty(tvDescription.getText()) ? GONE : VISIBLE);
            // Types 0 and 3 both give the unselected attention label, while 1 and 2 are selected.
            // Any other value leaves the button as the previous call set it.
            if (data.getAttentionType() == 0) {//未关注
                tvAttention.setSelected(false);
                tvAttention.setText(getResources().getString(R.string.attention));
            } else if (data.getAttentionType() == 1) {//互相关注
                tvAttention.setSelected(true);
                tvAttention.setText(getResources().getString(R.string.attention_each_other));
            } else if (data.getAttentionType() == 2) {//已关注
                tvAttention.setSelected(true);
                tvAttention.setText(getResources().getString(R.string.attentioned));
            } else if (data.getAttentionType() == 3) {
                tvAttention.setSelected(false);
                tvAttention.setText(getResources().getString(R.string.attention));
            }
        }
    }

    /**
     * Only 0 and 2 are handled, the two values updataAttention passes; any other value leaves the
     * button unchanged.
     */
    public void setAttertion(long attentionType) {
        if (attentionType == 0) {//未关注
            tvAttention.setSelected(false);
            tvAttention.setText(getResources().getString(R.string.attention));
        } else if (attentionType == 2) {//已关注
            tvAttention.setSelected(true);
            tvAttention.setText(getResources().getString(R.string.attentioned));
        }
    }

    public void setAttentionVisible(boolean visible) {
        tvAttention.setVisibility(visible ? VISIBLE : GONE);
    }
}
