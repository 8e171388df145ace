package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-ring gauge opening downwards: the grey track runs from left to right over the top and
 * the coloured arc covers the percentage given (0 to 100).
 */
public class SemicircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public SemicircleProgressBar(Context context) {
        this(context, null);
    }

    public SemicircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Percentage, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The half ring is as wide as the view, or twice its height if that is smaller.
        float diameter = Math.min(getWidth(), getHeight() * 2f);
        float stroke = diameter / 14f;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - diameter) / 2f + stroke / 2f;
        float top = stroke / 2f;
        oval.set(left, top, left + diameter - stroke, top + diameter - stroke);
        paint.setColor(Color.parseColor("#E6E8EC"));
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.parseColor("#2EC4A0"));
        canvas.drawArc(oval, 180, 180f * progress / 100f, false, paint);
    }
}
