/*
 * Builds unpadded year-month-day strings for month and quarter starts, picks a localized quarter
 * name from a month, and turns a millisecond offset into a remaining or overdue text in coarse
 * units.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.helpers;

import android.content.Context;

import me.tallaro.qiye.secretaries.R;

public class TaskTimeUtil {

    /**
     * 任务开始月份
     * @param year 年
     * @param month 月
     * @return 年-月-1(每月的开始)
     */
    public static String toMonthStartDate(int year, int month) {
        return year + "-" + month + "-1";
    }

    /**
     * Month 12 or more wraps to month 1 of year + 1; otherwise the month goes up by one, so Y and
     * 5 give Y-6-1.
     */
    public static String toNextMonthStartDate(int year, int month) {
        if (month >= 12) {
            year++;
            month = 1;
        }else {
            month++;
        }
        return year + "-" + month + "-1";
    }

    /**
     * Gives the first day of the quarter holding month, or of the next quarter when isHasNextYear
     * is true; for example, Y and 11 with true give (Y+1)-1-1, and Y and 5 with false give Y-4-1.
     */
    public static String toQuarterStartDate(int year, int month, boolean isHasNextYear) {
        String time;
        switch (month) {
            case 7:
            case 8:
            case 9:
                time = isHasNextYear ? year + "-10-1" : year + "-7-1";
                break;
            case 4:
            case 5:
            case 6:
                time = isHasNextYear ? year + "-7-1" : year + "-4-1";
                break;
            case 1:
            case 2:
            case 3:
                time = isHasNextYear ? year + "-4-1" : year + "-1-1";
                break;
            case 10:
            case 11:
            case 12:
                time = isHasNextYear ? (year + 1) + "-1-1" : year + "-10-1";
                break;
            // A month outside 1 to 12 is echoed back as Y-month-1.
            default:
                time = year + "-" + month + "-1";
                break;
        }
        return time;
    }

    /**
     * 根据月份获取季度名称
     *
     * @param month 月份（1-12）
     */
    public static String getQuarterName(Context context, int month) {
        String title;
        switch (month) {
            case 1:
            case 2:
            case 3:
                title = context.getResources().getString(R.string.task_first_quarter);
                break;
            case 4:
            case 5:
            case 6:
                title = context.getResources().getString(R.string.task_second_quarter);
                break;
            case 7:
            case 8:
            case 9:
                title = context.getResources().getString(R.string.task_thirdly_quarter);
                break;
            // Months 10 to 12 and any value outside 1 to 12 all map to the fourth quarter.
            default:
                title = context.getResources().getString(R.string.task_fourthly_quarter);
                break;
        }
        return title;
    }

    /**
     * 获取 离现在时间差 描述
     *
     * @param offsetTime 时间差 （负数说明已过期）
     * @return 剩余或逾期时间描述
     */
    public static String getRemainingTimeText(long offsetTime) {
        boolean remaining = offsetTime >= 0;

        // Divides before taking the absolute value; Java division truncates toward zero, so -500
        // ms becomes 0 s while remaining stays false, giving 已逾期1分钟.
        offsetTime = offsetTime / 1000;
        // 取绝对值（负数说明已过期）
        offsetTime = Math.abs(offsetTime);

        String formatTime;
        // Anything under a minute still shows 1分钟; above that, each branch divides down to whole
        // units, so 90 s gives 1分钟 and 25 hours gives 1天.
        if (offsetTime < 60) {
            formatTime = "1分钟";
        } else if (offsetTime < 60 * 60) {
            formatTime = offsetTime / 60 + "分钟";
        } else if (offsetTime < 60 * 60 * 24) {
            formatTime = offsetTime / (60 * 60) + "小时";
        } else if (offsetTime < 60 * 60 * 24 * 7) {
            formatTime = offsetTime / (60 * 60 * 24) + "天";
        } else if (offsetTime < 60 * 60 * 24 * 30) {
            // Weeks cover 7 to 29 days and months count 30-day blocks, so 29 days gives 4周 and 364
            // days gives 12月.
            formatTime = offsetTime / (60 * 60 * 24 * 7) + "周";
        } else if (offsetTime < 60 * 60 * 24 * 365) {
            formatTime = offsetTime / (60 * 60 * 24 * 30) + "月";
        } else {
            formatTime = offsetTime / (60 * 60 * 24 * 365) + "年";
        }
        return remaining ? ("还剩" + formatTime) : ("已逾期" + formatTime);
    }
}
