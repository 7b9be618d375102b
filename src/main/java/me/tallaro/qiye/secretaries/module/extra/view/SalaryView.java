/*
 * Builds a salary form from five rating input rows: official base and post pay, try base and post
 * pay, and a probation row. The constructor inflates the layout into this view and binds the rows
 * with ButterKnife in init, so every other method relies on that step having run. A tap on the
 * probation row goes to an OnProbationCallback set by the caller, which receives that row to fill.
 * setData fills rows and stores the probation id as the row's tag, and the getters read the text
 * back.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.OnProbationCallback;

/**
 * status： 薪资view
 */
public class SalaryView extends AutoLinearLayout {


    @BindView(R.id.input_official_salary)
    InputLayoutRatingCompt inputOfficialSalary;
    @BindView(R.id.input_official_salary_post)
    InputLayoutRatingCompt inputOfficialSalaryPost;
    @BindView(R.id.input_try_salary)
    InputLayoutRatingCompt inputTrySalary;
    @BindView(R.id.input_try_salary_post)
    InputLayoutRatingCompt inputTrySalaryPost;
    @BindView(R.id.input_probation)
    InputLayoutRatingCompt inputProbation;

    /**
     * Stays null until setCallback is called; the click handler checks it, so taps before then do
     * nothing.
     */
    private OnProbationCallback callback;

    public void setCallback(OnProbationCallback callback) {
        this.callback = callback;
    }

    public SalaryView(Context context) {
        this(context, null);
    }

    public SalaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // inflate with this as root attaches the layout and returns this view, so binding it fills
        // the five fields; this must come before any field is touched below.
        ButterKnife.bind(inflate(getContext(), R.layout.view_salary, this));
        inputOfficialSalary.setTvMoneyVisible(true);
        inputOfficialSalaryPost.setTvMoneyVisible(true);

        inputTrySalary.setTvMoneyVisible(true);
        inputTrySalaryPost.setTvMoneyVisible(true);

        inputProbation.setLineVisiable(false);
        inputOfficialSalary.setLineVisiable(false);
        inputProbation.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // The row itself is handed over so the callback can write the chosen text and tag
                // into it.
                if (callback != null) callback.probation(inputProbation);
            }
        });

    }

    public void addTextWatcher(TextWatcher textWatcher) {
        inputProbation.addTextChangedListener(textWatcher);
    }

    /**
     * Only the probation row and the two base rows are filled; the post rows keep what they held.
     * The long id is boxed to a Long tag, which getProbationId reads back.
     */
    public void setData(String probation, long probationId, String officialSalary, String trySalary) {
        inputProbation.setText(probation);
        inputProbation.setTag(probationId);
        inputOfficialSalary.setText(officialSalary);
        inputTrySalary.setText(trySalary);
    }

    public String getSalaryBase() {
        // The null checks cover fields cleared by the binding's unbind, which makes these getters
        // return an empty string instead.
        return inputOfficialSalary == null ? "" : inputOfficialSalary.getText();
    }

    public String getSalaryPost() {
        return inputOfficialSalaryPost == null ? "" : inputOfficialSalaryPost.getText();
    }

    public String getTrySalaryBase() {
        return inputTrySalary == null ? "" : inputTrySalary.getText();
    }

    public String getTrySalaryPost() {
        return inputTrySalaryPost == null ? "" : inputTrySalaryPost.getText();
    }


    public long getProbationId() {
        Object tag = inputProbation.getTag();
        // Returns 0 when setData never stored an id or the tag holds another type; for example,
        // setData with 12L gives 12.
        if (tag instanceof Long) {
            return ((Long) tag);
        }
        return 0;
    }

    public String getProbation() {
        return inputProbation == null ? "" : inputProbation.getText();
    }


    public boolean isNext() {
        // True once the probation row holds any text; empty or null text gives false.
        return !TextUtils.isEmpty(inputProbation.getText());
    }
}
