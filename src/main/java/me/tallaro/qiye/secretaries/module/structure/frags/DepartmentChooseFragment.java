/*
 * Shows one level of the department tree in a RecyclerView and lets the user pick a department or
 * go one level deeper. init reads the parent id from the fragment arguments. It loads the children
 * of that id, or the stair list when the id is 0 or absent. A tree click on a row asks the host
 * activity to open the child level. A plain click notifies the activity's choose callbacks and
 * finishes with the entity under "choose_data". A breadcrumb header mirrors the activity's
 * breadcrumbItemBeans list; tapping a crumb trims that list and asks the activity to go back.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbItem;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbView;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.compt.DepartmentLevelCompt;

public class DepartmentChooseFragment extends BaseFragment<DepartmentChooseActivity> {

    /**
     * Argument key for the parent department id whose children this page lists.
     */
    public static final String KEY_ID = "_id";

    @BindView(R.id.recycler_view)
    RecyclerView departmentView;

    private QuickRecyclerAdapter<DepartmentEntity> departmentLevelAdapter;

    /**
     * Stays 0 unless the arguments carry KEY_ID; any value above 0 selects the child request in
     * init.
     */
    long parentId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_list;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            parentId = args.getLong(KEY_ID, 0);
        }
        // The adapter must exist before either request starts, because both response handlers
        // write into it.
        initAdapter();
        if (parentId > 0) {
            requestChildDepartment();
        } else {
            requestDepartment();
        }
    }

    private void requestDepartment() {
        showLoading();
        RepoProvider.getInstance().getCompanyDepartmentRepo()
                .stairCompanyDepartment()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleDepartments((ChildDepartmentDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // A null response or an empty list leaves the adapter's previous rows in place
                    // rather than clearing them.
                    protected void handleDepartments(ChildDepartmentDTO departs) {
                        if (departs != null && !ListUtils.isEmpty(departs.getDepartmentList()))
                            departmentLevelAdapter.setDataList(departs.getDepartmentList());
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void requestChildDepartment() {
        RepoProvider.getInstance().getCompanyDepartmentRepo().childDepartments(parentId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleDepartments((ChildDepartmentDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Keeps the existing rows when the returned list is empty.
                    protected void handleDepartments(ChildDepartmentDTO departs) {
                        if (!ListUtils.isEmpty(departs.getDepartmentList()))
                            departmentLevelAdapter.setDataList(departs.getDepartmentList());
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void initAdapter() {
        departmentLevelAdapter = new QuickRecyclerAdapter<DepartmentEntity>(R.layout.item_department_level) {

            @Override
            protected void onBindView(View itemView, int position, DepartmentEntity department) {
                // Only rows inflated as DepartmentLevelCompt get the tree controls; the click
                // listener below is set on every row. setLastItem is true only for the final data
                // row: with 3 departments, position 2 is last.
                if (itemView instanceof DepartmentLevelCompt) {
                    ((DepartmentLevelCompt) itemView).setLastItem(position == departmentLevelAdapter.getData().size() - 1);
                    ((DepartmentLevelCompt) itemView).setChoiceMode();
                    ((DepartmentLevelCompt) itemView).setData(department);
                    ((DepartmentLevelCompt) itemView).setCallback(new DepartmentLevelCompt.Callback() {
                        @Override
                        public void treeClick() {
                            // The tree click opens the child level through the host activity,
                            // passing the department's id and name.
                            if (getActivityCallback() != null) {
                                getActivityCallback().gotoChildDepartment(department.getId(), department.getDepartmentName());
                            }
                        }
                    });
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every registered choose callback hears about the pick before the result
                        // is set. The host activity then finishes with the entity under
                        // "choose_data", the key CreateChildDepartmentFragment reads.
                        for (DepartmentChooseActivity.ChooseCallback callback : getActivityCallback().getCallbacks())
                            callback.chooseData(department);
                        Intent intent = new Intent();
                        intent.putExtra("choose_data", department);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
            }
        };

        // The breadcrumb is inflated without a parent because the adapter, not a ViewGroup, places
        // it as the header.
        View bread = LayoutInflater.from(getContext()).inflate(R.layout.department_choose, null, false);
        BreadcrumbView breadcrumb = (BreadcrumbView) bread.findViewById(R.id.breadcrumb);

        breadcrumb.setOnItemClickListener(new BreadcrumbView.OnItemClickListener() {
            @Override
            public void onClick(int position, Object data) {
                //把该点击层级后的数据都移除掉
                List<BreadcrumbItem> breadcrumbBeans = getActivityCallback().breadcrumbItemBeans;
                // itemCount is fixed before the loop, so the loop removes size minus position
                // minus one crumbs from the end. With 4 crumbs and position 1, two are removed and
                // crumbs 0 and 1 remain. The list belongs to the activity and is changed in place.
                int itemCount = breadcrumbBeans.size();
                for (int i = position + 1; i < itemCount; i++) {
                    breadcrumbBeans.remove(breadcrumbBeans.size() - 1);
                }
                if (getActivityCallback() instanceof DepartmentChooseActivity) {
                    getActivityCallback().backDepartment(position);
                }
            }
        });

        // Reset before appending so the header shows only the activity's current crumb list.
        breadcrumb.reset();
        breadcrumb.appendItems(getActivityCallback().breadcrumbItemBeans);


        departmentLevelAdapter.setHeaderView(bread);

        departmentView.setLayoutManager(new LinearLayoutManager(getContext()));
        departmentView.setAdapter(departmentLevelAdapter);
    }

}
