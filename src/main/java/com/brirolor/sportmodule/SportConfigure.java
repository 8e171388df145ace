package com.brirolor.sportmodule;

import com.brirolor.sportmodule.bean.UserInfoBean;

/**
 * What the app tells the sport module: whether distances show in kilometres (metric) or miles,
 * and the signed-in user (name for the share image, weight for the calories).
 */
public class SportConfigure {

    private static SportConfigure instance;

    private boolean metric = true;
    private UserInfoBean userInfo;

    public static synchronized SportConfigure getInstance() {
        if (instance == null) {
            instance = new SportConfigure();
        }
        return instance;
    }

    public boolean isMetric() {
        return metric;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    /** The user, or null when the app has none. */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
