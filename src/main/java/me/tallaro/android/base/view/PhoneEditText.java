/*
 * An EditText that groups a phone number as 3 digits, 4 digits, then the rest, for example
 * "13812345678" becomes "138 1234 5678". After every edit the watcher strips separators from the
 * whole text and regroups it. beforeTextChanged records when a single separator was deleted so
 * that afterTextChanged can also drop the digit before it. setPhone can replace the separator
 * stored in format, which both the watcher and getPhone then use.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import me.tallaro.android.base.widget.ClearEditText;

public class PhoneEditText extends ClearEditText {


    /**
     * A single space, used when no other separator has been given.
     */
    public static final String DEFAULT_SPLITE = " ";

    public PhoneEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPhoneFormatEnable(true);
    }

    public PhoneEditText(Context context) {
        this(context, null);
    }

    /**
     * Shared between the watcher, setPhone and getPhone. Only setPhone with a non-empty split
     * changes it.
     */
    private String format = DEFAULT_SPLITE;

    private TextWatcher textWatcher = new TextWatcher() {
        // -1 means no separator deletion is pending. Otherwise it holds the index the separator
        // had before the edit.
        private int deletedSpaceAt = -1;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // count 1 and after 0 means one character was removed with nothing inserted, and s
            // still holds the old text, so charAt(start) is the removed character. A separator
            // longer than one character never matches here.
            deletedSpaceAt = (count == 1 && after == 0 && format.equals(String.valueOf(s.charAt(start)))) ? start : -1;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = getText().toString();
            // A deleted separator takes the digit before it along, as the regrouping would put it back.
            if (deletedSpaceAt > 0 && deletedSpaceAt <= text.length()) {
                text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
            }
            deletedSpaceAt = -1;
            if (!TextUtils.isEmpty(text)) {
                // Existing separators are stripped before regrouping so repeated passes don't pile up
                // separators. Both format and DEFAULT_SPLITE are stripped here.
                String txt = text.replace(format, "").replaceAll(DEFAULT_SPLITE, "").trim();
                StringBuilder sb = new StringBuilder();
                // Eight or more characters make three groups, 4 to 7 make two (for example
                // "1381234" becomes "138 1234"), and 3 or fewer stay ungrouped.
                if (txt.length() > 7) {
                    sb.append(txt.substring(0, 3)).append(format).append(txt.substring(3, 7)).append(format).append(txt.substring(7, txt.length()));
                } else if (txt.length() > 3) {
                    sb.append(txt.substring(0, 3)).append(format).append(txt.substring(3, txt.length()));
                } else {
                    sb.append(txt);
                }
                // Detached so that the setText below does not call afterTextChanged again
                // recursively. It is re-added after the selection is set.
                removeTextChangedListener(textWatcher);
                int start = getSelectionEnd();
                // When regrouping made the text longer, the cursor goes to at least the end.
                // Typing the 4th digit turns "1381" into "138 1", so the cursor becomes max(4, 5)
                // = 5. Otherwise it is clamped to the new length.
                if (text.length() < sb.length()) {
                    start = Math.max(start, sb.length());
                } else {
                    start = Math.min(start, sb.length());
                }
                setText(sb);
                setSelection(start);
                addTextChangedListener(textWatcher);
            }
        }
    };


    public void setPhoneFormatEnable(boolean enable) {
        if (enable) {
            addTextChangedListener(textWatcher);
        } else {
            removeTextChangedListener(textWatcher);
        }
    }

    public void setPhone(String number, String split) {
        // An empty number changes nothing. An empty split sets the raw number and keeps the
        // previous format.
        if (!TextUtils.isEmpty(number)) {
            if (TextUtils.isEmpty(split)) {
                setText(number);
            } else {
                this.format = split;
                StringBuilder sb = new StringBuilder();
                if (number.length() < 3) {
                    sb.append(number);
                } else if (number.length() < 7) {
                    sb.append(number.substring(0, 3)).append(split).append(number.substring(3, number.length()));
                } else {
                    sb.append(number.substring(0, 3)).append(split).append(number.substring(3, 7)).append(split).append(number.substring(7, number.length()));
                }
                // While the watcher is attached, which the constructor does, this setText passes
                // through it and the text is regrouped by the watcher's length rules.
                setText(sb.toString());
            }
        }
    }

    /**
     * Uses the single-space default, which also resets format to a space.
     */
    public void setPhone(String number) {
        setPhone(number, DEFAULT_SPLITE);
    }

    public String getPhone() {
        // format is removed as a literal string, so a split such as "." strips only that
        // character.
        return getText().toString().trim().replace(format, "");
    }

}
