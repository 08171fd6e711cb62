/*
 * Runs weather refreshes and schedules the next automatic one through an exact AlarmManager alarm.
 * doRefreshAuto checks the stored weather count, connectivity, the refresh period and the stored
 * next time, and then either reschedules or refreshes; doRefreshDirect and the bound binder go
 * straight to a connectivity check. Both paths end in doRefreshInternal, which uses the static
 * sRefreshStatus flag so that one refresh runs at a time. It reports start, success or an error
 * code to registered AIDL callbacks and as a broadcast. RefreshAlarm keeps the next alarm time in
 * the AUTO_REF_NEXT_TIME setting, and failures on the auto path pick a retry delay and are written
 * to rotating files in the cache directory.
 */
package com.samsung.android.weather.ui.common.content.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXURefresh;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.infrastructure.system.lib.WXConnectivityInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService;
import com.samsung.android.weather.ui.common.util.WXIntentBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Only binder and the bind hooks belong to an instance; the status flag, the callback list and
 * every refresh method are static, so all service instances and static callers share them.
 */
public class WXRefreshService extends Service {


    /**
     * Returned by onBind. Remote clients use it to start refreshes, read the status flag and
     * register for start, success and error callbacks.
     */
    protected final IWXRefreshService.Stub binder = new IWXRefreshService.Stub() {
        @Override
        public boolean doRefresh(int refreshType) {
            SLog.d("", "Service doRefresh from :" + refreshType);
            // The refresh runs asynchronously and true is returned right after subscribing,
            // whatever the outcome; clients learn the result through callbacks. The empty lambda
            // discards the list.
            doRefreshDirect(getApplicationContext(), refreshType).observeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(res -> {}));
            return true;
        }

        @Override
        public int getStatus() {
            // Reads 1 while a refresh is inside doRefreshInternal and 0 otherwise.
            return WXRefreshService.getRefreshStatus();
        }

        @Override
        public void registerCallback(IWXRefreshCallback callback) {
            sCallbacks.register(callback);
        }

        @Override
        public void unregisterCallback(IWXRefreshCallback callback) {
            sCallbacks.unregister(callback);
        }
    };


    private static final String ERR_LOG_PREFIX = "refresh_fail_";

    /**
     * doRefreshInternal claims this flag with compareAndSet(0, 1), and every way a refresh ends
     * sets it back to 0.
     */
    private static final AtomicInteger               sRefreshStatus = new AtomicInteger(0);
    private static final RemoteCallbackList<IWXRefreshCallback> sCallbacks     = new RemoteCallbackList<IWXRefreshCallback>();


    /**
     * Each stage filters its value. When a filter rejects, the chain completes empty and that
     * stage's doOnComplete adjusts the alarm instead. Nothing runs until the returned Maybe is
     * subscribed. Example: with a weather count of 0 the alarm is cancelled, no network check
     * happens and the result is empty.
     */
    public static Maybe<List<Weather>> doRefreshAuto(Context context, int refreshType)
    {

        SLog.d("", "doRefreshAuto from :"+refreshType);


        return Maybe.fromCallable(() -> WXUForecast.get().getCount())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnSuccess((count) -> SLog.d("", "Weather count is "+count))
                .filter((count) -> count > 0)
                .doOnComplete(() -> RefreshAlarm.cancelAlarm(context))
                .flatMap((count) -> {
                    // If the network is still down after the retry, the doOnComplete below
                    // schedules a regular-period alarm tagged 16 and the chain ends without
                    // refreshing.
                    return Maybe.fromCallable(() -> WXConnectivityInterface.get().checkNetworkConnected(context, WXTelephonyInterface.get()))
                            .flatMap((isConnected) -> {
                                // retry the connectivity check once after a short delay
                                if (isConnected)
                                    return Maybe.just(isConnected);
                                else
                                    return Maybe.just(isConnected).delay(7, TimeUnit.SECONDS)
                                            .map((i) -> WXConnectivityInterface.get().checkNetworkConnected(context, WXTelephonyInterface.get()));
                            })
                            .filter((isConnected) -> {
                                return isConnected;
                            })
                            .doOnComplete(() -> {
                                SLog.d("", "Network not connected");
                                WXRefreshService.resetRefreshAlarm(context, 16);
                            });
                })
                .flatMap((isConnected) -> {

                    // A period of 0 means auto refresh is off. The alarm is cancelled and the
                    // stored next time is cleared.
                    return WXUSetting.get().getRxValue("AUTO_REFRESH_TIME").cast(Integer.class)
                            .doOnSuccess((period) -> SLog.d("", "AutoRefresh Time is "+period))
                            .filter((period) -> period > 0)
                            .doOnComplete(() -> RefreshAlarm.cancelAlarm(context));
                })
                .flatMap((period) -> WXUSetting.get().getRxValue("AUTO_REF_NEXT_TIME").cast(Long.class)
                        .doOnSuccess((t) -> SLog.d("", "Next AutoRefresh Time is :" + t+", "+WXRefreshService.convertTimeString(t)))
                        .filter((t) -> t > 0)
                        .doOnComplete(() -> RefreshAlarm.setAlarmFromNow(context, refreshType))
                        .map((t) -> {
                            // The refresh is due when now is past t or within five minutes before
                            // it. If it is not due, the alarm is re-armed for t itself and the
                            // chain completes empty.
                            boolean needRefreshNow = RefreshAlarm.checkAlarm(t);
                            SLog.d("", "AutoRefresh need right now "+needRefreshNow);
                            if (!needRefreshNow)
                                RefreshAlarm.setAlarm(context, t, refreshType);

                            return needRefreshNow;
                        })
                        .filter((f) -> f)
                        .doOnSuccess((f) -> RefreshAlarm.setAlarmFromNow(context, 19))
                        .flatMap((f) -> doRefreshInternal(context, refreshType))
                )
                .doOnError((t) -> {
                    // handleError turns the throwable into a numeric code. Each code listed below
                    // schedules a regular-period alarm tagged 7.
                    int errorCode = WXErrorHandler.handleError(t);
                    SLog.d("", "AutoRefresh error occurred :"+errorCode );
                    switch (errorCode) {
                        case 404:
                        case 409:
                        case 605:
                            WXRefreshService.resetRefreshAlarm(context, 7);
                            break;
                        case 502:
                        case 503:
                        case 504:
                            WXRefreshService.resetRefreshAlarm(context, 7);
                            break;
                        default:
                            // Any other error normally gets a retry in about 30 minutes with tag
                            // 17. A refresh whose refreshType modulo 1000 is 17 gets the regular
                            // period instead, so it is not given another 30-minute retry.
                            if (refreshType%1000 == 17)
                            {
                                SLog.d("", "AutoRefresh fatal error occurred again");
                                WXRefreshService.resetRefreshAlarm(context, 7);
                            } else
                            {
                                WXRefreshService.RefreshAlarm.setAlarmForError(context, 17);
                            }
                            break;
                    }

                    // Runs for every error in the chain, after the alarm has been rescheduled.
                    writeErrorLog(context, t);
                });
    }

    /**
     * Unlike doRefreshAuto, this ignores the stored period and next time and does not retry the
     * connectivity check. When offline it sends error 598 to callbacks and completes empty.
     */
    public static Maybe<List<Weather>> doRefreshDirect(Context context, int refreshType)
    {
        SLog.d("", "doRefreshDirect from :"+refreshType);
        return Maybe.fromCallable(() -> WXConnectivityInterface.get().checkNetworkConnected(context, WXTelephonyInterface.get()))
                .filter((isConnected) -> isConnected)
                .doOnComplete(() -> notifyError(598))
                .flatMap((t) -> doRefreshInternal(context, refreshType));
    }

    /**
     * Maybe.just evaluates compareAndSet when this method is called, so the flag is claimed at
     * that moment. A caller that loses gets callback error 258 and an empty result; the winner
     * notifies start and runs WXURefresh.
     */
    private static Maybe<List<Weather>> doRefreshInternal(Context context, int refreshType) {
        // only one refresh may run at a time: 0 = idle, 1 = running
        return Maybe.just(sRefreshStatus.compareAndSet(0, 1))
                .filter((f) -> f)
                .doOnComplete(() -> notifyError(258))
                .doOnSuccess((s) -> notifyStart())
                .flatMap((t) -> WXURefresh.get().refresh(context, refreshType)
                        .doOnComplete(() -> {
                            // An empty refresh result clears the alarm and the stored next time,
                            // yet clients and the broadcast still report success with code 0.
                            SLog.d("", "Weather count is 0, cancel alarm");
                            RefreshAlarm.cancelAlarm(context);
                            notifyResponse();
                            context.sendBroadcast(WXIntentBuilder.getRefreshEndIntent(true, 0));
                        })
                        .doOnSuccess((weathers) -> {
                            SLog.d("", "refresh success!! size : "+weathers.size());
                            // The two doOnSuccess handlers run in order, so the next alarm is
                            // stored before the flag is released and clients are told.
                            RefreshAlarm.setAlarmFromNow(context, refreshType);
                        })
                        .doOnSuccess((weathers) -> {
                            sRefreshStatus.set(0);
                            notifyResponse();
                            context.sendBroadcast(WXIntentBuilder.getRefreshEndIntent(true, 0));
                        })
                        .doOnError((e) -> {
                            // The flag is released before callbacks and the broadcast, so a client
                            // reacting to the error can start a new refresh at once.
                            sRefreshStatus.set(0);
                            int errCode = WXErrorHandler.handleError(e);
                            notifyError(errCode);
                            context.sendBroadcast(WXIntentBuilder.getRefreshEndIntent(false, errCode));
                        })
                        .doFinally(() -> sRefreshStatus.set(0)));
    }

    /**
     * Used only for log text and log file names; if formatting fails, an empty string is returned.
     */
    private static String convertTimeString(long timeMillis) {
        try {
            return DateFormat.getDateTimeInstance().format(new Date(timeMillis));
        } catch (Exception ex) {
            return "";
        }
    }

    public final static class RefreshAlarm
    {
        /**
         * checkAlarm treats an alarm this close to its time as already due.
         */
        private final static long REFRESH_SAFETY_INTERVAL = TimeUnit.MINUTES.toMillis(5);
        private final static long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
        private final static long SAFETY_TIME_AREA = TimeUnit.SECONDS.toMillis(1);
        private final static long RETRY_TIME_THRESHOLD = TimeUnit.MINUTES.toMillis(30);

        private RefreshAlarm() {
        }

        /**
         * The PendingIntent matches the one setAlarm builds (same action, package and request code
         * 0; extras do not count for matching), so this cancels it. Setting AUTO_REF_NEXT_TIME to
         * 0 makes the next doRefreshAuto schedule afresh.
         */
        private static void cancelAlarm(Context context)
        {
            SLog.d("", "Cancel AutoRefresh alarm");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent("com.samsung.android.weather.intent.action.AUTOREFRESH").setPackage("com.sec.android.daemonapp"), PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            WXUSetting.get().setValue("AUTO_REF_NEXT_TIME", 0L);
        }

        private static boolean checkAlarm(long nextAlarmTime) {
            // Example: with the next time at 12:00:00, now at 11:56 gives true and now at 11:54
            // gives false.
            if (System.currentTimeMillis() >= (nextAlarmTime - REFRESH_SAFETY_INTERVAL))
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        // maps the auto refresh setting to a period in hours
        private static int mapPeriod(int autoRefreshPeriod) {
            // Any setting outside 1 to 5, including 0, gives 0 hours.
            int period = 0;
            switch (autoRefreshPeriod)
            {
                case 1:
                    period = 1;
                    break;
                case 2:
                    period = 3;
                    break;
                case 3:
                    period = 6;
                    break;
                case 4:
                    period = 12;
                    break;
                case 5:
                    period = 24;
                    break;
            }

            return period;
        }

        /**
         * calculatedAlaramTime is absolute epoch milliseconds. The existing alarm is always
         * cancelled first. A time already in the past is neither stored nor scheduled, so such a
         * call only removes the alarm and leaves AUTO_REF_NEXT_TIME unchanged.
         */
        private static void setAlarm(Context context, long calculatedAlaramTime, int alarmType) {
            Intent intent = new Intent("com.samsung.android.weather.intent.action.AUTOREFRESH").setPackage("com.sec.android.daemonapp");
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // the receiver sees the latest set time.
            intent.putExtra("SetAlarmTime",System.currentTimeMillis());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

            am.cancel(pendingIntent);

            long currTimeStamp = System.currentTimeMillis();
            // Both settings read here are used only in the logs below.
            int autoRefreshPeriod = (Integer) WXUSetting.get().getValue("AUTO_REFRESH_TIME");
            long prevAlaramTime = (Long) WXUSetting.get().getValue("AUTO_REF_NEXT_TIME");

            SLog.d("", "[setExactAlarm] from :"+alarmType);
            SLog.d("", "[setExactAlarm] period  :"+autoRefreshPeriod );

            SLog.d("", "[setExactAlarm] prev  :"+prevAlaramTime+", "+convertTimeString(prevAlaramTime));
            SLog.d("", "[setExactAlarm] now  :"+currTimeStamp+", "+convertTimeString(currTimeStamp));
            SLog.d("", "[setExactAlarm] next :"+calculatedAlaramTime+", "+convertTimeString(calculatedAlaramTime));

            if (calculatedAlaramTime >= currTimeStamp)
            {
                WXUSetting.get().setValue("AUTO_REF_NEXT_TIME", calculatedAlaramTime);
                // An RTC alarm does not wake the device; it fires at that wall-clock time, or when
                // the device next wakes if it is asleep then.
                am.setExact(AlarmManager.RTC, calculatedAlaramTime, pendingIntent);
            }
        }

        private static void setAlarmForError(Context context, int alarmType) {
            SLog.d("", "Set AutoRefresh alarm for error");
            // Example: at 10:00:00.750 the sum is 10:30:01.750, truncated to 10:30:01.000, plus 17
            // gives 10:30:01.017. The alarm type ends up in the millisecond digits.
            long now = System.currentTimeMillis() + WXRefreshService.RefreshAlarm.RETRY_TIME_THRESHOLD + WXRefreshService.RefreshAlarm.SAFETY_TIME_AREA;
            setAlarm(context, (now / 1000) * 1000 + alarmType, alarmType);
        }

        private static void setAlarmFromNow(Context context, int alarmType) {
            SLog.d("", "Set AutoRefresh alarm");
            long now = System.currentTimeMillis();

            int autoRefreshPeriod = (Integer) WXUSetting.get().getValue("AUTO_REFRESH_TIME");
            // Example: setting 2 maps to 3 hours, so at 08:00:00.400 this gives 11:00:01.400,
            // stored as 11:00:01.000 plus alarmType. With a setting of 0 the time is just
            // alarmType, which is in the past, so setAlarm only cancels.
            long calculatedAlaramTime = autoRefreshPeriod == 0 ? 0 : now + mapPeriod(autoRefreshPeriod) *ONE_HOUR + SAFETY_TIME_AREA;

            setAlarm(context, (calculatedAlaramTime / 1000) * 1000 + alarmType, alarmType);
        }
    }

    public static int getRefreshStatus() {
        return sRefreshStatus.get();
    }

    public synchronized static void notifyError(int errCode) {
        SLog.d("", "notifyError called :"+errCode);

        try {
            // beginBroadcast cannot be nested, so all three notify methods are synchronized and
            // end in finishBroadcast. A RemoteException from one client is logged and delivery
            // continues to the clients after it.
            final int N = sCallbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    sCallbacks.getBroadcastItem(i).onError(errCode);
                }
                catch (RemoteException e) {
                    SLog.e("", "notifyError] RemoteException "+e.getLocalizedMessage());
                }
            }
        }
        catch (IllegalStateException e) {
            SLog.e("", "notifyError] IllegalStateException "+e.getLocalizedMessage());
        }
        finally { sCallbacks.finishBroadcast(); }
    }

    public synchronized static void notifyResponse() {
        SLog.d("", "notifyResponse called");

        try {
            final int N = sCallbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                // The try wraps the whole loop, so a RemoteException from one client stops
                // delivery to the clients after it; notifyStart below does the same.
                sCallbacks.getBroadcastItem(i).onSuccess();
            }
        }
        catch (RemoteException e) {
            SLog.e("", "notifyResponse] RemoteException "+e.getLocalizedMessage());
        }
        catch (IllegalStateException e) {
            SLog.e("", "notifyResponse] IllegalStateException "+e.getLocalizedMessage());
        }
        finally { sCallbacks.finishBroadcast(); }
    }

    public synchronized static void notifyStart() {
        SLog.d("", "notifyStart called");

        try {
            final int N = sCallbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                sCallbacks.getBroadcastItem(i).onStart();
            }
        }
        catch (RemoteException e) {
            SLog.e("", "notifyStart] RemoteException "+e.getLocalizedMessage());
        }
        catch (IllegalStateException e) {
            SLog.e("", "notifyStart] IllegalStateException "+e.getLocalizedMessage());
        }
        finally { sCallbacks.finishBroadcast(); }
    }

    public static boolean rescheduleRefreshAlarm(Context context, int from) {
        Random random = new Random();
        // nextFloat returns a value in [0, 1), so timeAt ranges from 0 to just under 3000 ms.
        long timeAt = (long) ((random.nextFloat()) * TimeUnit.SECONDS.toMillis(3));

        SLog.d("", "rescheduleRefreshAlarm called :"+from+", timeAt : +"+timeAt);
        // A delay of one second or less returns false and schedules nothing. Otherwise the alarm
        // is set 1 to 3 seconds ahead with no truncation or type tag, and true is returned.
        if (timeAt <= TimeUnit.SECONDS.toMillis(1))
            return false;

        long nextAlaramTime = System.currentTimeMillis() + timeAt;
        RefreshAlarm.setAlarm(context, nextAlaramTime, from);

        return true;
    }

    /**
     * Schedules one regular period ahead, or only cancels when auto refresh is off.
     */
    public static void resetRefreshAlarm(Context context, int from) {
        SLog.d("", "resetRefreshAlarm called :"+from);
        RefreshAlarm.setAlarmFromNow(context, from);
    }

    private static void writeErrorLog(Context context, Throwable th) {
        // Without a cache directory nothing is written.
        File file = context.getCacheDir();
        if (file == null)
            return;

        File[] files = file.listFiles();

        try {
            if (files != null)
            {
                List<File> list = Stream.of(files)
                        .filter(f -> f.getName().contains(ERR_LOG_PREFIX))
                        .collect(Collectors.toList());

                // keep at most 10 logs: drop the oldest one
                if (list.size() >= 10) {
                    // The comparator orders files by last modified time, so min picks the oldest.
                    // Only one file is removed per call.
                    Files.deleteIfExists(list.stream()
                            .min((f1, f2) -> f1.lastModified() > f2.lastModified() ? 1 : -1)
                            .map(f -> Paths.get(f.getPath())).get());
                }
            }

            // createTempFile puts a random part between the prefix and the suffix, so each call
            // makes a new file; the formatted current time is the suffix.
            File logFile = File.createTempFile(ERR_LOG_PREFIX, "_" + convertTimeString(System.currentTimeMillis()), file);

            // The file gets the throwable's toString first and then one line per stack frame, each
            // appended to the new empty file.
            Files.write(Paths.get(logFile.getPath()), th.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);

            for (StackTraceElement traceElement : th.getStackTrace()) {
                String out = "\n" + traceElement.toString();
                Files.write(Paths.get(logFile.getPath()), out.getBytes(), StandardOpenOption.APPEND);
            }

        }
        catch (Exception ie) {
            SLog.d("", "IOException : "+ie.getLocalizedMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        SLog.i("", "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SLog.i("", "onUnbind");
        return super.onUnbind(intent);
    }
}
