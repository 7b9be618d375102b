/*
 * Shows messages through one shared Toast with a custom layout, created on first use and reused
 * afterwards by only updating its text, gravity and duration. The overloads default to a short
 * duration and centered gravity.
 */
package me.tallaro.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    static Toast toast;

    private static TextView messageView;

    public static void show(Context ctx, CharSequence msg) {
        show(ctx, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context ctx, CharSequence msg, int duration) {
        show(ctx, msg, duration, Gravity.CENTER);
    }

    public static void show(Context ctx, CharSequence msg, int duration, int gravity) {
        // messageView is set only by createToast, so a null one means the toast is discarded and
        // rebuilt together with its text view.
        if (messageView == null) {
            toast = null;
        }
        // A null context shows nothing.
        if (ctx == null)
            return;
        if (toast == null) {
            toast = createToast(ctx);
        }
        // Gravity is applied with zero x and y offsets.
        toast.setGravity(gravity, 0, 0);
        messageView.setText(msg);
        toast.setDuration(duration);
        toast.show();
    }

    private static Toast createToast(Context ctx) {
        Toast toast = new Toast(ctx);
        // Inflated without a parent, since the Toast holds the view itself.
        View content = LayoutInflater.from(ctx).inflate(R.layout.ui_toast, null, false);
        messageView = (TextView) content.findViewById(R.id.message);
        toast.setView(content);
        return toast;
    }


}
