/*
 * Binds and releases the four views that PersonEvaluateFragment uses. The constructor looks up
 * each view by id in source and casts it to its type. unbind clears them so the fragment no longer
 * holds the views.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.widget.ScoreListLayout;

public class PersonEvaluateFragment_ViewBinding implements Unbinder {
    private PersonEvaluateFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type, naming the field in
     * the message.
     */
    @UiThread
    public PersonEvaluateFragment_ViewBinding(PersonEvaluateFragment target, View source) {
        this.target = target;

        target.tvTopIcon = Utils.findRequiredViewAsType(source, R.id.tv_top_icon, "field 'tvTopIcon'", AppCompatTextView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AppCompatTextView.class);
        target.scoreListLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreListLayout'", ScoreListLayout.class);
        target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", AppCompatEditText.class);
    }

    /**
     * Works once. A second call throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonEvaluateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopIcon = null;
        target.tvTopTitle = null;
        target.scoreListLayout = null;
        target.etEvaluate = null;
    }
}
