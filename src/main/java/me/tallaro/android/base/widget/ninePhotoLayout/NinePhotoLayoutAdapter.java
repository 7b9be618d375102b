/*
 * Binds each path string to one grid cell and loads the image with an add-picture placeholder
 * drawable. The clear icon is shown only for non-empty strings, so the "" entry shows as an add
 * cell without a clear button. Taps on the image or the clear icon are forwarded, with the bound
 * position, to the single listener.
 */
package me.tallaro.android.base.widget.ninePhotoLayout;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.RoundImageView;

public class NinePhotoLayoutAdapter extends QuickRecyclerAdapter<String> {
    OnRvItemClickListener onRvItemClickListener;

    public NinePhotoLayoutAdapter() {
        super(R.layout.item_nine_photo);
    }

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.onRvItemClickListener = onRvItemClickListener;
    }

    @Override
    protected void onBindView(View itemView, final int position, String s) {
        RoundImageView iv = (RoundImageView) itemView.findViewById(R.id.iv);
        AppCompatImageView ivClear = (AppCompatImageView) itemView.findViewById(R.id.iv_clear);
        // An empty string hides the clear icon, so the placeholder cell offers no way to be
        // removed.
        ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        ImageLoader.loadImageWithPlaceholder(iv, s, R.mipmap.ic_add_pic);
        // Listeners are set again on every bind, so a recycled cell reports the position it was
        // last bound to; taps are ignored while no listener is set.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRvItemClickListener != null) {
                    onRvItemClickListener.onItemClick(position);
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRvItemClickListener != null) {
                    onRvItemClickListener.onClear(position);
                }
            }
        });


    }

    /**
     * Callbacks the owning layout uses to react to taps; both receive the adapter position,
     * including the placeholder's.
     */
    public interface OnRvItemClickListener {
        void onItemClick(int position);

        void onClear(int position);
    }
}
