package com.norretro.hifitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norretro.hifitpro.network.NetWorkManager;
import com.ys.module.utils.ActivityCollectorUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.maker.MakerServer;

/**
 * Starts the maker's server stand-in on a free port, points the app's one server setting at it,
 * and helps drive screens whose requests answer on another thread.
 */
public abstract class ServerTestSupport {

    protected static MakerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MakerServer.start(0);
        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Screens a test leaves open would stay in ActivityCollectorUtils for the next test. */
    @After
    public void finishScreens() {
        ActivityCollectorUtils.finishOther(ServerTestSupport.class);
    }

    /** Runs the main thread's queue until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The screen that from starts next (waiting for it), started as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> clazz) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks the view showing text in a dialog's window (the dialog's buttons). */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
