/*
 * A frame layout that shows a grid of image paths in a RecyclerView, up to a configurable maximum.
 * While the grid is not full, a trailing empty string acts as an "add" cell. setData copies the
 * caller's paths into mListImg, appends that "" placeholder when below the maximum, hides the
 * separate add image and hands the list to NinePhotoLayoutAdapter. Taps come back from the
 * adapter: the placeholder or the separate add image calls onItemAdd, and a photo calls
 * onItemClick. Clearing a cell removes its entry and rebinds the grid.
 */
package me.tallaro.android.base.widget.ninePhotoLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;

/**
 * 功能：九宫格
 * 说明：在用的时候把对应的添加按钮加入到集合里面！
 */

public class NinePhotoLayout extends AutoFrameLayout {
    private RecyclerView mRecyclerView = null;
    private AppCompatImageView mIvAdd = null;
    private NinePhotoLayoutAdapter mAdapter = null;
    /**
     * Columns of the grid, read from the spanCount attribute, default 3.
     */
    private int mSpanCount;
    /**
     * Most photos the grid holds, read from the maxCount attribute, default 9; the placeholder is
     * only added while fewer paths than this are present.
     */
    private int mMaxCount;
    public ArrayList<String> listUIImg = null;
    /**
     * List handed to the adapter: the photo paths plus, when there are fewer than mMaxCount of
     * them, one trailing "" entry.
     */
    private ArrayList<String> mListImg = null;
    OnNinePhotoListener onNinePhotoListener;

    public NinePhotoLayout(Context context) {
        this(context, null);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
        initListener();
    }

    private void initView(AttributeSet attrs) {
        // Children must be inflated into this layout before they can be looked up below.
        inflate(getContext(), R.layout.compt_nine_photo, this);
        mRecyclerView = (RecyclerView) getView(R.id.rv_img);
        mIvAdd = (AppCompatImageView) getView(R.id.iv_add);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NinePhotoLayout);
        mSpanCount = ta.getInt(R.styleable.NinePhotoLayout_spanCount, 3);
        mMaxCount = ta.getInt(R.styleable.NinePhotoLayout_maxCount, 9);
        // The TypedArray is released only after both values have been read from it.
        ta.recycle();

        listUIImg = new ArrayList<>();
        mListImg = new ArrayList<>();
        mAdapter = new NinePhotoLayoutAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), mSpanCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new BaseRVDecoration(30, 30, 0, 0));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mIvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNinePhotoListener != null) {
                    onNinePhotoListener.onItemAdd();
                }
            }
        });

        mAdapter.setOnRvItemClickListener(new NinePhotoLayoutAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A list exactly mMaxCount long carries no placeholder, so every position is a
                // photo; with the default 9 and nine paths, position 8 is still a photo.
                if (mListImg.size() == mMaxCount) {
                    if (onNinePhotoListener != null) {
                        onNinePhotoListener.onItemClick(position, mListImg.get(position).toString());
                    }
                } else {
                    // Below the maximum the last cell is the "" placeholder: with 4 paths the list
                    // has 5 entries and position 4 calls onItemAdd.
                    if (position == mAdapter.getData().size() - 1) {
                        if (onNinePhotoListener != null) {
                            onNinePhotoListener.onItemAdd();
                        }
                    } else {
                        if (onNinePhotoListener != null) {
                            onNinePhotoListener.onItemClick(position, mListImg.get(position).toString());
                        }
                    }
                }
            }

            @Override
            public void onClear(int position) {
                // Fullness is checked before the removal because a full list had no placeholder;
                // removing one of 9 paths leaves 8, so "" is appended and the add cell reappears.
                boolean wasFull = mListImg.size() == mMaxCount;
                mListImg.remove(position);
                if (wasFull && !mListImg.isEmpty() && !"".equals(mListImg.get(mListImg.size() - 1))) {
                    mListImg.add("");
                }
                mAdapter.setDataList(mListImg);
                listUIImg.remove(position);
                // When the adapter reports no items, the separate add image is shown again in
                // place of the grid.
                if (mAdapter.getData().size() == 0) {
                    mIvAdd.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * 关于使用说明：
     * 列表未满时在末尾添加一个“”，作为添加按钮展示
     */
    public void setData(List<String> listImg) {
        // Clearing first makes repeated calls replace the shown paths rather than append to them.
        if (mListImg.size() > 0) {
            mListImg.clear();
        }

        mListImg.addAll(listImg);
        // Nothing is appended when the caller passes mMaxCount or more paths, so a full grid shows
        // no add cell.
        if (mListImg.size() < mMaxCount) {
            mListImg.add("");
        }
        // Once data is set, the grid's own placeholder cell stands in for the separate add image.
        mIvAdd.setVisibility(View.GONE);
        mAdapter.setDataList(mListImg);
    }

    /**
     * 获取适配器中的图片列表（可能包含作为添加按钮的“”）
     */
    public ArrayList<String> getRealListImg(){
        return (ArrayList<String>) mAdapter.getData();
    }


    public interface OnNinePhotoListener {
        void onItemClick(int position, String img);//注意：position为真实的和UI所展示的

        void onItemAdd();
    }

    public void setOnNinePhotoListener(OnNinePhotoListener onNinePhotoListener) {
        this.onNinePhotoListener = onNinePhotoListener;
    }
}
