/*
 * A paged, pull-to-refresh list of system or job messages. outerInit reads the category from the
 * MESSAGE_TYPE extra, builds the adapter and empty view, and loads the first page. Refresh and
 * load-more change mPage and call getData, which fetches pages of 10. The result handlers either
 * replace or append the list and roll mPage back on failure. Tapping a row routes by the entity's
 * newpoint type and the list category. clearMessage asks the server to clear the category and
 * empties the list when the server reports success.
 */
package me.tallaro.qiye.secretaries.module.message.frag;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.MessageEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.InterviewDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.OfferDetailActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.JobDetailV2Activity;
import me.tallaro.qiye.secretaries.module.message.MessageConstant;
import me.tallaro.qiye.secretaries.module.message.act.MessageDetailActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetRecordActivity;

import org.json.JSONObject;

public class MessageSystemListFrag extends CMPtrlRecyclerViewFragment {

    private QuickRecyclerAdapter<MessageEntity> mAdapter = null;
    /**
     * The category passed to both the page request and the clear request. It is null if the extra
     * is missing.
     */
    private String type;

    @Override
    protected void outerInit() {
        type = getActivity().getIntent().getStringExtra(MessageConstant.Extra.MESSAGE_TYPE);
        mAdapter = new QuickRecyclerAdapter<MessageEntity>(R.layout.item_message_system) {
            @Override
            protected void onBindView(View itemView, int position, final MessageEntity entity) {
                ((TextView) itemView.findViewById(R.id.tv_title)).setText("");
                ((TextView) itemView.findViewById(R.id.tv_time)).setText("");
                // Rows are recycled, so the text and click listener are reset first. Otherwise a
                // row would keep the previous message's text and target.
                itemView.setOnClickListener(null);
                // An entity that is null or has an empty goal value stays blank and cannot be
                // clicked.
                if (entity != null && !TextUtils.isEmpty(entity.getGoalValue())) {
                    TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                    TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                    try {
                        JSONObject object = new JSONObject(entity.getGoalValue());
                        // Here title3 fills the time and title4 fills the row title. The detail
                        // screen, by contrast, shows title4 as the body.
                        if (object.has("title3")) {
                            tvTime.setText(object.getString("title3"));
                        }
                        if (object.has("title4")) {
                            tvTitle.setText(object.getString("title4"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recommendation messages open the recommendation record screen in
                            // every category.
                            if ("RecommendationDemand".equals(entity.getNewpointType())) {
                                startActivity(new Intent(getContext(), RecmdGetRecordActivity.class));
                            } else if (!"JOB".equals(type)) {
                                Intent intent = new Intent(getActivity(),MessageDetailActivity.class);
                                intent.putExtra(MessageConstant.Extra.MESSAGE_CONTENT,entity.getGoalValue());
                                startActivity(intent);
                            } else {
                                // In the JOB category the target depends on newpointType, and the
                                // newpoint id is passed as the record id. Types other than
                                // INTERVIEW, OFFER and JOB start no screen.
                                if ("INTERVIEW".equals(entity.getNewpointType())) {
                                    //面试邀请
                                    Intent intent = new Intent(getActivity(), InterviewDetailActivity.class);
                                    // The interview screen also reads its id under the
                                    // extra_offer_id key.
                                    intent.putExtra("extra_offer_id", entity.getNewpointId());
                                    startActivity(intent);
                                } else if ("OFFER".equals(entity.getNewpointType())) {
                                    //录用消息
                                    Intent intent = new Intent(getActivity(), OfferDetailActivity.class);
                                    intent.putExtra("extra_offer_id", entity.getNewpointId());
                                    startActivity(intent);
                                } else if ("JOB".equals(entity.getNewpointType())) {
                                    //职位详情
                                    Intent intent = new Intent(getContext(), JobDetailV2Activity.class);
                                    intent.putExtra("extra_job_id", entity.getNewpointId());
                                    startActivity(intent);
                                } else if ("ORDER".equals(entity.getNewpointType())) {
                                    //订单
                                } else if ("NOTIC".equals(entity.getNewpointType())) {
                                } else if ("RATING".equals(entity.getNewpointType())) {
                                    //任务评价
                                }
                            }
                        }
                    });
                }
            }
        };
        // The empty view is sized to match its parent in both directions, so the placeholder fills
        // the whole list area.
        setDividerHeight(2);
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyViewCompt.setLayoutParams(lp);
        emptyViewCompt.setEmptyText("还没有消息哦~");
        emptyViewCompt.setEmptyIcon(R.mipmap.ic_news_empty);
        mAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(mAdapter);
        // Loads the first page with whatever mPage the base fragment starts with.
        getData();
    }

    @Override
    protected void onRefreshBegin() {
        // A refresh always goes back to page 1, so the result handler replaces the list instead of
        // appending to it.
        mPage = 1;
        getData();
    }

    @Override
    protected void onLoadMore() {
        // mPage moves forward before the request. If the request fails, _onError moves it back.
        mPage++;
        getData();
    }

    private void getData() {
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .appcompanyNewspoints(type, mPage, 10)
                .subscribe(new RxSubscribe<List<MessageEntity>>() {
                    @Override
                    protected void _onNext(List<MessageEntity> list) {
                        onMessagesLoaded(list);
                    }

                    protected void onMessagesLoaded(List<MessageEntity> list) {
                        // Page 1 clears the old rows, so a refresh replaces the list, while later
                        // pages append. For example, page 2 adds items 11 to 20 below the first
                        // ten.
                        if (mPage == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        if (mPage == 1) {
                            refreshComplete();
                        }
                        // Both flags are true only for a full page of 10. A short page, such as 4
                        // items on page 3, reports false and is treated as the last page.
                        loadMoreFinish(list.size() == 10, list.size() == 10);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // A failed refresh only ends the spinner. A failed load-more moves mPage
                        // back, so the next load-more asks for the same page again: a failure on
                        // page 3 returns mPage to 2, and the next attempt increments it back to 3.
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            mPage--;
                        }
                        // After an error, load-more is reported as still available so the user can
                        // retry.
                        loadMoreFinish(true, true);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the request's Disposable to the fragment through addSubscription.
                        addSubscription(d);
                    }
                });
    }

    /**
     * Called by MessageSystemListActivity after the user confirms. It asks the server to clear
     * this category.
     */
    public void clearMessage() {
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .cleanAppcompanyNewspointCount(type)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onClearResult(aBoolean);
                    }

                    protected void onClearResult(Boolean aBoolean) {
                        // Only a true result resets the page and empties the adapter, which shows
                        // the empty view. A false result or an error leaves the rows in place.
                        if (aBoolean) {
                            mPage = 1;
                            mAdapter.clear();
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On failure only the server message is shown, and the list is not
                        // changed.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
