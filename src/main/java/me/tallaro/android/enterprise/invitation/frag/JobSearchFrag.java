/*
 * Searches the company's job posts by keyword and lists them, letting the user open or delete each
 * one. init sets up the list (layout manager, bottom spacing, blank header, empty view), builds
 * the adapter through initAdapter, then attaches the input listeners. The keyboard search action
 * with non-blank text runs doSearch, which replaces the adapter's data with the result, and
 * clearing the text empties the list. Delete goes through a confirmation dialog and then
 * deleteJob, which removes the matching row on success. Both requests call showLoading, hand their
 * Disposable to addSubscription and call dismissLoading in _onComplete.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.b.h;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.act.JobDetailV2Activity;
import me.tallaro.utils.ToastHelper;

public class JobSearchFrag extends BaseFragment {

    @BindView(me.tallaro.android.enterprise.R.id.result_list)
    RecyclerView resultList;
    @BindView(me.tallaro.android.enterprise.R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    /**
     * Read from the host activity's intent extra "type"; a missing or empty value becomes
     * "type_interview".
     */
    private String type;


    /**
     * Badge backgrounds loaded once in initAdapter and reused for every bound row as the left
     * compound drawable of the audit status text.
     */
    private Drawable mGetOut, mAuditing, mNotPass;


    /**
     * Created in initAdapter before init attaches it; doSearch replaces its data, deleteJob
     * removes rows and the text watcher clears it.
     */
    QuickRecyclerAdapter<PostEntity> adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_interview_offer_search;
    }

    @Override
    protected void init(View convertView, Bundle state) {
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        type = getActivity().getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)){
            type = "type_interview";
        }
        // Must run before the header and empty view are set below, because those calls dereference
        // adapter.
        initAdapter();
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves 20 units, scaled through AutoLayoutUtils, below every item as spacing.
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        });
        // An empty View with wrap_content height, used only to fill the adapter's header slot.
        View headerView = new View(getContext());
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setHeaderView(headerView);
        // Shown by the adapter when it has no data, filling the whole list area with an image and
        // the no-result text.
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyImage(R.mipmap.ic_empty_offer_interview);
        emptyViewCompt.setEmptyText(getString(R.string.no_search_appoint));
        emptyViewCompt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyViewCompt);
        resultList.setAdapter(adapter);
        initListener();
    }

    /**
     * Loads the three badge drawables and creates the adapter that binds each PostEntity to an
     * item_post row, including its delete and open-detail click handlers.
     */
    private void initAdapter() {
        mGetOut = getContext().getResources().getDrawable(R.drawable.bg_e93b39_r10);
        mAuditing = getContext().getResources().getDrawable(R.drawable.bg_4286f4_r10);
        mNotPass = getContext().getResources().getDrawable(R.drawable.bg_ff9d00_r10);
        adapter = new QuickRecyclerAdapter<PostEntity>(R.layout.item_post) {
            @Override
            protected void onBindView(View convertView, int position, final PostEntity entity) {
                // A null view or entity leaves the row unbound.
                if (convertView != null && entity != null){
                    AutoLinearLayout rlItem = (AutoLinearLayout) convertView.findViewById(R.id.rl_item);
                    AppCompatTextView tvPostName = (AppCompatTextView) convertView.findViewById(R.id.tv_post_name);
                    AppCompatTextView tvTime = (AppCompatTextView) convertView.findViewById(R.id.tv_post_time);
                    AppCompatTextView tvSalary = (AppCompatTextView) convertView.findViewById(R.id.tv_post_salary);
                    AppCompatTextView tvIntro = (AppCompatTextView) convertView.findViewById(R.id.tv_post_intro);
                    ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                    AppCompatTextView tvAuditStatus = (AppCompatTextView) convertView.findViewById(R.id.tv_audit_status);
                    // Every row's height is one sixth of the value h.b returns for this context;
                    // for example 1920 gives 320.
                    int itemHeight = h.b(JobSearchFrag.this.getContext()) / 6;
                    convertView.getLayoutParams().height = itemHeight;
                    tvPostName.setText(entity.getJobName());
                    // States 1 and 2 show a fixed red not-published label, hide the badge and
                    // ignore the release time; every other state formats the release time and may
                    // show a badge.
                    if (entity.getState() == 1 || entity.getState() == 2){
                        String time = "未发布";
                        tvTime.setTextColor(getResources().getColor(R.color.sc_e93b39));
                        tvAuditStatus.setVisibility(View.GONE);
                        tvTime.setText(time);
                    }else {
                        // The release time is taken as epoch milliseconds and formatted as
                        // year.month.day in the default locale.
                        Date date = new Date(entity.getReleaseTime());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                        String time = dateFormat.format(date);
                        tvTime.setTextColor(getResources().getColor(R.color.txtSubTitle2));
                        tvTime.setText(String.format(Locale.getDefault(), "发布时间：%s", time));
                        // The badge is made visible first; state 0 hides it again, states 3, 4 and
                        // 5 each set a colour, text and drawable, and any other state keeps it
                        // visible with the text and drawable the recycled view already had.
                        tvAuditStatus.setVisibility(View.VISIBLE);
                        switch (entity.getState()){
                            case 0:
                                tvAuditStatus.setVisibility(View.GONE);
                                break;
                            case 3:
                                tvAuditStatus.setTextColor(getResources().getColor(R.color.sc_e93b39));
                                tvAuditStatus.setText("违规");
                                tvAuditStatus.setCompoundDrawablesWithIntrinsicBounds(mGetOut, null, null, null);
                                break;
                            case 4:
                                tvAuditStatus.setTextColor(getResources().getColor(R.color.sc_4286f4));
                                tvAuditStatus.setText("审核中");
                                tvAuditStatus.setCompoundDrawablesWithIntrinsicBounds(mAuditing, null, null, null);
                                break;
                            case 5:
                                tvAuditStatus.setTextColor(getResources().getColor(R.color.sc_ff9d00));
                                tvAuditStatus.setText("审核失败");
                                tvAuditStatus.setCompoundDrawablesWithIntrinsicBounds(mNotPass, null, null, null);
                                break;
                        }
                    }
                    // Lower and upper salary joined by a dash with a yuan suffix; for example 3000
                    // and 5000 give "3000-5000元".
                    tvSalary.setText(entity.getSalaryLower() + "-" + entity.getSalaryCap() + "元");
                    tvIntro.setText(entity.getJobDescriptionNoStyle());
                    // entity is final, so each listener captures the id of the row it was bound
                    // with.
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(entity.getId());
                        }
                    });
                    rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail screen for this post, passing its id under
                            // "extra_job_id".
                            Intent intent = new Intent(JobSearchFrag.this.getContext(), JobDetailV2Activity.class);
                            intent.putExtra("extra_job_id", entity.getId());
                            startActivity(intent);
                        }
                    });
                }

            }
        };
    }

    /**
     * Shows a two-button confirmation dialog; only its primary-button callback dismisses it and
     * starts deleteJob with the given id.
     */
    private void showDeleteDialog(final long postId) {
        final CmDialogFragment dialog = CmDialogFragment.getInstance("","是否删除该职位？",
                "否", "是");
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {

            @Override
            public void onPrimaryClick() {
                dialog.dismiss();
                deleteJob(postId);
            }
        });
        dialog.show(getFragmentManager(),"");
    }

    /**
     * Requests deletion from the job repository; the emitted value is read as a Boolean, and true
     * removes every row with this id and shows a success toast, while false only ends the loading
     * state.
     */
    private void deleteJob(final long postId) {
        showLoading();
        AppRepository.getInstance().getJobRepo().deleteJob(postId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The emitted object must be a Boolean, or this cast throws.
                Boolean isDeleteSuccess = (Boolean) o;
                onDeleteResult(isDeleteSuccess);
            }

            protected void onDeleteResult(Boolean isDeleteSuccess) {
                if (isDeleteSuccess){
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getId() == postId){
                            adapter.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    ToastUtils.show(JobSearchFrag.this.getContext(), "删除成功");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                // Errors are shown as a toast with the message from the response.
                ToastUtils.show(JobSearchFrag.this.getContext(), message);
            }

            @Override
            protected void _onComplete() {
                // dismissLoading runs here to pair with the showLoading call before the request.
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the request's Disposable to addSubscription from BaseFragment.
                addSubscription(d);
            }
        });
    }

    /**
     * Wires the search action, the clear-on-empty text watcher and the cancel button; called once,
     * at the end of init.
     */
    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; the trimmed text must be non-empty, so
                // whitespace-only input shows a toast instead. Returning true consumes every
                // editor action, including ones that are not search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)){
                        KeyboardUtils.hideKeyboard(etSearch, getContext());
                        doSearch(search);
                    }else {
                        ToastHelper.show(getContext(), getString(R.string.search_content_null));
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
                // Typing does not search; only an emptied field clears the current results.
                if (etSearch.getText().length() < 1){
                    adapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Queries the company repository's appCompanyJobs with "ALL", the keyword, 1 and
     * Integer.MAX_VALUE, and replaces the adapter's list with whatever is emitted.
     */
    private void doSearch(String search) {
        showLoading();
        AppRepository.getInstance().getCompanyRepo().appCompanyJobs("ALL",search,1, Integer.MAX_VALUE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // Unchecked cast: the emitted value must be a List of PostEntity.
                        List<PostEntity> postEntityList = (List<PostEntity>) o;
                        onSearchResult(postEntityList);
                    }

                    protected void onSearchResult(List<PostEntity> postEntityList) {
                        adapter.setDataList(postEntityList);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Errors are shown as a toast with the message from the response.
                        ToastUtils.show(JobSearchFrag.this.getContext(), message);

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
}
