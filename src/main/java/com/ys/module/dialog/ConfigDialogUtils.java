package com.ys.module.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog: a title, a text, a cancel button that only closes it and a right button whose
 * callback runs before it closes. Call builder(), set the texts, then show().
 */
public class ConfigDialogUtils {

    private final Context context;
    private int title;
    private int content;
    private int right;
    private RightCallBack rightCallBack;

    public ConfigDialogUtils(Context context) {
        this.context = context;
    }

    public ConfigDialogUtils builder() {
        return this;
    }

    public ConfigDialogUtils setTitle(int title) {
        this.title = title;
        return this;
    }

    public ConfigDialogUtils setContent(int content) {
        this.content = content;
        return this;
    }

    public ConfigDialogUtils setRight(int right) {
        this.right = right;
        return this;
    }

    public ConfigDialogUtils setRightBack(RightCallBack rightCallBack) {
        this.rightCallBack = rightCallBack;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(right, (dialog, which) -> {
                    if (rightCallBack != null) {
                        rightCallBack.rightBtn(which);
                    }
                })
                .show();
    }

    public interface RightCallBack {
        void rightBtn(int which);
    }
}
