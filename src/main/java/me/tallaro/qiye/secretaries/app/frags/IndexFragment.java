/*
 * Home tab that uses the saved company name as its title and hosts InnerIndexFragment; scrolling
 * that list shows a divider line once the list leaves the top. Tapping iv_chage opens a company
 * switch popup, and the company list is fetched on first use and kept in dialogList. Choosing a
 * company calls changeCompanyLogin, which saves the returned user, company and auth, starts
 * MainActivity and finishes the current activity.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.entity.index.CompanyEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.app.dialog.CompanySwitchPop;
import me.tallaro.qiye.secretaries.login.act.InvitationCodeActivity;

public class IndexFragment extends BaseLazyFragment {

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvTitleIndex)
    TextView    tvTitleIndex;

    /**
     * Cached after the first successful fetch; while it is null, the next tap fetches again.
     */
    private List<CompanyEntity> dialogList;
    private CompanySwitchPop    pop;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_index;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("onHiddenChanged : " + hidden);
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // super.init stores the view and calls initPrepare, which the first-visible hook depends
        // on; if no company is saved, the layout's own title stays.
        super.init(contentView, savedInstanceState);

        String company = UserMgrImpl.getInstance().getCompany();
        if (!TextUtils.isEmpty(company)) {
            tvTitleIndex.setText(company);
        }
    }

    @Override
    public void onFirstUserVisible(boolean visible) {
        // Ignores the first-invisible report, so the child is set up only on first visibility.
        if (!visible) return;

        // Reuses a child already in the container, for example after the fragment is restored, so
        // it is not added twice; the scroll listener is attached in both cases.
        InnerIndexFragment innerIndexFragment =
                (InnerIndexFragment) getChildFragmentManager().findFragmentById(R.id.container);
        boolean restored = innerIndexFragment != null;
        if (!restored) {
            innerIndexFragment = new InnerIndexFragment();
        }
        innerIndexFragment.addScrollChangeListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The line is hidden only when the offset is 0, that is, when the list is scrolled
                // to the top.
                line.setVisibility(getScrollYDistance(recyclerView) == 0 ? View.GONE : View.VISIBLE);
            }

        });
        if (!restored) {
            // commitNow adds the child synchronously, before this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.container, innerIndexFragment).commitNow();
        }
    }

    /**
     * Estimates the scroll offset by treating every row above as being as tall as the first
     * visible one: the rows above times that height, plus how far that row is pushed above the
     * top. Example: position 2, height 100 and top -30 give 200 + 30 = 230.
     */
    public int getScrollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(firstVisiblePosition);
        int itemHeight = firstVisibleChildView.getHeight();
        return (firstVisiblePosition) * itemHeight - firstVisibleChildView.getTop();
    }

    @Override
    public void onUserVisible(boolean visible) {

    }

    @OnClick(R.id.iv_chage)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chage:
                dialog();
                break;
        }
    }

    private void changeCompanyLogin(long customerID) {
        // The loading indicator is closed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getIndexRepo().changeCompanyLogin(customerID)
                .subscribe(new RxSubscribe<LoginEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(LoginEntity entity) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        if (entity != null) {
                            UserMgrImpl.getInstance().saveUser(entity.getUser());
                            UserMgrImpl.getInstance().saveCompanyInfo(entity.getCompany());
                            UserMgrImpl.getInstance().saveAuth(entity.getAuth());
                        }

                        // Starts MainActivity and finishes this activity even when entity is null.
                        startActivity(new Intent(getContext(), MainActivity.class));
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getActivity(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    @OnLongClick(R.id.tvTitleIndex)
    public boolean switchEnv() {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void getCompanyListForUserId() {
        showLoading();
        RepoProvider.getInstance().getIndexRepo().getCompanyListForUserId()
                .subscribe(new RxSubscribe<List<CompanyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(List<CompanyEntity> list) {
                        dialogList = list;
                        // The popup is built only for a non-null list.
                        if (dialogList != null) {
                            pop = new CompanySwitchPop(getActivity(), dialogList);
                            dialogItemClick();
                            pop.showPopupWindow(tvTitleIndex);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getActivity(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void dialog() {
        // The first tap fetches the list and shows it; later taps reuse the cached list and popup.
        if (dialogList == null) {
            getCompanyListForUserId();
        } else {
            if (pop == null) {
                pop = new CompanySwitchPop(getActivity(), dialogList);
                dialogItemClick();
            }
            pop.showPopupWindow(tvTitleIndex);
        }
    }

    private void dialogItemClick() {
        // Choosing a non-null company switches the login; addCompany opens the invitation code
        // screen.
        pop.setmOnItemClickLinstener(new CompanySwitchPop.OnItemClickLinstener() {
            @Override
            public void onItemClick(CompanyEntity entity) {
                if (entity != null) {
                    changeCompanyLogin(entity.getCompanyId());
                }
            }

            //添加公司
            @Override
            public void addCompany() {
                startActivity(new Intent(getContext(), InvitationCodeActivity.class));
            }
        });
    }
}
