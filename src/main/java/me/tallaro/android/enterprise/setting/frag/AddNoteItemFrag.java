/*
 * Edits one note item held in an EntryNoteEntity. The "setting_type" argument picks which text
 * field the editor uses: "entry" selects the entry text, and any other value, including null,
 * selects the remark. init fills in the title, text, character counter and default flag from an
 * optional "edit_data" entity. It then adds watchers that keep submit enabled only while both
 * title and text are non-empty. submit writes the trimmed inputs back into the entity and calls
 * update if its id is positive, otherwise save. On success the host activity finishes with
 * RESULT_OK.
 */
package me.tallaro.android.enterprise.setting.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.entity.enterprise.EntryNoteEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

/**
 * 入职备注/面试备注
 */
public class AddNoteItemFrag extends BaseFragment {

    @BindView(R.id.input_title)
    InputLayoutRatingCompt inputTitle;//标题
    @BindView(R.id.edt_remarks)
    EmojiHiddenView etContent;//备注
    @BindView(me.tallaro.android.enterprise.R.id.content_length)
    TextView contentLength;//备注字数
    @BindView(me.tallaro.android.enterprise.R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;//是否默认
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Stays null for a new item until submit creates one. An entity passed in through the
     * arguments is changed in place and then sent.
     */
    private EntryNoteEntity entryNoteEntity;
    /**
     * Also sent as the first argument of the save call. The update call does not use it.
     */
    private String type;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_add_note_item;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // If getArguments is null, both the entity and type stay null. A null type falls
            // through to the remark branch everywhere.
            entryNoteEntity = bundle.getParcelable("edit_data");
            type = bundle.getString("setting_type");
            if (entryNoteEntity != null) {
                if ("entry".equals(type)) {
                    String entry = entryNoteEntity.getEntry();
                    // The text and counter are filled in only when the stored text is non-empty.
                    // Otherwise the counter keeps its text from the layout.
                    if (!TextUtils.isEmpty(entry)) {
                        etContent.setText(entry);
                        // The counter shows the length against a fixed 200, so a 12-character
                        // remark reads "12/200". This code only displays the limit; it does not
                        // enforce it.
                        contentLength.setText(String.format("%s/%s", entry.length(), "200"));
                    }
                }else{
                    String remark = entryNoteEntity.getRemark();
                    if (!TextUtils.isEmpty(remark)) {
                        etContent.setText(remark);
                        contentLength.setText(String.format("%s/%s", remark.length(), "200"));
                    }
                }
                // Title and default flag are restored even when the stored text is empty.
                inputTitle.setText(entryNoteEntity.getTitle());
                ctvIsDefault.setChecked(entryNoteEntity.isDefault());
            }
        }

        inputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local named isEnabled is true when either field is empty, and it is negated
                // before use. For example, title "A" with empty text gives true, so the button is
                // disabled.
                boolean isEnabled = TextUtils.isEmpty(inputTitle.getText()) || TextUtils.isEmpty(etContent.getText().toString());
                btnSubmit.setEnabled(!isEnabled);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts the untrimmed text, spaces included, while submit stores the
                // trimmed text.
                contentLength.setText(String.format("%s/%s", etContent.getText().toString().length(), "200"));
                boolean isEnabled = TextUtils.isEmpty(inputTitle.getText()) || TextUtils.isEmpty(etContent.getText().toString());
                btnSubmit.setEnabled(!isEnabled);
            }
        });
        // The pre-filled text was set before the watchers were added, so they never fired for it.
        // This first check sets the button state for the initial values.
        boolean isEnabled = TextUtils.isEmpty(inputTitle.getText()) || TextUtils.isEmpty(etContent.getText().toString());
        btnSubmit.setEnabled(!isEnabled);
    }

    @OnClick(R.id.ctv_is_default)
    public void setChecked() {
        // Flips the checkbox on every click. The flag is read only when submit runs.
        ctvIsDefault.setChecked(!ctvIsDefault.isChecked());
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // An entity created here counts as new, so it is saved unless getId returns a positive
        // value.
        if (entryNoteEntity == null) {
            entryNoteEntity = new EntryNoteEntity();
        }
        entryNoteEntity.setTitle(inputTitle.getText().trim());
        // The same text box writes to entry or remark depending on type. The other field keeps
        // whatever the entity already held.
        if("entry".equals(type)){
            entryNoteEntity.setEntry(etContent.getText().toString().trim());
        }else{
            entryNoteEntity.setRemark(etContent.getText().toString().trim());
        }
        // The default flag goes into the JSON and is also passed separately to the API call.
        entryNoteEntity.setDefault(ctvIsDefault.isChecked());
        // A positive id means the item exists on the server, so it is updated. An id of zero or
        // less means it is created.
        if (entryNoteEntity.getId() > 0) {
            updateItem();
        } else {
            saveItem();
        }
    }

    private void saveItem() {
        // The button stays disabled until _onComplete re-enables it, so a second tap cannot send a
        // duplicate request.
        btnSubmit.setEnabled(false);
        showLoading();
        AppRepository.getInstance().getApi().saveCompanyGspareApp(type, new Gson().toJson(entryNoteEntity), entryNoteEntity.isDefault()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The save call is expected to emit an Integer. A positive value counts as
                // success.
                handleSaveResult((Integer) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleSaveResult(Integer result) {
                if (result > 0) {
                    // The toast text and the failure text below both follow type: "entry" gives
                    // entry wording, anything else gives interview-note wording.
                    ToastUtils.show(getContext(), "entry".equals(type) ? "保存入职备注成功~":"保存面试备注成功~");
                    // RESULT_OK tells the caller that the list changed before this screen closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    // A non-positive result reuses _onError with an empty code, so server errors
                    // and rejected saves show the same toast.
                    _onError("", "entry".equals(type) ? "保存入职备注失败~":"保存面试备注失败~");
                }
            }

            @Override
            protected void _onError(String errorCode, String msgString) {
                ToastUtils.show(getContext(), msgString);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnSubmit.setEnabled(true);
            }
        });
    }

    private void updateItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        AppRepository.getInstance().getApi().updateCompanyGspareApp(entryNoteEntity.getId(), new Gson().toJson(entryNoteEntity), entryNoteEntity.isDefault()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The update call is expected to emit a Boolean. Only true counts as success.
                handleUpdateResult((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleUpdateResult(Boolean isSucceed) {
                if (isSucceed) {
                    ToastUtils.show(getContext(), "entry".equals(type) ? "更新入职备注成功~":"更新面试备注成功~");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    // A false result is shown the same way as a request error.
                    _onError("", "entry".equals(type) ? "更新入职备注失败~":"更新面试备注失败~");
                }
            }

            @Override
            protected void _onError(String errorCode, String msgString) {
                ToastUtils.show(getContext(), msgString);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnSubmit.setEnabled(true);
            }
        });
    }
}
