/*
 * Formats 11-character phone numbers as 3-4-4 groups joined by a separator. It can also attach a
 * watcher that inserts spaces into an edit field while the user types one character at a time.
 */
package me.tallaro.android.base.utils;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class PhoneNumberFormatter {
    public static String formatPhone(String phone, String separator) {
        // An empty phone or an empty separator yields "" rather than the unformatted input.
        if(TextUtils.isEmpty(phone)) {
            return "";
        }

        if(TextUtils.isEmpty(separator)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Example: "13812345678" with "-" gives "138-1234-5678". Any other length yields "".
        if(phone.length() == 11) {
            builder.append(phone.substring(0, 3))
                    .append(separator)
                    .append(phone.substring(3, 7))
                    .append(separator)
                    .append(phone.substring(7, 11));
        }

        return builder.toString();
    }

    public static String formatPhoneWithSpaces(String phone) {
        return formatPhone(phone, " ");
    }

    public static void addSpacingWatcher(final AppCompatEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final int added = 1;
                // A count of 1 means exactly one character was inserted; deletions and
                // multi-character pastes leave the text as it is.
                if(count == added) {
                    // 更新了一个字符
                    int after = s.toString().length();

                    // Length 3 is the first group, and length 8 is "138 1234" (3 + 1 + 4).
                    // Appending a space at those lengths builds "138 1234 5678". The setText call
                    // replaces the whole text, so its change count exceeds 1 and does not
                    // re-trigger this branch.
                    if (after == 3 || after == 8) {
                        editText.setText(String.format("%s%s", s, " "));
                        // setText resets the cursor, so it is moved back to the end.
                        editText.setSelection(editText.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
