/*
 * Routed screen, registered with ARouter under /app/RecmdGetActivity, that shows received
 * recommendations: getAttachFragment supplies a new RecmdGetFrag as its content, and init sets the
 * recommendation_get string as the title.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.acts;

import com.alibaba.android.arouter.facade.annotation.Route;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecmdGetFrag;

/**
 * Desc :推荐管理 - 我收到的推荐信<br>
 */
@Route(path = "/app/RecmdGetActivity")
public class RecmdGetActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        // Each call builds a new fragment, because no instance is cached here.
        return new RecmdGetFrag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.recommendation_get);
    }

}
