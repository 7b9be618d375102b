/*
 * Builds a header view with an optional ad banner, a four-column grid of feature shortcuts and
 * four fixed task buttons. The owner supplies content through setBanners and setFunctions, and
 * each of these hides its section when its list is empty. Each grid cell is bound from a string
 * key. setData turns that key into a label and a top icon, and FunctionClickListener turns it into
 * the activity to open. The binding class wires the four task buttons to onClick, which starts one
 * task activity for each button id.
 */
package me.tallaro.qiye.secretaries.module.index.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ZMAdEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.base.widget.banner.BannerCallBack;
import me.tallaro.android.base.widget.banner.BannerView;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.InterAppointRecordActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.OfferRecordActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartInterviewActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartOfferActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.EvaluateManageActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskCalendarActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskManageActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeMainActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PostListActivity;
import me.tallaro.qiye.secretaries.module.recommendation.RecommendationMainActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.OrganizeStructureActivity;
import me.tallaro.qiye.secretaries.module.warning.acts.EmployeeWarningListActivity;

/**
 * @描述 首页导航条目
 **/

public class IndexHeaderCompt extends AutoLinearLayout {
    @BindView(R.id.banner_view)
    BannerView<ZMAdEntity> bannerView;
    @BindView(R.id.function_list)
    RecyclerView            functionList;
    @BindView(R.id.label_function)
    TextView                labelFunction;
    @BindView(R.id.line_function)
    View                    lineFunction;
    /**
     * Created once in the constructor. setFunctions replaces its data, so the grid shows the
     * latest key list.
     */
    private QuickRecyclerAdapter<String> recyclerAdapter;

    /**
     * Both shorter constructors delegate to the three-argument one, so all setup happens in one
     * place.
     */
    public IndexHeaderCompt(Context context) {
        this(context, null);
    }

    public IndexHeaderCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexHeaderCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before binding, because bind looks up the banner,
        // grid, label and line among these children and throws if one is missing.
        inflate(context, R.layout.compt_index_header, this);
        ButterKnife.bind(this);

        // Each cell inflates item_index_function and receives one function key as its data.
        recyclerAdapter = new QuickRecyclerAdapter<String>(R.layout.item_index_function) {
            @Override
            protected void onBindView(View itemView, int position, final String function) {
                TextView tvFunction = (TextView) itemView.findViewById(R.id.tv_function);
                IndexHeaderCompt.this.setData(function, tvFunction);
                // A new listener on each bind captures this cell's current key, so a recycled cell
                // opens the activity for the key it now shows.
                tvFunction.setOnClickListener(new FunctionClickListener(function));
            }
        };
        functionList.setAdapter(recyclerAdapter);
        functionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The base call sets every side of the rect to zero, so only the bottom gap set
                // next takes effect.
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap under every cell, scaled by AutoLayoutUtils from the design
                // value 30, which separates the grid rows.
                outRect.bottom = AutoLayoutUtils.scaleSize(30);
            }
        });
        // Four columns: ten keys, for example, fill rows of 4, 4 and 2 cells.
        functionList.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    /**
     * Maps a function key to its fixed Chinese label and a top icon; these ten keys are the same
     * ones FunctionClickListener handles. An empty key, or one not listed, leaves the cell's text
     * and icon as they were, which on a recycled cell means the previous key's look.
     */
    private void setData(String function, TextView tvFunction) {
        if (!TextUtils.isEmpty(function)) {
            switch (function) {
                case "zhimeSearch":
                    tvFunction.setText("职秘查查");
                    // The drawable id goes in the top slot only, so the icon sits above the label;
                    // zero in the other slots means no drawable there.
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_zmcc, 0, 0);
                    break;
                case "initiateInterview":
                    tvFunction.setText("发送面约");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_fsmy, 0, 0);
                    break;
                case "interviewRecord":
                    tvFunction.setText("面约记录");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_myjl, 0, 0);
                    break;
                case "offer":
                    tvFunction.setText("发送offer");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_fsof, 0, 0);
                    break;
                case "offerRecord":
                    tvFunction.setText("offer记录");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_ofjl, 0, 0);
                    break;
                case "empWarning":
                    tvFunction.setText("员工预警");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_ygyj, 0, 0);
                    break;
                case "staffManage":
                    tvFunction.setText("组织架构");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_zzjg, 0, 0);
                    break;
                case "recruitingJob":
                    tvFunction.setText("招聘管理");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_fbgw, 0, 0);
                    break;
                case "jobBox":
                    tvFunction.setText("简历收件箱");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_jlsjx, 0, 0);
                    break;
                case "recommendationApp":
                    tvFunction.setText("推荐信");
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_function_tjx, 0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the banner when ListUtils.isEmpty reports no ads. Otherwise it makes the banner
     * visible and passes the ads to setup, with a listener that draws each item and handles its
     * clicks.
     */
    public void setBanners(List<ZMAdEntity> banners) {
        if (ListUtils.isEmpty(banners)) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            // The listener's display and onClick pass straight to the two helper methods below,
            // which keep the per-ad logic in one place.
            bannerView.setup(banners, new BannerCallBack.ImageListener<ZMAdEntity>() {
                @Override
                public void display(ZMAdEntity item, ImageView imageView) {
                    showImage(item, imageView);
                }

                @Override
                public void onClick(ZMAdEntity item, int position, View view) {
                    onBannerClick(item, position, view);
                }

                public void showImage(ZMAdEntity item, ImageView imageView) {
                    // Each ad image comes from its getImages2X value, loaded through
                    // ImageLoader.loadCircleImage.
                    ImageLoader.loadCircleImage(imageView, item.getImages2X());
                }

                public void onBannerClick(ZMAdEntity item, int position, View view) {
                }
            });
        }
    }

    /**
     * Handles the four fixed task buttons. The binding class attaches this method to each id in
     * the annotation, and each id opens one activity using this header's context.
     */
    @OnClick({R.id.task_publish, R.id.task_manage, R.id.task_evaluation, R.id.task_statics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_publish:
                getContext().startActivity(new Intent(getContext(), TaskPublishActivity.class));
                break;
            case R.id.task_manage:
                getContext().startActivity(new Intent(getContext(), TaskManageActivity.class));
                break;
            case R.id.task_evaluation:
                getContext().startActivity(new Intent(getContext(), EvaluateManageActivity.class));
                break;
            case R.id.task_statics:
                getContext().startActivity(new Intent(getContext(), TaskCalendarActivity.class));
                break;
        }
    }

    /**
     * Shows the shortcut section only when keys are given. The label, grid and divider line are
     * hidden together for an empty list and shown together otherwise, and the grid's data is
     * replaced only in the non-empty case.
     */
    public void setFunctions(List<String> functions) {
        if (ListUtils.isEmpty(functions)) {
            labelFunction.setVisibility(GONE);
            functionList.setVisibility(GONE);
            lineFunction.setVisibility(GONE);
        } else {
            labelFunction.setVisibility(VISIBLE);
            functionList.setVisibility(VISIBLE);
            lineFunction.setVisibility(VISIBLE);
            // An empty list takes the branch above and never reaches this line, so the adapter
            // keeps its last non-empty keys while the grid is hidden.
            recyclerAdapter.setDataList(functions);
        }
    }

    /**
     * Click handler tied to one function key. A new one is created on each cell bind, and it opens
     * the screen for that key using the clicked view's context.
     */
    private class FunctionClickListener implements View.OnClickListener {
        private String functionKey;

        public FunctionClickListener(String functionKey) {
            this.functionKey = functionKey;
        }

        @Override
        public void onClick(View view) {
            // Follows the same keys as setData. For example, "jobBox" opens ResumeMainActivity and
            // "recruitingJob" opens PostListActivity. A key not listed here does nothing on click.
            switch (functionKey) {
                case "zhimeSearch":
                    //职秘查查
                    break;
                case "initiateInterview":
                    //发送面约
                    view.getContext().startActivity(new Intent(view.getContext(), StartInterviewActivity.class));
                    break;
                case "interviewRecord":
                    //面约记录
                    view.getContext().startActivity(new Intent(view.getContext(), InterAppointRecordActivity.class));
                    break;
                case "offer":
                    //发送offer
                    view.getContext().startActivity(new Intent(view.getContext(), StartOfferActivity.class));
                    break;
                case "offerRecord":
                    //offer记录
                    view.getContext().startActivity(new Intent(view.getContext(), OfferRecordActivity.class));
                    break;
                case "empWarning":
                    //员工预警
                    view.getContext().startActivity(new Intent(view.getContext(), EmployeeWarningListActivity.class));
                    break;
                case "staffManage":
                    //组织架构
                    view.getContext().startActivity(new Intent(view.getContext(), OrganizeStructureActivity.class));
                    break;
                case "recruitingJob":
                    //招聘管理
                    view.getContext().startActivity(new Intent(view.getContext(), PostListActivity.class));
                    break;
                case "jobBox":
                    //简历收件箱
                    view.getContext().startActivity(new Intent(view.getContext(), ResumeMainActivity.class));
                    break;
                case "recommendationApp":
                    //推荐信
                    view.getContext().startActivity(new Intent(view.getContext(), RecommendationMainActivity.class));
                    break;
            }
        }
    }
}
