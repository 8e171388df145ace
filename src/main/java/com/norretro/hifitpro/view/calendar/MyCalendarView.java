/*
 * Keeps two Calendars: month, always set to the first day of the shown month, and selected, the
 * picked day. onMeasure asks for a header, a weekday row and six rows of cells. onDraw and
 * onTouchEvent both place day d at cell leadingBlanks() + d - 1, counted left to right and top to
 * bottom over seven columns, so the two must stay in step. Header arrow taps move month by one; a
 * tap on a real, not-future day copies month into selected, sets the day, hides the view and
 * reports the date. Future days are found by comparing yyyy-MM-dd strings with now.
 */
package com.norretro.hifitpro.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar to pick a day, hidden until showView(). A header with arrows to the previous
 * and next month and the month's name, a row of weekday names and the month's days in weeks
 * starting on Sunday. Today is green, the picked day ringed, days after today grey and not
 * pickable. Tapping a day picks it, hides the calendar and tells the listener the day as
 * yyyy-MM-dd.
 */
public class MyCalendarView extends View {

    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }

    /**
     * Six weeks is the most a month can span with Sunday-first weeks: a 31-day month starting on
     * Saturday needs 6 blanks + 31 = 37 cells, more than 5 × 7 = 35.
     */
    private static final int ROWS = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    /**
     * The returned array is indexed by Calendar.SUNDAY (1) to SATURDAY (7), which is why onDraw
     * reads it from Calendar.SUNDAY + i.
     */
    private final String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    /**
     * Starts at now, so the first showView opens at the current month.
     */
    private final Calendar selected = Calendar.getInstance();
    private final float density;
    private OnDateSelectListener listener;

    public MyCalendarView(Context context) {
        this(context, null);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        // Sets month to the 1st of the current month before the first draw.
        toMonthOf(selected);
        setVisibility(GONE);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the calendar at the month of the day last picked (today at first). */
    public void showView() {
        toMonthOf(selected);
        setVisibility(VISIBLE);
        invalidate();
    }

    private void toMonthOf(Calendar day) {
        month.setTimeInMillis(day.getTimeInMillis());
        // Only the day is reset; the time of day copied from selected stays, and no comparison
        // here reads it.
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    private float headerHeight() {
        return 48 * density;
    }

    private float weekHeight() {
        return 30 * density;
    }

    private float cellHeight() {
        return 40 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48 + 30 + 6 × 40 = 318 dp; resolveSize uses this unless the parent gives an exact
        // height, and caps it at an AT_MOST limit.
        int wanted = (int) (headerHeight() + weekHeight() + ROWS * cellHeight());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    /** Cells before the 1st: 0 when the month starts on Sunday. */
    private int leadingBlanks() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so a month starting on Wednesday (4)
        // gets 3 blank cells.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private boolean isAfterToday(int day) {
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        // yyyy-MM-dd strings sort in date order, so the time of day is ignored and today itself is
        // not after today.
        return dayFormat.format(c.getTime()).compareTo(dayFormat.format(Calendar.getInstance().getTime())) > 0;
    }

    private boolean sameDay(Calendar c, int day) {
        return c.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == month.get(Calendar.MONTH)
                && c.get(Calendar.DAY_OF_MONTH) == day;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for DOWN and MOVE keeps the gesture coming to this view until ACTION_UP,
        // where the tap is handled.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        float cellWidth = getWidth() / 7f;
        // The header is split into seventh-width strips: the left one goes back a month, the right
        // one forward, the middle does nothing. Calendar.add rolls the year, so January goes back
        // to December of the year before.
        if (y < headerHeight()) {
            if (x < cellWidth) {
                month.add(Calendar.MONTH, -1);
                invalidate();
            } else if (x > getWidth() - cellWidth) {
                month.add(Calendar.MONTH, 1);
                invalidate();
            }
            return true;
        }
        float top = headerHeight() + weekHeight();
        if (y < top) {
            return true;
        }
        // Row from y, column from x. Example: a month starting on Wednesday (3 blanks), tapping
        // row 1, column 2 gives cell 9, so day 9 - 3 + 1 = 7.
        int cell = (int) ((y - top) / cellHeight()) * 7 + (int) (x / cellWidth);
        int day = cell - leadingBlanks() + 1;
        // Rejects blank cells before the 1st, cells past the month's last day and days after
        // today.
        if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH) || isAfterToday(day)) {
            return true;
        }
        // Copying month first makes selected take the shown year and month before its day is set.
        selected.setTimeInMillis(month.getTimeInMillis());
        selected.set(Calendar.DAY_OF_MONTH, day);
        // The view is already GONE when the listener is called.
        setVisibility(GONE);
        if (listener != null) {
            listener.onDateSelect(dayFormat.format(selected.getTime()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        Calendar today = Calendar.getInstance();
        paint.setColor(Color.parseColor("#222222"));
        paint.setTextSize(16 * density);
        float headerBaseline = headerHeight() / 2f + 6 * density;
        // The arrows sit centred in the first and last column strips, the same areas onTouchEvent
        // treats as arrow taps.
        canvas.drawText("\u2039", cellWidth / 2f, headerBaseline, paint);
        canvas.drawText("\u203A", getWidth() - cellWidth / 2f, headerBaseline, paint);
        canvas.drawText(monthFormat.format(month.getTime()), getWidth() / 2f, headerBaseline, paint);
        paint.setTextSize(12 * density);
        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[Calendar.SUNDAY + i], cellWidth * (i + 0.5f),
                    headerHeight() + weekHeight() / 2f + 4 * density, paint);
        }
        paint.setTextSize(14 * density);
        float top = headerHeight() + weekHeight();
        int blanks = leadingBlanks();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = blanks + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = top + cellHeight() * (cell / 7 + 0.5f);
            // The ring is drawn before the number so the digit sits on top; the style goes back to
            // FILL because the text uses the same paint.
            if (sameDay(selected, day)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.5f * density);
                paint.setColor(Color.parseColor("#2EC4A0"));
                canvas.drawCircle(cx, cy, cellHeight() * 0.4f, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            // Grey is checked first, but since today is never after today, today's number is
            // always green.
            if (isAfterToday(day)) {
                paint.setColor(Color.parseColor("#CCCCCC"));
            } else if (sameDay(today, day)) {
                paint.setColor(Color.parseColor("#2EC4A0"));
            } else {
                paint.setColor(Color.parseColor("#222222"));
            }
            canvas.drawText(String.valueOf(day), cx, cy + 5 * density, paint);
        }
    }
}
