/*
 * Lets the user add or edit one alarm and send the whole alarm list to the device over BLE. init
 * reads the "position" and "value" extras. When no value is given, the alarm bean is filled from
 * the current date and time. The date, time and repeat pickers each write into the shared
 * alarmClockBean and then refresh the labels. Both time pickers report through the main-looper
 * handler. Confirm changes the static list in BleDataUtils and writes it, and callSettingSuccess
 * later closes the page or takes a new entry back out. The callbacks registered at the end of init
 * are removed in onDestroy.
 */
package com.norretro.hifitpro.function.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.GeneralUtils;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.callback.BleInfoCallback;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.ble.utils.DateShowUtils;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.ble.utils.ReportUtils;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.ChooserUtils;
import com.norretro.hifitpro.utils.TimeSelectBean;
import com.weigan.loopview.LoopView;
import com.ys.module.log.LogUtils;
import com.ys.module.select.UnLimitDatePicker;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间设置
 */
public class AlarmclocktimeSetingActivity extends BaseActivity implements BleInfoCallback, BleStateListener {
/**
 * Used as the request code for the 24-hour ChooserUtils dialog and as the message code for the
 * 12-hour sheet, so the handler treats both pickers' results the same way.
 */
private static final int SELECT_SEDENTARY_START_TIME_CODE = 1003;
private TitleBar tb_title;
private View mRlAlarmsetStartTime;
private TextView tv_alarmset_start_time;
private View mRlAlarmsetWarnTime;
private TextView tv_alarmset_warn_time;
private View mRlAlarmsetRepeatTime;
private TextView tv_report_value;
private View mRlAlarmnotRepeat;
private TextView tv_confirm;
private BottomSheetDialog bottomSheetDialog;
/**
 * The alarm being edited. It is replaced by the deserialized extra when "value" is present. For a
 * new alarm, this same instance is added to the shared list, which is what the failure branch of
 * callSettingSuccess removes.
 */
private AlarmClockBean alarmClockBean = new AlarmClockBean();
/**
 * Index of the edited entry in BleDataUtils.alarmClockBeanList; -1 means a new alarm is being
 * added.
 */
private int position = -1;
/**
 * Also used as the index into amList (0 "am", 1 "pm") and passed to show12Time.
 */
private int isAM = 1;//上下午标记(1 下午pm 0 上午am)


/**
 * Labels "01".."12", so the index of an hour label is the hour minus one. The min list holds
 * "00".."59", so the index of a minute label equals the minute.
 */
private List<String> hour = new ArrayList<>();
private List<String> min = new ArrayList<>();
private List<String> amList = new ArrayList<>();

@Override
protected void beforeContent() {
    super.beforeContent();
    if( SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT){
        setTheme(R.style.AppTheme);
    }else{
        setTheme(R.style.AppThemeDark);
    }
}

@Override
protected int setLayoutId() {
    return R.layout.activity_alarmclocktime_seting;
}

@Override
protected void init() {
    if( SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT){
        View docorView = getWindow().getDecorView() ;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so these flags are applied only there and
        // only with the light skin.
        if( Build.VERSION.SDK_INT >= 23){
            int options = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN ;
            docorView.setSystemUiVisibility(options);
        }
    }
    initViewIds() ;
    tb_title.setTitle(R.string.tv_alarm_remind, ContextCompat.getColor(this,
                    SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT
                            ? R.color.white : R.color.color_blue_B));
    tb_title.setLeftImage( SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ?
            R.mipmap.icon_left_white_arrow : R.mipmap.icon_back);

    tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ?
            R.color.color_green_13 : com.brirolor.skin.R.color.color_bg_page_dark);
    // A missing extra gives -1, which puts the page in add mode.
    position = getIntent().getIntExtra("position",-1);
    if (getIntent().hasExtra("value")) {
        alarmClockBean = (AlarmClockBean) getIntent().getSerializableExtra("value");
        // Derived from the stored 24-hour value. For example, hour 13 gives 1 (pm) and hour 9
        // gives 0 (am).
        if (alarmClockBean.getHour() >= 12){
            isAM = 1;
        }else {
            isAM = 0;
        }
    }else {
        setTime();
    }

    // The whole shared list is changed before the write. If the device then reports failure, a
    // new entry is taken out of the list again; an edited entry stays.
    tv_confirm.setOnClickListener(view -> {
        // Returns before the list is touched when isConnect() is false.
        if (!isConnect())return;
        // The duplicate check compares only hour and minute, not the date or the repeat mask, so
        // an existing 07:30 blocks a new 07:30 on any day.
        if (position == -1){
            for (AlarmClockBean bean : BleDataUtils.alarmClockBeanList){
                if (bean.getHour() == alarmClockBean.getHour() && bean.getMinute() == alarmClockBean.getMinute()){
                    ToastTool.showNormalShort(AlarmclocktimeSetingActivity.this, R.string.repeat_alarm_clock_text);
                    return;
                }
            }
            BleDataUtils.alarmClockBeanList.add(alarmClockBean);
        }else {
            for (int i = 0; i < BleDataUtils.alarmClockBeanList.size(); i++) {
                AlarmClockBean bean = BleDataUtils.alarmClockBeanList.get(i);
                // Skips the entry's own slot, so saving an edited alarm at its unchanged time is
                // not reported as a duplicate.
                if (i != position){
                    if (bean.getHour() == alarmClockBean.getHour() && bean.getMinute() == alarmClockBean.getMinute()){
                        ToastTool.showNormalShort(AlarmclocktimeSetingActivity.this, R.string.repeat_alarm_clock_text);
                        return;
                    }
                }
            }
            BleDataUtils.alarmClockBeanList.set(position, alarmClockBean);
        }
        dialog.show("");
        // The whole list is encoded and sent, not only this entry.
        NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingAlarmClock(BleDataUtils.alarmClockBeanList));
    });

    dialog.setCancelable(false);

    // Zero-padded with %02d so that bottom12Time can find a label such as "07" with indexOf.
    for (int i = 1; i <= 12; i++) {
        hour.add(String.format("%02d", i));
    }
    for (int i = 0; i < 60; i++) {
        min.add(String.format("%02d", i));
    }
    amList.add("am");
    amList.add("pm");
    // One sheet is reused; bottom12Time replaces its content view each time it opens.
    bottomSheetDialog = new BottomSheetDialog(this);
    bottomSheetDialog.setCancelable(false);
    initShow();

    BleDataUtils.addCallBack(this);
    MBleManager.getInstance().addConnectStateListener(this);
}

@Override
protected void onDestroy() {
    super.onDestroy();
    BleDataUtils.removeCallBack(this);
    MBleManager.getInstance().removeConnectStateListener(this);
}

private void initShow() {
    tv_alarmset_start_time.setText(alarmClockBean.getYear() + "-" + alarmClockBean.getMonth() + "-" + alarmClockBean.getDay());
    // The format follows BleDataUtils.isHour24. The 12-hour form also needs isAM to choose am or
    // pm.
    tv_alarmset_warn_time.setText(BleDataUtils.isHour24 ? DateShowUtils.show24Time(this,alarmClockBean.getHour(),alarmClockBean.getMinute())
            : DateShowUtils.show12Time(this,alarmClockBean.getHour(),alarmClockBean.getMinute(),isAM));
    initReport();
}

private void initReport(){
    tv_report_value.setText(ReportUtils.getReport(this,alarmClockBean.getReport()));
}

/**
 * 点击
 *
 */
private void click(View view) {
    switch (view.getId()) {
        // 开始时间
        case R.id.rl_alarmset_start_time:
            pickerDate();
            break;
        // 预警时间
        case R.id.rl_alarmset_warn_time:
            // Both branches end in the handler with the SELECT_SEDENTARY_START_TIME_CODE message.
            // The 24-hour dialog is seeded with am flag 0 and the current hour and minute.
            if (BleDataUtils.isHour24) {
                ChooserUtils.showDialog(AlarmclocktimeSetingActivity.this, getString(R.string.date_select_text), SELECT_SEDENTARY_START_TIME_CODE,
                        handler, new TimeSelectBean(0,alarmClockBean.getHour(),alarmClockBean.getMinute()), false);
            } else {
                bottom12Time(alarmClockBean.getHour(),alarmClockBean.getMinute());
            }
            break;
        // 重复周期
        case R.id.rl_alarmset_repeat_time:
            // Request code 1000 carries the current repeat mask. The new mask comes back in
            // onActivityResult with result code 2000.
            showActivityForResult(BasicRepetitionPeriodActivity.class,1000,
                    alarmClockBean.getReport());
            break;
        case R.id.rl_alarmnot_repeat:
            break;

    }
}

/**
 * 选择日期
 */
private void pickerDate() {
    // The label and the bean's year, month and day are both set from the chosen date.
    UnLimitDatePicker datePicker = new UnLimitDatePicker(this, "1994-07-21", (selectedDate, view) -> {
        String str = DateUtils.YYYY_MM_DD_SHOW.format(selectedDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        alarmClockBean.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added to store months 1..12, the same as setTime.
        alarmClockBean.setMonth(calendar.get(Calendar.MONTH) + 1);
        alarmClockBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        tv_alarmset_start_time.setText(str);
    });
    datePicker.show();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matches the result code that BasicRepetitionPeriodActivity sets on confirm. Any other result
    // code leaves the report unchanged. A missing extra falls back to 127.
    if (resultCode == 2000) {
        alarmClockBean.setReport(data.getIntExtra("report",127));
        initReport();
    }
}

/**
 * 设置默认时间
 */
private void setTime() {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int date = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    Integer h = calendar.get(Calendar.HOUR);
    // HOUR_OF_DAY (0..23) is what is stored in the bean, so hours are always kept in 24-hour form.
    int H = calendar.get(Calendar.HOUR_OF_DAY);
    int min = calendar.get(Calendar.MINUTE);
    Integer s = calendar.get(Calendar.SECOND);

    if (H >= 12) {
        isAM = 1;
    } else {
        isAM = 0;
    }
    alarmClockBean.setYear(year);
    alarmClockBean.setMonth(date);
    alarmClockBean.setDay(day);

    alarmClockBean.setMinute(min);
    alarmClockBean.setHour(H);
    // 127 has all seven low bits set, which ticks every day in the repeat page.
    alarmClockBean.setReport(127);
}

/**
 * 设置12小时制
 *
 * @param hr 小时(24小时制)
 * @param minute 分钟
 */
private void bottom12Time(int hr, int minute) {
    View viewDialog = getLayoutInflater().inflate(R.layout.bottom_time_select_view, null);
    LoopView loop_view_hour = viewDialog.findViewById(R.id.hour_loop_view);
    LoopView loop_view_min = viewDialog.findViewById(R.id.min_loop_view);
    LoopView loop_view_am_pm = viewDialog.findViewById(R.id.morning_afternoon);
    TextView title_name = viewDialog.findViewById(R.id.title_name);
    TextView cancel_btn = viewDialog.findViewById(R.id.cancel_btn);
    TextView confirm_btn = viewDialog.findViewById(R.id.confirm_btn);

    title_name.setText(R.string.date_select_text);

    loop_view_hour.setItems(hour);
    loop_view_min.setItems(min);
    loop_view_am_pm.setItems(amList);

    // Maps the 24-hour value to a 1..12 label: 0 becomes 12, 13 becomes 1, and 12 and 9 stay as
    // they are.
    if (hr == 0){
        hr = 12;
    }else if (hr > 12){
        hr -= 12;
    }
    // For example, hr 7 formats as "07", which is index 6 in hour; minute 5 is "05", index 5 in
    // min.
    int hourIndex = hour.indexOf(String.format("%02d",hr));
    int minIndex = min.indexOf(String.format("%02d",minute));

    loop_view_hour.setCurrentPosition(hourIndex);
    loop_view_min.setCurrentPosition(minIndex);
    // isAM doubles as the position in amList.
    loop_view_am_pm.setCurrentPosition(isAM);

    cancel_btn.setOnClickListener(view -> bottomSheetDialog.dismiss());

    confirm_btn.setOnClickListener(view -> {
        bottomSheetDialog.dismiss();
        int hour_h = Integer.parseInt(hour.get(loop_view_hour.getSelectedItem()));
        int hour_min = Integer.parseInt(min.get(loop_view_min.getSelectedItem()));
        // Converts back to 24-hour form. Pm 3 becomes 15 and pm 12 stays 12; am 12 becomes 0 and
        // am 5 stays 5.
        if (loop_view_am_pm.getSelectedItem() == 1){
            if (hour_h < 12) {
                hour_h += 12;
            }
        }else {
            if (hour_h == 12) {
                hour_h = 0;
            }
        }
        // Routed through the same handler as the 24-hour chooser, so a single path updates the
        // bean and the labels.
        Message mess = new Message();
        mess.obj = new TimeSelectBean(loop_view_am_pm.getSelectedItem(),hour_h,hour_min);
        mess.what = SELECT_SEDENTARY_START_TIME_CODE;
        handler.sendMessage(mess);
    });
    bottomSheetDialog.setContentView(viewDialog);
    // Clears the background of the sheet's container so the inflated layout's own background
    // shows.
    bottomSheetDialog.getWindow().findViewById(com.qmuiteam.qmui.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    bottomSheetDialog.show();
}
@SuppressLint("HandlerLeak")
private final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == SELECT_SEDENTARY_START_TIME_CODE) {
            TimeSelectBean timeSelectBean = (TimeSelectBean) msg.obj;
            alarmClockBean.setHour(timeSelectBean.getHour());
            alarmClockBean.setMinute(timeSelectBean.getMinutes());
            isAM = timeSelectBean.getAm();
            initShow();
        }
    }
};

@Override
public void callUserUpdate() {

}

@Override
public void callSettingUpdate() {

}

@Override
public void callAlarmclock(List<AlarmClockBean> alarmclockList) {

}

@Override
public void callDeviceContro(DeviceContro deviceContro) {

}

@Override
public void callSettingSuccess(SettingSuccess settingSuccess, boolean isSuccess) {
    // Dialog and toast work is posted to the UI thread.
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            // Reports for any other setting are ignored here.
            if (settingSuccess == SettingSuccess.SUCCESS_KEY_SETTING_SET_ALARM_CLOCK){
                dialog.cancel();
                if (isSuccess){
                    ToastTool.showNormalShort(AlarmclocktimeSetingActivity.this, R.string.setting_success_text);

                    // Stores, in preferences under "alarm_clock", the hex string of the same
                    // encoded list that was written.
                    SpUtils.saveData("alarm_clock", HexUtil.encodeHexStr(SettingIssuedUtils.settingAlarmClock(BleDataUtils.alarmClockBeanList)));
                    LogUtils.e("alarmClockSetting == " + SpUtils.getData("alarm_clock", ""));
                    // After saving, asks the device for its alarm info again before the page
                    // closes.
                    if (isConnectForNull()){
                        NotifyWriteUtils.getInstance().write(GeneralUtils.requsetAlarmClockInfo());
                    }
                    // RESULT_OK tells the caller that the alarm list was written.
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    if (position == -1){
                        BleDataUtils.alarmClockBeanList.remove(alarmClockBean);
                    }
                    // The page stays open after a failure, so the user can change the alarm and
                    // confirm again.
                    ToastTool.showNormalShort(AlarmclocktimeSetingActivity.this, R.string.setting_fail_text);
                }
            }
        }
    });
}

@Override
public void onStartConnect() {

}

@Override
public void onConnectFail(String err) {

}

@Override
public void onConnectSuccess() {

}

@Override
public void onDisConnected(String err) {
    // Without this, a disconnect during a write would leave the non-cancelable progress dialog on
    // screen. The list is not rolled back here.
    dialog.cancel();
}

@Override
public void onNotifySuccess(String uuid) {

}

@Override
public void onNotifyFail(String err) {

}

@Override
public int initColor() {
    return R.color.white;
}

/**
 * 获取控件
 */
private void initViewIds() {
    // Must run before init touches tb_title or sets the confirm listener, because those fields are
    // null until now.
    tb_title = (TitleBar) findViewById(R.id.tb_title);

    tv_alarmset_start_time = (TextView) findViewById(R.id.tv_alarmset_start_time);

    tv_alarmset_warn_time = (TextView) findViewById(R.id.tv_alarmset_warn_time);

    tv_report_value = (TextView) findViewById(R.id.tv_report_value);

    tv_confirm = findViewById(R.id.tv_confirm);

    mRlAlarmsetStartTime = findViewById(R.id.rl_alarmset_start_time);
    mRlAlarmsetWarnTime = findViewById(R.id.rl_alarmset_warn_time);
    mRlAlarmsetRepeatTime = findViewById(R.id.rl_alarmset_repeat_time);
    mRlAlarmnotRepeat = findViewById(R.id.rl_alarmnot_repeat);

    // 开始时间
    mRlAlarmsetStartTime.setOnClickListener(view -> click(view));

    // 预警时间
    mRlAlarmsetWarnTime.setOnClickListener(view -> click(view));

    // 重复周期
    mRlAlarmsetRepeatTime.setOnClickListener(view -> click(view));

    mRlAlarmnotRepeat.setOnClickListener(view -> click(view));
}

}
