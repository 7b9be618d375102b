/*
 * Connects TaskPersonChoiceFrag to its layout: three view fields are filled, and three clickable
 * views are wired to selectedAll, addSelf and addPerson. unbind, allowed once, nulls the fields
 * and then detaches the three listeners that hold the fragment.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskPersonChoiceFrag_ViewBinding implements Unbinder {
  private TaskPersonChoiceFrag target;

  /**
   * The three View fields let unbind reach the clickable views. The add-self and add-person
   * buttons have no field on the fragment, so these are the only references kept to them.
   */
  private View viewSelectAll;

  private View viewAddSelf;

  private View viewAddPerson;

  @UiThread
  public TaskPersonChoiceFrag_ViewBinding(final TaskPersonChoiceFrag target, View source) {
    this.target = target;

    View view;
    // select_all is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'selectedAll'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", CheckedTextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedAll();
      }
    });
    target.choiceList = Utils.findRequiredViewAsType(source, R.id.choice_list, "field 'choiceList'", RecyclerView.class);
    target.labelSelected = Utils.findRequiredViewAsType(source, R.id.label_selected, "field 'labelSelected'", TextView.class);
    // These two views are looked up only to attach listeners. A missing id still throws, and the
    // message names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.tv_add_self, "method 'addSelf'");
    viewAddSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSelf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_person, "method 'addPerson'");
    viewAddPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPerson();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPersonChoiceFrag target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAll = null;
    target.choiceList = null;
    target.labelSelected = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewAddSelf.setOnClickListener(null);
    viewAddSelf = null;
    viewAddPerson.setOnClickListener(null);
    viewAddPerson = null;
  }
}
