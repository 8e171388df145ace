package com.ys.module.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading.
 */
public class ImageUtils {

    /** A round profile picture from a path or URL; defaultRes shows while loading and on failure. */
    public static void loadHead(String path, ImageView view, int defaultRes) {
        Glide.with(view).load(path).placeholder(defaultRes).error(defaultRes).circleCrop().into(view);
    }
}
