/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * the chain of choices for one gallery or camera request, under the names the app calls. Each setter
 * records its value in a PictureSelectionConfig; g(int) (forResult) keeps that config as the last request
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

    /** withAspectRatio */
    public PictureSelectionModel a(int x, int y) {
        config.aspect_ratio_x = x;
        config.aspect_ratio_y = y;
        return this;
    }

    /** theme */
    public PictureSelectionModel a(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    /** maxSelectNum */
    public PictureSelectionModel c(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /** minSelectNum */
    public PictureSelectionModel d(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    /** imageSpanCount */
    public PictureSelectionModel e(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    /** selectionMode: 1 single, 2 multiple */
    public PictureSelectionModel b(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    /** sizeMultiplier */
    public PictureSelectionModel a(float sizeMultiplier) {
        config.sizeMultiplier = sizeMultiplier;
        return this;
    }

    /** compressMode */
    public PictureSelectionModel f(int compressMode) {
        config.compressMode = compressMode;
        return this;
    }

    /** selectionMedia: the media already chosen */
    public PictureSelectionModel a(List<LocalMedia> selectionMedia) {
        config.selectionMedias = selectionMedia;
        return this;
    }

    /** previewImage */
    public PictureSelectionModel k(boolean value) {
        config.enablePreview = value;
        return this;
    }

    /** previewVideo */
    public PictureSelectionModel l(boolean value) {
        config.enPreviewVideo = value;
        return this;
    }

    /** enablePreviewAudio */
    public PictureSelectionModel b(boolean value) {
        config.enablePreviewAudio = value;
        return this;
    }

    /** isCamera */
    public PictureSelectionModel i(boolean value) {
        config.isCamera = value;
        return this;
    }

    /** enableCrop */
    public PictureSelectionModel a(boolean value) {
        config.enableCrop = value;
        return this;
    }

    /** compress */
    public PictureSelectionModel h(boolean value) {
        config.isCompress = value;
        return this;
    }

    /** hideBottomControls */
    public PictureSelectionModel j(boolean value) {
        config.hideBottomControls = value;
        return this;
    }

    /** isGif */
    public PictureSelectionModel e(boolean value) {
        config.isGif = value;
        return this;
    }

    /** freeStyleCropEnabled */
    public PictureSelectionModel f(boolean value) {
        config.freeStyleCropEnabled = value;
        return this;
    }

    /** showCropFrame */
    public PictureSelectionModel g(boolean value) {
        config.showCropFrame = value;
        return this;
    }

    /** openClickSound */
    public PictureSelectionModel m(boolean value) {
        config.openClickSound = value;
        return this;
    }

    /** previewEggs */
    public PictureSelectionModel d(boolean value) {
        config.previewEggs = value;
        return this;
    }

    /** rotateEnabled */
    public PictureSelectionModel c(boolean value) {
        config.rotateEnabled = value;
        return this;
    }

    /** forResult: records the request; the result comes to the activity's onActivityResult. */
    public void g(int requestCode) {
        config.requestCode = requestCode;
        config.activity = activity;
        PictureSelectionConfig.setLastRequest(config);
    }
}
