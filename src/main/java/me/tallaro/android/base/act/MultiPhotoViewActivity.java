/*
 * Full-screen image pager. The launching intent supplies a list of image URLs and a start index,
 * and blank URLs are pruned. Each page loads its URL into a zoomable PhotoView through Glide.
 * Tapping an image closes the screen, and a long press asks whether to save the shown bitmap as a
 * timestamped JPEG. While its page exists, the adapter records each loaded PhotoView in
 * viewPagerViews. The two static helpers, which are independent of the pager, shrink a Bitmap by
 * stepping down JPEG quality and by a sample-size downscale.
 */
package me.tallaro.android.base.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.utils.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.utils.Constants;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.MyViewPager;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.banner.IndicatorTextView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MultiPhotoViewActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener {
    // 外部进入必须传入的参数
    public static final String EXTRA_IMAGE_URL = "extra_image_url";
    /**
     * Zero-based page to open first; it defaults to 0 when the extra is absent.
     */
    public static final String EXTRA_IMAGE_SELECT_INDEX = "extra_image_select_index";
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_multi_photo_view;
    }
    @Override
    public boolean needButterKnife() {
        return false;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        // hasUrlArgs is true only when the URL extra holds at least one non-blank entry; otherwise
        // a toast is shown and finish() is requested.
        if(!hasUrlArgs()){
            ToastUtils.show(this,"无效的图片地址参数!");
            finish();
        }
        MyViewPager mViewPager = (MyViewPager) findViewById(R.id.view_pager);
        setupViewPager(mViewPager, getIntent().getStringArrayListExtra(EXTRA_IMAGE_URL));
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive, so their PhotoViews and
        // Glide loads survive nearby swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_IMAGE_SELECT_INDEX, 0));
    }


    private Map<String,Bitmap> cacheBitmap = new HashMap<>();
    /**
     * Removes blank entries in place while scanning. The i-- re-examines the same index after a
     * removal, because the next item shifts down into it. Example: a list of a, blank, b drops
     * index 1, revisits index 1 and finds b, leaving a, b and returning true.
     */
    private boolean hasUrlArgs(){
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URL);
        boolean flag = false;
        if(!ListUtils.isEmpty(urls)){
            for(int i =0;i<urls.size();i++){
                if(TextUtils.isEmpty(urls.get(i))){
                    urls.remove(i);
                    i--;
                }
            }
            if(urls.size() !=0){
                flag = true;
            }
        }
        return flag;
    }
    private void setupViewPager(ViewPager viewPager, ArrayList<String> sDrawables) {

        mAdapter = new SamplePagerAdapter(sDrawables);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class SamplePagerAdapter extends PagerAdapter {

        private List<String> sDrawables;

        SamplePagerAdapter(List<String> sDrawables) {

            this.sDrawables = sDrawables;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return sDrawables != null ? sDrawables.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // Inflated with no parent, so its size comes from the addView call below, which makes
            // the page fill the container.
            View rootView = getLayoutInflater().inflate(R.layout.ui_browser_photoview, null);
            final PhotoView photoView = (PhotoView) rootView.findViewById(R.id.siv_small_img);
            container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final String url = sDrawables.get(position);
            // A blank URL leaves the page empty, with no tap, long-press or tracking set up.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show(MultiPhotoViewActivity.this, "图片不存在~");
            } else {

                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saveBitmap(photoView,url);

                        // Returning false leaves the long press unconsumed, so other handlers
                        // still receive it.
                        return false;
                    }
                });
                RequestOptions options = new RequestOptions();
                // dontAnimate asks Glide to skip the transition when the image appears.
                options.dontAnimate();
                Glide.with(MultiPhotoViewActivity.this)
                        .load(url)
                        .apply( options)

                        .into(photoView);
                if (viewPagerViews == null) {

                    viewPagerViews = new ArrayList<>();
                }
                // Only pages with a URL are tracked here; destroyItem removes the same PhotoView
                // again.
                viewPagerViews.add(photoView);
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View v, float x, float y) {
                        finish();
                    }
                });
            }
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page root returned by instantiateItem is the key object, so it can be removed
            // directly. The PhotoView is found by id inside it, and removing one that was never
            // tracked leaves the list unchanged.
            container.removeView((View) object);
            if (viewPagerViews != null) {
                viewPagerViews.remove(((View) object).findViewById(R.id.siv_small_img));
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == o;
        }
    }




    /**
     * The downscale compares against a 760x1280 box. Example: 3040x2000 is wider than tall and
     * wider than 760, so be = (int)(3040/760) = 4 and the decode comes out at about 760x500. A
     * square image takes neither branch and keeps be = 1, whatever its size.
     */
    public static Bitmap compressScale(Bitmap bitMap) {
        // 先进行质量压缩，控制在1024KB以内
        bitMap = compressImage(bitMap,1024);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
        // null.
        Bitmap bitmap = BitmapFactory
                .decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 现在主流手机比较多是1280*720分辨率，所以高度和宽度我们设置为
        float hh = 1280f;// 这里设置高度为1280f
        float ww = 760f;// 这里设置宽度为760f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps the sample size at least 1, so the decoder never receives zero.
        if (be <= 0) {
            be = 1;
        }
        // The decoder samples only by powers of two, rounding other values down, so be = 3 samples
        // by 2.
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // 压缩好比例大小后再进行质量压缩
        return compressImage(bitmap,256);
    }

    /**
     * Re-encodes at quality 90, 80 and so on down to 10 while the JPEG is over maxKB, then decodes
     * the last bytes. After quality 10, options reaches 0 and the loop stops even if the size is
     * still above the limit. The test uses integer division, so with maxKB 256 any encoding below
     * 263,168 bytes passes. The limit covers only the encoded bytes; the returned Bitmap's memory
     * depends on its pixel dimensions.
     */
    public static Bitmap compressImage(Bitmap image,int maxKB) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while ( baos.toByteArray().length / 1024>maxKB && options > 0 ) {	//循环判断压缩后图片是否大于maxKB,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    private SamplePagerAdapter mAdapter;
    private IndicatorTextView mIndicator;
    /**
     * PhotoViews of the pages that currently exist and have a URL; the adapter creates the list
     * lazily.
     */
    private List<PhotoView> viewPagerViews;
    /**
     * Only a primary-click listener is set here. It saves whatever bitmap the view holds at the
     * moment of the click.
     */
    private void saveBitmap(final ImageView imageview, String url){
        final CmDialogFragment dialog = CmDialogFragment.getInstance("",
                "是否保存到本地？", "否", "是");

        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // The file is named by the current time in milliseconds, so each save gets a new
                // file in Constants.Path.FILE_PATH.
                File file = new File(Constants.Path.FILE_PATH,System.currentTimeMillis()+".jpg");
                // Requires the view to hold a BitmapDrawable. With no drawable yet, or any other
                // drawable type, the dialog just closes without saving.
                if (!(imageview.getDrawable() instanceof BitmapDrawable)) {
                    dialog.dismiss();
                    return;
                }
                // Saves the bitmap Glide already displayed, not a fresh download of the URL.
                Bitmap bitmap  = ((BitmapDrawable)imageview.getDrawable()).getBitmap();
                BitmapUtils.saveBitmap(getApplicationContext(), file, bitmap);
                ToastUtils.show(getApplicationContext(),"保存成功");
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "");

    }
}
