/*
 * Builds a reply input bar from compt_comment_reply: a text field, a button that swaps the soft
 * keyboard for an ExpressionView panel, a submit button and a location label. Expressions picked
 * in the panel are inserted at the cursor, and the panel's delete action is replayed as a delete
 * key press, so both edit etContent the way typed input does. expressFlag records whether the
 * panel is showing. inputMethodOperating flips it and reset clears it, which keeps the toggle
 * icon, the panel visibility and the keyboard in step. Submit hands the trimmed text and the
 * trimmed location text to the CommentCallback set through setCallback.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;

/**
 * 评论回复控件
 *
 */
public class CommentReplyCompt extends AutoRelativeLayout implements View.OnClickListener {

    EditText etContent;
    ImageView ivSwitch;

    TextView tvSubmit;
    private ExpressionView expressionView;
    /**
     * Read only when the submit button is clicked, so setCallback must be called before the user
     * can submit.
     */
    CommentCallback callback;

    TextView tvGps;

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    public CommentReplyCompt(Context context) {
        this(context, null);
    }

    public CommentReplyCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.compt_comment_reply, this);
        etContent = (EditText) findViewById(R.id.et_content);
        ivSwitch = (ImageView) findViewById(R.id.iv_switch);
        ivSwitch.setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        expressionView = (ExpressionView) findViewById(R.id.expression_view);
        expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String expression) {
                int index = etContent.getSelectionStart();// 当前插入的位置
                Editable edit = etContent.getText();      // 之前的字符串内容
                edit.insert(index, expression);           // 插入
                // Keeps focus on the text field so the cursor stays at the edit point, while the
                // keyboard stays closed as long as the panel is in use.
                getFocusHideKeyboard();
            }

            @Override
            public void delete() {
                // A DOWN then UP delete key pair makes the EditText remove the character before
                // the cursor, or the selection, as a hardware backspace would. The Editable is not
                // changed by hand.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                etContent.onKeyUp(KeyEvent.KEYCODE_DEL, event1);
                getFocusHideKeyboard();
            }
        });
        tvGps = (TextView) findViewById(R.id.tv_gps);
        tvGps.setOnClickListener(this);
    }

    private void getFocusHideKeyboard() {
        etContent.requestFocus();
        KeyboardUtils.hideKeyboard(etContent, getContext());
    }

    public void setReplier(String replier) {
        // The replier name fills the %1$s placeholder of the hint only; text already typed is left
        // as it is.
        etContent.setHint(String.format("回复%1$s", replier));
    }

    public void hideGPS() {
    }

    /**
     * Returns the bar to its starting state: empty text, keyboard closed, panel hidden, expression
     * icon shown, and expressFlag false so the next toggle opens the panel.
     */
    public void reset() {
        etContent.setText("");
        expressFlag = false;
        KeyboardUtils.closeKeyboard(etContent.getContext(), etContent);
        expressionView.setVisibility(GONE);
        ivSwitch.setImageResource(R.mipmap.im_expression);
    }

    /**
     * True while the expression panel is shown in place of the keyboard; starts false.
     */
    private boolean expressFlag;

    /**
     * When expressFlag is false, this hides the keyboard, shows the panel and switches the icon to
     * the keyboard image; when it is true, it does the reverse. The flag is flipped last, so
     * afterwards it describes what was just shown.
     */
    private void inputMethodOperating() {
        etContent.requestFocus();     // 因为初始情况下为非聚焦状态，所以需要对文本框先获得焦点
        if (expressFlag) {
            KeyboardUtils.showKeyboard(etContent.getContext(), etContent);
            expressionView.setVisibility(GONE);
            ivSwitch.setImageResource(R.mipmap.im_expression);
        } else {
            KeyboardUtils.hideKeyboard(etContent, getContext());
            expressionView.setVisibility(VISIBLE);
            ivSwitch.setImageResource(R.mipmap.im_keyboard);
        }
        expressFlag = !expressFlag;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_switch) {
            // 根据标识在表情面板与输入法之间切换
            inputMethodOperating();
        } else if (id == R.id.tv_submit) {
            // 评论的提交，将输入框中的文字和位置传到回调
            callback.submit(etContent.getText().toString().trim(),tvGps.getText().toString().trim());
        } else if (id == R.id.tv_gps) {
            // 位置插件控件
        }
    }

    /**
     * Implemented by the host to receive a submission: comment is the trimmed input text and
     * address is the trimmed text of the location label.
     */
    public interface CommentCallback {
        void submit(String comment,String address);
    }
}
