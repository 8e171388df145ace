package com.norretro.hifitpro.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norretro.hifitpro.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom-sheet wheel pickers. The choice goes back to the caller's handler as a message whose
 * what is the caller's code: the chosen index for a list, a TimeSelectBean for a time.
 */
public class ChooserUtils {

    /** One wheel over items, starting at selected (or the first item when it is not there). */
    public static void showSingleDialog(Activity activity, String title, int code, Handler handler, String selected, List<String> items) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = sheet(activity, dialog, title);
        LoopView wheel = view.findViewById(R.id.hour_loop_view);
        view.findViewById(R.id.min_loop_view).setVisibility(View.GONE);
        view.findViewById(R.id.morning_afternoon).setVisibility(View.GONE);
        wheel.setItems(items);
        wheel.setCurrentPosition(Math.max(0, items.indexOf(selected)));
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            dialog.dismiss();
            handler.sendMessage(Message.obtain(handler, code, wheel.getSelectedItem()));
        });
        dialog.show();
    }

    /** Hour and minute wheels (24 h), with an am/pm wheel when showAmPm is set. */
    public static void showDialog(Activity activity, String title, int code, Handler handler, TimeSelectBean time, boolean showAmPm) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = sheet(activity, dialog, title);
        LoopView hourWheel = view.findViewById(R.id.hour_loop_view);
        LoopView minWheel = view.findViewById(R.id.min_loop_view);
        view.findViewById(R.id.morning_afternoon).setVisibility(showAmPm ? View.VISIBLE : View.GONE);
        hourWheel.setItems(numbers(24));
        minWheel.setItems(numbers(60));
        hourWheel.setCurrentPosition(time.getHour());
        minWheel.setCurrentPosition(time.getMinutes());
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            dialog.dismiss();
            int hour = hourWheel.getSelectedItem();
            handler.sendMessage(Message.obtain(handler, code, new TimeSelectBean(hour >= 12 ? 1 : 0, hour, minWheel.getSelectedItem())));
        });
        dialog.show();
    }

    private static View sheet(Activity activity, BottomSheetDialog dialog, String title) {
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_time_select_view, null);
        ((TextView) view.findViewById(R.id.title_name)).setText(title);
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        return view;
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return list;
    }
}
