/*
 * Collects permission names on a builder and answers them through OnPermissionCallback. request
 * first checks each collected permission with ContextCompat; when all are granted, the callback
 * gets a copy of the list with isAll true straight away. Otherwise a RequestFragment without a
 * view is added to the activity's fragment manager. Its onCreate asks the system for the
 * permissions, and onRequestPermissionsResult splits the answer into granted and denied lists,
 * calls the callback and removes the fragment. The fragment gets its permissions and callback
 * through fields set before the add is committed, not through arguments.
 */
package com.norretro.hifitpro.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: PermissionsMG.with(activity).permission(..).request(callback). Permissions
 * already granted answer at once; the others are asked through a fragment without a view.
 */
public class PermissionsMG {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionsMG(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException for an Activity that is not a FragmentActivity, because
     * request needs its support fragment manager.
     */
    public static PermissionsMG with(Activity activity) {
        return new PermissionsMG((FragmentActivity) activity);
    }

    /**
     * Names accumulate across calls and duplicates are kept.
     */
    public PermissionsMG permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionsMG permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // With nothing added, the loop finds nothing missing, so the callback gets an empty list
        // with isAll true.
        if (isHasPermission(activity, permissions)) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // These fields must be set before the commit, because onCreate reads them when the
        // fragment is attached.
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        // The tag is never looked up, so each call adds its own fragment. commitAllowingStateLoss
        // lets the add go through even after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionsMG").commitAllowingStateLoss();
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        return isHasPermission(context, Arrays.asList(permissions));
    }

    public static boolean isHasPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings. */
    public static void OpenAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks for the permissions once added and hands the answer to the callback. */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates from saved state has null fields, because they are
            // not saved. It removes itself without answering.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is never checked in the result.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // perms[i] is paired with results[i]. An empty answer leaves both lists empty, so
            // neither callback runs, but the fragment is still removed.
            for (int i = 0; i < perms.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
            }
            // hasPermission runs only if something was granted, and isAll is true only if nothing
            // was denied. A mixed answer calls hasPermission first and then noPermission.
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                // quick turns true if any denied permission has no rationale to show. For example,
                // if camera is denied with a rationale and location without one, quick is true.
                boolean quick = false;
                for (String permission : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                        quick = true;
                    }
                }
                callback.noPermission(denied, quick);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
