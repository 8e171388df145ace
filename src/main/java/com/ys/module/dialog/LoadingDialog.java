/*
 * Shows a wait dialog built in code. The first show creates the layout, spinner, message view and
 * Dialog, and later calls reuse them, changing only the message. setCancelable works before or
 * after the first show; cancel does nothing until a show has built the dialog.
 */
package com.ys.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A wait dialog: a spinner and an optional message. The window is made on the first show, so
 * the dialog can be created with its screen.
 */
public class LoadingDialog {

    private final Context context;
    private Dialog dialog;
    private TextView msgTv;
    /**
     * Kept here so that a value set before the dialog exists is applied when show builds it.
     */
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show(String msg) {
        // msgTv and dialog are created together, so msgTv is set whenever dialog is.
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            // The padding is given in raw pixels, not dp.
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(context));
            msgTv = new TextView(context);
            layout.addView(msgTv);
            dialog = new Dialog(context);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
        }
        msgTv.setText(msg);
        // A null or empty message hides the text view, leaving only the spinner.
        msgTv.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            // The Dialog object is kept, so a later show reopens the same window.
            dialog.cancel();
        }
    }
}
