/*
 * Turns a past Date into a short Chinese relative-time label by bucketing the milliseconds elapsed
 * since now, with month and year counts taken from millisToMonths's 30-day months.
 */
package com.raldeto.maiysdk.util;

import java.util.Date;

/**
 * 相对时间的工具类
 */
public class RelativeDateFormat {

    /**
     * 一月有30天，一天有24小时，一小时有60分钟，一分钟有60秒
     */
    public static long millisToMonths(long difference) {
        // Integer division truncates, so 59 days gives 1.
        return (difference / 1000 / 60 / 60 / 24) / 30;
    }

    public static String format(Date date) {
        long delta = new Date().getTime() - date.getTime();
        if (delta < 1L * 60 * 1000) {
            long seconds = delta / 1000;
            // Future dates give a negative delta and also land here.
            return seconds <= 30 ? "刚刚" : (seconds + "秒前");
        }
        if (delta < 45L * 60 * 1000) {
            long minutes = delta / 1000 / 60;
            return (minutes <= 0 ? 1 : minutes) + "分钟前";
        }
        if (delta < 24L * 60 * 60 * 1000) {
            long hours = delta / 1000 / 60 / 60;
            return (hours <= 0 ? 1 : hours) + "小时前";
        }
        if (delta < 48L * 60 * 60 * 1000) {
            return "昨天";
        }
        if (delta < 30L * 24 * 60 * 60 * 1000) {
            long days = delta / 1000 / 60 / 60 / 24;
            return (days <= 0 ? 1 : days) + "天前";
        }
        // 336 days is 11.2 thirty-day months, so this yields at most 11.
        if (delta < 336L * 24 * 60 * 60 * 1000) {
            long months = millisToMonths(delta);
            return (months <= 0 ? 1 : months) + "月前";
        }
        else {
            // At 336 days, 11 months over 12 truncates to 0, clamped to 1.
            long years = millisToMonths(delta) / 12;
            return (years <= 0 ? 1 : years) + "年前";
        }
    }
}
