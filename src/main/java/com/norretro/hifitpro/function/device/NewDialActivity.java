package com.norretro.hifitpro.function.device;

/**
 * The name NewMyFragment gives the watch-face screen: the same screen as
 * function.dial.activity.NewDialActivity.
 */
public class NewDialActivity extends com.norretro.hifitpro.function.dial.activity.NewDialActivity {
}
