/*
 * Draws heart rate history as one bar per slot from the lowest to the highest reading, with a dot
 * at the average, scaled to the highest maximum of all slots. setData passes the list to showData,
 * and describe gives the low-high text that is read out and shown on touch.
 */
package com.norretro.hifitpro.viewModule.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.List;

/**
 * Heart rate per slot as a bar from the lowest to the highest reading, the average marked on it.
 */
public class HistoryHrBarView extends HistoryChartView {

    public HistoryHrBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<HistoryDataBean> list) {
        showData(list);
    }

    @Override
    protected float maxValue() {
        // Scaling to the largest maximum lets the tallest bar reach the top.
        float max = 0;
        for (HistoryDataBean bean : data) {
            max = Math.max(max, parse(bean.getMaxValue()));
        }
        return max;
    }

    @Override
    protected void drawSlot(Canvas canvas, int i, float x, float width) {
        HistoryDataBean bean = data.get(i);
        float max = parse(bean.getMaxValue());
        // A slot with a null, unreadable or zero maximum is skipped entirely, average dot
        // included.
        if (max <= 0) {
            return;
        }
        paint.setColor(Color.rgb(0xFF, 0x6B, 0x6B));
        // The half-width is a sixth of the slot and at least 2 px, so a 48 px slot gets a bar 16
        // px wide.
        float half = Math.max(width / 6, 2);
        // Because y grows downward, the bottom edge is kept at least 2 px below the top edge, so a
        // 70-70 reading still shows a thin bar.
        canvas.drawRect(x - half, y(max), x + half, Math.max(y(parse(bean.getMinValue())), y(max) + 2), paint);
        paint.setColor(Color.WHITE);
        // The average dot's radius is half the bar's half-width; an average that can't be read
        // parses to 0 and lands on the baseline.
        canvas.drawCircle(x, y(parse(bean.getValue())), half / 2, paint);
    }

    @Override
    protected String describe(HistoryDataBean bean) {
        // Raw texts, e.g. "60-110 BPM".
        return bean.getMinValue() + "-" + bean.getMaxValue() + " BPM";
    }
}
