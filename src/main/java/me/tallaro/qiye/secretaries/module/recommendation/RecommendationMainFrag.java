/*
 * Landing fragment for recommendations. Its layout holds two buttons whose clicks, attached by the
 * view binding, route through onClick either to the screen for requesting a letter or to the
 * former-employee list for sending one.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.FormerEmployeeListActivity;

public class RecommendationMainFrag extends BaseFragment<RecommendationMainActivity> {
  @Override
  public int getLayoutRes() {
    return R.layout.frag_recmd_main;
  }

  /**
   * Nothing to set up here, because the buttons' handlers are attached by the binding.
   */
  @Override
  protected void init(View v, Bundle savedInstanceState) {

  }

  @OnClick({R.id.btnGetLetter, R.id.btnSendLetter})
  public void onClick(View view) {
    // Dispatches on the clicked view's id, and any other id does nothing.
    switch (view.getId()) {
      case R.id.btnGetLetter://求推荐信
        startActivity(new Intent(getContext() , RecmdGetActivity.class));
        break;
      case R.id.btnSendLetter://发推荐信
        startActivity(new Intent(getContext() , FormerEmployeeListActivity.class));
        break;
      default:
        break;
    }

  }
}
