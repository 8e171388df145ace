package com.norretro.hifitpro.view.dialog;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norretro.hifitpro.R;

/**
 * A bottom sheet showing a layout that holds a cancel button (id tv_cancel) and a sure button
 * (id tv_sure); the caller sets what each does.
 */
public class CustomBottomSheetDialog extends BottomSheetDialog {

    public CustomBottomSheetDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    public void setOnSureClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_sure).setOnClickListener(listener);
    }
}
