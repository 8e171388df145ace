package com.brirolor.sportmodule.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Pictures of what is on screen.
 */
public class ScreenshotsUtils {

    /** The view as it is drawn on the activity's screen, at its own size. */
    public static Bitmap getAreaBitmap(Activity activity, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
