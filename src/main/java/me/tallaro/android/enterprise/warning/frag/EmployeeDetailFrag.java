/*
 * Shows one employee's warning detail as a header view summarising the employee, followed by a
 * list of record rows and a fixed footer. init builds the adapter, item spacing, header and
 * footer, then reads the employee id from the hosting activity's intent. It then calls
 * getWarnDetail, which shows a loading state, requests the detail from the warning repository and
 * on success fills both the header and the list. A LoginEvent on the default EventBus triggers the
 * same request again; the fragment registers in init and unregisters in onDestroy.
 */
package me.tallaro.android.enterprise.warning.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.warning.acts.EmployeeDetailActivity;
import me.tallaro.android.enterprise.warning.compt.EmployeeDetailHeader;
import me.tallaro.android.enterprise.warning.view.ZhimeCommentItemCompt;
import me.tallaro.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeeDetailFrag extends BaseFragment<EmployeeDetailActivity> {

    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_list;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Adapter for the record rows; it also carries the header and footer views set in init. Each
     * row view is cast to ZhimeCommentItemCompt, so the row layout must inflate that type.
     */
    private QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean> mAdapterComment;

    /**
     * Employee to load: -1 when the intent lacks the extra, and 0 if the activity has no intent.
     */
    private long employeeId;

    @Override
    protected void init(View v, Bundle savedInstanceState) {
        mAdapterComment = new QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean>(R.layout.compt_zhime_comment_item) {
            @Override
            protected void onBindView(View view, int position, final WarningItemDetailEntity.RecordsBean item) {
                ZhimeCommentItemCompt compt = (ZhimeCommentItemCompt) view;
                compt.setData(item);
            }
        };

        // Rows at positions 1 up to getItemCount() - 3 get a scaled bottom gap of 2, and every
        // other position gets none. With getItemCount() returning 6, positions 1, 2 and 3 get the
        // gap, while 0, 4 and 5 do not.
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);

                if (pos > 0 && pos < (mAdapterComment.getItemCount() - 2)) {
                    outRect.bottom = AutoLayoutUtils.scaleVerticalSize(2);
                } else {
                    outRect.bottom = AutoLayoutUtils.scaleVerticalSize(0);
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // The header is kept in a field so the response handler can call setUI on it after the
        // request returns.
        headerView = new EmployeeDetailHeader(getContext());
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapterComment.setHeaderView(headerView);

        View footer = View.inflate(getContext(), R.layout.footer_warning_see_more, null);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapterComment.setFooterView(footer);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapterComment);
        // Must run before getWarnDetail, which sends employeeId with the request.
        if (getActivityCallback().getIntent() != null) {
            employeeId = getActivityCallback().getIntent().getLongExtra("employee_id", -1L);
        }

        getWarnDetail();
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private EmployeeDetailHeader headerView;

    private void getWarnDetail() {
        // Loading is dismissed only in _onComplete.
        showLoading();
        AppRepository.getInstance().getWarningRepo().getWarningDetail(employeeId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showDetail((WarningItemDetailEntity) o);
                    }

                    protected void showDetail(WarningItemDetailEntity data) {
                        if (data != null) {
                            List<WarningItemDetailEntity.RecordsBean> records = data.getRecords();
                            // An empty or null record list leaves the adapter's current rows in
                            // place, while the header is still updated from the response.
                            if (!ListUtils.isEmpty(records)) {
                                mAdapterComment.setDataList(records);
                            }
                            headerView.setUI(data);
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastHelper.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes to the base fragment's addSubscription so the
                        // request is tracked with the fragment.
                        addSubscription(d);
                    }
                });
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMessageEvent(LoginEvent event) {
        getWarnDetail();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
