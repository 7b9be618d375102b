/*
 * Shows one paged list of job posts, either offline or published, chosen by the "type" argument
 * that getInstance stores. outerInit builds the adapter and starts the first load. Pull-to-refresh
 * sets mPage to 1, load-more increments it, and a RefreshEvent from EventBus scrolls to the top
 * and reloads page 1. A page-1 result replaces the adapter data and later pages are appended, with
 * a full page of 10 taken as a sign more may follow. Deleting a row goes through a confirmation
 * dialog to deleteJob, which drops the matching row locally once the repository reports success.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.luck.picture.lib.tools.ScreenUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.PostCompt;
import me.tallaro.qiye.secretaries.module.extra.view.SwipeItemLayout;
import me.tallaro.qiye.secretaries.module.invitation.act.JobDetailV2Activity;
import me.tallaro.qiye.secretaries.module.invitation.act.PostListActivity;
import me.tallaro.qiye.secretaries.module.invitation.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InnerPostListFragment extends CMPtrlRecyclerViewFragment {

    private PostListActivity mActivity;

    /**
     * Built in outerInit. Every loader and row action reads or changes its data list, so outerInit
     * must run before any of them.
     */
    private QuickRecyclerAdapter<PostEntity> mAdapter;

    /**
     * 职位状态 : 0-已发布 , 1-下线超过回收期 , 2-人为下线 , 3-已招满 , 4- 待审核 ,5-审核未通过
     */
    public static final int PUBLISHED = 0;
    /**
     * offlineJob writes this value into a row, not OFF_LINE_OPERAT.
     */
    public static final int OFF_LINE_TIME_OUT = 1;
    public static final int OFF_LINE_OPERAT = 2;
    public static final int GET_OUT = 3;
    public static final int AUDIT_INT = 4;
    public static final int NOT_PASS = 5;

    @Override
    public void onAttach(Context context) {
        // Any host other than PostListActivity makes this cast throw ClassCastException.
        mActivity = (PostListActivity) context;
        super.onAttach(context);
    }

    @Override
    protected void outerInit() {
        // EventBus throws on a second register of the same subscriber, hence the guard.
        // onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        ptrFrameLayout.addPtrUIHandler(new PtrClassicDefaultHeader(getContext()) {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // 200 ms after the refresh header resets, the list is nudged by one pixel. The
                // null check covers the view being gone when the task runs.
                TaskDispatcher.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView != null) {
                            recyclerView.scrollBy(0, 1);
                        }
                    }
                }, 200);
            }
        });

        // onBindView runs for new and recycled rows alike. The menu and click listeners are
        // rebuilt each time so they capture this bind's entity and id.
        mAdapter = new QuickRecyclerAdapter<PostEntity>(R.layout.item_post) {
            @Override
            protected void onBindView(View view, int position, final PostEntity entity) {
                // Only PostCompt rows get data and the swipe menu. Any other row still gets the
                // height and click handling below.
                if (view instanceof PostCompt) {
                    ((PostCompt) view).setData(entity);
                    ((PostCompt) view).setOnRightMenuClickListener(new PostCompt.OnRightMenuClickListener() {
                        @Override
                        public void onPublish() {
                        }

                        @Override
                        public void onEdit() {
                        }

                        // Of the menu actions, only delete does anything here, and it asks for
                        // confirmation first.
                        @Override
                        public void onDelete() {
                            //删除
                            showDeleteDialog(entity.getId());
                        }
                    });
                }
                // Set on every bind so recycled rows get it too: one sixth of the screen height.
                view.getLayoutParams().height = ScreenUtils.getScreenHeight(getContext()) / 6;
                // The id goes under "extra_job_id", the same key JobDetailV2Activity reads as a
                // long for sharing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), JobDetailV2Activity.class);

                        // 职位详情
                        intent.putExtra("extra_job_id", entity.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        // Routes touches to SwipeItemLayout rows so their swipe gestures work inside the list.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        // Shown whenever the adapter has no rows, including after a page-1 load returns nothing.
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyContent("还没有记录哦~").setLayoutParams());
        recyclerView.setAdapter(mAdapter);
        // The first load runs right after setup, using the page value the base class holds at this
        // point.
        getPostList();
    }

    @Override
    protected void onRefreshBegin() {
        // Going back to page 1 also makes the success handler clear the old rows before adding new
        // ones.
        mPage = 1;
        getPostList();
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request. If it fails, _onError steps it back.
        mPage++;
        getPostList();
    }


    /**
     * Without arguments no request is made and the list stays empty. "type_offline" loads offline
     * posts, and any other or missing type loads published ones.
     */
    private void getPostList() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Calling equals on the constant keeps a missing "type" key from throwing and sends it
            // to the published branch.
            if ("type_offline".equals(bundle.getString("type"))) {
                //下线的
                showLoading();
                // Page size 10 here must match the size checks in onPostsLoaded.
                RepoProvider.getInstance().getDepartmentStructRepo().offlineJobList("", mPage, 10)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                // _onNext receives an Object, so the result is cast to the list
                                // type unchecked.
                                onPostsLoaded((List<PostEntity>) o);
                            }

                            protected void onPostsLoaded(List<PostEntity> posts) {
                                // Only page 1 clears the list, so a refresh replaces the data and
                                // load-more appends to it.
                                if (mPage == 1) {
                                    mAdapter.clear();
                                }
                                mAdapter.addAll(posts);
                                // Only page 1 ends the pull-to-refresh state, since load-more
                                // never started one.
                                if (mPage == 1) {
                                    refreshComplete();
                                }
                                // For example, 10 rows give loadMoreFinish(true, true) and 7 rows
                                // give (false, false).
                                loadMoreFinish(posts.size() == 10, posts.size() == 10);
                            }

                            @Override
                            protected void _onError(String s, String message) {
                                ToastUtils.show(getContext(), message);

                                // On page 1 the refresh is ended. Otherwise the page goes back, so
                                // page 3 failing leaves mPage at 2 and the next load-more asks for
                                // page 3 again.
                                if (mPage == 1) {
                                    refreshComplete();
                                } else {
                                    mPage--;
                                }
                                // Both flags are true, as for a full page, so an error is not
                                // treated as the end of the list.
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
            } else {
                //发布的
                showLoading();
                // Same flow as the offline branch, with onlineJobList as the source.
                RepoProvider.getInstance().getDepartmentStructRepo().onlineJobList("", mPage, 10)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                onPostsLoaded((List<PostEntity>) o);
                            }

                            protected void onPostsLoaded(List<PostEntity> posts) {
                                if (mPage == 1) {
                                    mAdapter.clear();
                                }
                                mAdapter.addAll(posts);
                                if (mPage == 1) {
                                    refreshComplete();
                                }
                                loadMoreFinish(posts.size() == 10, posts.size() == 10);
                            }

                            @Override
                            protected void _onError(String s, String message) {
                                ToastUtils.show(getContext(), message);

                                if (mPage == 1) {
                                    refreshComplete();
                                } else {
                                    mPage--;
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
     * 发布职位
     *
     * @param id
     */
    private void publishJob(final long id) {
        showLoading();
        // On a true result, every row with this id gets state PUBLISHED and the list redraws. A
        // false result changes nothing and shows no message.
        RepoProvider.getInstance().getDepartmentStructRepo().publishJob(id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onPublishResult((Boolean) o);
            }

            protected void onPublishResult(Boolean result) {
                if (result) {
                    // The loop checks every row, so all rows sharing the id are updated.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getId() == id) {
                            mAdapter.getData().get(i).setState(PUBLISHED);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    ToastUtils.show(getContext(), "发布成功~");
                }
            }

            @Override
            protected void _onError(String s, String message) {
                // On error only the message is shown, and the list keeps its old state.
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
     * 下线职位
     *
     * @param id
     */
    private void offlineJob(final long id) {
        showLoading();
        // Same flow as publishJob, but matching rows get state OFF_LINE_TIME_OUT.
        RepoProvider.getInstance().getDepartmentStructRepo().offlineJob(id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onOfflineResult((Boolean) o);
            }

            protected void onOfflineResult(Boolean result) {
                if (result) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getId() == id) {
                            mAdapter.getData().get(i).setState(OFF_LINE_TIME_OUT);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    ToastUtils.show(getContext(), "下线成功~");
                }
            }

            @Override
            protected void _onError(String s, String message) {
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
     * 删除职位
     *
     * @param id
     */
    private void deleteJob(final long id) {
        showLoading();
        // On a true result, the row with this id is removed from the adapter and the list redraws.
        // On a false result or an error, the row stays.
        RepoProvider.getInstance().getDepartmentStructRepo().deleteJob(id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onDeleteResult((Boolean) o);
            }

            protected void onDeleteResult(Boolean result) {
                if (result) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getId() == id) {
                            // remove shrinks the data list during the loop, so the index i now
                            // points at the row after the removed one.
                            mAdapter.remove(i);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    ToastUtils.show(getContext(), "删除成功");
                }
            }

            @Override
            protected void _onError(String s, String message) {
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

    private void showDeleteDialog(final long id) {
        // Empty title. "否" is the secondary button and only closes. "是" is the primary button and
        // runs the delete.
        final CmDialogFragment dialog = CmDialogFragment.getInstance("", "是否删除该职位？", "否", "是");
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // The dialog closes before the request starts, so the loading view appears over
                // the list.
                dialog.dismiss();
                deleteJob(id);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Delivered by EventBus because outerInit registered this fragment.
     */
    @Subscribe
    public void onSubscribe(RefreshEvent event) {
        // The event's value is ignored. The reload starts again from page 1, so the list is
        // replaced.
        recyclerView.smoothScrollToPosition(0);
        mPage = 1;
        getPostList();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in outerInit. Because that call checks isRegistered, a
        // recreated view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The pageType is stored under "type", which getPostList reads. "type_offline" gives the
     * offline list, and any other value gives published posts.
     */
    public static Fragment getInstance(String pageType) {
        InnerPostListFragment fragment = new InnerPostListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
