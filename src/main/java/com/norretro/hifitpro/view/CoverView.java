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
 * The watch frame laid over the current dial's preview: it paints its whole area in the page
 * colour except a rounded window in the middle, so the picture below shows through with the
 * watch screen's rounded corners, and outlines that window.
 */
public class CoverView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF window = new RectF();

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.min(getWidth(), getHeight()) / 12f;
        float radius = inset * 2f;
        window.set(inset, inset, getWidth() - inset, getHeight() - inset);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(window, radius, radius, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F4F5F7"));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(inset / 4f);
        paint.setColor(Color.parseColor("#222222"));
        canvas.drawRoundRect(window, radius, radius, paint);
    }
}
