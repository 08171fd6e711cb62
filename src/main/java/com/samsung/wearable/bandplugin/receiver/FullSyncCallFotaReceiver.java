/*
 * Records two events from broadcasts, comparing action names without regard to case. A full-sync
 * request sets is_refresh_needed in smart_manager_pref. A FOTA check time is formatted as a date
 * and stored under TORRITIX_LAST_UPDATE_CHECK through the host manager Settings.
 */
package com.samsung.wearable.bandplugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;

import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.utils.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FullSyncCallFotaReceiver extends BroadcastReceiver {

    private static final String TAG = FullSyncCallFotaReceiver.class.getSimpleName();
    public static final String SMART_MANAGER_PREF = "smart_manager_pref";
    public static final String IS_REFRESH_NEEDED = "is_refresh_needed";
    public static final String FOTA_PROVIDER_LAST_UPDATE_CHECK = "TORRITIX_LAST_UPDATE_CHECK";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, " onReceive FullSyncCallFotaReceiver");
        String action = intent.getAction();
        BaseBundle extras = intent.getExtras();

        Log.d(TAG, "action : " + action);
        Log.d(TAG, "extras : " + extras);

        if (action.equalsIgnoreCase("com.samsung.android.watchmanager.ACTION_FULL_SYNC_NEEDED")) {
            SharedPreferences prefs = context.getSharedPreferences(SMART_MANAGER_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Stored as the string "true", not a boolean, so readers must use getString.
            editor.putString(IS_REFRESH_NEEDED, "true");
            editor.apply();
        } else if (action.equalsIgnoreCase("com.sec.android.torritix.FOTA_CHECKED_DATE_UPDATE")) {
            // Read as epoch milliseconds; a missing "time" extra reads as 0.
            long time = extras.getLong("time");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            // Produces day/month/year with two-digit day and month in the default time zone;
            // Locale.US keeps the digits ASCII whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Settings.System.putString(context, FOTA_PROVIDER_LAST_UPDATE_CHECK, sdf.format(cal.getTime()));
        }
    }

}
