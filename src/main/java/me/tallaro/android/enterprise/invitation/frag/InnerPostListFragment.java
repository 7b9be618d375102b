/*
 * Shows a paged list of job posts, either the offline list or the online list depending on the
 * "type" argument that getInstance stores. outerInit registers for EventBus, builds the row
 * adapter, sets up the pull-to-refresh header and the recycler view, and then makes the first
 * request. onRefreshBegin, onLoadMore and an incoming JobUpdateEvent all change the shared mPage
 * counter and reload through getPostList. Each row shows the name, publish state, salary and
 * description. Tapping a row opens a detail screen, and the delete icon asks for confirmation
 * before a delete request. Network results change the adapter's list in place, and each
 * subscription's Disposable goes to addSubscription.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.b.h;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.task.TaskExecutor;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.act.JobDetailV2Activity;
import me.tallaro.android.enterprise.invitation.act.PostJobsActivity;
import me.tallaro.android.enterprise.invitation.act.PostListActivity;
import me.tallaro.android.enterprise.invitation.event.JobUpdateEvent;
import me.tallaro.android.enterprise.view.SwipeItemLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The pull-to-refresh and load-more plumbing, mPage, recyclerView and ptrFrameLayout come from
 * CMPtrlRecyclerViewFragment. This class only supplies the requests and the row binding.
 */
public class InnerPostListFragment extends CMPtrlRecyclerViewFragment {

    public static final int OFF_LINE_TIME_OUT = 1;
    public static final int OFF_LINE_OPERAT = 2;  // 企业操作下线职位

    /**
     * State codes that the row binding compares with PostEntity.getState(). The states 1 and 2,
     * which show as unpublished, are checked there as literals rather than through these
     * constants.
     */
    public static final int PUBLISHED = 0; //已发布
    public static final int GET_OUT = 3; //违规
    public static final int AUDIT_INT = 4; // 审核中
    public static final int NOT_PASS = 5; // 审核失败

    private QuickRecyclerAdapter<PostEntity> mAdapter;
    /**
     * The three badge drawables are loaded once in outerInit and shared by every bound row, so
     * binding does not reload resources.
     */
    private Drawable mGetOut; //违规
    private Drawable mAuditing; // 审核中
    private Drawable mNotPass; // 未通过
    private PostListActivity mActivity;

    @Override
    public void onAttach(Context context) {
        // The cast fails with ClassCastException if this fragment is attached to any host other
        // than PostListActivity.
        mActivity = (PostListActivity) context;
        super.onAttach(context);
    }

    @Override
    protected void outerInit() {

        // Guards against registering twice, because EventBus throws if the same subscriber is
        // registered again. The matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ptrFrameLayout.addPtrUIHandler(new PtrClassicDefaultHeader(getContext()){
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // Runs 200 ms after the header resets. By then the view may be gone, which is why
                // recyclerView is null-checked inside the Runnable.
                TaskExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 头部复位后将列表滚动 1 像素
                        if(recyclerView!=null){
                            recyclerView.scrollBy(0,1);
                        }
                    }
                },200);
            }
        });


        mGetOut = getContext().getResources().getDrawable(R.drawable.bg_e93b39_r10);
        mAuditing = getContext().getResources().getDrawable(R.drawable.bg_4286f4_r10);
        mNotPass = getContext().getResources().getDrawable(R.drawable.bg_ff9d00_r10);

        // Binds one PostEntity to the item_post layout. Views are recycled, so every field a row
        // can show is set again on each bind.
        mAdapter = new QuickRecyclerAdapter<PostEntity>(R.layout.item_post) {
            @Override
            protected void onBindView(View view, int position, final PostEntity entity) {

                if (view == null || entity == null) {
                    return;
                }

                AutoLinearLayout rlItem = (AutoLinearLayout) view.findViewById(R.id.rl_item);
                AppCompatTextView postName = (AppCompatTextView) view.findViewById(R.id.tv_post_name);
                AppCompatTextView postTime = (AppCompatTextView) view.findViewById(R.id.tv_post_time);
                AppCompatTextView postSalary = (AppCompatTextView) view.findViewById(R.id.tv_post_salary);
                AppCompatTextView postContent = (AppCompatTextView) view.findViewById(R.id.tv_post_intro);
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
                AppCompatTextView tvAuditState = (AppCompatTextView) view.findViewById(R.id.tv_audit_status);

                // Sets a fixed row height of one sixth of the value from h.b(getContext()),
                // replacing whatever height the layout file gives.
                int itemHeight = h.b(getContext()) / 6;
                view.getLayoutParams().height = itemHeight;

                postName.setText(entity.getJobName());

                // States 1 and 2 take the unpublished branch: a red label, no audit tag and no
                // release date. Every other state shows the formatted release time.
                if (entity.getState() == 1 || entity.getState() == 2) {   // 未发布
                    postTime.setTextColor(getResources().getColor(R.color.sc_e93b39));
                    tvAuditState.setVisibility(View.GONE);
                    postTime.setText("未发布");
                } else {

                    // getReleaseTime() is passed to Date(long), so it is taken as milliseconds
                    // since the epoch and printed with the pattern yyyy.MM.dd.
                    Date date = new Date(entity.getReleaseTime());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String publishTime = format.format(date);

                    postTime.setTextColor(getResources().getColor(R.color.txtSubTitle2));
                    postTime.setText(String.format(Locale.getDefault(), "发布时间：%s", publishTime));

                    // The tag is made visible first, and the switch then hides it for PUBLISHED. A
                    // state outside 0, 3, 4 and 5 leaves the tag visible without setting its text
                    // or drawable here.
                    tvAuditState.setVisibility(View.VISIBLE);
                    switch (entity.getState()) {
                        case PUBLISHED:  //已发布
                            tvAuditState.setVisibility(View.GONE);
                            break;
                        case GET_OUT:  // 违规
                            tvAuditState.setTextColor(getResources().getColor(R.color.sc_e93b39));
                            tvAuditState.setText("违规");
                            tvAuditState.setCompoundDrawablesWithIntrinsicBounds(mGetOut, null, null, null);
                            break;
                        case AUDIT_INT: // 审核中
                            tvAuditState.setTextColor(getResources().getColor(R.color.sc_4286f4));
                            tvAuditState.setText("审核中");
                            tvAuditState.setCompoundDrawablesWithIntrinsicBounds(mAuditing, null, null, null);
                            break;
                        case NOT_PASS: // 审核失败; 未通过
                            tvAuditState.setTextColor(getResources().getColor(R.color.sc_ff9d00));
                            tvAuditState.setText("审核失败");
                            tvAuditState.setCompoundDrawablesWithIntrinsicBounds(mNotPass, null, null, null);
                            break;
                    }
                }

                String salaryCap = entity.getSalaryCap();
                String salaryLower = entity.getSalaryLower();

                // Falls back to the "not set" string when either bound is empty or both are "0".
                // For example, lower "0" and cap "0" give "not set", while lower "0" and cap "5"
                // are formatted with lower first and cap second.
                if (TextUtils.isEmpty(salaryCap) || TextUtils.isEmpty(salaryLower) || ("0".equals(salaryCap) && ("0".equals(salaryLower)))) {
                    postSalary.setText(getResources().getString(me.tallaro.android.base.R.string.job_not_set));
                } else {
                    postSalary.setText(getResources().getString(me.tallaro.android.base.R.string.job_salary, salaryLower, salaryCap));
                }
                postContent.setText(entity.getJobDescriptionNoStyle());
                // entity is final, so each click listener captures the post of the row it was
                // bound to. Rebinding a recycled view replaces the listener.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(entity.getId());
                    }
                });

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToPostAct("type_detail", entity);
                    }
                });

            }
        };

        // The swipe touch listener lets rows slide open to expose the delete icon in item_post.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        // The empty view appears when the adapter's list has no items, for example after page 1
        // returns an empty list.
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyContent("还没有记录哦~").setLayoutParams());
        recyclerView.setAdapter(mAdapter);
        // The first load uses whatever value mPage holds on entry from the base class.
        getPostList();
    }

    @Override
    protected void onRefreshBegin() {
        // A refresh always restarts at page 1. getPostList then clears the adapter before adding
        // results, so the list is replaced rather than appended to.
        mPage = 1;
        getPostList();
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request. If the request fails, _onError decrements
        // mPage, so the next load-more asks for the same page again.
        ++mPage;
        getPostList();
    }

    /**
     * Does nothing when there are no arguments. "type_offline" selects the offline endpoint, and
     * any other value, including null, selects the online one. Both branches request 10 items per
     * page.
     */
    private void getPostList() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString("type");
            if ("type_offline".equals(type)) {
                showLoading();
                AppRepository
                        .getInstance()
                        .getPostApi()
                        .offlineJobList("", mPage, 10)
                        .subscribe(new RxSubscribe() {

                            @Override
                            protected void _onNext(Object object) {
                                // This is an unchecked cast. The response object must be a List of
                                // PostEntity, or the addAll call fails.
                                List<PostEntity> data = (List<PostEntity>) object;
                                handleList(data);
                            }

                            protected void handleList(List<PostEntity> list) {
                                // Only page 1 clears the adapter and ends the refresh animation.
                                // Later pages are appended and only end the load-more state.
                                if (mPage == 1) {
                                    mAdapter.clear();
                                }
                                mAdapter.addAll(list);
                                if (mPage == 1) {
                                    refreshComplete();
                                }
                                // A full page means more may follow. For example, 10 items keep
                                // load-more enabled, while 7 items turn it off for both flags.
                                boolean hasMore = list.size() == 10;
                                loadMoreFinish(hasMore, hasMore);
                            }

                            @Override
                            protected void _onError(String code, String message) {
                                ToastUtils.show(getContext(), message);
                                // On failure, page 1 stops the refresh indicator. A later page is
                                // rolled back by one, for example 3 back to 2, and load-more stays
                                // enabled so it can be retried.
                                if (mPage == 1) {
                                    refreshComplete();
                                }
                                if (mPage > 1) {
                                    --mPage;
                                }
                                loadMoreFinish(true, true);
                            }

                            @Override
                            protected void _onComplete() {
                                dismissLoading();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Hands the Disposable to the base fragment's subscription list
                                // instead of keeping it here.
                                addSubscription(d);
                            }
                        });
            } else {
                // Same paging, clearing and error rules as the offline branch, with the
                // onlineJobList request.
                showLoading();
                AppRepository
                        .getInstance()
                        .getPostApi()
                        .onlineJobList("", mPage, 10)
                        .subscribe(new RxSubscribe() {

                            @Override
                            protected void _onNext(Object object) {
                                List<PostEntity> data = (List<PostEntity>) object;
                                handleList(data);
                            }

                            protected void handleList(List<PostEntity> list) {
                                if (mPage == 1) {
                                    mAdapter.clear();
                                }
                                mAdapter.addAll(list);
                                if (mPage == 1) {
                                    refreshComplete();
                                }
                                // The same 10-item page size decides hasMore for the online list.
                                boolean hasMore = list.size() == 10;
                                loadMoreFinish(hasMore, hasMore);
                            }

                            @Override
                            protected void _onError(String code, String message) {
                                ToastUtils.show(getContext(), message);
                                if (mPage == 1) {
                                    refreshComplete();
                                }
                                if (mPage > 1) {
                                    --mPage;
                                }
                                loadMoreFinish(true, true);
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

        }
    }

    /**
     * Sends a publish request for one job. On a true result, every adapter entry with that id is
     * switched to state 0, which is PUBLISHED.
     */
    private void publishJob(final long jobId) {
        showLoading();
        AppRepository
                .getInstance()
                .getPostApi()
                .publishJob(jobId)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object object) {
                        Boolean result = (Boolean) object;
                        handleResult(result);
                    }

                    protected void handleResult(Boolean result) {
                        // A false result changes nothing and shows no message. Errors only show
                        // the server message. The loop scans the whole list and calls
                        // notifyDataSetChanged for each match.
                        if (result) {
                            for (int index = 0; index < mAdapter.getData().size(); index++) {
                                if (mAdapter.getData().get(index).getId() == jobId) {
                                    mAdapter.getData().get(index).setState(0);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            ToastUtils.show(getContext(), "发布成功~");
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

    /**
     * Mirrors publishJob but sets matching entries to state 1, which the row binding shows as
     * unpublished.
     */
    private void offlineJob(final long jobId) {
        showLoading();
        AppRepository
                .getInstance()
                .getPostApi()
                .offlineJob(jobId)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object object) {
                        Boolean result = (Boolean) object;
                        handleResult(result);
                    }

                    protected void handleResult(Boolean result) {
                        if (result) {
                            for (int index = 0; index < mAdapter.getData().size(); index++) {
                                if (mAdapter.getData().get(index).getId() == jobId) {
                                    mAdapter.getData().get(index).setState(1);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            ToastUtils.show(getContext(), "下线成功~");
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

    /**
     * Sends a delete request. On a true result, entries whose id equals jobId are removed from the
     * adapter and the list is refreshed.
     */
    private void deleteJob(final long jobId) {
        showLoading();
        AppRepository
                .getInstance()
                .getPostApi()
                .deleteJob(jobId)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object object) {
                        Boolean result = (Boolean) object;
                        handleResult(result);
                    }

                    protected void handleResult(Boolean result) {
                        if (result) {
                            for (int index = 0; index < mAdapter.getData().size(); index++) {
                                if (mAdapter.getData().get(index).getId() == jobId) {
                                    mAdapter.remove(index);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            ToastUtils.show(getContext(), "删除成功");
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

    private void showDeleteDialog(final long jobId) {
        // The confirmation dialog has an empty title. Only the primary-click listener is set here,
        // so the other button just closes the dialog without deleting.
        final CmDialogFragment dialog = CmDialogFragment.getInstance("", "是否删除该职位？", "否", "是");
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // Dismisses the dialog before deleting, so the dialog is closed before deleteJob
                // shows its loading indicator.
                dialog.dismiss();
                deleteJob(jobId);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * "type_detail" opens the detail screen by id, and every other value opens PostJobsActivity.
     * An empty or null type there throws RuntimeException. "type_edit" passes the entity only when
     * it is non-null, and unrecognized types start the screen with no extras.
     */
    public void goToPostAct(String type, PostEntity entity) {
        if ("type_detail".equals(type)) {
            Intent intent = new Intent(getContext(), JobDetailV2Activity.class);
            intent.putExtra("extra_job_id", entity.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), PostJobsActivity.class);
            if (TextUtils.isEmpty(type)) {
                throw new RuntimeException("type must not null");
            } else if ("type_publish".equals(type)) {
                intent.putExtra("post_jobs_type", type);
            } else if ("type_edit".equals(type) && entity != null) {
                intent.putExtra("post_jobs_type", type);
                intent.putExtra("jobs_entity_key", entity);
            }
            startActivity(intent);
        }
    }

    /**
     * Reloads from page 1, so the adapter is cleared and refilled with the first page.
     */
    @Subscribe
    public void onSubscribe(JobUpdateEvent event) {
        // The event's type value is never read, so every JobUpdateEvent triggers the same scroll
        // to the top and page-1 reload.
        recyclerView.smoothScrollToPosition(0);
        mPage = 1;
        getPostList();
    }

    @Override
    public void onDestroyView() {
        // Unregisters here to match the registration in outerInit. EventBus would otherwise keep
        // delivering events to a fragment whose recyclerView is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The "type" string placed in the arguments is the one getPostList reads, and "type_offline"
     * selects the offline list.
     */
    public static Fragment getInstance(String type) {
        InnerPostListFragment fragment = new InnerPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
