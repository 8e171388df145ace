package com.norretro.hifitpro.utils;

import com.ys.module.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Number formatting and small facts the screens share.
 */
public class Utils {

    /** A DecimalFormat of the pattern with '.' as the decimal point. */
    public static DecimalFormat getDecimalFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /** The phone's system code for the maker's web pages: "1" for Android. */
    public static String getSysCode() {
        return "1";
    }


    /**
     * The seven days ("yyyy-MM-dd", Sunday first) of the week holding the day index days from
     * today.
     */
    public static List<String> getWeek2Date(int index) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, index);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(DateUtils.YYYY_MM_DD_DATA.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** Every day ("yyyy-MM-dd") of the month index months from this one. */
    public static List<String> getMonthDate(int index) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, index);
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            dates.add(DateUtils.YYYY_MM_DD_DATA.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** The year ("yyyy") index years from this one. */
    public static String getYear(int index) {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + index);
    }
}
