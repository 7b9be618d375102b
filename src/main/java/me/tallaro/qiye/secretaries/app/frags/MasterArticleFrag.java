/*
 * Shows one long-form article, identified by the id in the fragment arguments, as a
 * pull-to-refresh list: a header with the article, its comments as rows, and a footer linking to
 * the full comment screen once enough comments are loaded. initData fetches the article detail,
 * replaces the adapter contents and reports like, favourite and comment-count state to the
 * ICommentsCallback set by the host. Pull-to-refresh, login events and article-update events all
 * run initData again. Follow, like, collect, complain and block actions each subscribe to a
 * repository observable and hand the subscription to addSubscription. Their results update the
 * header, the callback or other screens through EventBus. Every use of the callback is
 * null-checked, so the host only receives events after calling setCallback.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmEditDialogFragment;
import me.tallaro.android.base.dialog.CmRightMorePop;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.comments.ReplayEntity;
import me.tallaro.android.base.entity.index.MasterNewsEntity;
import me.tallaro.android.base.entity.inter.ICommentsCallback;
import me.tallaro.android.base.entity.inter.ICommentsItemCallback;
import me.tallaro.android.base.event.FabulousChange;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.view.CommentEmptyView;
import me.tallaro.android.base.view.CommentsDetailCompt;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.AllCommentsActivity;
import me.tallaro.qiye.secretaries.app.MasterArticleActivity;
import me.tallaro.qiye.secretaries.app.event.MasterArticleCollectEvent;
import me.tallaro.qiye.secretaries.app.event.MasterArticleFabulousEvent;
import me.tallaro.qiye.secretaries.app.event.UpdateArticleEvent;
import me.tallaro.qiye.secretaries.app.view.FootMasterArticleView;
import me.tallaro.qiye.secretaries.app.view.HeadMasterArticleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosted by MasterArticleActivity, whose title bar this fragment rewrites while scrolling and
 * anchors the more-actions popup to.
 */
public class MasterArticleFrag extends BaseFragment<MasterArticleActivity> implements AllCommentsReplayFrag.CommentsList {

    /**
     * Footer threshold: with 5 or more loaded comments the footer is attached in handleNews; with
     * 4 it is not.
     */
    public static final int MAX_NUMBER = 5;
    /**
     * Article id from the arguments, 0 when the extra is absent; used for the detail request, the
     * article like, collecting, sharing and the all-comments screen.
     */
    private long id;
    protected PtrClassicFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private HeadMasterArticleView head;
    private QuickRecyclerAdapter<CommentsEntity> mAdapter;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the author view's on-screen y, read on
     * every scroll event without allocating.
     */
    private int[] headerAuthorLoc = new int[2];
    /**
     * Author id from the last successful load, 0 before any load; dialog compares it with the
     * logged-in user's id to choose menu entries.
     */
    private long userId;
    private boolean isMaster;
    private ICommentsCallback callback;
    private MasterNewsEntity masterEntity;
    private FootMasterArticleView foot;
    /**
     * News id taken from the loaded entity, unlike id which comes from the arguments. Used as the
     * target of an article complaint and as the key of the like and collect events; 0 until the
     * first load succeeds.
     */
    private long commentId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_master_article;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // A missing extra gives 0, which is still sent as the article id in the detail request.
        id = getArguments().getLong("extra_key_master_id", 0);
        ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Refresh is allowed only when the first row is visible and its top is flush
                    // with the list, so pulling down mid-list scrolls instead of refreshing.
                    return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0
                            && recyclerView.getChildAt(0).getTop() == 0;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No loading dialog here because the pull header already shows progress;
                // _onComplete calls refreshComplete to end it.
                initData(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each comment row is bound into a CommentsDetailCompt. The captured position lets the
        // host know which comment a reply belongs to; the host later passes that position back to
        // updateReplay.
        mAdapter = new QuickRecyclerAdapter<CommentsEntity>(R.layout.compt_commentss_detail, new ArrayList<CommentsEntity>()) {
            @Override
            protected void onBindView(View itemView, final int position, final CommentsEntity commentsEntity) {
                if (itemView instanceof CommentsDetailCompt) {
                    CommentsDetailCompt mCompt = (CommentsDetailCompt) itemView;
                    mCompt.setData(commentsEntity);
                    mCompt.setCallback(new ICommentsItemCallback() {
                        @Override
                        public void reply(SendReplyData replyData) {
                            if (callback != null) {
                                callback.reply(replyData, position, true);
                            }
                        }

                        @Override
                        public void onShare(String id, CommentsEntity entity) {
                        }

                        @Override
                        public void onComplaints() {
                            // Comment complaints use the comment's own id and type
                            // "comment_bigNews", while the article complaint from the menu uses
                            // "bigNews".
                            MasterArticleFrag.this.onComplaints(commentsEntity.getId(), "comment_bigNews");
                        }

                        @Override
                        public void onFabulous(String id) {
                            // isComment is true, so onFabulous posts a FabulousChange instead of
                            // touching the header.
                            MasterArticleFrag.this.onFabulous(id, true);
                        }
                    });

                }
            }
        };
        // Shown when the comment list is empty; tapping its text is forwarded to the host through
        // onEmptyViewClick.
        CommentEmptyView emptyView = new CommentEmptyView(getContext());
        emptyView.setOnTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onEmptyViewClick();
                }
            }
        });
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mAdapter.setEmptyView(emptyView);
        // The header is the adapter's header row and starts GONE; handleNews fills it through
        // setData.
        head = new HeadMasterArticleView(getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        head.setLayoutParams(params);
        head.setCallback(new HeadMasterArticleView.HeadCallback() {
            @Override
            public void onAttention() {
                attention(userId, GoalType.PERSON);
            }

            @Override
            public void onUp() {
                // The like control stays disabled while the request runs and is re-enabled in
                // onFabulous's _onComplete, so repeated taps do not send overlapping requests.
                head.getTvFavNumber().setEnabled(false);
                onFabulous(String.valueOf(id), false);
            }

            @Override
            public void onShareWechat() {
                shareWechat();
            }

            @Override
            public void onShareWechatMoment() {
                shareWechatMoment();
            }

            @Override
            public void onEdit() {

            }

            @Override
            public void onIntent() {
            }

            @Override
            public void onRecommendNewsClick(MasterNewsEntity.RecommendNewsBean newsBean) {
                // Opens another article screen under the same extra key that init reads, so the
                // new fragment loads the recommended news id.
                Intent intent = new Intent(getContext(), MasterArticleActivity.class);
                intent.putExtra("extra_key_master_id", newsBean.getNewsId());
                startActivity(intent);
            }
        });
        head.setVisibility(View.GONE);
        mAdapter.setHeaderView(head);
        foot = new FootMasterArticleView(getContext());
        // The footer opens the full comment list with the article id and type "BIGNEWS", the same
        // value getType returns.
        foot.setOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                intent.putExtra("extra_comments_id", id);
                intent.putExtra("extra_comments_ytpe", "BIGNEWS");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The first load shows the loading dialog, unlike the silent reloads from pull-to-refresh
        // or updates.
        initData(true);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reads the author view's on-screen position and compares its y with the title
                // bar's height to switch the title.
                head.getComptAuthor().getLocationOnScreen(headerAuthorLoc);
                CmTitleBar titleBar = getActivityCallback().getTitleBar();
                // Until masterEntity is loaded the default title is kept. Example: bar height 144
                // px and author y 120 gives the round avatar and user name; author y 300 gives the
                // default title.
                if (headerAuthorLoc[1] <= titleBar.getMeasuredHeight() && masterEntity != null) {//headerAuthorCompt即将超过Toolbar的时候
                    titleBar.getCenterIcon().setVisibility(View.VISIBLE);
                    ImageLoader.loadCircleImage(titleBar.getCenterIcon(), masterEntity.getHeadUrl());
                    titleBar.setTitle(masterEntity.getUserName());
                } else {
                    titleBar.getCenterIcon().setVisibility(View.GONE);
                    titleBar.setTitle(R.string.article_detail_title);
                }

                super.onScrolled(recyclerView, dx, dy);
                if (callback != null) {
                    // The host receives every scroll after the title update, for example to move
                    // its own views.
                    callback.onScroll(recyclerView, dx, dy);
                }
            }
        });
        // EventBus refuses to register the same subscriber twice, so registration is guarded;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestPermission();
    }

    static final int REQUEST_READ_PHONE_STATE = 9;

    /**
     * EasyPermissions calls this method again with code 9 once the permission is granted, so it
     * must stay public with no arguments. When the permission is already held it does nothing.
     */
    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
    public void requestPermission() {
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            EasyPermissions.requestPermissions(getActivity(), getActivity().getString(R.string.rationale_phone_state), REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps the events flowing for as
        // long as the fragment instance lives.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onScubscribe(LoginEvent event) {
        initData(true);
    }

    @Subscribe
    public void onScubscribe(UpdateArticleEvent event) {
        initData(false);
    }

    /**
     * Copies the reply fields into a new ReplayEntity and, only when isReply is true, appends it
     * to the replies of the comment at position in the adapter data and redraws the whole list.
     * When isReply is false the entity is built and dropped.
     */
    public void updateReplay(SendReplyData replyData, int position, boolean isReply) {
        ReplayEntity replayEntity = new ReplayEntity();
        replayEntity.setId(replyData.getId());
        replayEntity.setContent(replyData.getContent());
        replayEntity.setToGoalId(replyData.getReplyId() + "");
        replayEntity.setToUserName(replyData.getToUserName());
        replayEntity.setFromGoalId(replyData.getToUserId());
        replayEntity.setIsComment(replyData.isComment());
        replayEntity.setFromUserName(replyData.getFromUserName());

        if (isReply) {
            mAdapter.getData().get(position).getReplays().add(replayEntity);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rather than patching the list, the whole article detail is fetched again without the loading
     * dialog, so counts and comments both come from the server.
     */
    public void updateComments() {
        initData(false);
    }

    private void initData(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        // The subscription is registered through onSubscribe, and _onComplete ends both the
        // loading dialog and the pull refresh.
        RepoProvider.getInstance().getIndexRepo().getMasterNewsDetails(id).subscribe(new RxSubscribe<MasterNewsEntity>() {
            @Override
            protected void _onNext(MasterNewsEntity masterNewsEntity) {
                handleNews(masterNewsEntity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleNews(MasterNewsEntity masterNewsEntity) {
                // A null result leaves the previous article, list and header unchanged.
                if (masterNewsEntity == null) {
                    return;
                }
                masterEntity = masterNewsEntity;
                isMaster = masterNewsEntity.isMaster();
                userId = masterNewsEntity.getUserId();
                // Clearing before adding makes each load replace the list instead of appending
                // duplicates of earlier comments.
                mAdapter.clear();
                if (!ListUtils.isEmpty(masterNewsEntity.getComment())) {
                    mAdapter.addAll(masterNewsEntity.getComment());
                }
                if (callback != null) {
                    // The favourite state is reported before the header is filled, so the host's
                    // collect control reflects the loaded flag.
                    callback.collect(masterNewsEntity.isFavoriteFlag());
                }
                head.setData(masterNewsEntity);
                commentId = masterNewsEntity.getNewsId();
                if (mAdapter.getData().size() >= MAX_NUMBER) {//加底
                    mAdapter.setFooterView(foot);
                }
                // Like state and total comment count go to the host, for example to fill a bottom
                // bar; the total can exceed the number of rows shown.
                if (callback != null) {
                    callback.onFabulous(masterNewsEntity.isUp());
                    callback.onCommentsNumber(masterNewsEntity.getCommentNum());
                }
            }

            @Override
            protected void _onError(String code, String message) {
                if ("1000".equals(code)) {//代表已被删除
                    // The empty view is stretched to full height with the deleted-article text and
                    // icon, the host is told the data does not exist, and the header row is
                    // removed. Every other error code only shows its message as a toast.
                    View emptyView = mAdapter.getEmptyView();
                    if (emptyView instanceof EmptyViewCompt) {
                        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        ((EmptyViewCompt) emptyView).setEmptyText("该文章已被删除");
                        ((EmptyViewCompt) emptyView).setEmptyIcon(R.mipmap.ic_topic_delete);
                    }
                    if (callback != null) {
                        callback.dataExistOrNot(false);
                    }
                    mAdapter.setHeaderView(null);
                } else {
                    ToastUtils.show(getContext(), message);
                }
            }

            @Override
            protected void _onComplete() {
                // dismissLoading runs even for loads that never showed the dialog, and
                // refreshComplete ends a pull refresh if one is running.
                dismissLoading();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Follows the author as a PERSON target and passes the returned flag to the header's follow
     * control.
     */
    private void attention(long userId, String type) {
        showLoading();
        RepoProvider.getInstance().getCircleSquareRepo().attention(userId, type).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean aBoolean) {
                handleAttention(aBoolean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleAttention(Boolean attention) {
                head.updataAttention(attention);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    public void onShare() {
        // Opens the share dialog for this article id; the listener methods are empty, so share
        // results have no effect here.
        SharePlatformDialog.doShareWithType(getContext(), SharePlatformDialog.ShareType.ARTICLE_SHARE, String.valueOf(id), new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }

    public void shareWechat() {
        // One-step share to WeChat for the article id, with no result listener.
        SharePlatformDialog.doQuickWeichatShareWithType(getContext(), SharePlatformDialog.ShareType.ARTICLE_SHARE, String.valueOf(id), null);
    }

    public void shareWechatMoment() {
        // One-step share to WeChat Moments for the article id, with no result listener.
        SharePlatformDialog.doQuickWeiFriendShareWithType(getContext(), SharePlatformDialog.ShareType.ARTICLE_SHARE, String.valueOf(id), null);
    }

    /**
     * Opens a text dialog for the complaint reason; the primary button sends type, targetId and
     * the text. The dialog is dismissed only on a true result, so after a failure the typed reason
     * stays for another attempt.
     */
    public void onComplaints(final long targetId, final String type) {
        CmEditDialogFragment.Builder builder = new CmEditDialogFragment.Builder();
        builder.setMessage(getString(R.string.job_detail_report_reason)).setPositiveText(getString(R.string.confirm)).setNegativeText(getString(R.string.cancel)).setTitle(getString(R.string.job_detail_report)).setMaxLength(160).setLimit(150).setWidthRatio(0.85f);
        final CmEditDialogFragment dialog = builder.build();
        dialog.show(getChildFragmentManager(), CmEditDialogFragment.class.getSimpleName());
        dialog.setOnClickListener(new CmEditDialogFragment.OnClickListener() {
            @Override
            public void onPrimaryClick(String text) {
                showLoading();
                RepoProvider.getInstance().getBizRepo().doComplain(type, targetId, text).subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        handleComplain(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleComplain(Boolean isComplain) {
                        if (isComplain) {
                            dialog.dismiss();
                            ToastUtils.show(getContext(), "投诉成功~");
                        } else {
                            // A false result goes through the same toast path as a network error,
                            // with an empty code.
                            _onError("", "投诉失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onAssistClick() {
                // The secondary button closes the dialog without sending anything.
                dialog.dismiss();
            }
        });
    }


    /**
     * 对文章或评论点赞
     *
     * @param id        点赞对象 id
     * @param isComment 是否为评论
     */
    public void onFabulous(final String id, final boolean isComment) {
        // Like requests use type "COMMENT" for comments and "BIGNEWS" for the article.
        String favUpType = isComment ? "COMMENT" : "BIGNEWS";
        RepoProvider.getInstance().getBizRepo().favor(id, favUpType).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean aBoolean) {
                handleFavor(aBoolean);
            }

            protected void handleFavor(Boolean isUp) {
                //发送通知,通知自己改变
                if (isComment) {
                    // Comment likes are only broadcast, as a FabulousChange carrying the comment
                    // id and new state. Article likes update the host, post a
                    // MasterArticleFabulousEvent keyed by getCommentId and set the header icon.
                    // The event is posted only when a callback is set, while the header is updated
                    // either way.
                    EventBus.getDefault().post(new FabulousChange(id, isUp));
                } else {
                    if (callback != null) {
                        callback.onFabulous(isUp);
                        EventBus.getDefault().post(new MasterArticleFabulousEvent(getCommentId(), isUp));
                    }
                    head.updateUpIcon(isUp);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                // Re-enables the header's like control that onUp disabled; for comment likes it
                // was never disabled.
                head.getTvFavNumber().setEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * type：
     * 关注（PERSON/ COMPANY）
     */
    interface GoalType {
        String PERSON = "PERSON";
        String COMPANY = "COMPANY";
    }

    /**
     * Builds the more-actions menu anchored to the title bar. When the logged-in user wrote the
     * article only share (type 4) is offered; otherwise share and complaint (type 8). The click
     * handler maps each type to an action: 4 shares, 8 files an article complaint against
     * getCommentId, 6 blocks the author.
     */
    public void dialog(CmTitleBar titleBar) {
        final List<ActionEntity> actions = new ArrayList<ActionEntity>();
        if (userId == UserMgrImpl.getInstance().getId()) {
            actions.add(new ActionEntity(R.mipmap.ic_job_share, getString(R.string.share), 4));
        } else {
            if (isMaster) {
                actions.add(new ActionEntity(R.mipmap.ic_job_share, getString(R.string.share), 4));
                actions.add(new ActionEntity(R.mipmap.ic_job_complain, getString(R.string.job_detail_report_complaint), 8));
            } else {
                actions.add(new ActionEntity(R.mipmap.ic_job_share, getString(R.string.share), 4));
                actions.add(new ActionEntity(R.mipmap.ic_job_complain, getString(R.string.job_detail_report_complaint), 8));
            }
        }
        final CmRightMorePop pop = new CmRightMorePop(getActivity(), actions);
        pop.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
            @Override
            public void onItemClick(View view, int position, ActionEntity entity) {
                // The type is read from the actions list by position, so the order items were
                // added decides which entry each row runs.
                switch (actions.get(position).getType()) {
                    case 4:
                        onShare();
                        break;
                    case 8:
                        onComplaints(getCommentId(), "bigNews");
                        break;
                    case 6:
                        addBlock(userId);
                        break;
                    default:
                        break;
                }
                // The popup closes after any item, including types with no action.
                pop.dismiss();
            }
        });
        pop.showPopupWindow(titleBar);

    }

    /**
     * Adds the author to the user's block list; a toast confirms only a true result, and a false
     * one passes silently.
     */
    private void addBlock(long userId) {
        showLoading();
        RepoProvider.getInstance().getCircleContactRepo().blackUserSave(userId).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean aBoolean) {
                handleBlock(aBoolean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleBlock(Boolean isBlock) {
                if (isBlock) {
                    ToastUtils.show(getContext(), "拉黑作者成功");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    public void collect() {
        showLoading();
        // The returned flag goes to callback.collect. A MasterArticleCollectEvent keyed by
        // getCommentId is posted only when a callback is set.
        RepoProvider.getInstance().getIndexRepo().bigNewsfavorite(id).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean aBoolean) {
                handleCollect(aBoolean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleCollect(Boolean isCollect) {
                if (callback != null) {
                    callback.collect(isCollect);
                    EventBus.getDefault().post(new MasterArticleCollectEvent(getCommentId(), isCollect));
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Returns 0 until a detail load succeeds, so article complaints and events sent earlier carry
     * 0.
     */
    public long getCommentId() {
        return commentId;
    }

    /**
     * Comments on an article are of type "BIGNEWS", as the all-comments screen is told.
     */
    public String getType() {
        return "BIGNEWS";
    }

    /**
     * Must be set for the host to receive scroll, like, favourite, count, reply and empty-view
     * events; until then they are dropped.
     */
    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    public HeadMasterArticleView getHead() {
        return head;
    }

    /**
     * Null until the first successful load; the scroll listener relies on that to keep the default
     * title.
     */
    public MasterNewsEntity getMasterEntity() {
        return masterEntity;
    }
}
