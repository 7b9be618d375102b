/*
 * Shows a centered toast with a custom layout. One Toast object is reused across calls, and each
 * call inflates a fresh view for the message.
 */
package me.tallaro.android.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import me.tallaro.android.base.R;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(@NonNull Context context, @NonNull String message) {
        // Built from the first caller's context and then kept for every later call.
        if (toast == null) {
            toast = new Toast(context);
        }
        View view = View.inflate(context, R.layout.view_ios_toast, null);
        AppCompatTextView tv_msg = (AppCompatTextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
