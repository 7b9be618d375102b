/*
 * RecyclerView listing letters; tapping one shows that letter in a centered popup, closes the
 * popup after a delay, and passes the letter to an optional listener. The adapter is built once in
 * init and setData replaces its contents, while the popup and its TextView are created on the
 * first tap and reused afterwards. A Handler created with the view posts the delayed dismissal.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.utils.ListUtils;

public class LetterIndexView extends RecyclerView {
    private Handler handler = new Handler();

    /**
     * Dismisses the popup if it exists; the handler runs it 800 ms after each tap.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null) mPopupWindow.dismiss();
        }
    };
    private FixedPopopWindow mPopupWindow;
    private QuickRecyclerAdapter<String> mAdapter;
    private TextView mPopupText;
    private OnItemClickListener mOnItemClickListener;

    public LetterIndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LetterIndexView(Context context) {
        this(context, null);
    }

    private void init() {
        mAdapter = new QuickRecyclerAdapter<String>(R.layout.compt_letter_index) {
            @Override
            protected void onBindView(View view, final int position, final String item) {
                TextView tvLetter = (TextView) view.findViewById(R.id.tvLetter);
                tvLetter.setText(item);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the popup first, then schedules its dismissal, so the letter stays
                        // visible for the delay before closing.
                        showPopup(position);
                        dismissPopup();
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(item);
                    }
                });
            }
        };
        setAdapter(mAdapter);
    }

    private void showPopup(int position) {

        if (mPopupWindow == null) {
            handler.removeCallbacks(dismissRunnable);
            mPopupText = new TextView(getContext());
            mPopupText.setBackgroundColor(Color.GRAY);
            mPopupText.setTextColor(Color.WHITE);
            mPopupText.setTextSize(25);
            mPopupText.setGravity(Gravity.CENTER);
            // Fixed 100 by 100 pixel popup holding only the letter text.
            mPopupWindow = new FixedPopopWindow(mPopupText, 100, 100);
        }
        // Looks up the letter by the bound position in the adapter's current data.
        String letter = mAdapter.getData().get(position);
        mPopupText.setText(letter);

        // A popup already open is refreshed in place with the new text; otherwise it is shown
        // centered over the root view.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update(0, 0, 100, 100, true);
        } else {
            mPopupWindow.showAtLocation(this.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    private void dismissPopup() {
        handler.postDelayed(dismissRunnable, 800);
    }

    /**
     * A list ListUtils.isEmpty reports as empty is ignored, so the current letters stay instead of
     * being cleared.
     */
    public void setData(List<String> data) {
        if (!ListUtils.isEmpty(data)) {
            mAdapter.clear();
            mAdapter.addAll(data);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String content);
    }
}
