/*
 * Lets the user create or edit one note, made of a title, body text and a default flag, and sends
 * it to the enterprise repository. init fills the form from the "edit_data" Parcelable and the
 * "setting_type" string, then keeps the submit button enabled only while both title and body have
 * text. submit copies the form into the shared entryNoteEntity and calls updateItem or saveItem
 * depending on its id. Each request shows a loading state and disables the button; on a positive
 * result it sets RESULT_OK and finishes the host activity. The type value decides throughout
 * whether the body is stored as entry or remark, and which toast text is shown.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class AddNoteItemFrag extends BaseFragment {


    @BindView(R.id.input_title)
    InputLayoutRatingCompt inputTitle;
    @BindView(R.id.edt_remarks)
    EmojiHiddenView etContent;
    @BindView(R.id.content_length)
    TextView contentLength;
    @BindView(R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Entity being edited, or null for a new note until submit creates one. submit reuses it, so
     * an edited note keeps its id and any fields the form does not touch.
     */
    private EntryNoteEntity entryNoteEntity;

    /**
     * "entry" selects the entry text. Any other value, including null when the argument is absent,
     * makes the body be treated as a remark.
     */
    private String type;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_add_note_item;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        Bundle arguments = getArguments();

        if (arguments != null) {
            entryNoteEntity = arguments.getParcelable("edit_data");
            type = arguments.getString("setting_type");
            if (entryNoteEntity != null) {

                // Example: with type "entry" and entry "Bring ID", the body shows "Bring ID" and
                // the counter shows "8/200". An empty or null text leaves both the body and the
                // counter untouched.
                if ("entry".equals(type)) {
                    String entry = entryNoteEntity.getEntry();
                    if (!TextUtils.isEmpty(entry)) {
                        etContent.setText(entry);
                        contentLength.setText(String.format("%s/%s", entry.length(), 200));
                    }
                } else {
                    String remark = entryNoteEntity.getRemark();
                    if (!TextUtils.isEmpty(remark)) {
                        etContent.setText(remark);
                        contentLength.setText(String.format("%s/%s", remark.length(), 200));
                    }
                }
                inputTitle.setText(entryNoteEntity.getTitle());
                ctvIsDefault.setChecked(entryNoteEntity.isDefault());

            }
        }

        // The title watcher and the body watcher apply the same rule, so whichever field changed
        // last decides the button state.
        inputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                boolean enable = !TextUtils.isEmpty(inputTitle.getText())
                        && !TextUtils.isEmpty(etContent.getText().toString());
                btnSubmit.setEnabled(enable);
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

                // Counts characters of the whole current body; for example, 37 characters shows
                // "37/200". The 200 is only displayed here and is not checked by this code.
                contentLength.setText(String.format("%s/%s", etContent.getText().toString().length(), 200));
                boolean enable = !TextUtils.isEmpty(inputTitle.getText())
                        && !TextUtils.isEmpty(etContent.getText().toString());
                btnSubmit.setEnabled(enable);
            }
        });

        // The listeners were added after the prefilled text was set, so this first check is what
        // lets an edited note start with the button enabled.
        boolean enable = !TextUtils.isEmpty(inputTitle.getText())
                && !TextUtils.isEmpty(etContent.getText().toString());
        btnSubmit.setEnabled(enable);

    }


    @OnClick(R.id.ctv_is_default)
    public void setChecked() {
        // CheckedTextView does not flip its own state when clicked, so the toggle is done here.
        ctvIsDefault.setChecked(!ctvIsDefault.isChecked());
    }


    /**
     * Writes the trimmed form values into entryNoteEntity, overwriting only the text field that
     * matches type. It then routes by id: a positive id goes to updateItem, and zero or below goes
     * to saveItem.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        if (entryNoteEntity == null) {
            entryNoteEntity = new EntryNoteEntity();
        }
        entryNoteEntity.setTitle(inputTitle.getText().trim());
        if ("entry".equals(type)) {
            entryNoteEntity.setEntry(etContent.getText().toString().trim());
        } else {
            entryNoteEntity.setRemark(etContent.getText().toString().trim());
        }
        entryNoteEntity.setDefault(ctvIsDefault.isChecked());

        if (entryNoteEntity.getId() > 0) {
            updateItem();
        } else {
            saveItem();
        }

    }

    /**
     * Sends the note as Gson JSON together with type and the default flag. The button stays
     * disabled while the request runs, so a second tap cannot send the note twice.
     */
    private void saveItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo()
                .saveCompanyGspareApp(type, new Gson().toJson(entryNoteEntity), entryNoteEntity.isDefault())
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        // The save stream emits an Integer. A positive value counts as success;
                        // any other value is reported through _onError with a failure message
                        // chosen by type.
                        handleResult((Integer) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleResult(Integer result) {
                        if (result > 0) {
                            ToastUtils.show(getContext(), "entry".equals(type) ? "保存入职备注成功~" : "保存面试备注成功~");
                            // RESULT_OK is delivered to whichever activity started this one, and
                            // the activity then closes.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            _onError("", "entry".equals(type) ? "保存入职备注失败~" : "保存面试备注失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Undoes the loading state and the disabled button that saveItem set at
                        // its start.
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });

    }


    /**
     * Follows the same flow as saveItem, but addresses the note by its id instead of by type. The
     * stream emits a Boolean, where true means success and false shows the failure toast.
     */
    private void updateItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo()
                .updateCompanyGspareApp(entryNoteEntity.getId(), new Gson().toJson(entryNoteEntity),
                        entryNoteEntity.isDefault())
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleResult(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.show(getContext(), "entry".equals(type) ? "更新入职备注成功~" : "更新面试备注成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            _onError("", "entry".equals(type) ? "更新入职备注失败~" : "更新面试备注失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });
    }
}
