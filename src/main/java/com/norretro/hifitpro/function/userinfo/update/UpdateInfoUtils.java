/*
 * Shared, lazily created helper that stores the profile, tells the registered UserListener screens
 * about it, and posts it to the server. saveUserInfo touches only preferences and listeners, and
 * postUserInfo touches only the network, so each caller decides whether and in what order to call
 * them.
 */
package com.norretro.hifitpro.function.userinfo.update;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.SignUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;

/**
 * Changes of the profile: keeps it under key_user_info, sends it to the signed-in account and
 * tells the screens that show it (UserListener).
 */
public class UpdateInfoUtils {

    private static UpdateInfoUtils instance;
    /**
     * The copy-on-write list lets a listener add or remove itself inside update() without breaking
     * the loop in saveUserInfo.
     */
    private final List<UserListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Synchronized, so threads calling at the same moment for the first time still share one
     * instance.
     */
    public static synchronized UpdateInfoUtils init() {
        if (instance == null) {
            instance = new UpdateInfoUtils();
        }
        return instance;
    }

    public void addListener(UserListener listener) {
        // Adding the same listener twice keeps one entry, so its update() runs once per save.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the profile and has every listener show it. */
    public void saveUserInfo(UserInfoBean bean) {
        SpUtils.saveJsonData(Constans.SHAREDPREFERENCES_KEY_USER_INFO, bean);
        for (UserListener listener : listeners) {
            listener.update();
        }
    }

    /** Sends the profile to the account of key_login_authcode. */
    public void postUserInfo(UserInfoBean bean, Consumer<UserInfoBean> onDone, Consumer<Throwable> onError) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("authcode", (String) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_LOGIN_AUTHCODE, ""));
        // A null nickname or birthday is sent as an empty string, and the numbers go as decimal
        // text.
        map.put("nickname", bean.getNickname() == null ? "" : bean.getNickname());
        map.put("sex", String.valueOf(bean.getSex()));
        map.put("birthday", bean.getBirthday() == null ? "" : bean.getBirthday());
        map.put("stature", String.valueOf(bean.getStature()));
        map.put("weight", String.valueOf(bean.getWeight()));
        map.put("institution", String.valueOf(bean.getInstitution()));
        // The sign is computed over the finished map, so it must stay after every other put.
        map.put("sign", SignUtils.getSign(map, true));
        // Through toSubscribe, onDone runs on the main thread with the server's data, and any
        // failure arrives as an ApiException.
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postUpdateUserInfo(map), onDone, onError);
    }
}
