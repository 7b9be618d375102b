/*
 * A horizontal row with a circular icon and a title, bound from a ComplainReportEntity. setData
 * prefers the 3x icon URL, falls back to the 2x one, and leaves the icon untouched when both are
 * empty. A null entity leaves the row unchanged.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.ComplainReportEntity;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class ListItemMoreItemCompt extends AutoLinearLayout {

    private ImageView icon;
    private TextView tvText;

    public ListItemMoreItemCompt(Context context) {
        this(context,null);
    }

    public ListItemMoreItemCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflating into this adds the layout's children directly to this horizontal row.
        inflate(getContext(), R.layout.compt_layout_list_item_more_item,this);
        icon = (ImageView) findViewById(R.id.imgIcon);
        tvText = (TextView) findViewById(R.id.tvText);
    }

    public void setData(ComplainReportEntity entity) {
        if(entity!=null){
            // When both URLs are empty, whatever image the ImageView already had stays in place.
            if(!TextUtils.isEmpty(entity.getIcon3X())){
                ImageLoader.loadCircleImage(icon,entity.getIcon3X());
            }else if(!TextUtils.isEmpty(entity.getIcon2X())){
                ImageLoader.loadCircleImage(icon,entity.getIcon2X());
            }
            tvText.setText(entity.getTitle());
        }
    }
}
