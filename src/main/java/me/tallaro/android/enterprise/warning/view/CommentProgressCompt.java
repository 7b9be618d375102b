/*
 * Row view showing one evaluation: its status label, its date, a star score or a mosaic image when
 * the evaluation is locked, an optional comment block and a dashed line. Every constructor ends in
 * init, which inflates the layout into this view and binds the fields. setData fills the views
 * from an EvaluatesBean, and setType maps the numeric evaluation type to a status string.
 */
package me.tallaro.android.enterprise.warning.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.DashedLineView;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class CommentProgressCompt extends AutoConstraintLayout {


    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(me.tallaro.android.enterprise.R.id.tvStatus)
    TextView tvStatus;
    @BindView(me.tallaro.android.enterprise.R.id.ratingBar)
    StarBar ratingBar;
    @BindView(me.tallaro.android.enterprise.R.id.tvComment)
    TextView tvComment;
    @BindView(me.tallaro.android.enterprise.R.id.layoutComment)
    View layoutComment;
    @BindView(me.tallaro.android.enterprise.R.id.tvStar)
    TextView tvStar;
    @BindView(me.tallaro.android.enterprise.R.id.viewPadding)
    View viewPadding;
    @BindView(me.tallaro.android.enterprise.R.id.imgCircle)
    ImageView imgCircle;
    @BindView(me.tallaro.android.enterprise.R.id.imgMosaic)
    ImageView imgMosaic;
    @BindView(R.id.dashedLine)
    DashedLineView dashedLine;

    private String unknown;

    public CommentProgressCompt(Context context) {
        this(context, null);
    }

    public CommentProgressCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentProgressCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        unknown = getResources().getString(me.tallaro.android.enterprise.R.string.unknown);
        // Inflating into this view must come before ButterKnife.bind, which looks the bound ids up
        // among the inflated children.
        inflate(getContext(), me.tallaro.android.enterprise.R.layout.compt_layout_comment_progress, this);
        ButterKnife.bind(this);
    }


    /**
     * isRecent controls only the dashed line; when data is null the other views keep whatever they
     * showed before.
     */
    public void setData(WarningItemDetailEntity.RecordsBean.EvaluatesBean data, boolean isRecent) {
        if (data != null) {
            setType(data.getEvaluateType());
            // Formats createTime with the pattern yyyy.MM.dd: a four-digit year, then a two-digit
            // month and day, separated by dots.
            tvTime.setText(TimeFormatter.format("yyyy.MM.dd", data.getCreateTime()));
            //判断是否需要马赛克
            if (data.isLockedEvaluate()) {
                // Locked evaluations show the mosaic and hide both the star bar and the score
                // text. Unlocked ones do the reverse and fill the bar and the text from
                // getStarNum, with a unit suffix on the text.
                imgMosaic.setVisibility(VISIBLE);
                ratingBar.setVisibility(GONE);
                tvStar.setVisibility(GONE);
            } else {
                imgMosaic.setVisibility(GONE);
                ratingBar.setVisibility(VISIBLE);
                tvStar.setVisibility(VISIBLE);
                ratingBar.setStarMark(data.getStarNum());
                tvStar.setText(String.valueOf(data.getStarNum()) + "分");
            }
            String comment = data.getSelfDescription();
            // Both empty and null descriptions hide the comment block.
            if (TextUtils.isEmpty(comment)) {
                layoutComment.setVisibility(GONE);
            } else {
                layoutComment.setVisibility(VISIBLE);
                tvComment.setText(comment);
            }
        }
        dashedLine.setVisibility(isRecent ? VISIBLE : GONE);
    }

    private void setType(int type) {
        // Types 1 to 6 each pick a status string; any other value leaves tvStatus with its
        // previous text.
        switch (type) {
            case 1://在职
                tvStatus.setText(R.string.employee_detail_onjob);
                break;
            case 2://离职
                tvStatus.setText(R.string.employee_detail_leftjob);
                break;
            case 3://面试
                tvStatus.setText(R.string.employee_detail_interview);
                break;
            case 4://offer
                tvStatus.setText(R.string.employee_detail_offer);
                break;
            case 5://换工作
                tvStatus.setText(R.string.employee_detail_changjob);
                break;
            case 6://拒 绝工作
                tvStatus.setText(R.string.employee_detail_refusejob);
                break;
        }
    }
}
