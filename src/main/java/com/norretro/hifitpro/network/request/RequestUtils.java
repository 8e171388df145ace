package com.norretro.hifitpro.network.request;

import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.DialDetailBean;
import com.norretro.hifitpro.network.bean.VerifyCodeBean;
import com.norretro.hifitpro.network.response.Response;
import com.norretro.hifitpro.utils.SignUtils;
import com.ys.module.log.LogUtils;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Requests that several screens send the same way.
 */
public class RequestUtils {

    /**
     * Asks the server to mail a verification code to email; type 0 is for a new account. The
     * answer's client id goes with the code when it is checked.
     */
    public static Observable<Response<VerifyCodeBean>> getVerifyCodeRequest(String email, int type) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("email", email);
        map.put("type", String.valueOf(type));
        map.put("sign", SignUtils.getSign(map, true));
        return NetWorkManager.getRequest().getVerifyCode(map);
    }

    /**
     * Asks which firmware the server has for the watch model (name) and notes in AppConfig whether
     * it differs from the watch's version.
     */
    public static void getFirmwareConfig(String version, String name) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("name", name);
        map.put("version", version);
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getFirmwareConfig(map),
                config -> AppConfig.getInstance().setOtaHasNewVersion(
                        config.getVersion() != null && !config.getVersion().equals(version)),
                e -> LogUtils.e("firmware config: " + e.getMessage()));
    }

    /** Tells the server that a store dial was downloaded. */
    public static void postDialDown(String dialId) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("dial_id", dialId);
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postDialDown(map),
                result -> {
                }, e -> LogUtils.e("dial down: " + e.getMessage()));
    }

    /** The store's detail of the dial with this code (title, hex); failures are left silent. */
    public static void getDialDetail(String title, Consumer<DialDetailBean> consumer) {
        Map<String, String> map = Constans.getPubQueryMap();
        map.put("title", title);
        map.put("sign", SignUtils.getSign(map, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getDialDetail(map), consumer,
                e -> LogUtils.e("dial detail: " + e.getMessage()));
    }
}
