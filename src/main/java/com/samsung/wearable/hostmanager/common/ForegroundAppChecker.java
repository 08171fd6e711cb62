/*
 * Reports which app most recently came to the foreground, using usage-stats events, after checking
 * that this app may read them. getCurrentForegroundApp calls isPermitted first and returns null
 * when access is denied.
 */
package com.samsung.wearable.hostmanager.common;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Utility class.
 */
public class ForegroundAppChecker {
    private static final String TAG = ForegroundAppChecker.class.getSimpleName();

    private Context mContext = null;

    public ForegroundAppChecker(Context context) {
        // Holding the application context keeps the checker from retaining a caller's Activity.
        mContext = context.getApplicationContext();
    }


    private final String GET_USAGE_STARTS = "android:get_usage_stats";


    public String getCurrentForegroundApp() {
        Log.i(TAG, "getCurrentForegroundApp");

        String recentPkgName = null;

        boolean isPermitted = isPermitted();
        if (isPermitted) {


            UsageStatsManager usm = (UsageStatsManager) mContext.getSystemService(mContext.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // The window is the last hour: 1000*60*60 = 3,600,000 ms before now.
            UsageEvents usageEvents = usm.queryEvents(time - 1000 * 60 * 60, time);

            UsageEvents.Event event = new UsageEvents.Event();
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);

                // Every MOVE_TO_FOREGROUND event overwrites the name, so the last one read wins;
                // with no such event in the hour the result stays null.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    recentPkgName = event.getPackageName();
                }
            }

        }

        Log.i(TAG, "getCurrentForegroundApp package = " + recentPkgName);

        return recentPkgName;
    }


    public boolean isPermitted() {
        Log.i(TAG, "isPermitted");

        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(GET_USAGE_STARTS,
                android.os.Process.myUid(), mContext.getPackageName());
        Log.i(TAG, "mode = " + mode + " return = " + (mode == AppOpsManager.MODE_ALLOWED));

        // MODE_DEFAULT means no explicit app-op choice is set, so the grant state of the
        // permission decides instead.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return (mContext.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED);
        } else {
            return (mode == AppOpsManager.MODE_ALLOWED);
        }
    }
}
