/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * a compression job and its listener.
 */
package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CompressInterface {

    void compress();

    interface CompressListener {

        void onCompressSuccess(List<LocalMedia> images);

        void onCompressError(List<LocalMedia> images, String msg);
    }
}
