package com.norretro.hifitpro.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * Tints an image in one colour.
 */
public class ImageTintUtils {

    /** Tints the image with the colour resource colorRes. */
    public static void changeImageTint(Context context, ImageView imageView, int colorRes) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }
}
