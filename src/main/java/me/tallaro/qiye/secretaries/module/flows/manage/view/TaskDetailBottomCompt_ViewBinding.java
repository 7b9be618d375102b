/*
 * Fills eighteen view fields of TaskDetailBottomCompt from the source layout and attaches a
 * debouncing click listener to eight of them, all forwarding to the target's single onClick. Views
 * that get listeners are also kept in this binder's own fields, because unbind nulls the target's
 * fields first and still needs references to detach the listeners. The constructor is marked for
 * the UI thread and needs the layout to exist already; unbind is allowed once.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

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
import me.tallaro.qiye.secretaries.R;

public class TaskDetailBottomCompt_ViewBinding implements Unbinder {
  /**
   * The bound owner; it is null after unbind has run, which is how a repeated unbind is detected.
   */
  private TaskDetailBottomCompt target;

  /**
   * Each of these holds one clickable view so that unbind can remove its listener after the
   * target's own fields are already null.
   */
  private View emojiView;
  private View addView;
  private View picView;
  private View fileView;
  private View deleteView;
  private View fileDeleteView;
  private View addAttachView;
  private View submitView;

  @UiThread
  public TaskDetailBottomCompt_ViewBinding(TaskDetailBottomCompt target, View source) {
    this.target = target;

    target.dividerBottom = Utils.findRequiredView(source, R.id.dividerBottom, "field 'dividerBottom'");
    target.editBottomReply = Utils.findRequiredViewAsType(source, R.id.editBottomReply, "field 'editBottomReply'", ClearEditText.class);
    // Reused for each clickable view: find it once, cast it into the target field, remember it
    // here, then attach the listener.
    View view;
    // The description names both the field and the handler, so a missing id reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.imgBottomEmoji, "field 'imgBottomEmoji' and method 'onClick'");
    target.imgBottomEmoji = Utils.castView(view, R.id.imgBottomEmoji, "field 'imgBottomEmoji'", ImageView.class);
    emojiView = view;
    // The debouncing listener drops rapid repeat clicks and passes each accepted click on to
    // doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler, which gets only the clicked view to tell
        // which one fired.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBottomAdd, "field 'imgBottomAdd' and method 'onClick'");
    target.imgBottomAdd = Utils.castView(view, R.id.imgBottomAdd, "field 'imgBottomAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Containers and non-clickable views are bound directly with a type check and get no listener.
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layoutReply, "field 'layoutReply'", AutoLinearLayout.class);
    target.dividerImgFile = Utils.findRequiredView(source, R.id.dividerImgFile, "field 'dividerImgFile'");
    view = Utils.findRequiredView(source, R.id.tvBottomPic, "field 'tvBottomPic' and method 'onClick'");
    target.tvBottomPic = Utils.castView(view, R.id.tvBottomPic, "field 'tvBottomPic'", TextView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBottomFile, "field 'tvBottomFile' and method 'onClick'");
    target.tvBottomFile = Utils.castView(view, R.id.tvBottomFile, "field 'tvBottomFile'", TextView.class);
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    deleteView = view;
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
    fileDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutEmojiImgFile = Utils.findRequiredViewAsType(source, R.id.layoutEmojiImgFile, "field 'layoutEmojiImgFile'", AutoConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBottomAddAttach, "field 'tvBottomAddAttach' and method 'onClick'");
    target.tvBottomAddAttach = Utils.castView(view, R.id.tvBottomAddAttach, "field 'tvBottomAddAttach'", TextView.class);
    addAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.expressionView = Utils.findRequiredViewAsType(source, R.id.expressionView, "field 'expressionView'", ExpressionView.class);
    // The id here is tv_submit while the field is tvSubmit; the description uses the field name.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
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
    TaskDetailBottomCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call throws instead of running on a half-cleared
    // binding.
    this.target = null;

    // Nulling the target's fields drops its references to these views; the clickable ones stay
    // reachable through this binder's fields below.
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

    // Each listener is removed before its stored reference is dropped, so the detached listeners
    // no longer point at the target.
    emojiView.setOnClickListener(null);
    emojiView = null;
    addView.setOnClickListener(null);
    addView = null;
    picView.setOnClickListener(null);
    picView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    fileDeleteView.setOnClickListener(null);
    fileDeleteView = null;
    addAttachView.setOnClickListener(null);
    addAttachView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
