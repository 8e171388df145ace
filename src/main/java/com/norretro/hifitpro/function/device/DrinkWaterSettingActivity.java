/*
 * Edits the drink-water reminder on a local copy of the shared device bean and sends it to the
 * band over BLE. init copies BleDataUtils.waterBean into the local bean, fills the views and
 * builds the 24 hour labels. Row taps open single-choice dialogs whose picks come back through the
 * main-thread handler, or open the repeat screen whose result arrives in onActivityResult. confirm
 * encodes the bean and writes it, and the shared bean and saved preference change only once
 * callSettingSuccess reports success, after which the screen closes.
 */
package com.norretro.hifitpro.function.device;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.GeneralUtils;
import com.norretro.hifitpro.ble.SettingIssuedUtils;
import com.norretro.hifitpro.ble.bean.AlarmClockBean;
import com.norretro.hifitpro.ble.bean.DrinkWaterBean;
import com.norretro.hifitpro.ble.callback.BleInfoCallback;
import com.norretro.hifitpro.ble.enums.DeviceContro;
import com.norretro.hifitpro.ble.enums.SettingSuccess;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.ble.utils.HexUtil;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.norretro.hifitpro.ble.utils.ReportUtils;
import com.norretro.hifitpro.observerModule.DataSyncHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.ChooserUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as a BLE info callback and an EventBus subscriber in init, and both are undone
 * in onDestroy so a closed screen gets no more device or event callbacks.
 */
public class DrinkWaterSettingActivity extends BaseActivity implements BleInfoCallback, DataSyncHelper.DataSyncListener {
    // 饮水间隔
    private static final int SELECT_DRINK_WATER_TIME_CODE = 1002;
    // 开始时间
    private static final int SELECT_SEDENTARY_START_TIME_CODE = 1003;
    // 结束时间
    private static final int SELECT_SEDENTARY_END_TIME_CODE   = 1004;
    /**
     * Title bar whose right button runs confirm.
     */
    private TitleBar     tb_title;
    /**
     * Lunch-break and master-switch boxes; each maps to a 1/0 flag on the bean.
     */
    private CheckBox     cb_no_disturbing,cb_sedentary_switch;//午间休息
    private TextView item_tv_sedentary_time,item_tv_sedentary_start_time,item_tv_sedentary_end_time,tv_report_value;//久坐时间
    /**
     * Clickable rows that all route to click(View), which branches on their view ids.
     */
    private View mRlSedentaryTime,mRlSedentaryStartTime,mRlSedentaryEndTime,mRlSedentaryRepeatTime;

    /**
     * Interval choices as strings, rebuilt each time the interval dialog opens; the handler reads
     * the picked entry back by position, so it must not change while that dialog is up.
     */
    private List<String> itemSedentaryDatas = new ArrayList<>();
    /**
     * Twenty-four hour labels where the list index equals the hour, so a picked position can be
     * stored as the hour directly.
     */
    private List<String> itemSedentaryTime = new ArrayList<>();
    /**
     * Working copy being edited; BleDataUtils.waterBean is only replaced by it after the device
     * confirms the write.
     */
    private DrinkWaterBean bean = new DrinkWaterBean();

    @Override
    protected void beforeContent() {
        // The theme is chosen from the current skin before the layout is set, so the layout
        // inflates with the matching theme.
        super.beforeContent();
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT){
            setTheme(2131952395);
        }else {
            setTheme(2131952394);
        }
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The light status bar flag only applies from API 23 (M), so older devices keep the
            // default bar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                decorView.setSystemUiVisibility(option);
            }
        }
        initViewIds();
        tb_title.setTitle(com.norretro.hifitpro.R.string.tv_drink_water_remind,SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT?
                ContextCompat.getColor(this,com.norretro.hifitpro.R.color.white):ContextCompat.getColor(this,2131099866));
        tb_title.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT?
                com.norretro.hifitpro.R.mipmap.icon_left_white_arrow:com.norretro.hifitpro.R.mipmap.icon_back);
        tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT?
                com.norretro.hifitpro.R.color.color_green_13:com.brirolor.skin.R.color.color_bg_page_dark);
        tb_title.setRightBtnText(com.norretro.hifitpro.R.string.text_confirm, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT?
                ContextCompat.getColor(this,com.norretro.hifitpro.R.color.white):ContextCompat.getColor(this,2131099866)
        );
        tb_title.setRightBtnCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View rightView) {
                confirm();
            }
        });
        // Fields are copied one by one so edits on this screen do not touch the shared bean until
        // the device accepts them.
        setDrinkWaterBean(BleDataUtils.waterBean);
        initShow(bean);
        initClick();
        // Registered after the views are ready, because callSettingSuccess touches the dialog and
        // views.
        BleDataUtils.addCallBack(this);
        // With 24-hour display, index 9 becomes "09:00". With 12-hour display, 0 gives "12:00 AM",
        // 12 gives "12:00 PM" and 13 gives "01:00 PM", matching the strings convert24To12 builds
        // so the current value lines up with a list entry.
        for (int i = 0; i < 24; i++) {
            if(BleDataUtils.isHour24){
                itemSedentaryTime.add(StringUtils.formatStr("%02d:00", i));
            }else{
                if(i == 0){
                    itemSedentaryTime.add(StringUtils.formatStr("%02d:00 AM", (i + 12)));
                }else if(i < 12){
                    itemSedentaryTime.add(StringUtils.formatStr("%02d:00 AM", i));
                }else if(i == 12){
                    itemSedentaryTime.add(StringUtils.formatStr("%02d:00 PM", i));
                }else{
                    itemSedentaryTime.add(StringUtils.formatStr("%02d:00 PM", (i - 12)));
                }
            }
        }
    }


    private void setDrinkWaterBean(DrinkWaterBean b) {
        bean.setSwitchCtr(b.getSwitchCtr());
        bean.setLunchBreak(b.getLunchBreak());
        bean.setTime(b.getTime());
        bean.setStartTime(b.getStartTime());
        bean.setEndTime(b.getEndTime());
        bean.setRepeat(b.getRepeat());
    }

    private void initClick() {
        // Flags update the bean at once; confirm reads both boxes again before sending, so the
        // sent value always matches what is shown.
        cb_no_disturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bean.setLunchBreak(b?1:0);
            }
        });
        cb_sedentary_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bean.setSwitchCtr(b?1:0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleDataUtils.removeCallBack(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws every field from the bean, including the repeat text, and is called again after each
     * dialog pick so the rows stay in step with the bean.
     */
    private void initShow(DrinkWaterBean b) {
        cb_no_disturbing.setChecked(b.getLunchBreak() == 1);
        cb_sedentary_switch.setChecked(b.getSwitchCtr() == 1);
        item_tv_sedentary_time.setText(b.getTime() + getString(com.norretro.hifitpro.R.string.minutes_text));
        item_tv_sedentary_start_time.setText(BleDataUtils.isHour24?StringUtils.formatStr("%02d:00", b.getStartTime()):convert24To12(b.getStartTime()));
        item_tv_sedentary_end_time.setText(BleDataUtils.isHour24?StringUtils.formatStr("%02d:00", b.getEndTime()):convert24To12(b.getEndTime()));
        initReport();
    }

    // 将24小时制的小时转换为12小时制
    private  String convert24To12(int hour) {
        String result;
        // Worked values: 0 gives "12:00 AM", 9 gives "09:00 AM", 12 gives "12:00 PM", 15 gives
        // "03:00 PM". Single digits are padded by hand so the text equals the list labels built in
        // init.
        if(hour == 0){
            result = (hour + 12) + ":00 AM";
        }else if(hour < 12){
            result = (hour < 10 ? "0" + hour : hour) + ":00 AM";
        }else if(hour == 12){
            result = hour + ":00 PM";
        }else{
            result = ((hour - 12) < 10 ? "0" + (hour - 12) : (hour - 12)) + ":00 PM";
        }
        return result;
    }
    private void initReport() {
        // The repeat value is the bitmask returned by the repeat screen, turned into display text
        // by ReportUtils.
        tv_report_value.setText(ReportUtils.getReport(this, bean.getRepeat()));
    }
    /**
     * Checkbox states are read first so the encoded payload reflects the screen even if no
     * listener fired.
     */
    private void confirm() {
        bean.setLunchBreak(cb_no_disturbing.isChecked()?1:0);
        bean.setSwitchCtr(cb_sedentary_switch.isChecked()?1:0);
        // A zero interval is rejected with a hint and nothing is written to the device.
        if(bean.getTime() != 0){
            // The progress dialog opened here is closed in callSettingSuccess when the drink-water
            // result arrives.
            if(isConnect()) {
                dialog.show("");
                NotifyWriteUtils.getInstance().write(SettingIssuedUtils.settingDrinkWater(bean));
            }
            // A separate request for the reminder is written when isConnectForNull holds,
            // independent of the setting write above.
            if (isConnectForNull()) {
                NotifyWriteUtils.getInstance().write(GeneralUtils.requestDrinkReminder());
            }
        }else{
            ToastTool.showNormalShort(this,getString(com.norretro.hifitpro.R.string.drink_time_hint_text));
        }
    }

    private void click(View v) {
        switch (v.getId()) {
            //久坐时间
            case com.norretro.hifitpro.R.id.rl_sedentary_time:
                // Choices run from 15 to 180 in steps of 15, so position 3 yields "60" and the
                // handler stores 60.
                itemSedentaryDatas.clear();
                for (int i = 1; i <= 12; i++) {
                    itemSedentaryDatas.add(i * 15 + "");
                }
                ChooserUtils.showSingleDialog(this, getString(com.norretro.hifitpro.R.string.tv_drink_water_time), SELECT_DRINK_WATER_TIME_CODE, handler, bean.getTime() + "", itemSedentaryDatas);
                break;
            //久坐开始时间
            case com.norretro.hifitpro.R.id.rl_sedentary_start_time:
                // The current start hour is formatted the same way as the entries of
                // itemSedentaryTime.
                ChooserUtils.showSingleDialog(this, getString(com.norretro.hifitpro.R.string.date_select_text), SELECT_SEDENTARY_START_TIME_CODE, handler, BleDataUtils.isHour24 ? StringUtils.formatStr("%02d:00", bean.getStartTime()) :convert24To12(bean.getStartTime()), itemSedentaryTime);
                break;
            //久坐结束时间
            case com.norretro.hifitpro.R.id.rl_sedentary_end_time:
                ChooserUtils.showSingleDialog(this, getString(com.norretro.hifitpro.R.string.date_select_text), SELECT_SEDENTARY_END_TIME_CODE, handler, BleDataUtils.isHour24 ? StringUtils.formatStr("%02d:00", bean.getEndTime()) : convert24To12(bean.getEndTime()), itemSedentaryTime);
                break;
            //重复
            case com.norretro.hifitpro.R.id.rl_sedentary_repeat_time:
                // Request code 1000 opens the repeat screen with the current mask; its answer is
                // handled in onActivityResult by result code 2000, not by this request code.
                showActivityForResult(BasicRepetitionPeriodActivity.class, 1000, bean.getRepeat());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2000) {
            // Falls back to 0x7F when the returned intent has no "report" extra.
            bean.setRepeat(data.getIntExtra("report", 0x7F));
            initReport();
        }
    }

    @Override
    public void callDeviceContro(DeviceContro deviceControl) {

    }

    @Override
    public void callSettingSuccess(final SettingSuccess setting, final boolean isSuccess) {
        // The result is handled on the UI thread because it closes the dialog, shows toasts and
        // may finish the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Other setting results are ignored, so the dialog stays open until the
                // drink-water result arrives.
                if (setting == SettingSuccess.SUCCESS_KEY_SETTING_SET_DRINK_WATER) {
                    dialog.cancel();
                    if (isSuccess) {
                        // The shared bean now points at this screen's instance instead of
                        // receiving a copy.
                        BleDataUtils.waterBean = bean;
                        // Stores the same bytes sent to the device, as a hex string, so they can
                        // be read back later.
                        SpUtils.saveData("key_drink_water_remind", HexUtil.encodeHexStr(SettingIssuedUtils.settingDrinkWater(bean)));
                        ToastTool.showNormalShort(DrinkWaterSettingActivity.this, com.norretro.hifitpro.R.string.setting_success_text);
                        if (isConnectForNull()) {
                            NotifyWriteUtils.getInstance().write(GeneralUtils.requestDrinkReminder());
                        }
                        finish();
                    } else {
                        ToastTool.showNormalShort(DrinkWaterSettingActivity.this, com.norretro.hifitpro.R.string.setting_fail_text);
                    }
                }
            }
        });

    }

    @Override
    public void callUserUpdate() {

    }

    @Override
    public void callSettingUpdate() {

    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> alarmClocks) {

    }

    /**
     * Receives dialog picks on the main looper; msg.what is one of the three request codes and
     * msg.obj is the picked list position.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            switch (type) {
                case SELECT_DRINK_WATER_TIME_CODE:
                    int position2 = (int) msg.obj;
                    bean.setTime(Integer.parseInt(itemSedentaryDatas.get(position2)));
                    item_tv_sedentary_time.setText(itemSedentaryDatas.get(position2)+getString(com.norretro.hifitpro.R.string.minutes_text));
                    break;
                case SELECT_SEDENTARY_START_TIME_CODE:
                    int position3 = (int) msg.obj;
                    // Start and end may not share an hour: with end at 8, picking 8 sets start to
                    // 9; with end at 23, picking 23 wraps start to 0.
                    if(position3 == bean.getEndTime()){
                        ToastTool.showNormalLong(DrinkWaterSettingActivity.this,getString(com.norretro.hifitpro.R.string.same_start_end_time));
                        if(position3 + 1 == 24){
                            bean.setStartTime(0);
                        }else{
                            bean.setStartTime(position3 + 1);
                        }
                    }else {
                        bean.setStartTime(position3);
                    }
                    initShow(bean);
                    break;
                case SELECT_SEDENTARY_END_TIME_CODE:
                    int position4 = (int) msg.obj;
                    // Same rule in the other direction: with start at 8, picking 8 sets end to 7;
                    // with start at 0, picking 0 wraps end to 23.
                    if(position4 == bean.getStartTime()){
                        ToastTool.showNormalLong(DrinkWaterSettingActivity.this,getString(com.norretro.hifitpro.R.string.same_start_end_time));
                        if(position4 - 1 == -1){
                            bean.setEndTime(23);
                        }else{
                            bean.setEndTime(position4 - 1);
                        }
                    }else {
                        bean.setEndTime(position4);
                    }
                    initShow(bean);
                    break;
            }

        }
    };

    /**
     * Subscribes to every String event delivered on the main thread and reloads the bean and views
     * from BleDataUtils.waterBean, dropping any unconfirmed edits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUnitChange(String unit) {
        setDrinkWaterBean(BleDataUtils.waterBean);
        initShow(bean);
    }

    /**
     * Looks up each view once; the four rows share one click handler that switches on the id.
     */
    private void initViewIds() {
        tb_title = findViewById(com.norretro.hifitpro.R.id.tb_title);
        cb_no_disturbing = findViewById(com.norretro.hifitpro.R.id.cb_no_disturbing);
        cb_sedentary_switch = findViewById(com.norretro.hifitpro.R.id.cb_sedentary_switch);
        item_tv_sedentary_time = findViewById(com.norretro.hifitpro.R.id.item_tv_sedentary_time);
        item_tv_sedentary_start_time = findViewById(com.norretro.hifitpro.R.id.item_tv_sedentary_start_time);
        item_tv_sedentary_end_time = findViewById(com.norretro.hifitpro.R.id.item_tv_sedentary_end_time);
        tv_report_value = findViewById(com.norretro.hifitpro.R.id.tv_report_value);
        mRlSedentaryTime = findViewById(com.norretro.hifitpro.R.id.rl_sedentary_time);
        mRlSedentaryStartTime = findViewById(com.norretro.hifitpro.R.id.rl_sedentary_start_time);
        mRlSedentaryEndTime = findViewById(com.norretro.hifitpro.R.id.rl_sedentary_end_time);
        mRlSedentaryRepeatTime = findViewById(com.norretro.hifitpro.R.id.rl_sedentary_repeat_time);
        mRlSedentaryTime.setOnClickListener(view -> click(view));
        mRlSedentaryStartTime.setOnClickListener(view -> click(view));
        mRlSedentaryEndTime.setOnClickListener(view -> click(view));
        mRlSedentaryRepeatTime.setOnClickListener(view -> click(view));
    }

    @Override
    protected int setLayoutId() {
        return com.norretro.hifitpro.R.layout.activity_drink_water_remind_setting;
    }

    @Override
    public int initColor() {
        return com.norretro.hifitpro.R.color.white;
    }

    @Override
    public void onDataSyncSuccess(int successTableMode) {
        // Sync success is only logged; it does not refresh this screen.
        LogUtils.e("");
    }
}
