package com.norretro.hifitpro.base.permission;

import java.util.List;

/**
 * The answer to a PermissionsMG request.
 */
public interface OnPermissionCallback {

    /** isAll: every permission asked for was granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: a permission was denied for good, so only the app settings can grant it. */
    default void noPermission(List<String> denied, boolean quick) {
    }
}
