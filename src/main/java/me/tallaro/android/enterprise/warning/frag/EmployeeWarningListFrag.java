/*
 * Shows a paged, pull-to-refresh list of employee warnings with an empty-state view and a footer.
 * outerInit sets up the adapter, loads the first page and asks the repository whether the user may
 * open an employee's detail. That answer is stored in mHasViewPermission and decides whether
 * tapping a row opens EmployeeDetailActivity or shows a dialog. Refresh and login reset to page 1
 * and repeat both requests, load-more fetches the next page, and a logout only resets the page
 * counter. The fragment registers on the default EventBus in outerInit and unregisters in
 * onDestroy.
 */
package me.tallaro.android.enterprise.warning.frag;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.warning.acts.EmployeeDetailActivity;
import me.tallaro.android.enterprise.warning.view.WarnningListItemCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeeWarningListFrag extends CMPtrlRecyclerViewFragment {

    private QuickRecyclerAdapter<WarningListItemEntity> mAdapter;
    /**
     * Stays false until checkSurveyTalentsConsume delivers a result, so a tap before then shows
     * the dialog.
     */
    private boolean mHasViewPermission = false;

    @Override
    protected void outerInit() {
        setDividerHeight(2);
        mAdapter = new QuickRecyclerAdapter<WarningListItemEntity>(R.layout.compt_warning_list_item) {
            @Override
            protected void onBindView(View view, int position, final WarningListItemEntity item) {
                final WarnningListItemCompt compt = (WarnningListItemCompt) view;
                compt.setData(item);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is passed under the key "employee_id", which EmployeeDetailFrag
                        // reads back from the intent.
                        if (mHasViewPermission) {
                            Intent i = new Intent(getActivity(), EmployeeDetailActivity.class);
                            i.putExtra("employee_id", item.getEmployeeId());
                            startActivity(i);
                        } else {
                            // 弹出提示框
                            showPermissionDialog();
                        }
                    }
                });
            }
        };

        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyText("暂无员工预警");
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        View footer = View.inflate(getContext(), R.layout.footer_warning_see_more, null);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setFooterView(footer);
        recyclerView.setAdapter(mAdapter);
        getWarningList();
        checkSurveyTalentsConsume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void showPermissionDialog() {
        // The primary button only dismisses the dialog.
        final CmDialogFragment dialog = CmDialogFragment.getInstance("温馨提示", "请前往PC端升级为VIP会员后即可使用该功能", "", "确定");
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    private void getWarningList() {
        // Requests page mPage in pages of 10 items.
        AppRepository.getInstance().getWarningRepo().getWarningList(null, mPage, 10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                showList((List<WarningListItemEntity>) o);
            }

            protected void showList(List<WarningListItemEntity> data) {
                // Page 1 or lower replaces the list; later pages are appended.
                if (mPage <= 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(data);
                // The second argument is false only for a page after the first that returns fewer
                // than 10 items. Page 3 with 4 items gives false, while page 1 with 4 items still
                // gives true.
                loadMoreFinish(false, mPage > 1 && data.size() < 10 ? false : true);
            }

            @Override
            protected void _onError(String errorCode, String message) {
                // If page 2 fails, mPage returns to 1, so the next load-more asks for page 2
                // again; a failed first page keeps mPage unchanged.
                if (mPage > 1) {
                    mPage = mPage - 1;
                    loadMoreFinish(false, true);
                }
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                // Ends the pull-to-refresh state after each completed list request, whether it
                // came from refresh, load-more or login.
                refreshComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    private void checkSurveyTalentsConsume() {
        // Asks the repository, with argument 1, whether detail viewing is allowed; the Boolean
        // result is unboxed into mHasViewPermission.
        AppRepository.getInstance().getWarningRepo().checkSurveyTalentsConsume(1).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                setViewPermission((Boolean) o);
            }

            protected void setViewPermission(Boolean data) {
                mHasViewPermission = data;
            }

            @Override
            protected void _onError(String errorCode, String message) {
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
        // Refresh restarts at page 1 and re-checks permission, so a changed entitlement is picked
        // up.
        mPage = 1;
        getWarningList();
        checkSurveyTalentsConsume();
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request and is stepped back if the request fails.
        mPage = mPage + 1;
        getWarningList();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMessageEvent(LoginEvent event) {
        mPage = 1;
        getWarningList();
        checkSurveyTalentsConsume();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMessageEvent(LogoutEvent event) {
        // Only resets the page; the list and the permission flag keep their values until the next
        // load.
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
