/*
 * Renders one job card: name with an optional highlighted search match, company, a joined
 * city/working/degree line, a salary range and formatted like and comment counts. Taps on the
 * delete text, the company and the menu icon all go to one DeleteClickListener, and each tap is
 * ignored while none is set. setSearchKey only stores the key, so the highlight appears on the
 * next setData call. setDeleteMode and hideBottom only switch which controls are visible.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.job.JobListItemEntity;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;

public class JobListItemCompt extends AutoConstraintLayout{

    /**
     * Bound once in init. tvWelfare receives the city/working/degree line built in setData.
     */
    TextView tvJobName, tvCompany, tvWelfare, tvSalary, tvThumb, tvComment,tvBaseLine,tvDelete;
    ImageView ivMenu;
    /**
     * Stays null until setDeleteClickListener is called, and each click handler checks for that.
     */
    DeleteClickListener deleteClickListener;
    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public JobListItemCompt(Context context) {
        this(context,null);
    }

    public JobListItemCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_job_list_item,this);
        tvJobName = (TextView) findViewById(R.id.tvJobName);
        tvCompany = (TextView) findViewById(R.id.tvCompany);
        tvSalary = (TextView) findViewById(R.id.tvSalary);
        tvDelete= (TextView) findViewById(R.id.tv_delete);
        tvWelfare = (TextView) findViewById(R.id.tvWelfare);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvThumb = (TextView) findViewById(R.id.tv_thumb);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteClickListener!=null){
                    // Passes the delete TextView itself, which is also the view that was clicked.
                    deleteClickListener.onDelete(tvDelete);
                }
            }
        });
        tvCompany.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteClickListener!=null){
                    deleteClickListener.onCompany();
                }
            }
        });
        ivMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteClickListener!=null){
                    deleteClickListener.onMenuClick(v);
                }
            }
        });
        tvBaseLine= (TextView) findViewById(R.id.tv_base_line);

        // Bounds are set to each drawable's minimum size because setCompoundDrawables draws with
        // the bounds it is given and does not measure them itself.
        commentsLike = getResources().getDrawable(R.mipmap.ic_comments_like);
        commentsLike.setBounds(0, 0, commentsLike.getMinimumWidth(), commentsLike.getMinimumHeight());
        commentsLikeYellew = getResources().getDrawable(R.mipmap.ic_comments_like_yellow);
        commentsLikeYellew.setBounds(0, 0, commentsLikeYellew.getMinimumWidth(), commentsLikeYellew.getMinimumHeight());
    }

    private Drawable commentsLike,commentsLikeYellew;

    String searchKey;
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        // requestLayout does not rebind text. The job name is only re-spanned when setData runs
        // again.
        requestLayout();
    }

    public void hideBottom(){
        tvCompany.setVisibility(GONE);
        ivMenu.setVisibility(GONE);
    }

    public void setData(JobListItemEntity item) {
        if(item==null) return;
        String jobName = item.getJobName();

        if(TextUtils.isEmpty(searchKey)){
            tvJobName.setText(jobName);
        }else{
            // indexOf is case-sensitive and finds only the first match. For example, "Java
            // Developer" with key "Dev" gives 5, so characters 5 to 7 are coloured.
            int beginPostion=jobName.indexOf(searchKey);
            SpannableString spannableString=new SpannableString(jobName);
            if(beginPostion>-1){
                // The span end is begin plus the key length. It always fits because indexOf found
                // the whole key at that offset.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rgb_ff3b30)),beginPostion,beginPostion+searchKey.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvJobName.setText(spannableString);
        }
        tvCompany.setText(item.getCompanyName());
        // Parts are joined with " | ". With city "A", working "B" and no degree, sb becomes "A | B
        // | " and then has its last 3 characters cut to "A | B". With no parts at all, sb stays
        // empty and nothing is cut.
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(item.getCityName())){
            sb.append(item.getCityName()).append(" | ");
        }
        if(!TextUtils.isEmpty(item.getWorkingName())){
            sb.append(item.getWorkingName()).append(" | ");
        }
        if(!TextUtils.isEmpty(item.getDegreeName())){
            sb.append(item.getDegreeName());
        }else if(sb.length()>0){
            sb.setLength(sb.length()-" | ".length());
        }
        tvWelfare.setText(sb.toString());
        // Both counts go through FileUtils2.formatCount before display.
        tvThumb.setText(FileUtils2.formatCount(item.getUpNum()));
        tvComment.setText(FileUtils2.formatCount(item.getTotalComment()) );
        String salaryLower = item.getSalaryLower();
        String salaryCap = item.getSalaryCap();
        // Shows the "not set" text when either bound is empty, or when both are the string "0". A
        // lower bound of "0" with a cap of "5" still shows as a range.
        if(TextUtils.isEmpty(salaryLower)||TextUtils.isEmpty(salaryCap)||("0".equals(salaryCap)&&"0".equals(salaryLower))){
            tvSalary.setText(getResources().getString(R.string.job_not_set));
        }else{
            // job_salary is a format resource filled with the lower bound and then the cap.
            String formatSalary = getResources().getString(R.string.job_salary, salaryLower, salaryCap);
            tvSalary.setText(formatSalary);
        }
    }

    /**
     * 设置删除模式
     */
    public void setDeleteMode(){
        // Shows the delete action and its base line. The menu icon is hidden so that its tap no
        // longer reaches onMenuClick.
        tvDelete.setVisibility(VISIBLE);
        tvBaseLine.setVisibility(VISIBLE);
        findViewById(R.id.iv_menu).setVisibility(GONE);

    }

    /**
     * One callback for all three taps. view is the delete text for onDelete and the menu icon for
     * onMenuClick.
     */
    public interface DeleteClickListener{
        void onDelete(View view);
        void onCompany();
        void onMenuClick(View view);
    }
}
