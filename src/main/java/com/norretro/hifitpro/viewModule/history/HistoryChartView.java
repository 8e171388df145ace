package com.norretro.hifitpro.viewModule.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the history charts: one slot per HistoryDataBean from left to right, a baseline, the
 * first, middle and last labels under it, and, once a slot is touched (setCanTouch), its label
 * and figure above the chart. The content description reads the figures out: those of every slot
 * that has one, or the touched slot's. Subclasses draw the slots.
 */
public abstract class HistoryChartView extends View {

    protected final List<HistoryDataBean> data = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean canTouch;
    private int selected = -1;

    public HistoryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    protected void showData(List<HistoryDataBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = -1;
        setContentDescription(describeAll());
        invalidate();
    }

    /** "label figure" of every slot that has a figure, joined by "; " (read out for the chart). */
    private String describeAll() {
        StringBuilder text = new StringBuilder();
        for (HistoryDataBean bean : data) {
            if (parse(bean.getValue()) > 0 || parse(bean.getMaxValue()) > 0) {
                text.append(text.length() == 0 ? "" : "; ").append(bean.getLabel()).append(' ').append(describe(bean));
            }
        }
        return text.toString();
    }

    /** The highest figure to scale to. */
    protected abstract float maxValue();

    /** Draws slot i centred on x, with y(value) giving the height of a figure. */
    protected abstract void drawSlot(Canvas canvas, int i, float x, float width);

    /** The figure shown when slot i is touched. */
    protected abstract String describe(HistoryDataBean bean);

    protected static float parse(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private float top() {
        return textPaint.getTextSize() * 2;
    }

    private float bottom() {
        return getHeight() - textPaint.getTextSize() * 2;
    }

    /** The y of a figure, 0 on the baseline and maxValue() at the top. */
    protected float y(float value) {
        float max = maxValue();
        if (max <= 0) {
            return bottom();
        }
        return bottom() - (bottom() - top()) * Math.min(value, max) / max;
    }

    private float slotWidth() {
        return data.isEmpty() ? 0 : (float) getWidth() / data.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, bottom(), getWidth(), bottom(), paint);
        if (data.isEmpty()) {
            return;
        }
        float width = slotWidth();
        for (int i = 0; i < data.size(); i++) {
            drawSlot(canvas, i, width * (i + 0.5f), width);
        }
        int[] labelled = {0, data.size() / 2, data.size() - 1};
        for (int i : labelled) {
            String label = data.get(i).getLabel();
            float x = Math.max(0, Math.min(width * (i + 0.5f) - textPaint.measureText(label) / 2, getWidth() - textPaint.measureText(label)));
            canvas.drawText(label, x, getHeight() - textPaint.getTextSize() / 2, textPaint);
        }
        if (selected >= 0 && selected < data.size()) {
            String text = getContentDescription().toString();
            float x = Math.max(0, Math.min(width * (selected + 0.5f) - textPaint.measureText(text) / 2, getWidth() - textPaint.measureText(text)));
            canvas.drawText(text, x, textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int index = Math.max(0, Math.min(data.size() - 1, (int) (event.getX() / slotWidth())));
            if (index != selected) {
                selected = index;
                HistoryDataBean bean = data.get(index);
                setContentDescription(bean.getLabel() + " " + describe(bean));
                invalidate();
            }
            // Keeps the scroll view around from taking the gesture while a slot is picked.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
