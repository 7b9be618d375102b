/*
 * A paged, pull-to-refresh list of task messages, always requested with the MISSION category.
 * outerInit builds the adapter and empty view and loads the first page. onRefreshBegin and
 * onLoadMore set mPage and call getData, whose handlers replace or append rows and roll mPage back
 * on failure. Each row shows three fields from its goal JSON. A tap parses that JSON again to open
 * TaskDetailActivity with an id and a role code. clearMessage clears the MISSION category on the
 * server and empties the list on success.
 */
package me.tallaro.qiye.secretaries.module.message.frag;

import android.content.Intent;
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
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.message.MessageConstant;

import org.json.JSONObject;

public class MessageTaskListFrag extends CMPtrlRecyclerViewFragment {
    private QuickRecyclerAdapter<MessageEntity> mAdapter = null;

    @Override
    protected void outerInit() {
        mAdapter = new QuickRecyclerAdapter<MessageEntity>(R.layout.item_message_task) {
            @Override
            protected void onBindView(View itemView, int position, final MessageEntity entity) {
                // A null entity leaves the recycled row's previous content and listener unchanged.
                if (entity != null) {
                    TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                    TextView tvTaskTitle = (TextView) itemView.findViewById(R.id.tv_task_title);
                    TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                    // The three texts are cleared before parsing, so keys missing from this
                    // message do not show a recycled row's old values.
                    tv_time.setText("");
                    tvTitle.setText("");
                    tvTaskTitle.setText("");
                    try {
                        JSONObject object = new JSONObject(entity.getGoalValue());
                        // In each goal value, title3 is the time, title4 is the row title and
                        // title5 is the task title.
                        if (object.has("title3")) {
                            tv_time.setText(object.getString("title3"));
                        }
                        if (object.has("title4")) {
                            tvTitle.setText(object.getString("title4"));
                        }
                        if (object.has("title5")) {
                            tvTaskTitle.setText(object.getString("title5"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These defaults stay in place when a key is missing or the JSON does
                            // not parse: ids of 0 and an empty role.
                            long taskId = 0;
                            long executorId = 0;
                            String userType = "";
                            try {
                                JSONObject object = new JSONObject(entity.getGoalValue());
                                if (object.has("executorId")) {
                                    executorId = object.getLong("executorId");
                                }
                                if (object.has("missionId")) {
                                    taskId = object.getLong("missionId");
                                }
                                if (object.has("userType")) {
                                    userType = object.getString("userType");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // TaskDetailActivity receives the id under task_id and a role code
                            // under type. The id chosen depends on userType.
                            Intent intent = new Intent(mContext, TaskDetailActivity.class);
                            switch (userType) {
                                // A sender gets role code 0 and the missionId.
                                case "SEND":
                                    intent.putExtra("task_id", taskId);
                                    intent.putExtra("type", 0);
                                    break;
                                // An executor gets role code 1, and executorId is sent as task_id
                                // instead of missionId.
                                case "EXECUTOR":
                                    intent.putExtra("task_id", executorId);
                                    intent.putExtra("type", 1);
                                    break;
                                // A copied recipient gets role code 2 and the missionId.
                                case "COPY":
                                    intent.putExtra("task_id", taskId);
                                    intent.putExtra("type", 2);
                                    break;
                            }
                            // Any other userType, including the empty default, still starts
                            // TaskDetailActivity, but without task_id or type extras.
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }
        };
        // The empty view is sized to fill the whole list area.
        setDividerHeight(2);
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyViewCompt.setLayoutParams(lp);
        emptyViewCompt.setEmptyText("还没有消息哦~");
        emptyViewCompt.setEmptyIcon(R.mipmap.ic_news_empty);
        mAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    @Override
    protected void onRefreshBegin() {
        // A refresh returns to page 1, so the result handler clears the list before adding rows.
        mPage = 1;
        getData();
    }

    @Override
    protected void onLoadMore() {
        // The page counter moves forward before the request. _onError moves it back if the request
        // fails.
        mPage++;
        getData();
    }

    private void getData() {
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .appcompanyNewspoints(MessageConstant.MessageType.MISSION, mPage, 10)
                .subscribe(new RxSubscribe<List<MessageEntity>>() {
                    @Override
                    protected void _onNext(List<MessageEntity> list) {
                        onMessagesLoaded(list);
                    }

                    protected void onMessagesLoaded(List<MessageEntity> list) {
                        // Page 1 replaces the rows and later pages append them. For example, page
                        // 2 adds items 11 to 20.
                        if (mPage == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        if (mPage == 1) {
                            refreshComplete();
                        }
                        // Only a full page of 10 reports true for both flags. A short page, such
                        // as 6 items, is treated as the end of the list.
                        loadMoreFinish(list.size() == 10, list.size() == 10);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // A failed first page ends the refresh. A failed later page moves mPage
                        // back, so retrying page 4 after a failure requests 4 again instead of 5.
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            mPage--;
                        }
                        // After an error, load-more stays available so the user can try again.
                        loadMoreFinish(true, true);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request's Disposable through addSubscription.
                        addSubscription(d);
                    }
                });
    }

    /**
     * Called from MessageTaskListActivity after the user confirms. It clears the MISSION category
     * on the server.
     */
    public void clearMessage() {
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .cleanAppcompanyNewspointCount(MessageConstant.MessageType.MISSION)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onClearResult(aBoolean);
                    }

                    protected void onClearResult(Boolean aBoolean) {
                        // Only a true result resets mPage to 1 and empties the adapter. A false
                        // result keeps the current rows.
                        if (aBoolean) {
                            mPage = 1;
                            mAdapter.clear();
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On failure the server message is shown and the list stays as it was.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The clear request is also registered through addSubscription.
                        addSubscription(d);
                    }
                });
    }
}
