/*
 * Fills a share card with a title, a circular logo, nickname, location, comment and a QR code made
 * from the entity's URL. The QR bitmap is made in a Runnable given to TaskDispatcher.runNow and
 * set on the ImageView in a second Runnable passed to TaskDispatcher.postAuto, after which
 * callback.finishLoad is called. The text fields and the logo load are started straight away in
 * setShareEntity, so finishLoad only reports that the QR image has been set.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.ZmShareEntity;
import me.tallaro.android.base.utils.QrCodeUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class ZMShareViewCompt extends AutoLinearLayout {


    private TextView tvNickname;
    private TextView tvLocation;
    private TextView tvComment;
    private ImageView ivQrcode;

    private CircleImageView civLogo;

    TextView tvTitle;
    private TextView tvShareTitle;

    public ZMShareViewCompt(Context context) {
        this(context, null);
    }

    public ZMShareViewCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.compt_zm_share, this);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        civLogo = (CircleImageView) findViewById(R.id.civ_logo);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tvShareTitle = (TextView) findViewById(R.id.tv_share_title);
    }

    /**
     * Sets the separate share heading, which is independent of the entity title set by
     * setShareEntity.
     */
    public void setShareTitle(String title) {
        tvShareTitle.setText(title);
    }


    public void setShareEntity(final ZmShareEntity entity, final ImageLoadCallback callback) {
        // With a null entity nothing is set and the callback is never called.
        if (entity != null) {
            String title = entity.getTitle();
            SpannableString spannable = new SpannableString(String.format("原文%1$s", title));
            // Span 0 to 2 covers exactly the two-character prefix before the title and paints it
            // in transparent_color, while the characters still take up their width.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.transparent_color)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannable);
            TaskDispatcher.runNow(new Runnable() {
                @Override
                public void run() {
                    // 180 is passed as the size argument. entity is captured as a final parameter
                    // so that the Runnable can read it.
                    final Bitmap bitmap = QrCodeUtils.createQrCode(entity.getQrcodeUrl(), 180);
                    TaskDispatcher.postAuto(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is applied before finishLoad, so a caller reacting to
                            // finishLoad sees the QR code already in place.
                            ivQrcode.setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.finishLoad();
                            }
                        }
                    });
                }
            });
            ImageLoader.loadCircleImage(civLogo, entity.getLogo());
            tvLocation.setText(entity.getLocation());
            tvComment.setText(entity.getComment());
            tvNickname.setText(entity.getNickname());
        }
    }

    /**
     * Callback for setShareEntity. It is called once the QR bitmap is set, and it may be null.
     */
    public interface ImageLoadCallback {
        void finishLoad();
    }
}
