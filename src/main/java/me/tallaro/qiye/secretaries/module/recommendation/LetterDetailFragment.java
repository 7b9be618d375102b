/*
 * Shows one recommendation letter. init reads the ids from the hosting activity's Intent, hooks
 * the title bar's right text to a share dialog, and requests the letter body. When the body
 * arrives, updateUI fills the views and hides the sections whose data is empty. The letter type
 * chooses between the person block and the enterprise block and sets the date precision. The grade
 * list and star count kept from the response feed the grade-row tap, which opens a detail screen
 * with the list as JSON.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;

import framework.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.dialog.ShareDialog;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.entity.recommendletter.LetterDetailEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.level.EvaluateLevel;

/**
 * View.OnClickListener serves only the title bar's share text. Taps on the grade row arrive
 * through the separately annotated OnClick method.
 */
public class LetterDetailFragment extends BaseFragment<LetterDetailActivity> implements View.OnClickListener {

    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent = null;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName = null;
    @BindView(R.id.tv_connect)
    AppCompatTextView tvConnect = null;
    @BindView(R.id.tv_post_company)
    AppCompatTextView tvPostCompany = null;
    @BindView(R.id.tv_introduce)
    AppCompatTextView tvIntroduce = null;
    @BindView(R.id.star_bar)
    StarBar starBar = null;
    @BindView(R.id.tv_grade_value)
    AppCompatTextView tvGradeValue = null;
    @BindView(R.id.tv_letter_content)
    AppCompatTextView tvLetterContent = null;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone = null;
    @BindView(R.id.tv_email)
    AppCompatTextView tvEmail = null;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation = null;
    @BindView(R.id.ll_enterprise)
    AutoLinearLayout llEnterprise = null;
    @BindView(R.id.tv_enterprise_name)
    AppCompatTextView tvEnterpriseName = null;
    @BindView(R.id.tv_auth)
    AppCompatTextView tvAuth = null;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent = null;
    @BindView(R.id.tv_post)
    AppCompatTextView tvPost = null;
    @BindView(R.id.tv_work_time)
    AppCompatTextView tvWorkTime = null;
    @BindView(R.id.rl_person)
    AutoRelativeLayout rlPerson = null;

    @BindView(R.id.ll_letter_content)
    AutoLinearLayout llLetterContent = null;
    @BindView(R.id.divider_letter_content)
    View dividerLetterContent = null;
    @BindView(R.id.tv_recommend_name)
    AppCompatTextView tvRecommendName = null;
    @BindView(R.id.ll_grade)
    AutoLinearLayout llGrade = null;
    @BindView(R.id.divider_grade)
    View dividerGrade = null;

    /**
     * Defaults to 0 when the Intent lacks the extra, and is then sent to the request as it is.
     */
    private long mLetterId = 0L;
    private long mReceiverId = 0L;

    private String mUuid;
    //完成总星数
    private int mCompleteStarNum = 0;
    /**
     * Set from the response, so it stays null until the letter loads.
     */
    private String mLetterType = null;
    /**
     * Null until the letter loads. A tap on the grade row ignores a null or empty list.
     */
    private List<FlowEvaluateEntity.TempBean> mListGrade = null;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_letter_detail;
    }

    @Override
    protected void init(View v, Bundle savedInstanceState) {
        // Without an Intent the ids stay 0 and mUuid stays null, and the request still goes out.
        if (getActivityCallback().getIntent() != null) {
            mLetterId = getActivityCallback().getIntent().getLongExtra(LetterDetailActivity.ID, 0L);
            mReceiverId = getActivityCallback().getIntent().getLongExtra(LetterDetailActivity.RECEIVER_ID, 0L);
            mUuid = getActivityCallback().getIntent().getStringExtra(LetterDetailActivity.UUID);
        }
        // Requires the activity's title bar to be set up before this runs, because the listener
        // goes onto its right text.
        getActivityCallback().getTitleBar().getRightText().setOnClickListener(this);
        getData();
    }

    /**
     * Bound only to ll_grade; the switch leaves room for other ids.
     */
    @OnClick(R.id.ll_grade)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_grade:
                if (!CollectionUtil.isEmpty(mListGrade)) {
                    // Sends the grade entries serialized as JSON text together with the total star
                    // count, for example 4.
                    LetterGradeDetailActivity.intent(getContext(), new Gson().toJson(mListGrade), mCompleteStarNum);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        ShareDialog.create(getContext())
                .setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                    @Override
                    public void onShare(ShareDialog.ShareType shareType) {
                        if (shareType == ShareDialog.ShareType.WECHAT) {
                            // Both platforms share the same tag and the letter id as text. Any
                            // other share type chosen in the dialog does nothing.
                            SharePlatformDialog.doShareWithType(getContext(), SharePlatformDialog.ShareType.RECOMMEND_LETTER.getShareTag(), String.valueOf(mLetterId), null, null, Wechat.NAME);
                        } else if (shareType == ShareDialog.ShareType.QQ) {
                            SharePlatformDialog.doShareWithType(getContext(), SharePlatformDialog.ShareType.RECOMMEND_LETTER.getShareTag(), String.valueOf(mLetterId), null, null, QQ.NAME);
                        }
                    }
                }).show();
    }

    private void getData() {
        showLoading();
        // The response is cast to LetterDetailEntity. A null body is skipped, so the views stay as
        // the layout defines them.
        RepoProvider.getInstance().getRecommendLetterRepo().reviceRecommendationBody(mReceiverId, mLetterId, mUuid)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showDetail((LetterDetailEntity) o);
                    }

                    protected void showDetail(LetterDetailEntity entity) {
                        if (entity != null) {
                            LetterDetailFragment.this.updateUI(entity);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On failure only the server message is shown; no view is changed.
                        ToastUtils.show(LetterDetailFragment.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the disposable to the fragment's subscription tracking.
                        addSubscription(d);
                    }
                });
    }

    private void updateUI(LetterDetailEntity entity) {
        //显示推荐信类型
        mLetterType = entity.getRecommentType();
        // mLetterType must be non-null here. Any type other than PERSON or COMPANY leaves both
        // blocks at their layout visibility.
        if (mLetterType.equals(LetterConstant.LetterType.PERSON)) {
            rlPerson.setVisibility(View.VISIBLE);
            llEnterprise.setVisibility(View.GONE);
        } else if (mLetterType.equals(LetterConstant.LetterType.COMPANY)) {
            llEnterprise.setVisibility(View.VISIBLE);
            rlPerson.setVisibility(View.GONE);
        }
        // Kept for the grade-row tap handler.
        mListGrade = entity.getEstimateDetail();
        mCompleteStarNum = entity.getStarNum();

        llParent.setVisibility(View.VISIBLE);
        tvName.setText(entity.getRecommendationName());
        tvConnect.setText(entity.getRelationShip());
        // Position and company both empty shows the freelance label. Empty position with a company
        // shows the company alone. Every other case prints position and company on two lines.
        if (TextUtils.isEmpty(entity.getPostion()) && TextUtils.isEmpty(entity.getRecommenCompanyName())) {
            tvPostCompany.setText("自由职业");
        } else if (TextUtils.isEmpty(entity.getPostion()) && !TextUtils.isEmpty(entity.getRecommenCompanyName())) {
            tvPostCompany.setText(entity.getRecommenCompanyName());
        } else
            tvPostCompany.setText(String.format("%s\n%s", entity.getPostion(), entity.getRecommenCompanyName()));
        // When the name is empty the view is hidden, not cleared, and no later branch makes it
        // visible again.
        if (TextUtils.isEmpty(entity.getRealName())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(entity.getRealName());
        }
        // Person letters use month precision and other letters day precision. The same start and
        // end strings are reused for the work-time line below.
        final String format = mLetterType.equals(LetterConstant.LetterType.PERSON) ? "yyyy.MM" : "yyyy.MM.dd";
        String startTime = DateUtils2.formatTime(format, entity.getStartTime());
        String endTime = DateUtils2.formatTime(format, entity.getEndTime());
        // Fills a fixed Chinese sentence with the period, the real name twice, the company, the
        // role and the relationship.
        tvIntroduce.setText(String.format("于%s-%s期间，与%s在%s相识，任%s一职，是%s的%s。", startTime, endTime,
                entity.getRealName(), entity.getCompanyName(), entity.getIdentity(),
                entity.getRealName(), entity.getRelationShip()));

        // Zero stars hides the grade row and its divider. tvGradeValue below is still set from the
        // same star count.
        if (entity.getStarNum() == 0) {
            llGrade.setVisibility(View.GONE);
            dividerGrade.setVisibility(View.GONE);
        } else {
            llGrade.setVisibility(View.VISIBLE);
            dividerGrade.setVisibility(View.VISIBLE);
            starBar.setStarMark(entity.getStarNum());
        }

        tvGradeValue.setText(EvaluateLevel.levelName(entity.getStarNum()));

        // Empty content hides both the letter block and its divider, leaving no gap.
        if (TextUtils.isEmpty(entity.getContent())) {
            llLetterContent.setVisibility(View.GONE);
            dividerLetterContent.setVisibility(View.GONE);
        } else {
            tvLetterContent.setText(entity.getContent());
        }
        if (TextUtils.isEmpty(entity.getRecommendationPhone())) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(entity.getRecommendationPhone());
        }

        if (TextUtils.isEmpty(entity.getRecommenEmail())) {
            tvEmail.setVisibility(View.GONE);
        } else {
            tvEmail.setText(entity.getRecommenEmail());
        }

        // The location line is hidden only when all four address parts are empty.
        if (TextUtils.isEmpty(entity.getProvinceName())
                && TextUtils.isEmpty(entity.getCityName())
                && TextUtils.isEmpty(entity.getCountyName())
                && TextUtils.isEmpty(entity.getAddress())) {
            tvLocation.setVisibility(View.GONE);
        } else {
            // Parts are joined with no separator, so province, city, county and street run
            // together.
            String address = entity.getProvinceName() + entity.getCityName()
                    + entity.getCountyName() + entity.getAddress();
            tvLocation.setText(address);
        }

        // The constant is the receiver of equals, so a null type is safe here and falls to the
        // else branch.
        if (LetterConstant.LetterType.PERSON.equals(entity.getRecommentType())) {
            tvRecommendName.setVisibility(View.GONE);
        } else {
            // Falls back to the company name when the recommender name is empty.
            if (!TextUtils.isEmpty(entity.getRecommendationName()))
                tvRecommendName.setText(entity.getRecommendationName());
            else
                tvRecommendName.setText(entity.getCompanyName());
        }

        if (TextUtils.isEmpty(entity.getCompanyName())) {
            tvEnterpriseName.setVisibility(View.GONE);
        } else {
            // Names longer than 13 characters are cut; a 20-character name shows its first 13
            // characters followed by three dots.
            if (entity.getCompanyName().length() > 13)
                tvEnterpriseName.setText(entity.getCompanyName().substring(0, 13).concat("..."));
            else
                tvEnterpriseName.setText(entity.getCompanyName());
        }

        // Department and role follow the fixed label, separated by a space.
        tvPost.setText(String.format("原任职位：%s %s", entity.getDepartmentName(), entity.getIdentity()));
        tvWorkTime.setText(String.format("在职时间：%s-%s", startTime, endTime));
        // The auth badge is shown only when the recommender is certified.
        tvAuth.setVisibility(entity.isRecommendationUserCertification() ? View.VISIBLE : View.GONE);
    }
}
