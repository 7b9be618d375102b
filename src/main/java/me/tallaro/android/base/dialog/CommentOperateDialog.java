/*
 * A full-width popup offering reply, share, copy and complaint actions for one comment. setData
 * stores the comment id and replier name that the buttons pass to OperationCallback, so it has to
 * be called before the popup is shown. Each action button calls its callback method when a
 * callback is present and then dismisses the popup. A click on rl_all only dismisses.
 * showPopupWindow toggles between showing and dismissing.
 */
package me.tallaro.android.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import me.tallaro.android.base.R;

public class CommentOperateDialog extends PopupWindow implements View.OnClickListener {
    private long goalId;
    private String replier;
    private OperationCallback operationCallback;

    public void setData(final long goalId, final String replier) {
        this.goalId = goalId;
        this.replier = replier;
    }

    public CommentOperateDialog(Context context, OperationCallback callback) {
        this.operationCallback = callback;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_comment_operate, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A measure spec of 0 is MeasureSpec.UNSPECIFIED, so this records the content's natural
        // height. showPopupWindow needs that height to place the popup.
        contentView.measure(0, 0);

        contentView.findViewById(R.id.rl_all).setOnClickListener(this);
        contentView.findViewById(R.id.tv_reply).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share).setOnClickListener(this);
        contentView.findViewById(R.id.tv_copy).setOnClickListener(this);
        contentView.findViewById(R.id.tv_complaints).setOnClickListener(this);
    }

    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            // A drop-down starts at the anchor's bottom. Offsetting upward by the popup height
            // plus half the anchor height puts the popup's bottom at the anchor's vertical middle.
            // For example, with a popup height of 200 and an anchor height of 80, the offset is
            // -240.
            showAsDropDown(anchor, 0, -this.getContentView().getMeasuredHeight() - anchor.getHeight() / 2);
            update();
        } else {
            this.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A click on rl_all only closes the popup and sends no callback.
        if (i == R.id.rl_all) {
            CommentOperateDialog.this.dismiss();

        } else if (i == R.id.tv_reply) {
            if (operationCallback != null)
                operationCallback.onReply(goalId, replier);
            CommentOperateDialog.this.dismiss();

        } else if (i == R.id.tv_share) {
            if (operationCallback != null)
                operationCallback.onShare(goalId);
            CommentOperateDialog.this.dismiss();

        } else if (i == R.id.tv_copy) {
            if (operationCallback != null)
                operationCallback.onCopy(goalId);
            CommentOperateDialog.this.dismiss();

        } else if (i == R.id.tv_complaints) {
            if (operationCallback != null)
                operationCallback.onComplaints(goalId);
            CommentOperateDialog.this.dismiss();

        }
    }

    /**
     * Every method receives the id set through setData. onReply also receives the replier string.
     */
    public interface OperationCallback {

        void onReply(long cmmmentId, String target);

        void onShare(long cmmmentId);

        void onCopy(long cmmmentId);

        void onComplaints(long cmmmentId);

    }

}
