/*
 * A horizontal RecyclerView that owns one BreadcrumbAdapter and exposes editing of its data. Each
 * constructor sets up the same adapter and horizontal layout manager. The edit methods change the
 * adapter's mDatas directly and then call notifyDataSetChanged, which also restyles the new last
 * row.
 */
package me.tallaro.qiye.secretaries.module.extra.view.breadcrumb;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

public class BreadcrumbView extends RecyclerView {

    BreadcrumbAdapter breadCheapAdapter;

    private OnItemClickListener mListener;

    public BreadcrumbView(Context context) {
        super(context);
        breadCheapAdapter = new BreadcrumbAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(breadCheapAdapter);
    }

    public BreadcrumbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        breadCheapAdapter = new BreadcrumbAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(breadCheapAdapter);
    }

    public BreadcrumbView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        breadCheapAdapter = new BreadcrumbAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(breadCheapAdapter);
    }

    private BreadcrumbAdapter getBreadCheapAdapter(){
        return breadCheapAdapter;
    }

    /**
     * The list is untyped, but onBind reads each element as a BreadcrumbItem.
     */
    public void setData(List datas){
        if(breadCheapAdapter != null){
            breadCheapAdapter.setDatas(datas);
        }
    }

    /**
     * The wrapper reads mListener when a click happens, so a later call changes which listener
     * receives it.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
        if(breadCheapAdapter != null){
            breadCheapAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos, Object data) {
                    mListener.onClick(pos,data);
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onClick(int pos, Object data);
    }

    public void removeItems(int pos){

        // Removes items from the end down to pos inclusive. For example, with size 5 and pos 2 it
        // removes 4, 3 and 2 and leaves two items. A pos at or past the size removes nothing.
        for(int i = breadCheapAdapter.mDatas.size()-1; i >= pos; i--){
            breadCheapAdapter.mDatas.remove(i);
        }

        breadCheapAdapter.notifyDataSetChanged();
    }

    public void appendItems(List items){
        breadCheapAdapter.mDatas.addAll(items);
        breadCheapAdapter.notifyDataSetChanged();
        // Scrolls to the new last index so the appended tail is visible; appendItem does not
        // scroll.
        scrollToPosition(breadCheapAdapter.getItemCount() - 1);
    }

    public void appendItem(BreadcrumbItem item){
        breadCheapAdapter.mDatas.add(item);
        breadCheapAdapter.notifyDataSetChanged();
    }

    public void reset(){
        breadCheapAdapter.mDatas.clear();
        breadCheapAdapter.notifyDataSetChanged();
    }
}
