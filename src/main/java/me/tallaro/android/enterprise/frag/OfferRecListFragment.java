/*
 * Shows one paged list of offer records filtered by a type code, fetched ten at a time from the
 * offer repository into a QuickRecyclerAdapter. newInstance stores the type code in the arguments
 * Bundle, and outerInit reads it, builds the adapter, decoration, header and empty view, then
 * issues the first fetch. Pull-to-refresh resets mPage to 1 and load-more increments it; getList's
 * callback clears on page 1, appends otherwise, and rolls mPage back when a load-more fails.
 * EventBus registration spans onCreate to onDestroy, so an EvaluationEvent can mark the matching
 * record as evaluated in place.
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
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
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
import me.tallaro.android.enterprise.acts.OfferDetailActivity;
import me.tallaro.android.enterprise.view.InterAppointRecordCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfferRecListFragment extends CMPtrlRecyclerViewFragment {

    /**
     * Empty list handed to the adapter during setup; later loads go through mAdapter's clear and
     * addAll rather than this field.
     */
    private List<OfferRecordEntity> mList;
    private QuickRecyclerAdapter<OfferRecordEntity> mAdapter;
    private String typeCode;


    /**
     * The code is sent as-is to offerList and also compared with "EVALUATE" to choose the tab's
     * SMS and reload behaviour.
     */
    public static OfferRecListFragment newInstance(String typeCode) {
        Bundle bundle = new Bundle();
        bundle.putString("typeCode",typeCode);
        OfferRecListFragment fragment = new OfferRecListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void outerInit() {
        Bundle bundle = getArguments();
        // Expects the fragment to have been created through newInstance; otherwise getArguments
        // returns null and this line throws.
        typeCode = bundle.getString("typeCode");

        mList = new ArrayList<>();
        mAdapter = new QuickRecyclerAdapter<OfferRecordEntity>(R.layout.compt_inter_appoint_record) {
            @Override
            protected void onBindView(View itemView, int position, final OfferRecordEntity entity) {
                // Only rows whose root is an InterAppointRecordCompt get data and listeners; any
                // other row is left untouched.
                if (itemView instanceof InterAppointRecordCompt) {
                    InterAppointRecordCompt recordCompt = (InterAppointRecordCompt) itemView;
                    recordCompt.setOfferData(entity);

                    // Listeners are set again on every bind, and they capture the final entity, so
                    // a recycled row always acts on the record now shown in it.
                    recordCompt.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {
                        @Override
                        public void onEvaluate() {
                            //跳转评价页面
                            Intent evaluation = new Intent(getContext(), EvaluationActivity.class);
                            evaluation.putExtra("type", "type_offer");
                            evaluation.putExtra("evaluation_id", entity.getId());
                            startActivity(evaluation);
                        }

                        @Override
                        public void onPhone() {
                            //打电话
                            DialUtils.dial(getContext(), entity.getPhone());
                        }

                        @Override
                        public void onMessage() {
                            // On the evaluated tab the SMS app opens with an empty body; on every
                            // other tab the body is first fetched from the server for this offer
                            // id.
                            if ("EVALUATE".equals(typeCode)){
                                //评价页面,直接发短信
                                SmsUtils.sendSms(getContext(), entity.getPhone(), "");
                            }else{
                                //获取发短信内容
                                getSmsMessage(entity.getPhone(), entity.getId());
                            }
                        }
                    });

                    recordCompt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转offer详情页面
                            Intent offerIntent = new Intent(getActivity(), OfferDetailActivity.class);
                            offerIntent.putExtra("extra_offer_id", entity.getId());
                            startActivity(offerIntent);
                        }
                    });
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap of 20 units, scaled for the screen, below every child of the
                // list.
                outRect.bottom = AutoLayoutUtils.toScaledSize(20);
            }
        });

        // A View with no content and WRAP_CONTENT height, given to the adapter as its header.
        View headView = new View(getContext());
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setHeaderView(headView);
        // Shown by the adapter in place of rows when the data list is empty, filling the whole
        // list area.
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyText(getString(R.string.no_appoint));
        emptyViewCompt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mList);
        //请求数据
        getList();
    }

    @Override
    protected void onRefreshBegin() {
        mPage = 1;
        getList();
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request; _onError steps it back, so a failed load-more
        // asks for the same page next time.
        ++mPage;
        getList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The evaluated tab reloads page 1 every time it becomes visible, so records evaluated
        // elsewhere show up without a manual refresh.
        if("EVALUATE".equals(typeCode) && isVisibleToUser){
            mPage = 1;
            getList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate on the same instance from failing.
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
    public void onMessageEvent(EvaluationEvent event) {
        // The loop does not stop at the first match, so every record with that id is marked, with
        // one notifyDataSetChanged per match.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if(mAdapter.getData().get(i).getId() == event.getEvaluationId()){
                mAdapter.getData().get(i).setEvaluate(true);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getList() {
        // Page size is fixed at 10 here and compared with 10 in showList, so the two must change
        // together.
        AppRepository.getInstance().getOfferRepo().offerList(typeCode,null,mPage,10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object object) {
                showList((List<OfferRecordEntity>) object);
            }

            protected void showList(List<OfferRecordEntity> list) {
                // Page 1 clears before adding, so a refresh replaces the list while later pages
                // append to it.
                if (mPage == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(list);
                if (mPage == 1) {
                    refreshComplete();
                }
                // A full page means more may follow: 10 records pass true for both arguments, 7
                // records pass false for both.
                boolean isAll = list.size() == 10;
                loadMoreFinish(isAll, isAll);
            }

            @Override
            protected void _onError(String error, String messages) {
                ToastUtils.show(getContext(),messages);
                // A failed page 1 only ends the refresh; a failed later page undoes the increment,
                // e.g. mPage 3 fails and becomes 2.
                if (mPage == 1) {
                    refreshComplete();
                } else {
                    --mPage;
                }
                loadMoreFinish(true,true);
            }

            @Override
            protected void _onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is registered with the base fragment through addSubscription.
                addSubscription(disposable);
            }
        });
    }


    private void getSmsMessage(final String phone, long id) {
        // Pairs with dismissLoading in _onComplete.
        showLoading();
        AppRepository.getInstance().getOfferRepo().getOfferSmsMessage(id).subscribe(new RxSubscribe(){

            @Override
            protected void _onNext(Object object) {
                sendSms((String) object);
            }

            protected void sendSms(String message) {
                // sendSmsToAll takes a list, so the single number is wrapped in one.
                final ArrayList<String> phoneList=new ArrayList<>();
                phoneList.add(phone);
                SmsUtils.sendSmsToAll(getContext(),phoneList, message);
            }

            @Override
            protected void _onError(String error, String messages) {
                ToastUtils.show(getContext(), messages);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

        });
    }
}
