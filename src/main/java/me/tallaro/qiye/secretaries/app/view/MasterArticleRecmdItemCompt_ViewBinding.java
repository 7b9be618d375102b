/*
 * Connects the three child views of MasterArticleRecmdItemCompt to its fields, and unbind clears
 * them again. The constructor looks up each id in source and casts it to the field's type. The
 * lookup fails with an exception naming the field if the id is missing or has another type. unbind
 * may run only once.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.qiye.secretaries.R;

/**
 * 主列表 推荐资讯item
 */

public class MasterArticleRecmdItemCompt_ViewBinding implements Unbinder {

    private MasterArticleRecmdItemCompt target;

    @UiThread
    public MasterArticleRecmdItemCompt_ViewBinding(MasterArticleRecmdItemCompt target, View source) {
        this.target = target;
        target.imgRecmdLogo = Utils.findRequiredViewAsType(source, R.id.imgRecmdLogo, "field 'imgRecmdLogo'", RoundImageView.class);
        target.tvTitle=  Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvType=  Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second unbind throw the already-cleared error
        // instead of silently doing nothing.
        MasterArticleRecmdItemCompt target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgRecmdLogo = null;
        target.tvTitle = null;
        target.tvType = null;
    }
}
