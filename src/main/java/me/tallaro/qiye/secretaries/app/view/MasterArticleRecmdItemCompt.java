/*
 * Builds one row of the recommended-news list: a horizontal, white, vertically centred layout that
 * inflates its own child views, binds them with ButterKnife, and is then filled by setData from a
 * RecommendNewsBean. All three constructors lead to the three-argument one, which runs init once.
 * setData can be called any number of times to rebind the same row to new data. It hides the whole
 * row for a null bean and puts placeholders in for missing fields.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.index.MasterNewsEntity;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 主列表  推荐资讯item
 */

public class MasterArticleRecmdItemCompt extends AutoLinearLayout {
    @BindView(R.id.imgRecmdLogo)
    RoundImageView imgRecmdLogo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;

    public MasterArticleRecmdItemCompt(Context context) {
        this(context,null);
    }

    public MasterArticleRecmdItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor calls init, so the other two reach it by chaining. Calling init again
     * would inflate a second copy of the layout into this view.
     */
    public MasterArticleRecmdItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The layout must be attached before ButterKnife.bind, because binding looks up the three
        // ids among the children just added to this view.
        inflate(getContext(), R.layout.compt_layout_master_article_recmd_item, this);
        ButterKnife.bind(this);
    }

    public void setData(MasterNewsEntity.RecommendNewsBean recommendNewsBean){
        if(recommendNewsBean == null){
            // A later non-null call sets the item back to VISIBLE.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String imageUrl = recommendNewsBean.getImage();
        // A null or empty URL hides the logo instead of leaving a blank circle. The non-empty
        // branch sets VISIBLE again, so a row reused after a missing image shows its logo once
        // more.
        if(TextUtils.isEmpty(imageUrl)){
            imgRecmdLogo.setVisibility(GONE);
        } else {
            imgRecmdLogo.setVisibility(VISIBLE);
            ImageLoader.loadCircleImage(imgRecmdLogo,imageUrl);
        }
        String title = recommendNewsBean.getTitle();
        // A null or empty title falls back to the "-" placeholder, and the type text below does
        // the same, so neither text slot is ever left blank.
        if(TextUtils.isEmpty(title)){
            tvTitle.setText("-");
        } else {
            tvTitle.setText(title);
        }
        String typeTitle = recommendNewsBean.getTypeTitle();
        if(TextUtils.isEmpty(typeTitle)){
            tvType.setText("-");
        } else {
            tvType.setText(typeTitle);
        }
    }
}
