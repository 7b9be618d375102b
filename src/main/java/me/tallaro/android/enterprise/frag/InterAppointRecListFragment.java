/*
 * Shows one filtered, paged list of interview appointments and lets each row open its detail,
 * start an evaluation, dial the candidate or text them. The filter code arrives through the
 * argument bundle from newInstance and is read in outerInit, which builds the adapter and starts
 * the first load. Refresh, load-more and tab visibility all change the inherited mPage and call
 * getList, and showAppointList uses that same page number to decide whether to replace or append.
 * An EventBus subscription, live from onCreate to onDestroy, marks rows as evaluated when an
 * evaluation finishes elsewhere.
 */
package me.tallaro.android.enterprise.frag;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.event.EvaluationEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.DialUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.acts.EvaluationActivity;
import me.tallaro.android.enterprise.acts.InterviewDetailActivity;
import me.tallaro.android.enterprise.view.InterAppointRecordCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InterAppointRecListFragment extends CMPtrlRecyclerViewFragment {
    /**
     * Filter sent to the server on every list request; set once from the arguments in outerInit.
     */
    private String typeCode;
    private List<InterviewAppointEntity> mList;
    private QuickRecyclerAdapter<InterviewAppointEntity> mAdapter;

    /**
     * The filter goes into the argument bundle rather than a field, so Android can hand it back
     * when it recreates the fragment.
     */
    public static InterAppointRecListFragment newInstance(String typeCode) {
        Bundle bundle = new Bundle();
        bundle.putString("typeCode", typeCode);
        InterAppointRecListFragment fragment = new InterAppointRecListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void outerInit() {
        typeCode = getArguments().getString("typeCode");

        mList = new ArrayList<>();
        // Each row is rebound on scroll, so the listeners below capture the current item and
        // always act on the row actually shown.
        mAdapter = new QuickRecyclerAdapter<InterviewAppointEntity>(R.layout.compt_inter_appoint_record) {
            @Override
            protected void onBindView(View itemView, int position, InterviewAppointEntity item) {
                if (itemView instanceof InterAppointRecordCompt) {
                    InterAppointRecordCompt itemCompt = (InterAppointRecordCompt) itemView;
                    itemCompt.setInterviewData(item);
                    itemCompt.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {
                        @Override
                        public void onEvaluate() {
                            Intent intent = new Intent(getContext(), EvaluationActivity.class);
                            intent.putExtra("type", "type_interview");
                            intent.putExtra("evaluation_id", item.getId());
                            startActivity(intent);
                        }

                        @Override
                        public void onPhone() {
                            DialUtils.call(getContext(), item.getPhone());
                        }

                        @Override
                        public void onMessage() {
                            // Texting takes two steps: the message body is first fetched from the
                            // server for this appointment, then sent to the phone.
                            getSmsMessage(item.getPhone(), item.getId());
                        }
                    });
                    itemCompt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), InterviewDetailActivity.class);
                            intent.putExtra("extra_offer_id", item.getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the offsets matter here; onDraw adds nothing beyond the default.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // spacing below each item
                outRect.bottom = AutoLayoutUtils.px(20);
            }
        });
        // An empty header with no content, given full width and wrap-content height.
        View header = new View(getContext());
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setHeaderView(header);
        EmptyViewCompt empty = new EmptyViewCompt(getContext());
        empty.setEmptyText(getString(R.string.no_appoint));
        empty.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The adapter shows this placeholder when the list has no rows.
        mAdapter.setEmptyView(empty);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mList);

        // The first load runs here, after the adapter is attached, so results always have
        // somewhere to go.
        getList();
    }

    @Override
    protected void onRefreshBegin() {
        mPage = 1;
        getList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        getList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the evaluated tab reloads page 1 each time it comes into view, so evaluations made
        // elsewhere appear without a manual refresh.
        if (isVisibleToUser && "EVALUATE".equals(typeCode)) {
            mPage = 1;
            getList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(EvaluationEvent event) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Every loaded row whose id matches is flagged evaluated, and the list is redrawn so
            // its evaluate action updates.
            if (mAdapter.getData().get(i).getId() == event.getEvaluationId()) {
                mAdapter.getData().get(i).setEvaluate(true);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getList() {
        // Requests the page held in mPage with a fixed page size of 10; the second argument is
        // always null here.
        AppRepository.getInstance().getApi().interviewList(typeCode, null, mPage, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showAppointList((List<InterviewAppointEntity>) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // A failed first page only ends the refresh spinner; a failed later page
                        // steps mPage back, so the next load-more asks for the same page again
                        // (page 3 fails, mPage returns to 2, the retry requests 3).
                        if (mPage == 1)
                            refreshComplete();
                        else
                            mPage--;
                        // Leaves load-more enabled after an error so the user can retry.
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

    protected void showAppointList(List<InterviewAppointEntity> list) {
        // Page 1 replaces the rows and later pages append, so a refresh never leaves stale rows
        // behind.
        if (mPage == 1)
            mAdapter.clear();
        mAdapter.addAll(list);
        if (mPage == 1)
            refreshComplete();
        // a full page means more may follow
        boolean isMore = list.size() == 10;
        loadMoreFinish(isMore, isMore);
    }

    private void getSmsMessage(final String phone, long id) {
        // The loading indicator is dismissed in _onComplete.
        showLoading();
        AppRepository.getInstance().getApi().getInterviewSmsMessage(id)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The server's reply is the ready-made SMS body.
                        sendSmsToPhone((String) o);
                    }

                    protected void sendSmsToPhone(String message) {
                        // SmsUtils takes a list of recipients; here it is just this appointment's
                        // phone number.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(phone);
                        SmsUtils.sendSms(getContext(), list, message);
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
}
