/*
 * Builds a horizontal row of single-character EditText cells and moves focus between them as
 * characters are typed, pasted or deleted. Each cell's TextWatcher calls onBoxChanged, which
 * spreads multi-character input over the following cells or advances focus after one character,
 * then runs checkComplete. checkComplete joins all cells and notifies the listener only when none
 * is empty. The filling flag is state shared by the watchers and the code that writes into cells,
 * so those writes do not feed back into onBoxChanged.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.tallaro.android.base.R;

/**
 * 验证码输入：一排格子（box 个，默认 6），每格一位字母或数字，输完一格跳到下一格，删除时退回上一格。
 * 一次输入（或粘贴）多位时依次填入后面的格子。全部填满时回调 Listener.onComplete。
 * 键盘类型由 inputType 属性给出（InputType 的值，默认大写字母文本；纯数字验证码可设为 2）。
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Cell count, read once from the box attribute; it fixes the length of boxes and every index
     * range below.
     */
    private int box;
    private EditText[] boxes;
    private Listener listener;
    /**
     * True while onBoxChanged or clear write cells themselves; each setText fires the watcher, and
     * this flag makes the watcher skip, so a write never triggers another redistribution or
     * completion check.
     */
    private boolean filling;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        box = a.getInt(R.styleable.VerificationCodeInput_box, 6);
        // Defaults are 40dp cells spaced 10dp apart; at density 3 that is 120px cells with 30px
        // gaps.
        int boxSize = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_boxSize, (int) (40 * density));
        int boxGap = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_boxGap, (int) (10 * density));
        int inputType = a.getInt(R.styleable.VerificationCodeInput_inputType,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        boxes = new EditText[box];
        for (int i = 0; i < box; i++) {
            EditText et = new EditText(context);
            LayoutParams lp = new LayoutParams(boxSize, boxSize);
            // Only cells after the first get a left margin, so the gaps fall between cells and not
            // before the row.
            if (i > 0) {
                lp.leftMargin = boxGap;
            }
            et.setLayoutParams(lp);
            et.setGravity(Gravity.CENTER);
            et.setPadding(0, 0, 0, 0);
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            et.setInputType(inputType);
            et.setSingleLine(true);
            // Each cell's watcher and key listener capture their own position here.
            final int index = i;
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!filling) {
                        onBoxChanged(index, s.toString());
                    }
                }
            });
            et.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on the down event of delete in an empty cell that is not the
                    // first. That cell has nothing to delete, so the previous cell is cleared and
                    // focused, and returning true consumes the key. In a non-empty cell, returning
                    // false lets the EditText delete its own character, which then fires the
                    // watcher.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = et;
            addView(et);
        }
    }

    private void onBoxChanged(int index, String text) {
        // Example: pasting "12-34" into cell 1 of 6 skips '-', writes 1, 2, 3 and 4 into cells 1
        // to 4, and leaves pos at 5, so focus goes to cell 5.
        if (text.length() > 1) {
            // 多位：从当前格起依次填入
            filling = true;
            int pos = index;
            // Stops at the last cell, and any further characters are dropped.
            for (int i = 0; i < text.length() && pos < box; i++) {
                char c = text.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    boxes[pos].setText(String.valueOf(c));
                    pos++;
                }
            }
            // No letter or digit was found, as with "--", so the cell is cleared rather than left
            // holding the raw multi-character text.
            if (pos == index) {
                boxes[index].setText("");
            }
            filling = false;
            // Filling through the last cell leaves pos equal to box, so the index is clamped to
            // the last cell.
            focusBox(Math.min(pos, box - 1));
        } else if (text.length() == 1 && index < box - 1) {
            focusBox(index + 1);
        }
        // Runs after every user change, deletions included; on a deletion it returns at the first
        // empty cell.
        checkComplete();
    }

    private void focusBox(int index) {
        boxes[index].requestFocus();
        // Puts the cursor after the cell's text.
        boxes[index].setSelection(boxes[index].length());
    }

    /**
     * Returns without a callback if any cell is empty. While all cells are full, the listener
     * fires again on each user change.
     */
    private void checkComplete() {
        StringBuilder sb = new StringBuilder();
        for (EditText et : boxes) {
            if (et.length() == 0) {
                return;
            }
            sb.append(et.getText());
        }
        if (listener != null) {
            listener.onComplete(sb.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 清空所有格子，焦点回到第一格。
     */
    public void clear() {
        // Suppresses the watchers so that clearing each cell does not run onBoxChanged and
        // checkComplete once per cell.
        filling = true;
        for (EditText et : boxes) {
            et.setText("");
        }
        filling = false;
        boxes[0].requestFocus();
    }

    public interface Listener {
        void onComplete(String content);
    }
}
