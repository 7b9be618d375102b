/*
 * Compresses the given LocalMedia items with the picture library's default CompressConfig. Results
 * are not returned from this method; they are delivered through the CompressListener that the
 * caller passes in.
 */
package me.tallaro.android.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.luck.picture.lib.compress.CompressConfig;
import com.luck.picture.lib.compress.CompressImageImpl;
import com.luck.picture.lib.compress.CompressInterface;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * <p>图片压缩工具类</p>
 *
 */

public class ImageCompressor {
    public static void compressImages(@NonNull Context context, @NonNull List<LocalMedia> data, @NonNull CompressInterface.CompressListener compressListener) {
        CompressConfig compressConfig = CompressConfig.ofDefaultConfig();
        CompressImageImpl compressImageUtil = CompressImageImpl.of(context, compressConfig, data, compressListener);
        compressImageUtil.compress();
    }
}
