/*
 * Message tab with three entries, system, job and task, each showing an unread count. init wires
 * the views and fills the entries from a freshly constructed MessageUnReadEntity. Each onResume
 * fetches the counts from the enterprise repo, and showUnread refreshes the three entries. When
 * the host is MainActivity, showUnread also passes the sum of the counts for its message tab.
 * Clicking the task entry opens the task list; the other two entries open the system list with a
 * message type extra.
 */
package me.tallaro.qiye.secretaries.module.message.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.entity.enterprise.MessageItemEntity;
import me.tallaro.android.base.entity.enterprise.MessageUnReadEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.app.frags.BaseLazyFragment;
import me.tallaro.qiye.secretaries.app.view.MessageCompt;
import me.tallaro.qiye.secretaries.module.message.MessageConstant;
import me.tallaro.qiye.secretaries.module.message.act.MessageSystemListActivity;
import me.tallaro.qiye.secretaries.module.message.act.MessageTaskListActivity;

/**
 * 消息 tab: 系统消息、职位消息、任务消息三项，各带未读数，点击进入对应列表。
 */
public class MessageFragment extends BaseLazyFragment implements View.OnClickListener {

    private MessageCompt comptSys;
    private MessageCompt comptJob;
    private MessageCompt comptTask;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_message;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        super.init(contentView, savedInstanceState);
        comptSys = (MessageCompt) contentView.findViewById(R.id.compt_message_sys);
        comptJob = (MessageCompt) contentView.findViewById(R.id.compt_message_job);
        comptTask = (MessageCompt) contentView.findViewById(R.id.compt_message_task);
        comptSys.setOnClickListener(this);
        comptJob.setOnClickListener(this);
        comptTask.setOnClickListener(this);
        // Fills the entries before any network result, so they are populated even if the request
        // fails.
        showUnread(new MessageUnReadEntity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so the counts are refreshed on each return to this tab, e.g.
        // after a list opened from here.
        loadUnread();
    }

    private void loadUnread() {
        RepoProvider.getInstance().getEnterpriseRepo().appcompanyNewspointCount().subscribe(new RxSubscribe<MessageUnReadEntity>() {
            @Override
            protected void _onNext(MessageUnReadEntity entity) {
                showUnread(entity);
            }

            // Errors are ignored, leaving the previously shown counts.
            @Override
            protected void _onError(String code, String message) {
            }

            @Override
            protected void _onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the request with the fragment's addSubscription.
                addSubscription(d);
            }
        });
    }

    private void showUnread(MessageUnReadEntity entity) {
        comptSys.setData(new MessageItemEntity(R.mipmap.ic_message_sys, getString(R.string.message_sys), entity.getSysCount()));
        comptJob.setData(new MessageItemEntity(R.mipmap.ic_message_job, getString(R.string.message_job), entity.getJobCount()));
        comptTask.setData(new MessageItemEntity(R.mipmap.ic_message_task, getString(R.string.message_task), entity.getMissionCount()));
        // The total is the sum of the three counts, e.g. 2 system, 1 job and 3 task gives 6 for
        // INDEX_MESSAGE.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getUnreadNum(entity.getSysCount() + entity.getJobCount() + entity.getMissionCount(),
                    MainActivity.INDEX_MESSAGE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every clicked view other than comptTask opens the system list, typed JOB for comptJob
        // and SYS otherwise.
        if (v == comptTask) {
            startActivity(new Intent(getContext(), MessageTaskListActivity.class));
        } else {
            startActivity(new Intent(getContext(), MessageSystemListActivity.class).putExtra(MessageConstant.Extra.MESSAGE_TYPE,
                    v == comptJob ? MessageConstant.MessageType.JOB : MessageConstant.MessageType.SYS));
        }
    }
}
