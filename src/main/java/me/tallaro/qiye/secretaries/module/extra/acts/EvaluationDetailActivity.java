/*
 * Hosts EvaluationDetailFragment and offers a static launcher that packs its inputs into Intent
 * extras under the keys declared here.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.List;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.extra.frag.EvaluationDetailFragment;

/*评价详情界面*/
public class EvaluationDetailActivity extends FragmentTitleActivity {

    public static final String DATA_EXTRA = "data_extra";
    public static final String TYPE_EXTRA = "type_extra";
    public static final String EVALUATION_ID = "evaluation_id";
    public static final String TYPE_INTERVIEW = "type_interview";
    public static final String TYPE_OFFER = "type_offer";
    public static final String TYPE_OTHER = "type_other";
    public static final String SELF_DESCRIPTION = "selfDescription";

    @Override
    public BaseFragment getAttachFragment() {
        return new EvaluationDetailFragment();
    }

    @Override
    public void init() {

    }

    /**
     * Turns the whole template list into one JSON string with Gson, so whatever reads DATA_EXTRA
     * has to parse it back into EvaluationTempleEntity elements. An empty list is stored as the
     * text [], and type and description are stored as given.
     */
    public static void jump2EvaluationDetail(Context context, List<EvaluationTempleEntity> list, String type, String description) {
        Intent intent = new Intent(context, EvaluationDetailActivity.class);
        intent.putExtra(DATA_EXTRA, new Gson().toJson(list));
        intent.putExtra(TYPE_EXTRA, type);
        intent.putExtra(SELF_DESCRIPTION, description);
        context.startActivity(intent);
    }
}
