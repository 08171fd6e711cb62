/*
 * Starts a weather refresh for each start request and stops the service once no refresh is still
 * running. onStartCommand reads where the request came from out of the intent and passes that to
 * refresh. refresh holds a partial wake lock while it runs and counts itself in mRunningRefreshes.
 * When the refresh stream ends or is disposed, it releases the lock and lowers the count.
 */
package com.samsung.android.weather.ui.common.content.service;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXRefreshForegroundService extends WXForegroundService {
    public static final String REFRESH_FROM = "refresh_from";

    /**
     * Number of refreshes started but not yet finished; when this drops to zero the service stops
     * itself.
     */
    private int mRunningRefreshes = 0;

    private void refresh(int from) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                WXRefreshForegroundService.class.getSimpleName());
        // The lock has a two-minute timeout, so the system lets it go even if the refresh never
        // ends. The isHeld check below skips the release once that has happened.
        wakeLock.acquire(TimeUnit.MINUTES.toMillis(2));
        mRunningRefreshes++;
        WXRefreshService.doRefreshDirect(WXRefreshForegroundService.this, from)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                })
                .doFinally(() -> {
                    // Example: two overlapping start requests raise the count to 2. The first
                    // refresh to finish leaves 1, and only the second one calls stopSelf.
                    if (--mRunningRefreshes == 0) {
                        stopSelf();
                    }
                })
                .subscribe();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays 0 when the intent is null or carries no extras, or when the extra is missing.
        int from = 0;

        if (intent != null && intent.getExtras() != null) {
            from = intent.getIntExtra(REFRESH_FROM, 0);
            SLog.d("", "start WXRefreshForegroundService from :" + from);
        }
        refresh(from);
        // Not sticky: if the process is killed, the system does not restart the service with a
        // null intent.
        return START_NOT_STICKY;
    }
}
