/*
 * Renders one collected news item as a row. The constructors inflate the layout, cache its views
 * and attach the delete click once. setData then fills in the image, title, author name and date
 * from a NewsEntity. Deletion is reported through an OnDeleteListener that receives no argument,
 * so the caller ties each listener to its row.
 */
package me.tallaro.qiye.secretaries.module.profile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import framework.utils.CollectionUtil;

import me.tallaro.android.base.entity.NewsEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;

/**我的收藏组件*/

public class MyCollectCompt extends AutoFrameLayout{

    private AppCompatImageView ivCollect = null;
    private AppCompatTextView tvContent = null;
    private AppCompatTextView tvNickName = null;
    private AppCompatTextView tvTime = null;
    private AppCompatImageView ivDelete = null;
    OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public MyCollectCompt(Context context) {
        this(context, null);
    }

    public MyCollectCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.item_my_collect, this);
        ivCollect = getView(R.id.iv_collect);
        tvContent = getView(R.id.tv_content);
        tvNickName = getView(R.id.tv_nickname);
        tvTime = getView(R.id.tv_time);
        ivDelete = getView(R.id.iv_delete);
        // Attached once at construction, not in setData, so repeated setData calls never stack
        // handlers. The listener field is read only when a tap happens.
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDeleteListener != null){
                    onDeleteListener.onDelete();
                }
            }
        });
    }

    public void setData(NewsEntity collect){
        if(collect != null){
            // Only the first image is shown. With no images, ivCollect keeps whatever it showed
            // before.
            if(!CollectionUtil.isEmpty(collect.getImages()))
                ImageLoader.loadCircleImage(ivCollect, collect.getImages().get(0));
            tvContent.setText(collect.getTitle());
            tvNickName.setText(collect.getUserName());
            // Uses a day-level pattern, so the time of day is dropped.
            tvTime.setText(DateUtils2.formatTime("yyyy-MM-dd",collect.getCreateTime()));
        }
    }

    public interface OnDeleteListener{
        void onDelete();
    }
}
