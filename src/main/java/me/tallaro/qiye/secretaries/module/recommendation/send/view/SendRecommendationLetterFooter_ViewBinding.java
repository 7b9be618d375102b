/*
 * Binds the footer's text box and counter label by id. A missing view or one of the wrong type
 * makes ButterKnife fail. unbind nulls both fields and detaches the target, so it works only once.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class SendRecommendationLetterFooter_ViewBinding implements Unbinder {
  private SendRecommendationLetterFooter target;

  @UiThread
  public SendRecommendationLetterFooter_ViewBinding(SendRecommendationLetterFooter target,
      View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRecommendationLetterFooter target = this.target;
    // Calling unbind again throws rather than clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvLimit = null;
  }
}
