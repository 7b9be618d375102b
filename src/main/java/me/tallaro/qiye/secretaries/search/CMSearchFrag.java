/*
 * Runs a search screen: a search box above either a chip list of earlier keys or a container
 * holding a result fragment. That fragment is built by reflection from the class name in the
 * arguments. Typed or tapped keys go to the fragment's doSearchKey, and only a success callback
 * saves the key. History is stored in preferences as one "@"-joined string, keyed per result class
 * and per user. init must create the fragment first, and initAdapter must run before stored
 * history is loaded, because it creates headerView and recodeAdapter.
 */
package me.tallaro.qiye.secretaries.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import framework.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.ChipsLayoutFactory;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.FormerEmployeeSearchRecodeHeader;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.SearchViewCompt;

public class CMSearchFrag extends BaseFragment {

    @BindView(R.id.search_compt)
    SearchViewCompt searchCompt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.result_container)
    FrameLayout resultContainer;
    /**
     * Prefix of the preference key. With class "a.b.ResultFrag" and user id 42, the key is this
     * prefix + "a.b.ResultFrag" + "42", so each result type and user has separate history.
     */
    private final String RECODE_TAG = "former_employee_search_history_";

    private FormerEmployeeSearchRecodeHeader headerView;
    /**
     * The reflectively created result fragment, which receives every search. It stays null if the
     * class cannot be loaded, instantiated or cast.
     */
    private SearchCallback fragment;
    private String attachFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_former_employee_search;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            attachFragment = bundle.getString("attach_fragment");
            try {
                // newInstance needs an accessible no-argument constructor. Failures are printed
                // and leave fragment null.
                Class<?> aClass = Class.forName(attachFragment);
                Object o = aClass.newInstance();
                // The object must implement SearchCallback to be kept. It must also extend
                // BaseFragment, because the add below casts it to one.
                if (o instanceof SearchCallback) {
                    fragment = (SearchCallback) o;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (fragment != null) {
            // commitNow attaches the result fragment at once rather than on a later frame.
            getChildFragmentManager().beginTransaction().add(R.id.result_container, (BaseFragment) fragment).commitNow();
        } else {
            // Without a usable result fragment, the hosting activity is closed.
            getActivity().finish();
        }
        searchCompt.setCallback(new SearchViewCompt.SearchCallback() {
            @Override
            public void doSearch(String key) {
                // A search shows the result container and hides the history list. searchClear
                // below reverses this.
                resultContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // Only success adds the key to history. fail leaves history untouched.
                fragment.doSearchKey(key, new SearchKeyCallback() {
                    @Override
                    public void success(String key) {
                        saveKey(key);
                    }

                    @Override
                    public void fail() {
                    }
                });
            }

            @Override
            public void searchClear() {
                recyclerView.setVisibility(View.VISIBLE);
                resultContainer.setVisibility(View.GONE);
            }

            @Override
            public void cancel() {
                getActivity().finish();
            }
        });
        initAdapter();
        // Builds the same preference key as saveKey and the clear action. The default "" means
        // nothing is stored, so the header stays hidden.
        String keyVaue = (String) PreferenceUtils.get(getContext(),
                this.RECODE_TAG.concat(attachFragment).concat(String.valueOf(UserMgrImpl.getInstance().getId())), "");
        if (TextUtils.isEmpty(keyVaue)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            // "a@b@c" becomes ["a","b","c"]. A saved key that itself contains "@" comes back as
            // several entries.
            String[] split = keyVaue.split("@");
            List<String> recodes = Arrays.asList(split);
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before it
            // goes to the adapter, which later gains entries through saveKey.
            recodeAdapter.setDataList(new ArrayList<String>(recodes));
        }
    }

    QuickRecyclerAdapter<String> recodeAdapter;

    private void initAdapter() {
        recodeAdapter = new QuickRecyclerAdapter<String>(R.layout.item_treatment) {
            @Override
            protected void onBindView(View itemView, int position, final String item) {
                // Only a TextView item root is styled and made clickable, at 30 scaled px text
                // with a single line.
                if (itemView instanceof TextView) {
                    ((TextView) itemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.scaleSize(30));
                    ((TextView) itemView).setTextColor(getResources().getColor(R.color.txt_333333));
                    itemView.setBackgroundResource(R.drawable.shape_ebedf0_3dp);
                    ((TextView) itemView).setSingleLine();
                    ((TextView) itemView).setText(item);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a chip puts its text in the box and runs the same flow as a
                            // typed search, including saving on success.
                            searchCompt.setSearchText(item);
                            resultContainer.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            fragment.doSearchKey(item, new SearchKeyCallback() {
                                @Override
                                public void success(String key) {
                                    saveKey(key);
                                }

                                @Override
                                public void fail() {
                                }
                            });
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(recodeAdapter);
        recyclerView.setLayoutManager(ChipsLayoutFactory.createChipsLayoutManager(getContext(), 8));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 20-scaled-px gap to the right of and below each chip.
                outRect.right = AutoLayoutUtils.scaleSize(20);
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        }, 0);

        // The header also carries the clear-history action. It is created here, so init must call
        // initAdapter before touching headerView.
        headerView = new FormerEmployeeSearchRecodeHeader(getContext());
        headerView.setCallback(new FormerEmployeeSearchRecodeHeader.Callback() {
            @Override
            public void clear() {
                CmDialogFragment.getInstance(null, "确定清空历史记录？", getString(R.string.cancel), getString(R.string.confirm))
                        .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                            @Override
                            public void onPrimaryClick() {
                                // An empty string is what init treats as "no history", so the next
                                // launch starts with the header hidden.
                                PreferenceUtils.put(getContext(),
                                        RECODE_TAG.concat(attachFragment).concat(String.valueOf(UserMgrImpl.getInstance().getId())), "");
                                headerView.setVisibility(View.GONE);
                                recodeAdapter.setDataList(new ArrayList<String>());
                            }
                        }).show(getChildFragmentManager(), "");
            }
        });
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recodeAdapter.setHeaderView(headerView);
    }

    /**
     * Appends key to history and rewrites the stored string. A duplicate key still shows the
     * header but is neither added nor stored again.
     */
    private void saveKey(String key) {
        headerView.setVisibility(View.VISIBLE);
        List<String> data = recodeAdapter.getData();
        if (data.contains(key)) return;
        recodeAdapter.add(key);
        if (!CollectionUtil.isEmpty(data)) {
            // Joins the adapter's list with "@", then drops the trailing separator. Data
            // ["a","b","c"] gives "a@b@c".
            StringBuilder builder = new StringBuilder();
            for (String item : data) {
                builder.append(item).append("@");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.lastIndexOf("@"));
            }
            PreferenceUtils.put(getContext(),
                    this.RECODE_TAG.concat(attachFragment).concat(String.valueOf(UserMgrImpl.getInstance().getId())), builder.toString());
        }
        recodeAdapter.notifyDataSetChanged();
    }
}
