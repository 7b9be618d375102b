/*
 * Wires TaskDetailBottomCompt's reply panel by assigning every required child view, found by id in
 * the source view, to the target's fields. Clicks on eight of these views are routed to the single
 * target.onClick method. Each clickable view is also stored in a private field so unbind can later
 * remove its listener. unbind may be called only once; it clears the target's fields first, then
 * detaches and drops the stored listener views.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ExpressionView;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

public class TaskDetailBottomCompt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated call.
   */
  private TaskDetailBottomCompt target;

  /**
   * These fields keep each clickable view apart from the target's fields, because unbind nulls the
   * target fields before it removes the listeners through these references.
   */
  private View imgBottomEmojiView;

  private View imgBottomAddView;

  private View tvBottomPicView;

  private View tvBottomFileView;

  private View imgDeleteView;

  private View imgFileDeleteView;

  private View tvBottomAddAttachView;

  private View tvSubmitView;

  @UiThread
  public TaskDetailBottomCompt_ViewBinding(TaskDetailBottomCompt target, View source) {
    this.target = target;

    target.dividerBottom = Utils.findRequiredView(source, R.id.dividerBottom, "field 'dividerBottom'");
    target.editBottomReply = Utils.findRequiredViewAsType(source, R.id.editBottomReply, "field 'editBottomReply'", ClearEditText.class);
    View view;
    // Clickable views are first fetched as plain Views, so the same reference can be stored for
    // unbind and given the listener, and are then cast to the field's type. The message names both
    // the field and onClick for the error thrown if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.imgBottomEmoji, "field 'imgBottomEmoji' and method 'onClick'");
    target.imgBottomEmoji = Utils.castView(view, R.id.imgBottomEmoji, "field 'imgBottomEmoji'", ImageView.class);
    imgBottomEmojiView = view;
    // ButterKnife's debouncing listener drops any click that arrives before the runnable posted by
    // the previously accepted click has run, so a fast repeat tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick, so it has to tell the sources apart from v,
        // for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBottomAdd, "field 'imgBottomAdd' and method 'onClick'");
    target.imgBottomAdd = Utils.castView(view, R.id.imgBottomAdd, "field 'imgBottomAdd'", ImageView.class);
    imgBottomAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one required lookup and are not kept for
    // unbind.
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layoutReply, "field 'layoutReply'", AutoLinearLayout.class);
    target.dividerImgFile = Utils.findRequiredView(source, R.id.dividerImgFile, "field 'dividerImgFile'");
    view = Utils.findRequiredView(source, R.id.tvBottomPic, "field 'tvBottomPic' and method 'onClick'");
    target.tvBottomPic = Utils.castView(view, R.id.tvBottomPic, "field 'tvBottomPic'", TextView.class);
    tvBottomPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBottomFile, "field 'tvBottomFile' and method 'onClick'");
    target.tvBottomFile = Utils.castView(view, R.id.tvBottomFile, "field 'tvBottomFile'", TextView.class);
    tvBottomFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgFile = Utils.findRequiredViewAsType(source, R.id.imgFile, "field 'imgFile'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.layoutFile = Utils.findRequiredViewAsType(source, R.id.layoutFile, "field 'layoutFile'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgFileDelete, "field 'imgFileDelete' and method 'onClick'");
    target.imgFileDelete = Utils.castView(view, R.id.imgFileDelete, "field 'imgFileDelete'", ImageView.class);
    imgFileDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutEmojiImgFile = Utils.findRequiredViewAsType(source, R.id.layoutEmojiImgFile, "field 'layoutEmojiImgFile'", AutoConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBottomAddAttach, "field 'tvBottomAddAttach' and method 'onClick'");
    target.tvBottomAddAttach = Utils.castView(view, R.id.tvBottomAddAttach, "field 'tvBottomAddAttach'", TextView.class);
    tvBottomAddAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.expressionView = Utils.findRequiredViewAsType(source, R.id.expressionView, "field 'expressionView'", ExpressionView.class);
    // The layout id tv_submit differs from the field name tvSubmit; only the id has to match the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the eighteen bound fields on target and then the eight listeners; a second call throws
   * before touching anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDetailBottomCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerBottom = null;
    target.editBottomReply = null;
    target.imgBottomEmoji = null;
    target.imgBottomAdd = null;
    target.layoutReply = null;
    target.dividerImgFile = null;
    target.tvBottomPic = null;
    target.tvBottomFile = null;
    target.imgPhoto = null;
    target.imgDelete = null;
    target.imgFile = null;
    target.tvFileName = null;
    target.layoutFile = null;
    target.imgFileDelete = null;
    target.layoutEmojiImgFile = null;
    target.tvBottomAddAttach = null;
    target.expressionView = null;
    target.tvSubmit = null;

    // Removing each listener drops the anonymous listener that holds target, so the views no
    // longer keep the component reachable through their click handlers.
    imgBottomEmojiView.setOnClickListener(null);
    imgBottomEmojiView = null;
    imgBottomAddView.setOnClickListener(null);
    imgBottomAddView = null;
    tvBottomPicView.setOnClickListener(null);
    tvBottomPicView = null;
    tvBottomFileView.setOnClickListener(null);
    tvBottomFileView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgFileDeleteView.setOnClickListener(null);
    imgFileDeleteView = null;
    tvBottomAddAttachView.setOnClickListener(null);
    tvBottomAddAttachView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
