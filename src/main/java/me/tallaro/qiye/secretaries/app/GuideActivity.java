/*
 * Runs a three-page swipeable introduction and then sends the user to login. init loads three
 * image resources into the banner and registers this activity for page changes, so onPageSelected
 * can show the complete button only on the last page. The complete button and the skip text both
 * end the guide the same way.
 */
package me.tallaro.qiye.secretaries.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import framework.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.widget.banner.BannerCallBack;
import me.tallaro.android.base.widget.banner.BannerView;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.banner_view)
    BannerView<Integer> mBannerView;

    @BindView(R.id.btn_complete)
    Button btnComplete;

    private List<Integer> mResId=new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle bundle) {
        // The order of these adds is the page order. onPageSelected compares against the list
        // size, so adding a page moves the complete button to the new last page.
        mResId.add(R.mipmap.ic_guide_1);
        mResId.add(R.mipmap.ic_guide_2);
        mResId.add(R.mipmap.ic_guide_3);
        mBannerView.setup(mResId, new BannerCallBack.ImageListener<Integer>() {
            @Override
            public void display(Integer resId, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each call to display decodes the whole resource, and FIT_XY stretches it to fill
                // the view.
                Bitmap bitmap = BitmapUtils.decodeResource(GuideActivity.this, resId);
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onClick(Integer resId, int position, View view) {

            }
        });
        mBannerView.setOnPageChangeListener(this);
        mBannerView.setIndicatorVisible(false);
    }

    @Override
    public boolean needButterKnife() {
        return true;
    }

    @OnClick({R.id.btn_complete, R.id.tv_skip})
    public void onClick(View view) {
        // Finishing after starting LoginActivity takes the guide off the back stack, and passing
        // 0, 0 turns off the transition animation.
        startActivity(new Intent(this, LoginActivity.class));
        finish();

        overridePendingTransition(0, 0);
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images, only position 2 makes the button visible, and every other page hides
        // it with GONE.
        btnComplete.setVisibility(position == mResId.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
