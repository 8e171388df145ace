package com.norretro.hifitpro.function.dial;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ServerTestSupport;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.norretro.hifitpro.ble.WatchTestSupport;
import com.norretro.hifitpro.function.device.adapter.OnlineDialRecyclerAdapter;
import com.norretro.hifitpro.function.device.dial.fragment.OnlineDialFragment;
import com.norretro.hifitpro.function.dial.activity.NewDialActivity;
import com.norretro.hifitpro.function.home.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;

import standin.watch.StandInWatch;

/**
 * The watch-face tests' start: the server stand-in, the stand-in watch in range, and the app's
 * main screen. Native graphics, so the pictures hold real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class DialTestSupport extends ServerTestSupport {

    protected StandInWatch watch;
    protected MainActivity main;

    @Before
    public void startApp() {
        watch = WatchTestSupport.watchInRange();
        main = WatchTestSupport.startMain();
    }

    @After
    public void endLink() {
        WatchTestSupport.tearDown(watch);
    }

    /** Connects the watch, then opens the watch faces from the My tab's row. */
    protected NewDialActivity openDials() {
        WatchTestSupport.connectAndSync(watch);
        click(main.findViewById(R.id.main_tab_my_rbtn));
        click(main.findViewById(R.id.my_watch_face_rl));
        NewDialActivity dials = next(main, NewDialActivity.class);
        WatchTestSupport.idle(300);
        return dials;
    }

    /** The page of class c (a dial page lives in the screen's fragment manager or in a page's own). */
    protected static <T extends Fragment> T page(FragmentActivity activity, Class<T> c) {
        return page(activity.getSupportFragmentManager(), c);
    }

    private static <T extends Fragment> T page(FragmentManager manager, Class<T> c) {
        for (Fragment fragment : manager.getFragments()) {
            T page = c.isInstance(fragment) ? c.cast(fragment) : page(fragment.getChildFragmentManager(), c);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** Taps the view showing text (or the row or dialog item holding it) under root. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && !(view instanceof QMUIDialogMenuItemView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View root, String text) {
        // QMUI's dialog titles end in a zero-width space.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace("\u200B", ""))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view, then lets the main thread run (ButterKnife drops taps until it has). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recycler's row at position, once bound. */
    protected static View item(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        WatchTestSupport.idle(50);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The store's recommended list, with both its pages of dials loaded. */
    protected static RecyclerView store(NewDialActivity dials) {
        click(dials.findViewById(R.id.dial_mall_tv));
        ViewPager lists = page(dials, OnlineDialFragment.class).getView().findViewById(R.id.online_dial_vp);
        RecyclerView recommended = lists.getChildAt(0).findViewById(R.id.online_dial_recycler);
        waitFor("dials listed", () -> ((OnlineDialRecyclerAdapter) recommended.getAdapter()).getData().size() == 12);
        return recommended;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        WatchTestSupport.waitFor(what, condition);
    }
}
