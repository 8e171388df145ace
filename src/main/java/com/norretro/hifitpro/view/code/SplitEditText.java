/*
 * The length filter caps the input at six digits. onDraw does not call the EditText's own drawing;
 * it draws six square outlines in a row and each typed character centred in its box, in the
 * current text colour. The background and cursor are turned off so only these boxes show.
 */
package com.norretro.hifitpro.view.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a 6-digit verification code, drawn as one box per digit.
 */
public class SplitEditText extends AppCompatEditText {

    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        // Boxes are square, with a side equal to the height or the width left after five 8 dp gaps
        // shared by six, whichever is smaller. Example: width 360 px at density 1 gives (360 - 40)
        // / 6 ≈ 53.3 px.
        float box = Math.min(getHeight(), (getWidth() - gap * (LENGTH - 1)) / LENGTH);
        textPaint.setTextSize(box / 2);
        textPaint.setColor(getCurrentTextColor());
        // getText() is checked for null so the loop can treat that case as no digits.
        CharSequence text = getText() == null ? "" : getText();
        for (int i = 0; i < LENGTH; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left, 0, left + box, box, boxPaint);
            if (i < text.length()) {
                // With the text size at half the box, a baseline at 68% of the box height places
                // the digit roughly in the middle.
                canvas.drawText(String.valueOf(text.charAt(i)), left + box / 2, box * 0.68f, textPaint);
            }
        }
    }
}
