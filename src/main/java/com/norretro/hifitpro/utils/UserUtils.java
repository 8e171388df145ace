package com.norretro.hifitpro.utils;

import com.norretro.hifitpro.sharedpreferences.SpUtils;

/**
 * The signed-in user's id (key_user_id); records are kept under it, "" when nobody signed in.
 */
public class UserUtils {

    public static String getUserId() {
        return (String) SpUtils.getData("key_user_id", "");
    }
}
