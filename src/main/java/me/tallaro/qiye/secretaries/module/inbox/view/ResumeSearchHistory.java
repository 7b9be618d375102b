/*
 * Shows past resume search terms as left-aligned chips that wrap into rows, with a clear button.
 * setData fills the chips and stores a listener, which then receives a tapped term or a clear
 * request. Each chip reads mListener when tapped, so chips bound before a listener was set still
 * report to the current one. clear() empties the chips and hides the button without calling the
 * listener.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 简历搜索历史
 */

public class ResumeSearchHistory extends AutoConstraintLayout {

    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by setData and checked for null on every click, so taps made while it is null are
     * ignored.
     */
    private QuickRecyclerAdapter<String> mAdapter;
    private ResumeSearchHistory.OnClickListener mListener;

    public ResumeSearchHistory(Context context) {
        this(context, null);
    }

    public ResumeSearchHistory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResumeSearchHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.resume_layout_search_history, this);
        ButterKnife.bind(this);

        // Each chip is a ResumeSearchHistoryItem; its term is captured per row and handed to the
        // listener on tap.
        mAdapter = new QuickRecyclerAdapter<String>(R.layout.compt_resume_search_item) {
            @Override
            protected void onBindView(View view, int i, String str) {
                ResumeSearchHistoryItem item = (ResumeSearchHistoryItem) view;
                item.setData(str);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(str);
                        }
                    }
                });
            }
        };
        // Spacing between chips, passed to BaseRVDecoration as 0, 20, 20, 0.
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 20, 20, 0));
        recyclerView.setLayoutManager(getChipsLayoutManager());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * At most ten chips per row, each placed at the top of its row and aligned left by the gravity
     * resolver.
     */
    private ChipsLayoutManager getChipsLayoutManager() {
        return ChipsLayoutManager.newBuilder(getContext())
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(10)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
    }

    /**
     * A non-empty list replaces the chips; a null or empty one leaves the existing chips in place
     * but hides the clear button. The listener is replaced in both cases, even by null.
     */
    public void setData(ArrayList<String> data, ResumeSearchHistory.OnClickListener listener) {
        if (!ListUtils.isEmpty(data)) {
            mAdapter.clear();
            mAdapter.addAll(data);
        }

        tvClear.setVisibility(ListUtils.isEmpty(data) ? GONE : VISIBLE);

        mListener = listener;
    }

    @OnClick(R.id.tvClear)
    public void onClick(View view) {
        // Only tvClear is wired to this handler; the clearing itself is left to the listener,
        // which can call clear().
        if (view.getId() == R.id.tvClear) {
            if(mListener != null) {
                mListener.onClearClick();
            }
        }
    }

    /**
     * Empties the chips and hides the button; mListener is kept.
     */
    public void clear() {
        tvClear.setVisibility(GONE);
        mAdapter.clear();
    }

    /**
     * Host callbacks: onClearClick when the clear button is tapped, and onItemClick with the
     * tapped term.
     */
    public interface OnClickListener {
        void onClearClick();

        void onItemClick(String str);
    }
}
