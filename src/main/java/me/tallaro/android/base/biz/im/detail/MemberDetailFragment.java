/*
 * Shows a group's members in two tabs, each a MemberListFragment inside a lazy ViewPager. init
 * reads the group id from the activity intent, styles the tab strip, keeps tab and page selection
 * in step, and requests the member list. The result is split by member type into two lists, the
 * signed-in user's nickname is looked up by phone, and the pager adapter is built from both lists.
 * initTabLayout uses reflection on TabLayout internals to size each tab to its text once layout is
 * done.
 */
package me.tallaro.android.base.biz.im.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.message.MemberDTO;
import me.tallaro.android.base.entity.message.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.base.widget.lazy.LazyFragmentPagerAdapter;
import me.tallaro.android.base.widget.lazy.LazyViewPager;

public class MemberDetailFragment extends BaseFragment {

    /**
     * Both views are looked up in init.
     */
    TabLayout tabComments;
    LazyViewPager lazyViewPager;
    private long tribeId;
    /**
     * Nickname of the signed-in user found in handleMembers; stays null when no member's phone
     * matches.
     */
    private String currentNickName;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_detail;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        tabComments = (TabLayout) view.findViewById(R.id.tab_comments);
        lazyViewPager = (LazyViewPager) view.findViewById(R.id.lazy_view_pager);
        // The first child of TabLayout is its tab strip, and SHOW_DIVIDER_MIDDLE draws the divider
        // only between tabs.
        LinearLayout linearLayout = (LinearLayout) tabComments.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layout_divider_vertical));
        // Only posts a runnable, so the resizing runs after layout, when tab widths have been
        // measured.
        initTabLayout();
        // A missing extra gives 0, which is treated as invalid. finish() does not return from
        // init, so the listeners and request below still run.
        tribeId = getActivity().getIntent().getLongExtra("tribeId", 0);
        if (tribeId == 0) {
            ToastUtils.show(getContext(), "群ID无效~");
            getActivity().finish();
        }
        lazyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both listeners act only when tab and page differ, so a selection made by one
                // does not bounce back through the other.
                int i = tabComments.getSelectedTabPosition();
                if (i != position) {
                    TabLayout.Tab tab = tabComments.getTabAt(position);
                    if (null != tab) {
                        tab.select();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        tabComments.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tabComments.getSelectedTabPosition();
                //位置不同时才切换页面
                int position = lazyViewPager.getCurrentItem();
                if (tabPosition != position) {
                    lazyViewPager.setCurrentItem(tabPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        requestData();
    }

    private void requestData() {
        // Loading is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getMessageRepo().getMemberList(tribeId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The unchecked cast depends on the repository emitting the groups as a
                        // List<MemberDTO>.
                        List<MemberDTO> list = (List<MemberDTO>) o;
                        handleMembers(list);
                    }

                    protected void handleMembers(List<MemberDTO> list) {
                        List<MemberEntity> aList = new ArrayList<>();
                        List<MemberEntity> bList = new ArrayList<>();

                        for (MemberDTO dto : list) {
                            String type = dto.getType();
                            // A String switch throws NullPointerException if getType returns null.
                            switch (type) {
                                // "sponsor" and "partyA" go to the first tab and "partyB" to the
                                // second; any other type is dropped.
                                case "sponsor":
                                case "partyA":
                                    aList.addAll(dto.getMemberList());
                                    break;
                                case "partyB":
                                    bList.addAll(dto.getMemberList());
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Each scan stops at its first match. bList is scanned after aList, so a
                        // match there overrides one found in aList. Phones are compared as stored,
                        // and a member with a null phone would throw here.
                        if (!CollectionUtil.isEmpty(aList)) {
                            for (MemberEntity entity : aList) {
                                if (entity.getPhone().equals(UserMgrImpl.getInstance().getPhone())) {
                                    currentNickName = entity.getName();
                                    break;
                                }
                            }
                        }
                        if (!CollectionUtil.isEmpty(bList)) {
                            for (MemberEntity entity : bList) {
                                if (entity.getPhone().equals(UserMgrImpl.getInstance().getPhone())) {
                                    currentNickName = entity.getName();
                                    break;
                                }
                            }
                        }

                        // Tab 0 gets aList and tab 1 gets bList.
                        lazyViewPager.setAdapter(new CustomLazyFragmentPagerAdapter(aList, bList, getChildFragmentManager(), tribeId, currentNickName));
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the disposable to BaseFragment through addSubscription.
                        addSubscription(d);
                    }
                });
    }


    private void initTabLayout() {
        tabComments.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的mTabStrip属性
                try {
                    // mTabStrip and mTextView are private fields of the support TabLayout and its
                    // tab views. If either is missing, the exception is printed and the loop
                    // stops, so the remaining tabs keep their default layout.
                    Field declaredField = tabComments.getClass().getDeclaredField("mTabStrip");
                    declaredField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) declaredField.get(tabComments);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field declaredField1 = tabView.getClass().getDeclaredField("mTextView");
                        declaredField1.setAccessible(true);
                        TextView mTextView = (TextView) declaredField1.get(tabView);


                        // Padding is removed so the tab's width can equal its text width exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        // Measured width of the tab before resizing; it sets how much room is
                        // shared out as margins.
                        int wd = tabView.getMeasuredWidth();
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet. measure(0,
                        // 0) passes UNSPECIFIED specs, so the view reports its natural text width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //tab宽度设为文字宽度，剩余空间均分为左右边距
                        int margin = (wd-width)/2 - AutoLayoutUtils.scale(8);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates both pages up front in the constructor, so getCount is always 2 and getItem returns
     * the same instances each time.
     */
    private class CustomLazyFragmentPagerAdapter extends LazyFragmentPagerAdapter {
        List<BaseFragment> fragments = new ArrayList<>();

        CustomLazyFragmentPagerAdapter(List<MemberEntity> aList, List<MemberEntity> bList, FragmentManager supportFragmentManager, long tribeId, String currentNickName) {
            super(supportFragmentManager);
            // The casts hold because handleMembers builds both lists as ArrayList, which
            // putParcelableArrayList requires.
            fragments.add(MemberListFragment.getInstance(((ArrayList) aList), tribeId, currentNickName));
            fragments.add(MemberListFragment.getInstance(((ArrayList) bList), tribeId, currentNickName));
        }

        @Override
        public Fragment getItem(ViewGroup container, int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
