/*
 * Shows a task's subtasks as a title with finished and total counts, a non-scrolling list of
 * SubTaskItemCompt rows, and a "view all" footer once there are enough items. setData replaces the
 * list, recomputes the footer, and then stores the listener that item and footer clicks forward
 * to. Clicks read mListener only when they happen, so a listener stored after binding still
 * receives them.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

public class TaskDetailSubTaskCompt extends AutoLinearLayout {
    private static final int MAX_TASK = 3;

    @BindView(R.id.divider)
    View divider;
    @BindView(me.tallaro.android.enterprise.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(me.tallaro.android.enterprise.R.id.tvSubTaskTitle)
    TextView tvSubTaskTitle;

    private QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean> mAdapter;
    /**
     * Receives subtask and view-all clicks; clicks made while it is null do nothing.
     */
    private OnClickListener mListener;

    public TaskDetailSubTaskCompt(Context context) {
        this(context, null);
    }

    public TaskDetailSubTaskCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailSubTaskCompt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.compt_layout_task_detail_subtask, this);
        ButterKnife.bind(this);
        mAdapter = new QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean>
                (R.layout.compt_sub_task_item) {
            @Override
            protected void onBindView(View view, int position, final TaskMySendDetailEntity.CMissionBean bean) {
                // The cast relies on the root of compt_sub_task_item being a SubTaskItemCompt.
                SubTaskItemCompt subTaskItemCompt = (SubTaskItemCompt) view;
                // Passes true when position is below getItemCount() - 1; for example, if
                // getItemCount() returns 3, positions 0 and 1 pass true and position 2 passes
                // false.
                subTaskItemCompt.setData(bean, position < mAdapter.getItemCount() - 1);
                // The listener is set again on every bind, replacing the one from a recycled
                // view's earlier row, so a click reports the bean bound last.
                subTaskItemCompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSubTaskClick(bean);
                        }
                    }
                });
            }
        };

        // Turning off vertical scrolling means the list never scrolls by itself inside this
        // layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);

        setFooter();
    }

    private void setFooter() {
        // The footer appears at 3 or more items, so 3 items show it and 2 do not; a new footer
        // view is built on each call.
        if (mAdapter.getData().size() >= 3) {
            // Inflated with no parent, so the RecyclerView layout params are set by hand.
            View view = inflate(getContext(), R.layout.sub_task_view_all, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAllTaskClick();
                    }
                }
            });
            mAdapter.setFooterView(view);
        } else {
            // With fewer than 3 items, passing null removes any footer set earlier.
            mAdapter.setFooterView(null);
        }
    }

    public TaskDetailSubTaskCompt setData(int childFinishCount, int childTaskCount, List<TaskMySendDetailEntity.CMissionBean> list, OnClickListener listener) {
        tvSubTaskTitle.setText(getResources().getString(R.string.task_detail_sub_task_title,
                childFinishCount, childTaskCount));

        // Clearing before adding makes the new list replace the old one instead of extending it.
        mAdapter.clear();
        mAdapter.addAll(list);
        // Runs after addAll so the footer check counts the new items.
        setFooter();
        mListener = listener;
        // Returns this so calls can be chained.
        return this;
    }

    public interface OnClickListener {
        /**
         * 点击了某个子任务
         */
        void onSubTaskClick(TaskMySendDetailEntity.CMissionBean bean);

        /**
         * 查看全部子任务
         */
        void onAllTaskClick();
    }
}
