package com.norretro.hifitpro.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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
}
