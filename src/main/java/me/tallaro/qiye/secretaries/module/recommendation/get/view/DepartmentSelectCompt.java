/*
 * A vertical panel that lists company departments in a RecyclerView and passes the tapped
 * department to a registered listener. Construction inflates the layout, binds the views and
 * builds the adapter. It then immediately requests all departments from the repository and appends
 * the result to the adapter. setDataList can later replace the rows. Tapping the bottom view hides
 * the whole panel.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.inbox.view.ResumeJobItemCompt;

public class DepartmentSelectCompt extends AutoLinearLayout {

    @BindView(R.id.popupList)
    RecyclerView popupList;
    @BindView(R.id.popBottom)
    View popBottom;

    /**
     * Built in init before getDepartments runs, so the subscription callback finds it already set.
     */
    private QuickRecyclerAdapter<DepartmentEntity> mAdapter;
    /**
     * Read when a click happens rather than captured at bind time, so a listener set after rows
     * appear still receives clicks. While it is null, clicks are ignored.
     */
    private OnItemClickLinstener mOnItemClickLinstener;

    public DepartmentSelectCompt(Context context) {
        this(context, null);
    }

    public DepartmentSelectCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating into this must come before ButterKnife.bind, because binding looks up
        // popupList and popBottom among the inflated children and fails if they are absent.
        inflate(getContext(), R.layout.compt_layout_department_select, this);
        ButterKnife.bind(this);

        mAdapter = new QuickRecyclerAdapter<DepartmentEntity>(R.layout.compt_resume_job_item) {
            @Override
            protected void onBindView(View view, int position, final DepartmentEntity bean) {
                ResumeJobItemCompt compt = (ResumeJobItemCompt) view;
                // For any bound position the second test holds, so the flag reduces to position >
                // 0: row 0 gets false, and rows 1, 2 and onward get true.
                compt.setData(position > 0 && position < DepartmentSelectCompt.this.mAdapter.getItemCount(), bean);
                compt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickLinstener != null) {
                            mOnItemClickLinstener.onItemClick(bean);
                        }
                    }
                });
            }
        };

        popupList.setLayoutManager(new LinearLayoutManager(getContext()));
        popupList.setAdapter(mAdapter);

        // Runs last so the adapter exists when results arrive.
        getDepartments();
    }

    public void getDepartments() {
        RepoProvider.getInstance().getCompanyDepartmentRepo().allCompanyDepartment()
                .subscribe(new RxSubscribe<List<DepartmentEntity>>() {
                    @Override
                    protected void _onNext(List<DepartmentEntity> departmentEntities) {
                        onDepartmentsLoaded(departmentEntities);
                    }

                    protected void onDepartmentsLoaded(List<DepartmentEntity> departmentEntities) {
                        // Results are appended without clearing, so calling getDepartments again
                        // adds a second copy of departments already shown.
                        if (!ListUtils.isEmpty(departmentEntities)) {
                            mAdapter.addAll(departmentEntities);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                    }

                    @Override
                    protected void _onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    public void setDataList(List<DepartmentEntity> list) {
        // When the list is reported empty, the current rows are kept. Otherwise they are cleared
        // and replaced wholesale.
        if (!ListUtils.isEmpty(list)) {
            mAdapter.clear();
            mAdapter.addAll(list);
        }
    }

    public void setSelectPosition(int position) {

    }

    public void setmOnItemClickLinstener(OnItemClickLinstener onItemClickLinstener) {
        this.mOnItemClickLinstener = onItemClickLinstener;
    }

    @OnClick(R.id.popBottom)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popBottom:
                // Hides the panel without telling the item listener. Showing it again is left to
                // the caller.
                setVisibility(GONE);
                break;
        }
    }

    public interface OnItemClickLinstener {
        void onItemClick(DepartmentEntity entity);
    }
}
