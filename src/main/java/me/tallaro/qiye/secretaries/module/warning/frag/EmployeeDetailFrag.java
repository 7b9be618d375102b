/*
 * Shows the warning detail for one employee as a list of records with a header view above it and a
 * "see more" footer below it. init builds the adapter, item spacing, header and footer, then reads
 * the employee id from the host activity's intent. It then fetches the detail once and registers
 * with EventBus so that each LoginEvent fetches it again for the same id. A fetched result fills
 * the adapter rows and the header, an error shows a toast, and completion dismisses the loading
 * indicator. onDestroy undoes the EventBus registration.
 */
package me.tallaro.qiye.secretaries.module.warning.frag;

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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.warning.acts.EmployeeDetailActivity;
import me.tallaro.qiye.secretaries.module.warning.compt.EmployeeDetailHeader;
import me.tallaro.qiye.secretaries.module.warning.view.ZhimeCommentItemCompt;
import me.tallaro.android.base.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeeDetailFrag extends BaseFragment<EmployeeDetailActivity> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the record rows; init also gives it the header and footer views, and getWarnDetail
     * replaces its data list.
     */
    private QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean> mAdapterComment;

    /**
     * Kept as a field so each fetch result can be pushed into the same header with setUI.
     */
    private EmployeeDetailHeader headerView;

    /**
     * Sent to getWarningDetail on every fetch; it is -1 when the intent lacks the extra and keeps
     * the default 0 when there is no intent at all.
     */
    private long employeeId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_list;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mAdapterComment = new QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean>(R.layout.compt_zhime_comment_item) {
            @Override
            protected void onBindView(View itemView, int position, WarningItemDetailEntity.RecordsBean entity) {
                ZhimeCommentItemCompt itemCompt = (ZhimeCommentItemCompt) itemView;
                itemCompt.setData(entity);
            }
        };
        // Adds 2dp below a child only when its adapter position is above 0 and below
        // getItemCount() minus 2. For example, with a count of 6, positions 1 to 3 get 2dp and
        // positions 0, 4 and 5 get none. A view with no adapter position yields -1 and also gets
        // none.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position > 0 && position < mAdapterComment.getItemCount() - 2) {
                    outRect.bottom = AutoLayoutUtils.dp(2);
                } else {
                    outRect.bottom = AutoLayoutUtils.dp(0);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        headerView = new EmployeeDetailHeader(getContext());
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header, footer and decoration are attached before setAdapter, so the first layout
        // already includes them.
        mAdapterComment.setHeaderView(headerView);
        View footerView = View.inflate(getContext(), R.layout.footer_warning_see_more, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mAdapterComment.setFooterView(footerView);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapterComment);

        // The id is read before getWarnDetail runs, because the fetch uses employeeId.
        if (getActivityCallback().getIntent() != null) {
            employeeId = getActivityCallback().getIntent().getLongExtra("employee_id", -1);
        }

        getWarnDetail();

        // greenrobot EventBus throws if the same subscriber registers twice, so registration only
        // happens when it is not already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows the loading indicator and subscribes to the repository's detail request for the
     * current employeeId. The callbacks below update the UI.
     */
    private void getWarnDetail() {
        showLoading();
        RepoProvider.getInstance().getEmployeeWarnRepo().getWarningDetail(employeeId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                showWarnDetail((WarningItemDetailEntity) o);
            }

            protected void showWarnDetail(WarningItemDetailEntity warningItemDetailEntity) {

                // A null result changes nothing, so the rows and header keep whatever they showed
                // before.
                if (warningItemDetailEntity != null) {

                    List<WarningItemDetailEntity.RecordsBean> recordsBeanList = warningItemDetailEntity.getRecords();
                    // An empty or null record list leaves the previous rows in place rather than
                    // clearing them, but the header below is still updated.
                    if (!ListUtils.isEmpty(recordsBeanList)) {
                        mAdapterComment.setDataList(recordsBeanList);
                    }

                    headerView.setUI(warningItemDetailEntity);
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
                // The Disposable is handed to the base fragment through addSubscription.
                addSubscription(d);
            }
        });
    }

    /**
     * A LoginEvent repeats the fetch with the employeeId read in init.
     */
    @Subscribe
    public void onMessageEvent(LoginEvent event) {
        getWarnDetail();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the fragment during or after its
        // teardown.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
