/*
 * Lets the user pick a job position, either from hot positions loaded at start or from a keyword
 * search, and returns the choice to the calling activity. init builds a chip-style adapter for the
 * hot list and a vertical adapter for search matches, wires the focus, text and editor listeners,
 * and then getSuggestJobPosition loads the hot list. Tapping an item in either list ends the same
 * way: the title, the id as a string and the job types parsed from the entity's JSON go into a
 * result intent with RESULT_OK, and the activity finishes.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.JobPositionCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class PublishInviteMessageFragment extends BaseFragment {
  /**
   * These are the result intent extra keys: the position title, its id as a string, and a
   * parcelable ArrayList of job types.
   */
  public static final String POST_JOBS_STR = "post_jobs_str";
  public static final String POST_JOBS_ID = "post_jobs_id";
  public static final String POST_JOBS_TYPE = "post_jobs_type";
  /**
   * mAdapter holds the hot positions; mResultAdapter holds the search matches shown in
   * recyclerMore.
   */
  private QuickRecyclerAdapter<JobPositionEntity> mAdapter;
  private QuickRecyclerAdapter<JobPositionEntity> mResultAdapter;
  @BindView(R.id.rv_recommend) RecyclerView rvRecommend;
  @BindView(R.id.et_search) ClearEditText etSearch;
  @BindView(R.id.tv_cancel) TextView tvCancel;
  @BindView(R.id.recycler_more) RecyclerView recyclerMore;

  @Override public int getLayoutRes() {
    return R.layout.frag_publish_invite;
  }

  @Override protected void init(View view, Bundle savedInstanceState) {
    mAdapter = new QuickRecyclerAdapter<JobPositionEntity>(R.layout.item_post_recommend) {
      @Override protected void onBindView(View view, int position, final JobPositionEntity entity) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        // Null entities are skipped. Only the name text gets the click handler, not the whole
        // chip.
        if (null != entity) {
          tvName.setText(entity.getTitle());
          tvName.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              //设置选择了
              Intent intent = new Intent();
              intent.putExtra(POST_JOBS_STR, entity.getTitle());
              intent.putExtra(POST_JOBS_ID, entity.getId() + "");
              String jobType = entity.getJobType();
              Gson gson = new Gson();
              // The job type field holds a JSON array string. Gson parses it into a list of
              // JobTypeBean, builds that list as an ArrayList so the cast holds, and the list is
              // put into the result as parcelables.
              Type type = new TypeToken<List<PostEntity.JobTypeBean>>() {
              }.getType();

              ArrayList<PostEntity.JobTypeBean> mTypes =
                  (ArrayList<PostEntity.JobTypeBean>) gson.fromJson(jobType, type);
              intent.putParcelableArrayListExtra(POST_JOBS_TYPE, mTypes);
              // The caller reads these extras when it receives the activity result; finishing
              // right after setResult delivers RESULT_OK with this intent.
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
        // A fixed gap of 20 raw pixels, not scaled, is set right of and below each chip.
        outRect.right = 20;
        outRect.bottom = 20;
      }
    });

    rvRecommend.setLayoutManager(getChipsLayoutManager());
    rvRecommend.setAdapter(mAdapter);

    mResultAdapter = new QuickRecyclerAdapter<JobPositionEntity>(R.layout.compt_search_job) {
      @Override protected void onBindView(View view, int position, JobPositionEntity entity) {
        // Every row but the last shows a divider. With a getItemCount() of 3, positions 0 and 1
        // get true (0 < 2 and 1 < 2), and position 2 gets false.
        bindView(view, entity, position < mResultAdapter.getItemCount() - 1);
      }
    };
    recyclerMore.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerMore.setAdapter(mResultAdapter);

    initListener();
    // Focusing the search box shows the cancel button; losing focus does not hide it, only
    // onClickCancel does.
    etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus){
          tvCancel.setVisibility(View.VISIBLE);
        }
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Whenever the box becomes empty, old matches are cleared and the result list is hidden.
        if (TextUtils.isEmpty(etSearch.getText())) {
          mResultAdapter.clear();
          recyclerMore.setVisibility(View.GONE);
        }
      }
    });
    getSuggestJobPosition();
  }



  private void getSuggestJobPosition() {
    showLoading();
    RepoProvider.getInstance()
        .getDepartmentStructRepo()
        .getHotPost()
        .subscribe(new RxSubscribe<List<JobPositionEntity>>() {

          @Override protected void _onNext(List<JobPositionEntity> list) {
            handleHotPosts(list);
          }

          protected void handleHotPosts(List<JobPositionEntity> list) {
            // An empty or null list adds nothing; otherwise the hot positions are appended to
            // mAdapter.
            if (!ListUtils.isEmpty(list)) {
              mAdapter.addAll(list);
            }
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

  private void bindView(View view, final JobPositionEntity entity, boolean isShowDivider) {
    // Only JobPositionCompt rows receive data and the divider flag, but the click handler is set
    // on any row.
    if (view instanceof JobPositionCompt) {
      ((JobPositionCompt) view).setData(entity, isShowDivider);
    }

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //设置选择了
        Intent intent = new Intent();
        intent.putExtra(POST_JOBS_STR, entity.getTitle());
        intent.putExtra(POST_JOBS_ID, entity.getId() + "");
        String jobType = entity.getJobType();
        Gson gson = new Gson();
        Type type = new TypeToken<List<PostEntity.JobTypeBean>>() {
        }.getType();

        ArrayList<PostEntity.JobTypeBean> mTypes =
            (ArrayList<PostEntity.JobTypeBean>) gson.fromJson(jobType, type);
        intent.putParcelableArrayListExtra(POST_JOBS_TYPE, mTypes);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
      }
    });
  }

  //推荐职位的流式布局，各项靠左排列
  private ChipsLayoutManager getChipsLayoutManager() {
    // Rows hold at most 10 chips each, top-aligned and scrollable, and every position resolves to
    // Gravity.LEFT.
    return ChipsLayoutManager.newBuilder(getContext())
        .setChildGravity(Gravity.TOP)
        .setScrollingEnabled(true)
        .setMaxViewsInRow(10)
        .setGravityResolver(new IChildGravityResolver() {
          @Override public int getItemGravity(int position) {
            return Gravity.LEFT;
          }
        })
        .setOrientation(1)
        .setRowStrategy(1)
        .withLastRow(true)
        .build();
  }
  private void initListener(){
    //监听键盘搜索
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // The text is not trimmed, so spaces alone still start a search, while an empty box does
          // nothing. true is returned for every action.
          if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            doSearch(etSearch.getText().toString());
          }
        }
        return true;
      }
    });
  }

  @OnClick(R.id.tv_cancel) public void onClickCancel(View v){
    // Setting empty text also fires afterTextChanged, which clears mResultAdapter; the cancel
    // button and result list are then hidden.
    etSearch.setText("");
    tvCancel.setVisibility(View.GONE);
    recyclerMore.setVisibility(View.GONE);

  }

  private void doSearch(String content) {
    showLoading();
    RepoProvider.getInstance().getJobRepo().queryPost(content).subscribe(new RxSubscribe<List<JobPositionEntity>>() {
      @Override protected void _onNext(List<JobPositionEntity> jobPositionEntities) {
        handleSearchResults(jobPositionEntities);
      }

      @Override public void onSubscribe(Disposable d) {
        addSubscription(d);
      }

      protected void handleSearchResults(List<JobPositionEntity> jobPositionEntities) {
        // Each response first clears old matches and shows the list, so an empty result shows the
        // empty view instead of stale rows.
        mResultAdapter.clear();
        recyclerMore.setVisibility(View.VISIBLE);
          if (ListUtils.isEmpty(jobPositionEntities)) {
            // The empty view is built only on the first empty result and reused after that.
            if (mResultAdapter.getEmptyView()==null){
              EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
              emptyViewCompt.setLayoutParams().setEmptyText("没有搜索到该职位");
              emptyViewCompt.setGravity(Gravity.CENTER);
              mResultAdapter.setEmptyView(emptyViewCompt);
            }
          } else {
            mResultAdapter.addAll(jobPositionEntities);
        }
      }

      @Override protected void _onError(String errCode, String errMsg) {
        ToastUtils.show(getContext(), errMsg);
      }

      @Override protected void _onComplete() {
        dismissLoading();
      }
    });
  }
}
