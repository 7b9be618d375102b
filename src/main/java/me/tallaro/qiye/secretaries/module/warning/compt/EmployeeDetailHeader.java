/*
 * Fills a header view for one employee's warning detail from a WarningItemDetailEntity. The
 * constructor inflates the layout into this view, binds the annotated view fields, builds four
 * RecyclerView adapters and caches the fallback name string. setUI writes to those fields and
 * adapters, so it may only be called after construction has finished. setUI sets text and
 * visibility for each block (entry date, name, job, company and department, contact, view count)
 * and refills the adapters, hiding a label and its list together when there is nothing to show.
 * Tapping a recommendation letter row opens a letter detail route, passing that letter's id and
 * uuid.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.warning.pair.NameCount;
import me.tallaro.qiye.secretaries.module.warning.view.CommentTimesCompt;
import me.tallaro.qiye.secretaries.module.warning.view.ContactInfoItemCompt;

/**
 * Lays itself out as an AutoLinearLayout. The view fields below stay null until ButterKnife.bind
 * runs in the constructor.
 */
public class EmployeeDetailHeader extends AutoLinearLayout {

    /**
     * Receives the abbreviated form of the displayed name through TextAbbreviation, while tvName
     * gets the full name.
     */
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPost)
    TextView tvPost;          //         岗位
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;    //        所在部门
    /**
     * Container around phone and email. It is hidden only when both are empty, so it stays visible
     * when just one of them has a value.
     */
    @BindView(R.id.layoutPhone)
    View layoutPhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvViewTimes)
    TextView tvViewTimes;      //被查看次数
    /**
     * Horizontal list that always holds six NameCount entries, rebuilt on each setUI call.
     */
    @BindView(R.id.listWarn)
    RecyclerView listWarn;      //各种评判信
    @BindView(R.id.comptLabelCompanyRecommend)
    AllRecmdHeaderCompt comptLabelCompanyRecommend;    //企业推荐信-文字标签
    @BindView(R.id.listCompanyRecmd)
    RecyclerView listCompanyRecmd;                //企业推荐信-  list
    @BindView(R.id.comptLabelPeopleRecommend)
    AllRecmdHeaderCompt comptLabelPeopleRecommend;    //个人推荐信-文字标签
    @BindView(R.id.listPeopleRecommend)
    RecyclerView listPeopleRecommend;          //  个人推荐信 list
    /**
     * Plain label that is shown and hidden together with listHR.
     */
    @BindView(R.id.tvLabelHR)
    TextView tvLabelHR;
    @BindView(R.id.listHR)
    RecyclerView listHR;          // hr
    /**
     * Shown only when the entity's records list is non-empty; this header holds no list for those
     * records.
     */
    @BindView(R.id.tvLabelZhimeComment)
    TextView tvLabelZhimeComment;  //评论-标签

    private QuickRecyclerAdapter<NameCount> mAdapterWarnComment;
    private QuickRecyclerAdapter<WarningItemDetailEntity.PersonalRecommendsBean> mAdapterCompanyRecmd;
    private QuickRecyclerAdapter<WarningItemDetailEntity.PersonalRecommendsBean> mAdapterPeopleRecommend;
    private QuickRecyclerAdapter<WarningItemDetailEntity.HrsBean> mAdapterHRs;
    /**
     * Fallback name read once from R.string.unknown in the constructor and used when the user name
     * is null or empty.
     */
    private String unknown;

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so every path
     * inflates, binds and builds the adapters.
     */
    public EmployeeDetailHeader(Context context) {
        this(context, null);
    }

    public EmployeeDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmployeeDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because ButterKnife.bind looks the ids up among
        // these children; reversing the order would fail to find the required views.
        inflate(context, R.layout.frag_employee_detail, this);
        ButterKnife.bind(this);
        setAdapters();
        unknown = getResources().getString(R.string.unknown);
    }

    /**
     * Wires each RecyclerView to its layout manager, decoration and adapter. It reads the bound
     * fields, so it must run after ButterKnife.bind.
     */
    private void setAdapters() {
        listWarn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listWarn.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a right gap scaled from 10 design units after every item, including the
                // last.
                outRect.right = AutoLayoutUtils.scaleWidth(10);
            }
        });

        mAdapterWarnComment = new QuickRecyclerAdapter<NameCount>(R.layout.compt_comment_times) {
            @Override
            protected void onBindView(View view, int position, NameCount data) {
                ((CommentTimesCompt) view).setData(data);
            }
        };
        listWarn.setAdapter(mAdapterWarnComment);

        //适配企业推荐信
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoLayoutUtils.scaleHeight(2);
            }
        };
        // Vertical scrolling is turned off for this list and for the people and HR lists, so none
        // of them scrolls vertically by itself.
        listCompanyRecmd.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        comptLabelCompanyRecommend.setData("企业推荐信");
        mAdapterCompanyRecmd = new QuickRecyclerAdapter<WarningItemDetailEntity.PersonalRecommendsBean>(R.layout.compt_all_recmd_enterprise) {
            @Override
            protected void onBindView(View view, int position, final WarningItemDetailEntity.PersonalRecommendsBean data) {
                AllRecmdEnterpriseCompt compt = (AllRecmdEnterpriseCompt) view;
                // The second argument is true for every row except the last. With 3 items,
                // positions 0 and 1 pass true and position 2 passes false.
                compt.setData(data, position < mAdapterCompanyRecmd.getItemCount() - 1);
                // A new listener is set on each bind and replaces the one left on a recycled view,
                // so a click always uses the data of the row currently shown.
                compt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/recommendation/LetterDetailActivity").withLong("id", data.getId()).withString("uuid", data.getUuid()).navigation();
                    }
                });
            }
        };
        listCompanyRecmd.setAdapter(mAdapterCompanyRecmd);

        //适配个人推荐信
        comptLabelPeopleRecommend.setData("个人推荐信");
        listPeopleRecommend.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapterPeopleRecommend = new QuickRecyclerAdapter<WarningItemDetailEntity.PersonalRecommendsBean>(R.layout.compt_all_recmd_person) {
            @Override
            protected void onBindView(View view, int position, final WarningItemDetailEntity.PersonalRecommendsBean data) {
                AllRecmdPersonCompt compt = (AllRecmdPersonCompt) view;
                // Applies the same last-row rule as the company list, counted against the people
                // adapter.
                compt.setData(data, position < mAdapterPeopleRecommend.getItemCount() - 1);
                compt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/recommendation/LetterDetailActivity").withLong("id", data.getId()).withString("uuid", data.getUuid()).navigation();
                    }
                });
            }
        };
        listPeopleRecommend.setAdapter(mAdapterPeopleRecommend);

        //适配hr 信息
        mAdapterHRs = new QuickRecyclerAdapter<WarningItemDetailEntity.HrsBean>(R.layout.compt_contact_info_item) {
            @Override
            protected void onBindView(View view, int position, WarningItemDetailEntity.HrsBean data) {
                ((ContactInfoItemCompt) view).setData(data);
            }
        };
        listHR.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listHR.addItemDecoration(decoration);
        listHR.setAdapter(mAdapterHRs);
    }

    /**
     * 设置UI
     */
    public void setUI(WarningItemDetailEntity warningItemDetail) {
        // An entry date of 0 or below counts as absent and hides the time row. Otherwise the date
        // is formatted as year.month.day into the entry-time string.
        if (warningItemDetail.getEntryDate() > 0) {
            String time = DateUtils2.formatTime("yyyy.MM.dd", warningItemDetail.getEntryDate());
            tvTime.setText(getResources().getString(R.string.employee_detail_entry_time, time));
            tvTime.setVisibility(VISIBLE);
        } else {
            tvTime.setVisibility(GONE);
        }
        // A null or empty name falls back to the cached unknown string, which then feeds both the
        // abbreviated and the full name.
        String userName = TextUtils.isEmpty(warningItemDetail.getUserName()) ? unknown : warningItemDetail.getUserName();
        TextAbbreviation.setAbbreviatedText(autoFixText, userName);
        tvName.setText(userName);
        if (!TextUtils.isEmpty(warningItemDetail.getJobName())) {
            tvPost.setVisibility(View.VISIBLE);
            tvPost.setText(warningItemDetail.getJobName());
        } else {
            tvPost.setVisibility(GONE);
        }
        // Joins company and department: with both present it gives "Company/Dept", with one
        // present just that one, and with neither the fixed fallback text below.
        StringBuilder departmentName = new StringBuilder();
        if (!TextUtils.isEmpty(warningItemDetail.getCompanyName())) {
            departmentName.append(warningItemDetail.getCompanyName());
        }
        if (!TextUtils.isEmpty(warningItemDetail.getDepartmentName())) {
            if (departmentName.toString().length() > 0) {
                departmentName.append("/").append(warningItemDetail.getDepartmentName());
            } else {
                departmentName.append(warningItemDetail.getDepartmentName());
            }
        }
        if (departmentName.toString().length() > 0) {
            tvDepartment.setText(departmentName.toString());
        } else {
            tvDepartment.setText("自由职业");
        }

        String phone = warningItemDetail.getPhone();
        String eMail = warningItemDetail.getEMail();
        // With phone empty and email set, the container stays visible but tvPhone is hidden.
        boolean phoneAndMailAllNotExists = TextUtils.isEmpty(phone) && TextUtils.isEmpty(eMail);
        layoutPhone.setVisibility(phoneAndMailAllNotExists ? GONE : VISIBLE);

        if (TextUtils.isEmpty(phone)) {
            tvPhone.setVisibility(GONE);
        } else {
            tvPhone.setVisibility(VISIBLE);
            tvPhone.setText(phone);
        }

        if (TextUtils.isEmpty(eMail)) {
            tvEmail.setVisibility(GONE);
        } else {
            tvEmail.setVisibility(VISIBLE);
            tvEmail.setText(eMail);
        }
        WarningItemDetailEntity.EvaluateWarningBean evaluateWarning = warningItemDetail.getEvaluateWarning();
        // A null evaluateWarning shows a view count of 0. The same null check guards each count
        // below.
        tvViewTimes.setText(getResources().getString(R.string.warning_view_times_d, evaluateWarning == null ? 0 : evaluateWarning.getLOOKNUM()));

        // The list always gets six entries in a fixed order (interview, offer, on job, job change,
        // refused, left), so it keeps its shape even when every count is 0.
        mAdapterWarnComment.clear();
        mAdapterWarnComment.add(new NameCount(getResources().getString(R.string.employee_detail_interview), evaluateWarning == null ? 0 : evaluateWarning.getINTERVIEW()));
        mAdapterWarnComment.add(new NameCount(getResources().getString(R.string.employee_detail_offer), evaluateWarning == null ? 0 : evaluateWarning.getOFFER()));
        mAdapterWarnComment.add(new NameCount(getResources().getString(R.string.employee_detail_onjob), evaluateWarning == null ? 0 : evaluateWarning.getONJOB()));
        mAdapterWarnComment.add(new NameCount(getResources().getString(R.string.employee_detail_changjob), evaluateWarning == null ? 0 : evaluateWarning.getCHANGJOB()));
        mAdapterWarnComment.add(new NameCount(getResources().getString(R.string.employee_detail_refusejob), evaluateWarning == null ? 0 : evaluateWarning.getREFUSEJOB()));
        mAdapterWarnComment.add(new NameCount(getResources().getString(R.string.employee_detail_leftjob), evaluateWarning == null ? 0 : evaluateWarning.getLEFTJOB()));


        List<WarningItemDetailEntity.PersonalRecommendsBean> companyRecommends = warningItemDetail.getCompanyRecommends();    //公司推荐信
        if (ListUtils.isEmpty(companyRecommends)) {
            comptLabelCompanyRecommend.setVisibility(GONE);
            listCompanyRecmd.setVisibility(GONE);
        } else {
            // Keeps only letters with a non-empty recommending company name. If none are left, the
            // section is hidden just as for an empty list.
            ArrayList<WarningItemDetailEntity.PersonalRecommendsBean> validRecmds = new ArrayList<>();
            for (int i = 0; i < companyRecommends.size(); i++) {
                WarningItemDetailEntity.PersonalRecommendsBean com = companyRecommends.get(i);
                if (!TextUtils.isEmpty(com.getRecommenCompanyName())) {
                    validRecmds.add(com);
                }
            }

            if (ListUtils.isEmpty(validRecmds)) {
                comptLabelCompanyRecommend.setVisibility(GONE);
                listCompanyRecmd.setVisibility(GONE);
            } else {
                comptLabelCompanyRecommend.setVisibility(VISIBLE);
                listCompanyRecmd.setVisibility(VISIBLE);
                // Clearing happens only in this branch. When the section is hidden, the adapter
                // keeps its earlier rows, but they are not shown.
                mAdapterCompanyRecmd.clear();
                mAdapterCompanyRecmd.addAll(validRecmds);
            }
        }

        List<WarningItemDetailEntity.PersonalRecommendsBean> personalRecommends = warningItemDetail.getPersonalRecommends();  //个人推荐信
        // Personal letters are shown unfiltered, unlike company letters.
        if (ListUtils.isEmpty(personalRecommends)) {
            comptLabelPeopleRecommend.setVisibility(GONE);
            listPeopleRecommend.setVisibility(GONE);
        } else {
            comptLabelPeopleRecommend.setVisibility(VISIBLE);
            listPeopleRecommend.setVisibility(VISIBLE);
            mAdapterPeopleRecommend.clear();
            mAdapterPeopleRecommend.addAll(personalRecommends);
        }
        List<WarningItemDetailEntity.HrsBean> hrs = warningItemDetail.getHrs();   //HR信息
        if (ListUtils.isEmpty(hrs)) {
            tvLabelHR.setVisibility(GONE);
            listHR.setVisibility(GONE);
        } else {
            tvLabelHR.setVisibility(VISIBLE);
            listHR.setVisibility(VISIBLE);
            mAdapterHRs.clear();
            mAdapterHRs.addAll(hrs);
        }

        if (ListUtils.isEmpty(warningItemDetail.getRecords())) {
            tvLabelZhimeComment.setVisibility(GONE);
        } else {
            tvLabelZhimeComment.setVisibility(VISIBLE);
        }
    }

}
