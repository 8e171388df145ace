/*
 * Wraps a DatePickerDialog that opens on a given yyyy-MM-dd date and passes the picked day to the
 * listener as a Date. The dialog is built once in the constructor, and show can be called on it
 * repeatedly.
 */
package com.ys.module.select;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date picker with no earliest or latest date, opening at a "yyyy-MM-dd" date.
 */
public class UnLimitDatePicker {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View view);
    }

    private final DatePickerDialog dialog;

    public UnLimitDatePicker(Context context, String date, OnDateSelectedListener listener) {
        // Starts at the current time, so a failed parse leaves the picker on today.
        Calendar start = Calendar.getInstance();
        try {
            start.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // An unreadable date opens the picker at today.
        }
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Only the date is set; the hour, minute and second stay those of the moment of
            // picking. The month is 0-based, like the picker's.
            picked.set(year, month, day);
            listener.onDateSelected(picked.getTime(), view);
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
