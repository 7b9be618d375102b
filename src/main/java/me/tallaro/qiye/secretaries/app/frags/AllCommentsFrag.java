/*
 * Shows a paged, pull-to-refresh list of comments for one target, whose id and type are read from
 * the host activity's intent. It puts a header with the total count above the list and an empty
 * view below it. initData loads 10 comments per page from the repository. Refresh, login events
 * and updateComments restart at page 1, and load-more moves to the next page. Row callbacks send
 * replies and scrolling to an ICommentsCallback set by the host. Complaints open an edit dialog
 * that calls doComplain, and likes call favor and post a FabulousChange. The fragment registers on
 * EventBus in outerInit and unregisters in onDestroy.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmEditDialogFragment;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.comments.ReplayEntity;
import me.tallaro.android.base.entity.inter.ICommentsCallback;
import me.tallaro.android.base.entity.inter.ICommentsItemCallback;
import me.tallaro.android.base.event.FabulousChange;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.CommentsDetailCompt;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.view.HeadCommentsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 全部评论
 */
public class AllCommentsFrag extends CMPtrlRecyclerViewFragment implements AllCommentsReplayFrag.CommentsList {

    static final int REQUEST_READ_PHONE_STATE = 9;

    /**
     * Intent extra keys that outerInit reads to find the target's id and type.
     */
    public interface MasterConstant {
        String EXTRA_COMMENTS_ID = "extra_comments_id";
        String EXTRA_COMMENTS_TYPE = "extra_comments_ytpe";
    }

    /**
     * Number of the most recently requested page, starting at 1. onLoadMore raises it before the
     * request, and _onError lowers it again when that page fails.
     */
    private int page = 1;
    private QuickRecyclerAdapter<CommentsEntity> mAdapter;
    private long id;
    /**
     * Sent as-is to the comments request and mapped by getComplainType to a complaint category.
     */
    private String type;
    private HeadCommentsView head;
    /**
     * Set by the host through setCallback. The reply path calls it without a null check, but the
     * scroll path checks for null.
     */
    private ICommentsCallback callback;

    @Override
    protected void outerInit() {
        // When the intent has no id extra, the id falls back to 3.
        id = getActivity().getIntent().getLongExtra(MasterConstant.EXTRA_COMMENTS_ID, 3);
        type = getActivity().getIntent().getStringExtra(MasterConstant.EXTRA_COMMENTS_TYPE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new QuickRecyclerAdapter<CommentsEntity>(R.layout.compt_commentss_detail, new ArrayList<CommentsEntity>()) {
            @Override
            protected void onBindView(View view, int position, CommentsEntity item) {
                // Rows bind only when the inflated root is a CommentsDetailCompt. Any other view
                // is left untouched.
                if (view instanceof CommentsDetailCompt) {
                    final CommentsDetailCompt detailView = (CommentsDetailCompt) view;
                    detailView.setData(item);
                    detailView.setCallback(new ICommentsItemCallback() {
                        @Override
                        public void reply(SendReplyData replyDatas) {
                            // Passes the row position and true to the host. This matches the shape
                            // of updateReplay's position and isLouzhu arguments.
                            callback.reply(replyDatas, position, true);
                        }

                        @Override
                        public void onShare(String s, CommentsEntity item) {

                        }

                        @Override
                        public void onComplaints() {
                            // The complaint category is derived from this fragment's type, not
                            // from the row.
                            AllCommentsFrag.this.onComplaints(item.getId(), getComplainType(type));
                        }

                        @Override
                        public void onFabulous(String id) {
                            // Always passes true. The like state that is actually reported comes
                            // from the server's reply in onFabulous.
                            AllCommentsFrag.this.onFabulous(id, true);
                        }
                    });
                }
            }
        };
        EmptyViewCompt view = new EmptyViewCompt(getContext());
        view.setEmptyText("暂无评论内容");
        FrameLayout.LayoutParams paramsFor = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(paramsFor);

        mAdapter.setEmptyView(view);
        // The header's count text is filled by handleData when page 1 arrives.
        head = new HeadCommentsView(getContext());
        mAdapter.setHeaderView(head);
        recyclerView.setAdapter(mAdapter);
        page = 1;
        // The first load shows the loading indicator; later refreshes do not.
        initData(1, true);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (callback != null)
                    callback.onScroll(recyclerView, dx, dy);
            }
        });

        // The check prevents a second registration, which EventBus would reject, if outerInit runs
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        requestPermission();
    }

    // 获取权限
    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
    public void requestPermission() {
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            // 请求权限
            EasyPermissions.requestPermissions(getActivity(), getActivity().getString(R.string.rationale_phone_state),
                    REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onScubscribe(LoginEvent event) {
        page = 1;
        initData(1, true);
    }

    /**
     * Turns SendReplyData into a ReplayEntity: the reply id becomes the string toGoalId and the
     * data's toUserId becomes fromGoalId. Only when isLouzhu is true is the entity appended to the
     * replies of the comment at position and the list redrawn; otherwise the method changes
     * nothing.
     */
    public void updateReplay(SendReplyData data, int position, boolean isLouzhu) {
        ReplayEntity replayEntity = new ReplayEntity();
        replayEntity.setId(data.getId());
        replayEntity.setContent(data.getContent());
        replayEntity.setToGoalId(data.getReplyId() + "");
        replayEntity.setToUserName(data.getToUserName());
        replayEntity.setFromGoalId(data.getToUserId());
        replayEntity.setIsComment(data.isComment());
        replayEntity.setFromUserName(data.getFromUserName());
        if (isLouzhu) {
            mAdapter.getData().get(position).getReplays().add(replayEntity);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateComments() {
        page = 1;
        // Reloads page 1 without the loading indicator.
        initData(1, false);
    }

    @Override
    protected void onRefreshBegin() {
        page = 1;
        initData(1, false);
    }

    @Override
    protected void onLoadMore() {
        // The field moves forward before the request; a failed request rolls it back in _onError.
        page++;
        initData(page, false);
    }

    /**
     * The page parameter hides the field of the same name. The callbacks use this captured value,
     * so a response is handled for the page it asked for even if the field has changed since.
     */
    private void initData(final int page, boolean showLoad) {

        if (showLoad) {
            showLoading();
        }

        RepoProvider.getInstance().getBizRepo().comments(id, type, "TIME", page, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleData((CommentsAllEntity) o);
                    }

                    protected void handleData(CommentsAllEntity commentsAllEntity) {
                        if (commentsAllEntity != null) {
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                mAdapter.clear();
                            }
                            List<CommentsEntity> comments = commentsAllEntity.getComments();
                            if (!ListUtils.isEmpty(comments))
                                mAdapter.addAll(comments);
                            if (page == 1) {
                                refreshComplete();
                            }

                            // More pages are assumed while the total loaded reaches page × 10. For
                            // example, page 2 with 20 rows gives 20 ≥ 20, so loading stays on;
                            // with 15 rows, 15 < 20, so loading stops.
                            if (mAdapter.getData().size() >= page * 10) {
                                loadMoreFinish(true, true);
                            } else {
                                loadMoreFinish(false, false);
                            }
                            // The count in the header is updated only from page 1, and only while
                            // the fragment is still attached to a context.
                            if (page <= 1 && head != null && getContext() != null) {
                                head.setData(getResources().getString(R.string.all_comments_number, commentsAllEntity.getCountTotal() + ""));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        if (page == 1)
                            refreshComplete();
                        // The field is rolled back only if it still equals the failed page, so a
                        // newer request is not undone. For example, if page 3 fails while the
                        // field is 3, the field becomes 2 and the next load-more asks for page 3
                        // again.
                        if (page > 1 && AllCommentsFrag.this.page == page)
                            AllCommentsFrag.this.page = page - 1;
                        // Uses the same arguments as a full page, so load-more is not switched off
                        // after a failure.
                        loadMoreFinish(true, true);
                        ToastUtils.show(getActivity(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base fragment's addSubscription.
                        addSubscription(d);
                    }
                });
    }

    /**
     * Opens an edit dialog that accepts up to 160 characters and sends the text with doComplain. A
     * true result closes the dialog and shows a success toast.
     */
    public void onComplaints(final long commentId, final String complainType) {
        CmEditDialogFragment.Builder builder = new CmEditDialogFragment.Builder();
        builder.setHint(getString(R.string.job_detail_report_reason))
                .setPrimaryText(getString(R.string.confirm))
                .setAssistText(getString(R.string.cancel))
                .setTitle(getString(R.string.job_detail_report))
                .setMaxLength(160)
                .setEditHeight(150)
                .setWidthPercent(0.85f);
        final CmEditDialogFragment dialog = builder.build();
        dialog.show(getChildFragmentManager(), CmEditDialogFragment.class.getSimpleName());
        dialog.setOnClickListener(new CmEditDialogFragment.OnClickListener() {
            @Override
            public void onPrimaryClick(String s) {
                showLoading();
                RepoProvider.getInstance().getBizRepo().doComplain(complainType, commentId, s)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                handleResult((Boolean) o);
                            }

                            protected void handleResult(Boolean result) {
                                if (result) {
                                    dialog.dismiss();
                                    ToastUtils.show(getContext(), "投诉成功~");
                                } else {
                                    // A false result goes through the error path, which only shows
                                    // the message, so the dialog stays open and the user can try
                                    // again.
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

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscription(d);
                            }
                        });
            }

            @Override
            public void onAssistClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends favor for the goal id with target kind "COMMENT", then posts a FabulousChange carrying
     * the server's boolean result. On error it only shows a toast.
     */
    private void onFabulous(final String goalId, final boolean fabulous) {
        RepoProvider.getInstance().getBizRepo().favor(goalId, "COMMENT")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    protected void handleResult(Boolean isFabulous) {
                        EventBus.getDefault().post(new FabulousChange(goalId, isFabulous));
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Returns the target id read from the intent, not the id of any single comment.
     */
    public long getCommentId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    /**
     * Maps "TOPIC" to "comment_topic". "BIGNEWS" and every other value map to "comment_bigNews";
     * for example, a type of "JOB" gives "comment_bigNews".
     */
    private String getComplainType(String type) {
        String complainType = "";

        switch (type) {
            case "TOPIC":
                complainType = "comment_topic";
                break;
            case "BIGNEWS":
                complainType = "comment_bigNews";
                break;
            default:
                complainType = "comment_bigNews";
                break;
        }
        return complainType;
    }


}
