/*
 * Shows and hides the soft keyboard for an EditText through InputMethodManager; showKeyboard and
 * hideKeyboard do the work, and the other five methods only swap the argument order or rename and
 * forward to them.
 */
package me.tallaro.android.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is closed explicitly; the toggle that
        // follows uses the same forced flag.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard even when it was opened with SHOW_FORCED, which showKeyboard
        // uses.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        showKeyboard(editText, context);
    }

    public static void closeKeyboard(Context context, EditText editText) {
        hideKeyboard(editText, context);
    }

    public static void showSoftInput(Context context, EditText editText) {
        showKeyboard(editText, context);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        hideKeyboard(editText, context);
    }

    public static void hideSoftInput(EditText editText, Activity activity) {
        hideKeyboard(editText, activity);
    }
}
