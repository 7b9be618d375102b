/*
 * Shows a pull-to-refresh list of employee warnings fetched in pages of 10, together with a
 * permission flag that decides what a tap on a row does. outerInit sets up the adapter with an
 * empty view and a footer, requests page mPage and the permission, and registers with EventBus. A
 * refresh or a LoginEvent resets mPage to 1 and repeats both requests. Load-more increments mPage
 * and fetches only the list, and a LogoutEvent only resets mPage. mPage, loadMoreFinish and
 * refreshComplete belong to CMPtrlRecyclerViewFragment.
 */
package me.tallaro.qiye.secretaries.module.warning.frag;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.WarningListItemEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.warning.acts.EmployeeDetailActivity;
import me.tallaro.qiye.secretaries.module.warning.view.WarnningListItemCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeeWarningListFrag extends CMPtrlRecyclerViewFragment {

    /**
     * Stays false until checkSurveyTalentsConsume delivers true, so any tap before then shows the
     * permission dialog.
     */
    private boolean mHasViewPermission = false;

    private QuickRecyclerAdapter<WarningListItemEntity> mAdapter;

    @Override
    protected void outerInit() {
        setDividerHeight(2);
        mAdapter = new QuickRecyclerAdapter<WarningListItemEntity>(R.layout.compt_warning_list_item) {
            @Override
            protected void onBindView(View itemView, int position, final WarningListItemEntity entity) {
                WarnningListItemCompt itemCompt = (WarnningListItemCompt) itemView;
                itemCompt.setData(entity);
                itemCompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With permission, opens EmployeeDetailActivity and passes the id under
                        // "employee_id", the key EmployeeDetailFrag reads with getLongExtra.
                        if (mHasViewPermission) {
                            Intent intent = new Intent(getActivity(), EmployeeDetailActivity.class);
                            intent.putExtra("employee_id", entity.getEmployeeId());
                            startActivity(intent);
                        } else {
                            showPermissionDialog();
                        }
                    }
                });
            }
        };
        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyText("暂无员工预警");
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter shows this view in place of rows when it has no items.
        mAdapter.setEmptyView(emptyView);
        View view = View.inflate(getContext(), R.layout.footer_warning_see_more, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mAdapter.setFooterView(view);
        recyclerView.setAdapter(mAdapter);
        getWarningList();
        checkSurveyTalentsConsume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Its only button dismisses the dialog; the dialog takes no other action.
     */
    private void showPermissionDialog(){
        final CmDialogFragment dialog = CmDialogFragment.getInstance("温馨提示", "请前往PC端升级为VIP会员后即可使用该功能", "", "确定");
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * 预警信息列表
     */
    private void getWarningList() {
        // Always asks for 10 items per page; the first argument is passed as null.
        RepoProvider.getInstance().getEmployeeWarnRepo().getWarningList(null, mPage, 10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onWarningsLoaded((List<WarningListItemEntity>) o);
            }

            protected void onWarningsLoaded(List<WarningListItemEntity> listItemEntities) {
                // Page 1 replaces the list, and any later page appends to it.
                if (mPage <= 1) {
                    mAdapter.clear();
                }

                mAdapter.addAll(listItemEntities);
                // Page 1 always allows load-more, and a later page allows it only when it returned
                // a full 10 items. For example, page 2 with 10 items allows another page, while
                // page 3 with 7 items does not.
                boolean canLoadMore = mPage <= 1 || listItemEntities.size() >= 10;
                loadMoreFinish(false, canLoadMore);
            }

            @Override
            protected void _onError(String code, String message) {
                // Rolls the page number back after a failed load-more so the next attempt asks for
                // the same page again. For example, if page 3 fails, mPage becomes 2 and the next
                // onLoadMore requests 3. A failed page-1 load only shows the toast.
                if (mPage > 1) {
                    mPage--;
                    loadMoreFinish(false, true);
                }
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                refreshComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * 查询是否有查看员工详情的权限
     */
    private void checkSurveyTalentsConsume() {
        // Fetches the permission that decides whether a row tap opens the detail screen or shows
        // the dialog.
        RepoProvider.getInstance().getEmployeeWarnRepo().checkSurveyTalentsConsume(1).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onPermissionChecked((Boolean) o);
            }

            protected void onPermissionChecked(Boolean hasPermission) {
                mHasViewPermission = hasPermission;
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

    @Override
    protected void onRefreshBegin() {
        // A refresh restarts at page 1, so the result clears the list, and it also rechecks the
        // permission.
        mPage = 1;
        getWarningList();
        checkSurveyTalentsConsume();
    }

    @Override
    protected void onLoadMore() {
        // The page is incremented before the request; _onError decrements it again if the request
        // fails.
        mPage++;
        getWarningList();
    }

    @Subscribe
    public void onMessageEvent(LoginEvent event) {
        // After login, the list and the permission are both reloaded from page 1.
        mPage = 1;
        getWarningList();
        checkSurveyTalentsConsume();
    }

    @Subscribe
    public void onMessageEvent(LogoutEvent event) {
        // Only resets the page; the rows already shown stay until the next fetch.
        mPage = 1;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
