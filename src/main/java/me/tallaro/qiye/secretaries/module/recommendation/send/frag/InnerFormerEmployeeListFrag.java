/*
 * Lists former employees of one department, ten per page, with pull-to-refresh and load-more. The
 * department id comes from the arguments set by getInstance and can later be changed by update.
 * Refresh, load-more and update each set mPage and then share requestData. On page 1 the reply
 * replaces the rows, later pages are appended, and a failed load-more rolls mPage back. Rows open
 * SendRecommendationLetterActivity with the tapped member as the extra.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.SendRecommendationLetterActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.MemberChoiceItemCompt;

public class InnerFormerEmployeeListFrag extends CMPtrlRecyclerViewFragment {

    private final static String TYPE_DEPARTMENT_ID = "type_department_id";
    private QuickRecyclerAdapter<MemberEntity> adapter;
    /**
     * Department id sent with every request; it is 0 when no arguments were given, and update
     * replaces it.
     */
    private long departmentId;


    @Override
    protected void outerInit() {
        // Arguments are read here, so a fragment built without getInstance queries department 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            departmentId = arguments.getLong(TYPE_DEPARTMENT_ID, 0L);
        }
        adapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.item_former_employee) {
            @Override
            protected void onBindView(View view, int position, MemberEntity data) {
                int mSize = AutoLayoutUtils.getSize(30);
                int mSizeH = AutoLayoutUtils.getSize(48);
                view.setPadding(mSize, mSizeH, mSize, mSizeH);
                if (view instanceof MemberChoiceItemCompt) {
                    ((MemberChoiceItemCompt) view).setData(data);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SendRecommendationLetterActivity.class);
                        intent.putExtra(SendRecommendationLetterActivity.KEY_EXTRA, data);
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyText("还没有离职员工记录哦~");
        emptyViewCompt.setLayoutParams();
        adapter.setEmptyView(emptyViewCompt);
        // Loads the first page right after setup, before any refresh or load-more.
        requestData();
    }

    @Override
    protected void onRefreshBegin() {
        mPage = 1;
        requestData();
    }


    /**
     * Requests page mPage of ten members for departmentId with an empty keyword; every caller sets
     * mPage first.
     */
    private void requestData() {
        RepoProvider.getInstance().getRecommendLetterRepo().dimissionEmpList(departmentId, "", mPage, 10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onResult((List<MemberEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onResult(List<MemberEntity> data) {
                // Page 1 ends any running refresh and then clears the old rows. For example,
                // update(5) sets mPage to 1, so the reply clears the list and adds up to ten
                // members of department 5.
                if (mPage == 1) {
                    refreshComplete();
                }
                if (mPage == 1)
                    adapter.clear();

                // On later pages the rows are appended to what is already shown.
                adapter.addAll(data);

                // a full page means more may follow
                boolean hasMore = data.size() == 10;
                loadMoreFinish(hasMore, hasMore);
            }

            @Override
            protected void _onError(String error_code, String msg) {
                ToastUtils.show(getContext(), msg);
                // A failed first page only ends the refresh. A failed later page undoes
                // onLoadMore's increment: if page 3 fails, mPage goes back to 2, so the next
                // load-more asks for page 3 again.
                if (mPage == 1) {
                    refreshComplete();
                } else {
                    mPage--;
                    loadMoreFinish(false, true);
                }
            }

            @Override
            protected void _onComplete() {

            }
        });

    }

    @Override
    protected void onLoadMore() {
        this.mPage++;
        requestData();
    }

    /**
     * Puts the department id into the arguments, where outerInit reads it during setup.
     */
    public static InnerFormerEmployeeListFrag getInstance(long keyDepartmentId) {
        InnerFormerEmployeeListFrag innerFormerEmployeeListFrag = new InnerFormerEmployeeListFrag();
        Bundle args = new Bundle();
        args.putLong(TYPE_DEPARTMENT_ID, keyDepartmentId);
        innerFormerEmployeeListFrag.setArguments(args);

        return innerFormerEmployeeListFrag;
    }

    /**
     * Switches the department and reloads from page 1; the reply then clears the list before
     * adding the new rows.
     */
    public void update(long id) {
        this.departmentId = id;
        this.mPage = 1;
        requestData();
    }
}
