/*
 * Builds a dialog docked at the bottom of the screen. Builder collects the title, an optional
 * content view and the confirm listener. build then inflates the layout, wires both buttons and
 * sets the window to full width at the bottom. Cancel only dismisses, while Confirm first hands
 * the dialog to the listener.
 */
package com.norretro.hifitpro.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.norretro.hifitpro.databinding.DialogBottomBinding;

/**
 * A dialog at the bottom of the screen with a title, the caller's content view and Cancel and
 * Confirm buttons; both close it, Confirm first tells the listener. Made with a Builder.
 */
public class BottomDialog extends AppCompatDialog {

    public interface OnConfirmClickListener {
        void onConfirm(BottomDialog dialog);
    }

    /**
     * Private, so dialogs are created only through Builder.build, which does all the wiring.
     */
    private BottomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private View contentView;
        private OnConfirmClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            confirmListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog. A content view must not already have a parent, because
         * Android's addView throws in that case. Reusing one view for a second build therefore
         * needs it removed from the first dialog.
         */
        public BottomDialog build() {
            BottomDialog dialog = new BottomDialog(context);
            DialogBottomBinding binding = DialogBottomBinding.inflate(dialog.getLayoutInflater());
            binding.dialogBottomTitleTv.setText(title);
            // A null content view leaves the content area empty.
            if (contentView != null) {
                binding.dialogBottomContentView.addView(contentView);
            }
            binding.dialogBottomCancelBtn.setOnClickListener(v -> dialog.dismiss());
            // The listener runs before dismiss, so it can still read values from the dialog's
            // views.
            binding.dialogBottomConfirmBtn.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm(dialog);
                }
                dialog.dismiss();
            });
            dialog.setContentView(binding.getRoot());
            atBottom(dialog.getWindow());
            return dialog;
        }
    }

    /** Full width, at the bottom of the screen. */
    static void atBottom(Window window) {
        // getWindow can return null, and then the dialog keeps the theme's placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT makes the dialog span the screen width, and WRAP_CONTENT keeps its
            // height to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
