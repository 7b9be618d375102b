/*
 * A compound layout that inflates a salary form of five rating-input fields, binds them with
 * ButterKnife and hands their text back as strings. Construction inflates the layout and routes
 * clicks on the probation field to the callback given to setCallback. setData attaches a text
 * watcher to the probation field only, and isNext reports whether that field holds any text.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inter.OnProbationCallback;

public class SalaryView extends AutoLinearLayout {
    @BindView(R.id.input_official_salary)
    InputLayoutRatingCompt inputOfficialSalary;
    @BindView(me.tallaro.android.enterprise.R.id.input_official_salary_post)
    InputLayoutRatingCompt inputOfficialSalaryPost;
    @BindView(R.id.input_try_salary)
    InputLayoutRatingCompt inputTrySalary;
    @BindView(R.id.input_try_salary_post)
    InputLayoutRatingCompt inputTrySalaryPost;
    @BindView(R.id.input_probation)
    InputLayoutRatingCompt inputProbation;

    /**
     * Read when a click happens, so it may be set or replaced after construction; while it is
     * null, probation clicks do nothing.
     */
    private OnProbationCallback callback;

    public void setCallback(OnProbationCallback callback) {
        this.callback = callback;
    }

    public SalaryView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor passes null attrs to this one, so init runs for both
     * constructors.
     */
    public SalaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // Inflates the layout with this view as parent and binds all five fields; every later step
        // in init dereferences those fields, so binding must come first.
        ButterKnife.bind(View.inflate(getContext(), R.layout.view_salary, this));
        inputOfficialSalary.setTvMoneyVisible(true);
        inputOfficialSalaryPost.setTvMoneyVisible(true);
        inputTrySalary.setTvMoneyVisible(true);
        inputTrySalaryPost.setTvMoneyVisible(true);

        inputProbation.setLineVisiable(false);
        inputProbation.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // The field itself is passed to the callback, so the receiver can act on the
                // probation input directly.
                if (null != callback) {
                    callback.probation(inputProbation);
                }
            }
        });
    }

    /**
     * A null watcher is ignored, and no other field receives the watcher.
     */
    public void setData(final TextWatcher textWatcher) {
        if (null != textWatcher) {
            inputProbation.addTextChangedListener(textWatcher);
        }

    }


    /**
     * Returns an empty string rather than failing when the field is null, as after the bindings
     * are cleared; the other getters follow the same rule.
     */
    public String getSalaryBase() {
        if (null != inputOfficialSalary)
            return inputOfficialSalary.getText().toString();
        return "";
    }

    public String getSalaryPost() {
        if (null != inputOfficialSalaryPost)
            return inputOfficialSalaryPost.getText().toString();
        return "";
    }


    public String getTrySalaryBase() {
        if (null != inputTrySalary)
            return inputTrySalary.getText().toString();
        return "";
    }

    public String getTrySalaryPost() {
        if (null != inputTrySalaryPost)
            return inputTrySalaryPost.getText().toString();
        return "";
    }

    public String getProbation() {
        if (null != inputProbation)
            return inputProbation.getText().toString();
        return "";
    }

    /**
     * True once the probation field holds at least one character: "3" gives true, "" gives false.
     */
    public boolean isNext() {
        return !TextUtils.isEmpty(inputProbation.getText().toString());
    }
}
