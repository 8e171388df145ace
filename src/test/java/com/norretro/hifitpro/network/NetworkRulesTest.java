/*
 * Checks request signing and how login reports failures, against the test server from
 * ServerTestSupport. Requests finish asynchronously, so each check waits with await before
 * asserting: first for the server's sign_error code, then for toast texts.
 */
package com.norretro.hifitpro.network;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ServerTestSupport;
import com.norretro.hifitpro.function.login.activity.LoginActivity;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.utils.SignUtils;
import com.norretro.hifitpro.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The request sign, and how a failed request reaches the screens: the server's error answer
 * with its message, and "1002" with the network-error text when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest extends ServerTestSupport {

    @Test
    public void signCoversSortedParametersAndTheServerChecksIt() {
        // The expected hash input joins each pair as &name=value in alphabetical name order and
        // ends with &key= and the given key, here "K".
        Map<String, String> coor = new HashMap<>();
        coor.put("timestamp", "1700000000");
        coor.put("lon", "114.1");
        coor.put("lat", "22.5");
        coor.put("decode_type", "dict");
        assertEquals(StringUtils.md5Encode32("&decode_type=dict&lat=22.5&lon=114.1&timestamp=1700000000&key=K"),
                SignUtils.getSign(coor, false, "K"));
        // The sign entry is left out of the hashed string, and the space in "New York" becomes
        // "+"; this overload takes its key from Constans.SECRET_STRING.
        Map<String, String> city = new HashMap<>();
        city.put("city", "New York");
        city.put("sign", "left out");
        assertEquals(StringUtils.md5Encode32("&city=New+York&key=" + Constans.SECRET_STRING), SignUtils.getSign(city, true));

        Map<String, String> map = Constans.getPubQueryMap();
        map.put("sign", SignUtils.getSign(map, true));
        // Page is added after the sign was computed, so the signed string no longer matches the
        // sent parameters and the server answers sign_error.
        map.put("page", "2");
        AtomicReference<ApiException> error = new AtomicReference<>();
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getMemberCash(map), cash -> {
        }, e -> error.set((ApiException) e));
        await(() -> error.get() != null);
        assertEquals("sign_error", error.get().getCode());
    }

    @Test
    public void loginShowsTheServersAnswerOrTheNetworkError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_et, "nobody@example.com");
        type(login, R.id.login_pwd_et, "secret12");
        ((CheckBox) login.findViewById(R.id.privacy_user_cb)).setChecked(true);
        // The account is unknown to the test server, so the server's own error message is expected
        // as the latest toast.
        click(login, R.id.login_btn);
        await(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));

        int closedPort;
        // Port 0 lets the system pick a free port; the socket closes when the try block ends, so
        // nothing listens there and the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            click(login, R.id.login_btn);
            await(() -> "Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the test server's base URL so that later tests reach it again.
            System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.url());
        }
    }
}
