/*
 * Shows an enterprise home feed: a header with banners and a filtered set of function shortcuts,
 * followed by a paged list of news items fetched ten at a time. Setup builds the adapter and
 * header, starts the first page request and the tag request, and forwards scroll events to an
 * optional outside listener. Each item's more button opens a popup built from the tags loaded
 * earlier; its choices send an interest or complaint request and remove the item from the list.
 * The page counter from the base class controls whether a response replaces the list or is
 * appended to it.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.utils.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.ListItemMorePop;
import me.tallaro.android.base.entity.ComplainReportEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.ZMAdEntity;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.entity.enterprise.EnterIndexDTO;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MasterArticleActivity;
import me.tallaro.qiye.secretaries.module.index.view.IndexHeaderCompt;
import me.tallaro.qiye.secretaries.module.index.view.ZhideNewsItemCompt;

public class InnerIndexFragment extends CMPtrlRecyclerViewFragment {
    //更多里面的标签列表
    private ArrayList<ComplainReportEntity> mListTags = new ArrayList<>();
    /**
     * Holds the news items; the header view is attached to it, and removeal from the more popup
     * goes through it.
     */
    private QuickRecyclerAdapter<EnterIndexDTO.NewsListBean> recyclerAdapter;
    private IndexHeaderCompt headerView;
    /**
     * Outside scroll listener; it stays null until addScrollChangeListener is called, and only one
     * is kept at a time.
     */
    private RecyclerView.OnScrollListener listener;

    @Override
    protected void outerInit() {
        // Binds each news row; rows whose view is not a ZhideNewsItemCompt are left unbound.
        recyclerAdapter = new QuickRecyclerAdapter<EnterIndexDTO.NewsListBean>(R.layout.compt_zhide_news_item) {
            @Override
            protected void onBindView(View compt, int position, EnterIndexDTO.NewsListBean entity) {
                if (compt instanceof ZhideNewsItemCompt) {
                    final ZhideNewsItemCompt itemView = (ZhideNewsItemCompt) compt;
                    // One listener serves both the more button and the whole row, so the clicked
                    // view's id decides the action: the more layout opens the popup, and any other
                    // view opens the article screen with the news id.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.layoutMore) {
                                showMorePop(entity, itemView.getImgMore());
                            } else {
                                Intent intent = new Intent(getContext(), MasterArticleActivity.class);
                                intent.putExtra("extra_key_master_id", entity.getNewsId());
                                startActivity(intent);
                            }
                        }
                    };
                    itemView.showBaseLine();
                    itemView.setData(entity, clickListener);
                    itemView.setOnClickListener(clickListener);
                }
            }
        };
        headerView = new IndexHeaderCompt(getContext());
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Header functions are set only when auth data exists; otherwise setFunctions is never
        // called on the header.
        AuthEntity authEntity = UserMgrImpl.getInstance().getAuthEntity();
        if (authEntity != null) {
            String appMenuJsons = authEntity.getAppMenuJsons();
            // A missing menu JSON is parsed as an empty array, so the loop below adds nothing.
            List<String> menuKeys = new Gson().fromJson(appMenuJsons == null ? "[]" : appMenuJsons, new TypeToken<List<String>>() {
            }.getType());

            List<String> bFunctions = new ArrayList<>();
            for (String temp : menuKeys) {
                // Keeps only these nine menu keys, in the order the server sent them; unknown keys
                // are dropped and repeated keys are kept.
                if ("initiateInterview".equals(temp) || "interviewRecord".equals(temp) || "offer".equals(temp)
                        || "offerRecord".equals(temp) || "empWarning".equals(temp) || "staffManage".equals(temp)
                        || "recruitingJob".equals(temp) || "jobBox".equals(temp) || "recommendationApp".equals(temp)) {
                    bFunctions.add(temp);
                }
            }


            headerView.setFunctions(bFunctions);
        }
        recyclerAdapter.setHeaderView(headerView);

        recyclerView.setAdapter(recyclerAdapter);
        // Both requests run asynchronously in this order; the tag list may still be empty if a
        // user opens a popup before getTopicMoreTag returns.
        requestData();


        getTopicMoreTag();

        // The wrapper checks the field on every scroll, so a listener registered after setup, or
        // replaced later, still receives events.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (InnerIndexFragment.this.listener != null) {
                    InnerIndexFragment.this.listener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * 获取专题更多标签
     */
    private void getTopicMoreTag() {
        // Replaces the whole tag list on each result, which later popups for news items use.
        RepoProvider.getInstance().getBizRepo().getClassifys("bigNews")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleTags((List<ComplainReportEntity>) o);
                    }

                    protected void handleTags(List<ComplainReportEntity> list) {
                        mListTags.clear();
                        mListTags.addAll(list);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(getContext(), errorMsg);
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
     * The popup receives mListTags itself, so it shows whatever tags have loaded so far.
     */
    private void showMorePop(final EnterIndexDTO.NewsListBean newsItem, View imgMore) {
        final ListItemMorePop morePop = new ListItemMorePop(getActivity(), mListTags, true);
        int[] location = new int[2];
        imgMore.getLocationOnScreen(location);
        // Arrow margin is measured from the right screen edge: on a 1080-pixel-wide screen with
        // the icon at x 1000, the margin is 80.
        morePop.setImageArrowMargin(ScreenUtils.getScreenWidth(getContext()) - location[0]);
        morePop.setOnItemClickListener(new ListItemMorePop.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ComplainReportEntity entity) {
                // Positions 0 and 1 send interest feedback with disinterest true and false; the
                // item is removed right away, without waiting for the result, and the popup is
                // closed in doInterest's completion.
                if (position == 0) {
                    doInterest(morePop, newsItem.getNewsId(), newsItem.getTagsId(), true);
                    recyclerAdapter.remove(newsItem);
                } else if (position == 1) {
                    doInterest(morePop, newsItem.getNewsId(), newsItem.getTagsId(), false);
                    recyclerAdapter.remove(newsItem);
                }

                // Position 2 closes the popup first, then files a complaint using the chosen tag's
                // title as the reason; any other position does nothing.
                if (position == 2) {
                    morePop.dismiss();
                    doComplaint(newsItem.getNewsId(), "bigNews", entity.getTitle());
                    recyclerAdapter.remove(newsItem);
                }
            }
        });

        // Dismissal from any cause restores full window opacity, undoing the dimming applied after
        // the popup is shown.
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });

        morePop.showPopupWindow(imgMore);
        changeWindowAlpha(0.8f);
    }

    /***
     * 投诉
     */
    private void doComplaint(final long newsId, final String tagType, String complaintReason) {
        showLoading();
        RepoProvider.getInstance().getBizRepo().doComplain(tagType, newsId, complaintReason)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    protected void handleResult(Boolean result) {
                        // A false result goes through the error handler so that failure shows the
                        // same toast path as a network error.
                        if (result) {
                            ToastUtils.showToast(getContext(), "投诉成功~");
                        } else {
                            _onError("", "投诉失败~");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(getContext(), errorMsg);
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
     * Changes the alpha of the whole activity window; it depends on the fragment still being
     * attached, because getActivity is used here.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    private void doInterest(final ListItemMorePop morePop, long newsId, long tagsId, boolean disinterest) {
        showLoading();
        RepoProvider.getInstance().getIndexRepo().doInterest(newsId, tagsId, disinterest)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleResult((ResultEntity) o);
                    }

                    // Shows success or failure from the wrapped boolean; the popup stays open
                    // until completion.
                    protected void handleResult(ResultEntity<Boolean> result) {
                        ToastUtils.showToast(getActivity(), result.isResult() ? "操作成功" : "操作失败");
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(getActivity(), errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        morePop.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    private void requestData() {
        // Requests the current page with a page size of 10; this size must match the full-page
        // check below.
        RepoProvider.getInstance().getEnterpriseRepo().getIndexForEnterprise(mPage, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleIndex((EnterIndexDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleIndex(EnterIndexDTO result) {
                        // Only the first page refreshes the banners and clears old items, so a
                        // pull-to-refresh replaces the list, while later pages are appended.
                        if (mPage == 1) {
                            List<ZMAdEntity> adEntities = result.getBanner();
                            headerView.setBanners(adEntities);
                            recyclerAdapter.clear();
                        }
                        List<EnterIndexDTO.NewsListBean> entityList = result.getNewsList();
                        recyclerAdapter.addAll(entityList);
                        if (mPage == 1) {
                            refreshComplete();
                        }

                        // a full page means there may be more to load
                        boolean next = entityList.size() == 10;
                        // For example, 10 items gives true, so load-more stays enabled; 7 items
                        // gives false, which ends paging.
                        loadMoreFinish(next, next);
                    }


                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(getContext(), errorMsg);
                        // A failed refresh only ends the refresh indicator; a failed load-more
                        // rolls the counter back so the next attempt asks for the same page again,
                        // for example from page 3 back to 2 and then to 3 again, while load-more
                        // stays enabled.
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            mPage--;
                            loadMoreFinish(true, true);
                        }
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    protected void onRefreshBegin() {
        // A refresh always restarts at page 1, which clears the list when the data arrives.
        mPage = 1;
        requestData();
    }

    @Override
    protected void onLoadMore() {
        // The counter is advanced before the request; the error handler above undoes this if the
        // request fails.
        mPage++;
        requestData();
    }

    /**
     * Replaces any previous listener; passing null stops the forwarding.
     */
    public void addScrollChangeListener(RecyclerView.OnScrollListener listener) {
        this.listener = listener;
    }
}
