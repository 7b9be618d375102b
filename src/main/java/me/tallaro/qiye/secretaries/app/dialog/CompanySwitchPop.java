/*
 * Shows a full-width drop-down list of companies in which the user's current company is marked,
 * and reports taps to a listener. The constructor inflates the layout, sets up the popup, attaches
 * the click handlers and fills a QuickAdapter from the given list. Each row compares its company
 * id with the id held by UserMgrImpl to choose the check mark and text colour. Tapping a different
 * company or the add button calls the OnItemClickLinstener; tapping the current company, or
 * tapping while no listener is set, closes the popup.
 */
package me.tallaro.qiye.secretaries.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.index.CompanyEntity;
import me.tallaro.qiye.secretaries.R;

public class CompanySwitchPop extends PopupWindow {
    private Activity context;
    private QuickAdapter<CompanyEntity> mAdapter;

    public interface OnItemClickLinstener {
        void onItemClick(CompanyEntity companyEntity);
        void addCompany();
    }

    private List<CompanyEntity> dataList;
    private OnItemClickLinstener mOnItemClickLinstener;

    /**
     * Fills the adapter from dataList in the last step. Later list changes go through setDataList,
     * so the adapter and the field keep the same order.
     */
    public CompanySwitchPop(final Activity context, List<CompanyEntity> dataList) {
        this.dataList = dataList;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_company_switch, null);
        ListView lv_contact_more = (ListView) view.findViewById(R.id.lv_contact_more);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup close it and keeps key
        // input inside the popup while it shows.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // The rl_all container fills the layout, so a tap on it, outside the list rows, closes the
        // popup.
        view.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The popup stays open here; the listener decides whether to close it.
        view.findViewById(R.id.tv_add_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickLinstener!=null){
                    mOnItemClickLinstener.addCompany();
                }
            }
        });

        mAdapter = new QuickAdapter<CompanyEntity>(context, R.layout.pop_company_switch_item) {
            @Override
            protected void convert(AdapterHolder holder, CompanyEntity item) {
                TextView companyName = (TextView) holder.getView().findViewById(R.id.tv_company_name);
                ImageView ivSelect = (ImageView) holder.getView().findViewById(R.id.iv_select);
                companyName.setText(item.getCompanyName());
                // The current company gets the visible check mark and the primary colour. Other
                // rows get INVISIBLE rather than GONE, so every row keeps the same layout width.
                if(item.getCompanyId() == UserMgrImpl.getInstance().getCompanyId()){
                    ivSelect.setVisibility(View.VISIBLE);
                    companyName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }else{
                    ivSelect.setVisibility(View.INVISIBLE);
                    companyName.setTextColor(context.getResources().getColor(R.color.txt_333333));
                }
            }
        };
        lv_contact_more.setAdapter(mAdapter);
        lv_contact_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebinds every row so each mark again matches the company held by UserMgrImpl.
                mAdapter.notifyDataSetChanged();
                // The entity is taken from dataList at the adapter position, which works because
                // both lists hold the same order. On a switch the popup stays open and closing it
                // is left to the listener.
                if(mOnItemClickLinstener!=null&&mAdapter.getList().get(i).getCompanyId()!=UserMgrImpl.getInstance().getCompanyId()){
                    mOnItemClickLinstener.onItemClick(CompanySwitchPop.this.dataList.get(i));
                }else{
                    dismiss();
                }
            }
        });
        mAdapter.addAll(dataList);
    }

    /**
     * Toggles the popup: it opens below parent when hidden and closes when already showing.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, Gravity.RIGHT | Gravity.TOP, 0);
            update();
        } else {
            dismiss();
        }
    }

    /**
     * A null list replaces the field but leaves the adapter's current rows in place. A non-null
     * list clears the adapter and refills it.
     */
    public void setDataList(List<CompanyEntity> dataList) {
        this.dataList = dataList;
        if (dataList != null) {
            mAdapter.clear();
            mAdapter.addAll(dataList);
        }
    }

    /**
     * Until this is set, item taps only close the popup and the add button does nothing.
     */
    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }
}
