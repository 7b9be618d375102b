/*
 * Routed screen at /base/MemberDetailActivity that hosts MemberDetailFragment under the title
 * "成员". The fragment reads the group id from this activity's intent.
 */
package me.tallaro.android.base.biz.im.detail;

import com.alibaba.android.arouter.facade.annotation.Route;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;

@Route(path = "/base/MemberDetailActivity")
public class MemberDetailActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new MemberDetailFragment();
    }

    @Override
    public void init() {
        setCmTitle("成员");
    }
}
