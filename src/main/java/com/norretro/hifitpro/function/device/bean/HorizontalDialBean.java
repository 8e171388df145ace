package com.norretro.hifitpro.function.device.bean;

/**
 * A face of a horizontal watch (resolution ratio 7): its code and, once the store answered, its
 * picture.
 */
public class HorizontalDialBean {

    private int dialCode;
    private String thumbUrl;

    public int getDialCode() {
        return dialCode;
    }

    public void setDialCode(int dialCode) {
        this.dialCode = dialCode;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
