/*
 * Screen for taking an on-demand heart-rate reading from the connected device; it starts by
 * showing today's last stored reading. The button sends a start or stop command, switches the UI
 * between measuring and idle, and arms a 30-second timeout on a main-thread handler. A result
 * arrives through HrDataHelper's callback, and a closed-test report arrives through a
 * BleInfoCallback. Both are registered in onResume and removed in onDestroy, and both reset the
 * button on the UI thread. isMeasure is the flag shared by the button, the timeout and both
 * callbacks.
 */
package com.norretro.hifitpro.function.home.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.callback.BleInfoCallback;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrDataHelper;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;
import com.norretro.hifitpro.function.home.fragment.newHistory.HistoryOfHrActivity;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class HrMeasureActivity extends BaseActivity implements HrDataHelper.HrDataCallback{
    private TitleBar tb_title;
    private Button toggle_hr;
    private TextView tvHrMeasure;
    private ProgressBar hrProgress;
    private Animation measureAnim;
    /**
     * Reads stored daily heart-rate records for today's last reading.
     */
    private HrServiceImpl hrService = HrServiceImpl.getInstance();
    private ImageView ivHeartIcon;

    /**
     * True while a measurement is believed to be running; the button toggles it, and the timeout,
     * a result or a closed-test report clears it.
     */
    private boolean isMeasure = false;

    /**
     * Holds only the 30 s timeout, so removeCallbacksAndMessages(null) cancels exactly that.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected int setLayoutId() {
        return R.layout.activity_measure_hr;
    }

    @Override
    protected void init() {
        initViewIds();
        view.setBackgroundColor(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, com.brirolor.skin.R.color.color_bg_home_data_top_dark));
        tb_title.setTitle(R.string.home_tab_hr, ContextCompat.getColor(this, R.color.white));
        tb_title.setLeftImage(R.mipmap.icon_left_white_arrow);
        tb_title.setRightImage(R.mipmap.fgm_home_history);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                showActivity(HistoryOfHrActivity.class);
            }
        });
        measureAnim = AnimationUtils.loadAnimation(this, R.anim.anim_measure);

        updateTodayLastData();
        toggle_hr.setOnClickListener(view -> {
            // Without a connection the tap does nothing: no command is sent and the state stays as
            // it was.
            if(!isConnect())return;
            isMeasure = !isMeasure;
            setButtonBg(isMeasure);
            // The same command carries the new state, with true starting a test and false stopping
            // it.
            NotifyWriteUtils.getInstance().write(SettingIssuedUtils.switchHeart(isMeasure));
            // Cancelling the earlier timer keeps a quick stop-then-start from being cut short. For
            // example, start at 0 s, stop at 10 s, start at 12 s: the timeout fires at 42 s, not
            // 30 s.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(()->{
                // After 30 s a still-running measurement is shown as stopped; this resets only the
                // UI and sends nothing to the device.
                if(isMeasure){
                    isMeasure = false;
                    setButtonBg(isMeasure);
                }
            },30000);
        });
        // These run after the skin-dependent background set above, so the title bar and page end
        // up green whatever the skin.
        tb_title.setTitleBg(R.color.color_green_13);
        view.setBackgroundResource(R.color.color_green_13);

    }

    @Override
    public void onResume() {
        super.onResume();
        HrDataHelper.getInstance().registerCallback(this);
        BleDataUtils.addCallBack(bleInfoCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HrDataHelper.getInstance().unRegisterCallback(this);
        BleDataUtils.removeCallBack(bleInfoCallback);
        // Drops a pending timeout so it cannot touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);

    }

    private void setButtonBg(boolean isMeasure) {
        // Measuring shows "--", pulses the heart icon and switches the ring to a circular progress
        // drawable. Idle restores the static ring image and heart icon.
        if (isMeasure) {
            tvHrMeasure.setText("--");
            ivHeartIcon.startAnimation(measureAnim);
            hrProgress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_circle));
            hrProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_circle));
            toggle_hr.setText(R.string.text_stop);
        } else {
            toggle_hr.setText(R.string.text_start);
            ivHeartIcon.clearAnimation();
            hrProgress.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.img_hr_measure));
            hrProgress.setProgressDrawable(getResources().getDrawable(R.mipmap.img_hr_measure));
            ivHeartIcon.setImageResource(R.mipmap.icon_measure_hr);
        }
    }

    @Override
    public void onMeasureResult(DayHrEntity item) {
        // Results that arrive before the views are bound are ignored.
        if(tvHrMeasure==null)return;

        // Task "7" is set to "1" only when AppConfig reports it as receivable.
        if (AppConfig.getInstance().isTaskReceive("7")) {
            AppConfig.getInstance().setTask("7", "1");
        }


        // The callback may arrive off the main thread, so the state and views are updated through
        // runOnUiThread; a result ends the measurement and shows its count.
        runOnUiThread(()->{
            isMeasure = false;
            setButtonBg(isMeasure);
            tvHrMeasure.setText(item.getCount()+"");
        });
    }


    private void updateTodayLastData() {
        // Today's date in this format is the day key for the lookup, and "--" is shown when no
        // record exists.
        String day = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        DayHrEntity dayHr = hrService.findLast(day);
        if (dayHr != null)
            tvHrMeasure.setText(dayHr.getCount() + "");
        else
            tvHrMeasure.setText("--");
    }

    BleInfoCallback bleInfoCallback =  new BleInfoCallback() {
        @Override
        public void callUserUpdate() {
            LogUtils.e("debug===>callUserUpdate");
        }

        @Override
        public void callAlarmclock(List<AlarmClockBean> alarmClockBeans) {
            LogUtils.e("debug===>callAlarmclock");
        }

        @Override
        public void callDeviceContro(DeviceContro deviceContro) {
            LogUtils.e("debug===>callDeviceContro===>" + deviceContro);
            // Only the closed-test event is handled. The flag is cleared even when the views are
            // not bound, and then the toast and button reset run on the UI thread.
            if (deviceContro ==  DeviceContro.DEVICE_CLOSR_HEART_TEST) {
                isMeasure = false;
                if (toggle_hr == null) return;
                LogUtils.e("debug===退出心率测试==>");
                runOnUiThread(() -> {
                    LogUtils.e("debug===退出心率测试==>");
                    ToastTool.showNormalLong(HrMeasureActivity.this, R.string.cannot_measure);
                    setButtonBg(false);
                });
                //没能测量==》
            }
        }

        @Override
        public void callSettingUpdate() {

        }

        @Override
        public void callSettingSuccess(SettingSuccess settingSuccess, boolean b) {
            LogUtils.e("debug===>callSettingSuccess===>" + settingSuccess);
        }
    };
    private void initViewIds() {
        // init calls this first, before any of these fields are used.
        tb_title = findViewById(R.id.tb_title);
        ivHeartIcon = findViewById(R.id.home_step_heart_iv);
        toggle_hr = findViewById(R.id.toggle_hr);
        tvHrMeasure = findViewById(R.id.home_hr_measure_result_tv);
        hrProgress = findViewById(R.id.hr_progress);

    }

    @Override
    public int initColor() {
        return R.color.color_green_13;
    }
}
