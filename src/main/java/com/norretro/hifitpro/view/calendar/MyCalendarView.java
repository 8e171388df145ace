package com.norretro.hifitpro.view.calendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ys.module.utils.DateUtils;

import java.util.Calendar;

/**
 * Picks a day: showView() opens a date picker on today, limited to today and earlier, and the
 * chosen day goes to the listener as "yyyy/MM/dd". Takes no room in its layout.
 */
public class MyCalendarView extends View {

    private OnDateSelectListener listener;

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void showView() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) {
                listener.onDateSelect(DateUtils.YYYY_MM_DD_SHOW.format(picked.getTime()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }
}
