/*
 * Hosts LetterDetailFragment on a titled screen with a share action on the right. intent() starts
 * the screen with the letter id, receiver id and uuid extras, which the fragment reads back.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;

@Route(path = "/recommendation/LetterDetailActivity")
public class LetterDetailActivity extends FragmentTitleActivity {

    public static final String ID = "id";
    public static final String RECEIVER_ID = "receiver_id";
    public static final String UUID = "uuid";

    @Override
    public BaseFragment getAttachFragment() {
        return new LetterDetailFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.profile_recommend_letter));
        // This right-hand text is the share trigger; the fragment attaches its own click listener
        // to it.
        setCmTitleRightText("分享");
    }

    /**
     * No value is checked here: zero ids or a null uuid go straight to the fragment's request.
     */
    public static void intent(Context context, long id, long receiverId, String uuid) {
        Intent intent = new Intent(context, LetterDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(RECEIVER_ID, receiverId);
        intent.putExtra(UUID, uuid);
        context.startActivity(intent);
    }
}
