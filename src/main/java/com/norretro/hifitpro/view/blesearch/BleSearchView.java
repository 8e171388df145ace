/*
 * startSearch builds one AnimatorSet of twelve endlessly repeating animators: scale X, scale Y and
 * fade for each of the four circle views, with start delays staggered by half a second so the
 * rings pulse in turn. stopSearch cancels the set and hides the circles. The animatorSet field
 * doubles as the searching flag and is non-null only between startSearch and stopSearch.
 */
package com.norretro.hifitpro.view.blesearch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretro.hifitpro.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The searching animation: four circles spread out from the Bluetooth icon one after another
 * while a scan runs.
 */
public class BleSearchView extends RelativeLayout {

    @BindView(R.id.view_ble_search_circle_img1)
    View bg1;
    @BindView(R.id.view_ble_search_circle_img2)
    View bg2;
    @BindView(R.id.view_ble_search_circle_img3)
    View bg3;
    @BindView(R.id.view_ble_search_circle_img4)
    View bg4;
    @BindView(R.id.ble_search_bt_img)
    ImageView mBTImg;

    private AnimatorSet animatorSet;

    public BleSearchView(Context context) {
        this(context, null);
    }

    public BleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ble_search, this, true);
        ButterKnife.bind(this);
    }

    public void startSearch() {
        // Cancels any running set first, so repeated calls don't stack two sets animating the same
        // circles.
        stopSearch();
        View[] circles = {bg1, bg2, bg3, bg4};
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < circles.length; i++) {
            circles[i].setVisibility(VISIBLE);
            // Each circle grows from 30% to full size over 2 s while fading from opaque to clear;
            // circle i waits i × 500 ms, so the fourth starts after 1.5 s.
            animators.add(spread(circles[i], "scaleX", i));
            animators.add(spread(circles[i], "scaleY", i));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(circles[i], "alpha", 1f, 0f);
            repeat(alpha, i);
            animators.add(alpha);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    private static ObjectAnimator spread(View view, String property, int index) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, 0.3f, 1f);
        repeat(animator, index);
        return animator;
    }

    private static void repeat(ValueAnimator animator, int index) {
        animator.setDuration(2000);
        // A ValueAnimator's start delay applies only to its first run and repeats follow at once,
        // so the 500 ms offsets between circles carry through every cycle.
        animator.setStartDelay(index * 500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void stopSearch() {
        if (animatorSet != null) {
            animatorSet.cancel();
            // Nulling the field makes isSearching() return false.
            animatorSet = null;
        }
        for (View circle : new View[]{bg1, bg2, bg3, bg4}) {
            // INVISIBLE rather than GONE keeps the circles taking up their layout space while
            // hidden.
            circle.setVisibility(INVISIBLE);
        }
    }

    public boolean isSearching() {
        return animatorSet != null;
    }
}
