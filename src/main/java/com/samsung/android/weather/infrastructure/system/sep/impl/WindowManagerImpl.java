/*
 * Implements IWindowManager by forwarding each call either to the vendor Sem* window, multi-window
 * and lock-pattern classes or to the platform WindowManager and KeyguardManager services. The
 * class holds no fields. Every method obtains the manager or helper it needs at call time, so one
 * instance can be shared and its methods called in any order. getServiceName reports the
 * window_manager key from SystemServiceName, which ties this implementation to that name.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.UserHandle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.android.app.SemMultiWindowManager;
import com.samsung.android.view.SemWindowManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IWindowManager;
import com.samsung.android.weather.infrastructure.system.type.SystemServiceName;
import com.samsung.android.widget.SemLockPatternUtils;

public class WindowManagerImpl implements IWindowManager {

    @Override
    public String getServiceName() {
        return SystemServiceName.WindowManager;
    }

    @Override
    public boolean requestSystemKeyEvent(int keyCode, ComponentName componentName, boolean request) {
        // The key code, component and request flag go unchanged to the process-wide
        // SemWindowManager instance, and its boolean answer is returned as is.
        return SemWindowManager.getInstance().requestSystemKeyEvent(keyCode, componentName, request);
    }

    @Override
    public void addExtensionFlags(WindowManager.LayoutParams lp, int extension) {
        lp.semAddExtensionFlags(extension);
    }

    @Override
    public void setNavigationBarIconColor(WindowManager.LayoutParams lp, int color) {
        lp.semSetNavigationBarIconColor(color);
    }

    @Override
    public int getResizeFullScreenWindowOnSoftInputFlag() {
        return 1;
    }

    @Override
    public Point getScreenInfo(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point out = new Point();
        display.getSize(out);
        return out;
    }

    @Override
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point out = new Point();
        display.getSize(out);
        return out.x;
    }

    @Override
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point out = new Point();
        display.getSize(out);
        return out.y;
    }

    @Override
    public int getMultiWindowMode() {
        // A new SemMultiWindowManager is built on each call. Nothing is cached between calls, here
        // or in setMultiWindowEnabled.
        return new SemMultiWindowManager().getMode();
    }

    @Override
    public boolean isSecureLockPattern(Context context) {
        // Security is checked for the user id of the calling process, taken from
        // UserHandle.semGetMyUserId, not for a user chosen by the caller.
        return (new SemLockPatternUtils(context)).isSecure(UserHandle.semGetMyUserId());
    }

    @Override
    public void setMultiWindowEnabled(String pkgName, boolean enable) {
        new SemMultiWindowManager().setMultiWindowEnabled(pkgName, enable);
    }

    @Override
    public void dismissKeyguard(Activity activity) {
        // The SDK level is logged first so that the outcome lines below can be matched with the
        // platform version.
        Log.d("[WEATHER]", "dismissKeyguard sdk : " + Build.VERSION.SDK_INT);
        try {
            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // Each callback only calls its base method and logs, so the outcome of the dismissal
            // never reaches the caller.
            KeyguardManager.KeyguardDismissCallback callback = new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    Log.d("[WEATHER]", "onDismissCancelled");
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
            };
            // The request returns at once. Success, cancellation or error arrives later through
            // the callback above.
            keyguardManager.requestDismissKeyguard(activity, callback);
        } catch (Exception e) {
            // Any Exception from the service lookup or the request is logged and swallowed.
            // Prefixing "" turns a null message into the text "null" instead of passing null to
            // Log.e.
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
    }
}
