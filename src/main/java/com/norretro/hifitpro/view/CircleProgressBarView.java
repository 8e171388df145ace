/*
 * Draws a progress ring with three parts: a thin inner circle, a faint full-circle track, and an
 * arc from the top whose sweep is progress/100 of 360 degrees. The setters store a colour or the
 * clamped progress, then call invalidate so onDraw repaints.
 */
package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The health index ring: a thin inner circle in the "in" colour and, around it, an arc in the
 * "out" colour from the top, clockwise, for the index (0 to 100).
 */
public class CircleProgressBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int mInColor = Color.LTGRAY;
    private int mOutColor = Color.GRAY;
    private int progress;

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setmInColor(int color) {
        mInColor = color;
        invalidate();
    }

    public void setmOutColor(int color) {
        mOutColor = color;
        invalidate();
    }

    /** The index, 0 to 100. */
    public void setProgress(int progress) {
        // Clamping means 150 draws a full ring and -5 draws none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is one fourteenth of the shorter side. For example, a 280 px side gives a 20
        // px stroke.
        float stroke = size / 14f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking off half the stroke keeps the ring's outer edge inside the view: 140 - 10 = 130.
        float radius = size / 2f - stroke / 2f;
        paint.setStrokeWidth(stroke / 3f);
        paint.setColor(mInColor);
        // The inner circle sits 1.5 strokes inside the ring (130 - 30 = 100) and is drawn a third
        // as thick.
        canvas.drawCircle(cx, cy, radius - stroke * 1.5f, paint);
        paint.setStrokeWidth(stroke);
        // Applied after setColor, this dims the in colour to alpha 60 of 255 for the track. The
        // next setColor restores the out colour's own alpha.
        paint.setAlpha(60);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(mOutColor);
        // An angle of -90 starts at the top. A progress of 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
    }
}
