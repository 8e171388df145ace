package com.norretro.hifitpro.function.setting.activity;

import com.norretro.hifitpro.function.device.PermissionsSetActivity;

/**
 * The permission guide under the name the My tab opens: the screen is PermissionsSetActivity
 * (its layout and bindings are inherited).
 */
public class PermissionActivity extends PermissionsSetActivity {
}
