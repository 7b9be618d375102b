/*
 * RecyclerView adapter that lays out an optional header, then the data rows, then an optional
 * footer. When the data list is empty and an empty view is set, a single empty row takes the place
 * of the data rows. A data row's adapter position minus the header count gives its index in
 * mDatas, and subclasses and MultiItemRecyclerTypeSupport receive that index. Header, footer and
 * empty rows use reserved view types and the views set on the adapter, and they are never bound.
 * Each data change and each change of the extra views calls notifyDataSetChanged.
 */
package me.tallaro.android.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: 一个条目布局 (或 MultiItemRecyclerTypeSupport 给出的多种条目)，
 * 可加头部、尾部和数据为空时显示的视图。onBindView 的 position 是数据的下标。
 */
public abstract class QuickRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved type values; types returned by MultiItemRecyclerTypeSupport must differ from these
     * four.
     */
    private static final int TYPE_HEADER = 0x7ff00001;
    private static final int TYPE_FOOTER = 0x7ff00002;
    private static final int TYPE_EMPTY = 0x7ff00003;
    private static final int TYPE_ITEM = 0x7ff00004;

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutRes;
    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    private MultiItemRecyclerTypeSupport<T> mMultiItemTypeSupport;

    public QuickRecyclerAdapter(int layoutRes) {
        this(layoutRes, new ArrayList<T>());
    }

    public QuickRecyclerAdapter(int layoutRes, List<T> datas) {
        this.mLayoutRes = layoutRes;
        // A given list is kept as the same object, so later setDataList, add and remove calls
        // change the caller's list as well.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void onBindView(View view, int position, T item);

    public void setMultiItemTypeSupport(MultiItemRecyclerTypeSupport<T> support) {
        this.mMultiItemTypeSupport = support;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return mDatas.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        // Example: with a header, a footer and three items the count is 1 + 3 + 1 = 5; with no
        // items but an empty view set it is 1 + 1 + 1 = 3.
        return headerCount() + (showEmpty() ? 1 : mDatas.size()) + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int index = position - headerCount();
        if (showEmpty()) {
            // In the empty state only one row follows the header, so any later index must be the
            // footer.
            return index == 0 ? TYPE_EMPTY : TYPE_FOOTER;
        }
        if (index >= mDatas.size()) {
            return TYPE_FOOTER;
        }
        return mMultiItemTypeSupport != null ? mMultiItemTypeSupport.getMultiItemViewType(index) : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen when none was set before.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view;
        if (viewType == TYPE_HEADER) {
            // Header and footer views are reused as they are; detach takes them out of any earlier
            // parent so they can be added again when holders are rebuilt.
            view = detach(mHeaderView);
        } else if (viewType == TYPE_FOOTER) {
            view = detach(mFooterView);
        } else if (viewType == TYPE_EMPTY) {
            // in a frame of its own: the empty views set FrameLayout params on themselves later
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(detach(mEmptyView));
            view = frame;
        } else if (mMultiItemTypeSupport != null) {
            view = mMultiItemTypeSupport.getLayoutView(viewType);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Extra rows hold views built by the caller and get no binding.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            return;
        }
        // Example: with a header, adapter position 4 binds mDatas.get(3).
        int index = position - headerCount();
        if (mMultiItemTypeSupport != null) {
            mMultiItemTypeSupport.onBindViewMultiSupport(holder.itemView, viewType, index, mDatas.get(index));
        } else {
            onBindView(holder.itemView, index, mDatas.get(index));
        }
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * Refills the existing list instead of replacing the reference, so a list passed to the
     * constructor is changed too.
     */
    public void setDataList(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        mDatas.add(index, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mDatas.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }
}
