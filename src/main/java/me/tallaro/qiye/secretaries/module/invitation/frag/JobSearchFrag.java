/*
 * Searches job posts by keyword and lets the user open or delete them from the results. init sets
 * up a vertical list with a gap under each row, a blank header and a full-size empty view, then
 * initListener wires the search box and cancel button. A keyboard search action with non-blank
 * text calls doSearch, which replaces the adapter's data with the repository result. Clearing the
 * box empties the adapter. Tapping a row opens JobDetailV2Activity with the post id, and the row's
 * delete menu goes through showDeleteDialog to deleteJob, which removes matching rows only when
 * the server answers true.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.PostCompt;
import me.tallaro.qiye.secretaries.module.invitation.act.JobDetailV2Activity;

public class JobSearchFrag extends BaseFragment{

    @BindView(R.id.result_list)
    RecyclerView resultList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    QuickRecyclerAdapter<PostEntity> adapter;
    private String type;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_interview_offer_search;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The type comes from the hosting activity's intent; when it is missing or empty it falls
        // back to "type_interview".
        type = getActivity().getIntent().getStringExtra("type");
        if(TextUtils.isEmpty(type)){
            type = "type_interview";
        }
        // initAdapter must run before the header and empty view are attached below, because it
        // creates the adapter they are set on.
        initAdapter();

        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom offset is changed: a gap of 20 scaled by AutoLayoutUtils, so it
                // tracks the screen scale, while the other sides keep what super set.
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        });
        // A blank full-width view is added as the list header; it has no content and its height
        // comes from wrap_content.
        View header = new View(getContext());
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setHeaderView(header);
        // The empty view fills the list's frame and shows the empty-offer image and the
        // no-search-result text when the adapter has no data.
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyImage(R.mipmap.ic_empty_offer_interview);
        emptyViewCompt.setEmptyText(getString(R.string.no_search_appoint));
        emptyViewCompt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyViewCompt);
        resultList.setAdapter(adapter);

        initListener();
    }

    private void initAdapter() {
        // Rows inflate item_post; onBindView runs on every bind and reattaches all listeners for
        // the entity now shown in that row.
        adapter = new QuickRecyclerAdapter<PostEntity>(R.layout.item_post) {
            @Override protected void onBindView(View view, int position, final PostEntity entity) {
                // Only PostCompt rows get data and the right-hand menu. Publish and edit do
                // nothing here, and delete asks for confirmation using the id of the entity bound
                // to this row.
                if(view instanceof PostCompt){
                    ((PostCompt) view).setData(entity);
                    ((PostCompt) view).setOnRightMenuClickListener(new PostCompt.OnRightMenuClickListener() {
                        @Override
                        public void onPublish() {
                        }

                        @Override
                        public void onEdit() {
                        }

                        @Override public void onDelete() {
                            showDeleteDialog(entity.getId());
                        }
                    });
                }
                // Row height is one sixth of the screen height. It is set on every bind, so
                // recycled rows get it again.
                view.getLayoutParams().height = ScreenUtils.getScreenHeight(getContext())/6;
                // The whole row opens the detail screen; the entity is captured anew on each bind,
                // so a recycled row opens the post it currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), JobDetailV2Activity.class);
                        intent.putExtra("extra_job_id",entity.getId());
                        startActivity(intent);
                    }
                });
            }
        };
    }

    private void showDeleteDialog(final long id) {
        // The dialog has an empty title, asks whether to delete the position, and offers no and
        // yes buttons. Only the primary (yes) button is handled: it dismisses the dialog first and
        // then starts the delete.
        final CmDialogFragment dialog = CmDialogFragment.getInstance("", "是否删除该职位？", "否", "是");
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override public void onPrimaryClick() {
                dialog.dismiss();
                deleteJob(id);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    private void deleteJob(final long id) {
        // The loading indicator shown here is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getDepartmentStructRepo().deleteJob(id).subscribe(new RxSubscribe<Boolean>() {
            @Override protected void _onNext(Boolean b) {
                handleDeleteResult(b);
            }

            protected void handleDeleteResult(Boolean b) {
                // A false result leaves the list unchanged and shows nothing. A true result scans
                // the adapter's data, removes rows whose id equals the deleted id and refreshes
                // the list, then shows a toast saying the deletion succeeded.
                if(b) {
                    for(int i = 0 ; i < adapter.getData().size() ; i++){
                        if(adapter.getData().get(i).getId() == id){
                            adapter.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    ToastUtils.show(getContext(), "删除成功");
                }
            }

            @Override protected void _onError(String errCode, String errMsg) {
                ToastUtils.show(getContext(), errMsg);
            }

            @Override protected void _onComplete() {
                dismissLoading();
            }

            // The request's Disposable is handed to the base fragment through addSubscription.
            @Override public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    private void initListener(){
        //监听键盘搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action does any work. The text is trimmed first, so input made
                // only of spaces counts as empty and gets the search-content-null toast instead of
                // a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        KeyboardUtils.hideKeyboard(etSearch, getContext());
                        doSearch(content);
                    } else {
                        me.tallaro.utils.ToastUtils.show(getContext(), getString(R
                            .string.search_content_null));
                    }
                }
                // Returning true consumes every editor action, search or not, so the keyboard's
                // default handling never runs for this box.
                return true;
            }
        });
        //用户输入内容变化时，判断结果列表是否要显示
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the box is emptied, the results are cleared; other edits leave the old
                // results in place until the next search.
                if (etSearch.getText().length() < 1) {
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
                // Cancel closes the whole hosting activity; it does not just clear the box.
                getActivity().finish();
            }
        });
    }

    private void doSearch(String content) {
        showLoading();
        // The keyword is sent with the fixed arguments "ALL", 1 and Integer.MAX_VALUE, and the
        // whole returned list replaces the adapter's data, so each search overwrites the previous
        // results.
        RepoProvider.getInstance().getEnterpriseRepo().appCompanyJobs("ALL",
            content,1,Integer.MAX_VALUE).subscribe(new RxSubscribe<List<PostEntity>>() {
            @Override protected void _onNext(List<PostEntity> postEntities) {
                handleSearchResults(postEntities);
            }

            protected void handleSearchResults(List<PostEntity> postEntities) {
                adapter.setDataList(postEntities);
            }

            @Override protected void _onError(String errCode, String errMsg) {
                ToastUtils.show(getContext(), errMsg);
            }

            @Override protected void _onComplete() {
                dismissLoading();
            }

            @Override public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });

    }
}
