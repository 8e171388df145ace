package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The night's sleep stages on a time line: one row per stage (awake, REM, light, deep from top to
 * bottom; no REM row when REM is counted as light) and, for each part, a block in its stage's
 * row from its start for its length. The first start and the last end are written below.
 */
public class SleepDataView extends View {

    /** One part of the night: its stage (1 light, 2 deep, 3 REM, 4 light, 5 awake), start and length. */
    public static class SleepData {
        private int sleepType;
        private String sleepTypeStr;
        private int sleepTimeHour;
        private int sleepTimeMin;
        private long sleepStatusTime;
        private String sleepStatusTimeStr;
        private int wakeUpTime;

        public int getSleepType() {
            return sleepType;
        }

        public void setSleepType(int sleepType) {
            this.sleepType = sleepType;
        }

        public String getSleepTypeStr() {
            return sleepTypeStr;
        }

        public void setSleepTypeStr(String sleepTypeStr) {
            this.sleepTypeStr = sleepTypeStr;
        }

        public int getSleepTimeHour() {
            return sleepTimeHour;
        }

        public void setSleepTimeHour(int sleepTimeHour) {
            this.sleepTimeHour = sleepTimeHour;
        }

        public int getSleepTimeMin() {
            return sleepTimeMin;
        }

        public void setSleepTimeMin(int sleepTimeMin) {
            this.sleepTimeMin = sleepTimeMin;
        }

        public long getSleepStatusTime() {
            return sleepStatusTime;
        }

        public void setSleepStatusTime(long sleepStatusTime) {
            this.sleepStatusTime = sleepStatusTime;
        }

        public String getSleepStatusTimeStr() {
            return sleepStatusTimeStr;
        }

        public void setSleepStatusTimeStr(String sleepStatusTimeStr) {
            this.sleepStatusTimeStr = sleepStatusTimeStr;
        }

        public int getWakeUpTime() {
            return wakeUpTime;
        }

        public void setWakeUpTime(int wakeUpTime) {
            this.wakeUpTime = wakeUpTime;
        }

        long durationMillis() {
            return (sleepTimeHour * 60L + sleepTimeMin) * 60 * 1000;
        }
    }

    private static final int[] STAGE_COLORS = {
            Color.parseColor("#FFB74D"), Color.parseColor("#BA68C8"),
            Color.parseColor("#64B5F6"), Color.parseColor("#3F51B5")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private final List<SleepData> sleepData = new ArrayList<>();
    private boolean remAsLight;

    public SleepDataView(Context context) {
        this(context, null);
    }

    public SleepDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the parts given (null or empty clears the chart). The time line runs from the first
     * part's start to the latest end; totalMillis, the night's sleep, needs no drawing of its own.
     */
    public void setSleepData(List<SleepData> list, long totalMillis, boolean remAsLight) {
        sleepData.clear();
        if (list != null) {
            sleepData.addAll(list);
        }
        this.remAsLight = remAsLight;
        invalidate();
    }

    /** Row of a stage: 0 awake, 1 REM, 2 light, 3 deep; with REM as light, REM shares the light row. */
    private int rowOf(int type) {
        switch (type) {
            case 5:
                return 0;
            case 3:
                return remAsLight ? 2 : 1;
            case 2:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        float chartHeight = getHeight() - labelHeight * 1.5f;
        int rows = remAsLight ? 3 : 4;
        float rowHeight = chartHeight / rows;
        paint.setColor(Color.parseColor("#EEEEEE"));
        for (int r = 0; r <= rows; r++) {
            canvas.drawLine(0, r * rowHeight, getWidth(), r * rowHeight, paint);
        }
        if (sleepData.isEmpty()) {
            return;
        }
        long start = sleepData.get(0).getSleepStatusTime();
        long end = start;
        for (SleepData d : sleepData) {
            start = Math.min(start, d.getSleepStatusTime());
            end = Math.max(end, d.getSleepStatusTime() + d.durationMillis());
        }
        float scale = end > start ? getWidth() / (float) (end - start) : 0f;
        for (SleepData d : sleepData) {
            int row = rowOf(d.getSleepType());
            int drawRow = remAsLight && row > 1 ? row - 1 : row;
            float left = (d.getSleepStatusTime() - start) * scale;
            float right = left + d.durationMillis() * scale;
            paint.setColor(STAGE_COLORS[row]);
            canvas.drawRect(left, drawRow * rowHeight, right, (drawRow + 1) * rowHeight, paint);
        }
        paint.setColor(Color.parseColor("#999999"));
        float baseline = getHeight() - fm.descent;
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(timeFormat.format(new Date(start)), 0, baseline, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(timeFormat.format(new Date(end)), getWidth(), baseline, paint);
    }
}
