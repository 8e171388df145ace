package com.ys.module.utils;

import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtils {

    /** String.format with English digits and separators, whatever the phone's language. */
    public static String formatStr(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
