package com.norretro.hifitpro.ble.ota;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Pushes a file (type 2 custom-face background, 4 contacts, 5 dial) to the watch as soon as it is
 * made. Ordinary commands are dropped meanwhile; the callback hears progress and the end on the
 * main thread, and with showDialog a loading dialog shows msg until then.
 */
public class OTAUtils {

    public interface Callback {
        void progress(int progress);

        void OTAFinish();

        void OTAError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private QMUITipDialog dialog;

    public OTAUtils(Activity activity, byte type, byte sub, String filePath, String msg, boolean showDialog) {
        this(activity, type, sub, read(filePath), msg, showDialog);
    }

    public OTAUtils(Activity activity, byte type, byte sub, byte[] data, String msg, boolean showDialog) {
        if (showDialog) {
            dialog = new QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(TextUtils.isEmpty(msg) ? null : msg).create();
            dialog.setCancelable(false);
            dialog.show();
        }
        // The callback is set right after construction, so the push starts once that has happened.
        handler.post(() -> {
            if (data == null) {
                end(false);
                return;
            }
            NotifyWriteUtils.getInstance().setOTA(true);
            OTANotifyWriteUtils pusher = AppConfig.getInstance().isIs5610TypeAndDFU()
                    ? Cus5610OTANotifyWriteUtils.getInstance() : OTANotifyWriteUtils.getInstance();
            pusher.start(type, sub, data, new OTANotifyWriteUtils.Listener() {
                @Override
                public void onProgress(int percent) {
                    if (callback != null) {
                        callback.progress(percent);
                    }
                }

                @Override
                public void onFinish(boolean success) {
                    end(success);
                }
            });
        });
    }

    private static byte[] read(String filePath) {
        try {
            return Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void end(boolean success) {
        NotifyWriteUtils.getInstance().setOTA(false);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (callback != null) {
            if (success) {
                callback.OTAFinish();
            } else {
                callback.OTAError();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
