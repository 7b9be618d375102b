/*
 * Shows a list of actions in a popup whose right edge sits on the screen's right edge, placed
 * below an anchor view or above it when there is too little room below. The constructor keeps only
 * the entities whose isShow() is true, hands them to a RecyclerView adapter, and records for each
 * shown row the index of that entity in the unfiltered list, so click callbacks report the
 * caller's original index. While the popup is visible the whole activity window is dimmed to alpha
 * 0.8. The dismiss listener puts the alpha back to 1.
 */
package me.tallaro.android.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.ContactMoreCompt;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.base.widget.autolayout.utils.ScreenUtils;

public class CmRightMorePop extends PopupWindow {

    private Activity mActivity;
    private QuickRecyclerAdapter<ActionEntity> mAdapter;

    /**
     * Maps an adapter row to the index of the same entity in the list given to the constructor. It
     * is filled once in the constructor and read on every row click.
     */
    private Map<Integer, Integer> cachePisotion = new HashMap<>();
    private RecyclerView recyclerView;


    /**
     * Optional listener. While it is null, row clicks do nothing.
     */
    private OnItemClickLinstener mOnItemClickLinstener;

    public CmRightMorePop(Activity mActivity, List<ActionEntity> actionEntities) {
        this.mActivity = mActivity;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_right_more, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);

        // Restores full opacity however the popup closes, including outside touches and the back
        // key, not only through showPopupWindow.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Puts a scaled gap of 2 under every row except the last. mAdapter is read only at layout
        // time, so it is already assigned by the time this runs.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == mAdapter.getData().size() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = AutoLayoutUtils.scaleSize(2);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new QuickRecyclerAdapter<ActionEntity>(R.layout.compt_contact_more) {
            @Override
            protected void onBindView(final View itemView, final int position, final ActionEntity item) {
                // The root of compt_contact_more is cast to ContactMoreCompt, so that layout's
                // root view must be that type.
                final ContactMoreCompt compt = (ContactMoreCompt) itemView;
                compt.setData(item);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bound position is the filtered row, and cachePisotion turns it back
                        // into the original index. For example, with entities A (hidden), B and C,
                        // a click on row 1 (C) reports index 2.
                        if (null != mOnItemClickLinstener)
                            mOnItemClickLinstener.onItemClick(itemView, cachePisotion.get(position), item);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        List<ActionEntity> actionEntities2 = new ArrayList<>();
        if (!ListUtils.isEmpty(actionEntities)) {
            int j = 0;
            for (ActionEntity entity : actionEntities) {
                if (entity.isShow()) {
                    actionEntities2.add(entity);
                    // indexOf compares with equals, so if the list holds equal entries, every one
                    // of them maps to the first one's index.
                    cachePisotion.put(j, actionEntities.indexOf(entity));
                    j++;
                }
            }
        }
        // Clears any rows first so the adapter holds exactly the filtered list.
        mAdapter.clear();
        mAdapter.addAll(actionEntities2);
    }

    /**
     * Changes the alpha of the activity's own window, which dims everything behind the popup.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Works as a toggle: the first call shows the popup and a call while it is showing closes it.
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            int[] xy = new int[2];
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int anchorHeight = anchor.getHeight();
            int[] screenSize = ScreenUtils.getScreenSize(anchor.getContext(), false);
            int screenHeight = screenSize[1];
            int screenWidth = screenSize[0];
            //获取自身的长宽高
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Measuring with UNSPECIFIED gives the content's natural size before it has ever been
            // laid out, because the popup's width and height are WRAP_CONTENT.
            int popupHeight = getContentView().getMeasuredHeight();
            int popupWidth = getContentView().getMeasuredWidth();
            //判断需要向上弹出还是向下弹出显示
            boolean isNeedShowUp = (screenHeight - location[1] - anchorHeight < popupHeight);
            // Example: with a screen height of 1920, an anchor top at 1700, an anchor height of
            // 100 and a popup height of 300, the room below is 120, which is less than 300, so the
            // popup opens above the anchor at y = 1400.
            if (isNeedShowUp) {
                // In both branches x is screen width minus popup width, which aligns the popup's
                // right edge with the screen edge.
                xy[0] = screenWidth - popupWidth;
                xy[1] = location[1] - popupHeight;
            } else {
                xy[0] = screenWidth - popupWidth;
                xy[1] = location[1] + anchorHeight;
            }
            // With TOP|START gravity, x and y are offsets from the top-left corner of the window.
            showAtLocation(anchor, Gravity.TOP | Gravity.START, xy[0], xy[1]);
            changeWindowAlpha(0.8f);

        } else {
            this.dismiss();
            changeWindowAlpha(1f);
        }
    }

    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }

    /**
     * The position passed to onItemClick is the index in the unfiltered constructor list, not the
     * adapter row.
     */
    public interface OnItemClickLinstener {
        public void onItemClick(View view, int position, ActionEntity actionEntity);
    }
}
