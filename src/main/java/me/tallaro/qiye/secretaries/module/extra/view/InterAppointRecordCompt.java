/*
 * Renders one record row for either an interview appointment or an offer, each with its own fill
 * method. Both methods show the candidate, job and department, map state codes to a status label
 * and colour, and set an evaluate toggle that locks once evaluated. The time line differs:
 * interview date for appointments and report time for offers. Clicks on evaluate, phone reminder
 * and message reminder go to an OnItemTypeListener.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 面约 offer
 */
public class InterAppointRecordCompt extends AutoConstraintLayout {

  private CircleImageView ivHead;
  private TextView tvName;
  private TextView tvPost;
  private TextView tvDepartMent;
  private AutoFitTextView tvLogo;
  private TextView tvStatus;
  private TextView tvTime;
  private TextView tvPhoneRemind;
  private TextView tvMessageRemind;
  private CheckedTextView tvEvaluate;

  /**
   * Optional; each of the three clicks is ignored while it is null.
   */
  OnItemTypeListener onItemTypeListener;

  public void setOnItemTypeListener(OnItemTypeListener onItemTypeListener) {
    this.onItemTypeListener = onItemTypeListener;
  }

  public InterAppointRecordCompt(Context context) {
    this(context, null);
  }

  /**
   * The views are looked up before the listeners are attached, so initListener depends on initView
   * having run first.
   */
  public InterAppointRecordCompt(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
    initListener();
  }

  private void initView() {
    inflate(getContext(), R.layout.view_item_inter_appoint, this);
    ivHead = (CircleImageView) findViewById(R.id.iv_head);
    tvName = (TextView) findViewById(R.id.tv_name);
    tvPost = (TextView) findViewById(R.id.tv_post);
    tvDepartMent = (TextView) findViewById(R.id.tv_department);
    tvStatus = (TextView) findViewById(R.id.tv_status);
    tvTime = (TextView) findViewById(R.id.tv_time);
    tvEvaluate = (CheckedTextView) findViewById(R.id.tv_evaluate);
    tvPhoneRemind = (TextView) findViewById(R.id.tv_phone_remind);
    tvMessageRemind = (TextView) findViewById(R.id.tv_message_remind);
    tvLogo = (AutoFitTextView) findViewById(R.id.tv_logo);
  }

  private void initListener() {
    tvEvaluate.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemTypeListener != null) {
          onItemTypeListener.onEvaluate();
        }
      }
    });

    tvPhoneRemind.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemTypeListener != null) {
          onItemTypeListener.onPhone();
        }
      }
    });
    tvMessageRemind.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemTypeListener != null) {
          onItemTypeListener.onMessage();
        }
      }
    });
  }

  public void setInterviewData(InterviewAppointEntity data) {
    if (data != null) {
      tvName.setText(data.getUserName());
      tvPost.setText(data.getJobName());
      tvDepartMent.setText(data.getDepartment());
      tvLogo.setText(data.getUserName());
      // Codes 0 to 3 each pick a status label and colour. Any other code leaves the previous text
      // and colour in place, which shows if this view is reused for another row.
      switch (data.getState()) {
        case 0:
          tvStatus.setText(R.string.offer_status_unaccepted);
          tvStatus.setTextColor(getResources().getColor(R.color.sc_00aeff));
          break;
        case 1:
          tvStatus.setText(R.string.offer_status_accepted);
          tvStatus.setTextColor(getResources().getColor(R.color.sc_81c149));
          break;
        case 2:
          tvStatus.setText(R.string.offer_status_expired);
          tvStatus.setTextColor(getResources().getColor(R.color.txt_666666));
          break;
        case 3:
          tvStatus.setText(R.string.offer_status_refused);
          tvStatus.setTextColor(getResources().getColor(R.color.rgb_ff3300));
          break;
      }
      // Once the record is evaluated, the toggle is checked, shows its other label and is
      // disabled, so onEvaluate can no longer fire from it.
      tvEvaluate.setChecked(data.isEvaluate());
      tvEvaluate.setText(data.isEvaluate() ? "\u5df2\u8bc4\u4ef7" : "\u8bc4\u4ef7");
      tvEvaluate.setEnabled(!data.isEvaluate());
      // Formats the interview date as "yyyy.MM.dd HH:mm" and puts a label before it.
      tvTime.setText(String.format("\u9762\u7ea6\u65f6\u95f4\uff1a%1s", DateUtils2.formatTime("yyyy.MM.dd HH:mm", Long.valueOf(data.getInterviewDate()))));
    }
  }

  /**
   * Fills the same views as setInterviewData with the same state-to-status mapping; only the time
   * source and its label differ.
   */
  public void setOfferData(OfferRecordEntity data) {
    if (data != null) {
      tvLogo.setText(data.getUserName());
      tvName.setText(data.getUserName());
      tvPost.setText(data.getJobName());
      tvDepartMent.setText(data.getDepartment());
      switch (data.getState()) {
        case 0:
          tvStatus.setText(R.string.offer_status_unaccepted);
          tvStatus.setTextColor(getResources().getColor(R.color.sc_00aeff));
          break;
        case 1:
          tvStatus.setText(R.string.offer_status_accepted);
          tvStatus.setTextColor(getResources().getColor(R.color.sc_81c149));
          break;
        case 2:
          tvStatus.setText(R.string.offer_status_expired);
          tvStatus.setTextColor(getResources().getColor(R.color.txt_666666));
          break;
        case 3:
          tvStatus.setText(R.string.offer_status_refused);
          tvStatus.setTextColor(getResources().getColor(R.color.rgb_ff3300));
          break;
      }
      tvEvaluate.setChecked(data.isEvaluate());
      tvEvaluate.setText(data.isEvaluate() ? "\u5df2\u8bc4\u4ef7" : "\u8bc4\u4ef7");
      tvEvaluate.setEnabled(!data.isEvaluate());
      // Uses the report time as the timestamp, in the same format as the interview row.
      tvTime.setText(String.format("\u5165\u804c\u65f6\u95f4\uff1a%1s", DateUtils2.formatTime("yyyy.MM.dd HH:mm", Long.valueOf(data.getReportTime()))));
    }
  }


  /**
   * Receives the three row actions; no row data is passed, so the host must know which row this
   * view belongs to.
   */
  public interface OnItemTypeListener {
    void onEvaluate();

    void onPhone();

    void onMessage();
  }
}
