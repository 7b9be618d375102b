/*
 * One rated item in an evaluation form: a label, a star bar with a word for the chosen score, an
 * optional comment box and a divider. setData attaches an EvaluationTempleEntity.ItemsBean and
 * shows its name, placeholder, comment, score and whether a comment is shown. After that, the star
 * and text listeners write the user's score and trimmed comment straight back into the same bean,
 * so the caller reads the results from the bean. setData must run before any star change or text
 * edit, because both listeners write to that bean.
 */
package me.tallaro.android.enterprise.view;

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
import me.tallaro.android.enterprise.R;

public class EvaluationStarComp extends AutoConstraintLayout {
    TextView tvRatingLabel;
    StarBar ratingBar;
    TextView tvRatingValue;
    EditText tvRatingDesc;
    View lineView;
    /**
     * The item being edited; set by setData and updated in place by the listeners.
     */
    private EvaluationTempleEntity.ItemsBean itemsBean;

    public EvaluationStarComp(Context context) {
        this(context, null);
    }

    public EvaluationStarComp(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.comp_evaluation_star, this);
        ButterKnife.bind(this);
        tvRatingLabel = (TextView) findViewById(R.id.tv_rating_label);
        ratingBar = (StarBar) findViewById(R.id.rating_bar);
        tvRatingValue = (TextView) findViewById(R.id.tv_rating_value);
        tvRatingDesc = (EditText) findViewById(R.id.tv_rating_desc);
        lineView = findViewById(R.id.line);
        ratingBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is truncated toward zero, e.g. 3.5 becomes 3, and the score is stored
                // in the bean before the label is chosen.
                int score = (int) mark;
                itemsBean.setScore(score);
                // Scores 1 to 5 each get a fixed quality word; any other score, such as 0, leaves
                // the previous word showing.
                switch (score) {
                    case 1:
                        tvRatingValue.setText("较差");
                        break;
                    case 2:
                        tvRatingValue.setText("尚可");
                        break;
                    case 3:
                        tvRatingValue.setText("一般");
                        break;
                    case 4:
                        tvRatingValue.setText("良好");
                        break;
                    case 5:
                        tvRatingValue.setText("优秀");
                        break;
                }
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
                // Every edit stores the trimmed text, so the bean keeps the current comment.
                itemsBean.setEvaluateContent(tvRatingDesc.getText().toString().trim());
            }
        });
    }

    /**
     * Besides enabling or disabling input, this hides the comment box when it is empty and shows
     * it when it has text, even if setData had hidden it.
     */
    public void setEditable(boolean editable) {
        tvRatingDesc.setEnabled(editable);
        ratingBar.setClickable(editable);
        if (TextUtils.isEmpty(tvRatingDesc.getText().toString().trim())) {
            tvRatingDesc.setVisibility(GONE);
        } else {
            tvRatingDesc.setVisibility(VISIBLE);
        }
    }

    public void setData(EvaluationTempleEntity.ItemsBean itemsBean) {
        // A null item is ignored, and the previously attached item stays.
        if (itemsBean != null) {
            this.itemsBean = itemsBean;
            // An empty name keeps the current label text.
            if (!TextUtils.isEmpty(itemsBean.getName())) {
                tvRatingLabel.setText(itemsBean.getName());
            }
            tvRatingDesc.setHint(itemsBean.getEvaluatePlaceholder());
            // Setting the text triggers the text watcher, which writes the trimmed text back into
            // this bean; that is why the bean is assigned first.
            tvRatingDesc.setText(itemsBean.getEvaluateContent());
            tvRatingDesc.setVisibility(itemsBean.isEvaluateDesc() ? VISIBLE : GONE);
            ratingBar.setStarMark(itemsBean.getScore());
        }
    }

    public void divideLineVisible(boolean isVisible) {
        // Hiding uses INVISIBLE, so the line still takes up its space in the layout.
        lineView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }
}
