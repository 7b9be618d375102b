/*
 * One level of the department tree inside a picker hosted by DepartmentChooseActivity. The parent
 * id under KEY_ID in the arguments picks the level: above 0 loads that department's children,
 * otherwise the top-level list loads. Tapping a row returns its DepartmentEntity as the
 * "choose_data" result and finishes the activity. A row's tree control instead asks the activity
 * to open the next level down. A breadcrumb header built from the activity's shared
 * breadcrumbItemBeans list lets the user jump back up; a click trims that list and then calls the
 * activity's backDepartment.
 */
package me.tallaro.android.enterprise.structure.frags;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.structure.acts.DepartmentChooseActivity;
import me.tallaro.android.enterprise.structure.compt.DepartmentLevelCompt;
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbItem;
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbView;

public class DepartmentChooseFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView departmentView;


    /**
     * Argument key for the parent id; if absent, the id defaults to 0, which means the top level.
     */
    public final static String KEY_ID = "_id";

    /**
     * Department whose children are listed; 0 or below loads the top-level departments instead.
     */
    long parentId;

    private QuickRecyclerAdapter<DepartmentEntity> departmentLevelAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_list;
    }


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            parentId = bundle.getLong(KEY_ID, 0);
        }
        // The adapter must exist before either request starts, since their callbacks write into
        // it.
        initAdapter();
        if (parentId > 0) { //child department
            requestChildDepartment();
        } else { //get department
            requestDepartment();
        }
    }

    private void requestDepartment() {
        showLoading();
        AppRepository.getInstance().getApi().stairCompanyDepartment()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showDepartments((ChildDepartmentDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void showDepartments(ChildDepartmentDTO childDepartmentDTO) {
                        // A null reply or an empty list leaves the adapter untouched, so any rows
                        // already shown stay rather than being cleared.
                        if (null != childDepartmentDTO && !ListUtils.isEmpty(childDepartmentDTO.getDepartmentList())) {
                            departmentLevelAdapter.setDataList(childDepartmentDTO.getDepartmentList());
                        }
                    }
                });
    }

    private void requestChildDepartment() {
        AppRepository.getInstance().getApi().childDepartments(parentId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showDepartments((ChildDepartmentDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void showDepartments(ChildDepartmentDTO childDepartmentDTO) {
                        // As with the top level, an empty child list leaves the current rows as
                        // they are.
                        if (!ListUtils.isEmpty(childDepartmentDTO.getDepartmentList())) {
                            departmentLevelAdapter.setDataList(childDepartmentDTO.getDepartmentList());
                        }
                    }
                });
    }


    private void initAdapter() {
        // Rows come from item_department_level; the setup below runs only when a row view is a
        // DepartmentLevelCompt.
        departmentLevelAdapter = new QuickRecyclerAdapter<DepartmentEntity>(R.layout.item_department_level) {
            @Override
            protected void onBindView(View itemView, int realPosition, DepartmentEntity data) {
                // realPosition is compared with the data size, so with 3 departments only position
                // 2 is flagged as the last item.
                if (itemView instanceof DepartmentLevelCompt) {
                    ((DepartmentLevelCompt) itemView).setLastItem(realPosition == departmentLevelAdapter.getData().size() - 1);
                    ((DepartmentLevelCompt) itemView).setChoiceMode();
                    ((DepartmentLevelCompt) itemView).setData(data);
                    ((DepartmentLevelCompt) itemView).setCallback(new DepartmentLevelCompt.Callback() {
                        @Override
                        public void treeClick() {
                            // Opening the next level is left to the host activity; under any other
                            // activity the tree click does nothing.
                            if (getActivityCallback() instanceof DepartmentChooseActivity) {
                                ((DepartmentChooseActivity) getActivityCallback()).gotoChildDepartment(data.getId(),data.getDepartmentName());
                            }
                        }
                    });
                }
                // A tap elsewhere on the row picks this department and returns it under
                // "choose_data", the key CreateChildDepartmentFragment reads in onActivityResult.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("choose_data", data);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });

            }
        };

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.department_choose, null, false);
        BreadcrumbView breadcrumbView = (BreadcrumbView) headerView.findViewById(R.id.breadcrumb);
        breadcrumbView.setOnItemClickListener(new BreadcrumbView.OnItemClickListener() {
            @Override
            public void onClick(int breadcrumbPosition, Object data) {
                // breadcrumbItemBeans belongs to the activity and is shared by every level of this
                // fragment, so trimming it changes what later levels show.
                List<BreadcrumbItem> breadcrumbItemBeans = ((DepartmentChooseActivity) getActivityCallback()).breadcrumbItemBeans;
                int size = breadcrumbItemBeans.size();
                // Drops every item after the clicked one: with 4 items and breadcrumbPosition 1,
                // the loop runs for i = 2 and 3 and removes the last item twice, leaving 2.
                for (int i = breadcrumbPosition + 1; i < size; i++) {
                    breadcrumbItemBeans.remove(breadcrumbItemBeans.size() - 1);
                }
                // The activity is told to go back only after the list has been cut to the clicked
                // level.
                if (getActivityCallback() instanceof DepartmentChooseActivity) {
                    ((DepartmentChooseActivity) getActivityCallback()).backDepartment(breadcrumbPosition);
                }
            }
        });
        // Cleared first so the header shows exactly the activity's current path and nothing left
        // over from before.
        breadcrumbView.reset();
        // The cast expects the host to be DepartmentChooseActivity; under any other activity it
        // throws.
        breadcrumbView.appendItems(((DepartmentChooseActivity) getActivityCallback()).breadcrumbItemBeans);

        // The breadcrumb header sits above the department rows in the same list.
        departmentLevelAdapter.setHeaderView(headerView);
        departmentView.setLayoutManager(new LinearLayoutManager(getContext()));
        departmentView.setAdapter(departmentLevelAdapter);
    }

}
