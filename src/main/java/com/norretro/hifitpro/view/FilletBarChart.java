package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart whose bars have rounded (filleted) tops: each entry's bar stands at its x, as wide
 * as the data's bar width, in its data set's colour, scaled to the largest value; the x labels
 * come from the x axis formatter, leaving out any that would touch the one before.
 */
public class FilletBarChart extends BarChart {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    public FilletBarChart(Context context) {
        this(context, null);
    }

    public FilletBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        // The x range spans every entry's x; each slot is one x unit wide.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        float chartHeight = getHeight() - labelHeight * 1.5f;
        float slot = getWidth() / (maxX - minX + 1f);
        float barWidth = slot * mData.getBarWidth();
        ValueFormatter formatter = mXAxis.getValueFormatter();
        float lastLabelRight = -Float.MAX_VALUE;
        for (IBarDataSet set : mData.getDataSets()) {
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = (e.getX() - minX + 0.5f) * slot;
                if (maxY > 0 && e.getY() > 0) {
                    float top = chartHeight * (1f - e.getY() / maxY);
                    float radius = Math.min(barWidth / 2f, chartHeight - top);
                    rect.set(cx - barWidth / 2f, top, cx + barWidth / 2f, chartHeight);
                    path.reset();
                    path.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
                    canvas.drawPath(path, barPaint);
                }
                // A label that would touch the previous one is left out.
                String label = formatter != null ? formatter.getFormattedValue(e.getX()) : "";
                float half = labelPaint.measureText(label) / 2f;
                float lx = Math.max(half, Math.min(cx, getWidth() - half));
                if (!label.isEmpty() && lx - half > lastLabelRight) {
                    canvas.drawText(label, lx, getHeight() - fm.descent, labelPaint);
                    lastLabelRight = lx + half + labelHeight / 2f;
                }
            }
        }
    }
}
