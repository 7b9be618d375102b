/*
 * Builds a three-tab evaluation screen (pending, task and personal evaluations) in a ViewPager
 * linked to a TabLayout. As pages change, it swaps the header above the pager between a filter
 * menu and a search box. On the first two pages, a popup menu choice is stored per page and pushed
 * through a global CallBackManager lookup to that page's list as "SEND" or "EXECUTOR". On the
 * third page, pressing Done sends the trimmed search text through Global2CallBackManager, and
 * emptying the field sends an empty-search notice. Nothing is delivered when no callback is
 * registered under the key.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

import java.util.Arrays;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.utils.callback.Global2CallBackManager;
import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.android.enterprise.flows.evaluate.act.EvaluateManageActivity;
import me.tallaro.android.enterprise.flows.evaluate.widget.MenuPop;
import me.tallaro.qiye.secretaries.R;

public class EvaluateManageFragment extends BaseFragment<EvaluateManageActivity>
        implements ViewPager.OnPageChangeListener, TextWatcher {
    @BindView(R.id.rl_logo)
    TabLayout tlTitle = null;
    @BindView(me.tallaro.android.enterprise.R.id.tv_tip)
    RelativeLayout rlMenu = null;
    @BindView(R.id.item_product_name)
    AppCompatTextView tvMenu = null;
    @BindView(R.id.ll_product_describe)
    AppCompatImageView ivArrow = null;
    @BindView(R.id.et_description)
    AutoFrameLayout flSearch = null;
    @BindView(R.id.tv_count)
    ClearEditText etSearch = null;
    @BindView(R.id.btn_save)
    View viewDivider = null;
    @BindView(R.id.input_time)
    ViewPager vpContainer = null;
    private FragmentAdapter mAdapter = null;
    //菜单
    private MenuPop menuPop = null;
    /**
     * Popup labels. The label at index i pairs with taskValue[i], so with this two-entry list a
     * selection maps only to "SEND" or "EXECUTOR".
     */
    private String[] taskMenu = {"我发布的任务", "我收到的任务"};
    private String[] taskValue = {"SEND","EXECUTOR","COPY"};
    /**
     * Remembered menu choice for the task page, kept apart from selectWaitIndex so each page
     * restores its own label when its tab is shown again.
     */
    private int selectTaskIndex = 0;
    private int selectWaitIndex = 0;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_evaluate_manage;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        // Both list pages start with "SEND", which matches taskValue[0] for the default selections
        // of 0, so the shown label and the list data agree on first load.
        mAdapter.addFragment(WaitEvaluateListFragment.newInstance("SEND"), "待评价");//发布的
        mAdapter.addFragment(TaskEvaluateListFragment.newInstance("SEND"), "任务评价");
        mAdapter.addFragment(PersonEvalateListFragment.newInstance(), "个人评价");
        vpContainer.setAdapter(mAdapter);
        tlTitle.setupWithViewPager(vpContainer);
        vpContainer.setCurrentItem(0);
        // A limit of 3 covers the two pages that can be off screen, so every page's fragment is
        // kept while switching tabs.
        vpContainer.setOffscreenPageLimit(3);
        vpContainer.addOnPageChangeListener(this);
        etSearch.addTextChangedListener(this);
        // The popup has to exist before showMenu runs, because showMenu attaches its dismiss
        // listener.
        menuPop = new MenuPop(getContext());
        // The page listener was added after setCurrentItem(0), so it never saw page 0; the header
        // for that page is set up here directly.
        showMenu("待评价");
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the order in which init added the fragments, so reordering them there
        // means changing these cases too.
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
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 菜单筛选
     */
    private void showMenu(String menuType) {
        // Shows the menu row and divider and hides the search box; closeMenuToOpenSearch does the
        // reverse.
        rlMenu.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        flSearch.setVisibility(View.GONE);
        if ("待评价".equals(menuType)) {
            tvMenu.setText(taskMenu[selectWaitIndex]);
            // The click listener is replaced on each call, so the menu row always acts for the
            // page that last called showMenu.
            rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivArrow.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_evaluate_down);
                    // One popup is shared by both pages. Its data, selected index and item
                    // callback are reset on every open, so a choice goes to the page whose menu
                    // was opened.
                    menuPop.setData(Arrays.asList(taskMenu));
                    menuPop.open(tlTitle, selectWaitIndex);
                    menuPop.setISelectItemCallback(new MenuPop.ISelectItemCallback() {
                        @Override
                        public void onItem(int index) {
                            // Example: picking index 1 stores 1, shows the second label, and sends
                            // "EXECUTOR" to the WAIT_EVALUATE callback.
                            selectWaitIndex = index;
                            tvMenu.setText(taskMenu[index]);
                            IGlobalCallBack callBack = CallBackManager.getInstance().getCallBack(CallBackType.WAIT_EVALUATE);
                            if(callBack != null) {
                                callBack.executeCallback(taskValue[index]);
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
                    ivArrow.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_evaluate_down);
                    menuPop.setData(Arrays.asList(taskMenu));
                    menuPop.open(tlTitle, selectTaskIndex);
                    menuPop.setISelectItemCallback(new MenuPop.ISelectItemCallback() {
                        @Override
                        public void onItem(int index) {
                            selectTaskIndex = index;
                            tvMenu.setText(taskMenu[index]);
                            // Same flow as the pending page, but the choice is stored in
                            // selectTaskIndex and sent under TASK_EVALUATE.
                            IGlobalCallBack callBack = CallBackManager.getInstance().getCallBack(CallBackType.TASK_EVALUATE);
                            if(callBack != null) {
                                callBack.executeCallback(taskValue[index]);
                            }
                        }
                    });
                }
            });
        }

        // Restores the up arrow when the popup closes, undoing the down arrow set when it opened.
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_evaluate_up);
            }
        });
    }

    /**
     * 搜索框
     */
    private void closeMenuToOpenSearch() {
        rlMenu.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        flSearch.setVisibility(View.VISIBLE);
        // 搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers a search, yet true is returned for every action,
                // so other editor actions are consumed as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // 隐藏键盘
                    String searchPersonName = etSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(etSearch, getContext());

                    // The search text is delivered only if a receiver is registered under
                    // PERSON_SEARCH, and the key itself is passed as the first argument.
                    IGlobal2CallBack callBack2 = Global2CallBackManager.getInstance().getCallBack(CallBackType.PERSON_SEARCH);
                    if (callBack2 != null) {
                        callBack2.executeCallback(CallBackType.PERSON_SEARCH, searchPersonName);
                    }
                }
                return true;
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Registered in init whatever page is shown. It fires on any edit that leaves the field
        // empty and sends PERSON_SEARCH_EMPTY with an empty string, without waiting for Done.
        if (s.length() == 0) {
            IGlobal2CallBack callBack = Global2CallBackManager.getInstance().getCallBack(CallBackType.PERSON_SEARCH_EMPTY);
            if (callBack != null) {
                callBack.executeCallback(CallBackType.PERSON_SEARCH_EMPTY, s.toString());
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
