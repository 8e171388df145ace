package com.brirolor.sportmodule.bean;

/**
 * The watch's settings the sport module formats by: whether the watch shows a 24-hour clock is
 * shared by every instance.
 */
public class SportBluDataBean {

    private static boolean hour24 = true;

    public void setHour24(boolean hour24) {
        SportBluDataBean.hour24 = hour24;
    }
}
