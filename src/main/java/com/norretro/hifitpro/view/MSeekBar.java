/*
 * Draws the normal SeekBar first, then draws a bubble bitmap centred over the thumb with the bar
 * text centred inside it. The constructor adds bubbleHeight to the top padding, which keeps the
 * strip from y 0 to bubbleHeight free for the bubble. The bubble is twice as wide as it is tall.
 * The text is still drawn when no bitmap has been set.
 */
package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The BMI scale: a SeekBar with a bubble above its thumb. The bubble is the bitmap given
 * (coloured for the rating) with the bar text (the BMI value) centred on it. Room for the bubble
 * is kept above the bar.
 */
public class MSeekBar extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBackgroundBitmap;
    private String barText = "";
    private final int bubbleHeight;

    public MSeekBar(Context context) {
        this(context, null);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The bubble is 30dp tall, in pixels.
        bubbleHeight = (int) (30 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Added on top of any padding from XML, so the track and thumb are drawn below the bubble
        // strip.
        setPadding(getPaddingLeft(), getPaddingTop() + bubbleHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setBarText(String text) {
        barText = text == null ? "" : text;
        invalidate();
    }

    public void setmBackgroundBitmap(Bitmap bitmap) {
        mBackgroundBitmap = bitmap;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null) {
            return;
        }
        Rect thumb = getThumb().getBounds();
        // Thumb bounds are relative to the padded track. Adding the left padding and taking off
        // the thumb offset gives the thumb's centre in view coordinates.
        float cx = getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
        int bubbleWidth = bubbleHeight * 2;
        // For example, with bubbleHeight 90 the bubble spans from cx-90 to cx+90 and from y 0 to
        // 90.
        Rect bubble = new Rect((int) cx - bubbleWidth / 2, 0, (int) cx + bubbleWidth / 2, bubbleHeight);
        if (mBackgroundBitmap != null) {
            canvas.drawBitmap(mBackgroundBitmap, null, bubble, null);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on the
        // bubble's middle.
        canvas.drawText(barText, cx, bubble.exactCenterY() - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
