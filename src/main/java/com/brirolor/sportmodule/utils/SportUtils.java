package com.brirolor.sportmodule.utils;

import java.util.Locale;

/**
 * Formatting helpers of the sport module.
 */
public class SportUtils {

    /** Seconds as "HH:mm:ss" (a start time of day, or a duration). */
    public static String formatDuration(long seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
