/*
 * Runs the member form in one of three modes read from the activity's "tag_mode" extra. Add mode
 * takes the department from the intent and submits a new employee. Look mode fills the fields from
 * a MemberEntity, locks them and turns the button into delete, while edit mode sets up no fields.
 * modeString is fixed in init before initData and initClick use it, and every later handler
 * branches on it. On success, network calls through the company department repository post a
 * SelectionMarker on EventBus and close the activity. The date dialog and the department chooser
 * feed time, departmentId and departmentName.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.Validator;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.selection.SelectionMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddMemberFragment extends BaseFragment {

    @BindView(R.id.input_name)
    InputLayoutRatingCompt inputName;
    @BindView(R.id.input_phone)
    InputLayoutRatingCompt inputPhone;
    @BindView(R.id.input_time)
    InputLayoutRatingCompt inputTime;
    @BindView(R.id.input_department)
    InputLayoutRatingCompt inputDepartment;
    @BindView(R.id.input_position)
    InputLayoutRatingCompt inputPosition;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * This request code ties onActivityResult to the department chooser started from the
     * department row.
     */
    private final int REQUEST_CODE = 1;
    private String modeString;
    private SelectDateTimeDialog dataDialog;
    /**
     * departmentId, departmentName and time are sent with add and update requests, so they must be
     * kept in step with what the rows display.
     */
    private long departmentId;
    private String departmentName;
    /**
     * Entry date in milliseconds, taken from the date dialog or the viewed member; it stays 0
     * until one is set.
     */
    private long time;
    /**
     * Server id of the viewed member, used by update and delete; it is set only in look mode.
     */
    private long id;
    @BindView(R.id.tv_logo)
    AutoFitTextView tvLogo;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_add_member;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The mode comes from the host activity's intent, the same extra that
        // OrganizeStructMemberCompt sets to "mode_look".
        modeString = getActivity().getIntent().getStringExtra("tag_mode");
        // With no mode extra the screen behaves as add mode.
        if (TextUtils.isEmpty(modeString)) {
            modeString = "mode_add";
        }
        // EventBus rejects registering the same subscriber twice, so registration is skipped when
        // init runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inputPhone.getEditText().setPhoneFormatEnable(true);
        initData();
        initClick();

    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in init, so no login events reach a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData() {
        dataDialog = new SelectDateTimeDialog();
        dataDialog.switchYearMonthDay();
        // One watcher on all five rows re-evaluates the submit button on every text change.
        inputName.addTextChangedListener(mWatcher);
        inputPhone.addTextChangedListener(mWatcher);
        inputTime.addTextChangedListener(mWatcher);
        inputDepartment.addTextChangedListener(mWatcher);
        inputPosition.addTextChangedListener(mWatcher);

        switch (modeString) {
            case "mode_add": {
                // A missing department id defaults to 0.
                departmentId = getActivity().getIntent().getLongExtra("member_department_id", 0);
                departmentName = getActivity().getIntent().getStringExtra("member_department_name");
                inputDepartment.setText(departmentName);
            }
            break;

            case "mode_edit":
                break;
            case "mode_look": {
                MemberEntity memberEntity = getActivity().getIntent().getParcelableExtra("member_info_entity");
                if (memberEntity != null) {
                    time = memberEntity.getEntryDate();
                    departmentId = memberEntity.getDepartmentId();
                    departmentName = memberEntity.getDepartmentName();
                    id = memberEntity.getId();
                    inputName.setText(memberEntity.getUserName());
                    tvLogo.setText(memberEntity.getUserName());
                    inputPhone.getEditText().setPhone(memberEntity.getPhone());
                    // A stored date of 0 leaves the time row empty.
                    if (time > 0) {
                        String dateString = DateUtils2.formatDate("yyyy.MM.dd", time);
                        inputTime.setText(dateString);
                    }
                    inputDepartment.setText(departmentName);
                    inputPosition.setText(memberEntity.getJobName());
                    // In look mode the submit button becomes the delete button, with its own
                    // background.
                    btnSubmit.setText("删除员工");
                    btnSubmit.setBackgroundResource(R.drawable.shape_sod0d3dc_co5);
                }

                // Look mode is read only: each row stops taking focus from touch and loses its
                // clear control.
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
            }
            break;
        }
    }

    private void initClick() {
        // The date and department rows only take taps: the date dialog and the department chooser
        // fill them (look mode's rows stay as they are).
        if (!"mode_look".equals(modeString)) {
            inputTime.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    DialogApplyEnd();
                }
            });
            inputDepartment.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getContext(), DepartmentChooseActivity.class), REQUEST_CODE);
                }
            });
        }
    }

    @Subscribe
    public void logoutEvent(LoginEvent event) {
        // Any posted LoginEvent closes the screen in edit or look mode; an add screen stays open.
        if ("mode_edit".equals(modeString) || "mode_look".equals(modeString)) {
            getActivity().finish();
        }
    }


    public void loginEvent(LoginEvent event) {
        if ("mode_edit".equals(modeString) || "mode_look".equals(modeString)) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.btn_submit)
    public void next() {
        switch (modeString) {
            case "mode_add": {
                // Add mode checks only the phone format here; empty rows are handled by the
                // watcher through check().
                if (!Validator.isPhoneNumber(inputPhone.getEditText().getPhone())) {
                    ToastUtils.showToast(getContext(), "手机号码格式不正确~");
                } else {
                    addMember();
                }
            }
            break;
            case "mode_edit":
            case "mode_look": {
                // Deletion needs confirmation: deleteMember runs only from the dialog's primary
                // button.
                CmDialogFragment deleteMember = CmDialogFragment.getInstance(null, "是否删除员工？", getString(R.string.cancel), getString(R.string.confirm));
                deleteMember.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteMember();
                    }
                });
                deleteMember.show(getChildFragmentManager(), "deleteMember");
            }
            break;
        }
    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In edit and look mode the button deletes, so it stays enabled whatever the text; in
            // add mode it follows check().
            if ("mode_edit".equals(modeString) || "mode_look".equals(modeString)) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(check());
            }
        }
    };

    private void addMember() {
        showLoading();
        // The button stays disabled while the request runs, so repeated taps cannot send a second
        // entry; _onComplete turns it back on.
        btnSubmit.setEnabled(false);
        // The phone is read through getPhone() of the edit text rather than the row text, as phone
        // formatting is on for this field.
        RepoProvider.getInstance().getCompanyDepartmentRepo()
                .preEntry(inputName.getText(), inputPhone.getEditText().getPhone(), departmentId, departmentName, 0, inputPosition.getText(), "", time)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        // The returned PreResultEntry is not inspected; any value counts as
                        // success.
                        handlePreEntryResult((PreResultEntry) data);
                    }

                    protected void handlePreEntryResult(PreResultEntry entry) {
                        // A SelectionMarker is posted to EventBus before the activity finishes,
                        // the same step update and delete take on success.
                        EventBus.getDefault().post(new SelectionMarker());
                        ToastUtils.showToast(getContext(), "添加员工成功~");
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to addSubscription so the fragment tracks this
                        // request.
                        addSubscription(d);
                    }
                });
    }

    public void updataMember() {
        // Checks run in form order and only the first failing one shows a toast; for example, an
        // empty name hides any phone error.
        if (TextUtils.isEmpty(inputName.getText())) {
            ToastUtils.showToast(getContext(), "请输入员工姓名~");
        } else if (TextUtils.isEmpty(inputPhone.getText())) {
            ToastUtils.showToast(getContext(), "请输入手机号码~");
        } else if (!Validator.isPhoneNumber(inputPhone.getText())) {
            ToastUtils.showToast(getContext(), "手机号码格式不正确~");
        } else if (TextUtils.isEmpty(inputTime.getText())) {
            ToastUtils.showToast(getContext(), "请选择入职时间~");
        } else if (TextUtils.isEmpty(inputDepartment.getText())) {
            ToastUtils.showToast(getContext(), "请选择部门~");
        } else if (TextUtils.isEmpty(inputPosition.getText())) {
            ToastUtils.showToast(getContext(), "请输入职位~");
        } else {
            showLoading();
            btnSubmit.setEnabled(false);
            RepoProvider.getInstance().getCompanyDepartmentRepo()
                    .updateEmployee(id, inputName.getText(), inputPhone.getEditText().getPhone(), departmentId, departmentName, 0, inputPosition.getText(), "", time)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object data) {
                            handleUpdateResult((Boolean) data);
                        }

                        protected void handleUpdateResult(Boolean data) {
                            // A false result leaves the screen open with no message.
                            if (data) {
                                EventBus.getDefault().post(new SelectionMarker());
                                getActivity().finish();
                            }
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.showToast(getContext(), message);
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

    public void deleteMember() {
        showLoading();
        btnSubmit.setEnabled(false);
        // "" + id turns the numeric id into the string the batch call takes; for example, 42
        // becomes "42".
        RepoProvider.getInstance().getCompanyDepartmentRepo().
                batchDelEmp("" + id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                handleDeleteResult((Boolean) data);
            }

            protected void handleDeleteResult(Boolean data) {
                if (data) {
                    EventBus.getDefault().post(new SelectionMarker());
                    getActivity().finish();
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    private void DialogApplyEnd() {
        // The handler is replaced on each open, so only the latest dialog's confirm writes time.
        dataDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {

            @Override
            public void onConfirm(Calendar calendar) {
                // time keeps the full milliseconds of the picked calendar, while the row shows
                // only the yyyy.MM.dd form.
                time = calendar.getTimeInMillis();
                String dateString = DateUtils2.formatDate("yyyy.MM.dd", time);
                inputTime.setText(dateString);
            }
        });
        dataDialog.show(getFragmentManager(), 0);
    }

    /**
     * Returns true only when all five rows hold text; it ignores format, so a malformed phone
     * still passes here and is caught in next().
     */
    public boolean check() {
        return !(
                TextUtils.isEmpty(inputName.getText()) ||
                        TextUtils.isEmpty(inputPhone.getText())
                        || TextUtils.isEmpty(inputTime.getText())
                        || TextUtils.isEmpty(inputDepartment.getText())
                        || TextUtils.isEmpty(inputPosition.getText()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen department arrives as a parcelable under "choose_data"; a cancelled chooser
        // or another request code leaves the row unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data.hasExtra("choose_data")) {
            DepartmentEntity departmentEntity = data.getParcelableExtra("choose_data");
            if (departmentEntity != null) {
                inputDepartment.setText(departmentEntity.getDepartmentName());
                // The id and name are stored alongside the row text because the add request sends
                // them, not the row.
                departmentId = departmentEntity.getId();
                departmentName = departmentEntity.getDepartmentName();
            }
        }
    }
}
