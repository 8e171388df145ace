/*
 * leftValue and rightValue hold the two thumbs in 0 to 100, and every change keeps leftValue ≤
 * rightValue. xOf and valueOf map between values and x over the width minus one thumb radius at
 * each end, so thumbs at 0 and 100 stay fully inside the view. onTouchEvent picks a thumb on
 * ACTION_DOWN, keeps it in draggingLeft and moves it on each move. onDraw draws the track, the
 * range and the thumbs with the same mapping.
 */
package com.norretro.hifitpro.view.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norretro.hifitpro.R;

/**
 * A seek bar over 0 to 100 with two thumbs: the span between them is drawn in the progress
 * colour. In single mode (rsb_mode="single") the left thumb stays at 0 and is not drawn.
 * setProgress moves the right thumb; when enabled, a drag moves the nearer thumb, neither passing
 * the other.
 */
public class RangeSeekBar extends View {

    private static final int MODE_SINGLE = 1;
    private static final float MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The mode attribute defaults to 2; any value but 1 gives two thumbs.
     */
    private final int mode;
    private final int progressColor;
    private float leftValue;
    private float rightValue;
    /**
     * Chosen once per gesture on ACTION_DOWN, so a drag keeps moving the same thumb even when the
     * finger gets nearer the other.
     */
    private boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        mode = a.getInt(R.styleable.RangeSeekBar_rsb_mode, 2);
        progressColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, Color.parseColor("#2EC4A0"));
        // All attribute values are read before the TypedArray is recycled.
        a.recycle();
    }

    /** Moves the right thumb to value (0 to 100), not below the left one. */
    public void setProgress(float value) {
        rightValue = Math.max(leftValue, Math.min(MAX, value));
        invalidate();
    }

    private float thumbRadius() {
        // The radius is half the height, so a thumb fills the bar's height.
        return getHeight() / 2f;
    }

    private float xOf(float value) {
        float r = thumbRadius();
        // Example: width 200 and height 20 give r = 10, so value 50 maps to 10 + 180 × 0.5 = 100.
        return r + (getWidth() - 2 * r) * value / MAX;
    }

    private float valueOf(float x) {
        float r = thumbRadius();
        float span = getWidth() - 2 * r;
        // The inverse of xOf, clamped to 0 to 100; when the width is no more than the height the
        // span is 0 or less and the value is 0 instead of a division by zero.
        return span <= 0 ? 0 : Math.max(0, Math.min(MAX, (x - r) * MAX / span));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a height of 16 dp, within the limits the parent allows.
        int wanted = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false when disabled leaves the touch to the parent views.
            return false;
        }
        float value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the right thumb: both start at 0, so the first drag moves the right
                // thumb. In single mode the right thumb is always the one that moves.
                draggingLeft = mode != MODE_SINGLE
                        && Math.abs(value - leftValue) < Math.abs(value - rightValue);
                // Keeps a scrolling parent from taking over the gesture during a drag; released
                // again on UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // Each thumb is clamped at the other one, so they never cross.
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float cy = getHeight() / 2f;
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The track stroke is r, half the height; its round caps reach r / 2 past xOf(0) and
        // xOf(MAX).
        paint.setStrokeWidth(r);
        paint.setColor(Color.parseColor("#E6E8EC"));
        canvas.drawLine(xOf(0), cy, xOf(MAX), cy, paint);
        paint.setColor(progressColor);
        // In single mode leftValue stays 0, so the range runs from the start of the track.
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, paint);
        paint.setStrokeWidth(r / 4f);
        // The right thumb is drawn first, so where the two overlap the left thumb is on top.
        drawThumb(canvas, xOf(rightValue), cy, r);
        if (mode != MODE_SINGLE) {
            drawThumb(canvas, xOf(leftValue), cy, r);
        }
    }

    private void drawThumb(Canvas canvas, float x, float cy, float r) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // A white disc at 85% of r, then a ring of the same size in the progress colour with the r
        // / 4 stroke set in onDraw; the style returns to FILL because the paint is shared.
        canvas.drawCircle(x, cy, r * 0.85f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        canvas.drawCircle(x, cy, r * 0.85f, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
