/*
 * Lets the user pick up to 10 welfare labels, add or remove custom labels in edit mode, and return
 * the chosen titles to the calling activity as one comma-joined string. init builds the adapter
 * and calls getData, which parses each loaded setting entry's JSON into label entities and
 * preselects those named in the select_tag intent extra. setEdit switches modes: entering appends
 * a "+自定义" add entry at the end of the list, and leaving removes it and saves the custom labels
 * through savaShare. The finish button collects the selected titles and closes the activity with
 * RESULT_OK.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import framework.utils.CollectionUtil;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmEditDialogFragment;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.enterprise.SettingInfoDTO;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ChipsLayoutFactory;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.view.WelfareLabelCompt;

public class WelfareFrag extends BaseFragment {
    /**
     * Intent extra key under which onClick returns the comma-joined selected titles.
     */
    public static final String WELFARE_LABEL = "welfare_label";
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    private QuickRecyclerAdapter<ClassicConstantEntity> mAdapter;
    /**
     * When true, the last adapter item is the add entry appended by setEdit, and tapping a label
     * removes it instead of toggling its selection.
     */
    private boolean isEdit;
    /**
     * Record id of the first loaded setting entry; it stays -1 when nothing was loaded, which
     * makes savaShare create a record instead of updating one.
     */
    private long id = -1;
    /**
     * Raw select_tag extra read in init; a label starts selected when its name occurs anywhere in
     * this string (substring match).
     */
    private String selectTag;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_welfare;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mAdapter = new QuickRecyclerAdapter<ClassicConstantEntity>(R.layout.compt_welfare_label) {
            @Override
            protected void onBindView(final View itemView, final int position, final ClassicConstantEntity entity) {
                final WelfareLabelCompt compt = (WelfareLabelCompt) itemView;
                // Both the flag and the position are captured when the item is bound, e.g. with 5
                // items in edit mode, position 4 is the add entry.
                final boolean isAddItem = isEdit && position == (mAdapter.getData().size() - 1);
                compt.setEdit(isEdit);
                compt.setDate(entity, isAddItem);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isAddItem) {
                            editDialog();
                        } else {
                            if (isEdit) {
                                // Only custom labels can be removed, so built-in labels ignore
                                // taps while editing.
                                if (mAdapter.getData().get(position).isCustom()) {
                                    mAdapter.remove(position);
                                }
                            } else {
                                boolean select = mAdapter.getData().get(position).isSelect();
                                // 判断最多可选10项时，不影响去消
                                if (!select) {
                                    // The count only matters when selecting, e.g. with 10 labels
                                    // already selected an 11th tap shows the toast and returns,
                                    // while tapping a selected label still clears it.
                                    int size = 0;
                                    for (ClassicConstantEntity classicConstantEntity : mAdapter.getData()) {
                                        size = classicConstantEntity.isSelect() ? size + 1 : size;
                                    }
                                    if (size >= 10) {
                                        ToastUtils.show(getContext(), "最多选择10项");
                                        return;
                                    }
                                }
                                // Flips the flag and redraws only this item instead of the whole
                                // list.
                                mAdapter.getData().get(position).setSelect(!select);
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
            }
        };
        rvLabel.setLayoutManager(ChipsLayoutFactory.createChipsLayoutManager(getContext()));
        rvLabel.setAdapter(mAdapter);
        // Read before getData so that loadSettings can preselect labels from it.
        selectTag = getActivity().getIntent().getStringExtra("select_tag");
        getData();
    }

    /**
     * On confirm, a title equal to any existing item is rejected and the dialog stays open;
     * otherwise the new custom label is inserted just before the last item, which keeps the add
     * entry at the end.
     */
    private void editDialog() {
        CmEditDialogFragment.Builder builder = new CmEditDialogFragment.Builder();
        builder.setTitle("添加自定义标签")
                .setPrimaryText(getString(R.string.confirm))
                .setAssistText(getString(R.string.cancel))
                .setHint("请输入标签")
                .setMaxLength(50)
                .setInputType(9);
        final CmEditDialogFragment dialog = builder.build();
        dialog.show(getChildFragmentManager(), CmEditDialogFragment.class.getSimpleName());
        dialog.setOnClickListener(new CmEditDialogFragment.OnClickListener() {
            @Override
            public void onPrimaryClick(String str) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // The match is exact and case-sensitive, and the add entry's own title is in
                    // the list too, so typing "+自定义" is also rejected.
                    if (mAdapter.getData().get(i).getTitle().equals(str)) {
                        ToastUtils.show(getContext(), "已有该标签，请勿重复添加");
                        return;
                    }
                }
                // 判断最多可选10项
                int size = 0;
                for (ClassicConstantEntity entity : mAdapter.getData()) {
                    if (entity.isSelect()) {
                        size++;
                    }
                }
                ClassicConstantEntity entity = new ClassicConstantEntity();
                entity.setTitle(str);
                // With 10 labels already selected, the new label is added unselected, so the limit
                // of 10 still holds.
                entity.setSelect(size < 10);
                entity.setCustom(true);
                entity.setId(-1L);
                mAdapter.add(mAdapter.getData().size() - 1, entity);
                dialog.dismiss();
            }

            @Override
            public void onAssistClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Calls must alternate: leaving edit mode removes the last item without checking it, on the
     * assumption that it is the add entry appended on the matching earlier call with true.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The finish button is hidden while editing, so a selection can only be returned from
        // normal mode.
        btnFinish.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        if (isEdit) {
            ClassicConstantEntity entity = new ClassicConstantEntity();
            entity.setTitle("+自定义");
            entity.setId(-1L);
            mAdapter.add(entity);
        } else {
            mAdapter.remove(mAdapter.getData().size() - 1); //移除最后一项,+自定义
        }

        // Leaving edit mode persists the current custom labels.
        if (!isEdit) savaShare();
    }

    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        // Builds "title," for each selected label and then trims the trailing comma, e.g. selected
        // "A" and "C" give "A,C", and with nothing selected the result is an empty string.
        String tag = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelect()) {
                tag += mAdapter.getData().get(i).getTitle() + ",";
            }
        }
        if (tag.length() > 0) {
            tag = tag.substring(0, tag.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra(WELFARE_LABEL, tag);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Requests the "welfare" settings; each returned entry holds a JSON list of labels, and the
     * parsed labels are appended to the adapter in entry order.
     */
    private void getData() {
        RepoProvider.getInstance().getEnterpriseRepo().getCompanyGsparesApp("welfare")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        loadSettings((SettingInfoDTO) result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void loadSettings(SettingInfoDTO dto) {
                        List<SettingInfoDTO.InnerInfo> list = dto.getList();
                        if (ListUtils.isEmpty(list)) return;
                        // The id comes from the first entry only, even when several entries are
                        // loaded.
                        id = dto.getList().get(0).getId();
                        String content;
                        for (SettingInfoDTO.InnerInfo innerInfo : list) {
                            content = innerInfo.getContent();
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<ClassicConstantEntity>>() {
                                }.getType();
                                List<ClassicConstantEntity> tmp = gson.fromJson(content, type);
                                // An entry whose content parses to an empty list is skipped, and
                                // an entry that fails to parse is logged by the catch below, so
                                // neither stops the remaining entries.
                                if (CollectionUtil.isEmpty(tmp)) continue;
                                // Without a select_tag value, the select flags parsed from the
                                // JSON are kept as they are.
                                if (!TextUtils.isEmpty(selectTag)) {
                                    for (ClassicConstantEntity entity : tmp) {
                                        entity.setSelect(selectTag.contains(entity.getName()));
                                    }
                                }
                                mAdapter.addAll(tmp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Dismisses the loading indicator once the load ends; getData does not
                        // show it itself.
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends only the custom labels to the server; with an id from getData it updates that record,
     * otherwise it saves a new "welfare" record.
     */
    public void savaShare() {
        List<ClassicConstantEntity> list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ClassicConstantEntity entity = mAdapter.getData().get(i);
            if (entity.isCustom()) {
                list.add(entity);
            }
        }
        showLoading();
        // HTML escaping is turned off so that characters such as < or & in label titles are stored
        // literally in the JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        if (id > 0) {//修改
            RepoProvider.getInstance().getEnterpriseRepo().updateCompanyGspareAppNotAuth(id, gson.toJson(list), false)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object result) {
                            onSaveResult((Boolean) result);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        // The update result is ignored, so a successful update leaves the activity
                        // open.
                        protected void onSaveResult(Boolean b) {
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.show(getContext(), message);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                        }
                    });
        } else {
            RepoProvider.getInstance().getEnterpriseRepo().saveCompanyGspareApp("welfare", gson.toJson(list), false)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object result) {
                            onSavedId((Integer) result);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        protected void onSavedId(Integer integer) {
                            // Only a positive returned id closes the activity, with RESULT_OK and
                            // no data; any other value leaves it open.
                            if (integer <= 0) return;
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            // Save failures only show the server message, and the labels stay in
                            // the adapter unsaved.
                            ToastUtils.show(getContext(), message);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                        }
                    });
        }
    }
}
