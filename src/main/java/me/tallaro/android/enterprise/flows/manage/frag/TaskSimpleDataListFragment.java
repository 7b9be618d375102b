/*
 * Shows a vertical list of task executors that are passed in through the fragment arguments, with
 * one SimpleDataCompt row for each executor. getInstance stores the list under the "data" key and
 * can also store a "showEmpty" flag. init reads both back and builds a QuickRecyclerAdapter over
 * item_simple_data rows. When the flag is set, init attaches an empty view before it hands the
 * list to the adapter. The fragment also handles LogoutEvent by finishing its host activity.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.view.SimpleDataCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskSimpleDataListFragment extends BaseFragment {
    public static final String EXTRA_IS_COPYERS = "extra_is_copyers";

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private QuickRecyclerAdapter<TaskExectorDTO.ExectorsBean> adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_list;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // With no arguments, no adapter is built and the RecyclerView is left without one, but the
        // EventBus step at the end of init still runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<TaskExectorDTO.ExectorsBean> list = bundle.getParcelableArrayList("data");
            // Bundle.getBoolean returns false when the key is absent, so instances made by the
            // one-argument getInstance never show the empty view.
            boolean showEmpty = bundle.getBoolean("showEmpty");

            adapter = new QuickRecyclerAdapter<TaskExectorDTO.ExectorsBean>(R.layout.item_simple_data) {
                @Override
                protected void onBindView(View view, int position, TaskExectorDTO.ExectorsBean taskExector) {
                    // The guard skips binding if item_simple_data inflates to anything other than
                    // a SimpleDataCompt.
                    if (view instanceof SimpleDataCompt) {
                        ((SimpleDataCompt) view).setData(taskExector);
                        ((SimpleDataCompt) view).setLastItem(position == adapter.getData().size() - 1);
                    }
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            if (showEmpty) {
                EmptyViewCompt compt = new EmptyViewCompt(this.getContext());
                compt.setEmptyText(getString(R.string.task_copyers_empty));
                compt.setEmptyImage(R.mipmap.ic_task_copyers_empty);
                adapter.setEmptyView(compt);
            }
            // The empty view is attached before the adapter is set and before the list is
            // supplied, so an empty list can show it.
            recyclerView.setAdapter(adapter);
            adapter.setDataList(list);
        }
        if (!EventBus.a().b(this))
            EventBus.a().a(this);
    }

    /**
     * Leaves out "showEmpty", so init reads it as false.
     */
    public static TaskSimpleDataListFragment getInstance(ArrayList<TaskExectorDTO.ExectorsBean> list) {
        TaskSimpleDataListFragment fragment = new TaskSimpleDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TaskSimpleDataListFragment getInstance(ArrayList<TaskExectorDTO.ExectorsBean> list, boolean showEmpty) {
        TaskSimpleDataListFragment fragment = new TaskSimpleDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        bundle.putBoolean("showEmpty", showEmpty);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (EventBus.a().b(this))
            EventBus.a().c(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls this for each posted LogoutEvent while this fragment is
     * registered.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent){
        getActivity().finish();
    }
}
