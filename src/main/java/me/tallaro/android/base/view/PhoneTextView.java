/*
 * A text view that shows a phone number as 3-4-4 groups with a separator. The static formatPhone
 * also works without a view. Only inputs of exactly 11 characters are split; an empty number, an
 * empty split or any other length is returned unchanged, so null stays null.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class PhoneTextView extends android.support.v7.widget.AppCompatTextView {

    public static final String DEFAULT_SPLITE = " ";

    public PhoneTextView(Context context) {
        this(context, null);
    }

    public PhoneTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context.getTheme();
    }

    public void setPhone(String number, String split) {
        setText(formatPhone(number, split));
    }

    public void setPhone(String number) {
        setPhone(number, DEFAULT_SPLITE);
    }

    public static final String formatPhone(String originalNumber, String split) {
        if (!TextUtils.isEmpty(originalNumber) && !TextUtils.isEmpty(split)) {
            StringBuilder sb = new StringBuilder();
            // For example "13812345678" with "-" gives "138-1234-5678", while a 10-character input
            // is returned as it is.
            if (originalNumber.length() == 11) {
                sb.append(originalNumber.substring(0, 3)).append(split).append(originalNumber.substring(3, 7)).append(split).append(originalNumber.substring(7, 11));
            } else {
                sb.append(originalNumber);
            }
            originalNumber = sb.toString();
        }
        return originalNumber;
    }

}
