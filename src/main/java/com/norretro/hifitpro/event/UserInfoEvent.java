package com.norretro.hifitpro.event;

/**
 * EventBus event: the user's name and head picture path have changed.
 */
public class UserInfoEvent {

    private String userName;
    private String path;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
