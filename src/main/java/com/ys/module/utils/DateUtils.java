package com.ys.module.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns and day/month arithmetic.
 */
public class DateUtils {

    public static final SimpleDateFormat YYYY_MM_DD_DATA = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat YYYY_MM_DATA = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
    public static final SimpleDateFormat MM_DD_DATA = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat YYYY_MM_DD_SHOW = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

    /** The date the given number of days after date (negative: before). */
    public static Date getTheDayAfterDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** The date the given number of months after date (negative: before). */
    public static Date getTheMonthAfterDate(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /** Whole years from a yyyy-MM-dd birthday to today; 0 when it can't be read. */
    public static int getAge(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(YYYY_MM_DD_DATA.parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--;
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
