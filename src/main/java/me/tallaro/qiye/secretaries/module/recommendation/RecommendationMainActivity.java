/*
 * Hosts the recommendation landing fragment under a title with a right-hand text action. Tapping
 * that action opens a choice dialog listing received records, sent records and cancel. The chosen
 * entry starts the matching record screen.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetRecordActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.SendRecommendationLetterListActivity;

public class RecommendationMainActivity extends FragmentTitleActivity {

  /**
   * Built lazily on the first tap and reused afterwards, so its item list and listener are created
   * only once.
   */
  private CmChooseDialogFragment mRecordDialog;

  @Override
  public BaseFragment getAttachFragment() {
    return new RecommendationMainFrag();
  }

  @Override
  public void init() {
    setCmTitle(R.string.recommendation_letter);
    setCmTitleRightText(R.string.recommendation_record);
  }


  private void showRecordDialog() {
    if (mRecordDialog == null) {
      List<StringNameItem> itemList = new ArrayList<>();
      itemList.add(new StringNameItem(getString(R.string.recmd_get_record))); //您收取的推荐语
      itemList.add(new StringNameItem(getString(R.string.recmd_send_record)));//您发出的推荐语
      itemList.add(new StringNameItem(getString(R.string.cm_cancel)));//取消

      CmChooseDialogFragment.ChooseBuilder<StringNameItem> builder = new CmChooseDialogFragment.ChooseBuilder<>();
      builder.setItems(itemList);
      mRecordDialog = builder.build();
      mRecordDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<StringNameItem>() {
        @Override
        public void onItemClick(StringNameItem item, int position) {

          if (item != null) {
            // Items are matched by comparing their shown name with the same string resources, so
            // the order of entries in the list does not affect routing.
            if (getString(R.string.recmd_get_record).equals(item.getName())) {//您收取的推荐语
              startActivity(new Intent(getApplicationContext(), RecmdGetRecordActivity.class));

            } else if (getString(R.string.recmd_send_record).equals(item.getName())) {//您发出的推荐语
              Intent intent = new Intent(getApplicationContext(), SendRecommendationLetterListActivity.class);
              // Only the sent-records screen gets the boolean prepare_load extra, set to true; the
              // received-records screen is started with no extras.
              intent.putExtra("prepare_load", true);
              startActivity(intent);
            }
            // Dismiss runs for any non-null item, including cancel, which matches neither branch
            // and so only closes the dialog.
            mRecordDialog.dismiss();
          }

        }
      });
    }
    // Shown with the same fixed tag on every tap.
    mRecordDialog.show(getSupportFragmentManager() , "RecordDialog");
  }


  @Override
  public void onRightTextClick() {
    showRecordDialog();
  }
}
