/*
 * Shows the user's favorited news as a paged pull-to-refresh list, in one of two modes read from
 * the host activity's STATE extra. In ALL mode it loads the first page at once. In SEARCH mode it
 * starts empty with refresh disabled and waits for a keyword, which SearchCollectFragment delivers
 * through the global callback registered here under COLLECT_SEARCH_KEY and removed in
 * onDestroyView. Refresh, load-more and that callback all funnel into getData, which requests
 * pages of 10 using the inherited mPage and passes the results to handleList. Tapping a row opens
 * the article, and each row can ask for its favorite to be removed.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.NewsEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MasterArticleActivity;
import me.tallaro.qiye.secretaries.module.profile.view.MyCollectCompt;

public class MyCollectFragment extends CMPtrlRecyclerViewFragment implements IGlobal2CallBack<String>

{

	private QuickRecyclerAdapter<NewsEntity> mAdapter = null;
	private String mKey = null;
	/**
	 * Mode taken from the intent. A value other than ALL or SEARCH, or no extra at all, gives no
	 * initial load and no refresh requests.
	 */
	private String mState = null;

	@Override
	protected void outerInit() {

		if (getActivity() != null) mState = getActivity().getIntent().getStringExtra("STATE");

		mAdapter = new QuickRecyclerAdapter<NewsEntity>(R.layout.compt_my_collect) {
			@Override
			protected void onBindView(View contentView, int position, final NewsEntity entity) {

				// Rows are bound only when the inflated layout root is a MyCollectCompt; otherwise
				// nothing is set on the row.
				if (contentView instanceof MyCollectCompt) {
					MyCollectCompt compt = (MyCollectCompt) contentView;
					compt.setData(entity);
					compt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyCollectFragment.this.getContext(), MasterArticleActivity.class);
							intent.putExtra("extra_key_master_id", entity.getNewsId());
							MyCollectFragment.this.startActivity(intent);
						}
					});
					compt.setOnDeleteListener(new MyCollectCompt.OnDeleteListener() {
						@Override
						public void onDelete() {
							MyCollectFragment.this.delete(entity, entity.getNewsId());
						}
					});
				}
			}
		};

		recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
		recyclerView.setAdapter(mAdapter);
		if ("ALL".equals(mState)) {
			mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyTip("暂无收藏内容~"));
			getData(null);
		} else if ("SEARCH".equals(mState)) {
			mAdapter.setEmptyView(null);
			// Pull-to-refresh stays off until a non-empty keyword arrives through executeCallback.
			ptrFrameLayout.setEnabled(false);
		}
		GlobalCallBack2Manager.getInstance().register(CallBackType.COLLECT_SEARCH_KEY, this);
	}

	@Override
	public void onDestroyView() {
		GlobalCallBack2Manager.getInstance().unregister(CallBackType.COLLECT_SEARCH_KEY, this);
		super.onDestroyView();
	}

	@Override
	protected void onRefreshBegin() {
		// Refresh always restarts at page 1, which makes handleList replace the rows rather than
		// append. In SEARCH mode with no keyword, no request is sent.
		mPage = 1;
		if ("ALL".equals(mState)) {
			getData(null);
		} else if ("SEARCH".equals(mState) && !TextUtils.isEmpty(mKey)) {
			getData(mKey);
		}
	}

	@Override
	protected void onLoadMore() {
		// The page is advanced before the request, so getData asks for the next page: after page
		// 1, a load-more requests page 2.
		mPage += 1;
		if ("ALL".equals(mState)) {
			getData(null);
		} else if ("SEARCH".equals(mState) && !TextUtils.isEmpty(mKey)) {
			getData(mKey);
		}
	}

	@Override
	public void executeCallback(Enum callBackType, String key) {

		if (callBackType == CallBackType.COLLECT_SEARCH_KEY) {
			mKey = key;
			// An empty key, as sent when the search field is cleared, empties the list and removes
			// the empty view and the footer, so a blank list shows instead of the no-results tip.
			if (TextUtils.isEmpty(mKey)) {
				mAdapter.clear();
				mAdapter.notifyDataSetChanged();
				mAdapter.setEmptyView(null);
				ptrFrameLayout.setEnabled(false);
				mAdapter.setFooterView(null);
			} else {
				ptrFrameLayout.setEnabled(true);
				mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyTip("暂无收藏内容~"));
				getData(mKey);
			}
		}
	}

	private void getData(String keyWord) {
		showLoading();
		RepoProvider.getInstance()
		            .getProfileRepo()
		            .getFavoriteList(keyWord, mPage, 10)
		            .subscribe(new RxSubscribe() {
			            @Override
			            protected void _onNext(Object o) {
				            // The repository result is cast unchecked to a list of NewsEntity.
				            handleList((List<NewsEntity>) o);
			            }

			            @Override
			            protected void _onError(String code, String message) {
				            ToastUtils.show(getContext(), message);
				            // Only a failure on the first page needs to end the pull-to-refresh
				            // state.
				            if (mPage == 1) {
					            refreshComplete();
				            }
				            loadMoreFinish(true, true);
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

	protected void handleList(List<NewsEntity> list) {
		// Page 1 clears the old rows first, so a refresh or a new keyword replaces the list; later
		// pages append to it.
		if (mPage == 1) {
			mAdapter.clear();
		}
		mAdapter.addAll(list);
		if (mPage == 1) {
			refreshComplete();
		}
		// a full page means there may be more to load
		boolean isExistMore = list.size() == 10;
		loadMoreFinish(isExistMore, isExistMore);
	}

	/**
	 * Removal goes through the index repository's favorite call with the news id. The entity
	 * itself is kept so that its row can be removed from the adapter.
	 */
	private void delete(final NewsEntity entity, long newsId) {
		showLoading();
		RepoProvider.getInstance()
		            .getIndexRepo()
		            .bigNewsfavorite(newsId)
		            .subscribe(new RxSubscribe() {
			            @Override
			            protected void _onNext(Object o) {
				            handleResult((Boolean) o);
			            }

			            protected void handleResult(Boolean isSucc) {
				            if (!isSucc) {
					            mAdapter.remove(entity);
					            ToastUtils.show(getContext(), "已取消收藏~");
				            } else {
					            _onError("", "取消收藏失败~");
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

			            @Override
			            public void onSubscribe(Disposable d) {
				            addSubscription(d);
			            }
		            });
	}
}
