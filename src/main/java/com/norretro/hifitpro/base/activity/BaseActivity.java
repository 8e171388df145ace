package com.norretro.hifitpro.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.enums.DataType;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.ys.module.dialog.LoadingDialog;
import com.ys.module.toast.ToastTool;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.ys.module.utils.ActivityCollectorUtils;

import java.io.Serializable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen's base: beforeContent(), then the layout of setLayoutId() with its ButterKnife
 * bindings, then init(). Screens are kept in ActivityCollectorUtils while they live. An extra
 * handed to the next screen is under "value".
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int setLayoutId();

    protected abstract void init();

    /** Runs before the layout is set, e.g. to choose the theme. */
    protected void beforeContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new LoadingDialog(this);
        ActivityCollectorUtils.addActivity(this);
        beforeContent();
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityCollectorUtils.removeActivity(this);
    }

    public void showActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void showActivity(Class<?> clazz, Serializable value) {
        startActivity(new Intent(this, clazz).putExtra("value", value));
    }

    public void showActivity(Class<?> clazz, int value) {
        startActivity(new Intent(this, clazz).putExtra("value", value));
    }

    public void showActivityForResult(Class<?> clazz, int requestCode, String value) {
        startActivityForResult(new Intent(this, clazz).putExtra("value", value), requestCode);
    }

    public void showActivityForResult(Class<?> clazz, int requestCode, int value) {
        startActivityForResult(new Intent(this, clazz).putExtra("value", value), requestCode);
    }

    /** Opens the page in the phone's browser, under the given title. */
    public void showActivityForWebView(String title, String url) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title));
    }

    /** The window's top view; its background shows behind a see-through status bar. */
    /** The window's top view; its background shows behind a see-through status bar. */
    protected View view;

    /** Whether the watch is connected; if not, a toast says so. */
    public boolean isConnect() {
        if (MBleManager.getInstance().isConnect()) {
            return true;
        }
        ToastTool.showNormalShort(this, R.string.text_device_not_connect);
        return false;
    }

    /** Whether the watch is connected, without a toast. */
    public boolean isConnectForNull() {
        return MBleManager.getInstance().isConnect();
    }

    /** True when no sync runs; during one, a toast asks to wait for it. */
    public boolean isSync() {
        DataType status = NotifyWriteUtils.getInstance().getDataStatus();
        if (status == DataType.SYNCHRONOUS || status == DataType.SYNCHRONOUS_SPORT) {
            ToastTool.showNormalShort(this, R.string.wait_sync_finish_text);
            return false;
        }
        return true;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        view = getWindow().getDecorView();
    }

    /** True while nobody is signed in, i.e. a login is needed (key_is_login, true by default). */
    public boolean isLogin() {
        return (boolean) SpUtils.getData(Constans.SHAREDPREFERENCES_KEY_IS_LOGIN, true);
    }

    /** The wait dialog a screen shows while the watch answers. */
    protected LoadingDialog dialog;

    /** The colour resource of the screen's page; themed screens give their own. */
    public int initColor() {
        return R.color.color_bg_page;
    }
}
