package com.norretro.hifitpro.function.home.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;

/**
 * A measuring screen, as the heart-rate one: the start button starts or stops a measurement on the
 * watch, a view pulses while it runs, and the reading ends it.
 */
public abstract class MeasureActivity extends BaseActivity {

    private Animation measureAnim;
    /** True while a measurement started here runs. */
    private boolean isMeasure = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView startButton;
    private View pulseView;

    /** The watch command that starts (true) or stops (false) a measurement. */
    protected abstract byte[] switchCommand(boolean open);

    /** Shows the screen measuring (values "--") or idle, beside the button and the pulse. */
    protected abstract void showMeasuring(boolean measuring);

    /** Titles the screen and makes the start button start or stop a measurement. */
    protected void initMeasure(int titleRes, TextView startButton, View pulseView) {
        this.startButton = startButton;
        this.pulseView = pulseView;
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(titleRes, ContextCompat.getColor(this, R.color.white));
        titleBar.setLeftImage(R.mipmap.icon_left_white_arrow);
        titleBar.setTitleBg(R.color.color_green_13);
        view.setBackgroundResource(R.color.color_green_13);
        measureAnim = AnimationUtils.loadAnimation(this, R.anim.anim_measure);
        startButton.setOnClickListener(v -> {
            if (!isConnect()) return;
            isMeasure = !isMeasure;
            setButtonBg(isMeasure);
            NotifyWriteUtils.getInstance().write(switchCommand(isMeasure));
            // After 30 s without a reading only the screen goes back to idle.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                if (isMeasure) {
                    isMeasure = false;
                    setButtonBg(false);
                }
            }, 30000);
        });
    }

    private void setButtonBg(boolean isMeasure) {
        showMeasuring(isMeasure);
        if (isMeasure) {
            pulseView.startAnimation(measureAnim);
            startButton.setText(R.string.text_stop);
        } else {
            pulseView.clearAnimation();
            startButton.setText(R.string.text_start);
        }
    }

    /** A reading has come: the screen goes idle and shows it. */
    protected void onReading(Runnable show) {
        runOnUiThread(() -> {
            isMeasure = false;
            setButtonBg(false);
            show.run();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int initColor() {
        return R.color.color_green_13;
    }
}
