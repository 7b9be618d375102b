/*
 * Shows a full-width dropdown list of strings below an anchor view and reports the position of the
 * tapped row. Callers load rows with setData, register an ISelectItemCallback, then call open with
 * the anchor and the index to highlight. open toggles, so calling it while the popup is showing
 * closes it instead. The selected index is stored in the popup and read by each row binding to
 * pick the text colour, which is why open refreshes the adapter before showing.
 */
package me.tallaro.android.enterprise.flows.evaluate.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.enterprise.R;

public class MenuPop extends PopupWindow {

    private Context mContext;
    private RecyclerView mRv;
    private QuickRecyclerAdapter<String> mAdapter;
    /**
     * Position to highlight; -1 matches no adapter position, so no row is coloured until open
     * supplies one.
     */
    private int selectIndex = -1;

    ISelectItemCallback iSelectItemCallback;


    public void setISelectItemCallback(ISelectItemCallback iSelectItemCallback) {
        this.iSelectItemCallback = iSelectItemCallback;
    }

    public interface ISelectItemCallback{
        public void onItem(int position);
    }

    public MenuPop(Context context){
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_list_pop, null);
        mRv = v.findViewById(R.id.rv_menu);
        setContentView(v);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Tapping the view_back area of the layout closes the popup without choosing a row.
        v.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter = new QuickRecyclerAdapter<String>(R.layout.view_menu_item)  {

            @Override
            protected void onBindView(View itemView,final int position, String s) {
                AppCompatTextView tvMenu = itemView.findViewById(R.id.tv_menu);
                if(selectIndex == position){
                    tvMenu.setTextColor(ContextCompat.getColor(context,R.color.fc_40a5fb));
                }else{
                    tvMenu.setTextColor(ContextCompat.getColor(context,R.color.txt_333333));
                }

                tvMenu.setText(s);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no callback registered, a tap does nothing and the popup stays
                        // open; with one, the callback runs before dismiss.
                        if(iSelectItemCallback != null){
                            iSelectItemCallback.onItem(position);
                            dismiss();
                        }
                    }
                });
            }
        };


        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.addItemDecoration(new BaseRVDecoration(0,0,1,0));
        mRv.setAdapter(mAdapter);


    }

    public void setData(List<String> data){
        mAdapter.setDataList(data);
    }

    public void open(View mMask,int selectIndex) {

        if(!isShowing()){

            this.selectIndex = selectIndex;

            // Rebinds every row so the colour check against the new selectIndex takes effect.
            mAdapter.notifyDataSetChanged();

            //android7.0 及以上：将高度限制为锚点下方到屏幕底部的距离
            if(Build.VERSION.SDK_INT >= 24){
                Rect visibleFrame = new Rect();
                mMask.getGlobalVisibleRect(visibleFrame);
                // Example: a display 1920 pixels high with the anchor's visible bottom at 300
                // gives a popup 1620 pixels high.
                int height = mMask.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
                showAsDropDown(mMask);
            }else{
                showAsDropDown(mMask);
            }
        }else{
            dismiss();
        }

    }

}
