/*
 * Both methods apply the same rule: text of up to two characters is kept whole. Longer text keeps
 * its last two characters when ChineseTextUtils.containsChinese reports true, and its first two
 * otherwise. Examples: "王小明" gives "小明" and "Alice" gives "Al". Null or empty input becomes "".
 * setAbbreviatedText writes the result into a TextView, while abbreviate returns it.
 */
package me.tallaro.android.base.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * <p>头像缩略文字显示</p>
 * <p/>
 * 规则，如果为2个字符则全部显示，否则，如果是中文的最后两个字，如果是英文就取第一两个字
 *
 */

public class TextAbbreviation {


    public static void setAbbreviatedText(TextView textView, String text) {
        // 如果为空，则直接填充为空用于清空
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        // 如果长度不超过2个字符，则全部显示
        if (text.length() <= 2) {
            textView.setText(text);
        } else {
            if (ChineseTextUtils.containsChinese(text)) {
                textView.setText(text.substring(text.length() - 2, text.length()));
            } else {
                textView.setText(text.substring(0, 2));
            }
        }
    }

    public static String abbreviate(String text) {
        // 如果为空，则直接填充为空用于清空
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else {
            // 超过2个字符时截取，否则全部显示
            if (text.length() > 2) {
                if (ChineseTextUtils.containsChinese(text)) {
                    text = text.substring(text.length() - 2, text.length());
                } else {
                    text = text.substring(0, 2);
                }
            }
        }
        return text;
    }
}
