package com.samsung.wearable.app.watchmanager.plugin.libinterface.activitymanager;

import android.app.Activity;
import android.app.ActivityManager;

/**
 * A interface class that generated to implement the ActivityManager class for version differences.
 *
 */
public interface ActivityManagerInterface {
    /**
     * Each method takes the ActivityManager or Activity to act on. Nothing is held by the
     * implementation.
     */
    boolean removeTask(ActivityManager am, int persistentId, int flags);
    int getCurrentUser(ActivityManager am);
    boolean isActivityResumed(Activity activity);
}
