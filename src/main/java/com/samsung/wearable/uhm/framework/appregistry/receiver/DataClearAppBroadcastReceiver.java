/*
 * Removes this app's own entry from the recent-tasks list when the system reports that the data of
 * one of two fixed packages was cleared. onReceive takes the package name from the intent's data
 * string and, on a match, calls removeTaskHistory with the receiver's own package name.
 * removeTaskHistory scans the recent tasks and removes the first one whose base component belongs
 * to that package, through ActivityManagerFactory.
 */
package com.samsung.wearable.uhm.framework.appregistry.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.activitymanager.ActivityManagerFactory;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.GlobalConstants;

import java.util.List;

public class DataClearAppBroadcastReceiver extends BroadcastReceiver {

    /**
     * Returns true only when a matching task was found and its removal requested. It returns false
     * for a null context or package name, a missing ActivityManager, an empty task list or no
     * match.
     */
    public final boolean removeTaskHistory(Context context, String packagename) {
        Log.d("DataClearAppBroadcastReceiver", "removeTaskHistory(" + context + ", " + packagename + ")");
        boolean bSuccess = false;

        if (null == context || null == packagename) {
            return bSuccess;
        }

        ActivityManager task = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == task) {
            Log.d("DataClearAppBroadcastReceiver", "Task / Context was not provided correctly.");
            return bSuccess;
        }

        // Integer.MAX_VALUE asks for every recent task the system will report, and
        // RECENT_IGNORE_UNAVAILABLE leaves out tasks that cannot be started.
        List<ActivityManager.RecentTaskInfo> tasklist = task.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        if (null == tasklist || tasklist.isEmpty()) {
            return bSuccess;
        }

        int nTasksCount = tasklist.size();
        Log.d("DataClearAppBroadcastReceiver", "Number of total tasks = " + nTasksCount);
        for (int i = 0; i < nTasksCount; i++) {

            ActivityManager.RecentTaskInfo rtinfo = tasklist.get(i);

            // Despite the variable name, this holds the package name of the task's base component,
            // which is what gets compared.
            String strClzname = rtinfo.baseIntent.getComponent().getPackageName();
            Log.d("DataClearAppBroadcastReceiver", "getClassName = " + strClzname);

            if (packagename.equals(strClzname)) {
                ActivityManagerFactory.get().removeTask(task, rtinfo.persistentId, 0);
                bSuccess = true;
                // Only the first matching task is removed; later tasks of the same package stay in
                // the list.
                break;
            }

        }

        return bSuccess;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_DATA_CLEARED)) {
            String packageName = null;
            String data = intent.getDataString();
            if (data != null) {
                // For "package:com.example.app" the text after the first colon gives
                // "com.example.app". With no colon, indexOf returns -1 and the whole string is
                // kept.
                packageName = data.substring(data.indexOf(":") + 1);
            }

            Log.d("DataClearAppBroadcastReceiver",  "data::====================================");
            Log.d("DataClearAppBroadcastReceiver",  "data: data cleared " + packageName);
            Log.d("DataClearAppBroadcastReceiver",  "data::====================================");

            if (packageName != null && (packageName.equals(GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER) || packageName.equals("com.samsung.android.hostmanager"))) {
                Log.d("DataClearAppBroadcastReceiver",  "data cleared : " + packageName);
                // The task removed belongs to this receiver's own app, not to the package whose
                // data was cleared.
                removeTaskHistory(context, context.getPackageName());
            }
        } else {
            Log.i("DataClearAppBroadcastReceiver",  "Action not defined so not supposed to receive it ");
        }
    }

}
