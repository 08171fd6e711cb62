/*
 * Declares window-level helpers: layout-param flag and colour tweaks, screen size queries,
 * multi-window state, keyguard dismissal and system key-event requests.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IWindowManager extends ISystemService {
    /**
     * Both methods change the passed LayoutParams, so the caller must apply the params to the
     * window for the change to take effect.
     */
    void setNavigationBarIconColor(WindowManager.LayoutParams params, int iconColor);
    void addExtensionFlags(WindowManager.LayoutParams params, int extraFlag);
    void setMultiWindowEnabled(String packageName, boolean enabled);
    int getScreenHeight(Context context);
    int getScreenWidth(Context context);
    /**
     * Returns width and height together as a Point, while the two methods above give each
     * dimension alone.
     */
    Point getScreenInfo(Context context);
    boolean isSecureLockPattern(Context context);
    int getResizeFullScreenWindowOnSoftInputFlag();

    int getMultiWindowMode();

    void dismissKeyguard(Activity activity);
    boolean requestSystemKeyEvent(int keyCode, ComponentName componentName, boolean request);
}
