/*
 * Shows a looping wheel of rows. It keeps the values, the picked index and a pixel offset for the
 * partly dragged rows. Moves add to the offset, and each time the offset passes half a row it
 * shifts pickedIndex by one and gives back a full row, so the offset stays within half a row
 * either way. Every index goes through wrap, so the list cycles. Release snaps the offset to 0 and
 * reports the index at touch-down against the new one. The two setters change the pick without
 * notifying the listener.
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
 * A vertical wheel of texts (hours, minutes) that wraps round: showCount rows are visible and the
 * middle one, between two lines, is picked. Dragging turns the wheel a row at a time; when the
 * finger lifts on another row than it started from, the listener hears the old and new index.
 */
public class PlanPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(PlanPickerView picker, int oldVal, int newVal);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null. An empty array turns off touch handling and text drawing.
     */
    private String[] values = new String[0];
    private int pickedIndex;
    private int showCount = 3;
    /**
     * Vertical shift of the rows in pixels during a drag, kept between minus and plus half a row.
     */
    private float offset;
    private float lastY;
    private int indexAtDown;
    private OnValueChangeListener listener;

    public PlanPickerView(Context context) {
        this(context, null);
    }

    public PlanPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean needRefresh) {
        // Values are assigned before wrap is called so the index wraps against the new length.
        this.values = values == null ? new String[0] : values;
        this.pickedIndex = wrap(pickedIndex);
        offset = 0;
        // The wheel is redrawn only when needRefresh is true, although the new values and index
        // are already stored.
        if (needRefresh) {
            invalidate();
        }
    }

    public void setShowCount(int showCount) {
        // At least one row, so rowHeight never divides by zero.
        this.showCount = Math.max(1, showCount);
        requestLayout();
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Picks the row at index without telling the listener. */
    public void setPickedIndexRelativeToRaw(int index) {
        pickedIndex = wrap(index);
        offset = 0;
        invalidate();
    }

    private int wrap(int index) {
        int n = values.length;
        // For example, with 24 values an index of -1 gives ((−1 % 24) + 24) % 24 = 23 and an index
        // of 25 gives 1. An empty list always gives 0.
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    private float rowHeight() {
        // The view's height is split evenly among the visible rows.
        return (float) getHeight() / showCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 40dp per visible row; resolveSize then fits it to the parent's
        // limit.
        int wanted = (int) (showCount * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Saved so that release can report the value the drag started from.
                indexAtDown = pickedIndex;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down brings the earlier rows to the middle.
                while (offset >= row / 2f) {
                    // For example, with a row of 40 and an offset of 25, the offset becomes -15
                    // and the earlier value moves to the middle.
                    offset -= row;
                    pickedIndex = wrap(pickedIndex - 1);
                }
                while (offset <= -row / 2f) {
                    offset += row;
                    pickedIndex = wrap(pickedIndex + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The partial drag is dropped, so the picked row snaps to the centre.
                offset = 0;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                // A drag that ends on the row it started from, even after a full turn, reports
                // nothing.
                if (listener != null && pickedIndex != indexAtDown) {
                    listener.onValueChange(this, indexAtDown, pickedIndex);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0, cy - row / 2f, getWidth(), cy - row / 2f, paint);
        canvas.drawLine(0, cy + row / 2f, getWidth(), cy + row / 2f, paint);
        if (values.length == 0) {
            return;
        }
        // Drawing one extra row on each side covers rows sliding in during a drag. For example,
        // showCount 3 gives half 2, so five rows from k = -2 to 2.
        int half = showCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            float y = cy + k * row + offset;
            boolean middle = k == 0;
            // The middle row is drawn larger and darker than its neighbours.
            paint.setTextSize(row * (middle ? 0.5f : 0.4f));
            paint.setColor(middle ? Color.parseColor("#222222") : Color.parseColor("#AAAAAA"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Half of ascent plus descent is taken off the baseline to centre each text on its
            // row's centre line.
            canvas.drawText(values[wrap(pickedIndex + k)], cx, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }
}
