/*
 * Edits or displays offer details (position, department, entry time and remarks) using views
 * inflated from one layout and bound by ButterKnife. The department and entry-time rows keep the
 * chosen id or millisecond time as the view tag next to the shown text, and isNext and the id/time
 * getters read those tags. Department picking goes through DepartmentChooseActivity with
 * chooseCallback, which is unregistered on detach. Time picking goes to an injected callback, and
 * template choice goes to GlobalCallBackManager entries. The fill methods apply template values,
 * and the String overload of setData fills the read-only display.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Locale;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.OnTimeAddressCallback;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;

/**
 * 面邀编辑界面 -- offer信息
 */
public class OfferInfoView extends AutoLinearLayout {

    /*offer信息 -- 新增/编辑*/
    @BindView(R.id.input_post)
    InputLayoutRatingCompt inputPost;

    @BindView(R.id.input_department)
    InputLayoutRatingCompt inputDepartment;

    @BindView(R.id.input_entry_time)
    InputLayoutRatingCompt inputEntryTime;

    @BindView(R.id.edt_remarks)
    EmojiHiddenView editText;

    /*offer信息 -- 查看*/
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    @BindView(R.id.tv_offer_title)
    TextView tvOfferTitle;

    /**
     * Set by the host. Until it is set, clicks on the entry-time row do nothing.
     */
    private OnTimeAddressCallback callback;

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
        // Binding must come before the listener setup below, which dereferences the bound rows.
        ButterKnife.bind(view);

        /*点击入职时间时，弹出选择框*/
        inputEntryTime.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // The row itself is handed over, giving the callback direct access to its text and
                // tag.
                if (callback != null) {
                    callback.selectTime(inputEntryTime);
                }
            }
        });

        inputDepartment.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // The choice comes back through chooseCallback, which writes the department id as
                // the tag and its name as the text.
                DepartmentChooseActivity.intent(getContext(),chooseCallback);
            }
        });

    }

    /*查看面邀时数据填充*/
    public void setData(String title,String post,String department,String entryTime,String remark) {
        // Display mode. Values go straight into titles and text views without touching tags, so
        // isNext and the id/time getters do not reflect them.
        tvOfferTitle.setText(title);
        inputPost.setTitleText(post);
        inputDepartment.setTitleText(department);
        inputEntryTime.setTitleText(entryTime);
        tvRemarks.setText(remark);
    }

    /**
     * 选择职位模板
     */
    @OnClick(R.id.iv_select_position_templet)
    public void selectPositionTemplet() {
        // The handler is looked up at click time from the global registry. When none is registered
        // under this type, the click does nothing.
        IGlobalCallBack callBack = GlobalCallBackManager.getInstance()
                .getCallback(CallBackType.SELECT_TEMPLET_POSITION);
        if (callBack != null) {
            callBack.executeCallback(null);
        }
    }

    /**
     * 选择面邀须知模板
     */
    @OnClick(R.id.iv_select_note_templet)
    public void selectNoteTemplet() {
        IGlobalCallBack callBack = GlobalCallBackManager.getInstance()
                .getCallback(CallBackType.SELECT_TEMPLET_NOTE);
        if (callBack != null) {
            callBack.executeCallback(null);
        }
    }

    /**
     * 判断能否进行下一步
     * <p>
     * 【职位】、【所属部门】和【入职时间】均已填写时才能进行下一步
     *
     * @return 查看职位、部门和入职时间是否都填写，没有不能，有能够下一步
     */
    public boolean isNext() {
        // Text alone is not enough for the department: text filled but tag 0 gives false. Entry
        // time needs only text.
        return !TextUtils.isEmpty(inputPost.getText()) &&
                !TextUtils.isEmpty(inputDepartment.getText()) &&
                (long) inputDepartment.getTag() > 0L &&
                !TextUtils.isEmpty(inputEntryTime.getText());
    }

    /**
     * 判断是否可以下一步
     *
     * @param textWatcher 判断是否可以下一步的监听
     */
    public void setData(TextWatcher textWatcher) {
        if (textWatcher != null) {
            inputPost.addTextChangedListener(textWatcher);
            inputDepartment.addTextChangedListener(textWatcher);
            inputEntryTime.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 获得邀请人职位的文字内容
     *
     * @return 邀请人职位的文字内容
     */
    public String getOfferPost() {
        return inputPost == null ? "" : inputPost.getText();
    }

    /**
     * 获得邀请人的部门名称内容
     *
     * @return 邀请人的部门名称
     */
    public String getOfferDepartment() {
        return inputDepartment == null ? "" : inputDepartment.getText();
    }

    /**
     * 获得邀请人的部门id
     *
     * @return 邀请人部门id
     */
    public long getOfferDepartmentId() {
        // Any tag that is not a Long yields 0, including null and the int 0 stored by the fill
        // methods.
        Object tag = inputDepartment.getTag();
        return (tag instanceof Long) ? (long) tag : 0;
    }

    /**
     * 获得邀请人的入职时间
     *
     * @return 邀请人入职时间
     */
    public long getEnterTime() {
        Object tag = inputEntryTime.getTag();
        // Returns the stored millisecond value only when the tag is a Long, otherwise 0.
        return (tag instanceof Long) ? (long) tag : 0;
    }

    /**
     * 获得备注内容
     *
     * @return 备注内容
     */
    public String getEntryRemind() {
        return editText == null ? "" : editText.getText().toString();
    }

    /**
     * 获得邀请人的入职的时间内容
     *
     * @return 邀请人入职的时间内容
     */
    public String getOfferEntryTime() {
        return inputEntryTime == null ? "" : inputEntryTime.getText();
    }

    /**
     * 职位模板中应用填充offer信息
     * 切记的是，在选择此模板的时候，只需要填充【职位】和【所属部门】
     *
     * @param departmentName 部门名称
     * @param departmentId   部门id
     * @param postName       职位名称
     */
    public void fillPositionValue(String departmentName, long departmentId, String postName) {
        /*使用职位模板做offer模板语*/
        inputPost.setText(postName);

        // A non-positive id clears the row and resets the tag, so departmentName is dropped: id 0
        // with a non-empty name leaves the department empty. Entry time and remarks are left
        // untouched by this overload.
        if (departmentId > 0) {
            inputDepartment.setTag(departmentId);
            inputDepartment.setText(departmentName);
        } else {
            inputDepartment.setText("");
            inputDepartment.setTag(0);
        }
    }

    /**
     * 应用信息模板之后填充部门和职位信息
     */
    public void fillPositionValue(String department, long departmentId, String position,
                                  long startWorkTime, String remarks) {
        /*职位*/
        inputPost.setText(position);

        /*部门*/
        if (departmentId > 0) {
            inputDepartment.setTag(departmentId);
            inputDepartment.setText(department);
        } else {
            inputDepartment.setText("");
            inputDepartment.setTag(0);
        }

        /*入职时间*/
        if (startWorkTime > 0) {
            // Reached only for times above 0, so a value of 0 leaves the row's text and tag
            // unchanged. format(Object) takes the Long as epoch milliseconds, and the tag keeps
            // the raw value for getEnterTime.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            inputEntryTime.setText(simpleDateFormat.format(startWorkTime));
            inputEntryTime.setTag(startWorkTime);
        }

        /*备注*/
        editText.setText(remarks);
    }


    /**
     * A field initializer runs before init in the constructor, so this is set before the
     * department listener exists. The same instance is removed on detach.
     */
    DepartmentChooseActivity.ChooseCallback chooseCallback = new DepartmentChooseActivity.ChooseCallback() {
        @Override
        public void chooseData(DepartmentEntity entity) {
            inputDepartment.setTag(entity.getId());
            inputDepartment.setText(entity.getDepartmentName());
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Removes the same chooseCallback instance that was passed to intent, once the view leaves
        // the window.
        DepartmentChooseActivity.removeCallback(chooseCallback);
        super.onDetachedFromWindow();
    }

    /**
     * 应用面邀须知到备注
     * @param remarks 要应用的文本
     */
    public void fillNoteValue(String remarks){
        // Replaces the remarks entirely rather than appending to them.
        editText.setText(remarks);
    }
}
