/*
 * Builds an input dialog with one text field. Builder gathers texts, limits and sizes, build hands
 * that same Builder object to a new fragment, onCreateView applies it to the inflated views, and
 * onStart resizes the window. Taps go only to the OnClickListener, the primary tap carrying the
 * field's current text, and neither button dismisses. The Builder is held by reference, so changes
 * made to it after build but before the view is created still take effect. A fragment made without
 * one falls back to default settings.
 */
package me.tallaro.android.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.tallaro.android.base.R;

/**
 * 输入框对话框: 标题、说明、输入框和两个按钮，由 Builder 创建。按钮不会自行关闭对话框，由监听者决定。
 */
public class CmEditDialogFragment extends DialogFragment {

    private Builder builder;
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // widthPercent is a fraction of the screen width: 0.8 on a 1080-pixel screen gives 864
        // pixels, and the height wraps its content. A value of 0 or less keeps the layout's own
        // width. This runs after super.onStart, once the dialog is shown.
        if (getDialog() != null && builder != null && builder.widthPercent > 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            getDialog().getWindow().setLayout((int) (metrics.widthPixels * builder.widthPercent),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (builder == null) {
            builder = new Builder();
        }
        View view = inflater.inflate(R.layout.dialog_cm_edit, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_content);
        final EditText etInput = (EditText) view.findViewById(R.id.et_input);
        Button btnAssist = (Button) view.findViewById(R.id.btn_cancel);
        Button btnPrimary = (Button) view.findViewById(R.id.btn_confirm);
        setText(tvTitle, builder.title);
        setText(tvMessage, builder.message);
        etInput.setHint(builder.hint);
        if (builder.maxLength > 0) {
            // Replaces any filters from the layout with a single length cap; a value of 0 or less
            // leaves the field without this cap.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.maxLength)});
        }
        if (builder.inputType > 0) {
            etInput.setInputType(builder.inputType);
        }
        if (builder.editHeight > 0) {
            // The height is in pixels and is written into the existing layout params before the
            // view is attached, so no extra layout request is needed.
            etInput.getLayoutParams().height = builder.editHeight;
        }
        // A null label shows an empty button rather than hiding it, unlike the title and message.
        btnPrimary.setText(builder.primaryText);
        btnAssist.setText(builder.assistText);
        btnPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the text at tap time; the dialog stays open until the listener
                    // dismisses it.
                    listener.onPrimaryClick(etInput.getText().toString());
                }
            }
        });
        btnAssist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAssistClick();
                }
            }
        });
        return view;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public interface OnClickListener {
        void onPrimaryClick(String text);

        void onAssistClick();
    }

    /**
     * Every setter returns the Builder. setPositiveText, setNegativeText, setLimit and
     * setWidthRatio are aliases of the primary, assist, max-length and width setters. Zero in the
     * int fields or the width leaves that setting as the layout has it.
     */
    public static class Builder {
        private String title;
        private String message;
        private String hint;
        private String primaryText = "确定";
        private String assistText = "取消";
        private int maxLength;
        private int editHeight;
        private int inputType;
        private float widthPercent;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            return setPrimaryText(positiveText);
        }

        public Builder setAssistText(String assistText) {
            this.assistText = assistText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            return setAssistText(negativeText);
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setLimit(int limit) {
            return setMaxLength(limit);
        }

        public Builder setEditHeight(int editHeight) {
            this.editHeight = editHeight;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setWidthPercent(float widthPercent) {
            this.widthPercent = widthPercent;
            return this;
        }

        public Builder setWidthRatio(float widthRatio) {
            return setWidthPercent(widthRatio);
        }

        /**
         * Each call makes a new fragment that shares this Builder, so two fragments built from one
         * Builder change together.
         */
        public CmEditDialogFragment build() {
            CmEditDialogFragment dialog = new CmEditDialogFragment();
            dialog.builder = this;
            return dialog;
        }
    }
}
