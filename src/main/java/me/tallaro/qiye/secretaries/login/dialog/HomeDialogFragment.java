/*
 * Shows a modal dialog with an optional logo, title and content and up to three buttons, each part
 * hidden when its argument is empty. getInstance packs the texts and image id into the fragment
 * arguments. onCreateView reads them back, builds the view and installs a back-key handler, and
 * onStart then sizes the window. Button clicks go through onClick to whichever listener was
 * registered, and no button dismisses the dialog by itself. The back key does not just close the
 * dialog: it finishes every activity in ActivityStack and opens LoginActivity.
 */
package me.tallaro.qiye.secretaries.login.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;

/**
 * 主页 弹窗
 */
public class HomeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys: each must match between getInstance, which writes it, and onCreateView, which
     * reads it.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_ASSIST = "extra_assist";
    private static final String EXTRA_PRIMARY = "extra_primary";
    private static final String EXTRA_THIRDLY = "extra_thirdly";
    private static final String EXTRA_IMG = "extra_img";

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvAnd;
    private Button mTvAssistButton;
    private Button mTvPrimaryButton;
    private Button btnThirdly;
    private ImageView ivLogo;

    /**
     * Listeners live only in these fields, not in the arguments. An instance that the system
     * recreates therefore starts with none, and its clicks do nothing until the listeners are set
     * again.
     */
    private OnAssistClickListener mAssListener;
    private OnPrimaryClickListener mPriListener;
    private OnThirdlyClickListener mThirdlyListener;
    private long exitTime = 0;


    /**
     * Mind the parameter order: primary comes before assist here. The order of the puts below does
     * not matter, because onCreateView reads by key.
     */
    public static HomeDialogFragment getInstance(
            String title, String content,
            String primary, String assist, String thirdly, int resId) {
        HomeDialogFragment dialog = new HomeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_CONTENT, content);
        bundle.putString(EXTRA_ASSIST, assist);
        bundle.putString(EXTRA_PRIMARY, primary);
        bundle.putString(EXTRA_THIRDLY, thirdly);
        bundle.putInt(EXTRA_IMG, resId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();


        // Sizing runs here, after the dialog has been created. The null check skips it when there
        // is no dialog.
        Dialog dialog = getDialog();
        if(dialog !=null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.shape_rectangle_white_corner_20px);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The width is three quarters of the screen width, truncated: 1080 px gives 810 and
            // 1082 gives 811. The height wraps the content.
            int width = (int) (metrics.widthPixels * 0.75); // 设置宽度
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //requestWindowFeature();必须要加在setContentView或者add()的前面，不然会报android.util.AndroidRuntimeException
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);   //去除标题
        getDialog().setCanceledOnTouchOutside(false);       // 设置点击屏幕Dialog不消失
        // Back is handled by hand. The down event is swallowed so the dialog does not cancel. On
        // the up event every activity in ActivityStack is finished, LoginActivity is started and
        // the host activity is finished. Other keys return false and keep their default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean consumed = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    ActivityStack.getInstance().finishAll();
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    HomeDialogFragment.this.startActivity(intent);
                    HomeDialogFragment.this.getActivity().finish();
                    consumed = true;
                }
                return consumed;
            }
        });

        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.dialog_home, container, false);

        ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvAnd = (TextView) view.findViewById(R.id.tv_and);
        mTvAssistButton = (Button) view.findViewById(R.id.btn_cancel);
        mTvPrimaryButton = (Button) view.findViewById(R.id.btn_confirm);
        btnThirdly = (Button) view.findViewById(R.id.btn_thirdly);

        mTvAssistButton.setOnClickListener(this);
        mTvPrimaryButton.setOnClickListener(this);
        btnThirdly.setOnClickListener(this);

        // These reads expect the arguments bundle that getInstance sets. A missing string comes
        // back null and counts as empty below.
        String title = getArguments().getString(EXTRA_TITLE);
        String content = getArguments().getString(EXTRA_CONTENT);
        String assist = getArguments().getString(EXTRA_ASSIST);
        String primary = getArguments().getString(EXTRA_PRIMARY);
        String thirdly = getArguments().getString(EXTRA_THIRDLY);
        int resId = getArguments().getInt(EXTRA_IMG);

        // Only a positive resource id shows the logo. 0, which getInt returns when the key is
        // absent, leaves the logo with its layout visibility.
        if (resId > 0) {
            ivLogo.setVisibility(View.VISIBLE);
            ivLogo.setImageResource(resId);
        }
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvContent.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(content);
            mTvContent.setVisibility(View.VISIBLE);
        }
        // Empty primary text hides its button. The same holds for assist and thirdly, so a dialog
        // with none of the three texts has no buttons at all.
        if (TextUtils.isEmpty(primary)) {
            mTvPrimaryButton.setVisibility(View.GONE);
        } else {
            mTvPrimaryButton.setText(primary);
            mTvPrimaryButton.setVisibility(View.VISIBLE);
        }
        // The "and" text sits beside the assist button, so it is hidden and shown together with
        // that button.
        if (TextUtils.isEmpty(assist)) {
            mTvAssistButton.setVisibility(View.GONE);
            mTvAnd.setVisibility(View.GONE);
        } else {
            mTvAssistButton.setText(assist);
            mTvAssistButton.setVisibility(View.VISIBLE);
            mTvAnd.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(thirdly)) {
            btnThirdly.setVisibility(View.GONE);
        } else {
            btnThirdly.setText(thirdly);
            btnThirdly.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, so btn_confirm goes to the primary listener, btn_cancel
        // to the assist listener and btn_thirdly to the thirdly listener. An unset listener makes
        // the click a no-op.
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (mPriListener != null) {
                mPriListener.onPrimaryClick();
            }
        } else if (id == R.id.btn_cancel) {
            if (mAssListener != null) {
                mAssListener.onAssistClick();
            }
        } else if (id == R.id.btn_thirdly) {
            if (mThirdlyListener != null) {
                mThirdlyListener.onThirdlyClick();
            }
        }
    }

    /**
     * Primary and assist each have two setters: these return nothing, and the ones below return
     * this for chaining. Both forms write the same field, so the last call wins. Thirdly has only
     * the chaining form.
     */
    public void setOnPrimaryClickListener(OnPrimaryClickListener mlistener) {
        this.mPriListener = mlistener;
    }

    public void setOnAssistClickListener(OnAssistClickListener mlistener) {
        this.mAssListener = mlistener;
    }

    public HomeDialogFragment setOnPrimaryListener(OnPrimaryClickListener mlistener) {
        this.mPriListener = mlistener;
        return this;
    }

    public HomeDialogFragment setOnAssistListener(OnAssistClickListener mlistener) {
        this.mAssListener = mlistener;
        return this;
    }

    public HomeDialogFragment setOnThirdlyListener(OnThirdlyClickListener mlistener) {
        this.mThirdlyListener = mlistener;
        return this;
    }

    public interface OnPrimaryClickListener {
        void onPrimaryClick();
    }

    public interface OnAssistClickListener {
        void onAssistClick();
    }

    public interface OnThirdlyClickListener {
        void onThirdlyClick();
    }
}
