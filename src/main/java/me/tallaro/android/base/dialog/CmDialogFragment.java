/*
 * Shows a confirm dialog built from four texts. getInstance stores the title, the content and both
 * button labels in the fragment arguments, and onCreateView reads them back and hides each view
 * whose text is empty. onClick closes the dialog before telling whichever listener matches the
 * tapped button. The listeners are plain fields set through either of two setter styles, while the
 * texts live in the arguments.
 */
package me.tallaro.android.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import me.tallaro.android.base.R;

/**
 * 通用确认框: 标题、内容、辅助按钮 (如“取消”) 和主按钮 (如“确定”)。点任一按钮后关闭。
 */
public class CmDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_ASSIST = "extra_assist";
    private static final String EXTRA_PRIMARY = "extra_primary";

    private OnPrimaryClickListener mPriListener;
    private OnAssistClickListener mAssListener;

    /**
     * A null or empty string hides its view, so passing null for assist gives a dialog with only
     * one button.
     */
    public static CmDialogFragment getInstance(String title, String content, String assist, String primary) {
        CmDialogFragment dialog = new CmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_CONTENT, content);
        bundle.putString(EXTRA_ASSIST, assist);
        bundle.putString(EXTRA_PRIMARY, primary);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Passes no title, so the title view is hidden, and the buttons get the usual cancel and
     * confirm words.
     */
    public static CmDialogFragment getInstance(String content) {
        return getInstance(null, content, "取消", "确定");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as an ordinary embedded fragment; the title
        // feature has to be requested before the dialog sets its content view.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_cm, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnAssist = (Button) view.findViewById(R.id.btn_cancel);
        Button btnPrimary = (Button) view.findViewById(R.id.btn_confirm);
        btnAssist.setOnClickListener(this);
        btnPrimary.setOnClickListener(this);
        // Relies on the arguments set by getInstance; an instance made with the bare constructor
        // has none and fails here.
        show(tvTitle, getArguments().getString(EXTRA_TITLE));
        show(tvContent, getArguments().getString(EXTRA_CONTENT));
        show(btnAssist, getArguments().getString(EXTRA_ASSIST));
        show(btnPrimary, getArguments().getString(EXTRA_PRIMARY));
        return view;
    }

    private static void show(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener runs while the dialog is already closing; the
        // state-loss variant lets the tap work even after the host has saved its state.
        dismissAllowingStateLoss();
        // Buttons are matched by layout id, so btn_confirm is the primary button and btn_cancel
        // the assist one.
        if (v.getId() == R.id.btn_confirm) {
            if (mPriListener != null) {
                mPriListener.onPrimaryClick();
            }
        } else if (v.getId() == R.id.btn_cancel) {
            if (mAssListener != null) {
                mAssListener.onAssistClick();
            }
        }
    }

    public void setOnPrimaryClickListener(OnPrimaryClickListener listener) {
        this.mPriListener = listener;
    }

    public void setOnAssistClickListener(OnAssistClickListener listener) {
        this.mAssListener = listener;
    }

    /**
     * Works like the void setter above but returns this, so the call can chain onto getInstance
     * before show.
     */
    public CmDialogFragment setOnPrimaryListener(OnPrimaryClickListener listener) {
        this.mPriListener = listener;
        return this;
    }

    public CmDialogFragment setOnAssistListener(OnAssistClickListener listener) {
        this.mAssListener = listener;
        return this;
    }

    public interface OnPrimaryClickListener {
        void onPrimaryClick();
    }

    public interface OnAssistClickListener {
        void onAssistClick();
    }
}
