/*
 * Wraps three sem methods of the framework ActivityManager and Activity. Each one is called by
 * name through ReflectUtil.callMethod, and a null reflective result becomes a fallback value
 * instead of being cast.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.activitymanager;

import android.app.Activity;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.activitymanager.ActivityManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class ActivityManager implements ActivityManagerInterface {

    @Override
    public int getCurrentUser(android.app.ActivityManager activityManager) {
        Object ret = ReflectUtil.callMethod(activityManager, "semGetCurrentUser");
        if (ret != null) {
            return (int) ret;
        }
        // A null result from callMethod gives -1, so callers get a plain int whether or not the
        // reflective call produced a value.
        return -1;
    }

    @Override
    public boolean isActivityResumed(Activity activity) {
        // A null activity returns false before any reflective call is tried.
        if (null == activity)
            return false;
        Object ret = ReflectUtil.callMethod(activity, "semIsResumed");
        if (ret != null) {
            return (boolean) ret;
        }
        return false;
    }

    @Override
    public boolean removeTask(android.app.ActivityManager activityManager, int taskId, int flags) {
        Object ret = ReflectUtil.callMethod(activityManager, "semRemoveTask", taskId, flags);
        if (null == ret) {
            return false;
        }
        return (boolean) ret;
    }
}
