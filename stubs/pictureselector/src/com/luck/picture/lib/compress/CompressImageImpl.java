/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * the picture compressor (CompressImageImpl).
 * compress() runs on the calling thread: each picture is scaled down to the config's longest side, written
 * as a JPEG into the app's cache and recorded as the media's compress path; the listener then hears
 * success, or an error naming the first picture that could not be read or written.
 */
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CompressImageImpl implements CompressInterface {

    private final Context context;
    private final CompressConfig config;
    private final List<LocalMedia> images;
    private final CompressListener listener;

    private CompressImageImpl(Context context, CompressConfig config, List<LocalMedia> images, CompressListener listener) {
        this.context = context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    public static CompressImageImpl of(Context context, CompressConfig config, List<LocalMedia> images, CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        for (int i = 0; i < images.size(); i++) {
            LocalMedia media = images.get(i);
            String path = media.getPath();
            Bitmap bitmap = decode(path);
            if (bitmap == null) {
                listener.onCompressError(images, "图片读取失败: " + path);
                return;
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, config.getQuality(), fos);
                fos.flush();
            } catch (IOException e) {
                listener.onCompressError(images, "图片压缩失败: " + path);
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            media.setCompressPath(out.getAbsolutePath());
        }
        listener.onCompressSuccess(images);
    }

    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= config.getMaxPixel()) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
