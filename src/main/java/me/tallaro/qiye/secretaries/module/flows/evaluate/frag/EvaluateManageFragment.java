/*
 * Builds a three-page ViewPager: a waiting list, a task list and a personal list. A header above
 * the pages shows either a drop-down menu or a search box, depending on the current page. Menu
 * choices and search text do not go to the pages directly: they are sent through the global
 * callback managers under a CallBackType key, so they only take effect if some page has registered
 * for that key. A single MenuPop is reused, and its listeners are replaced each time the header is
 * rebuilt.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.Arrays;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.EvaluateManageActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.widget.MenuPop;

public class EvaluateManageFragment extends BaseFragment<EvaluateManageActivity>
        implements ViewPager.OnPageChangeListener,TextWatcher {

    @BindView(R.id.tl_title)
    XTabLayout tlTitle = null;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu = null;
    @BindView(R.id.tv_menu)
    AppCompatTextView tvMenu = null;
    @BindView(R.id.iv_arrow)
    AppCompatImageView ivArrow = null;
    @BindView(R.id.fl_search)
    AutoFrameLayout flSearch = null;
    @BindView(R.id.et_evaluate_search)
    ClearEditText etSearch = null;
    @BindView(R.id.view_divider)
    View viewDivider = null;
    @BindView(R.id.vp_container)
    ViewPager vpContainer = null;

    private FragmentAdapter mAdapter = null;
    private MenuPop menuPop = null;
    /**
     * Two menu labels. The selected index also indexes taskValue, so only its first two codes are
     * ever sent.
     */
    private String[] taskMenu = new String[]{"我发布的任务", "我收到的任务"};
    private String[] taskValue = new String[]{"SEND", "EXECUTOR", "COPY"};
    /**
     * The task page and the waiting page each keep their own selected index, so switching pages
     * restores each page's label. For example, picking index 1 on the waiting page and then
     * visiting the task page still shows index 0 there.
     */
    private int selectTaskIndex = 0;
    private int selectWaitIndex = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_evaluate_manage;
    }

    @Override
    protected void init(View root, Bundle arguments) {

        // Page order matters, because onPageSelected switches on positions 0, 1 and 2. Both list
        // pages start filtered by "SEND", which matches menu index 0.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(WaitEvaluateListFragment.newInstance("SEND"), "待评价");
        mAdapter.addFragment(TaskEvaluateListFragment.newInstance("SEND"), "任务评价");
        mAdapter.addFragment(PersonEvalateListFragment.newInstance(), "个人评价");
        vpContainer.setAdapter(mAdapter);
        tlTitle.setupWithViewPager(vpContainer);
        vpContainer.setCurrentItem(0);
        // A limit of 3 keeps the other pages of the three alive, so their registered callbacks
        // stay reachable while another page is showing.
        vpContainer.setOffscreenPageLimit(3);
        vpContainer.addOnPageChangeListener(this);
        // The text watcher is attached once, here, so emptying the search box fires its callback
        // whichever page is showing.
        etSearch.addTextChangedListener(this);

        menuPop = new MenuPop(getContext());
        // The pager starts at page 0, and onPageSelected may not fire for the initial page, so the
        // header is set up directly.
        showMenu("待评价");

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gets the waiting menu, page 1 the task menu, and page 2 swaps the menu for the
        // search box.
        switch (position) {
            case 0:
                showMenu("待评价");
                break;
            case 1:
                showMenu("任务评价");
                break;
            case 2:
                closeMenuToOpenSearch();
                break;
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows the menu row and hides the search box, then rewires the row's click for the given
     * page. A tab string equal to the first page's title selects the waiting branch; any other
     * string falls to the task branch.
     */
    private void showMenu(String tab) {
        rlMenu.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        flSearch.setVisibility(View.GONE);

        // The label is restored from the stored index before any click, so it is correct right
        // after a page switch.
        if ("待评价".equals(tab)) {
            tvMenu.setText(taskMenu[selectWaitIndex]);
            rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivArrow.setImageResource(R.mipmap.ic_task_state_down);
                    menuPop.setData(Arrays.asList(taskMenu));
                    // The popup opens with the stored index as its current selection.
                    menuPop.open(rlMenu, selectWaitIndex);
                    menuPop.setISelectItemCallback(new MenuPop.ISelectItemCallback() {
                        @Override
                        public void onItem(int index) {
                            // Example: choosing index 1 stores 1, shows taskMenu[1] and sends
                            // "EXECUTOR" to the WAIT_EVALUATE callback. If nothing is registered,
                            // only the label changes.
                            selectWaitIndex = index;
                            tvMenu.setText(taskMenu[index]);
                            IGlobalCallBack callback = GlobalCallBackManager.getInstance().getCallback(CallBackType.WAIT_EVALUATE);
                            if (callback != null) {
                                callback.executeCallback(taskValue[index]);
                            }
                        }
                    });
                }
            });
        } else {
            tvMenu.setText(taskMenu[selectTaskIndex]);
            rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivArrow.setImageResource(R.mipmap.ic_task_state_down);
                    menuPop.setData(Arrays.asList(taskMenu));
                    menuPop.open(rlMenu, selectTaskIndex);
                    menuPop.setISelectItemCallback(new MenuPop.ISelectItemCallback() {
                        @Override
                        public void onItem(int index) {
                            selectTaskIndex = index;
                            tvMenu.setText(taskMenu[index]);
                            // This branch stores its index separately and sends to TASK_EVALUATE,
                            // so the waiting page's filter is left unchanged.
                            IGlobalCallBack callback = GlobalCallBackManager.getInstance().getCallback(CallBackType.TASK_EVALUATE);
                            if (callback != null) {
                                callback.executeCallback(taskValue[index]);
                            }
                        }
                    });
                }
            });
        }

        // The arrow is switched to the down icon when the popup opens, and this puts it back to
        // the up icon however the popup closes.
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.mipmap.ic_task_state_up);
            }
        });
    }

    /**
     * Hides the menu row and divider and shows the search box. The editor-action listener is
     * attached again on each visit to page 2, each time replacing the last one.
     */
    private void closeMenuToOpenSearch() {
        rlMenu.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        flSearch.setVisibility(View.VISIBLE);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action searches. The trimmed text is sent under PERSON_SEARCH
                // after the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String search = etSearch.getText().toString().trim();
                    KeyboardUtils.hideKeyboard(etSearch, getContext());

                    IGlobal2CallBack callback = GlobalCallBack2Manager.getInstance().getCallback(CallBackType.PERSON_SEARCH);
                    if (callback != null) {
                        callback.executeCallback(CallBackType.PERSON_SEARCH, search);
                    }

                }
                // Returns true for every action, including the ones that are not Done.
                return true;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires only when the box becomes empty, for example after clearing, and sends an empty
        // string under PERSON_SEARCH_EMPTY. Typed text does not search until Done is pressed.
        if (s.length() == 0) {
            IGlobal2CallBack callback = GlobalCallBack2Manager.getInstance().getCallback(CallBackType.PERSON_SEARCH_EMPTY);
            if (callback != null) {
                callback.executeCallback(CallBackType.PERSON_SEARCH_EMPTY, s.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
