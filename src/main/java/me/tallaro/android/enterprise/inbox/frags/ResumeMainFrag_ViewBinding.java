/*
 * Connects ResumeMainFrag to its layout. The constructor looks up each view by id, stores it in
 * the fragment's fields and routes clicks from six views to the fragment's single onClick; unbind
 * reverses all of this. Every lookup is required, so a layout missing any of these ids fails in
 * the constructor rather than later. The listeners are DebouncingOnClickListener, which collapses
 * rapid repeated taps before they reach onClick. The view fields here hold the clickable views
 * only so unbind can detach their listeners; viewRight and imgSearch have no field in the
 * fragment.
 */
package me.tallaro.android.enterprise.inbox.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.android.enterprise.R;

public class ResumeMainFrag_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which makes a second unbind call throw.
     */
    private ResumeMainFrag target;

    private View viewImgBack;
    private View viewTvResumeFilter;
    private View viewLayoutTop;
    private View viewPopBottom;
    private View viewViewRight;
    private View viewImgSearch;

    @UiThread
    public ResumeMainFrag_ViewBinding(final ResumeMainFrag target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
        // The cast checks the view's type and names the field in the error when it does not match.
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvResumeFilter, "field 'tvResumeFilter' and method 'onClick'");
        target.tvResumeFilter = Utils.castView(view, R.id.tvResumeFilter, "field 'tvResumeFilter'", TextView.class);
        viewTvResumeFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutTop, "field 'layoutTop' and method 'onClick'");
        target.layoutTop = Utils.castView(view, R.id.layoutTop, "field 'layoutTop'", AutoRelativeLayout.class);
        viewLayoutTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These three views take no clicks, so each is found and typed in one call and needs no
        // cleanup beyond clearing its field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.popBottom, "field 'popBottom' and method 'onClick'");
        target.popBottom = view;
        viewPopBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutPopup = Utils.findRequiredViewAsType(source, R.id.layoutPopup, "field 'layoutPopup'", AutoLinearLayout.class);

        // viewRight has no field in the fragment. It is looked up only so that taps on it reach
        // onClick, where they close the drop-down.
        view = Utils.findRequiredView(source, R.id.viewRight, "method 'onClick'");
        viewViewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
        viewImgSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeMainFrag target = this.target;
        // The target is read and nulled before anything else, so this check also guards against
        // unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvResumeFilter = null;
        target.layoutTop = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.recyclerView = null;
        target.popBottom = null;
        target.layoutPopup = null;

        // Detaching each listener drops that listener's reference to the fragment, which it
        // reaches through target.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvResumeFilter.setOnClickListener(null);
        viewTvResumeFilter = null;
        viewLayoutTop.setOnClickListener(null);
        viewLayoutTop = null;
        viewPopBottom.setOnClickListener(null);
        viewPopBottom = null;
        viewViewRight.setOnClickListener(null);
        viewViewRight = null;
        viewImgSearch.setOnClickListener(null);
        viewImgSearch = null;
    }
}
