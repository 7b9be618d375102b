/*
 * Screen for requesting a recommendation: the user picks a type, fills in a name, a phone and a
 * department, then submits. Name, phone and department can be prefilled from the host activity's
 * intent, from a person picked in one of three lists opened by showAddPeopleDialog, or from a
 * department chooser. Both pickers report back through onActivityResult. Every change to those
 * four fields goes through isBtnEnable, which keeps btnGet disabled until all of them are
 * non-empty. The type label shown in inputType is turned into a code only at submit time, and
 * mDepartmentEntity carries the department id and name into the request. A successful reply opens
 * the success screen and finishes the host activity.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.profile.InviteRefferEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.contact.acts.ContactsActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetSuccessActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdInterviewActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdOfferActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;

/**
 * 索取
 */

public class RecmdGetFrag extends BaseFragment<RecmdGetActivity> {



    @BindView(R.id.inputType)
    InputLayoutRatingCompt inputType;

    @BindView(R.id.inputName)
    InputLayoutRatingCompt inputName;

    @BindView(R.id.inputPhone)
    InputLayoutRatingCompt inputPhone;

    @BindView(R.id.imgAdd)
    ImageView imgAdd;

    @BindView(R.id.inputDepartment)
    InputLayoutRatingCompt inputDepartment;

    @BindView(R.id.btnGet)
    Button btnGet;

    /**
     * Both dialogs are built on first use and then reused, so their item lists and listeners are
     * set up once per fragment instance.
     */
    private CmChooseDialogFragment mTypeDialog;
    private CmChooseDialogFragment mAddPeopleDialog;

    /**
     * Both request codes are matched in onActivityResult. All three person pickers share
     * RCODE_SELECT_PEOPLE, so their results must use the same extra keys.
     */
    private static final int RCODE_SELECT_PEOPLE = 100;
    private static final int RCODE_SELECT_DEPARTMENT = 200;

    /**
     * Department to submit. Null means none is chosen, and getRecommendation then sends id 0 and
     * an empty name.
     */
    private DepartmentEntity mDepartmentEntity;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_recommendation_get;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initView();
    }

    /**
     * readExtra runs before the text watchers are added, so the prefilled name and phone do not
     * fire them. The button state computed inside readExtra is taken before the name and phone are
     * set, and it is computed again on the next edit or type choice.
     */
    private void initView() {

        readExtra();

        inputType.setLineVisiable(false);
        inputPhone.setLineVisiable(false);
        inputDepartment.setLineVisiable(false);


        // 选择求荐类型
        inputType.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });

        //输入手机号码的监听
        inputPhone.getEditText().setPhoneFormatEnable(true);

        // 输入姓名的监听
        inputName.getEditText().addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit recomputes the button, so it turns off as soon as the name is cleared.
            @Override
            public void afterTextChanged(Editable s) {
                btnGet.setEnabled(isBtnEnable());
            }
        });

        // 输入手机号的监听
        inputPhone.getEditText().addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnGet.setEnabled(isBtnEnable());
            }
        });

        // 选择部门
        inputDepartment.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // The choice comes back under RCODE_SELECT_DEPARTMENT as the parcelable extra
                // choose_data, which onActivityResult reads.
                Intent intent = new Intent(getContext(), DepartmentChooseActivity.class);
                startActivityForResult(intent, RCODE_SELECT_DEPARTMENT);
            }
        });
    }


    // 预先读取外部传递参数,
    // 只能补全推荐人的姓名和电话 和 推荐人所在部门, 添加类型还需要用户手动的选择
    private void readExtra() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name"); // 姓名
            String phone = intent.getStringExtra("phone"); // 手机号
            String deptName = intent.getStringExtra("department"); // 部门名字
            // Missing extras give null strings and id 0. An entity is still created whenever the
            // intent exists, so mDepartmentEntity can be non-null while the department field shows
            // no name.
            long deptId = intent.getLongExtra("departmentId", 0); // 部门id

            if (mDepartmentEntity == null) {
                mDepartmentEntity = new DepartmentEntity();
            }
            mDepartmentEntity.setId(deptId);
            mDepartmentEntity.setDepartmentName(deptName);
            // This fills the department field and recomputes the button before the phone and name
            // below are set.
            setDepartmentEntity();

            inputPhone.getEditText().setPhone(phone);
            inputName.setText(name);

        }
    }

    //显示发布求荐的类型 个人,企业
    private void showTypeDialog() {
        // These three labels are the same resources that getRecommendation compares against to
        // choose PERSON, COMPANY or ALL, so the labels and that mapping must change together.
        if (mTypeDialog == null) {
            List<StringNameItem> items = new ArrayList<>();
            items.add(new StringNameItem(getString(R.string.recommendation_personal)));
            items.add(new StringNameItem(getString(R.string.recommendation_enterprise)));
            items.add(new StringNameItem(getString(R.string.recommendation_personal_enterprise)));

            CmChooseDialogFragment.ChooseBuilder<StringNameItem> builder = new CmChooseDialogFragment.ChooseBuilder<>();
            builder.setItems(items);
            mTypeDialog = builder.build();
            mTypeDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<StringNameItem>() {
                @Override
                public void onItemClick(StringNameItem item, int position) {
                    if (item != null) {
                        // The item is matched by its display text, not by position. A name that
                        // matches none of the three leaves inputType unchanged, but the dialog is
                        // still dismissed.
                        if (getString(R.string.recommendation_personal).equals(item.getName())) {
                            inputType.setText(R.string.recommendation_personal);
                        } else if (getString(R.string.recommendation_enterprise).equals(item.getName())) {
                            inputType.setText(R.string.recommendation_enterprise);
                        } else if (getString(R.string.recommendation_personal_enterprise).equals(item.getName())) {
                            inputType.setText(R.string.recommendation_personal_enterprise);
                        }
                        mTypeDialog.dismiss();
                        btnGet.setEnabled(isBtnEnable());
                    }
                }
            });
        }
        mTypeDialog.show(getFragmentManager(), "TypeDialog");
    }

    // 添加人员 弹出对话框
    private void showAddPeopleDialog() {
        if (mAddPeopleDialog == null) {
            List<StringNameItem> items = new ArrayList<>();
            items.add(new StringNameItem(getString(R.string.recommendation_get_interview)));
            items.add(new StringNameItem(getString(R.string.recommendation_get_offer)));
            items.add(new StringNameItem(getString(R.string.recommendation_get_contact)));
            // The cancel entry matches none of the branches below, so choosing it only dismisses
            // the dialog.
            items.add(new StringNameItem(getString(R.string.cm_cancel)));

            CmChooseDialogFragment.ChooseBuilder<StringNameItem> builder = new CmChooseDialogFragment.ChooseBuilder<>();
            builder.setItems(items);
            mAddPeopleDialog = builder.build();
            mAddPeopleDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<StringNameItem>() {
                @Override
                public void onItemClick(StringNameItem item, int position) {
                    if (item != null) {
                        if (getString(R.string.recommendation_get_interview).equals(item.getName())) { // 面试记录
                            Intent intent = new Intent(getContext(), RecmdInterviewActivity.class);
                            // All three lists return through the same request code.
                            // onActivityResult reads extra_name, extra_phone, extra_dep_name and
                            // extra_dep_id from whichever one replied.
                            startActivityForResult(intent, RCODE_SELECT_PEOPLE);
                        } else if (getString(R.string.recommendation_get_offer).equals(item.getName())) { // offer记录
                            Intent intent = new Intent(getContext(), RecmdOfferActivity.class);
                            startActivityForResult(intent, RCODE_SELECT_PEOPLE);
                        } else if (getString(R.string.recommendation_get_contact).equals(item.getName())) { // 企业秘书通讯录
                            Intent intent = new Intent(getContext(), ContactsActivity.class);
                            startActivityForResult(intent, RCODE_SELECT_PEOPLE);
                        }
                        mAddPeopleDialog.dismiss();
                        // The fields have not changed yet at this point; they are updated only
                        // when the started activity returns.
                        btnGet.setEnabled(isBtnEnable());
                    }
                }
            });
        }
        mAddPeopleDialog.show(getFragmentManager(), "AddPeopleDialog");
    }

    //按钮是否可以响应事件 所有参数通过非空判断时，并回答为true
    private boolean isBtnEnable() {
        // True only when all four fields are non-empty. For example, with a type and a name set
        // but the phone empty, the result is false. The phone is read through getPhone rather than
        // getText.
        return !TextUtils.isEmpty(inputType.getText())
                && !TextUtils.isEmpty(inputName.getText())
                && !TextUtils.isEmpty(inputPhone.getEditText().getPhone())
                && !TextUtils.isEmpty(inputDepartment.getText());
    }

    @OnClick({R.id.imgAdd, R.id.btnGet})
    public void onClick(View view) {
        // Both ids are routed to this method by the @OnClick binding.
        switch (view.getId()) {
            case R.id.imgAdd: // 添加人员
                showAddPeopleDialog();
                break;
            case R.id.btnGet: // 发起索取推荐
                getRecommendation();
                break;
        }
    }

    private void getRecommendation() {
        // The button is disabled before the request so that repeat taps cannot send it again while
        // it is in flight.
        btnGet.setEnabled(false);

        showLoading();

        // Starts as PERSON, so inputType text that matches none of the three labels is sent as
        // PERSON. The enterprise label gives COMPANY and the combined label gives ALL.
        String type="PERSON";


        if(getString(R.string.recommendation_personal).equals(inputType.getText())) {
            type="PERSON";
        }else if(getString(R.string.recommendation_enterprise).equals(inputType.getText())) {
            type="COMPANY";
        }else if(getString(R.string.recommendation_personal_enterprise).equals(inputType.getText())) {
            type="ALL";
        }


        // Arguments go in this order: name, phone, department id, department name, type. With no
        // department, the id falls to 0 and the name to an empty string.
        RepoProvider.getInstance().getRecommendationRepo()
                .sendDemand(inputName.getText(), inputPhone.getEditText().getPhone()
                        , mDepartmentEntity != null ? mDepartmentEntity.getId() : 0
                        , mDepartmentEntity != null ? mDepartmentEntity.getDepartmentName() : ""
                        ,  type)
        .subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleResult((InviteRefferEntity)o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Hands the disposable to the base fragment through addSubscription.
                addSubscription(disposable);
            }


            // A non-null reply opens the success screen with the reply and the submitted phone,
            // then finishes the host activity. A null reply only shows a retry toast and leaves
            // the form as it is.
            protected void handleResult(InviteRefferEntity entity) {
                if(entity!=null){
                    Intent intent = new Intent(getContext(),RecmdGetSuccessActivity.class);
                    intent.putExtra("extra_data",entity);
                    intent.putExtra("extra_data_phone",inputPhone.getEditText().getPhone());
                    startActivity(intent);
                    // 成功后 默认会关闭求标界面
                    getActivityCallback().finish();
                }else{
                    ToastUtils.show(getContext(),"索取失败，请重试");
                }
            }


            @Override
            protected void _onError(String code, String message) {
                // Shows the message passed to the error callback.
                ToastUtils.show(getContext(),message);
            }

            @Override
            protected void _onComplete() {
                // Hides the loading started in getRecommendation and re-enables the submit button.
                dismissLoading();
                btnGet.setEnabled(true);
            }
        });

    }

    // 设置部门的选择内容
    private void setDepartmentEntity() {
        // A null department clears the field, which also makes isBtnEnable false.
        if (mDepartmentEntity != null)
            inputDepartment.setText(mDepartmentEntity.getDepartmentName());
        else
            inputDepartment.setText("");

        btnGet.setEnabled(isBtnEnable());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, and every field keeps its value.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == RCODE_SELECT_PEOPLE) {
                String name = data.getStringExtra("extra_name"); // 姓名
                String phone = data.getStringExtra("extra_phone"); // 手机号
                String deptName = data.getStringExtra("extra_dep_name"); // 部门名字
                // -500 is the default for a missing extra. It is tested below to tell an absent id
                // from a real one.
                long deptId = data.getLongExtra("extra_dep_id", -500); // 部门ID

                // Name and phone are overwritten only when the result carries them, so a picked
                // person without a phone keeps the phone already typed.
                if (!TextUtils.isEmpty(name))
                    inputName.setText(name);
                if (!TextUtils.isEmpty(phone))
                    inputPhone.getEditText().setPhone(phone);

                Logger.d("depName="+deptName+" , depId="+deptId);

                // The department needs both a name and an id. For example, a result with
                // extra_dep_name set but no extra_dep_id reads -500, and the department is cleared
                // instead of keeping the old one.
                if (!TextUtils.isEmpty(deptName) && deptId != -500) {
                    if (mDepartmentEntity == null) {
                        mDepartmentEntity = new DepartmentEntity();
                    }
                    mDepartmentEntity.setId(deptId);
                    mDepartmentEntity.setDepartmentName(deptName);
                } else {
                    mDepartmentEntity = null;
                }
                setDepartmentEntity();

            } else if (requestCode == RCODE_SELECT_DEPARTMENT) {
                // Replaces the department outright. If the result lacks choose_data, this gives
                // null and the field is cleared.
                mDepartmentEntity = data.getParcelableExtra("choose_data");
                setDepartmentEntity();
            }
        }
    }
}
