/*
 * Shows PostListFragment under a titled bar whose right icon opens PostJobsActivity in publish
 * mode.
 */
package me.tallaro.android.enterprise.invitation.act;

import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.frag.PostListFragment;

public class PostListActivity extends FragmentTitleActivity {
    private PostListFragment mFragment;

    @Override
    public BaseFragment getAttachFragment() {
        // Keeps the created fragment in mFragment while also returning it to the base class.
        return mFragment = new PostListFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.post_list));
        setCmTitleRightIcon(R.mipmap.ic_publish_post);
        setTitleBarSpace(false);
    }

    @Override
    public void onRightIconClick() {
        // type_publish gives PostJobsActivity its publish title and makes it ask about saving
        // before it discards a non-empty form.
        Intent intent = new Intent(this, PostJobsActivity.class);
        //发布任务
        intent.putExtra("post_jobs_type", "type_publish");
        startActivity(intent);
    }
}
