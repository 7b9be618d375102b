/*
 * Shows a list of ad entities in an auto-scrolling banner view inflated from a layout. The
 * constructor inflates the layout and sets the scroll period. setAD then hands the list to the
 * banner along with a callback that loads each entry's image and routes clicks to AdJumpHelper,
 * and finally starts auto-scrolling. setAD relies on the banner view found in init, so it only
 * works on a constructed instance.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.ZMAdEntity;
import me.tallaro.android.base.utils.AdJumpHelper;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.base.widget.banner.BannerCallBack;

public class BannerAdCompt extends AutoLinearLayout {

    private AutoScrollCycleBannerView bannerView;
    /**
     * banner自动轮播间隔
     */
    private static final long BANNER_TIME = 4000;

    public BannerAdCompt(Context context) {
        this(context, null);
    }

    public BannerAdCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_banner_ad, this);
        bannerView = (AutoScrollCycleBannerView) findViewById(R.id.banner_view);
        bannerView.setTimerPeriod(BANNER_TIME);
    }

    /**
     * Each call runs setup again with the new list and restarts auto-scrolling. The callbacks cast
     * every list element to ZMAdEntity.
     */
    public void setAD(List<ZMAdEntity> adList) {
        bannerView.setup(adList, new BannerCallBack.ImageListener() {
            @Override
            public void display(Object obj, ImageView view) {
                loadImage((ZMAdEntity) obj, view);
            }

            @Override
            public void onClick(Object obj, int position, View view) {
                openAd((ZMAdEntity) obj, position, view);
            }

            public void loadImage(ZMAdEntity model, ImageView imageView) {
                // Prefers the 2X image URL and falls back to 3X. When both are null or empty, the
                // view is left untouched.
                if (!TextUtils.isEmpty(model.getImages2X())) {
                    ImageLoader.loadCircleImage(imageView, model.getImages2X());
                } else if (!TextUtils.isEmpty(model.getImages3X())) {
                    ImageLoader.loadCircleImage(imageView, model.getImages3X());
                }
            }

            public void openAd(ZMAdEntity model, int position, View view) {
                AdJumpHelper.handleAdClick(getContext(), model);
            }
        });
        bannerView.startAutoScroll();
    }

}
