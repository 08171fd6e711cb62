package com.samsung.wearable.hostmanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the host manager's process in the foreground while notification access is off, showing
 * ServiceHelper's notification that leads to the access setting.
 */
public class ForegroundService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        ServiceHelper.startForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
