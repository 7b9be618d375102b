/*
 * Hosts LetterGradeDetailFragment under a titled screen. Callers start it through intent, which
 * packs the grade JSON and an integer overall score as extras that the fragment reads back with
 * the same two keys.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.content.Context;
import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;

public class LetterGradeDetailActivity extends FragmentTitleActivity {

  public static final String EXTRA_JSON = "json";
  public static final String EXTRA_COM = "com";

  public static void intent(Context context, String json, int com) {
    Intent intent = new Intent(context, LetterGradeDetailActivity.class);
    intent.putExtra(EXTRA_JSON, json);
    intent.putExtra(EXTRA_COM, com);
    context.startActivity(intent);
  }

  @Override
  public BaseFragment getAttachFragment() {
    // Returns a fresh fragment on each call; it pulls its data from this activity's intent rather
    // than from arguments.
    return new LetterGradeDetailFragment();
  }

  @Override
  public void init() {
    setCmTitle(R.string.grade_detail);
  }
}
