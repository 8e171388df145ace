package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The night's shares as one rounded bar: deep, light, REM and awake side by side, each as wide as
 * its part of their sum; a grey bar when there is nothing.
 */
public class SleepDataProgressView extends View {

    private static final int[] COLORS = {
            Color.parseColor("#3F51B5"), Color.parseColor("#64B5F6"),
            Color.parseColor("#BA68C8"), Color.parseColor("#FFB74D")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final long[] parts = new long[4];
    private final Path clip = new Path();

    public SleepDataProgressView(Context context) {
        this(context, null);
    }

    public SleepDataProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Times in milliseconds; total (the sleep without awake time) is not part of the bar. */
    public void setSleepPercent(long total, long wake, long rem, long light, long deep) {
        parts[0] = deep;
        parts[1] = light;
        parts[2] = rem;
        parts[3] = wake;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        long sum = parts[0] + parts[1] + parts[2] + parts[3];
        paint.setColor(Color.parseColor("#E6E8EC"));
        canvas.drawRoundRect(bar, radius, radius, paint);
        if (sum <= 0) {
            return;
        }
        canvas.save();
        // Clipping to the whole bar rounds only the outer ends of the first and last shares.
        clip.reset();
        clip.addRoundRect(bar, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        float left = 0;
        for (int i = 0; i < parts.length; i++) {
            float width = getWidth() * parts[i] / (float) sum;
            paint.setColor(COLORS[i]);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            left += width;
        }
        canvas.restore();
    }
}
