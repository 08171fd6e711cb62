/*
 * Window and keyguard helpers on the plain platform. The three screen-size methods each query the
 * default display of the WINDOW_SERVICE manager. Most other members are fallbacks that do nothing
 * or return constants, while dismissKeyguard asks the KeyguardManager to dismiss the lock screen
 * for an activity and only logs the outcome.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.android.weather.infrastructure.system.libinterface.IWindowManager;

public class WindowManagerImpl implements IWindowManager {
    @Override
    public String getServiceName() {
        return "window_manager";
    }

    @Override
    public void setNavigationBarIconColor(WindowManager.LayoutParams lp, int color) {

    }

    @Override
    public int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // A fresh Point is filled by Display.getSize, and the width is its x component in pixels.
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    @Override
    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    @Override
    public Point getScreenInfo(Context context) {
        // Width and height come back together in one Point, saving the two separate lookups that
        // getScreenWidth and getScreenHeight each make.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    @Override
    public boolean isSecureLockPattern(Context context) {
        return false;
    }

    @Override
    public void addExtensionFlags(WindowManager.LayoutParams lp, int flag) {

    }

    @Override
    public int getResizeFullScreenWindowOnSoftInputFlag() {
        // Constant 1 is returned as the flag; addExtensionFlags, which would take such flags,
        // leaves the layout params unchanged.
        return 1;
    }

    @Override
    public int getMultiWindowMode() {
        // Mode 0 for every call, and setMultiWindowEnabled changes nothing.
        return 0;
    }

    @Override
    public void setMultiWindowEnabled(String packageName, boolean enabled) {

    }

    @Override
    public boolean requestSystemKeyEvent(int keyCode, ComponentName component, boolean enabled) {
        return false;
    }

    @Override
    public void dismissKeyguard(Activity attachedActivity) {
        Log.d("[WEATHER]", "dismissKeyguard sdk : " + Build.VERSION.SDK_INT);

        // Any exception from the service lookup or the dismiss request is logged and swallowed, so
        // callers get no failure signal.
        try {
            KeyguardManager keyguardManager = (KeyguardManager) attachedActivity.getSystemService(Context.KEYGUARD_SERVICE);
            // The dismissal is asynchronous; each callback calls its base method and only logs, so
            // no result reaches the caller.
            keyguardManager.requestDismissKeyguard(attachedActivity, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    Log.d("[WEATHER]", "onDismissSucceeded");
                }

                @Override
                public void onDismissError() {
                    super.onDismissError();
                    Log.d("[WEATHER]", "onDismissError");
                }

                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    Log.d("[WEATHER]", "onDismissSucceeded");
                }
            });
        } catch (Exception e) {
            Log.e("[WEATHER]", e.getLocalizedMessage() + "");
        }
    }
}
