/*
 * Declares a system service that reports an activity's window state: multi-window,
 * picture-in-picture, and whether it is resumed.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.app.Activity;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IActivity extends ISystemService {
    boolean isInMultiWindowMode(Activity activity);

    boolean isInPictureInPictureMode(Activity activity);

    boolean isResumed(Activity activity);
}
