/*
 * Lets the user choose employees of one department in one of two modes. In single-choice mode a
 * tap returns that member at once; in multi-choice mode checks are counted and the submit button
 * returns every checked member. init reads the intent extras, builds the title bar, search bar and
 * list, then requestMember loads the department and pre-checks members whose ids appear in the
 * comma-separated "selected_data" extra. Search filters the loaded employeeList in memory by user
 * name and swaps the adapter's data, while employeeList keeps the full list so selected flags
 * survive switching between search results and the whole list. Results go back through setResult
 * under "choose_data".
 */
package me.tallaro.android.enterprise.structure.frags;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.structure.compt.OrganizeStructMemberCompt;

public class DepartmentMemberChooseFragment extends BaseFragment {
    @BindView(R.id.cm_title_bar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(me.tallaro.android.enterprise.R.id.et_search)
    EditText etSearch;
    @BindView(me.tallaro.android.enterprise.R.id.mask)
    View mask;
    @BindView(R.id.search_layout)
    View searchLayout;
    @BindView(R.id.autoConstraintLayout)
    View searchView;
    @BindView(me.tallaro.android.enterprise.R.id.view_search_layout)
    View viewSearchLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.view_bottom_view)
    View viewBottomView;

    /**
     * Shared list adapter; its data is either employeeList or resultList, depending on the search
     * state.
     */
    private QuickRecyclerAdapter<MemberEntity> adapter;
    /**
     * Full member list from the last load; null until the request delivers, and the list whose
     * selected flags deleteMember reads.
     */
    private List<MemberEntity> employeeList;
    private QuickRecyclerAdapter<MemberEntity> searchResultAdapter;
    /**
     * True from tapping the search bar until cancelling; the text watcher only restores the full
     * list while this is set.
     */
    private boolean searchMode;
    private boolean singleChoice = false;
    /**
     * Number of checked members shown in the footer; starts from the pre-selected members and
     * moves by one on each check change in multi-choice mode.
     */
    int count;
    /**
     * Reused buffer for search hits, cleared on every search rather than reallocated.
     */
    private List<MemberEntity> resultList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.frag_batch_delete;
    }

    @Override
    protected void init(View view, Bundle bundle) {
        // A missing extra means multi-choice; single-choice hides the bottom bar with the count
        // and submit button, since a tap already returns.
        singleChoice = getActivity().getIntent().getBooleanExtra("single_choice", false);
        if (singleChoice) {
            viewBottomView.setVisibility(View.GONE);
        }
        // Order matters: the adapter must exist before requestMember, whose callback calls
        // adapter.setDataList.
        initTitleBar();
        initSearchView();
        initAdapter();
        requestMember();
    }

    private void initAdapter() {
        adapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.item_struct_member) {
            @Override
            protected void onBindView(final View view, int position, final MemberEntity member) {
                // Only rows inflated as OrganizeStructMemberCompt are bound; other views are left
                // as inflated.
                if (view instanceof OrganizeStructMemberCompt) {
                    if (singleChoice) {
                        ((OrganizeStructMemberCompt) view).setSingleChoice();
                    } else {
                        ((OrganizeStructMemberCompt) view).setChoiceMode();
                    }
                    ((OrganizeStructMemberCompt) view).setData(member);
                    ((OrganizeStructMemberCompt) view).setOnCheckChangeListener(new OrganizeStructMemberCompt.OnCheckChangeListener() {
                        @Override
                        public void onCheck(boolean isChecked) {
                            // Single choice returns a one-element list under the same
                            // "choose_data" key as the multi-choice submit, so callers read one
                            // format.
                            if (singleChoice) {
                                Intent intent = new Intent();
                                ArrayList<MemberEntity> data = new ArrayList<>();
                                data.add(member);
                                intent.putParcelableArrayListExtra("choose_data", data);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                // Example: with two pre-selected members count starts at 2;
                                // checking a third makes it 3, and unchecking one makes it 2
                                // again.
                                if (isChecked) {
                                    count++;
                                } else {
                                    count--;
                                }
                                tvSelectedCount.setText(String.format(Locale.getDefault(), "已选择:%1$d", count));
                            }
                        }
                    });
                    ((OrganizeStructMemberCompt) view).setLastItem(position == adapter.getData().size() - 1);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Full-size empty view shown when the adapter has no rows, including a search with no
        // matches.
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_empolyee);
        emptyViewCompt.setEmptyText("暂无员工");
        adapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(adapter);
    }

    private void initTitleBar() {
        String title = getActivity().getIntent().getStringExtra("title");
        // Falls back to a default title when the "title" extra is missing or empty.
        if (TextUtils.isEmpty(title)) {
            cmTitleBar.setTitle("请选择员工");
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
        // The right-hand cancel text replaces the back icon as the way out; it finishes without
        // setting a result.
        cmTitleBar.needBackIcon(false);
    }


    private void requestMember() {
        showLoading();
        // departmentId defaults to 0 when the extra is absent.
        long departmentId = getActivity().getIntent().getLongExtra("department_id", 0);
        AppRepository
                .getInstance()
                .getEnterpriseRepo()
                .childDepartments(departmentId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showMembers((ChildDepartmentDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void showMembers(ChildDepartmentDTO data) {
                        employeeList = data.getEmployeeList();
                        // Example: "3,7" splits into ["3","7"], and each employee whose id as a
                        // string equals an entry is marked selected and counted; since ids are
                        // compared as strings, "03" would not match 3.
                        String selectIds = getActivity().getIntent().getStringExtra("selected_data");
                        if (!TextUtils.isEmpty(selectIds)) {
                            String[] ids = selectIds.split(",");
                            List<String> idList = Arrays.asList(ids);
                            for (MemberEntity entity : employeeList) {
                                if (idList.contains(String.valueOf(entity.getId()))) {
                                    count++;
                                    // In single-choice mode pre-selected members also get the
                                    // leader flag set.
                                    if (singleChoice) {
                                        entity.setLeader(true);
                                    }
                                    entity.setSelected(true);
                                }
                            }
                        }
                        tvSelectedCount.setText(String.format(Locale.getDefault(), "已选择:%1$d", count));
                        // The full list goes into the adapter here; search later filters this same
                        // list.
                        adapter.setDataList(employeeList);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void deleteMember() {
        // Does nothing while the shown list is empty, which includes a search with no hits.
        if (adapter == null || adapter.getData().size() == 0) return;
        ArrayList<MemberEntity> data = new ArrayList<>();
        // Reads the full member list when loaded, so checked members outside a search result are
        // kept as well.
        List<MemberEntity> source = employeeList != null ? employeeList : adapter.getData();
        for (int i = 0; i < source.size(); i++) {
            MemberEntity entity = source.get(i);
            if (entity.isSelected()) {
                data.add(entity);
            }
        }
        // Always sets RESULT_OK, even when no member is checked and the list is empty.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("choose_data", data);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void initSearchView() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter search mode: swap the static search bar for the input row, focus it, open
                // the keyboard and show the mask over the list.
                searchMode = true;
                viewSearchLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                KeyboardUtils.showSoftInput(etSearch, getContext());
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
                // Clearing the field while searching brings back the full list and the mask, so an
                // emptied query behaves like a fresh search.
                String searchKey = etSearch.getText().toString().trim();
                if (searchMode && TextUtils.isEmpty(searchKey)) {
                    mask.setVisibility(View.VISIBLE);
                    adapter.setDataList(employeeList);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only on the Done action and only with non-empty trimmed text; the mask
                // is then hidden so the results can be tapped.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String searchKey = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        doSearch(searchKey);
                        mask.setVisibility(View.GONE);
                    }
                }
                // Returning true consumes every editor action, including the Done action that runs
                // the search.
                return true;
            }
        });
    }

    private void restoreSearchMode() {
        // searchMode is cleared before the text is emptied, so the watcher fired by setText("")
        // skips its restore branch; the mask and list are reset here instead.
        searchMode = false;
        viewSearchLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        etSearch.setText("");
        KeyboardUtils.hideSoftInput(etSearch, getContext());
        mask.setVisibility(View.GONE);
        adapter.setDataList(employeeList);
    }


    private void doSearch(String searchKey) {
        resultList.clear();
        // Case-sensitive substring match on the user name; a null employeeList yields an empty
        // result.
        for (int i = 0; employeeList != null && i < employeeList.size(); i++) {
            MemberEntity entity = employeeList.get(i);
            if (entity.getUserName().contains(searchKey)) {
                resultList.add(entity);
            }
        }
        adapter.setDataList(resultList);
    }

    /**
     * Tapping the mask outside the input leaves search mode the same way Cancel does.
     */
    @OnClick(R.id.mask)
    public void maskClick() {
        restoreSearchMode();
    }
}
