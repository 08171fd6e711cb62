/*
 * Finds the name of the current process by comparing its own process id with the entries in the
 * activity service's list of running app processes. It returns the first matching name, or null
 * when nothing matches.
 */
package com.samsung.android.weather.infrastructure.system.lib.impl;

import android.app.ActivityManager;
import android.content.Context;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.libinterface.IActivityManager;

import java.util.Iterator;
import java.util.List;

public class ActivityManagerImpl implements IActivityManager {
    @Override
    public String getServiceName() {
        return "activity_manager";
    }

    @Override
    public String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> rs = am.getRunningAppProcesses();
        // A null process list leaves the iterator null, so the loop never runs and the method
        // returns null.
        Iterator<ActivityManager.RunningAppProcessInfo> i = rs == null ? null : rs.iterator();
        while (i != null) {
            if (!i.hasNext()) {
                break;
            }
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                // For example, with pid 4321 and entries (1200, 4321), the second entry's
                // processName is returned.
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
                SLog.d("[WEATHER]", "Error>> :" + e.toString());
            }
        }
        return null;
    }
}
