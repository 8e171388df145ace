/*
 * Registers one phone-state receiver with the application. On a ringing call it writes an
 * incoming-call frame to the watch. The frame carries the contact name found by PhoneLookup when
 * the caller-info setting is on and READ_CONTACTS is granted. Otherwise it carries the raw number.
 */
package com.norretro.hifitpro.aider;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.ble.GeneralUtils;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.utils.NotifyWriteUtils;

/**
 * The call reminder: a phone-state receiver that tells the connected watch of an incoming call,
 * by the caller's name from the contacts when caller info is on, otherwise by the number.
 */
public class PushAiderHelper {

    private static final PushAiderHelper INSTANCE = new PushAiderHelper();
    /** The application the receiver is registered with; null when it is not. */
    private Context registeredWith;

    public static PushAiderHelper getAiderHelper() {
        return INSTANCE;
    }

    public synchronized void registerPhoneStateReceiver() {
        // Comparing with the current application makes repeated calls register only once.
        if (registeredWith != MyApp.getApplication()) {
            registeredWith = MyApp.getApplication();
            registeredWith.registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
    }

    public synchronized void unregisterPhoneStateReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is skipped when nothing is registered.
        if (registeredWith != null) {
            registeredWith.unregisterReceiver(phoneStateReceiver);
            registeredWith = null;
        }
    }

    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // Only the ringing state with a non-empty number is sent, and only while the watch is
            // connected. Other states such as idle or off-hook are ignored.
            if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                    || TextUtils.isEmpty(number) || !MBleManager.getInstance().isConnect()) {
                return;
            }
            // An empty or null name, from no match, no permission or the setting being off, falls
            // back to the number.
            String caller = AppConfig.getInstance().isPushIncomingInfo() ? contactName(context, number) : null;
            NotifyWriteUtils.getInstance().write(GeneralUtils.pushIncomingCall(TextUtils.isEmpty(caller) ? number : caller));
        }
    };

    private static String contactName(Context context, String number) {
        // Without READ_CONTACTS the query would fail, so null is returned instead and the number
        // is used.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // Uri.encode escapes characters such as '+' or '#' so the number stays one path segment of
        // the lookup URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // Takes the display name of the first match. A null cursor or an empty result gives
            // null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
