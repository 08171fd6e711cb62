/*
 * Adapts activity state queries to the platform interface: resumed state comes from a vendor
 * sem-prefixed call, while multi-window and picture-in-picture state come straight from the
 * standard Activity methods.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.samsung.android.weather.infrastructure.system.libinterface.IActivity;

public class ActivityImpl implements IActivity {
    @Override
    public boolean isResumed(Activity activity) {
        // A null activity counts as not resumed rather than throwing; the other two queries have
        // no such guard.
        if (activity == null) return false;
        return activity.semIsResumed();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean isInPictureInPictureMode(Activity activity) {
        return activity.isInPictureInPictureMode();
    }

    @Override
    public String getServiceName() {
        return "activity";
    }
}
