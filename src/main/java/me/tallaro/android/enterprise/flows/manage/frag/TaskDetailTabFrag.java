/*
 * Shows one of three paged lists for a single task: comments, attached files or activity logs,
 * chosen by the "task_detail_tab_type" argument (1, 2 or 3). outerInit reads the arguments, builds
 * only the matching adapter, loads the first page and subscribes to refresh triggers from
 * CallBackManager and EventBus. Each request method fetches 10 rows at a time through the
 * inherited mPage counter. Page 1 clears the adapter, later pages append to it, and a failed later
 * page steps the counter back. Callbacks and events either restart the list at page 1 or insert a
 * single new item at the top. A reply sent from a comment row is appended to that comment once the
 * host reports it through executeCallback.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.comments.ReplayEntity;
import me.tallaro.android.base.entity.inter.ICommentsCallback;
import me.tallaro.android.base.entity.inter.ICommentsItemCallback;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.entity.task.TaskLogEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.HeaderScrollHelper;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.event.CommentAddedEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskFileAddEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskFileRemoveEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskTabEvent;
import me.tallaro.android.enterprise.flows.manage.data.TaskSendCommentEntity;
import me.tallaro.android.enterprise.flows.manage.view.TaskDetailDisscussCompt;
import me.tallaro.android.enterprise.flows.manage.view.TaskDetailFileCompt;
import me.tallaro.android.enterprise.flows.manage.view.TaskDetailLogCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 仅仅作为3个tab的详情列表显示
 * 1： 评论讨论， 2， 相关文件， 3， 任务日志
 */

public class TaskDetailTabFrag extends CMPtrlRecyclerViewFragment implements IGlobalCallBack<SendReplyData>, HeaderScrollHelper
        .ScrollableContainer {
    private static final int REQUEST_WRITE_EX_STORAGE = 1;
    /**
     * Tab kind: 1 is comments, 2 is files and 3 is logs. It is also compared with the type carried
     * by TaskTabEvent to decide whether this tab reloads.
     */
    private int type = 1;
    /**
     * Task whose data every request asks for. It is -1 when the arguments lack "task_id", and
     * stays 0 when there are no arguments at all.
     */
    private long taskId;

    private QuickRecyclerAdapter<CommentsEntity> mDisscussAdapter;
    private QuickRecyclerAdapter<TaskFileEntity> mFileAdapter;
    private QuickRecyclerAdapter<TaskLogEntity> mLogAdapter;

    /**
     * Optional file passed in the arguments. It is pinned as the first file row, added again after
     * every page-1 reload, and is the one row whose can-delete flag is not recomputed on bind.
     */
    private TaskFileEntity mDefaultFile;
    private ICommentsCallback callback;
    /**
     * Adapter position of the comment the user last chose to reply to, or -1 when none is pending.
     * The row reply callback sets it, and executeCallback uses it and resets it.
     */
    private int replyPosition = -1;

    @Override
    protected void outerInit() {
        if (getArguments() != null) {
            type = getArguments().getInt("task_detail_tab_type", 1);
            taskId = getArguments().getLong("task_id", -1);
            mDefaultFile = getArguments().getParcelable("task_file_entity");
        }
        setNeedRefresh(false);
        setDividerHeight(0);

        // Only the adapter for this tab's type is created, so the other two stay null. The event
        // handlers check for null before touching them. For a type outside 1 to 3, no adapter is
        // set and the request below does nothing.
        if (type == 1) {
            initDiscussAdapter();
        } else if (type == 2) {
            initFileAdapter();
        } else if (type == 3) {
            initLogAdapter();
        }

        requestDataWithType(type);

        if (type == 1) {
            // A comment sent elsewhere reloads the comment list from page 1 instead of inserting
            // it locally. Replies are handled separately, by this fragment's executeCallback.
            CallBackManager.getInstance().register(CallBackType.TASK_DISCUSS, new IGlobalCallBack<TaskSendCommentEntity>() {
                @Override
                public void executeCallback(TaskSendCommentEntity data) {
                    if (mDisscussAdapter != null) {
                        mPage = 1;
                        requestCommentData();
                    }
                }
            });

            CallBackManager.getInstance().register(CallBackType.TASK_REPLY, this);
        }
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // onDestroy removes it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void initLogAdapter() {
        // Each log row is bound only when its inflated view is a TaskDetailLogCompt. Otherwise the
        // row is left unbound.
        mLogAdapter = new QuickRecyclerAdapter<TaskLogEntity>(R.layout.compt_task_detail_log) {
            @Override
            protected void onBindView(View view, int position, TaskLogEntity item) {
                if (view instanceof TaskDetailLogCompt) {
                    ((TaskDetailLogCompt) view).setData(item);
                }
            }
        };
        recyclerView.setAdapter(mLogAdapter);
    }

    private void initFileAdapter() {
        mFileAdapter = new QuickRecyclerAdapter<TaskFileEntity>(R.layout.compt_task_detail_file) {
            @Override
            protected void onBindView(View view, int position, TaskFileEntity item) {
                if (view instanceof TaskDetailFileCompt) {
                    // This is a reference comparison, so only the exact pinned default instance
                    // keeps its own flag. Every other file can be deleted only when its creator id
                    // equals the current user's id as a string. getCreateUserId must not be null,
                    // or the equals call fails.
                    if (item != mDefaultFile) {
                        item.setCanDelete(item.getCreateUserId().equals(String.valueOf(UserManager.getInstance().getId())));
                    }

                    // Final copy for the delete callback, so the deletion targets the item bound
                    // to this row.
                    final TaskFileEntity file = item;
                    ((TaskDetailFileCompt) view).setData(file, taskId, TaskDetailTabFrag.this);
                    ((TaskDetailFileCompt) view).setCallback(new TaskDetailFileCompt.Callback() {
                        @Override
                        public void delete() {
                            deleteFile(file);
                        }
                    });
                }
            }
        };

        // Pinned before any network data arrives, so it shows at once. onFilesLoaded adds it back
        // whenever page 1 clears the list.
        if (mDefaultFile != null) {
            mFileAdapter.add(mDefaultFile);
        }

        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setLayoutParams().setEmptyIcon(R.mipmap.ic_task_empty_folder);
        emptyViewCompt.setEmptyText("还没有文件哦~");

        mFileAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(mFileAdapter);

        // A refresh request reloads files from page 1, which clears the list and pins the default
        // file again.
        CallBackManager.getInstance().register(CallBackType.TASK_FILE_REFRESH_ATTACH, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                mPage = 1;
                requestFileData();
            }
        });
    }

    private void initDiscussAdapter() {
        mDisscussAdapter = new QuickRecyclerAdapter<CommentsEntity>(R.layout.compt_task_detail_disscuss) {
            @Override
            protected void onBindView(View view, int position, CommentsEntity item) {
                if (view instanceof TaskDetailDisscussCompt) {
                    // Bind-time position captured for the reply callback. It becomes
                    // replyPosition, which executeCallback later uses to find the comment.
                    final int pos = position;
                    // A divider is drawn under every row except the last. For example, with 5
                    // comments, positions 0 to 3 show it and position 4 does not.
                    boolean showLine = position < mDisscussAdapter.getItemCount() - 1;
                    ((TaskDetailDisscussCompt) view).setData(item, taskId, TaskDetailTabFrag.this, showLine);
                    ((TaskDetailDisscussCompt) view).setCallback(new ICommentsItemCallback() {
                        @Override
                        public void reply(SendReplyData data) {
                            // Passes the reply to the host together with the row position.
                            // setCallback must have been called before any reply is tapped,
                            // because callback is used here without a null check.
                            callback.reply(data, pos, true);
                            replyPosition = pos;
                        }

                        @Override
                        public void onShare(String shareUrl, CommentsEntity entity) {

                        }

                        @Override
                        public void onComplaints() {

                        }

                        @Override
                        public void onFabulous(String type) {

                        }
                    });
                }
            }
        };

        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setLayoutParams().setEmptyIcon(R.mipmap.ic_task_empty_talk);
        emptyViewCompt.setEmptyText("还没有讨论哦~");

        mDisscussAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(mDisscussAdapter);
    }

    /**
     * Deletes a file on the server while showing loading. On success, the row is removed, a
     * TaskFileRemoveEvent is posted, and TaskTabEvent(3) is posted so that a log tab reloads from
     * page 1.
     */
    private void deleteFile(final TaskFileEntity file) {
        showLoading();
        AppRepository.getInstance().getTaskRepo().delCompanyTaskFile(file.getId()).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean aBoolean) {
                onDeleteResult(aBoolean);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            private void onDeleteResult(Boolean delete) {
                if (delete) {
                    ToastUtils.show(getContext(), "删除成功~");
                    mFileAdapter.remove(file);
                    EventBus.getDefault().post(new TaskFileRemoveEvent());
                    EventBus.getDefault().post(new TaskTabEvent(3));
                } else {
                    // A false result goes through the same toast path as a network error, with a
                    // fixed message.
                    _onError("", "删除失败~");
                }
            }
        });
    }

    /**
     * Dispatches on the tab type. The same call serves the first load, load-more and event-driven
     * reloads, and each uses whatever mPage holds at that moment.
     */
    private void requestDataWithType(int type) {
        switch (type) {
            case 1:
                requestCommentData();
                break;
            case 2:
                requestFileData();
                break;
            case 3:
                requestLogData();
                break;
        }
    }

    private void requestCommentData() {
        showLoading();
        // Asks for page mPage of the task's comments with a page size of 10. The string arguments
        // are passed as they stand.
        AppRepository.getInstance().getCommentRepo().comments(taskId,
                "MISSION", "TIME", mPage, 10).subscribe(new RxSubscribe<CommentsAllEntity>() {
            @Override
            protected void _onNext(CommentsAllEntity commentsEntityCommentsEntity) {
                onCommentsLoaded(commentsEntityCommentsEntity);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getActivity(), message);
                onPageLoadFailed();
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            private void onCommentsLoaded(CommentsAllEntity result) {
                // A null result leaves both the list and the load-more state unchanged.
                if (result != null) {
                    // Page 1 replaces the list, so a reload triggered by a callback or event drops
                    // any locally inserted comments.
                    if (mPage == 1) {
                        mDisscussAdapter.clear();
                    }

                    if (!ListUtils.isEmpty(result.getComments())) {
                        mDisscussAdapter.addAll(result.getComments());
                    }

                    // More pages are assumed while the total row count reaches mPage × 10. For
                    // example, on page 2 with 10 + 7 = 17 rows, 17 < 20 gives false. With 10 + 10
                    // = 20 rows, it gives true.
                    if (mDisscussAdapter.getData().size() >= mPage * 10) {
                        loadMoreFinish(false, true);
                    } else {
                        loadMoreFinish(false, false);
                    }
                }
            }
        });
    }

    private void requestFileData() {
        showLoading();
        // Requests page mPage of the task's files, 10 per page.
        AppRepository.getInstance().getTaskRepo().pageCompanyTaskFile(taskId, mPage, 10).subscribe(new RxSubscribe<List<TaskFileEntity>>() {
            @Override
            protected void _onNext(List<TaskFileEntity> taskFileEntities) {
                onFilesLoaded(taskFileEntities);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
                onPageLoadFailed();
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            private void onFilesLoaded(List<TaskFileEntity> taskFileEntities) {
                // Page 1 clears the list and puts the default file back first, so fetched files
                // always follow it.
                if (mPage == 1) {
                    mFileAdapter.clear();
                    if (mDefaultFile != null) {
                        mFileAdapter.add(mDefaultFile);
                    }
                }

                if (!ListUtils.isEmpty(taskFileEntities)) {
                    mFileAdapter.addAll(taskFileEntities);

                    // Only this page's size decides here, not the total, so the pinned default
                    // file never counts. For example, 10 files returned gives true and 4 gives
                    // false. An empty or null page gives false.
                    if (taskFileEntities.size() >= 10) {
                        loadMoreFinish(false, true);
                    } else {
                        loadMoreFinish(false, false);
                    }
                } else {
                    loadMoreFinish(false, false);
                }
            }
        });
    }

    private void requestLogData() {
        showLoading();
        // Requests page mPage of the task's logs, 10 per page.
        AppRepository.getInstance().getTaskRepo().pageTaskLog(taskId, mPage, 10).subscribe(new RxSubscribe<List<TaskLogEntity>>() {
            @Override
            protected void _onNext(List<TaskLogEntity> taskLogEntities) {
                onLogsLoaded(taskLogEntities);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
                onPageLoadFailed();
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            private void onLogsLoaded(List<TaskLogEntity> taskLogEntities) {
                if (mPage == 1) {
                    mLogAdapter.clear();
                }
                if (!ListUtils.isEmpty(taskLogEntities)) {
                    mLogAdapter.addAll(taskLogEntities);
                }

                // Compared against the running total, as for comments. For example, on page 3 with
                // 25 logs, 25 < 30 gives false.
                if (mLogAdapter.getData().size() >= mPage * 10) {
                    loadMoreFinish(false, true);
                } else {
                    loadMoreFinish(false, false);
                }
            }
        });
    }

    @Override
    protected void onRefreshBegin() {
    }

    /**
     * Undoes the increment from onLoadMore, so the next load-more asks for the same page again,
     * and it keeps load-more enabled. On page 1 nothing changes.
     */
    private void onPageLoadFailed() {
        if (mPage > 1) {
            mPage--;
            loadMoreFinish(false, true);
        }
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request is made. If the request fails, onPageLoadFailed
        // moves it back.
        mPage++;
        requestDataWithType(type);
    }

    /**
     * Host handler that receives reply requests from comment rows. It must be set before any reply
     * is tapped.
     */
    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getScrollableView() {
        // Exposes the list so that HeaderScrollHelper can follow this tab's scrolling.
        return recyclerView;
    }

    @Override
    public void executeCallback(SendReplyData data) {
        if (mDisscussAdapter != null) {
            List<CommentsEntity> data1 = mDisscussAdapter.getData();
            // The pending position must still fall inside the list. For example, with 3 comments,
            // replyPosition 2 is used, while 3 or -1 is ignored.
            if (!ListUtils.isEmpty(data1) && replyPosition >= 0 && data1.size() > replyPosition) {
                CommentsEntity commentsEntity = data1.get(replyPosition);
                //将回复信息加入到replyEntity 里面
                List<ReplayEntity> replays = commentsEntity.getReplays();
                if (replays == null) {
                    replays = new ArrayList<>();
                    commentsEntity.setReplays(replays);
                }
                ReplayEntity replayEntity = new ReplayEntity();
                replayEntity.setContent(data.getContent());
                replayEntity.setFromGoalId(UserManager.getInstance().getId());
                replayEntity.setFromUserName(data.getFromUserName());
                // The sender is filled in from the current user, and the recipient fields come
                // from the reply data.
                replayEntity.setFromGoalType("1");
                replayEntity.setIsComment(data.isComment());
                replayEntity.setToGoalId(String.valueOf(data.getToUserId()));
                replayEntity.setToGoalType(data.getToGoalType());
                replayEntity.setToUserName(data.getToUserName());

                replays.add(replayEntity);
                // Rebinds all rows to show the new reply, then scrolls to the comment that
                // received it.
                mDisscussAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(replyPosition);
                // Cleared so that a later callback without a new reply selection changes nothing.
                replyPosition = -1;
            }
        }
    }

    @Subscribe
    public void onSubscribe(TaskTabEvent event) {
        if (event == null)
            return;

        // Only the tab whose type matches reloads from page 1. For example, deleteFile posts type
        // 3, so only a log tab responds.
        if (event.getType() == type) {
            mPage = 1;
            requestDataWithType(type);
        }
    }

    @Subscribe
    public void onSubscribe(TaskFileAddEvent event) {
        if (event == null || event.getFile() == null || mFileAdapter == null) {
            return;
        }
        // With a pinned default file and a non-empty list, the new file goes in at index 1 so the
        // default file stays first. Otherwise it goes in at index 0.
        mFileAdapter.add(mDefaultFile != null && mFileAdapter.getData().size() > 0 ? 1 : 0, event.getFile());
        recyclerView.smoothScrollToPosition(0);
    }

    @Subscribe
    public void onSubscribe(CommentAddedEvent event) {
        // Ignored on non-comment tabs, where mDisscussAdapter is null.
        if (event == null || event.getComment() == null || mDisscussAdapter == null) {
            return;
        }
        // The new comment is placed on top without a reload, matching the newest-first order
        // produced by the insertions here.
        mDisscussAdapter.add(0, event.getComment());
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // Unregisters only if this fragment was registered, because unregistering an unknown
        // subscriber is not needed here. This pairs with the guarded register in outerInit.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
