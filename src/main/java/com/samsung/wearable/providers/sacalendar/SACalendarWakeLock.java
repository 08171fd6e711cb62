/*
 * Keeps one shared screen wake lock for calendar alerts: acquire turns the screen on for up to
 * five seconds, and release drops it early. dismissKeyguard asks the window manager helper to
 * dismiss the lock screen.
 */
package com.samsung.wearable.providers.sacalendar;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.windowmanager.WindowManagerFactory;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;

public class SACalendarWakeLock {
    private final static String TAG = "SACalendarWakeLock";
    private final static String WAKELOCK_TAG = "SACalendarWakeLock";
    /**
     * Shared by all callers and guarded by the two synchronized methods, so only one lock exists
     * at a time.
     */
    private static PowerManager.WakeLock sWakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    public static synchronized void acquire(Context context) {
        // A lock still held from an earlier call is released first, so each acquire restarts the
        // 5000 ms window rather than stacking locks.
        if (sWakeLock != null && sWakeLock.isHeld()){
            sWakeLock.release();
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if(powerManager == null) {
            CLogger.i(TAG,"PowerManager is null");
            return;
        }
        sWakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK   |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                WAKELOCK_TAG);
        // The timeout frees the lock after 5000 ms even if release is never called.
        sWakeLock.acquire(5000);
        CLogger.i(TAG, "Acquire WakeLock");
    }

    public static void dismissKeyguard(Context context) {
        KeyguardManager kmanager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        WindowManagerFactory.get().dismissKeyguard(kmanager);
        CLogger.i(TAG, "Dismiss keyguard");
    }


    public static synchronized void release()
    {
        if(sWakeLock != null) {
            if (sWakeLock.isHeld()) {
                sWakeLock.release();
            }
            sWakeLock = null;
        }
        CLogger.i(TAG, "Release WakeLock");
    }
}
