/*
 * Shows two switches, one for incoming-call reminders and one for showing caller contact info;
 * each is stored as an AppConfig flag and depends on a runtime permission (phone state or
 * contacts). init restores both switches from shared preferences, and onResume turns a switch off
 * and clears its flag whenever its permission is missing. A click either enables the feature at
 * once when the permission is already held, or unchecks the box, shows a bottom dialog and
 * requests the permission, checking the box again only after a grant. The call reminder switch
 * also registers or unregisters the phone-state receiver through PushAiderHelper together with its
 * flag.
 */
package com.norretro.hifitpro.function.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.aider.PushAiderHelper;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.permission.OnPermissionCallback;
import com.norretro.hifitpro.base.permission.PermissionsMG;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.view.MsgBottomDialog;

import java.util.List;

public class CallReminderActivity extends BaseActivity {
    private TitleBar titleBar;
    private CheckBox openCb;
    private CheckBox showContactCb;
    private View mCallReminderOpenCb;

    /**
     * Chooses one of two themes by the current skin type, with light skin getting the first;
     * setTheme only affects views created after it, so this must run before the layout is set.
     */
    @Override
    protected void beforeContent() {
        super.beforeContent();
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            setTheme(2131952395);
        } else {
            setTheme(2131952394);
        }
    }

    @Override
    protected int setLayoutId() {
        return com.norretro.hifitpro.R.layout.activity_call_reminder;
    }

    @Override
    public int initColor() {
        return com.norretro.hifitpro.R.color.white;
    }

    /**
     * Under the light skin on API 23 and above, the layout extends beneath the status bar and the
     * status bar icons are dark. After that, views are bound, the title bar is styled per skin,
     * and the switches are restored from stored preferences.
     */
    @Override
    protected void init() {
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            View decorView = getWindow().getDecorView();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 布局延伸到状态栏，状态栏文字颜色 深色
                decorView.setSystemUiVisibility(option);
            }
        }
        // Must come before any use of titleBar, openCb or showContactCb, which stay null until
        // bound here.
        initViewIds();
        titleBar.setTitle(com.norretro.hifitpro.R.string.tv_call_remind, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? ContextCompat.getColor(this, com.norretro.hifitpro.R.color.white) : ContextCompat.getColor(this, 2131099866));
        titleBar.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? com.norretro.hifitpro.R.mipmap.icon_left_white_arrow : com.norretro.hifitpro.R.mipmap.icon_back);
        titleBar.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? com.norretro.hifitpro.R.color.color_green_13 : com.brirolor.skin.R.color.color_bg_page_dark);
        // Both keys default to false, so a fresh install starts with both switches off; the casts
        // assume the stored values are Booleans.
        openCb.setChecked((boolean) SpUtils.getData("key_call_reminder", false));
        showContactCb.setChecked((boolean) SpUtils.getData("key_show_incoming_call_info", false));
    }

    /**
     * Runs again when the user returns from the settings page or the permission prompt. It only
     * turns switches off when a permission is missing; a permission found present does not turn
     * anything on here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without phone-state permission the receiver is unregistered as well as the flag cleared,
        // so no call events reach it.
        if (!PermissionsMG.isHasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            openCb.setChecked(false);
            AppConfig.getInstance().setPushCallReminder(false);
            PushAiderHelper.getAiderHelper().unregisterPhoneStateReceiver();
        }
        if (!PermissionsMG.isHasPermission(this, Manifest.permission.READ_CONTACTS)) {
            showContactCb.setChecked(false);
            AppConfig.getInstance().setPushIncomingInfo(false);
        }
    }

    /**
     * A CheckBox toggles its own checked state before its click listener runs, so isChecked here
     * is the user's new choice. Dispatch is by view id, and both branches follow the same pattern.
     */
    private void onClick(View view) {
        if (view.getId() == com.norretro.hifitpro.R.id.call_reminder_open_cb) {
            if (openCb.isChecked()) {
                if (!PermissionsMG.isHasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    // The box is unchecked at once so it reads off while the dialog is open; it
                    // becomes checked only in the grant callback below.
                    openCb.setChecked(false);
                    AppConfig.getInstance().setPushCallReminder(false);
                    new MsgBottomDialog.Builder(this).setTitle(getString(com.norretro.hifitpro.R.string.dialog_title_permission)).setMsg(getString(com.norretro.hifitpro.R.string.permission_no_phone_state_msg)).setDes(getString(com.norretro.hifitpro.R.string.dialog_des_permission)).setOnCancelClickListener(getString(com.norretro.hifitpro.R.string.text_deny), dialog -> {
                        dialog.dismiss();
                        openCb.setChecked(false);
                        AppConfig.getInstance().setPushCallReminder(false);
                    }).setOnConfirmClickListener(getString(com.norretro.hifitpro.R.string.text_allow), dialog -> {
                        dialog.dismiss();
                        PermissionsMG.with(this).permission(Manifest.permission.READ_PHONE_STATE).request(new OnPermissionCallback() {
                            @Override
                            public void hasPermission(List<String> permissionList, boolean isAll) {
                                // The switch, flag and receiver are turned on only when isAll is
                                // reported; a partial result leaves the switch off.
                                if (isAll) {
                                    openCb.setChecked(true);
                                    AppConfig.getInstance().setPushCallReminder(true);
                                    PushAiderHelper.getAiderHelper().registerPhoneStateReceiver();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When quick is set, the user is sent to the app settings page;
                                // otherwise the switch just stays off.
                                if (quick) {
                                    goSetPermission(); //去设置权限
                                }
                            }
                        });
                    }).build().show();
                } else {
                    // Permission already held, so the feature is enabled without any dialog.
                    openCb.setChecked(true);
                    AppConfig.getInstance().setPushCallReminder(true);
                    PushAiderHelper.getAiderHelper().registerPhoneStateReceiver();
                }
            } else {
                // Turning off unregisters the receiver before clearing the flag, leaving no
                // receiver running once the flag is false.
                openCb.setChecked(false);
                PushAiderHelper.getAiderHelper().unregisterPhoneStateReceiver();
                AppConfig.getInstance().setPushCallReminder(false);
            }
        } else if (view.getId() == com.norretro.hifitpro.R.id.call_reminder_show_contact_cb) {
            // The same array is used for both the check and the request, so they cannot drift
            // apart.
            String[] permissions = {Manifest.permission.READ_CONTACTS};
            if (showContactCb.isChecked()) {
                if (!PermissionsMG.isHasPermission(this, permissions)) {
                    showContactCb.setChecked(false);
                    AppConfig.getInstance().setPushIncomingInfo(false);
                    new MsgBottomDialog.Builder(this).setTitle(getString(com.norretro.hifitpro.R.string.dialog_title_permission)).setMsg(getString(com.norretro.hifitpro.R.string.permission_no_contact_push_msg)).setDes(getString(com.norretro.hifitpro.R.string.dialog_des_permission)).setOnCancelClickListener(getString(com.norretro.hifitpro.R.string.text_deny), dialog -> {
                        dialog.dismiss();
                        showContactCb.setChecked(false);
                        AppConfig.getInstance().setPushIncomingInfo(false);
                    }).setOnConfirmClickListener(getString(com.norretro.hifitpro.R.string.text_allow), dialog -> {
                        dialog.dismiss();
                        PermissionsMG.with(this).permission(permissions).request(new OnPermissionCallback() {
                            @Override
                            public void hasPermission(List<String> permissionList, boolean isAll) {
                                if (isAll) {
                                    showContactCb.setChecked(true);
                                    AppConfig.getInstance().setPushIncomingInfo(true);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    goSetPermission(); //去设置权限
                                }
                            }
                        });
                    }).build().show();
                    // Returning here stops the code below from re-checking the box while the
                    // dialog is still pending.
                    return;
                }
                showContactCb.setChecked(true);
                AppConfig.getInstance().setPushIncomingInfo(true);
            } else {
                showContactCb.setChecked(false);
                AppConfig.getInstance().setPushIncomingInfo(false);
            }
        }
    }

    /**
     * Each request code is handled by reading the current permission with checkSelfPermission
     * instead of grantResults. Code 1 enables the call reminder and its receiver, code 2 (call
     * log) chains into the contacts prompt, and code 3 enables contact info.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                openCb.setChecked(true);
                AppConfig.getInstance().setPushCallReminder(true);
                PushAiderHelper.getAiderHelper().registerPhoneStateReceiver();
            }
        } else if (requestCode == 2) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                checkContactPermission();
            }
        } else if (requestCode == 3) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                showContactCb.setChecked(true);
                AppConfig.getInstance().setPushIncomingInfo(true);
            }
        }
    }

    /**
     * Shows the contacts dialog only while READ_CONTACTS is not granted, and Deny has no listener.
     * On Allow, if the system would show a rationale, it requests again with code 3, which
     * onRequestPermissionsResult handles; otherwise it opens the app settings page.
     */
    private void checkContactPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            new MsgBottomDialog.Builder(this).setTitle(getString(com.norretro.hifitpro.R.string.dialog_title_permission)).setMsg(getString(com.norretro.hifitpro.R.string.permission_no_contact_push_msg)).setDes(getString(com.norretro.hifitpro.R.string.dialog_des_permission)).setOnCancelClickListener(getString(com.norretro.hifitpro.R.string.text_deny), null).setOnConfirmClickListener(getString(com.norretro.hifitpro.R.string.text_allow), dialog -> {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 3);
                } else {
                    goSetPermission();
                }
            }).build().show();
        }
    }

    /**
     * Opens the system app-details page for this package, where the user can grant permissions by
     * hand. onResume re-reads the state when the user comes back.
     */
    private void goSetPermission() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Both switches send their clicks to onClick, which tells them apart by id.
     */
    private void initViewIds() {
        titleBar = findViewById(com.norretro.hifitpro.R.id.tb_title);
        openCb = findViewById(com.norretro.hifitpro.R.id.call_reminder_open_cb);
        showContactCb = findViewById(com.norretro.hifitpro.R.id.call_reminder_show_contact_cb);
        mCallReminderOpenCb = findViewById(com.norretro.hifitpro.R.id.call_reminder_open_cb);
        View mCallReminderShowContactCb = findViewById(com.norretro.hifitpro.R.id.call_reminder_show_contact_cb);
        mCallReminderOpenCb.setOnClickListener(view -> onClick(view));
        mCallReminderShowContactCb.setOnClickListener(view -> onClick(view));
    }
}
