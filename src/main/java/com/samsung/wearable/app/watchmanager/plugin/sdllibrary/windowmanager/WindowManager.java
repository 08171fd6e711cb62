package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.windowmanager;

import android.app.KeyguardManager;
import android.util.Log;
import android.view.Window;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.windowmanager.IWindowManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class WindowManager implements IWindowManagerInterface {
    public static String TAG = "WindowManager";

    @Override
    public void dismissKeyguard() {
        Log.d(TAG, "[SDL_WindowManager]Unused API");
    }

    @Override
    public void dismissKeyguard(KeyguardManager km) {
        Log.d(TAG, "libsdl dismissKeyguard");
        // The platform's own dismiss call, made by name as the other sdllibrary wrappers do.
        ReflectUtil.callMethod(km, "dismissKeyguard");
    }

    @Override
    public void enableStatusBarOpenByNotification(Window window) {
        Log.d(TAG, "[SDL_WindowManager]Unused API");
    }

    @Override
    public boolean isCoverOpen() {
        // Without a cover API there is no cover to be closed.
        return true;
    }
}
