/*
 * Shows the people a mission was published to as a horizontal row: a horizontally scrolling list
 * of round name logos beside a count label. init sets up the list and its adapter once. Each
 * setData call replaces the list contents and the label text.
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
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskPublishPeopleCompt extends AutoLinearLayout {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCount)
    TextView tvCount;//总数
    private QuickRecyclerAdapter<MemberEntity> mAdapter;

    public TaskPublishPeopleCompt(Context context) {
        this(context, null);
    }

    public TaskPublishPeopleCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The root lays out horizontally so the count label sits beside the list.
        setOrientation(HORIZONTAL);
        inflate(getContext(), me.tallaro.android.enterprise.R.layout.compt_layout_task_publish_people, this);
        ButterKnife.bind(this);

        // The list is horizontal and not reversed, so the first member appears at the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 10, 0, 0));


        // Each item's root view is cast to TaskCircleLogoCompt, so that item layout's root must be
        // that class or binding throws ClassCastException.
        mAdapter = new QuickRecyclerAdapter<MemberEntity>(me.tallaro.android.enterprise.R.layout.compt_task_circle_logo) {
            @Override
            protected void onBindView(View itemView, int position, MemberEntity item) {
                ((TaskCircleLogoCompt) itemView).setData(item.getUserName());
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    //设置头像列表
    public void setData(List<MemberEntity> list, String number) {
        // Clearing before adding makes repeated calls replace the avatars instead of appending.
        // The count text is whatever the caller passes, not the list size.
        mAdapter.clear();
        mAdapter.addAll(list);
        tvCount.setText(number);
    }
}
