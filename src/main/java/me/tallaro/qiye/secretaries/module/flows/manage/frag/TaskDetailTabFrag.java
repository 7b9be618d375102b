/*
 * Shows one tab of a task's detail screen, either discussion, files, log or reports, chosen by the
 * "task_detail_tab_type" argument. outerInit builds the adapter for that type and requests page
 * one. Every request handler writes into the adapter of the current type, so the adapter must
 * exist before any request runs. All four lists share the inherited page counter mPage and pages
 * of 10 items. Load-more advances mPage, and a failed request moves it back. Other screens steer
 * the tab through GlobalCallBackManager callbacks and EventBus events, which reload page one or
 * insert new items at the top. onDestroy unregisters those callbacks and events.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.comments.ReplayEntity;
import me.tallaro.android.base.entity.inter.ICommentsCallback;
import me.tallaro.android.base.entity.inter.ICommentsItemCallback;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.entity.task.TaskLogEntity;
import me.tallaro.android.base.entity.task.TaskReportEntity;
import me.tallaro.android.base.entity.task.TaskReportListEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.HeaderScrollHelper;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.model.CommentsHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.TaskFileHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.EmptyHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.IntHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.IndexHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskSendCommentEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailDisscussCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailFileCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailLogCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailReportCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As a ScrollableContainer, it gives HeaderScrollHelper its RecyclerView. As an
 * IGlobalCallBack<SendReplyData>, it receives the TASK_REPLY result that completes a reply begun
 * from a discussion row.
 */
public class TaskDetailTabFrag extends CMPtrlRecyclerViewFragment implements IGlobalCallBack<SendReplyData>, HeaderScrollHelper.ScrollableContainer {
    private static final int REQUEST_WRITE_EX_STORAGE = 1;
    private QuickRecyclerAdapter<TaskLogEntity> mLogAdapter;
    private QuickRecyclerAdapter<CommentsEntity> mDisscussAdapter;
    private QuickRecyclerAdapter<TaskFileEntity> mFileAdapter;
    private QuickRecyclerAdapter<TaskReportEntity> mReportAdapter;
    /**
     * Tab type, compared with the TaskDetailFrag.TYPE_* constants. It stays 0 when no arguments or
     * no type argument were given.
     */
    private int type = 0;
    /**
     * Set to -1 when the argument is missing. It is passed unchanged to every repository call.
     */
    private long taskId;
    /**
     * Optional file from the arguments. It is pinned as the first row of the file list and put
     * back whenever page one is reloaded.
     */
    private TaskFileEntity mDefaultFile;
    /**
     * Receives reply requests from discussion rows. It is set from outside through setCallback.
     */
    private ICommentsCallback callback;

    private TaskDetailReportCompt.ReportCallback reportCallback;
    /**
     * Passed to each report row along with its data.
     */
    private boolean isAuthor;
    /**
     * Both anonymous callbacks are kept in fields only so that onDestroy can unregister the same
     * instances.
     */
    private IGlobalCallBack discussCallback;
    private IGlobalCallBack fileRefreshCallback;

    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    public void setReportCallback(TaskDetailReportCompt.ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    @Override
    protected void outerInit() {
        // Arguments are read before anything else because the type decides which adapter is built
        // and which request is sent.
        if (getArguments() != null) {
            type = getArguments().getInt("task_detail_tab_type", 0);
            taskId = getArguments().getLong("task_id", -1);
            mDefaultFile = getArguments().getParcelable("task_file_entity");
            isAuthor    =   getArguments().getBoolean("task_is_author");
        }
        setNeedRefresh(false);
        setDividerHeight(0);
        if (type == TaskDetailFrag.TYPE_DISSCUSS) {
            initDiscussAdapter();
        } else if (type == TaskDetailFrag.TYPE_FILE) {
            initFileAdapter();
        } else if (type == TaskDetailFrag.TYPE_LOG) {
            initLogAdapter();
        } else if (type == TaskDetailFrag.TYPE_REPORT) {
            initReportAdapter();
        }
        // Runs after the adapter is set up, because the response handlers use that adapter without
        // a null check.
        requestDataWithType(type);
        if (type == TaskDetailFrag.TYPE_DISSCUSS) {
            // A TASK_DISCUSS callback throws away the loaded pages and reloads the comments from
            // page one. It does nothing if the discussion adapter does not exist.
            GlobalCallBackManager.getInstance().register(CallBackType.TASK_DISCUSS, discussCallback = new IGlobalCallBack<TaskSendCommentEntity>() {
                @Override
                public void executeCallback(TaskSendCommentEntity entity) {
                    if (mDisscussAdapter != null) {
                        mPage = 1;
                        requestCommentData();
                    }
                }
            });

            // This fragment's own executeCallback handles TASK_REPLY, and it is registered only
            // for the discussion tab.
            GlobalCallBackManager.getInstance().register(CallBackType.TASK_REPLY, this);
        }
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Log rows are display only. Each bound view gets its entry when it is a TaskDetailLogCompt.
     */
    private void initLogAdapter() {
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
                    // only files uploaded by the current user can be deleted
                    if (item != mDefaultFile) {
                        // The comparison is by reference, so the pinned default file keeps
                        // whatever delete flag it arrived with. Other files are deletable when
                        // their creator id equals the current user's id in string form.
                        item.setCanDelete(item.getCreateUserId().equals(String.valueOf(UserMgrImpl.getInstance().getId())));
                    }
                    ((TaskDetailFileCompt) view).setData(item, taskId, TaskDetailTabFrag.this);
                    ((TaskDetailFileCompt) view).setCallback(new TaskDetailFileCompt.Callback() {
                        @Override
                        public void delete() {
                            deleteFile(item);
                        }
                    });
                }
            }
        };
        // The default file is shown at once, before the first page arrives. handleFileList adds it
        // again after clearing page one.
        if (mDefaultFile != null) {
            mFileAdapter.add(mDefaultFile);
        }
        EmptyViewCompt compt = new EmptyViewCompt(getContext());
        compt.setLayoutParams().setEmptyIcon(R.mipmap.ic_task_empty_folder);
        compt.setEmptyText("还没有文件哦~");
        mFileAdapter.setEmptyView(compt);
        recyclerView.setAdapter(mFileAdapter);
        // A TASK_FILE_REFRESH_ATTACH callback reloads the file list from page one. This callback
        // is registered only when the file tab is built.
        GlobalCallBackManager.getInstance().register(CallBackType.TASK_FILE_REFRESH_ATTACH, fileRefreshCallback = new IGlobalCallBack() {
            @Override
            public void executeCallback(Object entity) {
                mPage = 1;
                requestFileData();
            }
        });
    }

    private void initDiscussAdapter() {
        mDisscussAdapter = new QuickRecyclerAdapter<CommentsEntity>(R.layout.compt_task_detail_disscuss) {
            @Override
            protected void onBindView(View view, final int position, CommentsEntity item) {
                if (view instanceof TaskDetailDisscussCompt) {
                    // This is true for every row except the last one counted by the adapter. For
                    // example, with 3 items, rows 0 and 1 get true and row 2 gets false.
                    boolean isAdd = position < mDisscussAdapter.getItemCount() - 1;
                    ((TaskDetailDisscussCompt) view).setData(item, taskId, TaskDetailTabFrag.this, isAdd);
                    ((TaskDetailDisscussCompt) view).setCallback(new ICommentsItemCallback() {
                        @Override
                        public void reply(SendReplyData data) {
                            // The row position is remembered so that executeCallback can attach
                            // the reply to this comment once TASK_REPLY reports it sent.
                            callback.reply(data, position, true);
                            replyPosition = position;
                        }

                        // Likes, complaints and sharing are left empty in this tab, so those
                        // actions do nothing here.
                        @Override
                        public void onFabulous(String id) {

                        }

                        @Override
                        public void onComplaints() {

                        }

                        @Override
                        public void onShare(String shareIcoUrl, CommentsEntity entity) {

                        }
                    });
                }
            }
        };
        EmptyViewCompt compt = new EmptyViewCompt(getContext());
        compt.setLayoutParams().setEmptyIcon(R.mipmap.ic_task_empty_talk);
        compt.setEmptyText("还没有讨论哦~");
        mDisscussAdapter.setEmptyView(compt);
        recyclerView.setAdapter(mDisscussAdapter);
    }

    private void initReportAdapter() {
        mReportAdapter    =   new QuickRecyclerAdapter<TaskReportEntity>(R.layout.compt_task_detail_report) {
            @Override
            protected void onBindView(View view, int position, TaskReportEntity item) {
                // The view is cast without a type check, so the report layout must inflate a
                // TaskDetailReportCompt.
                TaskDetailReportCompt compt =   (TaskDetailReportCompt) view;
                compt.setData(item,isAuthor);
                // Reply and delete requests from a report row are forwarded to reportCallback when
                // one is set. Otherwise they are dropped.
                compt.setCallback(new TaskDetailReportCompt.ReportCallback() {
                    @Override
                    public void onReportReply(long reportId,String reporterName) {
                        if(reportCallback!=null)
                            reportCallback.onReportReply(reportId,reporterName);
                    }

                    @Override
                    public void onReportDelete(long reportId) {
                        if(reportCallback!=null)
                            reportCallback.onReportDelete(reportId);
                    }
                });
            }
        };
        EmptyViewCompt compt    =   new EmptyViewCompt(getContext());
        compt.setLayoutParams().setEmptyIcon(R.mipmap.ic_task_empty_report);
        compt.setEmptyText("暂时还没有人汇报");
        mReportAdapter.setEmptyView(compt);
        recyclerView.setAdapter(mReportAdapter);
    }

    /**
     * Deletes one file on the server. On success it removes the file from the list and tells other
     * tabs by posting events.
     */
    private void deleteFile(final TaskFileEntity file) {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().delCompanyTaskFile(file.getId())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        // The repository result is cast to Boolean, and false means the server
                        // refused the delete.
                        handleDeleteResult((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleDeleteResult(Boolean data) {
                        if (data) {
                            ToastUtils.show(getContext(), "删除成功~");
                            // The row is removed locally, and the list is not reloaded.
                            mFileAdapter.remove(file);
                            // IndexHolder(TaskDetailFrag.TYPE_LOG) makes any log tab reload
                            // its first page after a file is removed.
                            EventBus.getDefault().post(new EmptyHolder());
                            EventBus.getDefault().post(new IndexHolder(TaskDetailFrag.TYPE_LOG));
                        } else {
                            // A false result goes through _onError with an empty code, so it shows
                            // a toast just as a network failure does.
                            _onError("", "删除失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Each type maps to one request method. An unknown type sends no request.
     */
    private void requestDataWithType(int type) {
        switch (type) {
            case TaskDetailFrag.TYPE_DISSCUSS:
                requestCommentData();
                break;
            case TaskDetailFrag.TYPE_FILE:
                requestFileData();
                break;
            case TaskDetailFrag.TYPE_LOG:
                requestLogData();
                break;
            case TaskDetailFrag.TYPE_REPORT:
                requestReportData();
                break;
        }
    }

    /**
     * The report request does not show the loading indicator, unlike the other three requests.
     */
    private void requestReportData(){
        RepoProvider.getInstance().getTaskRepo().courses(taskId,mPage,10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                handleReportList((TaskReportListEntity)data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleReportList(TaskReportListEntity data) {
                // Page one replaces the list. This happens even when the response is null.
                if (mPage == 1) {
                    mReportAdapter.clear();
                }
                if (null != data) {
                    if (!ListUtils.isEmpty(data.getResult()))
                        mReportAdapter.addAll(data.getResult());
                    // The server's total report count is sent out on EventBus, separate from how
                    // many reports are loaded.
                    EventBus.getDefault().post(new IntHolder(data.getTotalItems()));
                }
                // More pages are assumed while the loaded count fills every page so far. For
                // example, mPage 2 with 20 rows keeps load-more on, and 15 rows turns it off.
                if (mReportAdapter.getData().size() >= mPage* 10) {
                    loadMoreFinish(false, true);
                } else {
                    loadMoreFinish(false, false);
                }
            }

            @Override
            protected void _onError(String code, String msg) {
                // The failed page is given back. For example, if page 3 fails, mPage returns to 2,
                // and the next load-more asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                    loadMoreFinish(false, true);
                }
                ToastUtils.show(getContext(),msg);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * Comments for this task are requested with the fixed query values "MISSION" and "TIME", 10
     * per page.
     */
    private void requestCommentData() {
        showLoading();
        RepoProvider.getInstance().getBizRepo().comments(taskId, "MISSION", "TIME", mPage, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleCommentList((CommentsAllEntity) data);
                    }

                    protected void handleCommentList(CommentsAllEntity data) {
                        // A null response leaves the list and the load-more state unchanged.
                        if (null != data) {
                            if (mPage == 1) {
                                mDisscussAdapter.clear();
                            }
                            if (!ListUtils.isEmpty(data.getComments())) {
                                mDisscussAdapter.addAll(data.getComments());
                            }
                            // This uses the same rule as the report list: load-more stays on while
                            // the loaded count is at least mPage × 10.
                            if (mDisscussAdapter.getData().size() >= mPage * 10) {
                                loadMoreFinish(false, true);
                            } else {
                                loadMoreFinish(false, false);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        if (mPage > 1) {
                            mPage--;
                            loadMoreFinish(false, true);
                        }
                        ToastUtils.show(getActivity(), msg);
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

    /**
     * Files are requested 10 per page. The pinned default file is not part of the server pages.
     */
    private void requestFileData() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().pageCompanyTaskFile(taskId, mPage, 10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                handleFileList((List<TaskFileEntity>) data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleFileList(List<TaskFileEntity> data) {
                // Clearing page one also drops the pinned file, so it is added again first to stay
                // at position 0.
                if (mPage == 1) {
                    mFileAdapter.clear();
                    if (mDefaultFile != null) {
                        mFileAdapter.add(mDefaultFile);
                    }
                }
                if (!ListUtils.isEmpty(data)) {
                    mFileAdapter.addAll(data);
                    // Here the decision uses the size of the returned page, not the adapter count,
                    // so the pinned file does not count. A full page of 10 keeps load-more on.
                    if (data.size() >= 10) {
                        loadMoreFinish(false, true);
                    } else {
                        loadMoreFinish(false, false);
                    }
                } else {
                    loadMoreFinish(false, false);
                }
            }

            @Override
            protected void _onError(String code, String msg) {
                if (mPage > 1) {
                    mPage--;
                    loadMoreFinish(false, true);
                }
                ToastUtils.show(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Log entries are requested 10 per page and follow the same paging and error rules as comments
     * and reports.
     */
    private void requestLogData() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().pageTaskLog(taskId, mPage, 10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                handleLogList((List<TaskLogEntity>) data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleLogList(List<TaskLogEntity> data) {
                if (mPage == 1) {
                    mLogAdapter.clear();
                }
                if (!ListUtils.isEmpty(data)) {
                    mLogAdapter.addAll(data);
                }
                // For example, mPage 1 with 10 entries keeps load-more on, and with 7 entries it
                // stops.
                if (mLogAdapter.getData().size() >= mPage * 10) {
                    loadMoreFinish(false, true);
                } else {
                    loadMoreFinish(false, false);
                }
            }

            @Override
            protected void _onError(String code, String msg) {
                if (mPage > 1) {
                    mPage--;
                    loadMoreFinish(false, true);
                }
                ToastUtils.show(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Left empty. Pull-to-refresh is turned off in outerInit, and reloads come only from the
     * callbacks and events.
     */
    @Override
    protected void onRefreshBegin() {

    }

    /**
     * The page counter is advanced before the request. Each request's _onError undoes this step if
     * the page fails.
     */
    @Override
    protected void onLoadMore() {
        mPage++;
        requestDataWithType(type);
    }

    /**
     * Lets HeaderScrollHelper coordinate a collapsing header with this list's scrolling.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * The index of the comment awaiting a reply. It is -1 when no reply is pending.
     */
    private int replyPosition = -1;

    /**
     * Builds the new reply on the device from the sent data and appends it to the remembered
     * comment, without reloading from the server.
     */
    @Override
    public void executeCallback(SendReplyData data) {
        if (null != mDisscussAdapter) {
            List<CommentsEntity> mData = mDisscussAdapter.getData();
            // This does nothing when no reply is pending or when the list has shrunk below the
            // remembered position.
            if (!ListUtils.isEmpty(mData) && replyPosition >= 0 && mData.size() > replyPosition) {
                List<ReplayEntity> replys = mData.get(replyPosition).getReplays();
                // A comment with no replies gets a new list attached to it, so the reply has
                // somewhere to go.
                if (null == replys) {
                    replys = new ArrayList<>();
                    mData.get(replyPosition).setReplays(replys);
                }

                ReplayEntity entity = new ReplayEntity();
                entity.setContent(data.getContent());
                entity.setFromGoalId(UserMgrImpl.getInstance().getId());
                entity.setFromUserName(data.getFromUserName());
                entity.setFromGoalType("1");
                entity.setIsComment(data.isComment());
                entity.setToGoalId(String.valueOf(data.getToUserId()));
                entity.setToGoalType(data.getToGoalType());
                entity.setToUserName(data.getToUserName());
                // The reply goes into the list held by the comment entity, so the rebind after
                // notifyDataSetChanged shows it.
                replys.add(entity);
                mDisscussAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(replyPosition);
                // The pending position is cleared, so a later TASK_REPLY without a new reply
                // request is ignored.
                replyPosition = -1;
            }
        }
    }

    /**
     * Another tab or screen asks for a reload by posting the index of a tab type. Only a tab whose
     * type matches restarts from page one.
     */
    @Subscribe
    public void onSubscribe(IndexHolder indexEvent) {
        // For example, deleteFile posts IndexHolder(TYPE_LOG), which reloads only the log tab,
        // while the file tab that posted it ignores the event.
        if (indexEvent != null && indexEvent.getIndex() == type) {
            mPage = 1;
            requestDataWithType(type);
        }
    }

    @Subscribe
    public void onSubscribe(TaskFileHolder fileEvent) {
        if (mFileAdapter != null && fileEvent != null && fileEvent.getFile() != null) {
            // insert behind the default file when it is shown first
            mFileAdapter.add(mDefaultFile == null || mFileAdapter.getData().size() <= 0 ? 0 : 1, fileEvent.getFile());
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Subscribe
    public void onSubscribe(CommentsHolder commentEvent) {
        if (mDisscussAdapter != null && commentEvent != null && commentEvent.getComments() != null) {
            // A new comment is put at the top without reloading, and the list scrolls up so it can
            // be seen.
            mDisscussAdapter.add(0, commentEvent.getComments());
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        // Unregister before the fragment is torn down so that events and callbacks no longer reach
        // this instance.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // All three callback types are unregistered for every tab type. The fields that this type
        // never registered are still null when they are passed here.
        GlobalCallBackManager.getInstance().unregister(CallBackType.TASK_DISCUSS, discussCallback)
                .unregister(CallBackType.TASK_REPLY, this)
                .unregister(CallBackType.TASK_FILE_REFRESH_ATTACH, fileRefreshCallback);
        super.onDestroy();
    }
}
