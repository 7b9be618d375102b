/*
 * Lists posted jobs through PostListFragment and puts a publish icon on the right of the title
 * bar. Tapping the icon opens PostJobsActivity in create mode, since no "type_edit" extra is set.
 */
package me.tallaro.qiye.secretaries.module.invitation.act;

import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.frag.PostListFragment;

public class PostListActivity extends FragmentTitleActivity {

    private PostListFragment mFragment;

    @Override
    public BaseFragment getAttachFragment() {
        // A new fragment is made on each call, and mFragment always points at the latest one.
        mFragment = new PostListFragment();
        return mFragment;
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.post_list));
        setCmTitleRightIcon(R.mipmap.ic_publish_post);
        setTitleBarSpace(false);
    }

    @Override
    public void onRightIconClick() {
        // 发布招聘
        Intent intent = new Intent(this, PostJobsActivity.class);
        startActivity(intent);
    }
}
