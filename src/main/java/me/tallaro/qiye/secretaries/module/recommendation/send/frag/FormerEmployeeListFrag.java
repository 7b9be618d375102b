/*
 * Shows former employees with a department filter. init places one InnerFormerEmployeeListFrag for
 * department id 0 in the container. Tapping the filter label opens a DepartmentSelectPop anchored
 * at tvHint. Picking a department writes its name into the label and tells the same child fragment
 * to reload for that department id, so the child is reused rather than replaced.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.frag;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.DepartmentSelectPop;

public class FormerEmployeeListFrag extends BaseFragment {

    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.tv_hint)
    View tvHint;

    private DepartmentSelectPop pop;
    /**
     * The single child list, created in init and reused by every department pick.
     */
    private InnerFormerEmployeeListFrag fragment;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_former_employee_list;
    }

    @Override
    protected void init(View self, Bundle bundle) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        fragment = InnerFormerEmployeeListFrag.getInstance(0L);
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    @OnClick(R.id.tv_select_type)
    public void selectDepartment() {
        // The popup and its listener are built on the first tap and reused afterwards; the
        // listener reads fragment, which init has already set.
        if (pop == null) {
            pop = new DepartmentSelectPop(getActivity());
            pop.setmOnItemClickLinstener(new DepartmentSelectPop.OnItemClickLinstener() {
                @Override
                public void onItemClick(DepartmentEntity entity) {
                    // A null pick leaves the label, the list and the popup unchanged.
                    if (entity != null) {
                        tvSelectType.setText(entity.getDepartmentName());
                        fragment.update(entity.getId());
                        pop.dismiss();
                    }
                }
            });
        }
        pop.showPopupWindow(tvHint);
    }
}
