package com.norretro.hifitpro.ble.utils;

import com.norretro.hifitpro.AppConfig;

/**
 * Maps the phone's language to the watch's language code, the index of the language in
 * R.array.language_arr and in the watch's language bitmap (bit 7 of byte 0 is code 0).
 */
public class DeviceLanguageUtils {

    /** ISO 639-1 codes in R.array.language_arr order. */
    private static final String[] LANGUAGES = {"en", "zh", "ja", "ko", "de", "fr", "es", "it",
            "pt", "ru", "ar", "th", "vi", "tr", "pl", "nl"};

    /** The watch's code for a language such as "de", or -1 when it has none. */
    public static int getLanguageCode(String language) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equalsIgnoreCase(language)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the connected watch's language bitmap has this code. */
    public static boolean isSupportLanguage(int code) {
        byte[] bytes = AppConfig.getInstance().getDeviceSupportLanguageBytes();
        if (code < 0 || code / 8 >= bytes.length) {
            return false;
        }
        return ((bytes[code / 8] >> (7 - code % 8)) & 0x01) == 1;
    }
}
