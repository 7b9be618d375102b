/*
 * Hosts three task lists as ViewPager pages under a tab bar, one page per STATE_MY_SPONSOR,
 * STATE_MY_ACTION and STATE_MY_COPY_TO, plus an optional search bar. The is_search argument
 * decides whether the bar shows and what every child page receives, so it is read before the
 * children are built. Search input leaves this fragment only as SearchKeywordEvent posts on the
 * EventBus: a keyword on a keyboard submit action, and an empty keyword when the field becomes
 * empty. The fragment is registered on the EventBus while alive and finishes its activity on
 * logout.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.flows.manage.event.SearchKeywordEvent;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskManageFrag extends BaseFragment {


    /**
     * Argument keys written into each child's Bundle by getFragment.
     */
    public static final String TYPE = "type";
    public static final String IS_SEARCH = "is_search";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(me.tallaro.qiye.secretaries.R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.ll_search)
    AutoLinearLayout llSearch;

    private FragmentAdapter adapter;
    private boolean isSearch;

    /**
     * Tab order and the type value each child page receives; TaskManageItemFrag compares its type
     * against these to pick which list to request.
     */
    public static final int STATE_MY_SPONSOR = 0;
    public static final int STATE_MY_ACTION = 1;
    public static final int STATE_MY_COPY_TO = 2;


    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_task_manage;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Without the argument isSearch stays false, which hides the search bar and builds plain
        // tabbed pages.
        if (getArguments()!=null&&getArguments().containsKey(IS_SEARCH)){
             isSearch = getArguments().getBoolean(IS_SEARCH);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(getFragment(STATE_MY_SPONSOR),getString(me.tallaro.android.enterprise.R.string.task_my_sponsor));
        adapter.addFragment(getFragment(STATE_MY_ACTION),getString(me.tallaro.android.enterprise.R.string.task_my_action));
        adapter.addFragment(getFragment(STATE_MY_COPY_TO),getString(me.tallaro.android.enterprise.R.string.task_my_copy_to));

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 3 with three pages keeps every page retained while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        llSearch.setVisibility(isSearch? View.VISIBLE : View.GONE);
        initListener();
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search, send and go all count as a submit. A blank or whitespace-only keyword
                // only shows a toast. Returning true consumes every editor action, including ones
                // that match none of the three.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_GO){
                    String keyword = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)){
                        KeyboardUtils.hideKeyboard(etSearch, getContext());
                        EventBus.getDefault().post(new SearchKeywordEvent(keyword));
                    }else{
                        ToastUtils.show(getContext(),getString(me.tallaro.android.enterprise.R.string.search_content_null));
                    }
                }
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Posts an empty keyword as soon as the field is empty; non-empty edits post nothing
              // and wait for a submit action.
              if (etSearch.getText().length() <1){
                  EventBus.getDefault().post(new SearchKeywordEvent(""));
              }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the whole host activity.
                getActivity().finish();
            }
        });
    }


    /**
     * Each page gets its type and the current isSearch. Arguments are fixed at creation, so
     * isSearch must already be read when this runs.
     */
    private TaskManageTypeFrag getFragment(int type) {
        TaskManageTypeFrag frag = new TaskManageTypeFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putBoolean(IS_SEARCH,isSearch);
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent){
        getActivity().finish();
    }
}
