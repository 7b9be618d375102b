/*
 * Wires a LetterDetailFragment to its inflated layout. The constructor looks up each required view
 * under the given root, casts it to the field's widget type and stores it on the fragment. It also
 * gives the grade row a debounced click handler that forwards to the fragment's OnClick. unbind
 * reverses this by nulling every view field and removing that listener. It may be called only
 * once, after the constructor has run.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;

public class LetterDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LetterDetailFragment target;

  /**
   * Kept so unbind can still detach the grade row's click listener after the fragment's own
   * llGrade field has been cleared.
   */
  private View viewLlGrade;

  /**
   * Runs on the UI thread with source as the root of the fragment's layout. A missing id makes the
   * required lookups throw instead of leaving a field null, and each message string names the
   * field or method for that error.
   */
  @UiThread
  public LetterDetailFragment_ViewBinding(final LetterDetailFragment target, View source) {
    this.target = target;

    View view;
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", AutoLinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", AppCompatTextView.class);
    target.tvPostCompany = Utils.findRequiredViewAsType(source, R.id.tv_post_company, "field 'tvPostCompany'", AppCompatTextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", AppCompatTextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.star_bar, "field 'starBar'", StarBar.class);
    target.tvGradeValue = Utils.findRequiredViewAsType(source, R.id.tv_grade_value, "field 'tvGradeValue'", AppCompatTextView.class);
    target.tvLetterContent = Utils.findRequiredViewAsType(source, R.id.tv_letter_content, "field 'tvLetterContent'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'llEnterprise'", AutoLinearLayout.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", AppCompatTextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", AppCompatTextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", AppCompatTextView.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'rlPerson'", AutoRelativeLayout.class);
    target.llLetterContent = Utils.findRequiredViewAsType(source, R.id.ll_letter_content, "field 'llLetterContent'", AutoLinearLayout.class);
    // The dividers are only needed as plain Views, so no cast is made.
    target.dividerLetterContent = Utils.findRequiredView(source, R.id.divider_letter_content, "field 'dividerLetterContent'");
    target.tvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvRecommendName'", AppCompatTextView.class);
    // The grade row is looked up once as a plain View because it serves two bindings: the typed
    // llGrade field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'OnClick'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", AutoLinearLayout.class);
    viewLlGrade = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled on
    // the main thread, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.dividerGrade = Utils.findRequiredView(source, R.id.divider_grade, "field 'dividerGrade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and clearing the field before anything else makes any later unbind throw
    // IllegalStateException instead of clearing twice.
    LetterDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.tvName = null;
    target.tvConnect = null;
    target.tvPostCompany = null;
    target.tvIntroduce = null;
    target.starBar = null;
    target.tvGradeValue = null;
    target.tvLetterContent = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvLocation = null;
    target.llEnterprise = null;
    target.tvEnterpriseName = null;
    target.tvAuth = null;
    target.tvContent = null;
    target.tvPost = null;
    target.tvWorkTime = null;
    target.rlPerson = null;
    target.llLetterContent = null;
    target.dividerLetterContent = null;
    target.tvRecommendName = null;
    target.llGrade = null;
    target.dividerGrade = null;

    // Removing the listener drops the anonymous handler, which captures the fragment, so the view
    // no longer holds the fragment after unbinding.
    viewLlGrade.setOnClickListener(null);
    viewLlGrade = null;
  }
}
