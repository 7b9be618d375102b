/*
 * A titled host screen for an EvaluationDetailFragment. It is started through
 * jump2EvaluationDetail, which puts the evaluation templates into the intent as JSON, along with a
 * type string and a self description.
 */
package me.tallaro.android.enterprise.acts;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.List;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.frag.EvaluationDetailFragment;

/**
 * 评价详情
 */

public class EvaluationDetailActivity extends FragmentTitleActivity {

    /**
     * DATA_EXTRA, TYPE_EXTRA and SELF_DESCRIPTION are the keys that jump2EvaluationDetail writes.
     * The TYPE_ constants are the values meant for TYPE_EXTRA.
     */
    public static final String DATA_EXTRA = "data_extra";
    public static final String TYPE_EXTRA = "type_extra";
    public static final String TYPE_INTERVIEW = "type_interview";
    public static final String TYPE_OFFER = "type_offer";
    public static final String TYPE_OTHER = "type_other";
    public static final String SELF_DESCRIPTION = "selfDescription";
    /**
     * EVALUATION_ID is not set by the launcher in this class.
     */
    public static final String EVALUATION_ID = "evaluation_id";


    @Override
    public void init() {

    }

    /**
     * Gson turns the list into a JSON string, so the reader must parse it back with a matching
     * list type. A null list is sent as the JSON text null. No new-task flag is added, so the
     * context should be an Activity.
     */
    public static void jump2EvaluationDetail(Context context, List<EvaluationTempleEntity> data, String type, String selfDescription) {
        Intent intent = new Intent(context, EvaluationDetailActivity.class);
        intent.putExtra(DATA_EXTRA, new Gson().toJson(data));
        intent.putExtra(TYPE_EXTRA, type);
        intent.putExtra(SELF_DESCRIPTION, selfDescription);
        context.startActivity(intent);
    }

    @Override
    public BaseFragment getAttachFragment() {
        return new EvaluationDetailFragment();
    }
}
