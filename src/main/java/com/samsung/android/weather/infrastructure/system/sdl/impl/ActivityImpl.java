/*
 * Answers activity-state questions for the SDL build: only isResumed consults the given Activity,
 * while multi-window and picture-in-picture checks report false for any argument.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.app.Activity;

import com.samsung.android.weather.infrastructure.system.libinterface.IActivity;

public class ActivityImpl implements IActivity {

    @Override
    public boolean isInMultiWindowMode(Activity activity) {
        return false;
    }

    @Override
    public boolean isResumed(Activity activity) {
        return activity.isResumed();
    }

    @Override
    public boolean isInPictureInPictureMode(Activity activity) {
        return false;
    }

    /**
     * Returns null rather than a name.
     */
    @Override
    public String getServiceName() {
        return null;
    }
}
