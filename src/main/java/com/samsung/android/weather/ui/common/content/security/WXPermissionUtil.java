/*
 * Checks and requests Android runtime permissions, and keeps a set of already-asked permissions in
 * app-private shared preferences. requestPermissions drops permissions that are already granted.
 * It then uses that set together with the platform rationale flag to choose between launching the
 * system request and showing the caller's dialog. Because the platform reports no rationale before
 * a first denial, the set is what lets the first request for each permission go ahead.
 */
package com.samsung.android.weather.ui.common.content.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import androidx.core.content.ContextCompat;

public class WXPermissionUtil {
    public static final int ACTIVITY_FLAG_REQUEST_PERMISSION_RESULT_CODE = 27000;
    public static final String PREF_KEY_PERMISSION_CONFIG = "permission_config";
    public static final String PREF_KEY_REQEUSTED_PERMISSION_LIST = "requested_permission_list";
    private static final String TAG = "WXPermissionUtil";

    /**
     * A null array counts as not granted, while an empty array passes because the loop has nothing
     * to reject.
     */
    public static boolean checkSelfPermission(Context context, String[] permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private WXPermissionUtil() {
    }

    private static void addRequestedPermission(Context context, String permission) {
        // Copies the stored set before adding, because Android forbids modifying the set instance
        // returned by getStringSet.
        HashSet<String> requestedPermissionList = new HashSet<>(getRequestedPermissionList(context));
        requestedPermissionList.add(permission);
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_KEY_PERMISSION_CONFIG, Context.MODE_PRIVATE).edit();
        edit.putStringSet(PREF_KEY_REQEUSTED_PERMISSION_LIST, requestedPermissionList);
        edit.apply();
    }

    private static HashSet<String> getRequestedPermissionList(Context context) {
        return (HashSet) context.getSharedPreferences(PREF_KEY_PERMISSION_CONFIG, Context.MODE_PRIVATE).getStringSet(PREF_KEY_REQEUSTED_PERMISSION_LIST, new HashSet());
    }

    /**
     * Returns true only when the system request was launched; the result comes back to the
     * activity with request code 27000. The loop stops at the first denied permission that was
     * asked for before and needs no rationale. At that point it shows alertDialog if one was given
     * and returns false, and any permissions after it in the list are not recorded.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, AlertDialog alertDialog) {
        if (permissions == null) {
            Log.d(TAG, "permissions is null");
            activity.finish();
            return false;
        }
        ArrayList deniedPermissions = new ArrayList();
        for (String permission : permissions) {
            if (!checkSelfPermission((Context) activity, permission)) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            Log.d(TAG, "Request permission activity was called even though all permissions are satisfied.");
            return false;
        }
        Iterator it = deniedPermissions.iterator();
        while (it.hasNext()) {
            String permission = (String) it.next();
            if (!shouldShowRequestPermissionRationale((Context) activity, permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                if (alertDialog != null) {
                    alertDialog.show();
                }
                return false;
            }
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity, (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]), ACTIVITY_FLAG_REQUEST_PERMISSION_RESULT_CODE);
        return true;
    }

    /**
     * Has a side effect: it returns true only on the first call for a permission, which also
     * records that permission, and false on every later call.
     */
    public static boolean shouldShowRequestPermissionRationale(Context context, String permission) {
        if (getRequestedPermissionList(context).contains(permission)) {
            return false;
        }
        addRequestedPermission(context, permission);
        return true;
    }

    /**
     * Zero is the granted result, and an empty array counts as all granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        for (int i : grantResults) {
            if (i != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == 0) {
            return true;
        }
        return false;
    }
}
