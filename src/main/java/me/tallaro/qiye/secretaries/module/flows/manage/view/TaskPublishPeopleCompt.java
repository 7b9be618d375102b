/*
 * Shows a horizontal strip of member avatars beside a count text. init inflates the layout, binds
 * the views and sets up a horizontal RecyclerView. Its adapter turns each MemberEntity into a
 * TaskCircleLogoCompt showing the member's user name, and setData replaces both the list and the
 * count.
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
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskPublishPeopleCompt extends AutoLinearLayout {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCount)
    TextView tvCount;

    private QuickRecyclerAdapter<MemberEntity> mAdapter;

    public TaskPublishPeopleCompt(Context context) {
        this(context, null);
    }

    public TaskPublishPeopleCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Orientation is set before inflating, so the strip and the count are laid out side by
        // side.
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.compt_layout_task_publish_people, this);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 10, 0, 0));
        // The root of the item layout must be a TaskCircleLogoCompt, because onBindView casts the
        // bound view to it.
        mAdapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.compt_task_circle_logo) {
            @Override
            protected void onBindView(View v, int pos, MemberEntity item) {
                ((TaskCircleLogoCompt) v).setData(item.getUserName());
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Clears before adding, so earlier members never remain. The count is shown exactly as passed
     * and is not derived from the list size.
     */
    public void setData(List<MemberEntity> list, String count){
        mAdapter.clear();
        mAdapter.addAll(list);
        tvCount.setText(count);
    }
}
