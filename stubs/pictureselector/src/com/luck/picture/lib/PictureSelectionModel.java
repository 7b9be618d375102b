/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * the chain of choices for one gallery or camera request. Each setter
 * records its value in a PictureSelectionConfig; forResult keeps that config as the last request
 * (PictureSelectionConfig.getLastRequest) and starts nothing.
 */
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        config.mimeType = mimeType;
        config.camera = camera;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        config.aspect_ratio_x = x;
        config.aspect_ratio_y = y;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    /** 1 single, 2 multiple */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        config.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        config.compressMode = compressMode;
        return this;
    }

    /** The media already chosen. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        config.selectionMedias = selectionMedia;
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        config.enablePreview = value;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean value) {
        config.enPreviewVideo = value;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean value) {
        config.enablePreviewAudio = value;
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        config.isCamera = value;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean value) {
        config.enableCrop = value;
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        config.isCompress = value;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        config.hideBottomControls = value;
        return this;
    }

    public PictureSelectionModel isGif(boolean value) {
        config.isGif = value;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        config.freeStyleCropEnabled = value;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean value) {
        config.showCropFrame = value;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean value) {
        config.openClickSound = value;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean value) {
        config.previewEggs = value;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean value) {
        config.rotateEnabled = value;
        return this;
    }

    /** Records the request; the result comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        config.requestCode = requestCode;
        config.activity = activity;
        // PictureSelector's own forResult starts its picker activity for a result; this stub
        // starts no activity, so no call here leads to onActivityResult.
        PictureSelectionConfig.setLastRequest(config);
    }
}
