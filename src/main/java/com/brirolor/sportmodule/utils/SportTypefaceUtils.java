/*
 * Sets one shared typeface on the given TextViews. The font is loaded from the first view's assets
 * and then reused.
 */
package com.brirolor.sportmodule.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The sport module's figure font (assets/fonts/num_typeface.ttf), loaded once.
 */
public class SportTypefaceUtils {

    private static Typeface numTypeface;

    public static void setNumTypeface(TextView... views) {
        for (TextView view : views) {
            // Loaded on first use only. A call with no views loads nothing.
            if (numTypeface == null) {
                numTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/num_typeface.ttf");
            }
            view.setTypeface(numTypeface);
        }
    }
}
