/*
 * Shows one recommended product or achievement as a row. The constructors inflate the layout once
 * and cache its views, and setData then fills in the logo, name and description from an
 * EnterpriseProductEntity. The right-hand icon depends on the signed-in user's auth entity:
 * ordinary users see a more icon, and super admins see a trash icon that reports taps to the
 * OnDeleteListener. The listener receives no argument, so the caller must tie each listener to its
 * own row.
 */
package me.tallaro.qiye.secretaries.module.profile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.profile.EnterpriseProductEntity;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;

/**推介产品、成果组件*/

public class EnterpriseProductCompt extends AutoFrameLayout{


    private RoundImageView ivProduct = null;
    private AppCompatTextView tvTitle = null;
    private AppCompatTextView tvContent = null;
    private AppCompatImageView ivRight = null;
    /**
     * May be set before or after setData. The click handler reads it at tap time and does nothing
     * while it is null.
     */
    OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
    }

    public EnterpriseProductCompt(Context context) {
        // Passes null attributes so both constructors go through the same inflation path.
        this(context, null);
    }

    public EnterpriseProductCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.item_enterprise_product, this);
        ivProduct = getView(R.id.iv_product);
        tvTitle = getView(R.id.tv_title);
        tvContent = getView(R.id.tv_content);
        ivRight = getView(R.id.iv_right);
    }

    public void setData(EnterpriseProductEntity product){
        // A null product leaves every view as it was.
        if(product != null){
            ImageLoader.loadCircleImage(ivProduct, product.getLogo());
            tvTitle.setText(product.getName());
            tvContent.setText(product.getDescription());
            // In this branch the icon is only an indicator and no click handler is attached.
            if(!UserMgrImpl.getInstance().getAuthEntity().isEnableSuperAdmin()){
                ivRight.setImageResource(R.mipmap.ic_app_more);
            }else{
                ivRight.setImageResource(R.mipmap.ic_app_trash);
                ivRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onDeleteListener != null){
                            onDeleteListener.onDelete();
                        }
                    }
                });
            }
        }
    }

    public interface OnDeleteListener{
        void onDelete();
    }
}
