/*
 * Renders one expandable report group: a header with a title and a number, and below it a child
 * list of MissionsListEntity rows, each with a name and a count. setData copies the TaskEntity
 * into the views and shows or hides the child list according to its open flag. A header click
 * flips that flag on the entity and calls setData again. Row clicks go, with their position and
 * entity, to the optional OnItemCallback.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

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
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskEntity;

/**
 * 个人任务(企业转位用户, 报表子项目)
 */

public class TaskReportBossCompt extends AutoLinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recycler_view_child)
    RecyclerView recyclerViewChild;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    private QuickRecyclerAdapter<MissionsListEntity> mAdapter;
    private OnItemCallback callback;
    /**
     * Last entity passed to setData, and the one the header toggle acts on. The open flag lives in
     * the entity, not in this view.
     */
    private TaskEntity item;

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
            protected void onBindView(View v, final int pos, final MissionsListEntity item) {
                if (null != item) {
                    TextView itemName = (TextView) v.findViewById(R.id.tv_name);
                    TextView itemNumber = (TextView) v.findViewById(R.id.tv_number);
                    itemName.setText(item.getName());
                    // Concatenation makes the count a String, so setText shows it as text; an int
                    // passed to setText would be taken as a resource id.
                    itemNumber.setText("" + item.getCount());
                    // The listener captures the position and entity from this bind but reads
                    // callback only at click time, so a callback set later still receives clicks.
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callback != null) {
                                callback.itemClick(pos, item);
                            }
                        }
                    });
                }
            }
        };
        // Both scroll directions are refused and nested scrolling is turned off, so the child list
        // never scrolls by itself and scroll gestures go to the enclosing container.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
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
        recyclerViewChild.setLayoutManager(layoutManager);
        recyclerViewChild.setAdapter(mAdapter);
    }

    public void setData(TaskEntity item) {
        if (null != item) {
            this.item = item;
            tvName.setText(item.getTitle());
            tvNumber.setText(item.getNumber());
            // An entity with isOpen true shows the up arrow and the child list; with false it
            // shows the down arrow and hides the list. The adapter is refilled in both cases.
            ivMore.setImageResource(item.isOpen() ? R.mipmap.ic_task_up : R.mipmap.ic_task_down);
            recyclerViewChild.setVisibility(item.isOpen() ? VISIBLE : GONE);
            mAdapter.clear();
            mAdapter.addAll(item.getItemList());
        }
    }

    @OnClick(R.id.ll_head)
    public void onHead(View view) {
        // Before any setData there is no entity to toggle.
        if(item == null)
            return;
        // Flipping the flag on the entity and running setData again keeps the arrow, the list
        // visibility and the rows consistent.
        item.setOpen(!item.isOpen());
        setData(item);
    }

    public void setCallback(OnItemCallback callback) {
        this.callback = callback;
    }

    public interface OnItemCallback {
        void itemClick(int pos, MissionsListEntity item);
    }
}
