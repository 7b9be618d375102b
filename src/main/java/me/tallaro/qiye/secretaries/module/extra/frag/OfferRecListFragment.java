/*
 * Shows one status-filtered, paged list of offer records with pull-to-refresh and load-more, and
 * lets each row open the offer detail, start an evaluation, place a call or send an SMS. outerInit
 * builds the adapter, decoration and empty view, then triggers the first getList. Refresh,
 * load-more and tab visibility all adjust the inherited mPage before calling getList, which tags
 * each request with that page and drops replies whose page no longer matches. EventBus is
 * registered in onCreate and removed in onDestroy; EvaluationEvent marks matching rows as
 * evaluated.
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
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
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
import me.tallaro.qiye.secretaries.module.extra.acts.OfferDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.view.InterAppointRecordCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfferRecListFragment extends CMPtrlRecyclerViewFragment {

    /**
     * Bound to mList in outerInit; rows are later replaced or appended through clear and addAll.
     */
    private QuickRecyclerAdapter<OfferRecordEntity> mAdapter;
    private List<OfferRecordEntity> mList;
    private String typeCode;

    /**
     * The status code travels in the fragment arguments, which Android restores on recreation, and
     * outerInit reads it back from there.
     */
    public static OfferRecListFragment newInstance(String typeCode) {
        Bundle args = new Bundle();
        args.putString("typeCode", typeCode);
        OfferRecListFragment fragment = new OfferRecListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void outerInit() {
        typeCode = getArguments().getString("typeCode");
        mList = new ArrayList<>();
        mAdapter = new QuickRecyclerAdapter<OfferRecordEntity>(R.layout.compt_inter_appoint_record) {
            @Override
            protected void onBindView(View itemView, int position, final OfferRecordEntity item) {
                // Guards the cast so a row whose inflated layout is another view type is left
                // unbound.
                if (!(itemView instanceof InterAppointRecordCompt))
                    return;
                final InterAppointRecordCompt item_view = (InterAppointRecordCompt) itemView;
                item_view.setOfferData(item);
                // Listeners are set again on every bind so they capture the item now at this
                // position, not one from a recycled row.
                item_view.setOnItemTypeListener(new InterAppointRecordCompt.OnItemTypeListener() {
                    @Override
                    public void onEvaluate() {
                        // Opens evaluation for this offer; an EvaluationEvent carrying the same id
                        // is handled in onMessageEvent.
                        Intent intent = new Intent(getContext(), EvaluationActivity.class);
                        intent.putExtra("type", "type_offer");
                        intent.putExtra("evaluation_id", item.getId());
                        startActivity(intent);
                    }

                    @Override
                    public void onPhone() {
                        PhoneUtils.callPhone(getContext(), item.getPhone());
                    }

                    @Override
                    public void onMessage() {
                        // The EVALUATE tab opens the SMS app with an empty body, while every other
                        // tab first fetches the message text from the server.
                        if ("EVALUATE".equals(typeCode)) {
                            SmsUtils.sendSms(getContext(), item.getPhone(), "");
                        } else {
                            getSmsMessage(item.getPhone(), item.getId());
                        }
                    }
                });

                item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), OfferDetailActivity.class);
                        intent.putExtra("extra_offer_id", item.getId());
                        startActivity(intent);
                    }
                });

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
                // Adds a 20-unit gap under each row, scaled by AutoLayoutUtils.
                outRect.bottom = AutoLayoutUtils.scale(20);
            }
        });

        EmptyViewCompt compt = new EmptyViewCompt(getContext());
        compt.setEmptyText(getString(R.string.no_appoint));
        compt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The empty view is attached before the adapter is set on the list.
        mAdapter.setEmptyView(compt);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mList);
        getList();
    }

    @Override
    protected void onRefreshBegin() {
        // Refresh restarts from page 1, so the reply clears the adapter instead of appending.
        mPage = 1;
        getList();
    }

    @Override
    protected void onLoadMore() {
        // Advances before fetching; if the request fails, _onError rolls the page back.
        mPage++;
        getList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the EVALUATE tab reloads page 1 each time it becomes visible. While typeCode is
        // still null, before outerInit, the check is false.
        if (isVisibleToUser && ("EVALUATE").equals(typeCode)) {
            mPage = 1;
            getList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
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
            if (mAdapter.getData().get(i).getId() == event.getEvaluationId()) {
                mAdapter.getData().get(i).setEvaluate(true);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getList() {
        // Snapshots the page this request is for. Example: load-more sets mPage to 2, then a
        // refresh sets it to 1 before the page-2 reply arrives; that reply sees 2 != 1 and is
        // dropped.
        final int page = mPage;
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .offerList(typeCode, null, mPage, 10)
                .subscribe(new RxSubscribe<List<OfferRecordEntity>>() {
                    @Override
                    protected void _onNext(List<OfferRecordEntity> data) {
                        if (page != mPage) {
                            return;
                        }
                        showOfferPage(data);
                    }

                    protected void showOfferPage(List<OfferRecordEntity> data) {
                        // Page 1 replaces the list and ends the refresh animation; later pages
                        // only append.
                        if (mPage == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(data);
                        if (mPage == 1) {
                            refreshComplete();
                        }
                        // a full page means more may follow
                        boolean hasMore = data.size() == 10;
                        loadMoreFinish(hasMore, hasMore);
                    }

                    @Override
                    protected void _onError(String ecode, String emsg) {
                        if (page != mPage) {
                            return;
                        }
                        ToastUtils.show(getContext(), emsg);
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            // Rolls back the increment from onLoadMore so the next load-more asks
                            // for the same page again. Example: mPage 3 fails and becomes 2, then
                            // the next load-more requests 3 again.
                            mPage--;
                        }
                        // After an error, load-more stays enabled so the user can retry.
                        loadMoreFinish(true, true);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the inherited addSubscription.
                        addSubscription(d);
                    }
                });
    }

    private void getSmsMessage(final String phone, long id) {
        // The loading indicator is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .getOfferSmsMessage(id)
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    protected void _onNext(String data) {
                        sendOfferSms(data);
                    }

                    protected void sendOfferSms(String data) {
                        // Wraps the single number in a list because sendSmsToMany takes a list of
                        // recipients.
                        ArrayList<String> mPhone = new ArrayList<>();
                        mPhone.add(phone);
                        SmsUtils.sendSmsToMany(getContext(), mPhone, data);
                    }

                    @Override
                    protected void _onError(String ecode, String emsg) {
                        ToastUtils.show(getContext(), emsg);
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
