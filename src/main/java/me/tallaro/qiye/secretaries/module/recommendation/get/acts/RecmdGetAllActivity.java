/*
 * Titled screen that shows all letters received for one demand, with the content built by
 * RecmdGetAllFrag. Callers start it through intent(), which stores the name and demand id as
 * extras. init reads the name back for the title, and the fragment reads the id.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.acts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecmdGetAllFrag;

/**
 * Desc :推荐管理 - 我收到的推荐信 - 详情 - 所有的推荐信<br>
 */
public class RecmdGetAllActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new RecmdGetAllFrag();
    }

    @Override
    public void init() {
        // A missing or empty name falls back to the recommendation_letter string resource.
        String name = getIntent().getStringExtra("name");
        // Names longer than 6 characters are cut to 6 plus "...". For example, "ABCDEFGH" becomes
        // "ABCDEF..." before it fills "%s的推荐信", while a 6-character name is kept whole.
        if (!TextUtils.isEmpty(name))
            setCmTitle(String.format("%s的推荐信", name.length() > 6 ? name.substring(0, 6) + "..." : name));
        else
            setCmTitle(R.string.recommendation_letter);
        setTitleBarSpace(false);
    }

    public static void intent(Context context, String name,long demandId) {
        Intent intent = new Intent(context, RecmdGetAllActivity.class);
        intent.putExtra("name", name);
        // The key "extra_demand_id" must match the key that RecmdGetAllFrag.init reads, which
        // falls back to -1 when the extra is absent.
        intent.putExtra("extra_demand_id", demandId);
        context.startActivity(intent);
    }
}
