/*
 * A constraint-layout row that shows one evaluation. It shows a status text chosen by the evaluate
 * type and the formatted date. Below them it shows either a mosaic image for a locked evaluation
 * or a star bar with its score, then an optional comment block, plus a dashed line that the caller
 * switches on or off. All constructors end in the three-argument one, which inflates the layout
 * into this view and binds its fields.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.DashedLineView;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.warning.WarningConstant;

public class CommentProgressCompt extends AutoConstraintLayout {

    @BindView(R.id.imgCircle)
    ImageView imgCircle;

    @BindView(R.id.dashedLine)
    DashedLineView dashedLine;

    @BindView(R.id.viewPadding)
    View viewPadding;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.imgMosaic)
    ImageView imgMosaic;

    @BindView(R.id.ratingBar)
    StarBar ratingBar;

    @BindView(R.id.tvStar)
    TextView tvStar;

    @BindView(R.id.layoutComment)
    View layoutComment;

    @BindView(R.id.tvComment)
    TextView tvComment;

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

    /**
     * The layout is inflated with this view as parent before ButterKnife.bind, because the bound
     * fields are found among the inflated children.
     */
    private void init(){
        inflate(getContext(), R.layout.compt_layout_comment_progress, this);
        ButterKnife.bind(this);
    }

    /**
     * A null bean leaves every text and visibility as it was; only the dashed line is still set
     * from showLine.
     */
    public void setData(WarningItemDetailEntity.RecordsBean.EvaluatesBean evaluatesBean,boolean showLine){
        if(evaluatesBean != null){

            setInitialEvaluatesBean(evaluatesBean.getEvaluateType());

            // The creation time is formatted with the pattern yyyy.MM.dd.
            tvTime.setText(DateUtils2.formatTime("yyyy.MM.dd", evaluatesBean.getCreateTime()));

            // A locked evaluation hides the star bar and score and shows the mosaic image instead;
            // an unlocked one reverses this.
            if(evaluatesBean.isLockedEvaluate()){
                imgMosaic.setVisibility(VISIBLE);
                ratingBar.setVisibility(GONE);
                tvStar.setVisibility(GONE);
            }else{
                imgMosaic.setVisibility(GONE);
                ratingBar.setVisibility(VISIBLE);
                tvStar.setVisibility(VISIBLE);
                ratingBar.setStarMark(evaluatesBean.getStarNum());
                // The score text is the star number followed by 分, so 4 stars shows "4分".
                tvStar.setText(String.valueOf(evaluatesBean.getStarNum()) + "分");
            }

            String content = evaluatesBean.getSelfDescription();
            // A null or empty self-description hides the comment block, and a non-empty one shows
            // it with that text.
            if(TextUtils.isEmpty(content)){
                layoutComment.setVisibility(GONE);
            }else{
                layoutComment.setVisibility(VISIBLE);
                tvComment.setText(content);
            }
        }
        // Runs even for a null bean, so the line's visibility always follows showLine.
        dashedLine.setVisibility(showLine ? VISIBLE : GONE);
    }

    private void setInitialEvaluatesBean(int type) {
        // Each EvaluatesType value maps to a status string. Any other value leaves tvStatus with
        // the text it already had.
        switch (type) {
            case WarningConstant.EvaluatesType.ONJOB:
                tvStatus.setText(R.string.employee_detail_onjob);
                break;
            case WarningConstant.EvaluatesType.LEFTJOB:
                tvStatus.setText(R.string.employee_detail_leftjob);
                break;
            case WarningConstant.EvaluatesType.INTERVIEW:
                tvStatus.setText(R.string.employee_detail_interview);
                break;
            case WarningConstant.EvaluatesType.OFFER:
                tvStatus.setText(R.string.employee_detail_offer);
                break;
            case WarningConstant.EvaluatesType.CHANGJOB:
                tvStatus.setText(R.string.employee_detail_changjob);
                break;
            case WarningConstant.EvaluatesType.REFUSEJOB:
                tvStatus.setText(R.string.employee_detail_refusejob);
                break;
        }
    }
}
