package me.tallaro.qiye.secretaries.app.frags;

import android.view.View;

import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MasterArticleActivity;

/**
 * 文章详情: the article with its latest comments (MasterArticleFrag) above the comment bar of
 * AllCommentsReplayFrag, whose collect icon collects the article.
 */
public class MasterArticleReplayFrag extends AllCommentsReplayFrag {
    private MasterArticleFrag article;

    @Override
    protected CommentsList newList() {
        article = new MasterArticleFrag();
        article.setArguments(getArguments());
        return article;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCollect) {
            article.collect();
        } else {
            super.onClick(v);
        }
    }

    public void showMenuPop() {
        article.dialog(((MasterArticleActivity) getActivity()).getTitleBar());
    }
}
