/*
 * Lists the employees of one department and lets the user pick either one or several of them,
 * handing the picks back to the calling activity as the "choose_data" parcelable list with
 * RESULT_OK. init reads the intent flags, builds the title bar, search bar and adapter, then loads
 * the department's members. The response marks members whose ids appear in the "selected_data"
 * extra as selected and fills the adapter. employeeList keeps the full loaded list, while the
 * adapter shows either that list or resultList, the subset found by a name search. Selection flags
 * live on the MemberEntity objects themselves, so a check made in a search result is still set on
 * the same object in employeeList.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.structure.compt.OrganizeStructMemberCompt;

public class DepartmentMemberChooseFragment extends BaseFragment {
    @BindView(R.id.cm_title_bar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;

    @BindView(R.id.autoConstraintLayout)
    View searchView;
    @BindView(R.id.search_layout)
    View searchLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.view_search_layout)
    View viewSearchLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.view_bottom_view)
    View viewBottomView;

    /**
     * Read from the "single_choice" extra in init; it changes how rows are bound and makes a tap
     * return its member at once.
     */
    private boolean singleChoice = false;


    private QuickRecyclerAdapter<MemberEntity> adapter;

    /**
     * True from a tap on the search bar until cancel or a mask tap; only while it is true does
     * clearing the text restore the full list.
     */
    private boolean searchMode;

    /**
     * Running number of checked members shown in tvSelectedCount; it starts from the preselected
     * members and moves by one per check change rather than being recounted from the data.
     */
    int count;

    /**
     * Null until the member response arrives; search, restore and submit all read this full list.
     */
    private List<MemberEntity> employeeList;

    /**
     * Reused for every search: cleared and refilled, then handed to the adapter as the shown data.
     */
    private List<MemberEntity> resultList=new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.frag_batch_delete;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        singleChoice = getActivity().getIntent().getBooleanExtra("single_choice", false);
        if (singleChoice) {
            // In single-choice mode a tap on a row returns the result directly, so the bottom view
            // is hidden.
            viewBottomView.setVisibility(View.GONE);
        }

        initTitleBar();
        initSearchView();
        initAdapter();
        // Runs last because showMembers calls adapter.setDataList, so the adapter must already
        // exist.
        requestMember();
    }

    private void initAdapter() {
        adapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.item_struct_member) {
            @Override
            protected void onBindView(View itemView, final int position, final MemberEntity item) {
                // Rows are only configured when the inflated item view is an
                // OrganizeStructMemberCompt; any other view is left as inflated.
                if (itemView instanceof OrganizeStructMemberCompt) {
                    if (singleChoice) {
                        ((OrganizeStructMemberCompt) itemView).setSingleChoice();
                    } else {
                        ((OrganizeStructMemberCompt) itemView).setChoiceMode();
                    }
                    ((OrganizeStructMemberCompt) itemView).setData(item);
                    ((OrganizeStructMemberCompt) itemView).setOnCheckChangeListener(new OrganizeStructMemberCompt.OnCheckChangeListener() {
                        @Override
                        public void onCheck(boolean checked) {
                            // Single choice ignores the checked value and finishes with a
                            // one-element list holding the tapped item.
                            if (singleChoice) {
                                Intent intent = new Intent();
                                ArrayList<MemberEntity> data = new ArrayList<>();
                                data.add(item);
                                intent.putParcelableArrayListExtra("choose_data", data);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                // Example: with 2 members preselected the label reads 2; checking
                                // another makes it 3, and unchecking it brings it back to 2.
                                if (checked) {
                                    count++;
                                } else {
                                    count--;
                                }
                                tvSelectedCount.setText(String.format(Locale.getDefault(), "已选择:%1$d", count));
                            }
                        }
                    });
                    ((OrganizeStructMemberCompt) itemView).setLastItem(position == adapter.getData().size() - 1);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this full-size empty view whenever its data list is empty.
        EmptyViewCompt viewCompt = new EmptyViewCompt(getContext());
        viewCompt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewCompt.setEmptyIcon(R.mipmap.ic_empty_empolyee);
        viewCompt.setEmptyText("暂无员工");

        adapter.setEmptyView(viewCompt);

        recyclerView.setAdapter(adapter);
    }

    private void initTitleBar() {
        String title = getActivity().getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            // Falls back to the default title when the "title" extra is missing or empty.
            cmTitleBar.setTitle( "请选择员工");
        } else {
            cmTitleBar.setTitle(title);
        }

        cmTitleBar.setRightText("取消");
        cmTitleBar.setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                getActivity().finish();
            }
        });
        cmTitleBar.needBackIcon(false);
    }

    private void requestMember() {
        showLoading();
        RepoProvider.getInstance()
                .getCompanyDepartmentRepo()
                .childDepartments(getActivity().getIntent().getLongExtra("department_id", 0)).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                showMembers((ChildDepartmentDTO) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void _onError(String status, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            protected void showMembers(ChildDepartmentDTO childDepartmentDTO) {
                employeeList=childDepartmentDTO.getEmployeeList();
                // "selected_data" is a comma-separated id string; "12,15" splits into "12" and
                // "15", and a member matches when its id turned into a string equals one of them
                // exactly.
                String member = getActivity().getIntent().getStringExtra("selected_data");
                if (!TextUtils.isEmpty(member)) {
                    List<String> staffList = Arrays.asList(member.split(","));
                    for (MemberEntity memberEntity : employeeList) {
                        if (staffList.contains(String.valueOf(memberEntity.getId()))) {
                            count++;
                            // In single-choice mode a preselected member is also flagged as
                            // leader, besides being marked selected.
                            if (singleChoice) {
                                memberEntity.setLeader(true);
                            }
                            memberEntity.setSelected(true);
                        }
                    }
                }

                // The label is set even when nothing is preselected, showing 0.
                tvSelectedCount.setText(String.format(Locale.getDefault(), "已选择:%1$d", count));

                adapter.setDataList(employeeList);
            }
        });
    }

    /**
     * Bound to btn_submit. Returns every selected entity in the full member list when loaded, so
     * checked members outside a search result are kept as well.
     */
    @OnClick(R.id.btn_submit)
    public void deleteMember() {
        // Nothing is returned while no data is loaded or while the shown list, which may be a
        // search result, is empty.
        if (adapter == null || adapter.getData().size() == 0)
            return;

        ArrayList<MemberEntity> data = new ArrayList<>();
        // Selections are collected from the full list, falling back to the adapter's list only
        // before employeeList is set.
        List<MemberEntity> source = employeeList != null ? employeeList : adapter.getData();
        for (int i = 0; i < source.size(); i++) {
            MemberEntity memberEntity = source.get(i);
            if (memberEntity.isSelected())
                data.add(memberEntity);
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("choose_data", data);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    private void initSearchView() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering search mode swaps the placeholder bar for the input field, focuses it,
                // opens the keyboard and shows the mask.
                searchMode = true;
                viewSearchLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                KeyboardUtils.showKeyboard(etSearch, getContext());

                mask.setVisibility(View.VISIBLE);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreSearchMode();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = etSearch.getText().toString().trim();
                // Clearing the text while searching brings back the full list and the mask,
                // undoing an earlier search result.
                if (searchMode && TextUtils.isEmpty(keyword)) {
                    mask.setVisibility(View.VISIBLE);

                    adapter.setDataList(employeeList);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action starts a search, and an empty or blank keyword does
                // nothing; returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String keyword = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearch(keyword);
                        // The mask is hidden once a result list is shown.
                        mask.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });
    }

    private void restoreSearchMode() {
        // searchMode is cleared before the text is emptied, so the text watcher's restore branch
        // does not run and show the mask again.
        searchMode = false;
        viewSearchLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        etSearch.setText("");
        KeyboardUtils.hideKeyboard(etSearch, getContext());

        mask.setVisibility(View.GONE);

        //恢复原来数据
        adapter.setDataList(employeeList);
    }

    @OnClick(R.id.mask)
    public void maskClick() {
        restoreSearchMode();
    }

    private void doSearch(String keyword) {

        resultList.clear();
        // The null check sits in the loop condition, so a search before the list loads gives an
        // empty result.
        for (int i=0;employeeList!=null && i<employeeList.size();i++){
            MemberEntity memberEntity=employeeList.get(i);
            // Plain case-sensitive substring match on the user name: "Li" matches "Lily" but not
            // "lily".
            if (memberEntity.getUserName().contains(keyword)){
                resultList.add(memberEntity);
            }
        }

        adapter.setDataList(resultList);
    }
}
