/*
 * Adapts activity-manager calls: a null-tolerant resumed check on an Activity, and a reflective
 * removeTask call whose listed failures are turned into a false result.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.activitymanager;

import android.app.Activity;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.activitymanager.ActivityManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class ActivityManager implements ActivityManagerInterface {
    @Override
    public int getCurrentUser(android.app.ActivityManager ami) {
        return 0;
    }

    @Override
    public boolean isActivityResumed(Activity activity) {
        // The short-circuit keeps a null activity from being dereferenced, so null yields false.
        return activity != null && activity.isResumed();
    }

    @Override
    public boolean removeTask(android.app.ActivityManager ami, int taskId, int userId) {
        boolean removeTaskExistingYn = false;
        // SecurityException and NoSuchMethodError are printed and leave the default false in
        // place; any other throwable from the reflected call reaches the caller.
        try {
            removeTaskExistingYn = (boolean) ReflectUtil.callMethodThrowsException(ami, "removeTask", taskId, userId);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return removeTaskExistingYn;
    }
}
