/*
 * Collects an offer's post, department, onboarding time and remarks. ButterKnife binds the views
 * and the two template buttons. Choosing the onboarding time is delegated to an
 * OnTimeAddressCallback. Choosing a position or note template goes through global callbacks that
 * are looked up by type, and the chosen values are written back through fillPositionValue and
 * fillNoteValue. A shared TextWatcher together with isNext lets the caller decide when the three
 * required inputs are filled.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.inter.OnTimeAddressCallback;
import me.tallaro.qiye.secretaries.R;

/**
 * offer信息部分UI
 */

public class OfferInfoView extends AutoLinearLayout {

    @BindView(R.id.input_post)
    InputLayoutRatingCompt inputPost;


    @BindView(R.id.input_department)
    InputLayoutRatingCompt inputDepartment;

    @BindView(R.id.input_entry_time)
    InputLayoutRatingCompt inputEntryTime;

    @BindView(R.id.edt_remarks)
    EmojiHiddenView editText;

    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    @BindView(R.id.tv_offer_title)
    TextView tvOfferTitle;

    private OnTimeAddressCallback callback;
    private long happenTimeInMillis;

    public void setCallback(OnTimeAddressCallback callback) {
        this.callback = callback;
    }

    public OfferInfoView(Context context) {
        this(context, null);
    }

    public OfferInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_offer_info, this);
        ButterKnife.bind(view);
        // The click is forwarded only if a callback has already been set through setCallback. The
        // entry-time input itself is passed along, and with no callback the tap does nothing.
        inputEntryTime.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.selectTime(inputEntryTime);
            }
        });
    }

    /**
     * Sets labels rather than input values: post, department and entryTime become the row titles,
     * and remindTime becomes the remarks heading. This overload is separate from
     * setData(TextWatcher).
     */
    public void setData(String offerTitle, String post, String department, String entryTime, String remindTime) {
        tvOfferTitle.setText(offerTitle);
        inputPost.setTitleText(post);
        inputDepartment.setTitleText(department);
        inputEntryTime.setTitleText(entryTime);
        tvRemarks.setText(remindTime);
    }

    @OnClick(R.id.iv_select_position_templet)
    public void selectPositionTemplet() {
        // The template picker is whatever callback is registered under SELECT_TEMPLET_POSITION at
        // the moment of the tap. It is called with a null argument, and if nothing is registered
        // the tap is ignored.
        IGlobalCallBack callback = CallBackManager.getInstance().getCallBack(CallBackType.SELECT_TEMPLET_POSITION);
        if (callback != null) {
            callback.executeCallback(null);
        }
    }

    @OnClick(R.id.iv_select_note_templet)
    public void selectNoteTemplet() {
        IGlobalCallBack callback = CallBackManager.getInstance().getCallBack(CallBackType.SELECT_TEMPLET_NOTE);
        if (callback != null) {
            callback.executeCallback(null);
        }
    }

    /**
     * The watcher covers post, department and entry time only, so edits to the remarks do not
     * trigger it.
     */
    public void setData(TextWatcher watcher) {
        if (watcher != null) {
            inputPost.addTextChangedListener(watcher);
            inputDepartment.addTextChangedListener(watcher);
            inputEntryTime.addTextChangedListener(watcher);
        }
    }

    /**
     * Post, department and entry time must all be non-empty, while the remarks are optional.
     */
    public boolean isNext() {
        return !TextUtils.isEmpty(inputPost.getText().toString()) && !TextUtils.isEmpty(inputDepartment.getText().toString())
                && !TextUtils.isEmpty(inputEntryTime.getText().toString());
    }

    public String getOfferPost(){
        return inputPost == null ? "" : inputPost.getText().toString();
    }

    public String getOfferDepartment(){
        return inputDepartment == null ? "" : inputDepartment.getText().toString();
    }

    /**
     * Reads the remarks editor, not the tvRemarks heading that setData fills.
     */
    public String getEntryRemind(){
        return  editText == null ? "" : editText.getText().toString();
    }

    public String getOfferEntryTime(){
        return  inputEntryTime == null ? "" : inputEntryTime.getText().toString();
    }

    /**
     * The parameter order is department first, then post, which is the reverse of the order in
     * which the fields are set.
     */
    public void fillPositionValue(String department,String post){
        inputPost.setText(post);
        inputDepartment.setText(department);
    }

    public void fillNoteValue(String text){
        editText.setText(text);
    }

}
