/*
 * A title bar whose four children are built in code inside a RelativeLayout at least 48dp tall.
 * The back image and the right image are 48dp squares with 12dp padding, pinned to the start and
 * end edges. The title is centred in the whole bar. The right text button shares the end edge with
 * the right image, so showing both places them on top of each other. The right image and the
 * button start GONE: setRightImage and setRightBtnText show them, and their click callbacks are
 * set separately.
 */
package com.norretro.hifitpro.base.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The screens' title bar: a back image on the left that finishes the activity, the title in the
 * middle, and on the right an image or a text button with its own callback.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftImg;
    private final TextView titleTv;
    private final ImageView rightImg;
    private final TextView rightBtnTv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp converted to pixels once; it serves as the minimum height and as the side of both
        // image squares.
        int size = dp(48);
        setMinimumHeight(size);
        leftImg = new ImageView(context);
        leftImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftImg.setPadding(dp(12), dp(12), dp(12), dp(12));
        LayoutParams leftLp = new LayoutParams(size, size);
        leftLp.addRule(ALIGN_PARENT_START);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftImg, leftLp);
        // The click finishes only when the view's own context is an Activity; with any other
        // context it does nothing.
        leftImg.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setSingleLine(true);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side views, so a long single-line title
        // can run under them.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleLp);

        rightImg = new ImageView(context);
        rightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImg.setPadding(dp(12), dp(12), dp(12), dp(12));
        // GONE takes no space and receives no clicks until setRightImage or setRightVisibli shows
        // it.
        rightImg.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(size, size);
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightImg, rightLp);

        rightBtnTv = new TextView(context);
        rightBtnTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightBtnTv.setPadding(dp(12), dp(8), dp(12), dp(8));
        // Hidden until setRightBtnText gives it text.
        rightBtnTv.setVisibility(GONE);
        LayoutParams btnLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnLp.addRule(ALIGN_PARENT_END);
        btnLp.addRule(CENTER_VERTICAL);
        addView(rightBtnTv, btnLp);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 12dp at density 2.625 is 31.5, plus 0.5 gives
        // 32.0, so 32 pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(int resId, int color) {
        titleTv.setText(resId);
        titleTv.setTextColor(color);
    }

    public void setTitle(String title, int color) {
        titleTv.setText(title);
        titleTv.setTextColor(color);
    }

    public void setLeftImage(int resId) {
        leftImg.setImageResource(resId);
    }

    /** The back image is shown or hidden. */
    public void setVis(boolean visible) {
        // INVISIBLE keeps the 48dp square in place, unlike the right image, which setRightVisibli
        // sets to GONE.
        leftImg.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** colorRes is a colour resource. */
    public void setTitleBg(int colorRes) {
        // The argument is a colour resource id, resolved here; a colour value passed in directly
        // would be looked up as a resource id.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightImage(int resId) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(VISIBLE);
    }

    public void setRightVisibli(boolean visible) {
        rightImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightBtnText(int resId, int color) {
        rightBtnTv.setText(resId);
        rightBtnTv.setTextColor(color);
        // Showing the button does not hide the right image.
        rightBtnTv.setVisibility(VISIBLE);
    }

    public void setRightCallback(RightCallback callback) {
        // Each call replaces the earlier listener; the callback receives the clicked view.
        rightImg.setOnClickListener(callback::rightClick);
    }

    public void setRightBtnCallback(RightCallback callback) {
        rightBtnTv.setOnClickListener(callback::rightClick);
    }

    public interface RightCallback {
        void rightClick(View view);
    }
}
