/*
 * Shows a bottom share dialog built on BaseAnimDialog, with buttons for two share targets and a
 * cancel button, and reports the chosen target as a ShareType to an OnShareClickListener.
 */
package me.tallaro.android.base.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.R;

public class ShareDialog extends BaseAnimDialog  implements View.OnClickListener {

    OnShareClickListener onShareClickListener;

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * Returns a new dialog on each call.
     */
    public static ShareDialog create(Context context)
    {
        ShareDialog instance=null;
        if(instance==null){
            instance=new ShareDialog(context);
        }
        return instance;
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Inflated without a parent view.
        return inflater.inflate(R.layout.dialog_share_bottom,null);
    }

    @Override
    protected void initView(View view) {
        TextView shareWechat=getView(view,R.id.iv_share_wechat);
        TextView shareQQ=getView(view,R.id.iv_share_qq);
        AppCompatTextView textCancel=getView(view,R.id.tv_share_cancel);

        shareWechat.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        textCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The share buttons notify only when a listener is set. The cancel button calls cancel,
        // and every click then ends with dismiss.
        if (id == R.id.iv_share_wechat && onShareClickListener != null) {
            onShareClickListener.onShare(ShareType.WECHAT);
        }
        if (id == R.id.iv_share_qq && onShareClickListener != null) {
            onShareClickListener.onShare(ShareType.QQ);
        }
        if (id == R.id.tv_share_cancel) {
            cancel();
        }
        dismiss();
    }

    /**
     * Returns this so the listener can be set in a chain after create.
     */
    public ShareDialog setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.onShareClickListener = shareClickListener;
        return this;
    }

    public interface OnShareClickListener {

        void onShare(ShareType shareType);

    }

    public enum ShareType {
        WECHAT,
        QQ
    }
}
