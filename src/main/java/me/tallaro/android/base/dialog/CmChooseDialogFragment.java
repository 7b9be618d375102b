/*
 * Dialog that lists items in a RecyclerView and reports row taps through OnItemClickListener.
 * ChooseBuilder packs the items and display flags into the argument Bundle, and onCreateView reads
 * them back, inflates dialog_cm_choose and binds each item with a QuickRecyclerAdapter.
 * lastSelectionPosi is shared by show(FragmentManager, int), the row click handler and binding,
 * and it decides which row is drawn in colorPrimary. onStart then stretches the dialog window to
 * the screen width with a transparent background.
 */
package me.tallaro.android.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;

public class CmChooseDialogFragment<T> extends DialogFragment {
    private static final String EXTRA_ITEMS = "extra_items";
    private static final String EXTRA_RIGHT = "extra_right";
    private static final String EXTRA_IS_SHOW_BOTTOM = "extra_is_show_bottom";
    private static final String EXTRA_IS_SHOW_TOP = "extra_is_show_top";
    private static final String EXTRA_IS_CHECKED = "extra_is_checked";
    private List<T> items = new ArrayList<>();
    /**
     * -1 means no row is selected, so every row binds with rgb_01 until a row is tapped or show
     * passes a position.
     */
    private int lastSelectionPosi = -1;
    private QuickRecyclerAdapter<T> recyclerAdapter;
    private OnItemClickListener<T> onItemClickListener;
    private boolean isShowBottom;
    private boolean isShowTop;
    private boolean isChecked;
    private String right;

    public CmChooseDialogFragment() {
    }

    /**
     * Runs once the view exists, so the window can be sized here: screen width in pixels from the
     * display metrics and full parent height. The transparent background means the window draws no
     * background of its own behind the inflated layout.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                window.setLayout(dm.widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int posi);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content is attached, because window features can only be requested
        // before then; it drops the default title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_cm_choose, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        AutoRelativeLayout rl = (AutoRelativeLayout) rootView.findViewById(R.id.rl_top);
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        // A tap on ll_all that no child handles closes the dialog. Rows set their own click
        // listeners, so taps on them don't dismiss.
        rootView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmChooseDialogFragment.this.dismiss();
            }
        });
        // Every setting comes from the argument Bundle, so the fragment needs arguments set, as
        // ChooseBuilder.build does. Keys that were never put read as false for the booleans and
        // null for the strings, so with setItems alone both bars stay hidden and tvConfirm gets
        // null text.
        items = (List<T>) getArguments().getSerializable(EXTRA_ITEMS);
        right = getArguments().getString(EXTRA_RIGHT);
        isShowBottom = getArguments().getBoolean(EXTRA_IS_SHOW_BOTTOM);
        isShowTop = getArguments().getBoolean(EXTRA_IS_SHOW_TOP);
        isChecked = getArguments().getBoolean(EXTRA_IS_CHECKED);

        rl.setVisibility(isShowTop ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(isShowBottom ? View.VISIBLE : View.GONE);
        tvConfirm.setText(getArguments().getString(EXTRA_RIGHT));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gives each row a 1-pixel bottom offset, checked against items.size(): for three items,
        // positions 0 and 1 get bottom 1 and position 2 gets 0.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // no divider below the last item
                outRect.bottom = (parent.getChildAdapterPosition(view) == items.size() - 1) ? 0 : 1;
            }
        });
        recyclerAdapter = new QuickRecyclerAdapter<T>(R.layout.view_text_item) {

            @Override
            protected void onBindView(View view, final int position, final T item) {
                TextView text = (TextView) view.findViewById(R.id.text);
                view.setBackgroundColor(Color.WHITE);
                text.getLayoutParams().height = AutoLayoutUtils.scaleHeight(80);
                // Compares the bound position with lastSelectionPosi. With lastSelectionPosi 2,
                // row 2 is colorPrimary and every other row is rgb_01. With -1, no row matches.
                text.setTextColor(getResources().getColor(lastSelectionPosi == (position) ? R.color.colorPrimary : R.color.rgb_01));
                // Only NameItem elements get their text set; other types leave the TextView as it
                // was.
                if (item instanceof NameItem) {
                    text.setText(((NameItem) item).getName());
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the position and rebinds the rows so the highlight moves at
                        // once. The dialog stays open.
                        lastSelectionPosi = position;
                        recyclerAdapter.notifyDataSetChanged();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, position);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setDataList(items);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                }
            }
        });
        return rootView;
    }

    /**
     * Stores the position before the dialog is shown, so the first bind already highlights it. If
     * the adapter exists from an earlier showing, it is rebound at once. The simple class name
     * serves as the fragment tag.
     */
    public void show(FragmentManager fragmentManager, int lastSelectionPosi) {
        this.lastSelectionPosi = lastSelectionPosi;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        show(fragmentManager, CmChooseDialogFragment.class.getSimpleName());
    }

    public static class ChooseBuilder<T> {
        private Bundle args = new Bundle();

        /**
         * Copies into a new ArrayList, which is Serializable, so any List implementation can be
         * passed.
         */
        public ChooseBuilder setItems(List<T> items) {
            args.putSerializable(EXTRA_ITEMS, new ArrayList<T>(items));
            return this;
        }

        /**
         * Sets the items, the confirm text and all three flags in one call. It overwrites
         * EXTRA_ITEMS, so calling it after setItems replaces those items.
         */
        public ChooseBuilder setOptions(ArrayList<T> items, String right, boolean isShowTop, boolean isShowBottom, boolean isChecked) {
            args.putSerializable(EXTRA_ITEMS, items);
            args.putString(EXTRA_RIGHT, right);
            args.putBoolean(EXTRA_IS_SHOW_TOP, isShowTop);
            args.putBoolean(EXTRA_IS_SHOW_BOTTOM, isShowBottom);
            args.putBoolean(EXTRA_IS_CHECKED, isChecked);
            return this;
        }

        /**
         * Attaches the builder's Bundle as the arguments that onCreateView reads.
         */
        public CmChooseDialogFragment build() {
            CmChooseDialogFragment chooseDialogFragment = new CmChooseDialogFragment();
            chooseDialogFragment.setArguments(args);
            return chooseDialogFragment;
        }

    }
}
