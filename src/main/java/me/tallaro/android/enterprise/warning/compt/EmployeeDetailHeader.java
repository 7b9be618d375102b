/*
 * Renders one WarningItemDetailEntity as a header made of a LinearLayout whose children come from
 * the employee detail layout. Every constructor ends in the three-argument one, which inflates the
 * layout, binds the views with ButterKnife, builds the four list adapters and caches the
 * placeholder text; setUI depends on all of these. setUI fills in the avatar text, name, job,
 * department, contacts and view count, then six fixed evaluation counters and three optional
 * lists. Sections with no data are hidden. When a list has data, its adapter is cleared and
 * refilled, so the same header can show another entity.
 */
package me.tallaro.android.enterprise.warning.compt;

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

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.NameUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.warning.model.CommentTimeItem;
import me.tallaro.android.enterprise.warning.view.CommentTimesCompt;
import me.tallaro.android.enterprise.warning.view.CompanyRecommendCompt;
import me.tallaro.android.enterprise.warning.view.ContactInfoItemCompt;

public class EmployeeDetailHeader extends AutoLinearLayout {
    /**
     * Avatar text, holding at most two characters of the name chosen in setUI.
     */
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    /**
     * Container for phone and email; it is hidden only when both are empty.
     */
    @BindView(R.id.layoutPhone)
    View layoutPhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvViewTimes)
    TextView tvViewTimes;
    @BindView(R.id.listWarn)
    RecyclerView listWarn;

    @BindView(R.id.tvLabelCompanyRecommend)
    TextView tvLabelCompanyRecommend;
    @BindView(R.id.listCompanyRecmd)
    RecyclerView listCompanyRecmd;

    @BindView(R.id.tvLabelPeopleRecommend)
    TextView tvLabelPeopleRecommend;
    @BindView(R.id.listPeopleRecommend)
    RecyclerView listPeopleRecommend;

    @BindView(R.id.tvLabelHR)
    TextView tvLabelHR;
    @BindView(R.id.listHR)
    RecyclerView listHR;

    /**
     * Only this label is bound for the records section; setUI checks the records for emptiness but
     * shows none of them.
     */
    @BindView(R.id.tvLabelZhimeComment)
    TextView tvLabelZhimeComment;

    /**
     * Always refilled with exactly six counter items in a fixed order.
     */
    private QuickRecyclerAdapter<CommentTimeItem> mAdapterWarnComment;
    private QuickRecyclerAdapter<WarningItemDetailEntity.CompanyRecommendsBean> mAdapterCompanyRecmd;
    private QuickRecyclerAdapter<WarningItemDetailEntity.PersonalRecommendsBean> mAdapterPeopleRecommend;
    private QuickRecyclerAdapter<WarningItemDetailEntity.HrsBean> mAdapterHRs;
    /**
     * Placeholder read once in the constructor and shown for a missing name or job.
     */
    private String unknown;

    public EmployeeDetailHeader(Context context) {
        this(context, null);
    }

    public EmployeeDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmployeeDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout's views as children; this must precede
        // ButterKnife.bind, which looks the views up by id in this hierarchy.
        inflate(context, R.layout.frag_employee_detail, this);
        ButterKnife.bind(this);
        // Must come after binding, since setAdapters uses the bound RecyclerView fields and would
        // fail on null ones.
        setAdapters();
        unknown = getResources().getString(R.string.unknown);
    }

    private void setAdapters() {
        // The counter list scrolls horizontally; the lists built below are vertical.
        listWarn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listWarn.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every counter item, including the last, gets a right gap of 10 scaled width
                // units.
                outRect.right = AutoLayoutUtils.scaleWidth(10);
            }
        });
        mAdapterWarnComment = new QuickRecyclerAdapter<CommentTimeItem>(R.layout.compt_comment_times) {
            @Override
            protected void onBindView(View itemView, int position, CommentTimeItem data) {
                CommentTimesCompt itemCompt = (CommentTimesCompt) itemView;
                itemCompt.setData(data);
            }
        };
        listWarn.setAdapter(mAdapterWarnComment);

        // One decoration instance is shared by the company, people and HR lists and adds a gap of
        // 2 scaled height units below each item.
        RecyclerView.ItemDecoration dividerItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoLayoutUtils.scaleHeight(2);
            }
        };
        // Vertical scrolling is turned off for this list, as it is for the people and HR lists
        // below.
        listCompanyRecmd.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listCompanyRecmd.addItemDecoration(dividerItemDecoration);
        mAdapterCompanyRecmd = new QuickRecyclerAdapter<WarningItemDetailEntity.CompanyRecommendsBean>(R.layout.compt_company_recommend) {
            @Override
            protected void onBindView(View itemView, int position, WarningItemDetailEntity.CompanyRecommendsBean data) {
                CompanyRecommendCompt itemCompt = (CompanyRecommendCompt) itemView;
                itemCompt.setData(data);
            }
        };
        listCompanyRecmd.setAdapter(mAdapterCompanyRecmd);
        listPeopleRecommend.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listPeopleRecommend.addItemDecoration(dividerItemDecoration);
        // People recommendations and HR contacts use the same item layout and ContactInfoItemCompt
        // view, with a different data type passed to setData.
        mAdapterPeopleRecommend = new QuickRecyclerAdapter<WarningItemDetailEntity.PersonalRecommendsBean>(R.layout.compt_contact_info_item) {
            @Override
            protected void onBindView(View itemView, int position, WarningItemDetailEntity.PersonalRecommendsBean data) {
                ContactInfoItemCompt itemCompt = (ContactInfoItemCompt) itemView;
                itemCompt.setData(data);
            }
        };
        listPeopleRecommend.setAdapter(mAdapterPeopleRecommend);
        mAdapterHRs = new QuickRecyclerAdapter<WarningItemDetailEntity.HrsBean>(R.layout.compt_contact_info_item) {
            @Override
            protected void onBindView(View itemView, int position, WarningItemDetailEntity.HrsBean data) {
                ContactInfoItemCompt itemCompt = (ContactInfoItemCompt) itemView;
                itemCompt.setData(data);
            }
        };
        // The adapter is created first; it is attached only after the layout manager and
        // decoration, at the end of this method.
        listHR.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listHR.addItemDecoration(dividerItemDecoration);
        listHR.setAdapter(mAdapterHRs);
    }

    /**
     * data must be non-null. Sections for empty data are set to GONE, and apart from the people
     * recommendations nothing in this method sets them back to VISIBLE.
     */
    public void setUI(WarningItemDetailEntity data) {
        // A positive entry date is shown as yyyy.MM.dd. Zero or a negative value hides the date.
        if (data.getEntryDate() > 0) {
            String time = TimeFormatter.format("yyyy.MM.dd", data.getEntryDate());
            tvTime.setText(time);
            tvTime.setVisibility(VISIBLE);
        } else {
            tvTime.setVisibility(GONE);
        }


        // A null or empty user name falls back to the placeholder, so name is never empty below.
        String name = TextUtils.isEmpty(data.getUserName()) ? unknown : data.getUserName();
        // Avatar text: the last two characters for a Chinese name, otherwise the first two
        if (name.length() <= 2) {
            autoFixText.setText(name);
        } else {
            boolean showSteering = NameUtils.isChineseName(name);
            if (showSteering) {
                // For a four-character Chinese name, substring(2, 4) keeps the last two
                // characters.
                String last = name.substring(name.length() - 2, name.length());
                autoFixText.setText(last);
            } else {
                // For a name such as "Alice", this shows "Al".
                autoFixText.setText(name.substring(0, 2));
            }
        }
        tvName.setText(name);

        // A missing job name falls back to the same placeholder.
        String post = TextUtils.isEmpty(data.getJobName()) ? unknown : data.getJobName();
        tvPost.setText(post);

        // Company and department are joined as "company-department". With only a department the
        // text starts with "-", for example "-Sales", and with neither it is empty.
        StringBuilder sbDept = new StringBuilder();
        if (!TextUtils.isEmpty(data.getCompanyName())) {
            sbDept.append(data.getCompanyName());
        }
        if (!TextUtils.isEmpty(data.getDepartmentName())) {
            sbDept.append("-").append(data.getDepartmentName());
        }
        tvDepartment.setText(sbDept.toString());


        String phone = data.getPhone();
        String email = data.getEMail();
        // Each of phone and email is also hidden on its own below, so with only an email the
        // container shows just that line.
        boolean noPhoneInfo = TextUtils.isEmpty(phone) && TextUtils.isEmpty(email);
        layoutPhone.setVisibility(noPhoneInfo ? GONE : VISIBLE);

        if (TextUtils.isEmpty(phone)) {
            tvPhone.setVisibility(GONE);
        } else {
            tvPhone.setVisibility(VISIBLE);
            tvPhone.setText(phone);
        }
        if (TextUtils.isEmpty(email)) {
            tvEmail.setVisibility(GONE);
        } else {
            tvEmail.setVisibility(VISIBLE);
            tvEmail.setText(email);
        }
        WarningItemDetailEntity.EvaluateWarningBean evaluateWarning = data.getEvaluateWarning();
        // With no evaluation data, the view count shows 0.
        int times = evaluateWarning != null ? evaluateWarning.getLOOKNUM() : 0;

        // The count is passed as the format argument of the string resource.
        tvViewTimes.setText(getResources().getString(R.string.warning_view_times_d, times));

        // Cleared on every call, then filled in this order: interview, offer, on job, job change,
        // refused job, left job. Each counter is 0 when there is no evaluation data.
        mAdapterWarnComment.clear();
        mAdapterWarnComment.add(new CommentTimeItem(getResources().getString(R.string.employee_detail_interview), evaluateWarning != null ? evaluateWarning.getINTERVIEW() : 0));
        mAdapterWarnComment.add(new CommentTimeItem(getResources().getString(R.string.employee_detail_offer), evaluateWarning != null ? evaluateWarning.getOFFER() : 0));
        mAdapterWarnComment.add(new CommentTimeItem(getResources().getString(R.string.employee_detail_onjob), evaluateWarning != null ? evaluateWarning.getONJOB() : 0));
        mAdapterWarnComment.add(new CommentTimeItem(getResources().getString(R.string.employee_detail_changjob), evaluateWarning != null ? evaluateWarning.getCHANGJOB() : 0));
        mAdapterWarnComment.add(new CommentTimeItem(getResources().getString(R.string.employee_detail_refusejob), evaluateWarning != null ? evaluateWarning.getREFUSEJOB() : 0));
        mAdapterWarnComment.add(new CommentTimeItem(getResources().getString(R.string.employee_detail_leftjob), evaluateWarning != null ? evaluateWarning.getLEFTJOB() : 0));


        // Entries with an empty company name are dropped before display. For example, three
        // entries with one unnamed give two rows, and if every entry is unnamed the section is
        // hidden as if the list were empty.
        List<WarningItemDetailEntity.CompanyRecommendsBean> companyRecommends = data.getCompanyRecommends();
        if (ListUtils.isEmpty(companyRecommends)) {
            tvLabelCompanyRecommend.setVisibility(GONE);
            listCompanyRecmd.setVisibility(GONE);
        } else {
            List<WarningItemDetailEntity.CompanyRecommendsBean> temp = new ArrayList<>();
            for (int i = 0; i < companyRecommends.size(); i++) {
                WarningItemDetailEntity.CompanyRecommendsBean companyRecommend = companyRecommends.get(i);
                if (!TextUtils.isEmpty(companyRecommend.getCompanyName())) {
                    temp.add(companyRecommend);
                }
            }
            if (ListUtils.isEmpty(temp)) {
                tvLabelCompanyRecommend.setVisibility(GONE);
                listCompanyRecmd.setVisibility(GONE);
            } else {
                // The company adapter is cleared only when there is at least one named entry to
                // show.
                mAdapterCompanyRecmd.clear();
                mAdapterCompanyRecmd.addAll(temp);
            }
        }
        List<WarningItemDetailEntity.PersonalRecommendsBean> personalRecommends = data.getPersonalRecommends();
        if (ListUtils.isEmpty(personalRecommends)) {
            tvLabelPeopleRecommend.setVisibility(GONE);
            listPeopleRecommend.setVisibility(GONE);
        } else {
            // This section is set visible again here, so it can reappear when a later call brings
            // data.
            tvLabelPeopleRecommend.setVisibility(VISIBLE);
            listPeopleRecommend.setVisibility(VISIBLE);
            mAdapterPeopleRecommend.clear();
            mAdapterPeopleRecommend.addAll(personalRecommends);
        }

        // A null or empty HR list hides its label and list; otherwise the adapter is cleared and
        // refilled with the list as given, without filtering.
        List<WarningItemDetailEntity.HrsBean> hrs = data.getHrs();
        if (ListUtils.isEmpty(hrs)) {
            tvLabelHR.setVisibility(GONE);
            listHR.setVisibility(GONE);
        } else {
            mAdapterHRs.clear();
            mAdapterHRs.addAll(hrs);
        }
        // Only the label depends on the records; it is hidden when they are null or empty.
        if(ListUtils.isEmpty(data.getRecords())){
            tvLabelZhimeComment.setVisibility(GONE);
        }
    }
}
