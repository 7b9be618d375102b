/*
 * Shows one news entry: a title, zero to three images, an author name and a time, plus a tappable
 * "more" area. setData is the entry point. It fills the title and hands the images, name and time
 * to helpers that hide each part when its value is absent. The owner can also toggle the more
 * area, get its icon and show the bottom line.
 */
package me.tallaro.qiye.secretaries.module.index.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import framework.utils.CollectionUtil;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.EnterIndexDTO;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class ZhideNewsItemCompt extends AutoLinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rImgOne)
    RoundImageView rImgOne;
    @BindView(R.id.rImg1)
    RoundImageView rImg1;
    @BindView(R.id.rImg2)
    RoundImageView rImg2;
    @BindView(R.id.rImg3)
    RoundImageView rImg3;
    @BindView(R.id.layoutImage)
    AutoLinearLayout layoutImage;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.layoutMore)
    AutoLinearLayout layoutMore;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_base_line)
    View tvBaseLine;

    private EnterIndexDTO.NewsListBean mNewsBean;

    public ZhideNewsItemCompt(Context context) {
        this(context, null);
    }

    public ZhideNewsItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhideNewsItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Orientation, gravity and the white background are set on this view before the layout is
     * inflated into it. Binding comes last, so every bound id already exists.
     */
    private void init() {
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.compt_layout_zhide_news_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Picks one of two image layouts by count: one image uses the single view rImgOne, and two or
     * more use the row of rImg1 to rImg3. With five images, for example, the row shows the first
     * three and the rest are ignored. An empty list hides both layouts.
     */
    private void setImages(List<String> images) {
        if (CollectionUtil.isEmpty(images)) {
            rImgOne.setVisibility(GONE);
            layoutImage.setVisibility(GONE);
        } else if (images.size() == 1) {
            rImgOne.setVisibility(VISIBLE);
            layoutImage.setVisibility(GONE);
            ImageLoader.loadCircleImage(rImgOne, images.get(0));
        } else if (images.size() == 2) {
            rImgOne.setVisibility(GONE);
            layoutImage.setVisibility(VISIBLE);
            rImg1.setVisibility(VISIBLE);
            rImg2.setVisibility(VISIBLE);
            // The third slot is hidden explicitly, because a reused item may still show it from an
            // earlier entry with three images.
            rImg3.setVisibility(GONE);
            ImageLoader.loadCircleImage(rImg1, images.get(0));
            ImageLoader.loadCircleImage(rImg2, images.get(1));
        } else if (images.size() >= 3) {
            rImgOne.setVisibility(GONE);
            layoutImage.setVisibility(VISIBLE);
            rImg1.setVisibility(VISIBLE);
            rImg2.setVisibility(VISIBLE);
            rImg3.setVisibility(VISIBLE);
            ImageLoader.loadCircleImage(rImg1, images.get(0));
            ImageLoader.loadCircleImage(rImg2, images.get(1));
            ImageLoader.loadCircleImage(rImg3, images.get(2));
        }
    }

    /**
     * An empty name hides the view so that no blank gap is left; setTime below follows the same
     * rule.
     */
    private void setUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            tvUserName.setVisibility(GONE);
        } else {
            tvUserName.setVisibility(VISIBLE);
            tvUserName.setText(userName);
        }
    }

    private void setTime(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            tvTime.setVisibility(GONE);
        } else {
            tvTime.setVisibility(VISIBLE);
            tvTime.setText(createTime);
        }
    }

    /**
     * A null bean hides the whole item. Only that branch changes the item's own visibility, so the
     * non-null branch leaves it as it was. The listener is set on the more area, not on the whole
     * item.
     */
    public void setData(EnterIndexDTO.NewsListBean newsBean, View.OnClickListener listener) {
        if (newsBean != null) {
            mNewsBean = newsBean;
            tvTitle.setText(newsBean.getTitle());
            setImages(newsBean.getImages());
            setUserName(newsBean.getUserName());
            setTime(newsBean.getCreateStr());
            layoutMore.setOnClickListener(listener);
        } else {
            setVisibility(GONE);
        }
    }

    public void setLayoutMoreVisible(boolean visible) {
        layoutMore.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getImgMore() {
        return imgMore;
    }

    /**
     * Only shows the line; nothing in this class hides it again.
     */
    public void showBaseLine(){
        tvBaseLine.setVisibility(VISIBLE);
    }
}
