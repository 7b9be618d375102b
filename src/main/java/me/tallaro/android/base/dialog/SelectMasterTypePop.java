/*
 * Shows a drop-down popup with two lists: groups on the left and the tags of the chosen group on
 * the right. The constructor builds both adapters, fills the left list with every group, and fills
 * the right list with the tags of group 0 when there is one. Tapping a group stores its position,
 * swaps the right list's contents, and redraws the left list so only that row gets the white
 * background. Tapping a tag passes it to the registered listener without closing the popup.
 */
package me.tallaro.android.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.profile.MasterTagEntity;
import me.tallaro.android.base.entity.profile.MasterTagListEntity;
import me.tallaro.android.base.utils.ListUtils;

public class SelectMasterTypePop extends PopupWindow {

    private QuickAdapter<MasterTagListEntity> mAdapterLeft;
    private QuickAdapter<MasterTagEntity> mAdapterRight;
    private OnItemClickLinstener mOnItemClickLinstener;
    /**
     * Index of the selected group; it starts at 0 and the left adapter's convert reads it to
     * choose each row's background.
     */
    private int groupPosition;

    public SelectMasterTypePop(Activity activity, List<MasterTagListEntity> tagGroups) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_select_master_type, null);
        contentView.findViewById(R.id.view_bg);
        ListView lvLeft = (ListView) contentView.findViewById(R.id.lv_left);
        ListView lvRight = (ListView) contentView.findViewById(R.id.lv_right);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A tap on rl_all closes the popup.
        contentView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapterLeft = new QuickAdapter<MasterTagListEntity>(activity, R.layout.item_select_master_type) {
            @Override
            protected void convert(AdapterHolder helper, MasterTagListEntity item) {
                TextView nameTextView = (TextView) helper.getConvertView().findViewById(R.id.tv_name);
                nameTextView.setText(item.getTitle());
                nameTextView.setBackgroundColor(groupPosition == helper.getPosition() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.appBackground));
            }
        };
        lvLeft.setAdapter(mAdapterLeft);
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupPosition = position;
                // Clearing before adding leaves only the new group's tags; notifyDataSetChanged on
                // the left list reruns convert so the highlight moves to the tapped row.
                mAdapterRight.clear();
                mAdapterRight.addAll(mAdapterLeft.getDatas().get(groupPosition).getList());
                mAdapterLeft.notifyDataSetChanged();
            }
        });
        mAdapterRight = new QuickAdapter<MasterTagEntity>(activity, R.layout.item_select_master_type) {
            @Override
            protected void convert(AdapterHolder helper, MasterTagEntity item) {
                TextView nameTextView = (TextView) helper.getConvertView().findViewById(R.id.tv_name);
                nameTextView.setText(item.getTitle());
                nameTextView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        };
        lvRight.setAdapter(mAdapterRight);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps on tags do nothing.
                if (mOnItemClickLinstener != null)
                    mOnItemClickLinstener.onItemClick(mAdapterRight.getDatas().get(position));
            }
        });
        //数据填充
        mAdapterLeft.addAll(tagGroups);
        // Skips an empty group list; groupPosition is still 0 at this point, so the first group's
        // tags are shown.
        if (!ListUtils.isEmpty(tagGroups) && groupPosition < tagGroups.size()) {
            mAdapterRight.addAll(tagGroups.get(groupPosition).getList());
        }
    }

    /*显示弹窗列表界面*/
    public void showPopupWindow(View toolBar) {
        // Toggles the popup: a call while it is showing dismisses it, otherwise it drops below the
        // anchor view shifted 53 pixels horizontally.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(toolBar,53, 0);
            update();
        } else {
            this.dismiss();
        }
    }

    public interface OnItemClickLinstener {

        void onItemClick(MasterTagEntity tag);
    }

    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }
}
