/*
 * Answers activity-state questions without asking the platform: only a null check decides whether
 * an activity is resumed, and both windowing modes are reported as off.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.app.Activity;
import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IActivity;

public class ActivityImpl implements IActivity {
    @Override
    public String getServiceName() {
        return Context.ACTIVITY_SERVICE;
    }

    /**
     * Any non-null activity counts as resumed, whatever its lifecycle state; null gives false.
     */
    @Override
    public boolean isResumed(Activity activity) {
        return activity != null;
    }

    @Override
    public boolean isInMultiWindowMode(Activity activity) {
        return false;
    }

    @Override
    public boolean isInPictureInPictureMode(Activity activity) {
        return false;
    }
}
