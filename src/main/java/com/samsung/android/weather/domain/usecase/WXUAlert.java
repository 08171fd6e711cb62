/*
 * Decides whether a location's weather alerts may be shown, either checking a loaded Weather at
 * once and throwing, or as a Maybe that loads the weather by location id and fails with
 * AlertException. Both forms check, in order, the SHOW_ALERT setting, a non-empty alert list, and
 * that the first alert has not expired, then return the whole list. One lazily created instance is
 * shared through get.
 */
package com.samsung.android.weather.domain.usecase;

import android.annotation.TargetApi;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.sub.WXAlert;
import com.samsung.android.weather.domain.usecase.exception.AlertException;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXUAlert {
    private static WXUAlert INSTANCE;

    private WXUAlert() {
    }


    /**
     * Streams and Optional need API 24. Here any SHOW_ALERT value other than 0 passes, while the
     * Maybe form accepts only 1; the setting is read with a blocking call on the calling thread.
     */
    @TargetApi(24)
    public List<WXAlert> getAlert(Weather weather, long currTime) throws AlertException {
        WXUSetting settingUsecase = WXUSetting.get();
        int showAlert = settingUsecase.getRxValue("SHOW_ALERT").cast(Integer.class).blockingGet();
        if (0 == showAlert) {
            SLog.e("", " showAlert is OFF ");
            throw new AlertException("Please change the alert settings to see Alert.");
        }

        List<WXAlert> alerts = weather.getAlerts();
        if (alerts == null || alerts.isEmpty()) {
            SLog.e("", "alert list is empty ");
            throw new AlertException("Alert is Empty.");
        }

        // Only the first alert decides. Its expire time is in seconds and currTime in
        // milliseconds, so expire 1700000000 becomes 1700000000000 ms and a currTime of
        // 1700000001000 throws the timeout; later alerts are returned without being checked.
        if (!alerts.stream().findFirst().filter(a -> {
            Date expire = new Date(a.getExpireTime() * 1000L);
            Date curr = new Date(currTime);
            SLog.d("getAlert", " exist alert : true expire time : " + expire + " current time :" + curr);
            return expire.after(curr);
        }).isPresent()) {
            throw new AlertException("Alert timeout.");
        }
        return alerts;

    }

    /**
     * Each filter turns a failed check into an empty completion, and the doOnComplete after it
     * throws, which RxJava delivers as onError, so the subscriber gets AlertException instead of
     * an empty result; once one throws, the later doOnComplete steps are skipped.
     */
    @TargetApi(24)
    public Maybe<List<WXAlert>> getAlert(String locationId, long currTime) {
        WXUSetting settingUsecase = WXUSetting.get();
        return settingUsecase.getRxValue("SHOW_ALERT").cast(Integer.class)
                .filter(showAlert -> 1 == showAlert)
                .doOnComplete(() -> {
                    SLog.e("", "Please change the alert settings to" +
                            " see Alert.");
                    throw new AlertException("Please change the alert settings " +
                            "to see Alert.");
                })
                .flatMap(s -> WXUForecast.get().getInfo(locationId))
                .filter(weather -> {
                    List<WXAlert> alerts = weather.getAlerts();
                    if (alerts == null || alerts.size() == 0) {
                        SLog.e("", "alert list is empty ");
                        return false;
                    }
                    return true;
                })
                .doOnComplete(() -> {
                    // Reached both when getInfo completes empty and when the alert list is null or
                    // empty, so a missing forecast is reported as Alert is Empty too.
                    SLog.e("", "Alert is Empty.");
                    throw new AlertException("Alert is Empty.");
                })
                .filter(w -> {
                    return w.getAlerts().stream().findFirst().filter(a -> {
                        Date expire = new Date(a.getExpireTime() * 1000L);
                        Date curr = new Date(currTime);
                        SLog.d("getAlert", " expire time : " + expire +
                                " current time :" + curr);
                        return expire.after(curr);
                    }).isPresent();
                })
                .doOnComplete(() -> {
                    SLog.e("", "Alert timeout.");
                    throw new AlertException("Alert timeout.");
                })
                .map(Weather::getAlerts)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Built on the first call; clearInstance drops it so the next get builds a new one.
     */
    public static WXUAlert get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUAlert();
        }
        return INSTANCE;
    }

    public static void clearInstance() {
        INSTANCE = null;
    }
}
