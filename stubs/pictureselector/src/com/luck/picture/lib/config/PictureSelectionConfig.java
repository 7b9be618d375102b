/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * the choices of one gallery or camera request. The last request made through forResult is kept so
 * that the host can answer it.
 */
package com.luck.picture.lib.config;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionConfig {

    private static PictureSelectionConfig lastRequest;

    public int mimeType;
    public boolean camera;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    public int themeStyleId;
    public int maxSelectNum;
    public int minSelectNum;
    public int imageSpanCount;
    public int selectionMode;
    public float sizeMultiplier;
    public int compressMode;
    public List<LocalMedia> selectionMedias;
    public boolean enablePreview;
    public boolean enPreviewVideo;
    public boolean enablePreviewAudio;
    public boolean isCamera;
    public boolean enableCrop;
    public boolean isCompress;
    public boolean hideBottomControls;
    public boolean isGif;
    public boolean freeStyleCropEnabled;
    public boolean showCropFrame;
    public boolean openClickSound;
    public boolean previewEggs;
    public boolean rotateEnabled;
    public int requestCode;
    public Activity activity;

    public static PictureSelectionConfig getLastRequest() {
        return lastRequest;
    }

    public static void setLastRequest(PictureSelectionConfig config) {
        lastRequest = config;
    }
}
