/*
 * Shows a drop-down list of task filters, highlights the current choice and reports a newly picked
 * ActionEntity through OnItemClickLinstener. The constructor builds the window and the list
 * adapter, then initData fills the entries according to the type. selectPosition is shared by the
 * adapter, which colors and ticks the row at that position, and by the click handler, which moves
 * it. setDataList and setSelectPosition let the caller replace the entries or move the highlight
 * later.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.qiye.secretaries.R;

public class TaskManageStatePop extends PopupWindow {

    private Activity context;

    /**
     * This type value yields only the two ownership entries instead of the state filters.
     */
    public static final int STATE_MONTH_ALL = 3;

    private QuickAdapter<ActionEntity> mAdapter;

    private List<ActionEntity> dataList;

    private OnItemClickLinstener mOnItemClickLinstener;

    /**
     * Position of the highlighted row. It starts on the first entry.
     */
    private int selectPosition = 0;


    public TaskManageStatePop(final Activity context, int type) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_task_manage_state, null);
        ListView mList = contentView.findViewById(R.id.lv_contact_more);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a touch outside the window or the back key
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Tapping the full-width root area dismisses the window.
        contentView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskManageStatePop.this.dismiss();
            }
        });
        mAdapter = new QuickAdapter<ActionEntity>(context, R.layout.item_task_manage_pop) {
            @Override
            protected void convert(AdapterHolder holder, ActionEntity entity) {
                TextView mTitle = holder.getItemView().findViewById(R.id.tv_select_state);
                ImageView ivSelect = holder.getItemView().findViewById(R.id.iv_task_choose);
                mTitle.setText(entity.getText());
                // The row whose position equals selectPosition gets the highlight color and a
                // visible tick. Every other row gets the plain color and a hidden tick.
                mTitle.setTextColor(context.getResources().getColor(selectPosition == holder.getPosition() ? R.color.fc_40a5fb : R.color.rgb_33));
                ivSelect.setVisibility(selectPosition == holder.getPosition() ? View.VISIBLE : View.GONE);
            }
        };
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The refresh is queued before selectPosition changes, and the new value is set
                // before the list rebinds, so the highlight follows the tap. Tapping the row
                // already selected, or any row when no listener is set, closes the window. Picking
                // a new row calls the listener and keeps the window open.
                mAdapter.notifyDataSetChanged();
                if (null != mOnItemClickLinstener && selectPosition != position) {
                    mOnItemClickLinstener.onItemClick(dataList.get(position));
                    selectPosition = position;
                } else {
                    dismiss();
                }
            }
        });
        initData(type);
    }

    private void initData(int type) {
        dataList = new ArrayList<>();
        // Other types get six entries with the codes ALL, ING, ACCEPT, CONFIRM, OVER and CLOSE.
        // Type 1 uses the sponsor wording for ACCEPT and type 0 uses the sponsor wording for
        // CONFIRM; otherwise those entries use the action wording.
        if (STATE_MONTH_ALL == type) {
            dataList.add(new ActionEntity(context.getString(R.string.task_my_sponsor), ""));
            dataList.add(new ActionEntity(context.getString(R.string.task_my_action), ""));
        } else {
            dataList.add(new ActionEntity(context.getResources().getString(R.string.task_all), "ALL"));
            dataList.add(new ActionEntity(context.getResources().getString(R.string.task_img), "ING"));
            if (type == 1) {
                dataList.add(new ActionEntity(context.getResources().getString(R.string.task_accept_my_sponsor), "ACCEPT"));
            } else {
                dataList.add(new ActionEntity(context.getResources().getString(R.string.task_accept_my_action), "ACCEPT"));
            }
            if (type == 0) {
                dataList.add(new ActionEntity(context.getResources().getString(R.string.task_confirm_my_sponsor), "CONFIRM"));
            } else {
                dataList.add(new ActionEntity(context.getResources().getString(R.string.task_confirm_my_action), "CONFIRM"));
            }
            dataList.add(new ActionEntity(context.getResources().getString(R.string.task_over), "OVER"));
            dataList.add(new ActionEntity(context.getResources().getString(R.string.task_close), "CLOSE"));
        }
        mAdapter.addAll(dataList);
    }

    /**
     * Acts as a toggle: it shows the window below the anchor, shifted 53 pixels right, or
     * dismisses it if it is already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 53, 0);
            this.update();
        } else {
            this.dismiss();
        }
    }

    /**
     * A null list is stored, but the adapter's current rows stay in place.
     */
    public void setDataList(List<ActionEntity> dataList) {
        this.dataList = dataList;
        if (null != dataList) {
            mAdapter.clear();
            mAdapter.addAll(dataList);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }

    public interface OnItemClickLinstener {
        void onItemClick(ActionEntity entity);
    }

}
