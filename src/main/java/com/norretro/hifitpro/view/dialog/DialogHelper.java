package com.norretro.hifitpro.view.dialog;

import android.content.Context;

/**
 * Makes the app's dialogs.
 */
public class DialogHelper {

    private DialogHelper() {
    }

    /** A bottom sheet showing the layout given, which holds tv_cancel and tv_sure buttons. */
    public static CustomBottomSheetDialog getBottomSheetDialog(Context context, int layoutId) {
        return new CustomBottomSheetDialog(context, layoutId);
    }
}
