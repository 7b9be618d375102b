/*
 * Shows a full-width dialog listing the entities passed in its arguments, each row a checkbox and
 * a title. Tapping a row flips that entity's choose flag and redraws the list. Confirm gathers
 * every flagged entity, in list order, into mChooseList, hands that list to the listener if one is
 * set, and dismisses. Cancel and the ll_all view only dismiss. Before the rows are bound, any item
 * whose title matches an entry in mChooseList is marked chosen, so items confirmed earlier on the
 * same instance come back checked. The arguments must hold a list under EXTRA_ITEMS before
 * onCreateView runs.
 */
package me.tallaro.android.base.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import framework.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.MultipleChooseEntity;

public class CmMultipleChooseDialogFragment extends DialogFragment {

    /**
     * Argument keys for the full item list and a second list; only the first one is used to build
     * the rows.
     */
    private static final String EXTRA_ITEMS = "extra_items";
    private static final String EXTRA_CHOOSE_ITEMS = "extra_choose_items";
    private List<MultipleChooseEntity> items = new ArrayList<>();
    private List<MultipleChooseEntity> chooseItems = new ArrayList<>();
    private QuickRecyclerAdapter<MultipleChooseEntity> recyclerAdapter;
    private OnChooseListener onChooseListener;
    /**
     * Holds the result of the last confirm. The same list object is cleared and refilled on each
     * confirm and passed to the listener, so a listener that keeps it sees it change when confirm
     * is pressed again.
     */
    private List<MultipleChooseEntity> mChooseList = new ArrayList<>();//存放用户点击选中的item参数

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Makes the window background transparent so the default dialog frame does not
                // show around the inflated layout.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Sizes the window to the full display width and matching parent height, so the
                // dialog covers the screen instead of using the default dialog width.
                window.setLayout(metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title has to be requested before the dialog's content is set, which is why
        // it happens at the start of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_cm_multiple_choose, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        items = (List<MultipleChooseEntity>) getArguments().getSerializable(EXTRA_ITEMS);
        chooseItems = (List<MultipleChooseEntity>) getArguments().getSerializable(EXTRA_CHOOSE_ITEMS);

        // Matches by title, not identity, so two items with the same title are both marked. Items
        // whose titles are not in mChooseList keep whatever flag they arrived with.
        for (int i = 0; i < mChooseList.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getTitle().equals(mChooseList.get(i).getTitle())) {
                    items.get(j).setChoose(true);
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 1 px gap below every row except the last. With 3 items, positions 0 and
                // 1 get 1 px and position 2 gets 0.
                outRect.bottom = parent.getChildAdapterPosition(view) == items.size() - 1 ? 0 : 1;
            }
        });
        recyclerAdapter = new QuickRecyclerAdapter<MultipleChooseEntity>(R.layout.view_multiple_text) {
            @Override
            protected void onBindView(View v, final int position, final MultipleChooseEntity item) {
                CheckBox cbChoose = (CheckBox) v.findViewById(R.id.cb_choose);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                tvTitle.setText(item.getTitle());
                cbChoose.setChecked(item.isChoose());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time and the bound item's current
                        // flag, then rebinds every row so each checkbox shows its entity's new
                        // state.
                        CmMultipleChooseDialogFragment.this.items.get(position).setChoose(!item.isChoose());
                        recyclerAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setDataList(items);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous result first, so pressing confirm again rebuilds the list
                // rather than appending duplicates.
                if (!CollectionUtil.isEmpty(mChooseList))
                    mChooseList.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isChoose()) {
                        mChooseList.add(items.get(i));
                    }
                }
                // With no listener set, the selection only stays in mChooseList.
                if (onChooseListener != null)
                    onChooseListener.onChoose(mChooseList);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Callback that receives the chosen entities when confirm is pressed.
     */
    public interface OnChooseListener {
        void onChoose(List<MultipleChooseEntity> chosenItems);
    }
}
