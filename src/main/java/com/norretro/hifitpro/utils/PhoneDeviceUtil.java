package com.norretro.hifitpro.utils;

import java.util.Locale;

/**
 * Facts about the phone.
 */
public class PhoneDeviceUtil {

    /** The phone's language code, e.g. "en" or "zh". */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
