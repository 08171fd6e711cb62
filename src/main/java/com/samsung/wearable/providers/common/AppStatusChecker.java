package com.samsung.wearable.providers.common;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

/**
 * Reads recent app transitions from UsageStatsManager. Every query is guarded by isPermitted,
 * which checks the usage-access app op and, failing that, the permission.
 */
public class AppStatusChecker {

    private static final String TAG = AppStatusChecker.class.getSimpleName();
    private Context mContext = null;
    private final String GET_USAGE_STARTS = "android:get_usage_stats";

    public AppStatusChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Gets the current App which running on  background now.
     * @return  String a package name of background app.
     */
    public String getCurrentBackgroundApp() {

        Log.i(TAG, "getCurrentBackgroundApp");
        String packageName = null;

        if (isPermitted()) {
            UsageStatsManager usageStatsManager = (UsageStatsManager)mContext.getSystemService(Context.USAGE_STATS_SERVICE);
            final long end = System.currentTimeMillis();
            // Look back one hour: 3600 * 1000 = 3,600,000 ms before now.
            final long begin = end - 3600 * 1000;

            UsageEvents events = usageStatsManager.queryEvents(begin, end);
            UsageEvents.Event event = new UsageEvents.Event();
            // Events come oldest first, so the last MOVE_TO_BACKGROUND seen wins. The result is
            // null if none occurred within the hour or if access is denied.
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    packageName = event.getPackageName();
                }
            }
        }

        Log.i(TAG, "getCurrentBackgroundApp package = " + packageName);

        return packageName;
    }

    /**
     * Gets the current App which running on foreground now.
     * @return  String a package name of foreground app.
     */
    public String getCurrentForegroundApp() {

        Log.i(TAG, "getCurrentForegroundApp");
        String packageName = null;

        if (isPermitted()) {
            UsageStatsManager usageStatsManager = (UsageStatsManager)mContext.getSystemService(Context.USAGE_STATS_SERVICE);
            final long end = System.currentTimeMillis();
            final long begin = end - 3600 * 1000;

            UsageEvents events = usageStatsManager.queryEvents(begin, end);
            UsageEvents.Event event = new UsageEvents.Event();
            // Same scan as the background case, keeping the most recent MOVE_TO_FOREGROUND.
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    packageName = event.getPackageName();
                }
            }
        }

        Log.i(TAG, "getCurrentForegroundApp package = " + packageName);

        return packageName;
    }
    /**
     * Checks if the app usage permission is available
     * @return Returns true if the permission is available, else returns false
     */
    public boolean isPermitted() {

        Log.i(TAG, "isPermitted");

        AppOpsManager appOpsManager = (AppOpsManager)mContext.getSystemService(
                Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(GET_USAGE_STARTS,
                Process.myUid(), mContext.getPackageName());
        boolean granted = mode == AppOpsManager.MODE_ALLOWED;

        Log.i(TAG, "mode = " + mode + " return = " + granted);

        // MODE_DEFAULT defers to the ordinary permission, so fall back to checking
        // PACKAGE_USAGE_STATS directly.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            granted = (mContext.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED);
        }
        return granted;
    }
}
