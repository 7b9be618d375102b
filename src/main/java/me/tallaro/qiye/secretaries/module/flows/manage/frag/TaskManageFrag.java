/*
 * Hosts three task lists, one per tab, plus an optional search bar that posts queries over
 * EventBus. initData reads the is_search argument first, then builds each TaskManageTypeFrag with
 * its tab type and that flag. The order matters: the flag must be read before the children are
 * created. Text submitted from the keyboard is posted as a TextHolder, clearing the field posts an
 * empty one, and the cancel button closes the activity.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.model.TextHolder;
import me.tallaro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskManageFrag extends BaseFragment {

    /**
     * Argument keys shared with the child fragments: TYPE selects the list, and IS_SEARCH is
     * passed down from this fragment's own arguments.
     */
    public static final String TYPE = "type";
    public static final String IS_SEARCH = "is_search";
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.ll_search)
    AutoLinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;

    private FragmentAdapter adapter;
    private boolean isSearch; // 是否是搜索页面

    /**
     * These double as page indices, because the tabs are added in this order: 0 sponsor, 1 action,
     * 2 copy-to.
     */
    public static final int STATE_MY_SPONSOR = 0;
    public static final int STATE_MY_ACTION = 1;
    public static final int STATE_MY_COPY_TO = 2;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_manage;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        initData();
    }


    private void initData() {
        // With no arguments, or no IS_SEARCH key, isSearch stays false, and the search bar is
        // hidden.
        if (getArguments() != null) {
            if (getArguments().containsKey(IS_SEARCH)) {
                isSearch = getArguments().getBoolean(IS_SEARCH);
            }
        }
        adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(getFragment(STATE_MY_SPONSOR), getString(R.string.task_my_sponsor));
        adapter.addFragment(getFragment(STATE_MY_ACTION), getString(R.string.task_my_action));
        adapter.addFragment(getFragment(STATE_MY_COPY_TO), getString(R.string.task_my_copy_to));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(STATE_MY_SPONSOR);
        // A limit of 3 covers all three pages, so no child is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The bar is only shown on the search variant of the page.
        llSearch.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        initListener();
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, go and send submit the query. Blank input, after trimming, shows a toast
                // instead of posting.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                    String msg = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(msg)) {
                        KeyboardUtils.hideKeyboard(etSearch, getContext());
                        EventBus.getDefault().post(new TextHolder(msg));
                    } else {
                        ToastUtils.show(getContext(), getString(R.string.search_content_null));
                    }
                }
                // The action is consumed for every action id, including ones not handled above.
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posts an empty TextHolder once the field becomes empty, whether by deleting or
                // by the clear control, without needing a submit.
                if (etSearch.getText().length() < 1) {
                    EventBus.getDefault().post(new TextHolder(""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Each call builds a new child with its own Bundle, so isSearch must already be set when this
     * runs.
     */
    private TaskManageTypeFrag getFragment(int type) {
        TaskManageTypeFrag taskManageTypeFragment = new TaskManageTypeFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putBoolean(IS_SEARCH,isSearch);
        taskManageTypeFragment.setArguments(bundle);
        return taskManageTypeFragment;
    }





    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy to balance the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }
}
