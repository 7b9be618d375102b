/*
 * Shows a full-window dialog with two publishing choices and passes the user's choice to an
 * IPublishCallback set through setCallback. The callback field is read on each click and on each
 * dismissal. When no callback is set, the choice buttons only close the dialog. show adds the
 * fragment under its simple class name, and onCreateView then connects the four clickable views to
 * onClick.
 */
package me.tallaro.android.base.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import me.tallaro.android.base.R;

/**
 * 发表文章 对话框
 */
public class SelectPublishDialog extends DialogFragment implements View.OnClickListener {

    private IPublishCallback callback;

    public void show(FragmentManager manager) {
        // Skips the transaction when the fragment is already added, so repeated calls while it is
        // open do nothing. commitAllowingStateLoss lets the add go through even after the host has
        // saved its state.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, SelectPublishDialog.class.getSimpleName());
            ft.commitAllowingStateLoss();
            ft.show(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // A transparent background with MATCH_PARENT width and height makes the window fill the
        // screen, so the inflated layout supplies all of the visible framing.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested here, before the dialog's content view is set
        // from the view this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_publish_article, container, false);

        view.findViewById(R.id.iv_delete).setOnClickListener(this);
        view.findViewById(R.id.iv_publish_article).setOnClickListener(this);  // 文章
        view.findViewById(R.id.iv_publish_topic).setOnClickListener(this); // 话题
        view.findViewById(R.id.rl_all).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from a click or from a touch outside, so the callback
        // hears about each close.
        if (callback != null) callback.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete and rl_all always dismiss. A choice made while a callback is set leaves the
        // dialog open, so the callback decides whether to close it.
        if (id == R.id.iv_delete || id == R.id.rl_all)
            dismiss();
        else if (id == R.id.iv_publish_article)
            if (callback != null)
                callback.publishArticle();
            else
                dismiss();
        else if (id == R.id.iv_publish_topic)
            if (callback != null)
                callback.publishTopic();
            else
                dismiss();
    }

    public void setCallback(IPublishCallback callback) {
        this.callback = callback;
    }


    public interface IPublishCallback {

        void publishArticle();

        void publishTopic();

        void dismiss();
    }
}
