/*
 * Shows a list of image URLs either as one single image or as a grid that does not scroll, and
 * hands a tap to a caller-supplied listener or opens a photo viewer. init inflates the layout
 * once. It wires one ImageView and a RecyclerView whose adapter binds each URL into one of two
 * ImageViews, chosen by isBig. setData picks which of the two views is visible from the URL count,
 * sets the grid's column count and stores the list that both click paths read. The single-image
 * tap does nothing until setData has stored a non-empty list.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import framework.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.act.MultiPhotoViewActivity;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.ScreenUtils;

public class CustomImageView extends AutoLinearLayout {
    private ImageView imageView;
    private RecyclerView myRecycleView;
    private QuickRecyclerAdapter<String> mAdapter;

    private List<String> urls;
    private int screenWidth;
    private OnImageItemClickListener onImageItemClickListener;
    /**
     * Read at bind time to choose between the large and the small ImageView in each grid cell; it
     * defaults to the large one.
     */
    private boolean isBig=true;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomImageView(Context context) {
        this(context, null);
    }

    private void init() {
        View view = inflate(getContext(), R.layout.item_custom_imageview, this);
        myRecycleView = (RecyclerView) view.findViewById(R.id.recycler_view_img);
        imageView = (ImageView) view.findViewById(R.id.iv_customer_img);
        // The first element of getScreenSize is used as the width, and the single image's size
        // limits come from it: a width of 1080 gives a minimum of 540 wide by 360 high and a
        // maximum height of 810.
        screenWidth = ScreenUtils.getScreenSize(getContext(), true)[0];
        imageView.setMinimumHeight(screenWidth / 3);
        imageView.setMinimumWidth(screenWidth / 2);
        imageView.setMaxHeight(screenWidth * 3 / 4);
        myRecycleView.setFocusable(false);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setData has stored a list, urls is null, so a tap here returns at once.
                if(CollectionUtil.isEmpty(urls)){
                    return;
                }
                if(onImageItemClickListener!=null&&urls.size()>0){
                    onImageItemClickListener.itemClick(urls, 0);
                }else if (urls.size() > 0) {
                    // The viewer takes an ArrayList extra, so the stored List is copied element by
                    // element; index 0 is selected because this path shows only one image.
                    ArrayList<String> urlsNew=new ArrayList<String>();
                    for (int i = 0; i <urls.size() ; i++) {
                        urlsNew.add(urls.get(i));
                    }
                    Intent intent = new Intent(getContext(), MultiPhotoViewActivity.class);
                    intent.putStringArrayListExtra("extra_image_url", urlsNew);
                    intent.putExtra("extra_image_select_index", 0);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(intent);
                }
            }
        });
        mAdapter = new QuickRecyclerAdapter<String>(R.layout.item_secretaries_imageview) {
            @Override
            protected void onBindView(View itemView, int position, String item) {
                ImageView img_big = (ImageView) itemView.findViewById(R.id.iv_secretaries_imgs);
                ImageView img_small=(ImageView) itemView.findViewById(R.id.iv_secretaries_imgs_small);
                // Only one of the two ImageViews in the cell is visible, and the image loads into
                // that one; because isBig is read here, setBig affects only cells bound after it
                // is called.
                img_big.setVisibility(isBig?View.VISIBLE:View.GONE);
                img_small.setVisibility(isBig?View.GONE:View.VISIBLE);
                ImageLoader.loadCircleImage(isBig?img_big:img_small, item);
                // A new listener is made on each bind, holding the bound position so that a tap
                // reports the index of that cell.
                itemView.setOnClickListener(new PositionClickListener(position));
            }
        };
        // The grid never scrolls itself, and nested scrolling is turned off below, so any
        // scrolling is left to an enclosing container.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setLayoutManager(layoutManager);
        myRecycleView.setAdapter(mAdapter);
    }

    /**
     * The list size picks the layout: 1 URL shows the single ImageView, 2 or 4 use two columns (so
     * 4 forms a 2x2 block), and 3 or 5 and up use three. An empty or null list hides the whole
     * view and returns early, leaving the earlier urls and adapter items as they were.
     */
    public void setData(final List<String> urls) {
        if(CollectionUtil.isEmpty(urls)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The list is kept by reference and read later by both click handlers.
        this.urls = urls;
        // Clearing first keeps items from an earlier call out of the grid, and leaves it empty in
        // the single-image case.
        mAdapter.clear();
        if (urls.size() == 1) {
            imageView.setVisibility(VISIBLE);
            myRecycleView.setVisibility(GONE);
            ImageLoader.loadCircleImage(imageView, urls.get(0));
        } else if (urls.size() == 4 || urls.size() == 2) {
            imageView.setVisibility(GONE);
            myRecycleView.setVisibility(VISIBLE);
            GridLayoutManager layoutManager = (GridLayoutManager) myRecycleView.getLayoutManager();
            layoutManager.setSpanCount(2);
            myRecycleView.setLayoutManager(layoutManager);
            mAdapter.addAll(urls);
        } else {
            imageView.setVisibility(GONE);
            myRecycleView.setVisibility(VISIBLE);
            GridLayoutManager layoutManager = (GridLayoutManager) myRecycleView.getLayoutManager();
            layoutManager.setSpanCount(3);
            myRecycleView.setLayoutManager(layoutManager);
            mAdapter.addAll(urls);
        }

    }

    /* 用户自定义点击事件 */
    public interface OnImageItemClickListener {
        void itemClick(List<String> urls, int position);
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }
    /**
     * Holds the position from onBindView so that a grid tap reports which URL was chosen.
     */
    private class PositionClickListener implements OnClickListener {
        int position;

        public PositionClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(onImageItemClickListener!=null){
                // The listener gets the list passed to setData, while the default path below sends
                // the adapter's own data list to the viewer.
                onImageItemClickListener.itemClick(urls,position);
            }else{
                Intent intent = new Intent(getContext(), MultiPhotoViewActivity.class);
                // The cast needs the adapter's data list to be an ArrayList at run time.
                intent.putStringArrayListExtra("extra_image_url", (ArrayList<String>) mAdapter.getData());
                intent.putExtra("extra_image_select_index", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(intent);
            }
        }
    }

    /** 是否显示大图 */
    public void setBig(boolean isBig) {
        // Takes effect on the next bind, so call it before setData.
        this.isBig = isBig;
    }
}
