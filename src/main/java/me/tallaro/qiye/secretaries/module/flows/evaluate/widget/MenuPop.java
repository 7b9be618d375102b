/*
 * Shows a full-width drop-down list of strings below an anchor view, and marks one row as selected
 * with a colored label and a tick. The constructor inflates the layout and builds the adapter
 * once. setData supplies the rows. open stores the index to highlight, rebinds every row and shows
 * the popup, or closes the popup if it is already shown. Tapping a row reports its position
 * through the callback and then dismisses; tapping the back view only dismisses.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.qiye.secretaries.R;

public class MenuPop extends PopupWindow {
    private Context mContext;
    private QuickRecyclerAdapter<String> mAdapter;
    private RecyclerView mRv;
    /**
     * Row index drawn as selected. -1 matches no adapter position, so no row is highlighted until
     * open passes an index.
     */
    private int selectIndex = -1;

    public interface ISelectItemCallback {
        void onItem(int position);
    }

    /**
     * Receives the tapped row position. While it is null, row taps do nothing and the popup stays
     * open.
     */
    ISelectItemCallback iSelectItemCallback;

    public void setISelectItemCallback(ISelectItemCallback iSelectItemCallback) {
        this.iSelectItemCallback = iSelectItemCallback;
    }

    public MenuPop(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_list_pop, null);
        mRv = (RecyclerView) view.findViewById(R.id.rv_menu);
        this.setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter = new QuickRecyclerAdapter<String>(R.layout.view_menu_item) {
            @Override
            protected void onBindView(View itemView, int position, String item) {
                AppCompatTextView tvMenu = (AppCompatTextView) itemView.findViewById(R.id.tv_menu);
                AppCompatImageView iv_tick = (AppCompatImageView) itemView.findViewById(R.id.iv_tick);
                // The selected look is worked out again on every bind from selectIndex. The else
                // branch must reset the color and the tick, because a recycled row view may still
                // show the previous selection.
                if (selectIndex == position) {
                    tvMenu.setTextColor(ContextCompat.getColor(context, R.color.fc_40a5fb));
                    iv_tick.setVisibility(View.VISIBLE);
                } else {
                    tvMenu.setTextColor(ContextCompat.getColor(context, R.color.txt_333333));
                    iv_tick.setVisibility(View.GONE);
                }
                tvMenu.setText(item);
                // The listener is attached again on each bind and captures that bind's position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iSelectItemCallback != null) {
                            iSelectItemCallback.onItem(position);
                            dismiss();
                        }
                    }
                });
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.addItemDecoration(new BaseRVDecoration(1, 0, 0, 0));
        mRv.setAdapter(mAdapter);
    }

    public void setData(List<String> data) {
        mAdapter.setDataList(data);
    }

    public void open(View v, int selectIndex) {
        if (!isShowing()) {
            this.selectIndex = selectIndex;
            // Rebinds all rows so the new selectIndex is drawn before the popup appears.
            mAdapter.notifyDataSetChanged();
            // On API 24 and later the height is set explicitly to the space between the anchor's
            // visible bottom edge and the bottom of the display. For example, a 1920 px tall
            // display with the anchor ending at 300 px gives a height of 1620. Older versions keep
            // the WRAP_CONTENT height set in the constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
                showAsDropDown(v);
            } else {
                showAsDropDown(v);
            }
        } else {
            // A second call to open while the popup is showing closes it, and the selectIndex
            // passed in that call is ignored.
            dismiss();
        }
    }

}
