/*
 * Top section of an article page, showing the title, an HTML body in a web view, an author row or
 * a byline header, a like count with its icon, and a non-scrolling list of recommended articles.
 * The constructor inflates the layout, binds the fields and then runs init, which configures the
 * web view and the recommendation list. setData fills everything from a MasterNewsEntity;
 * afterwards updateUpIcon and updataAttention change only the like count and the attention button.
 * Clicks on the bound controls and on recommendation rows all go to one HeadCallback, and each
 * click is ignored while no callback is set.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;

import java.io.File;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.index.MasterNewsEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.MyWebView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

public class HeadMasterArticleView extends AutoLinearLayout {
    @BindView(R.id.tvHeadTitle)
    TextView    tvHeadTitle;
    @BindView(R.id.head_comments)
    HeadContentView headComments;
    @BindView(R.id.compt_author)
    AuthorCompt comptAuthor;
    @BindView(R.id.webview)
    MyWebView   mWebView;
    @BindView(R.id.tvFavNumber)
    TextView    tvFavNumber;
    @BindView(R.id.layoutRecmdNews)
    View                        layoutRecmdNews;
    @BindView(R.id.recyclerViewCommend)
    RecyclerView                recyclerViewCommend;
    @BindView(R.id.layoutCommentLatest)
    View                        layoutCommentLatest;

    private QuickRecyclerAdapter<MasterNewsEntity.RecommendNewsBean> mRecmdAdapter;
    /**
     * The callback is read at click time, so setting it after setData still works for rows that
     * are already bound.
     */
    private HeadCallback                                              callback;

    public HeadMasterArticleView(Context context) {
        this(context, null);
    }

    public HeadMasterArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.head_master_article_view, this);
        ButterKnife.bind(this);
        // init must follow bind, because it dereferences mWebView and recyclerViewCommend.
        init();
    }

    private void init() {

        WebSettings settings = mWebView.getSettings();
        // Single-column layout, a wide viewport and overview mode together control how article
        // HTML is laid out to the view's width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setEnableSmoothTransition(true);
        settings.setTextSize(WebSettings.TextSize.LARGER);
        settings.setDomStorageEnabled(true);
        // getExternalCacheDir returns null when external storage is unavailable, so the app cache
        // path is set only when a directory exists.
        File cacheDir = getContext().getExternalCacheDir();
        if (cacheDir != null && cacheDir.exists()) settings.setAppCachePath(cacheDir.getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        mRecmdAdapter = new QuickRecyclerAdapter<MasterNewsEntity.RecommendNewsBean>(R.layout.compt_master_article_recmd_item) {
            @Override
            protected void onBindView(View itemView, int position, final MasterNewsEntity.RecommendNewsBean item) {
                // The cast requires the root view of compt_master_article_recmd_item to be a
                // MasterArticleRecmdItemCompt; otherwise binding a row throws ClassCastException.
                MasterArticleRecmdItemCompt compt = (MasterArticleRecmdItemCompt) itemView;
                compt.setData(item);
                // A new listener is made on every bind and captures that row's item, so a recycled
                // view reports the item it currently shows.
                compt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null)
                            callback.onRecommendNewsClick(item);
                    }
                });
            }
        };
        recyclerViewCommend.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {//禁止滑动
                // Stops the list from scrolling by itself; its rows move only with the layout that
                // holds this header.
                return false;
            }
        });
        recyclerViewCommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 2 dp gap below every row, the last one included.
                outRect.bottom = AutoLayoutUtils.dpToPx(2);
            }
        });
        recyclerViewCommend.setAdapter(mRecmdAdapter);
    }

    public void fontUpdate(String content){
        // Empty or null content leaves whatever page the web view last loaded.
        if (!TextUtils.isEmpty(content)) {
            // The content is loaded as an HTML string in UTF-8 with empty base and history URLs,
            // rather than being fetched from a URL.
            mWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        }
    }

    /**
     * Null data changes nothing, visibility included. Master articles show the author row, with its
     * attention button for readers other than the author; others show the byline header. The
     * latest-comments block is hidden on every call.
     */
    public void setData(MasterNewsEntity data) {
        if (data != null) {
            this.setVisibility(VISIBLE);
            //标题
            if (TextUtils.isEmpty(data.getTitle())) {
                tvHeadTitle.setVisibility(GONE);
            } else {
                tvHeadTitle.setVisibility(VISIBLE);
                tvHeadTitle.setText(data.getTitle());
            }
            //主要内容
            this.fontUpdate(data.getContent());
            //头部作者
            if (data.isMaster()) {
                comptAuthor.setVisibility(VISIBLE);
                headComments.setVisibility(GONE);

                // This call also sets the attention label from the entity's attention type, before
                // the two visibility calls below adjust the buttons.
                comptAuthor.setData(data);
                //个人发布的文章有编辑按钮
                headComments.setEditVisible(data.getUserId() == UserMgrImpl.getInstance().getId());
                //个人发布的文章没有关注头像位置
                comptAuthor.setAttentionVisible(data.getUserId() != UserMgrImpl.getInstance().getId());
            } else {
                comptAuthor.setVisibility(GONE);
                headComments.setVisibility(VISIBLE);

                // Only the byline header is filled in this branch, and comptAuthor keeps whatever
                // data it had while hidden.
                headComments.setData(data);
            }
            //点赞喜欢
            updateUpIcon(data.isUp(), data.getUpNum());
            List<MasterNewsEntity.RecommendNewsBean> recommendNews = data.getRecommendNews();
            // An empty list hides the section, but the adapter keeps its previous rows. Otherwise
            // the rows are cleared and replaced.
            if (ListUtils.isEmpty(recommendNews)) {
                layoutRecmdNews.setVisibility(GONE);
            } else {
                layoutRecmdNews.setVisibility(VISIBLE);
                mRecmdAdapter.clear();
                mRecmdAdapter.addAll(recommendNews);
            }
            layoutCommentLatest.setVisibility(View.GONE);
        }
    }

    public void updataAttention(boolean isAttention) {
        //关注更新
        if (comptAuthor != null) {
            // true maps to 2, shown selected with the followed label, and false maps to 0,
            // unselected with the follow label. comptAuthor is null only after the binding has
            // been unbound.
            comptAuthor.setAttertion(isAttention ? 2 : 0);
        }
    }
    /**
     * 仅更新数字
     * @param isUp
     */
    public void updateUpIcon(boolean isUp) {
        // Text that is not a plain integer counts as 0, except "999+", which stays above 999. Only 0 to 999 is stepped: with "12", isUp
        // true shows 13 and false shows 11. Above 999 shows "999+" and below 0 shows "0".
        String strUpNum = tvFavNumber.getText().toString();
        int upNum = 0;
        try {
            upNum = Integer.parseInt(strUpNum);
        } catch (Exception e) {
            if ("999+".equals(strUpNum)) upNum = 1000;
        } finally {
            if (upNum > 999) {
                // Passes 1000 for "999+", or a parsed count above 999, on unchanged, so the
                // overload keeps showing "999+" and only the icon follows isUp.
                updateUpIcon(isUp, upNum);
            } else if (upNum < 0) {
                // A negative parsed count resets the text to 0 without calling the overload, so
                // the icon is left as it was.
                tvFavNumber.setText("0");
            } else {
                upNum = isUp ? upNum + 1 : upNum - 1;
                updateUpIcon(isUp, upNum);
            }
        }
    }
    /**
     * 更新数字和Icon
     * @param isUp
     * @param upNum
     */
    public void updateUpIcon(boolean isUp, int upNum){
        // The icon is set as the top compound drawable, chosen by isUp, before the count text is
        // written.
        tvFavNumber.setCompoundDrawablesWithIntrinsicBounds(0, isUp
                ? R.mipmap.ic_master_article_fav_selected
                : R.mipmap.ic_master_article_fav_normal, 0, 0);
        // The display is clamped: 1500 shows "999+", -2 shows "0" and 42 shows "42".
        if (upNum > 999) {
            tvFavNumber.setText("999+");
        } else if (upNum < 0) {
            tvFavNumber.setText("0");
        } else {
            tvFavNumber.setText(String.valueOf(upNum));
        }
    }

    @OnClick({R.id.tv_attention, R.id.tv_weixin, R.id.tv_weixin_friend, R.id.tv_edit, R.id.compt_author, R.id.tvFavNumber})
    public void onClick(View view) {
        // Each case forwards to one callback method and does nothing while callback is null. The
        // ids without a bound field reach this method through listeners set in
        // HeadMasterArticleView_ViewBinding.
        switch (view.getId()) {
            case R.id.tv_attention://关注
                if (callback != null) callback.onAttention();
                break;
            case R.id.tv_weixin://微信
                if (callback != null) callback.onShareWechat();
                break;
            case R.id.tv_weixin_friend://微信朋友圈
                if (callback != null) callback.onShareWechatMoment();
                break;
            case R.id.tv_edit://编辑
                if (callback != null) callback.onEdit();
                break;
            case R.id.compt_author:
                if (callback != null) callback.onIntent();
                break;
            case R.id.tvFavNumber:
                if (callback != null) callback.onUp();
                break;
        }
    }

    public void setCallback(HeadCallback callback) {
        this.callback = callback;
    }

    /**
     * Exposes the author row so callers can update it directly, for example through setAttertion.
     */
    public AuthorCompt getComptAuthor() {
        return comptAuthor;
    }

    public TextView getTvFavNumber() {
        return tvFavNumber;
    }

    /**
     * Actions the header reports to its owner; each method is invoked from one of this view's
     * click handlers.
     */
    public interface HeadCallback {

        void onAttention();

        void onEdit();

        void onShareWechat();

        void onShareWechatMoment();

        void onIntent();

        void onRecommendNewsClick(MasterNewsEntity.RecommendNewsBean item);

        void onUp();
    }
}
