/*
 * Shows one filtered, paged list of interview appointments, with the filter code passed in through
 * newInstance and read back in outerInit. outerInit builds the adapter, the row spacing and the
 * empty view, then loads page 1. Pull-to-refresh resets mPage to 1 and load-more increments it,
 * and both go through getList, which replaces the rows on page 1 and appends them on later pages.
 * Each row can open the interview detail, start an evaluation, place a call, or fetch server text
 * and send it as an SMS. An EvaluationEvent received between onCreate and onDestroy flags the
 * matching row as evaluated.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.event.EvaluationEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.InterviewDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.view.InterAppointRecordCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InterAppointRecListFragment extends CMPtrlRecyclerViewFragment {


    /**
     * Factory that stores the filter code under the "typeCode" argument key. outerInit reads it
     * back, so instances must be made here for the filter to reach the list requests.
     */
    public static InterAppointRecListFragment newInstance(String typeCode) {

        Bundle bundle = new Bundle();
        bundle.putString("typeCode", typeCode);
        InterAppointRecListFragment fragment = new InterAppointRecListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String typeCode;
    /**
     * Starts empty and is given to the adapter as its data list before the first request is made.
     */
    private List<InterviewAppointEntity> mList;
    private QuickRecyclerAdapter<InterviewAppointEntity> mAdapter;

    @Override
    protected void outerInit() {
        typeCode = getArguments().getString("typeCode");
        //1.list初始化
        mList = new ArrayList<>();
        //2.adapter初始化
        mAdapter = new QuickRecyclerAdapter<InterviewAppointEntity>(R.layout.compt_inter_appoint_record
        ) {
            @Override
            protected void onBindView(View itemView, int position, final InterviewAppointEntity enterprise) {
                // Binding happens only when the inflated row is an InterAppointRecordCompt, and
                // any other view is left unbound. The final entity is captured by the listeners
                // below, so each callback acts on this row's own record.
                if (itemView instanceof InterAppointRecordCompt) {
                    InterAppointRecordCompt compt = (InterAppointRecordCompt) itemView;
                    compt.setInterviewData(enterprise);
                    compt.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {
                        @Override
                        public void onEvaluate() {
                            // Starts an interview-type evaluation for this record. The id passed
                            // as evaluation_id is the value that onMessageEvent later compares
                            // against incoming events.
                            Intent intent = new Intent(getContext(), EvaluationActivity.class);
                            intent.putExtra("type", "type_interview");
                            intent.putExtra("evaluation_id", enterprise.getId());
                            startActivity(intent);
                        }

                        @Override
                        public void onPhone() {
                            PhoneUtils.callPhone(getContext(), enterprise.getPhone());
                        }

                        @Override
                        public void onMessage() {
                            getSmsMessage(enterprise.getPhone(), enterprise.getId());
                        }
                    });
                    compt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // InterviewDetailFragment reads its record id from this same
                            // extra_offer_id key.
                            Intent intent =new Intent(getActivity(), InterviewDetailActivity.class);
                            intent.putExtra("extra_offer_id", enterprise.getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        //3.recyclerView初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap of 20 units, scaled by AutoLayoutUtils, under every row. The
                // top and side offsets keep the values set by super.
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        });
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyText(getString(R.string.no_appoint));
        emptyViewCompt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The empty view fills the list area and shows the no-appointment text while the adapter
        // has no rows.
        mAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mList);
        getList();

    }

    @Override
    protected void onRefreshBegin() {
        mPage = 1;
        getList();
    }

    @Override
    protected void onLoadMore() {
        // Advances to the next page before the request is made. If the request fails, _onError
        // steps mPage back, so the following load-more asks for the same page again.
        mPage++;
        getList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the evaluated tab reloads from page 1 each time it becomes visible, so records
            // evaluated elsewhere appear there. The other tabs keep the rows they have already
            // loaded.
            if ("EVALUATE".equals(typeCode)) {
                mPage = 1;
                getList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is skipped when it is already present, because EventBus throws on
        // registering the same subscriber twice. It lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(EvaluationEvent evaluationEvent) {
        // Scans every loaded row and marks each one whose id equals the event's id as evaluated,
        // refreshing the whole adapter on each match. If no row matches, nothing changes.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getId() == evaluationEvent.getEvaluationId()) {
                mAdapter.getData().get(i).setEvaluate(true);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getList() {
        // Requests page mPage, with a page size of 10, for this tab's filter code, and passes null
        // as the second argument. The disposable is kept through addSubscription.
        RepoProvider.getInstance().getEnterpriseRepo().interviewList(typeCode, null, mPage, 10).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                onListLoaded((List<InterviewAppointEntity>) o);
            }

            protected void onListLoaded(List<InterviewAppointEntity> list) {
                // Page 1 replaces the rows, on the first load or on a refresh, while any later
                // page is appended.
                if (mPage == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(list);
                if (mPage == 1) {
                    refreshComplete();
                }
                // A full page is read as a sign that more may follow. For example, 10 rows passes
                // true for both flags, and 7 rows passes false.
                loadMoreFinish(list.size() == 10, list.size() == 10);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
                if (mPage == 1) {
                    refreshComplete();
                }
                // Rolls back the page counter after a failed load-more. For example, a failure
                // while loading page 3 leaves mPage at 2, and page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                loadMoreFinish(true, true);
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
     * Shows a loading indicator and fetches the server's SMS text for this interview id. It then
     * hands the text to SmsUtils, with the single phone number wrapped in a list.
     */
    private void getSmsMessage(final String phone, long id) {
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().getInterviewSmsMessage(id).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                onSmsLoaded((String) o);
            }

            protected void onSmsLoaded(String smsMessage) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(phone);
                SmsUtils.sendSmsToMany(getContext(), list, smsMessage);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                // Hides the loading indicator that was shown at the start of getSmsMessage.
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

}
