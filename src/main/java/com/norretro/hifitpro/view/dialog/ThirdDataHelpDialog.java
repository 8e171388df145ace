package com.norretro.hifitpro.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;

import com.norretro.hifitpro.databinding.DialogThirdDataHelpBinding;

/**
 * Explains which workouts go to Strava (dialog_third_data_help); its "Got it" button closes it.
 */
public class ThirdDataHelpDialog extends AppCompatDialog {

    public ThirdDataHelpDialog(Context context) {
        super(context);
        DialogThirdDataHelpBinding binding = DialogThirdDataHelpBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.goItTv.setOnClickListener(v -> dismiss());
    }

    /** Shows the dialog; cancelOutside: whether a touch outside it closes it too. */
    public void show(boolean cancelOutside) {
        setCanceledOnTouchOutside(cancelOutside);
        show();
    }
}
