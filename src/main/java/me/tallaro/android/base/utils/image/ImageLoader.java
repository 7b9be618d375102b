package me.tallaro.android.base.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Static image loading over Glide.
 */
public class ImageLoader {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#eeeeee");

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Loads the image cropped to a circle.
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Shows placeholderRes while loading and when the image cannot be loaded.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * Shows a light grey placeholder while loading and when the image cannot be loaded.
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url) {
        ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderRes) {
        loadImage(imageView, url, placeholderRes);
    }

    /**
     * Loads the image at most width x height and waits for it, so it must not run on the main
     * thread. Returns null when the image cannot be loaded.
     */
    public static Bitmap loadBitmap(Activity activity, String url, int width, int height) {
        try {
            return Glide.with(activity.getApplicationContext()).asBitmap().load(url)
                    .submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Empties the memory cache now and the disk cache on a background thread.
     */
    public static void clearCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
