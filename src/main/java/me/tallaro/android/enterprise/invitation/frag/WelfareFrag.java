/*
 * Lets the user choose welfare labels for an invitation from server labels plus custom labels the
 * user has added, and returns the chosen titles. Custom label titles live in shared preferences
 * under SHARE_WELFARE_LABEL as one comma-joined string: getData reads them when the list loads,
 * and savaShare writes them after a label is added or edit mode ends. The last adapter entry is
 * treated as the add entry, which opens a dialog. Other taps toggle selection or, in edit mode,
 * delete removable labels. The finish button joins the selected titles with commas into the result
 * Intent and closes the host Activity.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import framework.utils.CollectionUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmEditDialogFragment;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.LayoutManagers;
import me.tallaro.android.base.utils.SpUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.invitation.view.WelfareLabelCompt;
import me.tallaro.qiye.secretaries.R;

/**
 * 福利描述
 */
public class WelfareFrag extends BaseFragment {

    /**
     * WELFARE_LABEL keys the result extra; SHARE_WELFARE_LABEL keys the stored custom labels.
     */
    public static final String WELFARE_LABEL = "welfare_label";
    public static final String SHARE_WELFARE_LABEL = "share_welfare_label";
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    private QuickRecyclerAdapter<ClassicConstantEntity> mAdapter;

    /**
     * Edit mode flag, read at bind time and again at click time; set only through setEdit.
     */
    private boolean isEdit;


    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_welfare;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mAdapter = new QuickRecyclerAdapter<ClassicConstantEntity>(me.tallaro.android.enterprise.R.layout.compt_welfare_label) {
            @Override
            protected void onBindView(View view, final int i, ClassicConstantEntity data) {
                WelfareLabelCompt labelCompt = (WelfareLabelCompt) view;
                // the last item is the "add custom label" entry
                final boolean isAddItem = i == mAdapter.getData().size() - 1;
                // Each bind pushes the current edit flag to the label view, so the
                // notifyDataSetChanged in setEdit refreshes every label.
                labelCompt.setEdit(isEdit);
                labelCompt.setDate(data, isAddItem);
                labelCompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures the bind-time position i and add-entry flag, but
                        // reads isEdit when clicked.
                        if (isAddItem) {
                            editDialog();
                        } else if (isEdit) {
                            // In edit mode only labels with an id of zero or below are removed,
                            // and labels with a positive id ignore the tap. The removal is stored
                            // only when setEdit(false) calls savaShare.
                            if (mAdapter.getData().get(i).getId() <= 0) {
                                mAdapter.remove(i);
                            }
                        } else {
                            // Outside edit mode a tap flips the label's selection and rebinds just
                            // that row.
                            boolean isselect = mAdapter.getData().get(i).isSelect();
                            mAdapter.getData().get(i).setSelect(!isselect);
                            mAdapter.notifyItemChanged(i);
                        }

                    }
                });

            }
        };
        rvLabel.setLayoutManager(LayoutManagers.create(getContext()));
        rvLabel.setAdapter(mAdapter);
        // Loads the label type "welfare" from the classify repository.
        getConstant("welfare");
    }

    private void getConstant(String data) {
        AppRepository.getInstance().getClassifyRepo().getClassifys(data).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object data) {
                addLabels((List<ClassicConstantEntity>) data);
            }

            protected void addLabels(List<ClassicConstantEntity> data) {
                // Order matters: server labels, then stored custom labels, then the add entry
                // last, since onBindView treats the final position as the add entry. The received
                // list is extended in place. An empty server list adds nothing, not even the add
                // entry.
                if (!CollectionUtils.isEmpty(data)) {
                    ClassicConstantEntity addLabel = new ClassicConstantEntity();
                    addLabel.setTitle("+自定义");
                    // The id -1 keeps the add entry out of savaShare and lets it pass the removal
                    // check's first branch as the add entry.
                    addLabel.setId(-1);
                    data.addAll(getData());
                    data.add(addLabel);
                    mAdapter.addAll(data);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                // On failure the list still offers the stored custom labels and the add entry,
                // without server labels.
                List<ClassicConstantEntity> data = getData();
                ClassicConstantEntity addLabel = new ClassicConstantEntity();
                addLabel.setTitle("+自定义");
                addLabel.setId(-1);
                data.add(addLabel);
                mAdapter.addAll(data);
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);

            }
        });

    }

    private void editDialog() {
        CmEditDialogFragment.Builder builder = new CmEditDialogFragment.Builder();
        builder.setTitle("添加自定义标签").setPrimaryText(getString(me.tallaro.android.enterprise.R.string.confirm))
                .setAssistText(getString(me.tallaro.android.enterprise.R.string.cancel)).setHint("请输入标签")
                .setMaxLength(50).setTextSize(12);
        final CmEditDialogFragment dialogFragment = builder.build();
        dialogFragment.show(getChildFragmentManager(), CmEditDialogFragment.class.getSimpleName());
        dialogFragment.setOnClickListener(new CmEditDialogFragment.OnClickListener() {
            @Override
            public void onPrimaryClick(String result) {
                // The duplicate check is an exact, case-sensitive title match against every entry,
                // including the add entry's title.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getTitle().equals(result)) {
                        ToastUtils.show(getContext(), "已有该标签，请勿重复添加");
                        return;
                    }
                }
                ClassicConstantEntity label = new ClassicConstantEntity();
                label.setTitle(result);
                // A new label starts selected and goes just before the add entry: with 5 entries
                // it lands at index 4, pushing the add entry to 5.
                label.setSelect(true);
                mAdapter.add(mAdapter.getData().size() - 1, label);
                // The store is rewritten at once, so the new label is kept even if edit mode is
                // never toggled.
                savaShare();
                dialogFragment.dismiss();
            }

            @Override
            public void onAssistClick() {
                dialogFragment.dismiss();
            }
        });
    }

    /**
     * Switches edit mode from outside. The finish button hides while editing, and leaving edit
     * mode saves the custom labels, recording any removals.
     */
    public void setEdit(boolean b) {
        isEdit = b;
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        btnFinish.setVisibility(b ? View.GONE : View.VISIBLE);
        if (!b)
            savaShare();
    }

    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        // Selected titles are joined with commas and the trailing comma cut: selecting "A" and "B"
        // gives "A,B," then "A,B"; with nothing selected the extra is an empty string.
        String label = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelect())
                label += mAdapter.getData().get(i).getTitle() + ",";
        }
        if (label.length() > 0)
            label = label.substring(0, label.length() - 1);

        Intent intent = new Intent();
        intent.putExtra(WELFARE_LABEL, label);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private List<ClassicConstantEntity> getData() {
        // Rebuilds custom label entities from the stored comma-joined string; they get titles
        // only, with no id or selection set.
        String welfareLabe = (String) SpUtils.get(getContext(), SHARE_WELFARE_LABEL, "");
        List<String> list = getList(welfareLabe, ",");
        List<ClassicConstantEntity> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ClassicConstantEntity addLabel = new ClassicConstantEntity();
            addLabel.setTitle(list.get(i));
            data.add(addLabel);
        }
        return data;
    }

    /**
     * Persists the custom labels (those with id 0) as a comma-separated string.
     */
    public void savaShare() {
        String welfareLabel = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getId() == 0)
                welfareLabel += mAdapter.getData().get(i).getTitle() + ",";
        }
        if (welfareLabel.length() > 0)
            welfareLabel = welfareLabel.substring(0, welfareLabel.length() - 1);
        SpUtils.put(getContext(), SHARE_WELFARE_LABEL, "");
        SpUtils.put(getContext(), SHARE_WELFARE_LABEL, welfareLabel);
    }

    /**
     * Splits text on separator, which String.split treats as a regular expression. Null or empty
     * text gives an empty list, "a,b" gives [a, b], and text without the separator is added whole.
     * Trailing empty pieces are dropped by split, so "a," gives [a].
     */
    public static List<String> getList(String text, String separator) {
        ArrayList list = new ArrayList();
        if (text != null && !text.isEmpty()) {
            if (text.contains(separator)) {
                Collections.addAll(list, text.split(separator));
            } else {
                list.add(text);
            }
        }
        return list;
    }
}
