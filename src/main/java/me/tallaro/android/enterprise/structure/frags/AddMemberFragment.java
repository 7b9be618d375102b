/*
 * Backs a member form with three modes, read from the hosting activity's tag_mode extra. In
 * mode_add, a department is prefilled and submit adds the member after a phone check. In
 * mode_look, the fields are filled from a MemberEntity and locked, and submit asks to delete. In
 * mode_edit, the fields are left as they are and submit also asks to delete. init registers with
 * EventBus, then initData fills the fields and attaches one TextWatcher that decides whether
 * submit is enabled. Repository calls post a RefreshEvent and close the activity on success. The
 * fields time, id, departmentId and departmentName hold the values sent to the server; they are
 * set by mode setup, the date dialog and the department picker result.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;

import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.enterprise.PreResultEntry;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.R2;
import me.tallaro.android.enterprise.structure.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddMemberFragment extends BaseFragment {
    @BindView(R2.id.input_name)
    InputLayoutRatingCompt inputName;
    @BindView(R2.id.input_phone)
    InputLayoutRatingCompt inputPhone;
    @BindView(R2.id.input_time)
    InputLayoutRatingCompt inputTime;
    @BindView(R2.id.input_department)
    InputLayoutRatingCompt inputDepartment;
    @BindView(R2.id.input_position)
    InputLayoutRatingCompt inputPosition;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    @BindView(R2.id.tv_logo)
    AutoFitTextView tvLogo;

    /**
     * Created in initData. DialogApplyEnd shows it, and its handler writes time and the date
     * field.
     */
    private SelectDateTimeDialog dataDialog;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_add_member;
    }

    /**
     * One of mode_add, mode_look or mode_edit. It drives initData, next, the watcher and the login
     * event handlers.
     */
    private String modeString;


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // A missing or empty tag_mode falls back to add mode, so an intent without this extra
        // opens a blank add form.
        modeString = getActivity().getIntent().getStringExtra("tag_mode");
        if (TextUtils.isEmpty(modeString)) {
            modeString = "mode_add";
        }
        // The check avoids a second registration if init runs again, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inputPhone.getEditText().setPhoneFormatEnable(true);
        initData();
        initClick();

    }

    @Override
    public void onDestroyView() {
        // Unregisters together with the view, pairing with the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData() {
        dataDialog = new SelectDateTimeDialog();
        dataDialog.switchYearMonthDay();

        // All five fields share mWatcher, so any edit re-evaluates whether submit is enabled.
        inputName.addTextChangedListener(mWatcher);
        inputPhone.addTextChangedListener(mWatcher);
        inputTime.addTextChangedListener(mWatcher);
        inputDepartment.addTextChangedListener(mWatcher);
        inputPosition.addTextChangedListener(mWatcher);
        switch (modeString) {
            case "mode_edit":
                break;
            case "mode_add":
                // The department id is 0 when the caller passes none.
                departmentId = getActivity().getIntent().getLongExtra("member_department_id", 0);
                departmentName = getActivity().getIntent().getStringExtra("member_department_name");
                inputDepartment.setText(departmentName);
                break;
            case "mode_look":
                // The entity arrives under the key that OrganizeStructMemberCompt uses when a row
                // is clicked outside choice mode.
                MemberEntity memberEntity = getActivity().getIntent().getParcelableExtra("member_info_entity");
                if (memberEntity != null) {
                    time = memberEntity.getEntryDate();
                    departmentId = memberEntity.getDepartmentId();
                    departmentName = memberEntity.getDepartmentName();
                    id = memberEntity.getId();
                    inputName.setText(memberEntity.getUserName());
                    tvLogo.setText(memberEntity.getUserName());
                    inputPhone.getEditText().setPhone(memberEntity.getPhone());
                    // An entry date of 0 or less leaves the date field empty, the same rule the
                    // member row uses.
                    if (time > 0) {
                        String date = TimeFormatter.format("yyyy.MM.dd", time);
                        inputTime.setText(date);

                    }
                    inputDepartment.setText(departmentName);
                    inputPosition.setText(memberEntity.getJobName());
                    // In look mode the submit button becomes the delete action that next()
                    // handles.
                    btnSubmit.setText("删除员工");
                    btnSubmit.setBackgroundResource(R.drawable.shape_sod0d3dc_co5);
                }
                // The locking runs even when no entity arrived, so every field in look mode is
                // made read-only.
                inputName.setFocusableInTouchMode(false);
                inputName.getEditText().setClearDrawableVisible(false);
                inputPhone.setFocusableInTouchMode(false);
                inputPhone.getEditText().setClearDrawableVisible(false);
                inputTime.setFocusableInTouchMode(false);
                inputTime.setClearToggleEnable(false);
                inputDepartment.setFocusableInTouchMode(false);
                inputDepartment.setClearToggleEnable(false);
                inputPosition.setFocusableInTouchMode(false);
                inputPosition.getEditText().setClearDrawableVisible(false);
                break;
        }


    }

    private void initClick() {
    }

    @Subscribe
    public void logoutEvent(LoginEvent event) {
        // Only screens showing an existing member close on this event; add mode stays open.
        if ("mode_edit".equals(modeString) || "mode_look".equals(modeString)) {
            getActivity().finish();
        }
    }

    public void loginEvent(LoginEvent event) {
        if ("mode_edit".equals(modeString) || "mode_look".equals(modeString)) {
            getActivity().finish();
        }
    }

    @OnClick(R2.id.btn_submit)
    public void next() {
        switch (modeString) {
            case "mode_add":
                // Only the phone format is checked here. The watcher keeps the button disabled
                // until all five fields are non-empty.
                if (PhoneUtils.isMobileNumber(inputPhone.getEditText().getPhone())) {
                    addMember();
                } else {
                    ToastUtils.show(getContext(), "手机号码格式不正确~");
                }
                break;
            case "mode_look":
            case "mode_edit":

                // Look and edit modes confirm first, and deleteMember runs only from the dialog's
                // primary button.
                final CmDialogFragment instance = CmDialogFragment.getInstance(null, "是否删除员工？", getString(R.string.cancel), getString(R.string.confirm));
                instance.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteMember();
                    }
                });
                instance.show(getChildFragmentManager(), "deleteMember");


                break;
            default:

                break;
        }


    }

    /**
     * Entry date in epoch milliseconds. It is 0 until a member is loaded or a date is picked, and
     * addMember and updataMember send it as it is.
     */
    private long time;


    /**
     * Id of the member loaded in look mode, otherwise 0. It is sent by the delete and update
     * calls.
     */
    private long id;
    private long departmentId;
    private String departmentName;


    // 添加成员

    private void addMember() {
        // The button is disabled while the request runs; _onComplete hides the loading and enables
        // the button again.
        showLoading();
        btnSubmit.setEnabled(false);
        // Sends the current field texts together with the department id, the department name and
        // the date held in the fields.
        AppRepository.getInstance().getEnterpriseRepo().preEntry(inputName.getText(), inputPhone.getText(), departmentId, departmentName, 0, inputPosition.getText(), "", time)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The result is cast to PreResultEntry. On success, RefreshEvent
                        // subscribers are told to reload, a toast is shown and the activity
                        // closes.
                        onPreEntrySuccess((PreResultEntry) o);

                    }

                    protected void onPreEntrySuccess(PreResultEntry preResultEntry) {
                        EventBus.getDefault().post(new RefreshEvent());
                        ToastUtils.show(getContext(), "添加员工成功~");
                        getActivity().finish();

                    }


                    @Override
                    protected void _onError(String code, String msg) {
                        // The server message is shown as is, and the form stays open so the user
                        // can retry.
                        ToastUtils.show(getContext(), msg);

                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    // 更新员工
    public void updataMember() {
        // Fields are checked in a fixed order, and only the first failure gets a toast. For
        // example, an empty name together with a bad phone reports only the name.
        if (TextUtils.isEmpty(inputName.getText())) {
            ToastUtils.show(getContext(), "请输入员工姓名~");
        } else if (TextUtils.isEmpty(inputPhone.getText())) {
            ToastUtils.show(getContext(), "请输入手机号码~");
        } else if (!PhoneUtils.isMobileNumber(inputPhone.getText())) {
            ToastUtils.show(getContext(), "手机号码格式不正确~");
        } else if (TextUtils.isEmpty(inputTime.getText())) {
            ToastUtils.show(getContext(), "请选择入职时间~");
        } else if (TextUtils.isEmpty(inputDepartment.getText())) {
            ToastUtils.show(getContext(), "请选择部门~");
        } else if (TextUtils.isEmpty(inputPosition.getText())) {
            ToastUtils.show(getContext(), "请输入职位~");
        } else {
            // 提交

            showLoading();
            btnSubmit.setEnabled(false);
            // Sends the loaded member id with the edited field values and the held department and
            // date.
            AppRepository.getInstance().getEnterpriseRepo().updateEmployee(id, inputName.getText(), inputPhone.getText(), departmentId, departmentName, 0, inputPosition.getText(), "", time)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            onDeleteSuccess((Boolean) o);

                        }

                        protected void onDeleteSuccess(Boolean aBoolean) {
                            // A false result keeps the screen open without any message.
                            if (aBoolean) {
                                EventBus.getDefault().post(new RefreshEvent());
                                getActivity().finish();
                            }
                        }


                        @Override
                        protected void _onError(String code, String msg) {
                            ToastUtils.show(getContext(), msg);

                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                            btnSubmit.setEnabled(true);

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }

    }

    //  删除员工
    public void deleteMember() {
        showLoading();
        btnSubmit.setEnabled(false);

        // batchDelEmp takes a string, so the single id is converted to its decimal text; for
        // example, 42 becomes "42".
        AppRepository.getInstance().getEnterpriseRepo().batchDelEmp(id + "")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDeleteSuccess((Boolean) o);

                    }

                    protected void onDeleteSuccess(Boolean aBoolean) {
                        // As with update, only a true result refreshes and closes the screen.
                        if (aBoolean) {
                            EventBus.getDefault().post(new RefreshEvent());
                            getActivity().finish();
                        }
                    }


                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);

                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    private void DialogApplyEnd() {
        dataDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
            @Override
            public void onConfirm(Calendar value) {
                // Stores the chosen day as epoch milliseconds and shows it as yyyy.MM.dd, the same
                // format used when a member is loaded.
                time = value.getTimeInMillis();
                String date = TimeFormatter.format("yyyy.MM.dd", time);
                inputTime.setText(date);

            }

        });
        dataDialog.show(getFragmentManager(), 0);
    }

    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // In look and edit modes the button stays enabled for deletion whatever the fields
            // contain.
            if ("mode_edit".equals(modeString) || "mode_look".equals(modeString)) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(check());
            }

        }

    };

    public boolean check() {
        // True only when all five fields are non-empty; their content is not otherwise checked
        // here.
        return !TextUtils.isEmpty(inputName.getText())
                && !TextUtils.isEmpty(inputPhone.getText())
                && !TextUtils.isEmpty(inputTime.getText())
                && !TextUtils.isEmpty(inputDepartment.getText())
                && !TextUtils.isEmpty(inputPosition.getText());
    }


    /**
     * Request code that onActivityResult expects for a department pick.
     */
    private final int REQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold before choose_data is read, so a cancelled pick or a
        // different request leaves the department unchanged.
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode && data.hasExtra("choose_data")) {
            DepartmentEntity entity = data.getParcelableExtra("choose_data");
            if (entity != null) {
                inputDepartment.setText(entity.getDepartmentName());
                // Updates both the shown name and the id and name pair sent on submit.
                departmentId = entity.getId();
                departmentName = entity.getDepartmentName();
            }

        }
    }


}
