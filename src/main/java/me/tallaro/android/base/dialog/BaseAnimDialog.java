/*
 * Base for AlertDialogs shown as a full-width panel along the bottom of the screen, using the
 * ActionSheetDialogStyle theme unless a caller passes another. Subclasses supply the layout
 * through getContentView and wire its views in initView. onCreate calls these two in that order
 * with the inflater built in the constructor, then sets the view and sizes the window.
 */
package me.tallaro.android.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import me.tallaro.android.base.R;

public abstract class BaseAnimDialog extends AlertDialog {

    private LayoutInflater mInflater;

    protected Context mContext;

    public BaseAnimDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
        // Runs after the two-argument constructor has already stored mContext. Both
        // constructors set mInflater, which onCreate passes to getContentView.
        mInflater = LayoutInflater.from(mContext);
    }

    public BaseAnimDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    protected abstract void initView(View view);

    protected abstract View getContentView(LayoutInflater inflater);

    /**
     * Casts unchecked to whatever type the caller assigns to, so a wrong type shows up as a
     * ClassCastException at the call site.
     */
    public <T extends View> T getView(View view, @IdRes int viewId) {
        return (T) view.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getContentView(mInflater);
        initView(view);
        setContentView(view);
        Window window = this.getWindow();
        // Bottom-left gravity with x and y of 0 pins the window to the lower edge. MATCH_PARENT
        // width and WRAP_CONTENT height make it span the screen and grow only as tall as the
        // content.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
