package com.norretro.hifitpro.function.strava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ServerTestSupport;
import com.norretro.hifitpro.function.home.activity.ThirdAuthActivity;
import com.norretro.hifitpro.function.home.activity.ThirdBindActivity;
import com.norretro.hifitpro.function.home.activity.ThirdDataSetActivity;
import com.norretro.hifitpro.function.home.activity.adapter.SportTypeItem;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.BindStravaBindBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import standin.strava.StravaServer;

/**
 * The Strava jobs against the maker's server stand-in and the Strava stand-in: bind, see it bound,
 * unbind; choose the sport types that go to Strava.
 */
@RunWith(RobolectricTestRunner.class)
public class StravaJobsTest extends ServerTestSupport {

    private StravaServer strava;

    @Before
    public void startStrava() throws IOException {
        strava = StravaServer.start(0);
        System.setProperty(StravaRequestUtils.BASE_URL_PROPERTY, strava.url());
    }

    @After
    public void stopStrava() {
        strava.stop();
    }

    /** The Strava screen, reached from the third-party list. */
    private static ThirdAuthActivity openStrava() {
        ThirdBindActivity bind = Robolectric.buildActivity(ThirdBindActivity.class).setup().get();
        click(bind, R.id.bind_strava_ly);
        return next(bind, ThirdAuthActivity.class);
    }

    /** Plays the browser: opens the sign-in page the app asked for, which returns to the server. */
    private static void signInOnStrava(ThirdAuthActivity auth) throws IOException {
        ShadowActivity.IntentForResult[] browser = new ShadowActivity.IntentForResult[1];
        await(() -> (browser[0] = shadowOf(auth).getNextStartedActivityForResult()) != null
                && Intent.ACTION_VIEW.equals(browser[0].intent.getAction()));
        HttpURLConnection page = (HttpURLConnection) new URL(browser[0].intent.getDataString()).openConnection();
        assertEquals(200, page.getResponseCode());
        shadowOf(auth).receiveResult(browser[0].intent, Activity.RESULT_CANCELED, null);
    }

    private static String shownName(Activity auth) {
        return ((TextView) auth.findViewById(R.id.third_name_tv)).getText().toString();
    }

    private static BindStravaBindBean.StravaBean binding() {
        BindStravaBindBean bean = SpUtils.getShareData("key_bind_stravabind_bean", BindStravaBindBean.class);
        return bean == null ? null : bean.getStrava();
    }

    @Test
    public void bindSeeBoundAndUnbind() throws IOException {
        ThirdAuthActivity auth = openStrava();
        assertEquals("Not bound", shownName(auth));
        click(auth, R.id.bind_third_ly);
        signInOnStrava(auth);
        await(() -> StravaServer.ATHLETE.equals(shownName(auth)));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.unauth_third_tv).getVisibility());
        String token = binding().getAccess_token();

        ThirdAuthActivity again = openStrava();
        await(() -> again.findViewById(R.id.unauth_third_tv).getVisibility() == View.VISIBLE);
        assertEquals(StravaServer.ATHLETE, shownName(again));
        settle();
        assertEquals("a token that has not expired is kept", token, binding().getAccess_token());

        click(again, R.id.unauth_third_tv);
        await(() -> strava.deauthorized().contains(token));
        assertEquals("Not bound", shownName(again));
        assertNull(binding());
    }

    /** Lets requests that may still be on their way arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void tokenExpiryRefreshAndErrors() throws IOException {
        strava.setTokenLifetime(-60);
        ThirdAuthActivity auth = openStrava();
        click(auth, R.id.bind_third_ly);
        signInOnStrava(auth);
        await(() -> binding() != null);
        String expired = binding().getAccess_token();
        assertTrue(binding().getExpires_at() < System.currentTimeMillis() / 1000);

        strava.setTokenLifetime(21600);
        openStrava();
        await(() -> !expired.equals(binding().getAccess_token()));
        assertNotEquals(expired, binding().getRefresh_token());

        strava.revokeAccess();
        String refused = binding().getAccess_token();
        ThirdAuthActivity again = openStrava();
        signInOnStrava(again);
        await(() -> !refused.equals(binding().getAccess_token()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.unauth_third_tv).getVisibility());

        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            SpUtils.clearShareData("key_bind_stravabind_bean");
            ThirdAuthActivity offline = openStrava();
            click(offline, R.id.bind_third_ly);
            await(() -> "Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.url());
        }
    }

    @Test
    public void chooseSportTypesAndKeepTheChoice() {
        ThirdAuthActivity auth = openStrava();
        ((ViewGroup) auth.findViewById(R.id.tb_title)).getChildAt(2).performClick();
        ThirdDataSetActivity set = next(auth, ThirdDataSetActivity.class);
        click(set, R.id.help_icon_img);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.go_it_tv).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView list = set.findViewById(R.id.list_view);
        View running = list.getChildAt(1);
        assertEquals("Running", ((TextView) running.findViewById(R.id.sport_name_tv)).getText().toString());
        running.performClick();
        click(set, R.id.save_tv);
        assertTrue(set.isFinishing());

        List<SportTypeItem> kept = (List<SportTypeItem>) SpUtils.getShareData("key_strava_sport_list",
                new TypeToken<List<SportTypeItem>>() {}.getType());
        assertEquals(10, kept.size());
        for (SportTypeItem item : kept) {
            assertEquals(item.getCode() == 98, item.isCheck());
        }
        ThirdDataSetActivity reopened = Robolectric.buildActivity(ThirdDataSetActivity.class).setup().get();
        RecyclerView shown = reopened.findViewById(R.id.list_view);
        assertTrue(((RadioButton) shown.getChildAt(1).findViewById(R.id.check_rbtn_view)).isChecked());
        assertFalse(((RadioButton) shown.getChildAt(0).findViewById(R.id.check_rbtn_view)).isChecked());
    }
}
