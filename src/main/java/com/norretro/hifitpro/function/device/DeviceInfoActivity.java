/*
 * Shows read-only details of the device: its name, an id, its Bluetooth address and its firmware
 * version, all filled in once during init. The name comes from the BLE manager and falls back to a
 * stored name, while the id and version depend on the firmware name held in AppConfig.
 */
package com.norretro.hifitpro.function.device;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

public class DeviceInfoActivity extends BaseActivity {

    private TitleBar tb_title;
    private TextView deviceNameTv;
    private TextView deviceIdTv;
    private TextView deviceMacTv;
    private TextView deviceVersionTv;

    @Override
    protected int setLayoutId() {
        return com.norretro.hifitpro.R.layout.activity_device_info;
    }

    @Override
    protected void init() {
        initViewIds();
        tb_title.setTitle(com.norretro.hifitpro.R.string.tv_device_info, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? ContextCompat.getColor(this, com.norretro.hifitpro.R.color.white) : ContextCompat.getColor(this, 2131099866));
        tb_title.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? com.norretro.hifitpro.R.mipmap.icon_left_white_arrow : com.norretro.hifitpro.R.mipmap.icon_back);
        tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? com.norretro.hifitpro.R.color.color_green_13 : com.brirolor.skin.R.color.color_bg_page_dark);
        // A null or empty name from the BLE manager falls back to the stored key_device_name, and
        // to an empty string when that is absent too.
        String deviceName = TextUtils.isEmpty(MBleManager.getInstance().getDeviceName()) ? (String) SpUtils.getData("key_device_name", "") : MBleManager.getInstance().getDeviceName();
        deviceNameTv.setText(deviceName);
        String fName = AppConfig.getInstance().getFirmwareName();
        if (!TextUtils.isEmpty(fName)) {
            // The id is the part before the first '-' and then before the first '_'; for example
            // "AB12_X-1.0" gives "AB12_X" and then "AB12". A name made only of '-' splits into an
            // empty array, which is why the length checks exist.
            String[] oneArray = fName.split("-");
            if (oneArray.length > 0) {
                String[] twoArray = oneArray[0].split("_");
                if (twoArray.length > 0) {
                    deviceIdTv.setText(twoArray[0]);
                }
            }

        }
        deviceMacTv.setText(MBleManager.getInstance().getDeviceAddress());
        // The version is shown only when a firmware name exists; otherwise the layout's default
        // text stays.
        if (!TextUtils.isEmpty(fName)) {
            deviceVersionTv.setText(AppConfig.getInstance().getFirmwareVersion());
        }
    }

    private void initViewIds() {
        tb_title = (TitleBar) findViewById(com.norretro.hifitpro.R.id.tb_title);
        deviceNameTv = (TextView) findViewById(com.norretro.hifitpro.R.id.tv_device_name);
        deviceIdTv = (TextView) findViewById(com.norretro.hifitpro.R.id.tv_device_id);
        deviceMacTv = (TextView) findViewById(com.norretro.hifitpro.R.id.tv_device_mac);
        deviceVersionTv = (TextView) findViewById(com.norretro.hifitpro.R.id.tv_device_version);
    }
}
