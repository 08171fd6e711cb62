/*
 * Runs one automatic weather refresh from a foreground service, holding a wake lock while it runs.
 * Afterwards it stops itself and, on success, notifies the daemon app by broadcast.
 */
package com.samsung.android.weather.ui.common.content.service;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.samsung.android.weather.infrastructure.analytics.Tracking.WXWidgetTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;

import java.util.concurrent.TimeUnit;

public class WXAutoRefreshForegroundService extends WXForegroundService {
    public static final String AUTO_REFRESH_FROM = "auto_refresh_from";

    private void autoRefresh(final int from, final int event) {
        // The lock times out after two minutes, so it lapses even if release never runs. Release
        // and stopSelf run whether the refresh succeeds, fails or ends empty.
        final PowerManager.WakeLock newWakeLock = ((PowerManager) getSystemService("power")).newWakeLock(1, WXAutoRefreshForegroundService.class.getSimpleName());
        newWakeLock.acquire(TimeUnit.MINUTES.toMillis(2));
        WXRefreshService.doRefreshAuto(this, from).doOnSuccess(result -> WXWidgetTracking.sendAutoRefreshEvent())
                .doFinally(() -> newWakeLock.release())
                .doFinally(this::stopSelf)
                .subscribe(WXRxObservers.toMaybe(result -> onSuccess(this, event)));
    }

    private void onSuccess(Context context, int event) {
        Intent intent = new Intent("com.samsung.android.weather.widget.action.DAEMON_AUTOREFRESH_END").setPackage("com.sec.android.daemonapp");
        intent.setFlags(268435456);
        // A negative event, such as the -1 default, sends the broadcast without the CustomizeEvent
        // extra.
        if (event >= 0) {
            intent.putExtra("CustomizeEvent", event);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int from;
        int eventExtra;
        int event;
        if (intent != null && intent.getExtras() != null) {
            from = intent.getIntExtra(AUTO_REFRESH_FROM, 0);
            eventExtra = intent.getIntExtra("CustomizeEvent", -1);
            SLog.d("", "start WXAutoRefreshForegroundService from :" + from + ", event=" + eventExtra + ", startId=" + startId);
            event = eventExtra;
        } else {
            event = -1;
            from = 0;
        }
        // startId is 1 only for the first start since the service was created, so starts that
        // arrive while a refresh is running do not launch another one.
        if (startId == 1) {
            autoRefresh(from, event);
        }
        return 2;
    }
}
