/*
 * Lets the user pick task participants from a checkable list and returns the picked ones to the
 * calling activity. init seeds the list from the launching intent with every entry selected,
 * builds the adapter and hooks the title bar's right text to send back the selected entries. Row
 * taps, select-all, add-self and add-person each change the adapter's list, which all methods
 * share, and then call updateSelectNumber to resync the select-all box, label and confirm text.
 * Staff picked elsewhere come back through onActivityResult and replace the list.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPersonChoiceActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.view.StaffItemCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskPersonChoiceFrag extends BaseFragment<TaskPersonChoiceActivity> {

    /**
     * Extra key used both for the incoming list in the launching intent and for the selected list
     * in the result.
     */
    public static final String TAG_DATA_LIST = "TAG_DATA_LIST";
    private static final int REQUEST_ADD_PERSON = 1;

    private QuickRecyclerAdapter<MemberEntity> adapter;
    /**
     * List read from the launching intent. Every entry in it is marked selected before display,
     * whatever its editable flag.
     */
    private ArrayList<MemberEntity> unEditableList;

    @BindView(R.id.choice_list)
    RecyclerView choiceList;

    @BindView(R.id.select_all)
    CheckedTextView selectAll;

    @BindView(R.id.label_selected)
    TextView labelSelected;

    @Override
    public int getLayoutRes() {
        return R.layout.ftag_task_person_choice;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        // When the extra is absent, unEditableList stays null and the list starts empty.
        Intent intent = getActivity().getIntent();

        if (intent != null){
            unEditableList = intent.getParcelableArrayListExtra(TAG_DATA_LIST);
            if (!ListUtils.isEmpty(unEditableList)){
                for (MemberEntity entity : unEditableList){
                    entity.setSelected(true);
                }
            }
        }


        adapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.compt_staff_item) {
            @Override
            protected void onBindView(View view, final int position, final MemberEntity entity) {
                // Only StaffItemCompt rows get data and a click handler; a row of any other view
                // class is left as inflated.
                if (view instanceof StaffItemCompt){
                    ((StaffItemCompt) view).setData(entity);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on non-editable entries are ignored, so their selected state
                            // stays fixed. A tap on an editable row flips selected, redraws only
                            // that row and recounts.
                            if (entity.isEdit()){
                                boolean select = entity.isSelected();
                                entity.setSelected(!select);
                                adapter.notifyItemChanged(position);

                                updateSelectNumber();
                            }
                        }
                    });
                }
            }
        };

        choiceList.setLayoutManager(new LinearLayoutManager(getContext()));
        choiceList.setAdapter(adapter);

        // With no incoming entries the adapter keeps its initial data, and updateSelectNumber
        // still runs to set the controls for that state.
        if (!ListUtils.isEmpty(unEditableList)) {
            adapter.setDataList(unEditableList);
        }

        updateSelectNumber();

        getActivityCallback().getTitleBar().setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {

                // Only selected entries are returned, including non-editable ones that were
                // preselected. An empty list is still sent with RESULT_OK.
                ArrayList<MemberEntity> mySelectList = new ArrayList<MemberEntity>();

                for (MemberEntity entity : adapter.getData()){
                    if (entity.isSelected()){
                        mySelectList.add(entity);
                    }
                }

                Intent result = new Intent();

                result.putParcelableArrayListExtra(TAG_DATA_LIST , mySelectList);

                getActivity().setResult(Activity.RESULT_OK , result);
                getActivity().finish();
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Counts editable entries and how many of those are selected; non-editable entries affect
     * neither count. Example: 3 editable entries with 2 selected give editCount 3 and count 2, so
     * select-all is unchecked with the normal icon and the right text reads 确定(2).
     */
    private void updateSelectNumber(){
        List<MemberEntity> listData = adapter.getData();
        int count = 0, editCount = 0;
        if (!ListUtils.isEmpty(listData)){
            for (MemberEntity entity : listData){
                if (entity.isEdit()){
                    editCount++;
                    if (entity.isSelected()){
                        count++;
                    }
                }
            }
        }

        // When no entry is editable both counts are 0, so select-all is set checked but is then
        // hidden by the visibility step below.
        selectAll.setChecked(editCount == count);

        boolean labelVisible = editCount != 0;

        labelSelected.setVisibility(labelVisible ? View.VISIBLE : View.GONE);

        selectAll.setVisibility(labelVisible ? View.VISIBLE : View.GONE);

        int selectDrawable = editCount == count ? R.mipmap.ic_choose_task_select  : R.mipmap.ic_choose_task_normal;

        selectAll.setCompoundDrawablesWithIntrinsicBounds(selectDrawable , 0 , 0 , 0);

        // count holds only selected editable entries, so preselected non-editable ones never show
        // in the number in parentheses.
        if (count > 0){
            getActivityCallback().setCmTitleRightText(String.format("确定(%s)" , count));
        }
        else {
            getActivityCallback().setCmTitleRightText("确定");
        }
    }

    @OnClick(R.id.select_all)
    public void selectedAll(){
        // The box state before this click sets the direction: checked clears every editable entry
        // and unchecked selects them all, while non-editable entries keep their state.
        // updateSelectNumber then sets the box to match the new counts.
        if (selectAll.isChecked()){
            for (MemberEntity entity : adapter.getData()){
                if (entity.isEdit()){
                    entity.setSelected(false);
                }
            }
        }
        else {
            for (MemberEntity entity : adapter.getData()){
                if (entity.isEdit()){
                    entity.setSelected(true);
                }
            }
        }

        // The whole list is redrawn because any number of rows may have changed.
        adapter.notifyDataSetChanged();
        updateSelectNumber();
    }

    @OnClick(R.id.tv_add_self)
    public void addSelf(){

        // Any entry whose employee user id equals the current user's id blocks the add, and a
        // toast is shown instead.
        boolean canAdd  = true;
        for (MemberEntity entity : adapter.getData()){
            if (entity.getEmpUserId() == UserMgrImpl.getInstance().getId()){
                canAdd = false;
                break;
            }
        }

        if (canAdd){
            // The added entry starts selected and carries only the user name and id.
            MemberEntity memberEntity = new MemberEntity();
            memberEntity.setUserName(UserMgrImpl.getInstance().getUserName());
            memberEntity.setEmpUserId(UserMgrImpl.getInstance().getId());
            memberEntity.setSelected(true);
            adapter.add(memberEntity);
        }
        else {
            ToastUtils.show(getContext() , "列表已存在,无需重复添加~");
        }

        updateSelectNumber();
    }

    @OnClick(R.id.tv_add_person)
    public void addPerson(){

        Intent intent = new Intent(getContext(), SelectStaffActivity.class);

        // The whole current list, selected or not, goes to the staff picker under data_list, along
        // with type multiple.
        intent.putExtra("data_list" , (ArrayList)adapter.getData());

        intent.putExtra("type", "multiple");

        startActivityForResult(intent, REQUEST_ADD_PERSON);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_PERSON:
                    // The returned staff list replaces the adapter's list rather than merging with
                    // it, and its editable entries are marked selected. An empty or missing list
                    // leaves the current list untouched.
                    ArrayList<MemberEntity> selectDatas = data.getParcelableArrayListExtra("staff_data");
                    if (!ListUtils.isEmpty(selectDatas)){
                        for (MemberEntity entity : selectDatas){
                            if (entity.isEdit()){
                                entity.setSelected(true);
                            }
                        }

                        adapter.setDataList(selectDatas);
                        updateSelectNumber();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered check pairs with the guarded register in init, so unregistering does
        // not throw if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        // A logout posted while registered closes the host activity without setting a result,
        // which discards the current selection.
        getActivity().finish();
    }
}
