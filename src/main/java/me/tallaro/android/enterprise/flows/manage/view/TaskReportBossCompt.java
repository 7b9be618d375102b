/*
 * Shows one collapsible group of a task report: a header with title, count and arrow, and a list
 * of person rows below it. setData stores the TaskEntity and draws it. A tap on the header flips
 * the entity's open flag and redraws, so that flag lives in the entity and survives rebinding.
 * Taps on a person row go to the OnItemCallback with the row's position and item.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.task.MissionsListEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.data.TaskEntity;

/**
 * 二级任务item
 */
public class TaskReportBossCompt extends AutoLinearLayout {
    private QuickRecyclerAdapter<MissionsListEntity> mAdapter;
    @BindView(R.id.tv_name)
    TextView tvName;//任务标题
    @BindView(R.id.tv_number)
    TextView tvNumber;//任务数量
    @BindView(R.id.recycler_view_child)
    RecyclerView recyclerViewChild;//子任务详情
    @BindView(R.id.iv_more)
    ImageView ivMore;//指示标
    /**
     * The entity drawn last, which onHead mutates. It is null until setData receives a non-null
     * item, and then header taps do nothing.
     */
    private TaskEntity item;
    /**
     * Receives person-row taps; while it is null, taps are ignored.
     */
    private OnItemCallback callback;

    public TaskReportBossCompt(Context context) {
        this(context, null);
    }

    public TaskReportBossCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.item_task_report_boss, this);
        ButterKnife.bind(view);

        mAdapter = new QuickRecyclerAdapter<MissionsListEntity>(R.layout.item_task_report_person) {
            @Override
            protected void onBindView(View itemView, final int position, final MissionsListEntity item) {
                if (item != null) {
                    TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                    TextView tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
                    tvName.setText(item.getName());
                    // Appending "" turns the count into text; passing an int to setText would
                    // instead look it up as a resource id.
                    tvNumber.setText(item.getCount() + "");
                    // position and item are captured when the row is bound. Rebinding the row
                    // replaces this listener, so a tap reports the latest data.
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.itemClick(position, item);
                            }
                        }
                    });
                }
            }
        };

        // With scrolling disabled here and nested scrolling off below, the child list lays out
        // every row inside the outer scrolling list instead of scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        recyclerViewChild.setNestedScrollingEnabled(false);
        recyclerViewChild.setLayoutManager(manager);
        recyclerViewChild.setAdapter(mAdapter);
    }

    /**
     * 填充数据
     *
     * @param item
     */
    public void setData(TaskEntity item) {
        if (item != null) {
            this.item = item;
            tvName.setText(item.getTitle());
            tvNumber.setText(item.getNumber());
            // The arrow and the child list both follow the open flag. For example, isOpen true
            // shows ic_task_up and a visible list.
            ivMore.setImageResource(item.isOpen() ? R.mipmap.ic_task_up : R.mipmap.ic_task_down);
            recyclerViewChild.setVisibility(item.isOpen() ? VISIBLE : GONE);
            // The rows are refilled even while collapsed, so opening needs no new data.
            mAdapter.clear();
            mAdapter.addAll(item.getItemList());
        }
    }

    //展开，收回
    @OnClick(R.id.ll_head)
    public void onHead(View view) {
        // Toggles the flag and then redraws through setData. For example, a closed group becomes
        // open, its arrow points up and its rows show.
        if (item != null) {
            item.setOpen(!item.isOpen());
            setData(item);
        }
    }

    public void setCallback(OnItemCallback callback) {
        this.callback = callback;
    }

    public interface OnItemCallback {
        void itemClick(int position, MissionsListEntity item);
    }
}
