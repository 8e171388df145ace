package com.norretro.hifitpro.function.userinfo.update;

/**
 * A screen that shows the profile; update() asks it to read key_user_info again.
 */
public interface UserListener {
    void update();
}
