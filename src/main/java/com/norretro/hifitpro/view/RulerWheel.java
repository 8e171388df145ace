/*
 * Shows a ruler whose index marks the value under the pointer, with a pixel offset for the part of
 * a drag not yet turned into a step. Ticks are 10dp apart. Moves add to the offset; each half
 * spacing passed calls step, which moves the index by one, pulls the offset back by one spacing
 * and fires onChanged. So a fast drag can fire several changes in one event. The index stays
 * between 0 and maxIndex, and release resets the offset. maxIndex comes from setData or setValue.
 * Beyond the list, valueAt uses the index number itself.
 */
package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A horizontal ruler to pick one of a list of values (heights): one tick per value, a long tick
 * and its label every ten, and a fixed red pointer in the middle. Dragging moves the ruler under
 * the pointer one value per tick; the listener hears every change and the start and end of each
 * drag.
 */
public class RulerWheel extends View {

    public interface OnWheelScrollListener {
        void onScrollingStarted(RulerWheel wheel);

        void onScrollingFinished(RulerWheel wheel);

        void onChanged(RulerWheel wheel, Object oldValue, Object newValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Tick spacing of 10dp in pixels.
     */
    private final float spacing;
    private List<String> data;
    private int index;
    private int maxIndex;
    private float offset;
    private float lastX;
    private OnWheelScrollListener listener;

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = 10 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
    }

    public void setData(List<String> data) {
        this.data = data;
        // An empty list gives maxIndex -1, and index then becomes 0.
        maxIndex = data == null ? 0 : data.size() - 1;
        index = Math.min(index, Math.max(0, maxIndex));
        invalidate();
    }

    /** Puts the value at index under the pointer; maxIndex is the last index that can be picked. */
    public void setValue(int index, int maxIndex) {
        this.maxIndex = maxIndex;
        // maxIndex is stored first and then bounds the index. For example, setValue(250, 200)
        // picks 200 and setValue(-5, 200) picks 0.
        this.index = Math.max(0, Math.min(index, maxIndex));
        offset = 0;
        invalidate();
    }

    public void setScrollingListener(OnWheelScrollListener listener) {
        this.listener = listener;
    }

    private Object valueAt(int i) {
        // With no list, or with an index past its end, the Integer index itself is reported and
        // drawn.
        return data != null && i < data.size() ? data.get(i) : i;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getX() - lastX;
                lastX = event.getX();
                // Dragging to the right brings smaller values under the pointer.
                while (offset >= spacing / 2f && index > 0) {
                    step(-1);
                }
                while (offset <= -spacing / 2f && index < maxIndex) {
                    step(1);
                }
                // At either end, any drift past the first or last tick is dropped so the ruler
                // cannot slide beyond it.
                if ((index == 0 && offset > 0) || (index == maxIndex && offset < 0)) {
                    offset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    // onScrollingFinished fires on both up and cancel, after every drag that began
                    // with onScrollingStarted.
                    listener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void step(int delta) {
        Object old = valueAt(index);
        index += delta;
        // Shifting the offset against the step keeps the ruler visually where the finger put it
        // while the index changes.
        offset += delta * spacing;
        if (listener != null) {
            listener.onChanged(this, old, valueAt(index));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float h = getHeight();
        // Enough ticks are drawn to fill half the width, plus one more on each side.
        int half = (int) (cx / spacing) + 1;
        paint.setColor(Color.parseColor("#999999"));
        for (int i = index - half; i <= index + half; i++) {
            if (i < 0 || i > maxIndex) {
                continue;
            }
            float x = cx + (i - index) * spacing + offset;
            // Long ticks follow the index, not the value, so labels appear at indexes 0, 10, 20
            // and so on.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, major ? h / 2f : h / 4f, paint);
            if (major) {
                canvas.drawText(String.valueOf(valueAt(i)), x, h * 0.85f, paint);
            }
        }
        paint.setColor(Color.RED);
        // The pointer is drawn last so it lies on top of the ticks.
        canvas.drawLine(cx, 0, cx, h * 0.6f, paint);
    }
}
