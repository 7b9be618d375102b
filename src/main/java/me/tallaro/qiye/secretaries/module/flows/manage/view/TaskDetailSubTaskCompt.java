/*
 * Shows a sub-task section: a title built from finished and total counts, and a RecyclerView of
 * SubTaskItemCompt rows that does not scroll by itself. setData replaces the rows, recomputes an
 * optional view-all footer and stores the listener that both row clicks and footer clicks report
 * to. Inside this class the nested OnClickListener interface shadows View.OnClickListener, which
 * is why the view click handlers are written with the View prefix.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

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
import me.tallaro.qiye.secretaries.R;

public class TaskDetailSubTaskCompt extends AutoLinearLayout {
    /**
     * Footer threshold: 2 items give no footer, while 3 or more add it. The list itself is not cut
     * to this size.
     */
    private static final int MAX_TASK = 3;
    private OnClickListener mListener;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tvSubTaskTitle)
    TextView tvSubTaskTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public TaskDetailSubTaskCompt(Context context) {
        this(context, null);
    }

    public TaskDetailSubTaskCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailSubTaskCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean> mAdapter;
    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.compt_layout_task_detail_subtask, this);
        ButterKnife.bind(this);
        mAdapter = new QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean>(R.layout.compt_sub_task_item) {
            @Override
            protected void onBindView(View view, final int position, final TaskMySendDetailEntity.CMissionBean data) {
                // The row layout's root must be a SubTaskItemCompt, otherwise this cast throws
                // ClassCastException.
                SubTaskItemCompt compt = (SubTaskItemCompt) view;
                // The flag is true for every position below getItemCount() minus one. With a count
                // of 3, rows 0 and 1 get true and row 2 gets false.
                compt.setData(data, position < mAdapter.getItemCount() - 1);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mListener is read at click time, so the listener given to setData also
                        // applies to rows bound before it was stored.
                        if (mListener != null) {
                            mListener.onSubTaskClick(data);
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Turns off vertical scrolling in the RecyclerView, so its rows are laid out
                // within this component.
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
        setFooter();
    }

    private void setFooter() {

        if (mAdapter.getData().size() >= MAX_TASK) {
            // Inflated without a parent, so its RecyclerView layout params are set explicitly to
            // full width and wrapped height.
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
            // Passing null covers a list that drops below the threshold after an earlier setData.
            mAdapter.setFooterView(null);
        }

    }

    public interface OnClickListener {
        void onSubTaskClick(TaskMySendDetailEntity.CMissionBean data);

        void onAllTaskClick();
    }

    /**
     * Returns this so calls can be chained. The title string resource receives finish and total as
     * its two format arguments.
     */
    public TaskDetailSubTaskCompt setData(int finish, int total, List<TaskMySendDetailEntity.CMissionBean> data, OnClickListener listener) {
        tvSubTaskTitle.setText(getResources().getString(R.string.task_detail_sub_task_title, finish, total));
        mAdapter.clear();
        mAdapter.addAll(data);
        setFooter();
        this.mListener = listener;
        return this;
    }
}
