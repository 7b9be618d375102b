/*
 * Rejects emoji in an input field by keeping EmojiFilter first among its input filters, and can
 * show a phone number grouped with spaces. The filter drops any code point in the listed ranges
 * from typed or pasted text. When formatting is on, PhoneFormatWatcher reformats the text after
 * each edit. The formatting flag stops the watcher's own replace call from triggering another
 * reformat.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 不接受表情符号的输入框；可开启手机号格式（3-4-4 分段，以空格隔开）。
 */
public class EmojiHiddenView extends ClearEditText {

    private boolean phoneFormatEnable;
    private boolean formatting;

    public EmojiHiddenView(Context context) {
        super(context);
        init();
    }

    public EmojiHiddenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Setting the current filters again sends them through the override, so filters already
        // set (for example from XML) stay in place behind the emoji filter.
        setFilters(getFilters());
        addTextChangedListener(new PhoneFormatWatcher());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // 表情过滤始终保留在最前
        InputFilter[] all;
        // This check stops repeated calls from stacking more emoji filters.
        if (filters.length > 0 && filters[0] instanceof EmojiFilter) {
            all = filters;
        } else {
            all = new InputFilter[filters.length + 1];
            all[0] = new EmojiFilter();
            System.arraycopy(filters, 0, all, 1, filters.length);
        }
        super.setFilters(all);
    }

    public void setPhoneFormatEnable(boolean enable) {
        phoneFormatEnable = enable;
        if (enable) {
            setPhone(getText().toString());
        }
    }

    /**
     * 设置手机号，开启格式时按 3-4-4 显示。
     */
    public void setPhone(String phone) {
        String digits = phone == null ? "" : phone.replace(" ", "");
        // Example: "13812345678" becomes "138 1234 5678".
        setText(phoneFormatEnable ? format(digits) : digits);
        setSelection(getText().length());
    }

    /**
     * 去掉分隔空格后的手机号。
     */
    public String getPhone() {
        return getText().toString().replace(" ", "");
    }

    private static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before indexes 3 and 7 only, so a 12-digit input becomes "138 1234 56789".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Whole ranges are rejected, along with the zero-width joiner and the variation selectors that
     * combine emoji.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }

    private static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept stays null until the first emoji is found; by the InputFilter contract,
            // returning null accepts the source unchanged. Example: "a😀b" returns "ab".
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                // Stepping by code point tests a surrogate pair as one character and drops it
                // whole.
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            return kept;
        }
    }

    private class PhoneFormatWatcher implements TextWatcher {

        private int deletedSpaceAt = -1;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records where a single space was removed, as a backspace over a separator does.
            deletedSpaceAt = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!phoneFormatEnable || formatting) {
                return;
            }
            String text = s.toString();
            if (deletedSpaceAt > 0 && deletedSpaceAt <= text.length()) {
                // Also removes the digit before a deleted space; otherwise reformatting would
                // restore the space and the backspace would seem to do nothing. Example: "138
                // 1234" with the space at 3 deleted becomes "13" + "1234", shown as "131 234".
                text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
            }
            deletedSpaceAt = -1;
            String formatted = format(text.replace(" ", ""));
            if (!formatted.equals(s.toString())) {
                // Without this flag, the replace call would run afterTextChanged again.
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
            }
        }
    }
}
