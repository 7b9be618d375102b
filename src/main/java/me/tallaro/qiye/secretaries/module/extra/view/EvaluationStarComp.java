/*
 * Renders one rated item of an evaluation template as a label, a star bar, a level name and an
 * optional comment box. setData attaches an EvaluationTempleEntity.ItemsBean, and from then on
 * star changes and comment edits are written straight into that object. setEditable and
 * hideDescribe switch the component to display mode.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.level.EvaluateLevel;

public class EvaluationStarComp extends AutoConstraintLayout {

  TextView tvRatingLabel;
  StarBar ratingBar;
  TextView tvRatingValue;
  EditText tvRatingDesc;
  View lineView;

  public EvaluationStarComp(Context context) {
    this(context, null);
  }

  public EvaluationStarComp(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.comp_evaluation_star, this);
    // The fields below are still looked up with findViewById after this call.
    ButterKnife.bind(this);
    tvRatingLabel = (TextView) findViewById(R.id.tv_rating_label);
    ratingBar = (StarBar) findViewById(R.id.rating_bar);
    tvRatingValue = (TextView) findViewById(R.id.tv_rating_value);
    tvRatingDesc = (EditText) findViewById(R.id.tv_rating_desc);
    lineView = findViewById(R.id.line);

    ratingBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
      @Override
      public void onStarChange(float rating) {
        // Casting drops any fraction, so 3.5 stars is stored and labelled as score 3.
        int intRating = (int) rating;
        // Writes the score into the bound item so the host can read results from the item list,
        // not from the view.
        itemsBean.setScore(intRating);
        // Shows the level name for the whole-number score.
        tvRatingValue.setText(EvaluateLevel.levelName(intRating));
      }
    });

    tvRatingDesc.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Stores the trimmed comment on the bound item after each edit.
        itemsBean.setEvaluateContent(tvRatingDesc.getText().toString().trim());
      }
    });
  }

  /**
   * Shared with both listeners above; setData sets it, and a null argument to setData leaves it
   * unchanged.
   */
  private EvaluationTempleEntity.ItemsBean itemsBean;

  /**
   * Enables or disables both comment and stars. The comment box is shown only when it already
   * holds non-blank text, whatever the flag.
   */
  public void setEditable(boolean isEditable) {
    tvRatingDesc.setEnabled(isEditable);
    ratingBar.setClickable(isEditable);
    if (TextUtils.isEmpty(tvRatingDesc.getText().toString().trim())) {
      tvRatingDesc.setVisibility(GONE);
    } else {
      tvRatingDesc.setVisibility(VISIBLE);
    }
  }

  public void hideDescribe() {
    tvRatingDesc.setVisibility(GONE);
  }

  /**
   * Copies name, placeholder, saved comment, comment-box visibility and score from the item into
   * the views. An empty name keeps the label's current text.
   */
  public void setData(EvaluationTempleEntity.ItemsBean item) {
    if (item != null) {
      this.itemsBean = item;
      if (!TextUtils.isEmpty(item.getName())) {
        tvRatingLabel.setText(item.getName());
      }
      tvRatingDesc.setHint(item.getEvaluatePlaceholder());
      tvRatingDesc.setText(item.getEvaluateContent());
      tvRatingDesc.setVisibility(item.isEvaluateDesc() ? VISIBLE : GONE);
      // Setting the star mark may fire the change listener, which writes back to the item that was
      // just bound.
      ratingBar.setStarMark(item.getScore());
    }
  }

  /**
   * Uses INVISIBLE, not GONE, so the divider's space stays in the layout.
   */
  public void divideLineVisible(boolean visible) {
    lineView.setVisibility(visible ? VISIBLE : INVISIBLE);
  }
}
