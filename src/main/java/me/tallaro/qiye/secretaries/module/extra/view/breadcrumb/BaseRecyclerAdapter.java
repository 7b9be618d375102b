/*
 * RecyclerView adapter over the list mDatas, which it owns. onCreateViewHolder and
 * onBindViewHolder forward to the subclass's onCreateHolder and onBind, and onBind receives the
 * row's item. Each bind also sets a click handler that reports the position and item to the
 * listener registered with setOnItemClickListener. setDatas replaces the contents and refreshes
 * the whole list.
 */
package me.tallaro.qiye.secretaries.module.extra.view.breadcrumb;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over mDatas: subclasses create and bind the rows; a tap on a row reports its
 * position and item.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public abstract VH onCreateHolder(ViewGroup viewGroup, int type);

    public abstract void onBind(VH holder, int pos, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, final int pos) {
        final T item = mDatas.get(pos);
        onBind(holder, pos, item);
        // The handler keeps pos and item from this bind, so it reports them as of the row's last
        // bind; mListener is read at click time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(pos, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int getDataSize() {
        return mDatas.size();
    }

    /**
     * Copies into mDatas rather than keeping datas, so later changes to the caller's list are not
     * seen; null leaves the list empty.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, Object data);
    }
}
