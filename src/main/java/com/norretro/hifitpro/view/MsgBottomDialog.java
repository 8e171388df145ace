/*
 * Builds a bottom dialog. The Builder stores the texts and the two button listeners, and build()
 * inflates the layout, fills the title, message and description views, and wires both buttons. It
 * then passes the window to BottomDialog.atBottom. build() does not show the dialog, so the caller
 * must call show(). Because it is not cancelable, the back key and outside touches leave it open.
 */
package com.norretro.hifitpro.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norretro.hifitpro.R;

/**
 * A message at the bottom of the screen (the permission explainers): title, message, a smaller
 * description and two buttons whose texts the caller gives. Either button closes the dialog and
 * then tells its listener, if any; only the buttons close it. Made with a Builder.
 */
public class MsgBottomDialog extends AppCompatDialog {

    /**
     * Called with the dialog after it has already been dismissed.
     */
    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

    /**
     * Private so that instances are made only through the Builder.
     */
    private MsgBottomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String msg;
        private String des;
        private String cancelText;
        private String confirmText;
        private OnButtonClickListener cancelListener;
        private OnButtonClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setDes(String des) {
            this.des = des;
            return this;
        }

        /**
         * A null text keeps the button label from the layout; a null listener still leaves a
         * button that closes the dialog.
         */
        public Builder setOnCancelClickListener(String text, OnButtonClickListener listener) {
            cancelText = text;
            cancelListener = listener;
            return this;
        }

        public Builder setOnConfirmClickListener(String text, OnButtonClickListener listener) {
            confirmText = text;
            confirmListener = listener;
            return this;
        }

        public MsgBottomDialog build() {
            MsgBottomDialog dialog = new MsgBottomDialog(context);
            dialog.setContentView(R.layout.dialog_msg_bottom);
            // This blocks both the back key and touches outside, so only the two buttons close it.
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.msg_bottom_title_tv)).setText(title);
            ((TextView) dialog.findViewById(R.id.msg_bottom_msg_tv)).setText(msg);
            ((TextView) dialog.findViewById(R.id.msg_bottom_des_tv)).setText(des);
            // Both buttons get a click handler even when no listener or text was given.
            bindButton(dialog, dialog.findViewById(R.id.msg_bottom_cancel_btn), cancelText, cancelListener);
            bindButton(dialog, dialog.findViewById(R.id.msg_bottom_confirm_btn), confirmText, confirmListener);
            BottomDialog.atBottom(dialog.getWindow());
            return dialog;
        }

        private static void bindButton(MsgBottomDialog dialog, Button button, String text, OnButtonClickListener listener) {
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(v -> {
                // Dismissing first means the listener always receives a closed dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog);
                }
            });
        }
    }
}
