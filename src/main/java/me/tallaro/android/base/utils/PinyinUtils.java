/*
 * Converts Chinese text with pinyin4j. toPinyin builds full lowercase pinyin without tones,
 * writing ü as v. getFirstLetter derives an uppercase index letter, or "#", from that pinyin.
 * getPinyinAbbreviation keeps the first letter of each character's reading. containsChinese tests
 * for any character in the same CJK range that toPinyin converts.
 */
package me.tallaro.android.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * <p>汉字转拼音</p>
 *
 */

public class PinyinUtils {
    /**
     * 将中文转换为拼音
     */
    public static String toPinyin(String chines) {
        String pinyinName = "";
        // Null or "" returns "" straight away.
        if (chines == null || "".equals(chines)) {
            return pinyinName;
        }

        // Trimmed first. Characters in U+4E00–U+9FA5 with a reading become their first listed reading; all others
        // are copied unchanged.
        char[] nameChar = chines.trim().toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        // The catch wraps the whole loop, so a format exception ends the conversion and returns
        // whatever was built so far.
        try {
            for (int i = 0, len = nameChar.length; i < len; i++) {
                char c = nameChar[i];
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    // A character in range but without a reading is copied unchanged.
                    pinyinName += readings != null ? readings[0] : Character.toString(nameChar[i]);
                } else {
                    pinyinName += Character.toString(nameChar[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        return pinyinName;
    }

    public static String getFirstLetter(String str) {
        // Null or blank input gives "#".
        if (str == null || str.trim().length() == 0) {
            return "#";
        }

        String pinyin = str.trim().substring(0, 1);
        // This character is checked before any conversion and mapped to "X" directly.
        if (pinyin.equals("厦")) {
            return "X";
        }

        // toPinyin trims its input as well, so the first character of its result comes from the
        // first non-space character. Example: "北京" gives "beijing", so the result is "B"; "123"
        // gives "#".
        pinyin = toPinyin(str).trim().substring(0, 1);
        char c = pinyin.charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+");
        boolean ismatch = pattern.matcher(c + "").matches();
        if (ismatch) {
            pinyin = c + "";
            return pinyin.toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * @param src 字符串
     * @return 拼音首字母缩写
     */
    public static String getPinyinAbbreviation(String src) {
        StringBuilder bdr = new StringBuilder();
        char[] chars = src.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

        for (char word : chars) {
            // Characters above 128 are looked up, and only the first letter of the first reading
            // is kept. Characters with no reading are dropped entirely.
            if (word > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word, defaultFormat);
                    if (pinyinArray != null) {
                        bdr.append(pinyinArray[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                bdr.append(word);
            }
        }

        // \W strips everything except ASCII letters, digits and underscore. Example: "张 三!"
        // becomes "z s!" and then "zs".
        return bdr.toString().replaceAll("\\W", "").trim();
    }

    /**
     * 判断字符串是否包含中文
     *
     * @param str 待校验字符串
     * @return 是否包含中文
     * @warn 不能校验是否为中文标点符号
     */
    public static boolean containsChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        // True as soon as one character falls in the range; punctuation is not counted.
        return m.find();
    }
}
