/*
 * A full-width drop-down popup that lists company departments and lets the user pick one. The
 * constructor builds the list and adapter, then requests all departments from the repository. When
 * the reply arrives, an extra entry is inserted at index 0 and the list fills both the adapter
 * rows and dataList. A tap on a row other than the one at selectPosition passes that row's entity
 * to the listener and moves the highlight there. A tap on the current row, or any tap while no
 * listener is set, closes the popup.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class DepartmentSelectPop extends PopupWindow{
    private Activity context;
    /**
     * Rows looked up by tap position; it must hold the same entries in the same order as the
     * adapter, which holds when both are filled from one list.
     */
    private List<DepartmentEntity> dataList;
    /**
     * Adapter index of the highlighted row; 0 is the inserted first entry.
     */
    private int selectPosition = 0;
    private QuickAdapter<DepartmentEntity> mAdapter;
    private OnItemClickLinstener mOnItemClickLinstener;

    public interface OnItemClickLinstener {
        void onItemClick(DepartmentEntity entity);
    }

    public DepartmentSelectPop(final Activity context) {
        super();
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are ignored and the popup size is
        // set explicitly below.
        View contentView = layoutInflater.inflate(R.layout.pop_task_manage_state, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_contact_more);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable makes a touch outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A click on the rl_all view also closes the popup.
        contentView.findViewById(R.id.rl_all).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mAdapter = new QuickAdapter<DepartmentEntity>(context, R.layout.item_task_manage_pop) {
            @Override
            protected void convert(AdapterHolder holder, DepartmentEntity entity) {
                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.tv_select_state);
                textView.setText(entity.getDepartmentName());
                // INVISIBLE rather than GONE keeps the icon's space, so all rows stay aligned
                // while only the first row shows it.
                holder.getConvertView().findViewById(R.id.iv_up).setVisibility(holder.position() == 0 ? View.VISIBLE : View.INVISIBLE);
                // The colour is set in both branches because recycled row views keep whatever
                // colour they were last given.
                if (selectPosition == holder.position()) {
                    textView.setTextColor(context.getResources().getColor(R.color.fc_40a5fb));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.rgb_33));
                }
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.notifyDataSetChanged();
                // Example: selectPosition is 0 and row 2 is tapped, so the listener gets
                // dataList.get(2), selectPosition becomes 2 and the popup stays open; tapping row
                // 2 again closes it.
                if (mOnItemClickLinstener != null && selectPosition != position) {
                    mOnItemClickLinstener.onItemClick(dataList.get(position));
                    selectPosition = position;
                } else
                    dismiss();
            }
        });
        // Runs last so that mAdapter is already assigned if fillDepartments is called before the
        // constructor returns.
        initData();
    }

    private void initData(){
        RepoProvider.getInstance().getCompanyDepartmentRepo().allCompanyDepartment().subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object value) {
                fillDepartments((List<DepartmentEntity>) value);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            // Changes the received list itself by inserting an entry that has only a name at index
            // 0, which shifts each department down by one. Example: three departments give four
            // rows, and the first department is at index 1. A null list leaves the popup empty,
            // and addAll appends to any rows already present.
            protected void fillDepartments(List<DepartmentEntity> list) {
                if (list != null){
                    DepartmentEntity departmentEntity = new DepartmentEntity();
                    departmentEntity.setDepartmentName("全部部门");
                    list.add(0,departmentEntity);
                    dataList = list;
                    mAdapter.addAll(list);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                // On failure only a toast with the message is shown; rows already present stay.
                ToastUtils.show(context, message);
            }

            @Override
            protected void _onComplete() {
            }
        });
    }

    /**
     * Toggles the popup: it opens below the anchor if hidden and closes if showing.
     */
    public void showPopupWindow(View button) {
        if (!isShowing()) {
            // horizontal offset of 53 px
            showAsDropDown(button, 53, 0);
            update();
        } else {
            dismiss();
        }
    }

    /**
     * Replaces the rows with the given list as is, without inserting the first entry. A null list
     * sets dataList to null but leaves the shown rows untouched.
     */
    public void setDataList(List<DepartmentEntity> dataList){
        this.dataList = dataList;
        if (dataList != null) {
            mAdapter.clear();
            mAdapter.addAll(dataList);
        }
    }

    /**
     * Takes an adapter index, which counts the inserted first entry when rows came from initData.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }
}
