/*
 * Connects TaskDetailDisscussCompt's view fields to the child views found by id, and clears them
 * again. ButterKnife.bind(this) in that view finds this class by its name and calls the
 * constructor with the view as both target and root. The constructor fills each field with a
 * required lookup. unbind sets the target and every field to null, and a second call throws.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskDetailDisscussCompt_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; the null check uses it to detect a repeated unbind.
     */
    private TaskDetailDisscussCompt target;


    /**
     * Each lookup fails with an exception if the id is missing from the inflated layout or the
     * view is not of the expected type.
     */
    @UiThread
    public TaskDetailDisscussCompt_ViewBinding(TaskDetailDisscussCompt compt, View view) {

        this.target = compt;
        compt.autoFixText = Utils.findRequiredViewAsType(view, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
        compt.tvAuthor = Utils.findRequiredViewAsType(view, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
        compt.tvComment = Utils.findRequiredViewAsType(view, R.id.tvComment, "field 'tvComment'", TextView.class);
        compt.imgPhoto = Utils.findRequiredViewAsType(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        compt.imgFile = Utils.findRequiredViewAsType(view, R.id.imgFile, "field 'imgFile'", ImageView.class);
        compt.tvFileName = Utils.findRequiredViewAsType(view, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        compt.layoutFile = Utils.findRequiredViewAsType(view, R.id.layoutFile, "field 'layoutFile'", AutoLinearLayout.class);
        compt.tvReply = Utils.findRequiredViewAsType(view, R.id.tvReply, "field 'tvReply'", TextView.class);
        compt.tvTime = Utils.findRequiredViewAsType(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        compt.replyList = Utils.findRequiredViewAsType(view, R.id.reply_list, "field 'replyList'", RecyclerView.class);
        compt.tvDownload = Utils.findRequiredViewAsType(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        // The divider is only toggled between visible and gone, so it is fetched as a plain View
        // with no cast.
        compt.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskDetailDisscussCompt compt = this.target;
        if (compt == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call stops at the null check
        // above.
        this.target = null;
        compt.autoFixText = null;
        compt.tvAuthor = null;
        compt.tvComment = null;
        compt.imgPhoto = null;
        compt.imgFile = null;
        compt.tvFileName = null;
        compt.layoutFile = null;
        compt.tvReply = null;
        compt.tvTime = null;
        compt.replyList = null;
        compt.tvDownload = null;
        compt.divider = null;
    }

}
