/*
 * Runs the camera scan view while the screen is in the foreground and returns the first decoded
 * text. onResume starts the scan and onPause stops it, so the camera is held only while the screen
 * is visible. A decoded result is put in the extra "scanResult" with RESULT_OK, and the screen
 * closes.
 */
package com.norretro.hifitpro.function.device;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databinding.ActivityScanCodeBinding;
import com.ys.module.toast.ToastTool;

/**
 * Reads a watch's QR code with the camera and returns its text to the caller as "scanResult".
 */
public class ScanCodeActivity extends BaseActivity {

    private ActivityScanCodeBinding binding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void init() {
        // The binding is taken from the view with id scan_code_root, which the layout must
        // contain.
        binding = ActivityScanCodeBinding.bind(findViewById(R.id.scan_code_root));
        ((TitleBar) binding.scanCodeTitle).setTitle(R.string.text_scan_code, ContextCompat.getColor(this, R.color.color_black));
        binding.scanCodeScanView.setOnScanListener(text -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("scanResult", text));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A false return from startScan means the scan did not start, so only a toast is shown and
        // the screen stays open.
        if (!binding.scanCodeScanView.startScan()) {
            ToastTool.showNormalShort(this, R.string.text_camera_unavailable);
        }
    }

    @Override
    protected void onPause() {
        // The scan is stopped before super.onPause, so the camera is released every time the
        // screen leaves the foreground.
        binding.scanCodeScanView.stopScan();
        super.onPause();
    }
}
