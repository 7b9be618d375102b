/*
 * Turns a past time into short Chinese relative text. The tests run in a fixed order and the first
 * match wins: within 60 seconds, under an hour, the same calendar day as now, the previous
 * calendar day, then days, weeks, months of 30 days and years of 365 days. The calendar tests
 * compare "yyyy-MM-dd" strings in the default locale's formatting.
 */
package me.tallaro.android.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {


    /**
     * Measures against the current time.
     */
    public static String formatRelativeTime(long prev) {
        return formatRelativeTime(new Date(), new Date(prev));
    }

    public static String formatRelativeTime(Date now, Date prev) {
        long nowTimestamp = now.getTime();
        long prevTimestamp = prev.getTime();

        // Negative when prev lies in the future, which falls into the first branch because
        // secondBetween is then at most 60.
        long timeBetween = nowTimestamp - prevTimestamp;
        String dateFormatString = "yyyy-MM-dd";
        String dateFormat1 = new SimpleDateFormat(dateFormatString, Locale.getDefault()).format(now);
        // Yesterday's date string is found by subtracting exactly 24 hours from now.
        String dateFormat2 = new SimpleDateFormat(dateFormatString, Locale.getDefault()).format(new Date(now.getTime() - 24 * 60 * 60 * 1000));
        String dateFormat3 = new SimpleDateFormat(dateFormatString, Locale.getDefault()).format(prev);

        long secondBetween = timeBetween / 1000;
        long minuteBetween = secondBetween / 60;
        long hourBetween = minuteBetween / 60;
        long dayBetween = hourBetween / 24;
        long weekBetween = dayBetween / 7;
        long monthBetween = dayBetween / 30;
        long yearBetween = dayBetween / 365;

        // Example: 90 seconds gives minuteBetween 1, so the second branch returns "1分钟前".
        if (secondBetween <= 60) {
            return "刚刚";
        } else if (secondBetween > 60 && hourBetween < 1) {
            return minuteBetween + "分钟前";
        } else if (dateFormat1.equals(dateFormat3)) {
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(prev);
        } else if (dateFormat2.equals(dateFormat3)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(prev);
        } else if (weekBetween < 1 && monthBetween == 0 && yearBetween == 0) {
            return daysBetween(dateFormat3, dateFormat1) + "天前";
        } else if (weekBetween >= 1 && monthBetween == 0 && yearBetween == 0) {
            return weekBetween + "周前";
        } else if (monthBetween >= 1 && yearBetween < 1) {
            return monthBetween + "月前";
        } else {
            return yearBetween + "年前";
        }
    }

    /**
     * Returns the absolute whole-day difference between two "yyyy-MM-dd" strings, for example
     * "2020-01-01" and "2020-01-04" give 3. A parse failure leaves the default of 1.
     */
    public static int daysBetween(String date1, String date2) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int between_days = 1;
        try {
            Date d1 = mDateFormat.parse(date1);
            Date d2 = mDateFormat.parse(date2);
            between_days = (int) ((d1.getTime() - d2.getTime()) / (1000 * 3600 * 24));
            between_days = between_days == 0 ? 0 : Math.abs(between_days);
        } catch (ParseException e) {
        }

        return between_days;
    }

}
