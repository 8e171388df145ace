package com.norretro.hifitpro.utils;

import android.content.Context;
import android.util.DisplayMetrics;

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

    /** A 24-bit RGB colour as the watch's RGB565, e.g. 0xFF0000 gives 0xF800. */
    public static int getRGB565(int rgb) {
        return ((rgb >> 8) & 0xF800) | ((rgb >> 5) & 0x07E0) | ((rgb >> 3) & 0x001F);
    }

    /** How much taller the screen is than the 1080 x 1920 design, for the same width (1 when equal). */
    public static float fitWithScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels * 1080f / 1920f / metrics.widthPixels;
    }
}
