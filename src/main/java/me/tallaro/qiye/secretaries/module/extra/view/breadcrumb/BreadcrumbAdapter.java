/*
 * Shows BreadcrumbItem text in list rows for BreadcrumbView, finding the row layout and view ids
 * by name at runtime through ResourceUtil instead of through R fields. onCreateHolder and onBind
 * override hooks of BaseRecyclerAdapter. A row's style depends on whether it is the last one, so
 * any change to the list must rebind the row that was last before.
 */
package me.tallaro.qiye.secretaries.module.extra.view.breadcrumb;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.qiye.secretaries.R;

public class BreadcrumbAdapter extends BaseRecyclerAdapter<BreadcrumbItem,BreadcrumbAdapter.HoldView> {

    Context activity;
    LayoutInflater inflater;


    public BreadcrumbAdapter(Context activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false so the RecyclerView attaches the row itself; if the layout name
        // resolves to 0, inflation throws.
        return new HoldView(inflater.inflate(ResourceUtil.getResourceId(activity,"layout","item_bread_crumb"), viewGroup, false));
    }

    @Override
    public void onBind(HoldView holder, final int pos, BreadcrumbItem item) {
        holder.tvText.setText(item.getText());
        // Only the final position gets the dark colour and a hidden image; with three items, index
        // 2 is dark while indices 0 and 1 are blue and show the image.
        if(pos == getDataSize() -1){
            holder.tvText.setTextColor(activity.getResources().getColor(R.color.rgb_33));
            holder.ivImage.setVisibility(View.GONE);
        }else{
            holder.tvText.setTextColor(activity.getResources().getColor(R.color.fc_40a5fb));
            holder.ivImage.setVisibility(View.VISIBLE);
        }
    }

    public class HoldView extends RecyclerView.ViewHolder{

        TextView tvText;

        ImageView ivImage;

        public HoldView(View itemView) {
            super(itemView);
            // HoldView is an inner, non-static class so it can read the adapter's activity field;
            // ids are looked up by name for each new holder.
            tvText = (TextView) itemView.findViewById(ResourceUtil.getResourceId(activity,"id","tv_text"));
            ivImage = (ImageView) itemView.findViewById(ResourceUtil.getResourceId(activity,"id","iv_image"));
        }
    }

}
