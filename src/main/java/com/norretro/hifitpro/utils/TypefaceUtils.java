package com.norretro.hifitpro.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's own fonts from assets/fonts, each loaded once: a bold face for titles and a face for
 * figures.
 */
public class TypefaceUtils {

    private static Typeface pingFangBold;
    private static Typeface numTypeface;

    public static void setPingFangBold(TextView... views) {
        for (TextView view : views) {
            if (pingFangBold == null) {
                pingFangBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/pingfang_bold.ttf");
            }
            view.setTypeface(pingFangBold);
        }
    }

    public static void setNumTypeface(TextView... views) {
        for (TextView view : views) {
            if (numTypeface == null) {
                numTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/num_typeface.ttf");
            }
            view.setTypeface(numTypeface);
        }
    }
}
