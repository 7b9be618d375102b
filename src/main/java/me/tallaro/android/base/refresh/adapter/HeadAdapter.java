/*
 * Adds optional single header and footer rows around a subclass's body items in a RecyclerView
 * adapter. The body comes from getCount, getItemType and onBindBodyHolder; this class adds the
 * header and footer rows to the item count. getItemViewType and onBindViewHolder split each
 * adapter position into header, body or footer, then pass body positions on as body indices. The
 * show flags decide both the count and the position split. The Refresh setters change a flag and
 * notify RecyclerView; the plain setters change it without notifying.
 */
package me.tallaro.android.base.refresh.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class HeadAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Body view types from getItemType should avoid this value and FOOTER_TYPE (32767 and 65534).
     * RecyclerView recycles holders by view type, so a matching body type would share holders with
     * the header or footer.
     */
    public static final int HEADER_TYPE = Short.MAX_VALUE;
    public static final int FOOTER_TYPE = 65534;
    /**
     * A header or footer is either one row or none, so each count is always 1 or 0.
     */
    public static final int HAS_COUNT = 1;
    public static final int NO_COUNT = 0;

    /**
     * Both flags start false, so a new adapter shows only body rows until a setter turns one on.
     */
    private boolean mShowHeader;
    private boolean mShowFooter;

    /**
     * 返回总个数
     *
     * @return
     */
    @Override
    public final int getItemCount() {
        // Example: header and footer shown with 5 body items gives 5 + 1 + 1 = 7 rows.
        return getCount() + getHeaderCount() + getFooterCount();
    }

    /**
     * 返回header个数
     *
     * @return
     */
    public int getHeaderCount() {
        return mShowHeader ? HAS_COUNT : NO_COUNT;
    }

    /**
     * 获取底部个数
     *
     * @return
     */
    public int getFooterCount() {
        return mShowFooter ? HAS_COUNT : NO_COUNT;
    }

    /**
     * 获取item类型
     *
     * @param position
     * @return
     */
    public int getItemType(int position) {
        // By default every body item shares view type 0; override to return other types per body
        // index.
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return HEADER_TYPE;
        } else if (position < headerCount + getCount()) {
            // The subtraction hands subclasses a body index. With the header shown, adapter
            // positions 1..5 become body indices 0..4, and position 6 falls through to
            // FOOTER_TYPE.
            return getItemType(position - headerCount);
        } else {
            return FOOTER_TYPE;
        }
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            // The header is always first, so the position passed here is the raw adapter position,
            // which is 0.
            onBindHeadHolder(holder, position);
        } else if (position < headerCount + getCount()) {
            onBindBodyHolder(holder, position - headerCount);
        } else {
            // The footer gets a position relative to the footer section. With the header shown and
            // 5 body items, adapter position 6 becomes 6 - (1 + 5) = 0.
            onBindFootHolder(holder, position - (headerCount + getCount()));
        }
    }

    /**
     * 主要是为了兼容不使用原生head/foot 需要自己添加头部底部
     *
     * @param holder
     * @param position
     */
    public void onBindHeadHolder(VH holder, int position) {
    }

    /**
     * 绑定底部
     *
     * @param holder
     * @param position
     */
    public void onBindFootHolder(VH holder, int position) {

    }

    /**
     * 显示或者隐藏headerview
     *
     * @param yes
     */
    public void setHeaderViewShow(boolean yes) {
        if (mShowHeader != yes) {
            // This changes getItemCount by one without telling RecyclerView, so the caller must
            // notify the adapter before the next layout.
            mShowHeader = yes;
        }
    }

    /**
     * 头部刷新或者显示
     * 只有mShowHeader与show不同的时候图修改
     *
     * @param show
     */
    public void setHeadViewShowRefresh(boolean show) {
        if (mShowHeader != show) {
            mShowHeader = show;
            if (show) {
                // The header always occupies adapter position 0, so inserting or removing it
                // touches only that slot.
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * 显示或者隐藏footerview
     *
     * @param yes
     */
    public void setFooterViewShow(boolean yes) {
        if (mShowFooter != yes) {
            // Like setHeaderViewShow, this sends no notification, so the caller must refresh the
            // adapter itself.
            mShowFooter = yes;
        }
    }

    /**
     * 刷新footerView
     *
     * @param show
     * @param position
     */
    public void setFooterViewShowRefresh(boolean show, int position) {
        if (mShowFooter != show) {
            mShowFooter = show;
            if (show) {
                // The caller supplies the footer's adapter position, which is getHeaderCount() +
                // getCount(); with a header and 5 body items that is 6.
                notifyItemInserted(position);
            } else {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * 绑定业务项
     *
     * @param holder
     * @param position
     */
    public abstract void onBindBodyHolder(VH holder, int position);

    /**
     * 获取bodyview总数
     *
     * @return
     */
    public abstract int getCount();

    /**
     * 获取bodyview的position
     *
     * @param position
     * @return
     */
    public int getBodyPosition(int position) {
        // Turns an adapter position into a body index by removing the header row. Example: 3
        // becomes 2 with the header shown. Position 0 gives -1 when the header is shown, because
        // nothing checks the range.
        return mShowHeader ? position - 1 : position;
    }

    /**
     * 依据业务位置计算列表中的位置
     *
     * @param position
     * @return
     */
    public int getPosition(int position) {
        // Inverse of getBodyPosition. Body index 2 maps to adapter position 3 when the header is
        // shown, or 2 when it is not.
        return mShowHeader ? position + 1 : position;
    }

}
