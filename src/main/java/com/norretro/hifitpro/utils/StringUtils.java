package com.norretro.hifitpro.utils;

import android.text.TextUtils;

import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Text helpers: formatting, checks, MD5 and the date patterns the screens share.
 */
public class StringUtils {

    public static final SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat yyyy_MM_ddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    /** String.format in English digits, whatever the phone's locale. */
    public static String formatStr(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** A random number for a request's nonce. */
    public static String getRandomNum() {
        return String.valueOf(100000 + new Random().nextInt(900000));
    }

    /** "36.0" gives "36"; other values are returned as they are. */
    public static String removeDecimal(String value) {
        if (value != null && value.endsWith(".0")) {
            return value.substring(0, value.length() - 2);
        }
        return value;
    }

    /** The text as the watch takes it: UTF-8 bytes. */
    public static byte[] decodeInfoToBytes(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /** The 32 hex digit lower-case MD5 of a string's UTF-8 bytes. */
    public static String md5Encode32(String str) {
        return md5Encode32(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Encode32(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The name of a sleep stage as the sleep records code it: 1 light, 2 deep, 3 REM, 10000 a
     * nap, anything else awake.
     */
    public static String getSleepTypeStr(int mode) {
        switch (mode) {
            case 1:
                return MyApp.getApplication().getString(R.string.data_show_light);
            case 2:
                return MyApp.getApplication().getString(R.string.data_show_deep);
            case 3:
                return MyApp.getApplication().getString(R.string.sleep_stage_rem);
            case 10000:
                return MyApp.getApplication().getString(R.string.sleep_stage_nap);
            default:
                return MyApp.getApplication().getString(R.string.data_show_awake);
        }
    }
}
