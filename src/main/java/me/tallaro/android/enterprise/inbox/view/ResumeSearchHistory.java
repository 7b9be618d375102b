/*
 * Shows past search terms as chips in a RecyclerView, with a clear button. init inflates the
 * layout, binds the views and sets up the adapter, decoration and chips layout manager. setData
 * fills the adapter and stores the OnClickListener. Chip taps and clear-button taps are both
 * passed to that listener.
 */
package me.tallaro.android.enterprise.inbox.view;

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

public class ResumeSearchHistory extends AutoConstraintLayout {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(me.tallaro.android.enterprise.R.id.tvHistory)
    TextView tvHistory;

    @BindView(me.tallaro.android.enterprise.R.id.tvClear)
    TextView tvClear;

    /**
     * Holds the history strings; each is shown by a ResumeSearchHistoryItem row.
     */
    private QuickRecyclerAdapter<String> mAdapter;
    /**
     * Set only through setData; while it is null, chip and clear taps do nothing.
     */
    private OnClickListener mListener;

    /**
     * onItemClick receives the tapped term and onClearClick is called for the clear button.
     */
    public interface OnClickListener {
        void onItemClick(String search);

        void onClearClick();
    }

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
        inflate(getContext(), me.tallaro.android.enterprise.R.layout.resume_layout_search_history, this);
        ButterKnife.bind(this);
        mAdapter = new QuickRecyclerAdapter<String>(me.tallaro.android.enterprise.R.layout.compt_resume_search_item) {
            @Override
            protected void onBindView(View view, int position, final String text) {
                // The item layout's root must be ResumeSearchHistoryItem for this cast to hold.
                ResumeSearchHistoryItem item = (ResumeSearchHistoryItem) view;
                item.setData(text);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the tap happens, so a listener passed to a
                        // later setData also serves rows that are already bound.
                        if (mListener != null)
                            mListener.onItemClick(text);
                    }
                });

            }
        };
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 20, 20, 0));
        // The layout manager is set before the adapter so the chips are placed as soon as data
        // arrives.
        recyclerView.setLayoutManager(getChipsLayoutManager());
        recyclerView.setAdapter(mAdapter);
    }

    public void setData(ArrayList<String> data, OnClickListener listener) {
        // Null or empty data does not clear the adapter, so earlier terms stay listed while
        // tvClear is hidden; clear() empties both.
        if (!ListUtils.isEmpty(data)) {
            mAdapter.clear();
            mAdapter.addAll(data);
        }
        tvClear.setVisibility(ListUtils.isEmpty(data) ? GONE : VISIBLE);
        // The listener is stored even when the data is empty.
        mListener = listener;
    }

    /**
     * Only resets the view and does not notify the listener; the stored listener is kept.
     */
    public void clear() {
        tvClear.setVisibility(GONE);
        mAdapter.clear();
    }

    @OnClick(R.id.tvClear)
    public void onClick(View view) {
        // The id check together with the null check means a tap with no listener set is ignored.
        if (view.getId() == me.tallaro.android.enterprise.R.id.tvClear && mListener != null) {
            mListener.onClearClick();
        }
    }

    /**
     * Builds the chips layout manager used by recyclerView; the gravity resolver returns LEFT for
     * every position.
     */
    private ChipsLayoutManager getChipsLayoutManager() {
        return ChipsLayoutManager.newBuilder(getContext())
                .a(Gravity.TOP)
                .a(true)
                .c(10)
                // every item is placed at the left of its row
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .d(1)
                .b(1)
                .b(true)
                .build();
    }
}
