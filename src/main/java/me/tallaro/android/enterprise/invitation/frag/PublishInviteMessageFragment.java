/*
 * Lets the user pick a job position for an invitation, either from a chip list of hot positions
 * loaded during init or from keyword search results shown in a second list. Both lists end the
 * same way: tapping an item puts its title, id and parsed job types into a result Intent, sets
 * RESULT_OK on the host Activity and finishes it. The search box, cancel button and results list
 * share visibility state. A keyboard search action fills and shows the results, while clearing the
 * text or pressing cancel empties and hides them.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.JobPositionCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

/**
 * 邀约发布页面
 */
public class PublishInviteMessageFragment extends BaseFragment {

    /**
     * Extra keys of the result Intent: the position title, its id as a String, and the job types
     * as a parcelable ArrayList.
     */
    public static final String POST_JOBS_STR = "post_jobs_str";
    public static final String POST_JOBS_ID = "post_jobs_id";
    public static final String POST_JOBS_TYPE = "post_jobs_type";

    @BindView(R.id.et_search) ClearEditText etSearch;
    @BindView(R.id.rv_recommend) RecyclerView rvRecommend;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.recycler_more) RecyclerView recyclerMore;

    /**
     * Hot positions shown as chips, filled once by getSuggestJobPosition.
     */
    private QuickRecyclerAdapter<JobPositionEntity> mAdapter;
    /**
     * Search results, cleared before each new result set and whenever the search text becomes
     * empty.
     */
    private QuickRecyclerAdapter<JobPositionEntity> mResultAdapter;


    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_publish_invite;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // Each chip is bound only when its entity is non-null; a null entry gets no text or
        // listener here.
        mAdapter = new QuickRecyclerAdapter<JobPositionEntity>(me.tallaro.android.enterprise.R.layout.item_post_recommend) {

            @Override
            protected void onBindView(View view, int i, final JobPositionEntity data) {
                final TextView tvName = (TextView) view.findViewById(me.tallaro.android.enterprise.R.id.tv_name);
                if (data != null) {
                    tvName.setText(data.getTitle());
                    // The listener sits on the name TextView, so tapping the chip name returns the
                    // selection.
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra(POST_JOBS_STR, data.getTitle());
                            // The numeric id is turned into a String by concatenation, so a
                            // receiver must read it as a String extra.
                            intent.putExtra(POST_JOBS_ID, "" + data.getId());
                            String jobNature = data.getJobType();
                            // The job type field holds JSON; Gson parses it into a list of
                            // JobTypeBean, cast to ArrayList so it can travel as a parcelable list
                            // extra.
                            intent.putParcelableArrayListExtra(POST_JOBS_TYPE, (ArrayList<? extends Parcelable>) new Gson().fromJson(jobNature, new TypeToken<List<PostEntity.JobTypeBean>>() {
                            }.getType()));
                            // The host Activity gets RESULT_OK with these extras and closes,
                            // ending this screen.
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    });
                }
            }
        };
        rvRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every chip gets 20 px of space on its right and bottom, giving gaps between
                // neighbours and between rows.
                outRect.right = 20;
                outRect.bottom = 20;
            }
        });

        rvRecommend.setLayoutManager(getChipsLayoutManager());
        rvRecommend.setAdapter(mAdapter);

        mResultAdapter = new QuickRecyclerAdapter<JobPositionEntity>(me.tallaro.android.enterprise.R.layout.compt_search_job) {

            @Override
            protected void onBindView(View view, int position, JobPositionEntity data) {
                // Passes true for every position but the last, so with 3 results rows 0 and 1 show
                // a divider and row 2 does not.
                bindView(view, data, position < mResultAdapter.getItemCount() - 1);
            }
        };

        recyclerMore.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerMore.setAdapter(mResultAdapter);
        initListener();

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus only shows the cancel button; losing focus leaves it visible, and only
                // onClickCancel hides it.
                if (hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText call in onClickCancel; once the box is
                // empty the old results are dropped and the list hidden.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    mResultAdapter.clear();
                    recyclerMore.setVisibility(View.GONE);
                }
            }
        });

        // Hot positions load as soon as the view is ready, independent of any search.
        getSuggestJobPosition();


    }

    private void getSuggestJobPosition() {
        // The loading indicator is dismissed in _onComplete.
        showLoading();
        AppRepository.getInstance().getJobRepo().getHotPost().subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object data) {
                // The payload arrives as Object and is cast to a list of JobPositionEntity.
                addJobs((List<JobPositionEntity>) data);
            }

            protected void addJobs(List<JobPositionEntity> data) {
                // An empty result adds nothing, leaving the chip list blank.
                if (!ListUtils.isEmpty(data)) {
                    mAdapter.addAll(data);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                // Failures only show the returned message as a toast.
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * Binds one search result row: a JobPositionCompt row shows the entity and its divider flag,
     * and any row gets a click listener that returns the same result Intent as a chip tap.
     */
    private void bindView(View view, final JobPositionEntity data, boolean showDivider) {
        if (view instanceof JobPositionCompt) {
            ((JobPositionCompt) view).setData(data, showDivider);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(POST_JOBS_STR, data.getTitle());
                intent.putExtra(POST_JOBS_ID, "" + data.getId());
                String jobNature = data.getJobType();
                intent.putParcelableArrayListExtra(POST_JOBS_TYPE, (ArrayList<? extends Parcelable>) new Gson().fromJson(jobNature, new TypeToken<List<PostEntity.JobTypeBean>>() {
                }.getType()));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A search runs only for the keyboard search action with non-empty text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(etSearch.getText().toString())) {
                    doSearch(etSearch.getText().toString());
                }
                // Returning true consumes every editor action, including ones that started no
                // search, so the keyboard's default handling never runs.
                return true;
            }
        });

    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View view) {
        // Clearing the text also triggers afterTextChanged, which empties mResultAdapter; the
        // lines below hide the button and the list.
        etSearch.setText("");
        tvCancel.setVisibility(View.GONE);
        recyclerMore.setVisibility(View.GONE);
    }


    /**
     * Queries positions by keyword and replaces the result list with the answer.
     */
    private void doSearch(String kw) {
        showLoading();
        AppRepository.getInstance().getPostRepo().queryPost(kw).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object data) {
                addResults((List<JobPositionEntity>) data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void addResults(List<JobPositionEntity> data) {
                // Old results are cleared first, so each search replaces the previous one rather
                // than appending to it.
                mResultAdapter.clear();
                recyclerMore.setVisibility(View.VISIBLE);
                // With no matches the list still stays visible so the empty view can show; that
                // view is built on the first empty search and reused afterwards.
                if (ListUtils.isEmpty(data)) {
                    if (mResultAdapter.getEmptyView() == null) {
                        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
                        emptyView.setLayoutParams().setEmptyText("没有搜索到该职位");
                        emptyView.setGravity(Gravity.CENTER);
                        mResultAdapter.setEmptyView(emptyView);
                    }
                } else {
                    mResultAdapter.addAll(data);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    private ChipsLayoutManager getChipsLayoutManager() {
        // Builds the chip layout for the hot positions; the resolver gives every chip Gravity.LEFT
        // whatever its index.
        return ChipsLayoutManager.newBuilder(getContext()).a(48).a(true).c(10).a(
                new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int i) {
                        return Gravity.LEFT;
                    }
                }).d(1).b(1).b(true).a();
    }
}
