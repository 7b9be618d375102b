/*
 * Builds a transparent, wrap-sized popup with a two-column grid of ComplainReportEntity options,
 * an optional top section and a no-interest row. Every constructor leads to the five-argument one,
 * which copies the data into mListData and then calls init to inflate and wire the views. Grid
 * taps report TYPE_OPERATION with the tapped entity; the no-interest row reports TYPE_NO_INTEREST
 * with a null entity; both go through one OnItemClickListener. showPopupWindow decides whether to
 * open above or below the anchor and flips the arrow images to match.
 */
package me.tallaro.android.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ComplainReportEntity;
import me.tallaro.android.base.view.ListItemMoreItemCompt;
import me.tallaro.android.base.widget.FixedPopopWindow;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.base.widget.autolayout.utils.ScreenUtils;

public class ListItemMorePop extends FixedPopopWindow {

    /**
     * These are the type codes passed as the first argument of OnItemClickListener.onItemClick.
     */
    public static final int TYPE_INTEREST = 0;
    public static final int TYPE_NO_INTEREST = 1;
    public static final int TYPE_OPERATION = 2;
    private ArrayList<ComplainReportEntity> mListData = new ArrayList<>();

    private ImageView imgArrowUp, imgArrowDown;
    private View layoutTop;
    private OnItemClickListener mListener;

    /**
     * Uses no custom labels and, through the four-argument constructor, shows the top section.
     */
    public ListItemMorePop(Context context, List<ComplainReportEntity> data) {
        this(context,data,null,null);
    }

    public ListItemMorePop(Context context, List<ComplainReportEntity> data, boolean showTopLayout) {
        this(context,data,null,null,showTopLayout);
    }

    public ListItemMorePop(Context context, List<ComplainReportEntity> data, String firstLabel, String secondLabel) {
        this(context,data,firstLabel,secondLabel,true);
    }

    public ListItemMorePop(Context context, List<ComplainReportEntity> data, String firstLabel, String secondLabel, boolean showTopLayout) {
        super(context);
        // 设置弹出窗口的宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置窗口可获得焦点
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Clearing first leaves exactly the given entries before init reads them. A null data list
        // throws at addAll.
        mListData.clear();
        mListData.addAll(data);
        init(context, firstLabel, secondLabel,showTopLayout);
    }

    private void init(Context context, String firstLabel, String secondLabel,boolean showTopLayout) {
        final View rootView = View.inflate(context, R.layout.pop_list_item_more, null);
        imgArrowUp = (ImageView) rootView.findViewById(R.id.imgArrowUp);
        imgArrowDown = (ImageView) rootView.findViewById(R.id.imgArrowDown);
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listOptera);
        layoutTop = rootView.findViewById(R.id.layoutTop);
        // An empty or null secondLabel leaves tv_ignore with the text from the layout.
        if (!TextUtils.isEmpty(secondLabel)) {
            TextView mTvIgnore = (TextView)rootView.findViewById(R.id.tv_ignore);
            mTvIgnore.setText(secondLabel);
        }

        // GONE removes the top section from the measured size, so the popup shrinks instead of
        // keeping a blank gap.
        layoutTop.setVisibility(showTopLayout?View.VISIBLE:View.GONE);
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        final QuickRecyclerAdapter<ComplainReportEntity> adapter = new QuickRecyclerAdapter<ComplainReportEntity>(R.layout.compt_list_item_more_item) {
            @Override
            protected void onBindView(View itemView, int position, final ComplainReportEntity entity) {
               ListItemMoreItemCompt itemCompt = (ListItemMoreItemCompt) itemView;
                itemCompt.setData(entity);
                // The listener is read on each click, so it may be set after the popup is built.
                // With no listener, the tap does nothing.
                itemCompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onItemClick(TYPE_OPERATION,entity);
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a bottom gap and a right gap of 20 units scaled by
                // AutoLayoutUtils, which spaces the grid.
                outRect.bottom = AutoLayoutUtils.getPercentHeightSize(20);
                outRect.right = AutoLayoutUtils.getPercentHeightSize(20);
            }
        });
        adapter.addAll(mListData);

        // This shared handler acts only for layoutNoInterest and reports a null entity, so
        // listeners must accept a null entity for that type.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.layoutNoInterest && mListener != null)
                    mListener.onItemClick(TYPE_NO_INTEREST,null);
            }
        };
        rootView.findViewById(R.id.layoutNoInterest).setOnClickListener(mOnClickListener);

        setContentView(rootView);
    }

    /**
     * A call while showing only dismisses. Otherwise it measures the content at its natural size
     * and compares it with the space below the anchor, opening above when the menu does not fit.
     * For example, a 1920 px tall screen with the anchor top at 1600 and height 100 leaves 220 px
     * below. A 400 px menu therefore goes to y = 1200, with the down arrow shown.
     */
    public void showPopupWindow(View parent) {

        if (!this.isShowing()) {
            int popupPos[] = new int[2];
            // 获取触发PopupWindow点击控件的坐标
            int xOffect = 0;

            int[] positionOfAnchor = new int[2];
            parent.getLocationOnScreen(positionOfAnchor);
            int anchorHeight = parent.getHeight();
            int[] screenSize = ScreenUtils.getScreenSize(parent.getContext(), false);
            int screenHeight = screenSize[1];
            int screenWidth = screenSize[0];

            // Measuring again here, unconstrained, makes the size reflect the current data and the
            // visibility of the top section.
            this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int mDropMenuHeight = this.getContentView().getMeasuredHeight();
            int mDropMenuWidth = this.getContentView().getMeasuredWidth();

            // 判断需要向上弹出还是向下弹出显示
            boolean isNeedShowUp = (screenHeight - positionOfAnchor[1] - anchorHeight < mDropMenuHeight);
            if (isNeedShowUp) {
                // In both branches x is screenWidth minus the menu width, which keeps the popup
                // flush with the screen's right edge; xOffect stays 0.
                popupPos[0] = screenWidth - mDropMenuWidth+ xOffect;
                popupPos[1] = positionOfAnchor[1] - mDropMenuHeight;
                imgArrowUp.setVisibility(View.GONE);
                imgArrowDown.setVisibility(View.VISIBLE);
            } else {
                popupPos[0] = screenWidth - mDropMenuWidth + xOffect;
                popupPos[1] = positionOfAnchor[1] + anchorHeight;
                imgArrowUp.setVisibility(View.VISIBLE);
                imgArrowDown.setVisibility(View.GONE);
            }
            this.showAtLocation(parent, Gravity.START | Gravity.TOP, popupPos[0], popupPos[1]);
        } else {
            this.dismiss();
        }
    }

    /**
     * Sets the right margin of both arrows to value minus getPercentWidthSize(30). For example, if
     * that size comes to 45 px, a value of 120 gives a 75 px margin. An arrow whose layout params
     * carry no margins is left unchanged.
     */
    public void setImageArrowMargin(int value) {
        int bottomMargin = AutoLayoutUtils.getPercentWidthSize(30);
        ViewGroup.LayoutParams layoutParamsDown = imgArrowDown.getLayoutParams();
        if (layoutParamsDown instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParamsDown).rightMargin = (value - bottomMargin);
            imgArrowDown.setLayoutParams(layoutParamsDown);
        }

        ViewGroup.LayoutParams layoutParamsUp = imgArrowUp.getLayoutParams();
        if (layoutParamsUp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParamsUp).rightMargin = (value - bottomMargin);
            imgArrowUp.setLayoutParams(layoutParamsUp);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * type is one of the TYPE_ constants; entity is null for TYPE_NO_INTEREST.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, ComplainReportEntity entity);
    }
}
