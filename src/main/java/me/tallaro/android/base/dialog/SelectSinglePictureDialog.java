/*
 * Runs as a separate activity that shows a pick-or-shoot menu, launches the PictureSelector
 * gallery or camera with cropping and compression on, and hands the chosen media to a
 * PictureChooseCallback. The static show methods start the activity and store the callback and an
 * optional aspect-ratio config in static fields, which onClick and onActivityResult read later.
 * init reads the selection limit and the previously chosen media from the intent extras. The
 * selector result comes back under request code 188, after which the callback is invoked and the
 * activity finishes.
 */
package me.tallaro.android.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.BaseActivity;

/**
 * 选择图片或拍照并处理返回结果的界面
 */
public class SelectSinglePictureDialog extends BaseActivity implements View.OnClickListener {

    View rootView;
    /**
     * Static, so only the callback from the latest show call is kept, and it is shared by
     * whichever instance reaches onActivityResult.
     */
    private static PictureChooseCallback mListener;
    private int maxSizePicture;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Null means the default 1:1 crop ratio. It is set only by the aspect-ratio overload of show
     * and cleared by the list overload.
     */
    private static PictureSelectionConfig config;

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_select_single_picture_dialog;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rootView = findViewById(R.id.rl_all);
        findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.rl_all).setOnClickListener(this);

        // Falls back to a limit of 1 when the extra is absent, as it is with the aspect-ratio
        // overload of show, which puts no extras.
        maxSizePicture = getIntent().getIntExtra("maxSizePicture",1);
        selectedMedia = (List<LocalMedia>) getIntent().getSerializableExtra("selectedMedia");
    }

    @Override
    public boolean needButterKnife() {
        return false;
    }

    public static void show(Context context, PictureChooseCallback listener) {
        // Shortcut for a single picture: a limit of 1 and an empty prior selection.
        show(context, 1, new ArrayList<LocalMedia>(), listener);
    }

    public static void show(Context context, int maxSizePicture, List<LocalMedia> mediaList, PictureChooseCallback listener) {
        Intent intent = new Intent(context, SelectSinglePictureDialog.class);
        intent.putExtra("maxSizePicture", maxSizePicture);
        intent.putExtra("selectedMedia", (Serializable)mediaList);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        config = null;
        mListener = listener;
    }

    public static void show(Context context, int aspect_ratio_x, int aspect_ratio_y, PictureChooseCallback listener) {
        Intent intent = new Intent(context, SelectSinglePictureDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        config = new PictureSelectionConfig();
        config.aspect_ratio_x = aspect_ratio_x;
        config.aspect_ratio_y = aspect_ratio_y;
        mListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the opening transition with a slide-in from the bottom. The exit animation
        // value 0 means no exit animation.
        overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        PictureSelectionModel selectionCreator = null;

        if (id == R.id.tv_cancel || id == R.id.rl_all) {
            finish();
        } else if (id == R.id.tv_take_photo) {
            selectionCreator = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
        } else if (id == R.id.tv_pick_photo) {
            selectionCreator = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        }

        // Only the camera and gallery buttons build a selector. Cancel and rl_all finish the
        // activity and skip the rest of this method.
        if (selectionCreator != null) {
            if(config==null){
                selectionCreator.withAspectRatio(1, 1);
            }else{
                selectionCreator.withAspectRatio(config.aspect_ratio_x, config.aspect_ratio_y);
            }
            // A limit of 1 picks selection mode 1 and any other limit picks mode 2, which are
            // single and multiple selection per the comment below. The prior selection is handed
            // back to the selector.
            selectionCreator.theme(R.style.picture_default_style)
                    .maxSelectNum(maxSizePicture)  // 最大图片选择数量 int
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(maxSizePicture == 1 ? 1 : 2) // 多选 or 单选 int

                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(false)
                    .sizeMultiplier(0.5f)
                    .enableCrop(true)
                    .compress(true)
                    .compressMode(1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .openClickSound(true)
                    .selectionMedia(selectedMedia)  //已选择图片数据
                    .previewEggs(true)
                    .rotateEnabled(true)
                    .forResult(188); //结果回调onActivityResult code

        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with a request code other than 188 is ignored and the activity stays
        // open. A cancelled result finishes the activity whatever the request code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // 成功回调
                switch (requestCode) {
                    case 188:
                        List<LocalMedia> photoList = PictureSelector.obtainMultipleResult(data);
                        if (mListener != null) {
                            mListener.onPictureSelect(photoList);
                        }
                        finish();
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                finish();
                break;
        }
    }

    /**
     * Picks the best available file path: the compressed path if it is non-empty, otherwise the
     * cropped path, otherwise the original path. A null media item yields null.
     */
    public static String getImageURL(LocalMedia mMedia) {
        String filePath = null;
        if (mMedia == null) {
            return filePath;
        }
        filePath = mMedia.getCompressPath();
        if (TextUtils.isEmpty(filePath)) {
            filePath = mMedia.getCutPath();
        }
        if (TextUtils.isEmpty(filePath)) {
            filePath = mMedia.getPath();
        }
        return filePath;
    }

    public interface PictureChooseCallback {

        void onPictureSelect(List<LocalMedia> selectList);
    }
}
