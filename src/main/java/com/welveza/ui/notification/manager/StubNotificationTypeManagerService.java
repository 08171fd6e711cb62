/*
 * A service that is not expected to run. It refuses binding by returning null, and if it is
 * started it logs an error and stops itself.
 */
package com.welveza.ui.notification.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import logging.Logger2;

public class StubNotificationTypeManagerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.error("should not be called");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.error("should not be called");
        // stopSelf(startId) stops the service only if this is the latest start request.
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("");
    }
}
