/*
 * Lets the user switch sleep monitoring on or off and pick bedtime and wake-up times, sending each
 * change to the device over BLE. Edits go into a local PowerLowerBean copied from
 * BleDataUtils.sleepNonitringBean, and setSleep writes it through NotifyWriteUtils while a
 * blocking loading dialog is shown. The device's reply arrives as a DeviceSettingEvent on the main
 * thread, where settingResult closes the dialog and, on success, makes the edited bean the shared
 * one. Time picking uses one reusable bottom sheet whose pickers write to temp indices, and only
 * its confirm button copies them into the committed indices and the bean.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.PowerLowerBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.DateShowUtils;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.event.DeviceSettingEvent;
import com.norretro.hifitpro.utils.BleUtils;
import com.norretro.hifitpro.view.PlanPickerView;
import com.norretro.hifitpro.view.dialog.CustomBottomSheetDialog;
import com.norretro.hifitpro.view.dialog.DialogHelper;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepSettingActivity extends BaseActivity {

    CheckBox cbIsOpen;
    TitleBar tb_title;
    TextView tv_title;
    TextView tv_goToBed;
    TextView tv_getUp;


    private boolean isGetUp = false;
    /**
     * Committed picker indices. The hour list runs 00–23 and the minute list 00–59, so an index
     * equals the hour or minute itself.
     */
    private int goToBedHourIndex = 0;
    private int goToBedMinIndex = 0;

    private int getUpHourIndex = 0;
    private int getUpMinIndex = 0;

    /**
     * Working indices the pickers write to while the sheet is open. Confirm copies them into the
     * committed ones, and reopening the sheet resets them, so cancelling discards whatever was
     * scrolled.
     */
    private int goToBedHourIndexTemp = 0;
    private int goToBedMinIndexTemp = 0;

    private int getUpHourIndexTemp = 0;
    private int getUpMinIndexTemp = 0;

    CustomBottomSheetDialog bottomSheetDialog;

    PlanPickerView npvHour, npvMin;

    /**
     * Holds the values being edited and sent; stays a default bean when no shared setting exists
     * yet.
     */
    private PowerLowerBean sleepSettingBean = new PowerLowerBean();

    /**
     * Non-cancellable loading dialog shown while a write waits for the device's answer;
     * settingResult or onDestroy dismisses it.
     */
    private QMUITipDialog tipDialog;

    private View mLlGetup;

    private View mLlGotobed;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sleep_setting;
    }

    @Override
    protected void init() {
        View decorView =  getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        initViewIds();

        tb_title.setTitle(R.string.sleep_settings, ContextCompat.getColor(this, R.color.title_textColor_light));
        tb_title.setLeftImage(R.mipmap.icon_left_arrow_grey);
        tb_title.setTitleBg(R.color.white);

        tipDialog = new QMUITipDialog.Builder(SleepSettingActivity.this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        tipDialog.setCancelable(false);
        // Registered only after tipDialog exists, because settingResult dismisses it; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        initData();
    }

    private void initData() {
        if(BleDataUtils.sleepNonitringBean!=null){
            // A copy: the shared bean takes the edits only when the device confirms them.
            PowerLowerBean saved = BleDataUtils.sleepNonitringBean;
            sleepSettingBean = new PowerLowerBean(saved.getPowerSwitch(), saved.getStartHour(), saved.getStartMinute(), saved.getEndHour(), saved.getEndMinute());
        }
        // The pickers open at the saved times.
        goToBedHourIndex = goToBedHourIndexTemp = sleepSettingBean.getStartHour();
        goToBedMinIndex = goToBedMinIndexTemp = sleepSettingBean.getStartMinute();
        getUpHourIndex = getUpHourIndexTemp = sleepSettingBean.getEndHour();
        getUpMinIndex = getUpMinIndexTemp = sleepSettingBean.getEndMinute();
        // Set before the listener is attached, so showing the saved state does not send a command.
        cbIsOpen.setChecked(sleepSettingBean.getPowerSwitch()==1);
        cbIsOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only an idle device takes the change; otherwise the toggle is undone so the box
            // keeps matching the last state sent.
            if(BleUtils.isDeviceIdle()){
                sleepSettingBean.setPowerSwitch(isChecked?1:0);
                setSleep();
            }else{
                cbIsOpen.setChecked(!isChecked);
            }
        });
        tv_goToBed.setText(DateShowUtils.show24Time(SleepSettingActivity.this, sleepSettingBean.getStartHour(), sleepSettingBean.getStartMinute()));
        tv_getUp.setText(DateShowUtils.show24Time(SleepSettingActivity.this, sleepSettingBean.getEndHour(), sleepSettingBean.getEndMinute()));
    }

    private void setSleep() {
       // Does nothing while the device is busy, so the loading dialog opens only together with a
       // write.
       if(BleUtils.isDeviceIdle()){
           tipDialog.show();
           NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingSleepNonitring(sleepSettingBean));
       }
    }

    private void initViewIds() {
        cbIsOpen = this.findViewById(R.id.cb_isOpen);
        tb_title = this.findViewById(R.id.tb_title);
        tv_goToBed = this.findViewById(R.id.tv_goToBed);
        tv_getUp = this.findViewById(R.id.tv_getUp);
        mLlGotobed = this.findViewById(R.id.ll_goToBed);
        mLlGetup = this.findViewById(R.id.ll_getUp);
        mLlGotobed.setOnClickListener(this::onClick);
        mLlGetup.setOnClickListener(this::onClick);
    }


    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goToBed:
                showSleepDialog(false);
                break;
            case R.id.ll_getUp:
                showSleepDialog(true);
                break;
            default:
                break;

        }
    }

    private void showSleepDialog(boolean isGetUp) {
        // The sheet, its pickers and tv_title are built on the first call and then reused;
        // tv_title has no value before this first call.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = DialogHelper.getBottomSheetDialog(SleepSettingActivity.this, R.layout.dialog_set_sleep_time);
            npvHour = bottomSheetDialog.findViewById(R.id.npv_hour);
            npvMin = bottomSheetDialog.findViewById(R.id.npv_min);
            tv_title = bottomSheetDialog.findViewById(R.id.tv_title);
            npvHour.setDisplayedValuesAndPickedIndex(getHourArr(), 0, true);
            npvMin.setDisplayedValuesAndPickedIndex(getMinArr(), 0, true);
            npvHour.setShowCount(5);
            npvMin.setShowCount(5);
            //设置dialog事件
            bottomSheetDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

        }
        // Confirm and picker listeners are replaced on every open because they capture this call's
        // isGetUp, which decides whether edits go to the wake-up or the bedtime fields.
        bottomSheetDialog.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isGetUp){
                    getUpHourIndex = getUpHourIndexTemp;
                    getUpMinIndex = getUpMinIndexTemp;
                    sleepSettingBean.setEndHour(getUpHourIndex);
                    sleepSettingBean.setEndMinute(getUpMinIndex);
                    // Example: hour index 7 and minute index 30 set the end time to 7:30 and show
                    // "07:30"; the new setting is then sent right away.
                    tv_getUp.setText(getHourArr()[getUpHourIndex] + ":" + getMinArr()[getUpMinIndex]);
                }else{
                    goToBedHourIndex = goToBedHourIndexTemp;
                    goToBedMinIndex = goToBedMinIndexTemp;
                    sleepSettingBean.setStartHour(goToBedHourIndex);
                    sleepSettingBean.setStartMinute(goToBedMinIndex);
                    tv_goToBed.setText(getHourArr()[goToBedHourIndex] + ":" + getMinArr()[goToBedMinIndex]);
                }
                setSleep();
                bottomSheetDialog.dismiss();
            }
        });
        npvHour.setOnValueChangedListener(new PlanPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(PlanPickerView picker, int oldVal, int newVal) {
                LogUtils.i("oldVal=" + oldVal + "  newVal=" + newVal);
                if (isGetUp) {
                    getUpHourIndexTemp = newVal;
                } else {
                    goToBedHourIndexTemp = newVal;
                }
            }
        });
        npvMin.setOnValueChangedListener(new PlanPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(PlanPickerView picker, int oldVal, int newVal) {
                LogUtils.i("oldVal=" + oldVal + "  newVal=" + newVal);
                if (isGetUp) {
                    getUpMinIndexTemp = newVal;
                } else {
                    goToBedMinIndexTemp = newVal;
                }
            }
        });


        if (!isGetUp) {
            tv_title.setText(getString(R.string.go_to_bed));
        } else {
            tv_title.setText(getString(R.string.get_up));
        }

        // Temps are reset to the committed values so that a picker the user never scrolls still
        // confirms the shown time, not a value left from an earlier open.
        if (isGetUp) {
            getUpHourIndexTemp = getUpHourIndex;
            getUpMinIndexTemp = getUpMinIndex;
            npvHour.setPickedIndexRelativeToRaw(getUpHourIndex);
            npvMin.setPickedIndexRelativeToRaw(getUpMinIndex);
        } else {
            goToBedHourIndexTemp = goToBedHourIndex;
            goToBedMinIndexTemp = goToBedMinIndex;
            npvHour.setPickedIndexRelativeToRaw(goToBedHourIndex);
            npvMin.setPickedIndexRelativeToRaw(goToBedMinIndex);
        }
        bottomSheetDialog.show();
    }

    private String[] getHourArr() {
        String[] hourArr = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        return hourArr;
    }

    private String[] getMinArr() {
        List<String> list = new ArrayList<>();
        // Builds "00" to "59", so each index equals its minute.
        for (int i = 0; i < 60; i++) {
            list.add(String.format("%02d", i));
        }
        return list.toArray(new String[list.size()]);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingResult(DeviceSettingEvent event) {
        // Only events with key 15 are handled; all others are ignored here.
        if (event.getKey() == 15) {
            tipDialog.dismiss();
            if (event.isSuccess()) {
                ToastTool.showNormalShort(SleepSettingActivity.this, R.string.setting_success_text);
                // The edited bean itself becomes the shared setting, so the next opening of this
                // screen starts from it.
                BleDataUtils.sleepNonitringBean = sleepSettingBean;
            } else {
                // Code 8 gets its own message; any other failure shows the generic one.
                if(event.getCode() == 8){
                    ToastTool.showNormalShort(SleepSettingActivity.this, R.string.sleep_switch_set_fail);
                }else{
                    ToastTool.showNormalShort(SleepSettingActivity.this, R.string.setting_fail_text);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Closes a loading dialog that is still open so it does not outlive the activity's window.
        if(tipDialog.isShowing()){
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
}
