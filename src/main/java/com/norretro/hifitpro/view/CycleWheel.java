/*
 * A touch dial for picking an integer between min and max. onTouchEvent turns finger rotation
 * about the centre into 6-degree steps, each changing value by one. onDraw paints the tick ring
 * shifted by the leftover partial turn, so the ring follows the finger. setValue sets the range
 * and resets the dial, and getCurrValue reads the chosen number.
 */
package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round dial to pick a whole number (the weight) between a minimum and a maximum: the tick ring
 * turns under a pointer at the top as the finger goes round, one unit per tick, clockwise
 * upwards. The centre shows the value and its unit (kg when metric, lb otherwise).
 */
public class CycleWheel extends View {

    /**
     * Six degrees per step gives 60 tick positions round the ring.
     */
    private static final float DEGREES_PER_STEP = 6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean metric = true;
    private int min;
    private int max = 100;
    private int value;
    /**
     * This is rotation not yet spent as whole steps. After each move it is less than 6 degrees
     * either way.
     */
    private float turned;
    /**
     * The finger's angle at the previous event, so each move adds only the change since then.
     */
    private float lastAngle;

    public CycleWheel(Context context) {
        this(context, null);
    }

    public CycleWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
        invalidate();
    }

    public void setValue(int min, int max, int value) {
        this.min = min;
        this.max = max;
        // The value is clamped, so setValue(30, 200, 10) stores 30.
        this.value = Math.max(min, Math.min(max, value));
        turned = 0;
        invalidate();
    }

    public int getCurrValue() {
        return value;
    }

    private float angleOf(MotionEvent event) {
        // Screen y points down, so atan2 gives degrees that grow clockwise. The result runs from
        // -180 to 180, with 0 directly right of the centre.
        return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAngle = angleOf(event);
                // Stops a scrolling parent from taking over the gesture while the finger circles.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = angleOf(event);
                float delta = angle - lastAngle;
                // Crossing the seam at the left side jumps by about 360 degrees. For example,
                // going from 179 to -179 gives -358, which is corrected to 2.
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                lastAngle = angle;
                turned += delta;
                // Clockwise turning raises the value: 14 degrees gives two steps and leaves 2. At
                // max, further steps are used up without changing the value.
                while (turned >= DEGREES_PER_STEP) {
                    turned -= DEGREES_PER_STEP;
                    value = Math.min(max, value + 1);
                }
                while (turned <= -DEGREES_PER_STEP) {
                    turned += DEGREES_PER_STEP;
                    value = Math.max(min, value - 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover turn is dropped on release, so the ticks snap back into line.
                turned = 0;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, paint);
        // Each larger value's tick sits DEGREES_PER_STEP further anticlockwise, so the ring turns
        // with the finger; the current one is under the pointer at the top.
        paint.setColor(Color.parseColor("#999999"));
        int steps = (int) (360 / DEGREES_PER_STEP);
        // k runs from -30 to 29, so every value within half a turn of the current one gets a tick.
        for (int k = -steps / 2; k < steps / 2; k++) {
            int v = value + k;
            if (v < min || v > max) {
                continue;
            }
            // Multiples of 5, such as 70 and 75, get longer ticks.
            float len = v % 5 == 0 ? radius * 0.15f : radius * 0.08f;
            canvas.save();
            // For example, with turned at 3, the tick for value + 2 is drawn at 3 - 12 = -9
            // degrees.
            canvas.rotate(turned - k * DEGREES_PER_STEP, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - radius + len, paint);
            canvas.restore();
        }
        paint.setColor(Color.parseColor("#2EC4A0"));
        paint.setStrokeWidth(3 * density);
        // The pointer starts just outside the ring and reaches inward past the tick lengths.
        canvas.drawLine(cx, cy - radius - 4 * density, cx, cy - radius * 0.75f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#222222"));
        paint.setTextSize(radius * 0.4f);
        canvas.drawText(String.valueOf(value), cx, cy + radius * 0.1f, paint);
        paint.setTextSize(radius * 0.15f);
        canvas.drawText(metric ? "kg" : "lb", cx, cy + radius * 0.35f, paint);
    }
}
